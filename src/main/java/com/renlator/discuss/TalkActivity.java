/*
 * Full-screen reply form for a forum post. It reads the post from the "dx" extra and, on send,
 * posts the trimmed text, the post's b_id and the current user id to Url_bbscomment_pinglun. A
 * result above zero refreshes all three lists of DiscussFragment.dis before closing, and tapping
 * the outer ll_all_talk area closes the screen without sending.
 */
package com.renlator.discuss;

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
import com.renlator.discuss.newsend.NewSendData_bbs;
import com.renlator.discuss.publiccommentresult.PublicCommentResult;
import com.renlator.inyanan.R;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mainfragment.DiscussFragment;

import java.util.HashMap;

public class TalkActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static reference to the most recently created instance, assigned in initView.
	 */
	public static TalkActivity hjh;
	private RelativeLayout rl_details_talkabout_replay;
	private EditText tv_details_talk;
	private TextView tv_send;
	private LinearLayout ll_all_talk;
	private NewSendData_bbs info;

	@Override
	protected void initView() {
		hjh = this;
		// The launching Intent must carry extras with a NewSendData_bbs under "dx"; its b_id
		// becomes the post id of the reply.
		info = (NewSendData_bbs) getIntent().getExtras().get("dx");
		rl_details_talkabout_replay = (RelativeLayout) findViewById(R.id.rl_details_talkabout_replay);
		rl_details_talkabout_replay.setVisibility(View.VISIBLE);
		tv_details_talk = (EditText) findViewById(R.id.tv_details_talk);
		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);
		// Stretches the window to fill the screen both ways.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		ll_all_talk = (LinearLayout) findViewById(R.id.ll_all_talk);
		ll_all_talk.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_talk;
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
			// Only surrounding whitespace is removed, and an empty reply is still sent.
			String content = tv_details_talk.getText().toString().trim();
			// The screen closes only when the post succeeds, so a refused reply stays to be sent
			// again.
			sendComment(content);
			break;
		case R.id.ll_all_talk:
			finish();
			break;
		default:
			break;
		}

	}

	public void sendComment(final String comment) {

		new OptData<PublicCommentResult>(this).readData(
				new QueryData<PublicCommentResult>() {
					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						HashMap<String, Object> values = new HashMap<String, Object>();
						values.put("input_content", comment);
						// The sender's id goes under input_friends, read from Prefrences when the
						// request is built.
						values.put("input_dynamicid", info.getB_id());
						values.put("input_friends", Prefrences.getUserId(TalkActivity.this));
						String JsonResult = httpNetRequest.connect(
								Url.Url_bbscomment_pinglun, values);
						return JsonResult;
					}

					@Override
					public void showData(PublicCommentResult t) {
						if (t != null) {
							if (t.getData() != null) {
								// A result of zero or less, or a missing data part, shows a
								// failure toast; a null response shows nothing.
								if (t.getData().getResult() > 0) {
									ShowUtil.showToast(TalkActivity.this, "发表成功");
									// Depends on DiscussFragment.dis being set, so all three of
									// its lists reload with the new reply.
									DiscussFragment.dis.getdata1();
									DiscussFragment.dis.getdata2();
									DiscussFragment.dis.getdata3();
									finish();
								} else {
									ShowUtil.showToast(TalkActivity.this, "发表失败");
								}
							} else {
								ShowUtil.showToast(TalkActivity.this, "发表失败");
							}
						}
					}
				}, PublicCommentResult.class);
	}

}
