/*
 * A "collect" list screen that shows three fixed TestData entries through a FriendAdapter, with a
 * back button that closes it. initView creates the adapter and initData fills it, so initData
 * depends on initView having run first.
 */
package com.renlator.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.base.BaseActivity;
import com.renlator.inyanan.R;
import com.renlator.mine.adapter.FriendAdapter;
import com.renlator.mine.bean.TestData;

import java.util.ArrayList;

public class MineCollectActivity extends BaseActivity {
	private ListView listView;
	private ArrayList<TestData> date;
	private FriendAdapter<TestData> adapter;
	private ImageView back;

	@Override
	protected void initView() {
		listView = (ListView) findViewById(R.id.listview);
		back = (ImageView) findViewById(R.id.back);

		adapter = new FriendAdapter<TestData>(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_collect;
	}

	@Override
	protected void setListener() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void initData() {
		// A fresh list is built on each call and handed to the adapter before the adapter is
		// attached to the ListView.
		date = new ArrayList<TestData>();
		TestData testData1 = new TestData("收藏1111111");
		TestData testData2 = new TestData("收藏2");
		TestData testData3 = new TestData("收藏3");
		date.add(testData1);
		date.add(testData2);
		date.add(testData3);
		adapter.setData(date);
		listView.setAdapter(adapter);

	}

}
