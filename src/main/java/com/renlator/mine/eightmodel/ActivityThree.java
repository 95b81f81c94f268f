/*
 * Lists one user's job posts, either the posts they made or the ones they collected, and opens a
 * detail screen for a tapped row. initView reads the "fid" and "type" extras and calls setdatas,
 * which requests category "recruit" from Url.myCollect or Url.myPost. The recruits from the reply
 * replace the adapter's contents. A tap hands the Recruits object at that position to
 * ZhaoPinDetails. The recruits field links the load to the click handler, so positions always
 * refer to the most recent reply.
 */
package com.renlator.mine.eightmodel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.Url.Url;
import com.renlator.inyanan.R;
import com.renlator.local.home.bean.invitehouse.InviteHouseAllBean;
import com.renlator.local.home.bean.invitehouse.Recruits;
import com.renlator.local.hot.ZhaopingAdapter;
import com.renlator.local.hot.hotfragment.ZhaoPinDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityThree extends BaseActivity {
    private ImageView back;
    private ListView listView;
    private SharedPreferences preferences, preferences1;
    private Activity TAG = this;
    /**
     * Holds the most recently loaded rows; the click handler indexes it by position.
     */
    private ArrayList<Recruits> recruits;
    private TextView title;
    private ZhaopingAdapter<Recruits> adapter;
    /**
     * 1 selects the collected posts; any other value, including the default 0, selects the user's
     * own posts.
     */
    private int type=0;
    /**
     * A nonzero value names whose posts to show; 0 falls back to the id saved under "mid".
     */
    private int fid=0;
    @Override
    protected void initView() {
        fid=getIntent().getIntExtra("fid",0);
        title = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.rl_all);
        title.setText("招聘");
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        adapter = new ZhaopingAdapter<>(TAG);
        preferences1 = getSharedPreferences("mid", MODE_PRIVATE);
        back = (ImageView) findViewById(R.id.back);
        type = getIntent().getIntExtra("type",0);
        // The load runs after the adapter is built, because showData uses it.
        setdatas();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eight;
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                Intent intent = new Intent(TAG,
                        ZhaoPinDetails.class);
                // The row object itself is passed under "s" as a Serializable extra, so no second
                // request is needed.
                intent.putExtra("s", (Serializable) recruits.get(arg2));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void setdatas() {
        showWaiting1();
        new OptData<InviteHouseAllBean>(TAG).readData(
                new QueryData<InviteHouseAllBean>() {
                    @Override
                    public void showData(InviteHouseAllBean t) {
                        // The dialog is closed first, so it also closes on a null reply.
                        hideDialog();
                        if (t != null) {
                            if (t.getData() != null) {
                                if (t.getData().getRecruit() != null) {

                                    recruits = t.getData().getRecruit();
                                    if (recruits != null) {
                                        // The adapter is cleared on every load, so a reload
                                        // replaces the rows instead of adding to them.
                                        adapter.clearData();
                                        adapter.setData(recruits);
                                        listView.setAdapter(adapter);
                                        // An empty list is hidden and a non-empty one is shown;
                                        // every null level of the reply also hides it.
                                        if (recruits.size()>0){
                                            listView.setVisibility(View.VISIBLE);
                                        }else {
                                            listView.setVisibility(View.GONE);
                                        }

                                    } else {
                                        listView.setVisibility(View.GONE);
                                    }

                                } else {
                                    listView.setVisibility(View.GONE);
                                }

                            } else {
                                listView.setVisibility(View.GONE);
                            }

                        } else {
                            listView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public String callData() {
                        HashMap<String, Object> values = new HashMap<String, Object>();
                        HttpNetRequest hr = new HttpNetRequest();
                        // With fid 7, input_userid is 7; with fid 0 it is the "mid" preference, or
                        // 0 if none is stored.
                        if (fid != 0) {
                            values.put("input_userid", fid);
                        } else {
                            values.put("input_userid", preferences1.getInt("mid", 0));
                        }
                        values.put("input_category", "recruit");
                        String getText = "";
                        // Both endpoints get identical parameters; type alone picks the endpoint.
                        if (type == 1) {
                            getText = hr.connect(Url.myCollect, values);
                        } else {
                            getText = hr.connect(Url.myPost, values);
                        }
                        return getText;
                    }
                }, InviteHouseAllBean.class);
    }

}
