/*
 * Changes the signed-in user's nickname. The submit button passes the trimmed field text to
 * getnick, which posts it with the id from "mid". Only a positive server result saves the nickname
 * to the shared preferences and the local account table, after which the screen closes.
 */
package com.renlator.mine;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.inyanan.R;
import com.renlator.mine.bean.ResultBean;
import com.renlator.mine.sql.UserInfoSQL;

import java.util.HashMap;
import java.util.Map;

public class ChangeUsernameActivity extends BaseActivity {
	private Activity TAG = this;
	private ImageView back,rets;
	private EditText username;
	private SharedPreferences preferences1;
	private TextView tv_sub;
	private UserInfoSQL infoSQL;
	@Override
	protected void initView() {
		back=(ImageView) findViewById(R.id.back);
		infoSQL=new UserInfoSQL(TAG);
		preferences1 = getSharedPreferences("mid", MODE_PRIVATE);
		username=(EditText) findViewById(R.id.username);
		tv_sub=(TextView) findViewById(R.id.tv_sub);
		rets = (ImageView) findViewById(R.id.rets);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_username;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {
		tv_sub.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
                getnick(username.getText().toString().trim());
				
			}
		});
		rets.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Clears the nickname field without sending anything.
				username.setText("");
				
			}
		});
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * nick is final because the anonymous query callbacks read it after this method returns.
	 */
	public void getnick(final String nick) {
		showWaiting1();
		new OptData<ResultBean>(TAG).readData(new QueryData<ResultBean>() {

			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				// A missing "mid" sends 0 as the id.
				values.put("input_id", preferences1.getInt("mid", 0));
				values.put("input_nickname", nick);
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				return httpNetRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=updateNick", values);
			}



			@Override
			public void showData(ResultBean result) {
				hideDialog();
				if(result!=null)
				{
					if(result.getData()!=null)
					{
						// A null result, missing data or a result of 0 or less leaves everything
						// unchanged and shows no message; only the dialog is hidden.
						if(result.getData().getResult()>0)
						{
							// Both local copies are written only after the server confirms the
							// change.
							Editor editor1 = preferences1.edit();
							editor1.putString("nickname",nick);
							editor1.commit();
							infoSQL.update(preferences1.getInt("mid", 0), "nickname", nick);
			                ShowUtil.showToast(TAG, "修改成功");
							finish();
						}
					}
				}
			}
		}, ResultBean.class);
	}
}
