/*
 * Resets a forgotten password using a phone verification code. Tapping the get-code view sends the
 * phone number with type "updatePwd". A positive result swaps that view for a countdown label and
 * starts a 60-second cycle between updateThread and updateHandler, which swaps the two views back
 * when the count reaches zero. The submit button checks the phone number saved at the get-code
 * tap, a 6-character code and a 6 to 20 character password, then posts the phone and new password
 * to Url.forgetPassword. The screen closes only when the reply code is 1.
 */
package com.renlator.mine.log;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Url;
import com.renlator.inyanan.R;
import com.renlator.local.publicsupport.SupportAllBean;
import com.renlator.mine.bean.ResultBean;

import java.util.HashMap;
import java.util.Map;

public class LostPassword extends BaseActivity {
    private ImageView back;
    private EditText editText;
    private EditText forgetCode;
    private EditText forgetPassword;
    private TextView submitPassword;
    private TextView tvFindMineTextView;
    private TextView tv_huoqu_time;
    /**
     * True while a countdown runs; it stops a second successful request from starting a second
     * loop.
     */
    private boolean isTime = false;
    /**
     * Seconds left on the countdown; the label shows this number.
     */
    private int time = 60;
    /**
     * Set only by the get-code tap, so submit uses that number, not whatever the phone field holds
     * now.
     */
    private String phoneString = "";
    private String validation = "";
    private String passWord = "";

    @Override
    protected void initView() {
        back = (ImageView) findViewById(R.id.back);
        editText = (EditText) findViewById(R.id.et_phones);
        tvFindMineTextView = (TextView) findViewById(R.id.tv_yanzheng);
        forgetCode = (EditText) findViewById(R.id.forget_phonecode);
        tv_huoqu_time = (TextView) findViewById(R.id.tv_huoqu_time);
        forgetPassword = (EditText) findViewById(R.id.forget_ad_password);
        submitPassword = (TextView) findViewById(R.id.submit_password);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lostpassword;
    }

    @Override
    protected void setListener() {
        tvFindMineTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 点击获取验证码的操作
                phoneString = editText.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty.
                if (!"".equals(phoneString)) {
                    getLostPass(phoneString);
                } else {
                    ShowUtil.showToast(LostPassword.this, "输入手机号不能为空");
                }
            }
        });
        submitPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //提交新密码
                validation = forgetCode.getText().toString().trim();
                passWord = forgetPassword.getText().toString().trim();
                // The checks run in order and only the first failing one shows a message.
                if ("".equals(phoneString)) {
                    ShowUtil.showToast(LostPassword.this, "手机号码不能为空");
                } else if ("".equals(validation)) {
                    ShowUtil.showToast(LostPassword.this, "请输入验证码");
                } else if ((validation.length() != 6)) {
                    ShowUtil.showToast(LostPassword.this, "请输入正确的验证码");
                } else if ((passWord.length() >= 6) && (passWord.length() <= 20)) {
                    setSubmitPassword(passWord);
                } else {
                    ShowUtil.showToast(LostPassword.this, "新密码不能少于6位且不能大于20位");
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

    private void setSubmitPassword(final String passWord) {
        new OptData<SupportAllBean>(LostPassword.this).readData(new QueryData<SupportAllBean>() {
            @Override
            public String callData() {
                HttpNetRequest request = new HttpNetRequest();
                HashMap<String, Object> values = new HashMap<String, Object>();
                values.put("input_tel", phoneString);
                values.put("input_password", passWord);
                String getData = request
                        .connect(Url.forgetPassword, values);
                return getData;
            }

            @Override
            public void showData(SupportAllBean t) {
                // Success requires a non-null reply with code 1; anything else, including null,
                // shows the failure message.
                if (t != null && t.getCode() == 1) {
                    ShowUtil.showToast(LostPassword.this, "新密码提交成功");
                    finish();
                } else {
                    ShowUtil.showToast(LostPassword.this, "新密码提交失败");
                }
            }
        }, SupportAllBean.class);
    }

    protected void getLostPass(final String phone) {
        new OptData<ResultBean>(this).readData(new QueryData<ResultBean>() {
            @Override
            public String callData() {
                HttpNetRequest request = new HttpNetRequest();
                Map<String, Object> values = new HashMap<String, Object>();
                values.put("input_telphone", phone);
                values.put("input_type", "updatePwd");
                String getData = request
                        .connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=teleCheck", values);
                return getData;
            }

            @Override
            public void showData(ResultBean t) {
                if (t != null && t.getData() != null) {
                    // A result greater than 0 counts as the code being sent; 0 or a negative value
                    // counts as failure.
                    if (t.getData().getResult() > 0) {
                        tv_huoqu_time.setVisibility(View.VISIBLE);
                        tvFindMineTextView.setVisibility(View.GONE);
                        if (!isTime) {
                            isTime = true;
                            time = 60;
                            updateHandler.post(updateThread);
                        }
                    } else {
                        ShowUtil.showToast(LostPassword.this, "验证码获取失败,请重试");
                        time = 3;
                    }
                } else {
                    ShowUtil.showToast(LostPassword.this, "验证码获取失败,请重试");
                }
            }
        }, ResultBean.class);
    }


    /**
     * 获取验证码60s操作
     */
    Runnable updateThread = new Runnable() {
        // Each run queues one message a second later; handleMessage then decrements time and posts
        // run again, which gives one tick per second.
        public void run() {
            Message msg = updateHandler.obtainMessage();
            updateHandler.sendMessageDelayed(msg, 1000);
            if (time == 0) {
                updateHandler.removeCallbacks(updateThread);
            }
        }
    };
    /**
     * A Handler built without a Looper binds to the thread that creates the activity, so
     * handleMessage can update views directly.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // From 60, the first message sets 59 and the label shows 59; when it reaches 0 the
            // views swap back, isTime clears, and nothing is posted again, so the loop ends.
            if (time > 0) {
                time--;
            }
            if (time == 0) {
                tv_huoqu_time.setVisibility(View.GONE);
                tvFindMineTextView.setVisibility(View.VISIBLE);
                tv_huoqu_time.setText("");
                isTime = false;
            } else {
                tv_huoqu_time.setText("获取验证码(" + time + ")");
                updateHandler.post(updateThread);
            }
        }
    };

    @Override
    protected void initData() {

    }
}
