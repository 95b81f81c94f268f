/*
 * Shows one of two lists in the same ListView, chosen by the type extra: with type 1 the user's
 * collected city activities, otherwise the businesses the user posted. initView only reads the
 * extras, the mid preferences and the title and back views; setListener then builds the matching
 * adapter and click handler and starts the matching load, setdatas for activities or getData for
 * businesses. Both loads send input_userid, taken from fid or, when fid is 0, from the mid
 * preference, and each tap opens a detail screen for the tapped row. listView, adapter and date
 * serve the type-1 path; lv, detilsAdapter and list serve the other.
 */
package com.renlator.mine.eightmodel;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Url;
import com.renlator.inyanan.R;
import com.renlator.local.searchgoods.SearchGoodsDetailsAdapter;
import com.renlator.local.searchgoods.SearchGoodsDetailsDetails;
import com.renlator.local.searchgoods.searchgoodsbean.SearchGoodsAllBean;
import com.renlator.local.searchgoods.searchgoodsbean.SearchGoodsResultBean;
import com.renlator.mine.adapter.SeatchAdapter;
import com.renlator.seatch.SeatchContent;
import com.renlator.seatch.bean.ActivityBean;
import com.renlator.seatch.bean.Activitys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityNine extends BaseActivity {
    private Activity TAG = this;
    private TextView title;
    private ListView listView;
    /**
     * Only assigned on the type-1 path, together with listView and date.
     */
    private SeatchAdapter<Activitys> adapter;
    private ArrayList<Activitys> date;
    private ImageView back;
    private ListView lv;
    /**
     * Only assigned when type is not 1, together with lv and list.
     */
    private SearchGoodsDetailsAdapter<SearchGoodsResultBean> detilsAdapter;
    private ArrayList<SearchGoodsResultBean> list;
    private SharedPreferences preferences1;
    private int type = 0;//传入的类型
    private int fid = 0;//传入的ID
    @Override
    protected void initView() {
        title = (TextView) findViewById(R.id.title);
        fid = getIntent().getIntExtra("fid", 0);
        type = getIntent().getIntExtra("type", 0);
        preferences1 = getSharedPreferences("mid", MODE_PRIVATE);
        back = (ImageView) findViewById(R.id.back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eight;
    }

    @Override
    protected void setListener() {
        // Reads type, title and back, which only initView assigns, so it depends on initView
        // having run. Any type other than 1, including the default 0, takes the business branch.
        if(type==1){
            listView = (ListView) findViewById(R.id.rl_all);
            adapter = new SeatchAdapter<Activitys>(TAG);
            listView.setAdapter(adapter);
            title.setText("同城活动");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SuppressLint("NewApi")
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(TAG,SeatchContent.class);
                    // Passes the tapped activity's p_id under id; date is filled by setdatas
                    // before rows exist.
                    intent.putExtra("id",date.get(position).getP_id());
                    startActivity(intent);
                }
            });
            // Started after the adapter is attached, so showData finds adapter and listView
            // already set.
            setdatas();
        }else {
            lv = (ListView) findViewById(R.id.rl_all);
            //去除底部线条
            lv.setDivider(null);
            // Attached empty; getData later fills it in place.
            detilsAdapter = new SearchGoodsDetailsAdapter<SearchGoodsResultBean>(TAG);
            lv.setAdapter(detilsAdapter);
            title.setText("商家");
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(TAG, SearchGoodsDetailsDetails.class);
                    // The tapped business bean is passed as a Serializable under dx.
                    intent.putExtra("dx", (Serializable) list.get(position));
                    startActivity(intent);
                }
            });
            getData();
        }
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
    /**
     * Only reached on the type-1 path, and always queries the collection endpoint.
     */
    private void setdatas(){
        showWaiting1();
        new OptData<ActivityBean>(TAG).readData(new QueryData<ActivityBean>() {
            @Override
            public void showData(ActivityBean t) {
                // Closes the dialog on every reply before checking it.
                hideDialog();
                if (t!=null){
                    if (t.getData()!=null){
                        if (t.getData().getActivity()!=null){
                            date = t.getData().getActivity();
                            if (date!=null){
                                adapter.clearData();
                                adapter.setData(date);
                                // Re-attaching the adapter after setData refreshes the rows; an
                                // empty list then hides the view.
                                listView.setAdapter(adapter);
                                if (date.size()>0){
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
                }else {
                    listView.setVisibility(View.GONE);
                }
            }

            @Override
            public String callData() {
                // Example: fid 0 with a stored mid of 15 sends input_userid 15.
                HashMap<String, Object> values = new HashMap<String, Object>();
                HttpNetRequest hr = new HttpNetRequest();
                if (fid!=0){
                    values.put("input_userid",fid);
                }else {
                    values.put("input_userid", preferences1.getInt("mid",0));
                }
                values.put("input_category","activity");//"activity"固定不变
                String connect = hr.connect(Url.myCollect, values);
                return connect;
            }
        }, ActivityBean.class);
    }
    private void getData() {
        showWaiting1();
        new OptData<SearchGoodsAllBean>(TAG).readData(new QueryData<SearchGoodsAllBean>() {
            @Override
            public void showData(SearchGoodsAllBean t) {
                hideDialog();
                // A null reply or data block only closes the dialog; the list and its visibility
                // stay unchanged.
                if (t != null) {
                    if (t.getData() != null) {
                        if (t.getData().getResult() != null&&!t.getData().getResult().equals("-5")) {
                            list = t.getData().getResult();
                            // setData is called without clearData, on the adapter attached in
                            // setListener; list is kept in step for the click handler.
                            detilsAdapter.setData(t.getData().getResult());
                        } else {
                            // In this branch list stays unassigned, so the list has no rows to
                            // click.
                            ShowUtil.showToast(TAG, "暂无数据啊,亲");
                        }
                    }
                }
            }

            @Override
            public String callData() {
                HttpNetRequest httpNetRequest = new HttpNetRequest();
                HashMap<String, Object> values = new HashMap<String, Object>();
                // Same user-id fallback as setdatas: fid when non-zero, else the mid preference.
                if (fid != 0) {
                    values.put("input_userid", fid);
                } else {
                    values.put("input_userid", preferences1.getInt("mid", 0));
                }
                values.put("input_category", "business");//"business"   商家固定不变
                // Businesses come from the post endpoint, never the collection one.
                String connect = httpNetRequest.connect(Url.myPost, values);
                return connect;
            }
        }, SearchGoodsAllBean.class);
    }
}
