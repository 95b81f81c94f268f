/*
 * Lists one user's blind-date posts, either the posts they made or the ones they collected, and
 * opens a detail screen for a tapped row. initView reads the "fid" and "type" extras and then
 * calls setdatas, which requests category "marriage" from Url.myCollect or Url.myPost and fills a
 * XiangqingAdapter from the reply. A tap sends a second request for that row's m_id and starts
 * XiangqingContent with the first entry of the reply. The item list stored by the first request is
 * the one the click handler indexes, so rows and positions stay aligned.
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
import com.renlator.local.hot.XiangqingAdapter;
import com.renlator.local.hot.XiangqingContent;
import com.renlator.local.hot.bean.BlindDateALLBean;
import com.renlator.local.hot.bean.MarriayI;
import com.renlator.local.hot.hotfragment.Utils.MarriageDetBean;
import com.renlator.local.hot.hotfragment.Utils.MarriageDetailsBean;
import com.renlator.local.hot.hotfragment.Utils.PaginationBean;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivitySix extends BaseActivity {
    private ImageView back;
    private ListView listView;
    private SharedPreferences preferences, preferences1;
    /**
     * The activity itself, used as the Context for the adapter, each OptData and each Intent.
     */
    private Activity TAG = this;
    private TextView title;
    private XiangqingAdapter<MarriayI> adapter;
    /**
     * Replaced by each list load and read by position in the click handler.
     */
    private ArrayList<MarriayI> item;
    private PaginationBean changxqpage;
    // 相亲页面
    private int pagexiangqin = 1;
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
        title.setText("相亲");
        back = (ImageView) findViewById(R.id.back);
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        preferences1 = getSharedPreferences("mid", MODE_PRIVATE);
        adapter = new XiangqingAdapter<>(TAG);
        type=getIntent().getIntExtra("type",0);
        // The load runs last, after the adapter exists, because showData calls adapter.clearData
        // and setData.
        setdatas();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eight;
    }

    @Override
    protected void setListener() {
        // setListener relies on back and listView already having been assigned in initView.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                TextView tView = (TextView) arg1.findViewById(R.id.tv_top_middle_title);
                // Turns the tapped row's title grey (104, 104, 104) before its details load.
                tView.setTextColor(Color.rgb(104, 104, 104));
                // arg2 is the tapped position; it indexes item, which is the same list last passed
                // to adapter.setData.
                setdatas(item.get(arg2).getM_id());
            }

            // Fetches one post by id (sent as "input_id"); XiangqingContent opens only if the
            // reply, its data and its marriage list are all non-null.
            private void setdatas(int m_xq) {
                showWaiting1();
                new OptData<MarriageDetailsBean>(TAG).readData(new QueryData<MarriageDetailsBean>() {
                    @Override
                    public String callData() {
                        HashMap<String, Object> valuess = new HashMap<String, Object>();
                        HttpNetRequest hr = new HttpNetRequest();
                        valuess.put("input_id", m_xq);

                        String data = hr.connect(
                                "http://203.0.113.10/inyanans/opt.do?ctrl_business=marriayInformation", valuess);
                        return data;
                    }

                    @Override
                    public void showData(MarriageDetailsBean t) {
                        // The dialog is closed before any check, so it also closes when the reply
                        // is null.
                        hideDialog();
                        if (t != null) {
                            if (t.getData() != null) {
                                if (t.getData().getMarriage() != null) {
                                    if (t.getData().getMarriage().get(0) != null) {
                                        Intent intent = new Intent(TAG,
                                                XiangqingContent.class);
                                        // The whole data object goes in as "smarr", and the first
                                        // marriage entry's m_id goes in as "ddds".
                                        intent.putExtra("smarr", t.getData());
                                        intent.putExtra("ddds", ((MarriageDetBean) t.getData()
                                                .getMarriage().get(0)).getM_id());
                                        startActivity(intent);
                                    }

                                }

                            }
                        }

                    }
                }, MarriageDetailsBean.class);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Loads the list and sets its visibility; a null at any level of the reply hides the list.
     */
    private void setdatas() {
        showWaiting1();
        new OptData<BlindDateALLBean>(TAG).readData(
                new QueryData<BlindDateALLBean>() {
                    @Override
                    public void showData(BlindDateALLBean t) {
                        hideDialog();
                        if (t != null) {
                            if (t.getData() != null) {
                                if (t.getData().getMarriage() != null) {

                                    // The pagination is saved along with the rows, but nothing
                                    // shown here reads it.
                                    item = t.getData().getMarriage();
                                    changxqpage = t.getData().getPagination();
                                    if (item != null) {
                                        if (pagexiangqin == 1) {
                                            adapter.clearData();
                                        }
                                        // An empty list is hidden; one or more rows make it
                                        // visible again after an earlier hide.
                                        if (item.size() > 0) {
                                            listView.setVisibility(View.VISIBLE);
                                        } else {
                                            listView.setVisibility(View.GONE);
                                        }
                                        adapter.setData(item);
                                        // The adapter is set again after every load, so the view
                                        // rebinds to the new data.
                                        listView.setAdapter(adapter);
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
                            // With fid 42, input_userid is 42; with fid 0 it is the "mid"
                            // preference, or 0 if none was ever saved.
                            if (fid != 0) {
                                values.put("input_userid", fid);
                            } else {
                                values.put("input_userid", preferences1.getInt("mid", 0));
                            }
                        values.put("input_category", "marriage");
                        String getText = "";
                        // Both endpoints get the same parameters; only type decides which one is
                        // called.
                        if (type == 1) {
                            getText = hr.connect(Url.myCollect, values);
                        } else {
                            getText = hr.connect(Url.myPost, values);
                        }
                        return getText;
                    }
                }, BlindDateALLBean.class);
    }

}
