/*
 * Submits user feedback. Tapping send calls setdata, whose callData posts the user id from the
 * "mid" preferences and the text in et_input to the feedback endpoint. showData hides the waiting
 * dialog. Only when the reply's result is above zero does it clear the input, open FeedBackDialog
 * and close this screen. Any other reply, including a null one, keeps the text and the screen so
 * the user can send again.
 */
package com.renlator.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.inyanan.R;
import com.renlator.mine.bean.ResultBean;
import com.renlator.mine.dialog.FeedBackDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class SettingsFeedBackActivity extends BaseActivity {

    private ImageView back;
    private TextView tv_sub;
    private EditText et_input;
    /**
     * This activity itself, passed to OptData as its context.
     */
    private Activity TAG = this;
    private SharedPreferences preferences;

    @Override
    protected void initView() {
        back = (ImageView) findViewById(R.id.back);
        et_input = (EditText) findViewById(R.id.tv_details_talk);
        tv_sub = (TextView) findViewById(R.id.tv_send);
        preferences = getSharedPreferences("mid", Context.MODE_PRIVATE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_yzt_set_opinion;
    }

    @Override
    protected void setListener() {
        tv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setdata();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    public void setdata() {
        showWaiting1();
        new OptData<ResultBean>(TAG)
                .readData(new QueryData<ResultBean>() {

                    @Override
                    public void showData(ResultBean t) {
                        hideDialog();
                        if (t != null) {
                            if (t.getData() != null) {
                                // Success means a result above zero; zero or a negative value is
                                // handled like a failed request.
                                if (t.getData().getResult() > 0) {
                                    // Cleared before finish so no text is left showing once the
                                    // confirmation dialog opens.
                                    et_input.setText("");
                                    Intent intent = new Intent(SettingsFeedBackActivity.this,FeedBackDialog.class);
                                    startActivity(intent);
                                    finish();
                                }

                            }
                        }
                    }

                    @Override
                    public String callData() {
                        Map<String, Object> values = new HashMap<>();

                        // With no stored id, the feedback is sent with user id 0.
                        values.put("input_userid", preferences.getInt("mid", 0));
                        // The text is read when the request is built, and no check is made on it
                        // here, so an empty box is sent as an empty string.
                        values.put("input_content", et_input.getText().toString());
                        HttpNetRequest httpNetRequest = new HttpNetRequest();
                        return httpNetRequest
                                .connect(
                                        "http://203.0.113.10/inyanans/opt.do?ctrl_business=feedback", values);
                    }
                }, ResultBean.class);
    }

}
