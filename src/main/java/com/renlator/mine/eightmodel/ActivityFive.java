/*
 * Shows a list of second-hand entries belonging to a user and opens the full record of one when it
 * is tapped. initView reads the optional fid and type extras, binds the views and adapter, then
 * calls setdatas right away. setdatas asks OptData for the list, choosing the collection or the
 * post endpoint by type, and fills the ListView from the SecoundHand reply. A tap greys that row's
 * title and calls getdataused with the entry's id, which fetches the record and starts
 * UsedDetails. list_secound is shared between the loaded reply and the click handler.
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
import com.renlator.local.used.UsedDetails;
import com.renlator.local.used.adapter.UsedAdapter;
import com.renlator.local.used.bean.Secound;
import com.renlator.local.used.bean.SecoundHand;
import com.renlator.local.used.bean.history.HistoryDetailsAllBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityFive extends BaseActivity {
    private Activity TAG = this;
    private TextView title;
    private ListView listView;
    /**
     * Entries currently shown; the click handler indexes it by row position, which lines up
     * because the adapter is given this same list.
     */
    private ArrayList<Secound> list_secound;
    private UsedAdapter<Secound> adapter;
    private ImageView back;
    private SharedPreferences preferences;
    /**
     * Store named mid; its mid key supplies the user id sent whenever no fid extra was passed.
     */
    private SharedPreferences preferences1;
    private int type = 0;//传入的类型
    private int fid = 0;//传入的ID
    @Override
    protected void initView() {
        // An absent extra reads as 0, which later means "use the stored user id".
        fid = getIntent().getIntExtra("fid", 0);
        title = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.rl_all);
        title.setText("二手");
        back = (ImageView) findViewById(R.id.back);
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        preferences1 = getSharedPreferences("mid", MODE_PRIVATE);
        adapter = new UsedAdapter<Secound>(TAG);
        type = getIntent().getIntExtra("type", 0);
        // Loading starts from initView, so the request goes out as soon as the views are bound.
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
                // Greys the tapped row's title to mark it as opened.
                TextView tv = (TextView) view.findViewById(R.id.tv_usedshow_title);
                tv.setTextColor(Color.rgb(102, 102, 102));
                // The list has no adapter, and so no rows, until showData assigns list_secound, so
                // list_secound is set before any click can reach this line.
                getdataused(list_secound.get(position).getS_id());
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
        new OptData<SecoundHand>(TAG).readData(new QueryData<SecoundHand>() {
            @Override
            public void showData(SecoundHand t) {
                // Closes the waiting dialog before any branch, so it is dismissed on every reply,
                // including a null one.
                hideDialog();
                if (t !=null){
                    if (t.getData()!=null){
                        if (t.getData().getSedhSearch()!=null){
                            list_secound = t.getData().getSedhSearch();
                            if (list_secound!=null){
                                // An empty list hides the view but still reaches the adapter
                                // below, so stale rows are replaced by nothing.
                                if (list_secound.size()>0){
                                    listView.setVisibility(View.VISIBLE);
                                }else {
                                    listView.setVisibility(View.GONE);
                                }
                                // Clearing first makes each load replace the rows instead of
                                // appending to them.
                                adapter.clearData();
                                adapter.setData(list_secound);
                                listView.setAdapter(adapter);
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
                // Example: fid 42 sends input_userid 42; fid 0 sends the mid preference, or 0 if
                // none is stored.
                if (fid!=0){
                    values.put("input_userid",fid);
                }else {
                    values.put("input_userid", preferences1.getInt("mid",0));
                }
                values.put("input_category", "second");//"second"固定不变
                // Type 1 lists the user's collected entries; any other value, including the
                // default 0, lists the user's own posts.
                if (type==1){
                return hr.connect(Url.myCollect, values);
                }else {
                    return hr.connect(Url.myPost, values);
                }
            }
        }, SecoundHand.class);
    }

    // 传入信息id号  --查询
    private void getdataused(final int nums) {
        // Each tap shows its own waiting dialog, closed again in showData.
        showWaiting1();
        new OptData<HistoryDetailsAllBean>(TAG).readData(new QueryData<HistoryDetailsAllBean>() {
            @Override
            public void showData(HistoryDetailsAllBean t) {
                hideDialog();
                // Nothing opens when the reply, its data block or its second-hand list is null.
                if (t != null && t.getData() != null && t.getData().getSecondHand() != null) {
                    Intent intent = new Intent(TAG, UsedDetails.class);
                    // With an empty list, UsedDetails still starts but without the dxs extra,
                    // carrying only the comments.
                    if (t.getData().getSecondHand().size() > 0) {
                        intent.putExtra("dxs", (Serializable) t.getData().getSecondHand().get(0));
                    }
                    intent.putExtra("cc", t.getData().getComments());
                    startActivity(intent);
                }
            }

            @Override
            public String callData() {
                HttpNetRequest httpNetRequest = new HttpNetRequest();
                Map<String, Object> values = new HashMap<String, Object>();
                values.put("input_id", nums);
                // Uses a fixed endpoint rather than a Url constant; the tapped entry's id is the
                // only parameter.
                String connect = httpNetRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=" +
                        "secondHandInfo", values);
                return connect;
            }
        }, HistoryDetailsAllBean.class);
    }
}
