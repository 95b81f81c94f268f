/*
 * Changes the signed-in user's password. The submit handler checks the three fields on the device,
 * then changepass posts the id stored under "mid" with the old and new passwords. On a positive
 * result it writes the new password to the local account table and the shared preferences, then
 * closes the screen.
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

public class ChangePassActivity extends BaseActivity {
	private Activity TAG=this;
	private ImageView back;
	private EditText et_newpass,et_oldpass,et_snewpass;
	private UserInfoSQL infoSQL;
	private SharedPreferences preferences;
	private TextView tv_sub;
	protected void initView() {
		back=(ImageView) findViewById(R.id.back);
		et_oldpass=(EditText) findViewById(R.id.et_oldpass);
		et_newpass=(EditText) findViewById(R.id.et_newpass);
		et_snewpass=(EditText) findViewById(R.id.et_snewpass);
		tv_sub=(TextView) findViewById(R.id.tv_sub);
		preferences = getSharedPreferences("mid", MODE_PRIVATE);
		infoSQL=new UserInfoSQL(TAG);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_pass;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
		tv_sub.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Both checks compare trimmed text, so fields that differ only by surrounding
				// spaces count as equal.
				if(et_newpass.getText().toString().trim().equals(et_oldpass.getText().toString().trim()))
				{
					ShowUtil.showToast(TAG, "新密码不能和原来的密码相同！");
				}else{
					// The request is sent only when the new password differs from the old one and
					// matches the confirmation.
					if(!et_newpass.getText().toString().trim().equals(et_snewpass.getText().toString().trim()))
					{
						ShowUtil.showToast(TAG, "新密码和确认密码不一致！");
					}else{
						changepass();
					}
				}
				
			}
		});
	}
	public void changepass() {
		// The waiting dialog is shown here and hidden first thing in showData.
		showWaiting1();
		new OptData<ResultBean>(TAG).readData(
				new QueryData<ResultBean>() {

					@Override
					public String callData() {
						Map<String, Object> values = new HashMap<String, Object>();
						values.put("input_id", preferences.getInt("mid", 0));					
						values.put("input_oldpassword", et_oldpass.getText());
						values.put("input_newpassword", et_newpass.getText());
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						return httpNetRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=updatePass", values);
					}



					@Override
					public void showData(ResultBean result) {
						hideDialog();
						if(result != null)
						{
							if (result.getData() != null) {
								// A result of 0 or less shows nothing and leaves the screen open.
								if (result.getData().getResult() > 0) {
									// The local account row and the preferences both get the same
									// trimmed new password, so the two stored copies match.
									infoSQL.update(
											preferences.getInt(
													"mid", 0), "password",
													et_newpass.getText()
													.toString().trim());
									Editor editor=preferences.edit();
									editor.putString("password", et_newpass.getText()
											.toString().trim());
									editor.commit();
									ShowUtil.showToast(TAG, "修改成功");
									finish();

								}
							}else{
								// A response without data is reported as a wrong old password.
								ShowUtil.showToast(TAG, "原密码错误");
							}
						}
						
					}
				}, ResultBean.class);
	}
}
