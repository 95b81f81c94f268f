/*
 * Lists three fixed TestData posts through a FriendAdapter, with a back button that closes the
 * screen.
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

/**
 * 我的邀过的帖
 */
public class MineIntationactivity extends BaseActivity{
	
	private ImageView back;
	private ListView listView;
	private ArrayList<TestData> date;
	private FriendAdapter<TestData> adapter;

	@Override
	protected void initView() {
		back=(ImageView) findViewById(R.id.back);
		listView=(ListView) findViewById(R.id.listview);
		// Created here because initData gives it the data and attaches it to listView, which is
		// also found here.
		adapter=new FriendAdapter<TestData>(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_intation;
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
		// The three titles are fixed text and no request is made, so the list shows exactly these
		// entries.
		date=new ArrayList<TestData>();
		TestData td1=new TestData("帖子1111");
		TestData td2=new TestData("帖子2");
		TestData td3=new TestData("帖子3");
		date.add(td1);
		date.add(td2);
		date.add(td3);
		adapter.setData(date);
		listView.setAdapter(adapter);
	}

}
