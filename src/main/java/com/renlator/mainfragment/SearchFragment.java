/*
 * Shows the activity list screen. The view and its FindAdapter are created once in
 * onCreateContentView, and the list is fetched again on every onResume. The fetch shows a waiting
 * dialog, requests the list through OptData and hides the dialog when the response arrives. Only a
 * non-empty list is handed to the adapter, which is then set on the ListView.
 */
package com.renlator.mainfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ab.fragment.AbFragment;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.inyanan.R;
import com.renlator.mine.adapter.FindAdapter;
import com.renlator.seatch.bean.ActivityBean;
import com.renlator.seatch.bean.Activitys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 活动首页
 */

public class SearchFragment extends AbFragment{

	/**
	 * Last non-empty activity list received; it stays null until the first one arrives.
	 */
	private ArrayList<com.renlator.seatch.bean.Activitys> date;
	
	private ListView listView;
	 private FindAdapter mFindAdapter;
	
	@Override
	@SuppressLint("NewApi")
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_seatch, null);
		listView=(ListView)view.findViewById(R.id.listview);
		mFindAdapter = new FindAdapter(getActivity());
		setlister();
		setAbFragmentOnLoadListener(new AbFragmentOnLoadListener() {
			
			// Switches the fragment from its loading state to the content area.
			@Override
			public void onLoad() {
				showContentView();// 显示内容区加载成功
			}
		});
		return view;
	}

	/**
	 * Fetching here rather than once at creation reloads the list each time the screen returns to
	 * the foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();
		intdata();
	}
	
	@SuppressLint("NewApi")
	private void setlister() {

	}

	private void intdata() {
		showWaiting();
		new OptData<ActivityBean>(getActivity()).readData(new QueryData<ActivityBean>() {

			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				// No parameters are sent; the business to query is chosen in the query string.
				return new HttpNetRequest().connect("http://203.0.113.7/inyanans/opt.do?ctrl_business=activity",values);
			}

			@Override
			public void showData(ActivityBean t) {
				 hideDialog();
				// A null or empty response keeps the dialog hidden but leaves the list as it was;
				// on the first load that means no adapter is set at all.
				if(t != null && t.getData()!=null && t.getData().getActivity().size()>0){
					date = t.getData().getActivity();
					mFindAdapter.setData(date);
					listView.setAdapter(mFindAdapter);
				}
			}
		},ActivityBean.class);
	}
}
