/*
 * Changes the phone number bound to the account in two stages on one screen. rl_yanzhen asks the
 * server to send a code to the entered number, and getdata keeps the returned result in yanzhen.
 * The tv_yanzheng handler compares the typed code with that value. type holds the stage: a match
 * on the old number clears the form and moves to stage 2, and a match on the new number makes
 * getdatas post the new number with the user id from "mid".
 */
package com.renlator.mine;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.inyanan.R;
import com.renlator.mine.bean.ResultBean;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneCheckActivity extends BaseActivity {
	private Activity TAG = this;
	private ImageView back;
	private RelativeLayout rl_yanzhen;
    private EditText et_phones,et_yanzheng;
    private TextView tv_yanzheng,tv_phone;
    private SharedPreferences preferences;
    /**
     * Holds the last positive teleCheck result as text; "-1" means no code has arrived for the
     * current stage.
     */
    String yanzhen="-1";
    int type=1;//1老手机 2新手机
	@Override
	protected void initView() {
		preferences = getSharedPreferences("mid", MODE_PRIVATE);
		back = (ImageView) findViewById(R.id.back);
		rl_yanzhen = (RelativeLayout) findViewById(R.id.rl_yanzhen);
		et_phones = (EditText) findViewById(R.id.et_phones);
		et_yanzheng = (EditText) findViewById(R.id.et_yanzheng);
		tv_yanzheng = (TextView) findViewById(R.id.tv_yanzheng);
		tv_phone = (TextView) findViewById(R.id.tv_phone);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_phone_check;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {
		tv_yanzheng.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (et_phones.getText().toString().equals("")) {
					ShowUtil.showToast(TAG, "请输入手机号");
				} else {
					if (et_yanzheng.getText().toString().equals("")) {
						ShowUtil.showToast(TAG, "请输入验证码");
					} else {
						// In stage 1 a match only switches the labels and fields to the new
						// number; nothing is sent to the server.
						if(type==1)//老手机
						{
							if(yanzhen.equals(et_yanzheng.getText().toString()))
							{
								tv_phone.setText("新手机号");
								et_phones.setText("");
								et_phones.setHint("输入新绑定手机号码");
								et_yanzheng.setText("");
								// The stored code and the typed code are both reset, so a fresh
								// code must be requested for the new number before stage 2 can
								// pass.
								yanzhen="-1";
                              type=2;
							}else{
								ShowUtil.showToast(TAG, "验证失败");
							}
						}else{
							if(yanzhen.equals(et_yanzheng.getText().toString()))
							{
								getdatas();
							}else{
								ShowUtil.showToast(TAG, "验证失败");
							}
						}
					}
				}

			}
		});
		rl_yanzhen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getdata();
			}
		});
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	public void getdata() {
		showWaiting1();
		new OptData<ResultBean>(TAG).readData(new QueryData<ResultBean>() {

			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				
				values.put("input_telphone", et_phones.getText().toString());
				// Only the stage-1 request carries input_type; the stage-2 request sends the
				// number alone.
				if(type==1)values.put("input_type", "updatePwd");
				
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				return httpNetRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=teleCheck", values);
			}

			@Override
			public void showData(ResultBean result) {
				hideDialog();
				// Only a positive result counts as sent; otherwise yanzhen keeps its previous
				// value and no message shows.
				if (result != null && result.getData() != null
						&& result.getData().getResult() > 0) {
					ShowUtil.showToast(TAG, "短信正在发送");
					// For a result of 4821, yanzhen becomes "4821", and the typed code must equal
					// it exactly.
					yanzhen=result.getData().getResult()+"";
				}
			}
		}, ResultBean.class);
	}
	public void getdatas() {
		showWaiting1();
		new OptData<ResultBean>(TAG).readData(new QueryData<ResultBean>() {

			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				// The user id read from "mid" defaults to 0 when none is saved.
				values.put("input_userid", preferences.getInt("mid", 0));
				values.put("input_newtelephone", et_phones.getText().toString());
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				return httpNetRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=teleUpdate", values);
			}

			@Override
			public void showData(ResultBean result) {
				hideDialog();
				if (result != null && result.getData() != null) {
					// Success closes the screen; a response without data shows nothing.
					if (result.getData().getResult() > 0) {
						ShowUtil.showToast(TAG, "修改成功！");
						finish();
					}else{
						ShowUtil.showToast(TAG, "修改失败！");
					}
				}
			}
		}, ResultBean.class);
	}
}
