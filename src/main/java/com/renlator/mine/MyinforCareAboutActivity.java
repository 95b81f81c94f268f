/*
 * Lists either the accounts the user follows or the user's followers, chosen by the "type" intent
 * extra. A value of 1 means followers and retitles the screen; any other value, 0 by default,
 * means followed accounts. initView attaches the adapter and then calls getdata. getdata sends the
 * user id stored under "mid" to the attenMe or meAtten endpoint and, on reply, gives the matching
 * list to the adapter. Both the endpoint and the FansBean field are chosen by the same type == 1
 * test, so they stay paired.
 */
package com.renlator.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.inyanan.R;
import com.renlator.mine.adapter.MyinforCareAboutAdapter;
import com.renlator.mine.bean.FansBean;
import com.renlator.mine.bean.MeAtten;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 关注和粉丝
 */
public class MyinforCareAboutActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Replaced by the list from the reply; the initial empty list is never given to the adapter.
     */
    private ArrayList<MeAtten> Care;
    private ListView list_care;
    private MyinforCareAboutAdapter<MeAtten> adapter;
    private ImageView back;
    private RelativeLayout careabout;
    /**
     * Read once in initView and used again by both callbacks in getdata.
     */
    private int type;
    private TextView tv_title;
    private SharedPreferences preferences;

    @Override
    protected void initView() {
        back = (ImageView) findViewById(R.id.back);
        // The user id is shared with the feedback screen through the same "mid" file and key.
        preferences = getSharedPreferences("mid", Context.MODE_PRIVATE);
        list_care = (ListView) findViewById(R.id.list_care);
        Care = new ArrayList<MeAtten>();
        tv_title = (TextView) findViewById(R.id.tv_title);
        adapter = new MyinforCareAboutAdapter<MeAtten>(this);
        // A missing extra gives 0, which means the followed-accounts list.
        type = getIntent().getIntExtra("type", 0);
        list_care.setAdapter(adapter);
        // Only the followers view changes the title; otherwise the layout's own title stays.
        if (type == 1) {
            tv_title.setText("我的粉丝");
        }
        addStaticCare();
        // Called after setAdapter, so the reply always finds an adapter to fill.
        getdata();

    }

    private void addStaticCare() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_myinfor_about;
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(this);
        list_care.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }

    }


    public void getdata() {
        showWaiting1();
        new OptData<FansBean>(this)
                .readData(new QueryData<FansBean>() {

                    @Override
                    public void showData(FansBean t) {
                        hideDialog();
                        if (t != null) {
                            if (t.getData() != null) {
                                if (type == 1) {
                                    // A missing or empty list leaves the adapter as it was instead
                                    // of clearing it.
                                    if (t.getData().getAttenme() != null && t.getData().getAttenme().size() > 0) {
                                        Care = t.getData().getAttenme();
                                        adapter.setData(Care);
                                    }
                                } else {
                                    if (t.getData().getMeatten() != null && t.getData().getMeatten().size() > 0) {
                                        Care = t.getData().getMeatten();
                                        adapter.setData(Care);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public String callData() {
                        Map<String, Object> values = new HashMap<>();
                        values.put("input_id",
                                preferences.getInt("mid", 0));

                        HttpNetRequest httpNetRequest = new HttpNetRequest();
                        // Must test type the same way as showData, or the list read would not
                        // match the endpoint called.
                        if (type == 1) {
                            return httpNetRequest
                                    .connect(
                                            "http://203.0.113.10/inyanans/opt.do?ctrl_business=attenMe", values);
                        } else {
                            return httpNetRequest
                                    .connect(
                                            "http://203.0.113.10/inyanans/opt.do?ctrl_business=meAtten", values);
                        }

                    }
                }, FansBean.class);
    }


}
