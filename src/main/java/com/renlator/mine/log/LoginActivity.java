/*
 * Logs a user in by username and password, and on success stores the returned user record in
 * UserInfoSQL and in the "mid" preferences before closing. initView fills both fields from the
 * saved preferences, and the submit button sends the typed values through getDatas. onResume
 * replays a login from Datas.username and Datas.password when Datas.log is positive. The keys
 * written on success, for example "mid", are the ones the list screens read to find the current
 * user. Pressing Back twice within two seconds exits the whole application.
 */
package com.renlator.mine.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.AbToastUtil;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Datas;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.mine.bean.LogBean;
import com.renlator.mine.sql.ChatsItem;
import com.renlator.mine.sql.UserInfoSQL;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    private ImageView back;
    private Activity TAG = this;
    private SharedPreferences preferences1;
    private EditText et_user, et_pasw;
    private TextView register_user;
    private UserInfoSQL infoSQL;
    /**
     * Time of the last Back press that showed the exit hint; it starts at 0.
     */
    private long mExitTime;
    private RelativeLayout rl_submit;

    @Override
    protected void initView() {
        infoSQL = new UserInfoSQL(TAG);
        register_user = (TextView) findViewById(R.id.register_user);
        preferences1 = getSharedPreferences("mid", Context.MODE_PRIVATE);
        back = (ImageView) findViewById(R.id.back);
        et_pasw = (EditText) findViewById(R.id.et_pasw);
        et_user = (EditText) findViewById(R.id.et_user);
        rl_submit = (RelativeLayout) findViewById(R.id.rl_submit);
        // Both fields show the values saved by the last successful login, or are empty if there
        // was none.
        et_user.setText(preferences1.getString("username", ""));
        et_pasw.setText(preferences1.getString("password", ""));
        getIntent().getStringExtra("cc");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setListener() {
        TextView register_users = (TextView) findViewById(R.id.register_users);
        register_users.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, LostPassword.class);
                startActivity(intent);
            }
        });
        register_user.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        rl_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getDatas(et_user.getText().toString(), et_pasw.getText().toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before the request starts, so a later onResume will not send the same
        // login again.
        if (Datas.log > 0) {
            Datas.log = 0;
            getDatas(Datas.username, Datas.password);
        }
    }

    protected void getDatas(final String username, final String password) {
        showWaiting1();
        new OptData<LogBean>(TAG).readData(new QueryData<LogBean>() {
            @Override
            public void showData(LogBean t) {
                hideDialog();
                // A null reply or null data is reported as a wrong username or password, while
                // data with a null user produces no message.
                if (t != null && t.getData() != null) {
                    if (t.getData().getUser() != null) {
                        ChatsItem data = t.getData().getUser();

                        // The credentials the user typed are put on the returned record before it
                        // is stored.
                        data.setUsername(username);
                        data.setPassword(password);

                        // insertPoster's result picks the outcome: 0 shows a failure message, 1
                        // saves the preferences and closes, 2 reports already logged in, and any
                        // other value shows nothing.
                        int result1 = infoSQL.insertPoster(data);
                        switch (result1) {
                            case 0:
                                ShowUtil.showToast(TAG, "登录失败");
                                break;
                            case 1:
                                SharedPreferences.Editor sharedata = preferences1.edit();
                                sharedata.putString("password", password);
                                sharedata.putString("headimage", data.getM_avatar());
                                sharedata.putString("nickname", data.getM_nickname());
                                sharedata.putString("username", data.getM_username());
                                sharedata.putString("sex", data.getM_sex());
                                sharedata.putInt("attme", data.getAttme());
                                // The user id saved here under "mid" is the fallback id used by
                                // the list screens.
                                sharedata.putInt("mid", data.getM_id());
                                sharedata.putInt("meatt", data.getMeatt());
                                sharedata.putLong("tel", data.getM_bound_tel());
                                // commit writes synchronously, so the values are saved before
                                // finish runs.
                                sharedata.commit();
                                ShowUtil.showToast(TAG, "登录成功");
                                finish();
                                break;
                            case 2:
                                ShowUtil.showToast(TAG, "已登录");
                                break;
                        }
                    }

                } else {
                    ShowUtil.showToast(TAG, "用户名或者密码错误");
                }
            }

            @Override
            public String callData() {
                HttpNetRequest hr = new HttpNetRequest();
                Map<String, Object> values = new HashMap<String, Object>();
                values.put("input_username", username);
                values.put("input_password", password);
                String getLogin = hr.connect(
                        "http://203.0.113.10/inyanans/opt.do?ctrl_business=userLogin",
                        values);
                return getLogin;
            }
        }, LogBean.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking the repeat count ignores auto-repeat events from a held key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // With mExitTime at 0, the first press always shows the hint and records time t; a
            // second press at t+1500 exits, while one at t+2500 shows the hint again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                AbToastUtil.showToast(this, "再按一次退出");
                mExitTime = System.currentTimeMillis();
            } else {
                InyananApplication.getInstance().exit();
            }
            // Returning true consumes the Back key, so the activity never closes through default
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {

    }
}
