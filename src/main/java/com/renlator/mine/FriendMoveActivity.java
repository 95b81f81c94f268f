/*
 * Shows the signed-in user's friend list and opens a friend's page on tap. initView reads the user
 * id from "mid" and starts getdata. The callback of getdata fills arrayList, hands the same list
 * to the adapter and attaches the adapter to the list view. The item click handler reads arrayList
 * by position to pass that friend's id on.
 */
package com.renlator.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.Url.Url;
import com.renlator.inyanan.EightModelActivity;
import com.renlator.inyanan.R;
import com.renlator.mine.adapter.FriendAdapter;
import com.renlator.mine.bean.FriendBean;
import com.renlator.mine.bean.Myfriendlist;
import com.renlator.mine.bean.TestData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FriendMoveActivity extends BaseActivity implements OnClickListener {
	private Activity TAG = this;
	private ImageView back;
	private ListView listView;
	private ArrayList<TestData> date;
	private ArrayList<Myfriendlist> arrayList;
	private FriendAdapter<Myfriendlist> adapter;
	/**
	 * Read once in initView and 0 when no id is saved.
	 */
	private int id;
	private SharedPreferences preferences;
	@Override
	protected void initView() {
		preferences = getSharedPreferences("mid", MODE_PRIVATE);
		id = preferences.getInt("mid", 0);
		back = (ImageView) findViewById(R.id.back);
		listView = (ListView) findViewById(R.id.listview2);
		// The adapter has to exist before getdata runs, because the getdata callback fills it.
		adapter = new FriendAdapter<Myfriendlist>(TAG);
		getdata();

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mine_friendmove;
	}

	@Override
	protected void initData() {
		date = new ArrayList<TestData>();
		TestData td1=new TestData("张三1111111");
		TestData td2=new TestData("李四1111111");
		TestData td3=new TestData("王老五1111111");
		date.add(td1);
		date.add(td2);
		date.add(td3);

	}

	@Override
	protected void setListener() {
		back.setOnClickListener(this);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(TAG, EightModelActivity.class);
				// arrayList is the same list the adapter shows, so arg2 indexes the friend that
				// was tapped.
				intent.putExtra("fid", arrayList.get(arg2).getM_id());
				intent.putExtra("frend",1);
				startActivity(intent);

			}
		});

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back:
			finish();
			break;
		}

	}

	public void getdata() {
		showWaiting1();
		new OptData<FriendBean>(TAG).readData(new QueryData<FriendBean>() {

			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_userid", id);
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				return httpNetRequest.connect(Url.myFriendList, values);
			}

			@Override
			public void showData(FriendBean bean) {
				hideDialog();
				if (bean != null && bean.getData() != null
						&& bean.getData().getMyfriendlist() != null) {
					// An empty list hides the view, while a null response or null list changes
					// nothing.
					if (bean.getData().getMyfriendlist().size() > 0) {
						listView.setVisibility(View.VISIBLE);
						arrayList = bean.getData().getMyfriendlist();
						adapter.setData(bean.getData().getMyfriendlist());
						// The adapter is attached only after data arrives, so the list has no rows
						// to tap before arrayList is set.
						listView.setAdapter(adapter);
					} else {
						listView.setVisibility(View.GONE);
					}
				}
			}
		}, FriendBean.class);
	}
}
