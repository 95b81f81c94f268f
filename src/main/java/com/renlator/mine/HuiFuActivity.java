/*
 * Shows a full-window reply box for the message item passed in the launching Intent and posts the
 * typed text to the reply endpoint. initView wires the send button and the outer layout to
 * onClick. Send runs sendComment, whose callData builds and sends the request and whose showData
 * handles the parsed reply. A result of 0 refreshes the reminder list and closes the window; any
 * other outcome leaves it open with the text still entered.
 */
package com.renlator.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Url;
import com.renlator.discuss.publiccommentresult.PublicCommentResult;
import com.renlator.inyanan.R;
import com.renlator.message.RemList;
import com.renlator.message.fragment.RemindFragment;

import java.util.HashMap;

public class HuiFuActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 回复输入栏。
	 */
	private RelativeLayout rl_details_talkabout_replay;
	/**
	 * 留言。
	 */
	private EditText tv_details_talk;
	/**
	 * 发送按钮。
	 */
	private TextView tv_send;

	/**当前打开的回复窗口的实例**/
	public static HuiFuActivity hjh;
	/**
	 * 外层布局，点击后关闭窗口
	 */
	private LinearLayout ll_all_talk;

	private RemList info;

	@Override
	protected void initView() {
		hjh = this;
		// The Intent must carry a RemList extra under "dx"; the cast assumes both the extras and
		// that entry exist.
		info = (RemList) getIntent().getExtras().get("dx");
		rl_details_talkabout_replay = (RelativeLayout) findViewById(R.id.rl_details_talkabout_replay);
		rl_details_talkabout_replay.setVisibility(View.VISIBLE);
		tv_details_talk = (EditText) findViewById(R.id.tv_details_talk);

		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);
		// Stretches the window to full size so ll_all_talk covers the area outside the reply bar
		// and taps there close it.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		/**
		 * 外层布局，点击后关闭窗口
		 */
		ll_all_talk = (LinearLayout) findViewById(R.id.ll_all_talk);
		ll_all_talk.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.huifi_layout;
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send:
			// Only surrounding whitespace is trimmed; an empty string is still sent.
			String comment = tv_details_talk.getText().toString().trim();
			// 回复成功后才关闭，失败时留下输入的内容
			sendComment(comment);
			break;
		case R.id.ll_all_talk:
			finish();
			break;
		}

	}
	/**
	 * 发送评论,进行回复。
	 */
	public void sendComment(final String comment) {
		
		OptData<PublicCommentResult> optData = new OptData<PublicCommentResult>(
				this);

		optData.readData(new QueryData<PublicCommentResult>() {

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				SharedPreferences mpruserPre = getSharedPreferences("mid", Context.MODE_PRIVATE);
				// Falls back to 0 when no id is stored under "mid" in the "mid" preferences file.
				int mid = mpruserPre.getInt("mid", 0);
				// 设置值
				values.put("input_content", comment);
				// The comment id and category from info identify which message the reply belongs
				// to.
				values.put("input_id", info.getCommentid());// message信息Id
				values.put("input_userid", mid);
				values.put("input_category", info.getCategory());
				// 请求返回结果
				String data = httpNetRequest.connect(Url.Url_MYMESSAGE_HUIFU,
						values);
				return data;
			}

			@Override
			public void showData(PublicCommentResult t) {
				// A null result shows nothing, while null data shows the failure toast.
				if (t != null) {
					if (t.getData() != null) {
						if (t.getData().getResult()==0) {
							ShowUtil.showToast(HuiFuActivity.this,
									"发表成功");
							
							System.out.println("回复返回结果······"+t.getData().getResult());
							//更新消息列表
							RemindFragment.remindFragment.intdata();
							finish();
						} else {
							ShowUtil.showToast(HuiFuActivity.this,
									"发表失败");
						}
					} else {
						ShowUtil.showToast(HuiFuActivity.this, "发表失败");
					}
				}
			}

		}, PublicCommentResult.class);

	}
}
