/*
 * Lists travel entries for a user and opens a status-dependent detail screen when one is tapped.
 * initView reads the fid and type extras, binds the views and adapter and calls setdatas, which
 * fills the ListView from the TravelDefault reply using the collection or post endpoint. A tap
 * greys three text views and calls getTravelDetailsData, whose request records the tapped entry's
 * status in the static status field; when the reply arrives, that status picks TravelDetails for 1
 * or 2 and TravelStatusDetails_three for 3. travles is shared by the load, the click handler and
 * the detail request.
 */
package com.renlator.mine.eightmodel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.renlator.local.home.PublicPagePagination;
import com.renlator.local.travel.TravelDetails;
import com.renlator.local.travel.TravelStatusDetails_three;
import com.renlator.local.travel.adapter.TravelShowAdapter;
import com.renlator.local.travel.bean.TravelDefault;
import com.renlator.local.travel.bean.TravelPicture;
import com.renlator.local.travel.bean.details.TravelDetailsAll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivitySeven extends BaseActivity {
    /**
     * Status of the most recently requested entry; set in callData and read in showData of the
     * same detail request. Being public static, it is visible beyond this instance.
     */
    public static int status = 0;
    private Activity TAG = this;
    private TextView title;
    private ListView listView;
    private TravelShowAdapter<TravelPicture> adapter;
    /**
     * Loaded entries; both the click handler and the detail request index it by row position.
     */
    private ArrayList<TravelPicture> travles;
    private PublicPagePagination changetravel;
    /**
     * Only ever 1 in this class, so every load clears the adapter before adding rows.
     */
    private int page = 1;
    private ImageView back;
    private SharedPreferences preferences;
    private SharedPreferences preferences1;
    private int type = 0;//传入的类型
    private int fid = 0;//传入的ID
    @Override
    protected void initView() {
        // Absent extra reads as 0, which means the stored user id is used.
        fid = getIntent().getIntExtra("fid", 0);
        title = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.rl_all);
        title.setText("旅游");
        back = (ImageView) findViewById(R.id.back);
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        preferences1 = getSharedPreferences("mid", MODE_PRIVATE);
        adapter = new TravelShowAdapter<TravelPicture>(TAG);
        type = getIntent().getIntExtra("type", 0);
        // The list request goes out as soon as the views are bound.
        setdatas();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eight;
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Greys the row's top title, middle title and category text to mark it as opened;
                // all three views must exist in the row layout.
                TextView tv = (TextView) view.findViewById(R.id.tv_top_middle_title);
                tv.setTextColor(Color.rgb(102, 102, 102));
                TextView tv1 = (TextView) view.findViewById(R.id.tv_food_middle_title);
                tv1.setTextColor(Color.rgb(102, 102, 102));
                TextView tv2 = (TextView) view.findViewById(R.id.tv_bottom_middle_cat);
                tv2.setTextColor(Color.rgb(102, 102, 102));
                // Passes the row position, not an id; the detail request looks the entry up in
                // travles itself.
                getTravelDetailsData(position);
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
    private void setdatas(){
        showWaiting1();
        new OptData<TravelDefault>(TAG).readData(new QueryData<TravelDefault>() {

            @Override
            public void showData(TravelDefault t) {
                // Dismissed before any branch, so the dialog closes on every reply.
                hideDialog();
                if (t !=null){
                    if (t.getData()!=null){
                        // A data block with no picture list, or an empty one, hides the view.
                        if (t.getData().getPicture()!=null && t.getData().getPicture().size()>0){
                            travles = t.getData().getPicture();
                            // Keeps the reply's pagination block alongside the rows.
                            changetravel = t.getData().getPagination();
                            if(page==1){
                                adapter.clearData();
                                }
                            // Adds the new rows after the optional clear; with page 1 this
                            // replaces the previous contents.
                            adapter.setData(travles);
                            listView.setAdapter(adapter);
                            if (travles.size()>0){
                                listView.setVisibility(View.VISIBLE);
                            }else {
                                listView.setVisibility(View.GONE);
                            }
                        }else {
                            listView.setVisibility(View.GONE);
                        }
                    }else {
                        listView.setVisibility(View.GONE);
                    }
                }else {
                    listView.setVisibility(View.GONE);
                }
            }

            @Override
            public String callData() {
                HashMap<String, Object> values = new HashMap<String, Object>();
                HttpNetRequest hr = new HttpNetRequest();
                // Example: fid 9 sends input_userid 9; fid 0 sends the mid preference, defaulting
                // to 0.
                if (fid!=0){
                    values.put("input_userid",fid);
                }else {
                    values.put("input_userid", preferences1.getInt("mid",0));
                }
                values.put("input_category", "travel");//"travel"固定不变
                // Type 1 lists collected travel entries; any other value lists the user's own
                // posts.
                if (type==1){
                    return hr.connect(Url.myCollect, values);
                }else {
                    return hr.connect(Url.myPost, values);
                }
            }
        }, TravelDefault.class);
    }
    /**
     * Fetches the full record of the entry at position in travles; the screen opened depends on
     * status, which callData sets before the reply is handled.
     */
    public void getTravelDetailsData(final int position) {
        showWaiting1();
        new OptData<TravelDetailsAll>(TAG).readData(new QueryData<TravelDetailsAll>() {
            @Override
            public void showData(TravelDetailsAll t) {
                hideDialog();
                if (t != null && t.getData() != null && t.getData().getTravelinfo() != null) {
                    // Statuses 1 and 2 share one detail screen, with the record under travel.
                    if (status == 1 || status == 2) {
                        Intent intent = new Intent(TAG, TravelDetails.class);
                        intent.putExtra("travel", t.getData());
                        // Status travels as a string, so status 2 is sent as "2".
                        intent.putExtra("status", String.valueOf(status));
                        startActivity(intent);
                    }
                    // Status 3 uses its own screen and the status3 key; any other status opens
                    // nothing.
                    if (status == 3) {
                        Intent intent = new Intent(TAG, TravelStatusDetails_three.class);
                        intent.putExtra("status3", t.getData());
                        intent.putExtra("status", String.valueOf(status));
                        startActivity(intent);
                    }
                }
            }

            @Override
            public String callData() {
                HttpNetRequest httpNetRequest = new HttpNetRequest();
                Map<String, Object> values = new HashMap<String, Object>();
                // Sends both the entry's id and its status, so the reply can match the tapped
                // row's state.
                values.put("input_id", travles.get(position).getT_id());
                values.put("input_status", travles.get(position).getStatus());
                //把status传出去
                status = travles.get(position).getStatus();
                // Uses a fixed endpoint rather than a Url constant.
                String connect = httpNetRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=" +
                        "travelInfo", values);
                return connect;
            }
        }, TravelDetailsAll.class);
    }
}
