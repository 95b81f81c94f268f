/*
 * Runs a three-step phone registration screen in which one field, et_phones, is reused for the
 * phone number, then the verification code, then the password. The single button tv_yanzheng
 * branches on type. Step 1 calls getdata, which checks the phone with the teleCheck service and
 * keeps a positive result as the code. Step 2 compares the typed code with that result locally and
 * reveals the username row. Step 3 calls getdatas to register, then stores the credentials in
 * Datas.
 */
package com.renlator.mine.log;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Datas;
import com.renlator.inyanan.R;
import com.renlator.mine.bean.ResultBean;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends BaseActivity {
/**
 * Activity used as the context for toasts and OptData.
 */
private Activity TAG=this;
private ImageView back;
private EditText et_phones;
private TextView tv_yanzheng;
private EditText et_user;
private LinearLayout ll_user;
/**
 * Current step: 1 phone, 2 code, 3 credentials; it only moves forward.
 */
private int type=1;
/**
 * Expected code as text, filled only when step 1 succeeds.
 */
private String yanzhen="";
/**
 * Phone saved at step 1, because et_phones is then cleared and reused for the code and password.
 */
private String phone;
@Override
protected void initView() {
	back=(ImageView) findViewById(R.id.back);
	et_phones=(EditText) findViewById(R.id.et_phones);
	et_user=(EditText) findViewById(R.id.et_user);
	tv_yanzheng=(TextView) findViewById(R.id.tv_yanzheng);
	ll_user=(LinearLayout) findViewById(R.id.ll_user);
	
}

@Override
protected int getLayoutId() {
	return R.layout.activity_regist;
}

@Override
protected void setListener() {
	// type 1: phone number, 2: verification code, 3: username and password
	tv_yanzheng.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			if(type==1){
				if(et_phones.getText().toString().equals(""))
					ShowUtil.showToast(TAG, "请输入手机号");
				else
					getdata();
			}
			else if(type==2){
				if(et_phones.getText().toString().equals(""))
					ShowUtil.showToast(TAG, "请输入验证码");
				else{
					// Exact string match against the stored result, so typing 0482 for a result of
					// 482 fails.
					if(yanzhen.equals(et_phones.getText().toString())){
						ShowUtil.showToast(TAG, "验证成功");
						tv_yanzheng.setText("完成");
						et_phones.setText("");
						ll_user.setVisibility(View.VISIBLE);
						et_user.setHint("输入用户名");
						et_phones.setHint("输入密码");
						et_phones.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
						type=3;
					}
					else
						ShowUtil.showToast(TAG, "验证码不正确");
				}
			}
			else{
				// The username is checked before the password, and only for emptiness.
				if(et_user.getText().toString().equals(""))
					ShowUtil.showToast(TAG, "请输入用户名");
				else if(et_phones.getText().toString().equals(""))
					ShowUtil.showToast(TAG, "请输入密码");
				else
					getdatas();
			}
		}
	});
	back.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			finish();
		}
	});
}

@Override
protected void initData() {
	
}

public void getdata(){
	showWaiting1();
	
	new OptData<ResultBean>(TAG).readData(new QueryData<ResultBean>() {

		@Override
		public String callData() {
			Map<String , Object> condition = new HashMap<String, Object>();
			condition.put("input_telphone", et_phones.getText().toString());
			return new HttpNetRequest().connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=teleCheck", condition);
		}

		@Override
		public void showData(ResultBean t) {
			hideDialog();
			// With a null response or null data, the dialog closes with no message and the step
			// stays the same. A zero or negative result is treated as an already registered
			// number.
			if(t!=null&&t.getData()!=null){
				if(t.getData().getResult()>0){
					ShowUtil.showToast(TAG, "短信正在发送");
					// A positive result becomes the code for step 2, e.g. 4821 is stored as
					// "4821".
					yanzhen=t.getData().getResult()+"";
					phone=et_phones.getText().toString();
					et_phones.setText("");
					et_phones.setHint("请输入验证码");
					tv_yanzheng.setText("下一步");
					type=2;
				}
				else
					ShowUtil.showToast(TAG, "该手机已注册过");
					
			}
		}
	}, ResultBean.class);
}
public void getdatas(){
	showWaiting1();
	
	new OptData<ResultBean>(TAG).readData(new QueryData<ResultBean>() {

		@Override
		public String callData() {
			Map<String , Object> condition = new HashMap<String, Object>();
			condition.put("input_username", et_user.getText().toString());
			condition.put("input_password", et_phones.getText().toString());
			// Uses the saved phone rather than the field, which now holds the password.
			condition.put("input_telephone", phone);
			return new HttpNetRequest().connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=userRegist", condition);
		}

		@Override
		public void showData(ResultBean t) {
			hideDialog();
			if(t!=null&&t.getData()!=null){
				if(t.getData().getResult()>0){
					ShowUtil.showToast(TAG, "注册成功！");
					// Login state and credentials go into static fields in Datas before the screen
					// closes.
					Datas.log=1;
					Datas.username=et_user.getText().toString();
					Datas.password=et_phones.getText().toString();
					finish();
				}
				else
					ShowUtil.showToast(TAG, "注册失败，该手机已注册过");
					
			}
		}
	}, ResultBean.class);
}
}
