/*
 * Shows a list of property entries for a user and opens one in HomeDetails when tapped. initView
 * reads the fid and type extras, binds the views and adapter and calls setdatas at once; setdatas
 * sends the user id and the house category to the collection or post endpoint and fills the
 * ListView from the SelectHouseAll reply. Unlike a second fetch per item, a tap hands the
 * already-loaded SelectHouse straight to the detail screen, so alist must hold the reply's list
 * when rows are clicked.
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
import com.renlator.local.home.HomeDetails;
import com.renlator.local.home.adapter.HomeAdapter;
import com.renlator.local.home.bean.housedefaultall.SelectHouse;
import com.renlator.local.home.bean.housedefaultall.SelectHouseAll;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityFour extends BaseActivity {
    private Activity TAG = this;
    private TextView title;
    private ListView listView;
    private HomeAdapter<SelectHouse> sHouseadAdapter;
    /**
     * Rows currently shown; the click handler reads it by position, matching the adapter that was
     * given this same list.
     */
    private ArrayList<SelectHouse> alist;
    private ImageView back;
    private SharedPreferences preferences;
    private SharedPreferences preferences1;
    private int type=0;//传入的类型
    private int fid = 0;//传入的ID
    @Override
    protected void initView() {
        // Missing extra gives 0, which switches the request to the stored user id.
        fid = getIntent().getIntExtra("fid", 0);
        title = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.rl_all);
        title.setText("房产");
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        preferences1 = getSharedPreferences("mid", MODE_PRIVATE);
        sHouseadAdapter = new HomeAdapter<SelectHouse>(TAG);
        back = (ImageView) findViewById(R.id.back);
        type = getIntent().getIntExtra("type", 0);
        // The list is requested as soon as the views are ready.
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
            public void onClick(View v) {
               finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Greys the tapped row's title to mark it as visited.
                TextView tv = (TextView) view.findViewById(R.id.tv_house_title);
                tv.setTextColor(Color.rgb(102, 102, 102));
                SelectHouse s = alist.get(position);
                Intent intent = new Intent(TAG,HomeDetails.class);
                // The tapped entry is passed as an extra under selecthouse; no further request is
                // made.
                intent.putExtra("selecthouse",s);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }
    private void setdatas(){
        showWaiting1();
        new OptData<SelectHouseAll>(TAG).readData(new QueryData<SelectHouseAll>() {
            @Override
            public void showData(SelectHouseAll t) {
                // Dismissed first so the dialog closes on every reply, including null or partial
                // ones.
                hideDialog();
                if (t !=null){
                    if (t.getData()!=null){
                        if (t.getData().getHouseInfo()!=null){
                            sHouseadAdapter.clearData();
                            alist = t.getData().getHouseInfo();
                            sHouseadAdapter.clearData();
                            sHouseadAdapter.setData(alist);
                            // The adapter is attached before the size check, so even an empty
                            // reply clears old rows.
                            listView.setAdapter(sHouseadAdapter);
                            // Any null level of the reply, or an empty list, leaves the view
                            // hidden.
                            if (alist.size()>0){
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
                // Example: fid 7 sends input_userid 7; fid 0 falls back to the mid preference,
                // defaulting to 0.
                if (fid!=0){
                    values.put("input_userid",fid);
                }else {
                    values.put("input_userid", preferences1.getInt("mid",0));
                }
                values.put("input_category","house");//"house"固定不变
                // Type 1 asks for collected houses; every other value, including the default 0,
                // asks for the user's posts.
                if (type==1){
                    return hr.connect(Url.myCollect, values);
                }else {
                    return hr.connect(Url.myPost, values);
                }
            }
        }, SelectHouseAll.class);
    }

}
