/*
 * A settings screen with two switches, one for new-message pushes and one for forum-message
 * pushes, kept per user. initView reads the current user id from the "mid" preferences, opens a
 * preferences file named after that id, and picks each switch icon from the flags stored there.
 * Each tap reads the stored flag, sends the matching value to the server through getdata, swaps
 * the icon and commits the inverted flag. The listeners use views and userPreferences that
 * initView sets, so setListener must run after initView.
 */
package com.renlator.mine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.inyanan.R;
import com.renlator.mine.bean.ResultBean;

import java.util.HashMap;
import java.util.Map;

public class MessageAction extends BaseActivity {
	private RelativeLayout news_layout;
	private RelativeLayout message_layout;
	private ImageView news, message;
	private ImageView back;
	/**
	 * These start as true but are overwritten from the stored flag on every tap before they are
	 * read.
	 */
	private boolean newsOn = true;
	private boolean messageOn = true;
	private boolean newsSavedState;
	private boolean messageSavedState;
	private SharedPreferences userPreferences;
	/**
	 * The activity itself, passed as the context to OptData and to the toast.
	 */
	private Activity TAG = this;
	private SharedPreferences midPreferences;
	private int mid;

	@Override
	protected void initView() {
		back = (ImageView) findViewById(R.id.back);
		midPreferences = this.getSharedPreferences("mid",
				Context.MODE_PRIVATE);
		// If no id has been stored, this falls back to 0, and that value is also sent as input_id.
		mid = midPreferences.getInt("mid", 0);
		// Flags are stored per user: for example, mid 42 opens the preferences file "42".
		userPreferences = this.getSharedPreferences(mid + "",
				Context.MODE_PRIVATE);
		/**
		 * 设置标记是否打开
		 */
		news_layout = (RelativeLayout) findViewById(R.id.rl_news);
		message_layout = (RelativeLayout) findViewById(R.id.rl_message);
		news = (ImageView) findViewById(R.id.news);
		message = (ImageView) findViewById(R.id.message);
		// A missing key reads as false, so a new user sees both icons as open.
		newsSavedState = userPreferences.getBoolean("news", false);
		messageSavedState = userPreferences.getBoolean("message", false);
		if (newsSavedState) {
			news.setBackgroundResource(R.drawable.close);
		} else {
			news.setBackgroundResource(R.drawable.open);
		}
		if (messageSavedState) {
			message.setBackgroundResource(R.drawable.close);
		} else {
			message.setBackgroundResource(R.drawable.open);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_message;
	}

	@Override
	protected void setListener() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		news_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is re-read from preferences rather than from the field, so each tap
				// starts from the last committed value.
				newsSavedState = userPreferences.getBoolean("news", false);
				newsOn = newsSavedState;
				// Worked example: stored false sends 0 with types 2, shows close and stores true.
				// The next tap sends 1, shows open and stores false.
				if (newsOn) {// 打开
					getdata(1, 2);
					news.setBackgroundResource(R.drawable.open);
					newsOn = false;
				} else {// 关闭
					getdata(0, 2);
					news.setBackgroundResource(R.drawable.close);
					newsOn = true;
				}
				// The icon and the flag change at once. The server reply only decides whether the
				// toast appears.
				SharedPreferences.Editor editor = userPreferences.edit();
				editor.putBoolean("news", newsOn);
				editor.commit();
			}
		});
		message_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				messageSavedState = userPreferences
						.getBoolean("message", false);
				messageOn = messageSavedState;
				if (messageOn) {// 打开
					// A types value of 1 sends the setting to the forum-message endpoint.
					getdata(1, 1);
					message.setBackgroundResource(R.drawable.open);
					messageOn = false;
				} else {// 关闭
					getdata(0, 1);
					message.setBackgroundResource(R.drawable.close);
					messageOn = true;
				}
				SharedPreferences.Editor editor = userPreferences.edit();
				editor.putBoolean("message", messageOn);
				editor.commit();
			}
		});

	}

	@Override
	protected void initData() {

	}

	/**
	 * type is the value sent, which the listeners pass as 1 or 0. types picks the endpoint: 2
	 * selects new messages, and any other value selects forum messages.
	 */
	public void getdata(final int type,final int types) {
		OptData<ResultBean> opt = new OptData<ResultBean>(TAG);
		opt.readData(new QueryData<ResultBean>() {

			@Override
			public String callData() {
				String data1;
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("input_id", mid);
				if (types==2) {
					map.put("input_newmessage", type);
					data1 = new HttpNetRequest().connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=pushNewMessage", map);
				}else {

					map.put("input_bbsmessage", type);
					data1 = new HttpNetRequest().connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=pushBbsMessage", map);
				}
				return data1;
			}

			@Override
			public void showData(ResultBean t) {
				// A toast appears only for a positive result. A null reply, null data or a result
				// of 0 or less gives no feedback.
				if (t != null && t.getData() != null) {
					if (t.getData().getResult()>0) {
						ShowUtil.showToast(TAG, "修改成功");
					}
					
				} 
			}
		}, ResultBean.class);
	}
}
