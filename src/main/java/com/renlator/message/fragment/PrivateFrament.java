/*
 * Shows the user's private message threads in a list. On creation it requests the message list for
 * the current user id, sorts the received messages newest first, and fills the PrivateAdapter with
 * them. Tapping a row opens ChatActivity with that thread's ids and nickname, plus the "mid" value
 * stored in shared preferences. The list view is hidden whenever the response, its data or its
 * message list is missing or empty.
 */
package com.renlator.message.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.fragment.AbFragment;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.Url.Url;
import com.renlator.inyanan.R;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.message.ChatActivity;
import com.renlator.message.mine_Data_message;
import com.renlator.message.mine_messageAll;
import com.renlator.mine.adapter.PrivateAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class PrivateFrament extends AbFragment {

	/**
	 * Holds the same list object that is given to the adapter, so a clicked row position indexes
	 * the sorted order that is on screen.
	 */
	ArrayList<mine_Data_message> mine_Data_message;
	private ListView listView;
	private PrivateAdapter<mine_Data_message> adapter;
	private SharedPreferences preferences;
	@SuppressLint("NewApi")
	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_private,null);
		listView=(ListView) view.findViewById(R.id.listview);
		adapter=new PrivateAdapter<mine_Data_message>(getActivity());
		setAbFragmentOnLoadListener(new AbFragmentOnLoadListener() {
			public void onLoad() {
				showContentView();
			}
		});
		// intdata runs before preferences is assigned, but preferences is only read inside the
		// click handler, which runs later.
		intdata();
		preferences = getActivity().getSharedPreferences("mid", Context.MODE_PRIVATE);
		return view;
	}

	private void intdata() {
		getData();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				Intent intent=new Intent(getActivity(),ChatActivity.class);
				intent.putExtra("id",mine_Data_message.get(arg2).getId());
				intent.putExtra("uid",mine_Data_message.get(arg2).getM_id());
				// Passes the stored "mid" value, or 0 if none is stored.
				intent.putExtra("mid",preferences.getInt("mid", 0));
				intent.putExtra("name",mine_Data_message.get(arg2).getM_nickname());
				startActivity(intent);
			}
		});
	}

	private void getData() {
		// Shows the waiting dialog, which showData closes with hideDialog. callData sends
		// input_userid to Url.my_message, and OptData parses the reply into mine_messageAll.
		showWaiting();
		OptData<mine_messageAll> data=new OptData<mine_messageAll>(getActivity());
		data.readData(new QueryData<mine_messageAll>() {
			public String callData() {
				HttpNetRequest httpNetRequest=new HttpNetRequest(getActivity());
				HashMap<String, Object> values=new HashMap<String, Object>();
				values.put("input_userid",Prefrences.getUserId(getActivity()));
				return httpNetRequest.connect(Url.my_message,values);
			};
			@Override
			public void showData(mine_messageAll t) {
				hideDialog();
				if (t!=null) {
					if (t.getData()!=null) {
						if (t.getData().getMessagelist()!=null) {
							// 按日期从新到旧排序
							for (int i = 0; i < t.getData().getMessagelist().size(); i++) {
								// The field is assigned inside the loop, so for an empty list it
								// is never assigned and keeps its earlier value.
								mine_Data_message=t.getData().getMessagelist();
								for (int j = i+1; j < t.getData().getMessagelist().size(); j++) {
									long i_date=((mine_Data_message) t.getData().getMessagelist().get(i)).getDate();
									long j_date=((mine_Data_message) t.getData().getMessagelist().get(j)).getDate();
									if (i_date<j_date) {
										mine_Data_message m=(mine_Data_message) t.getData().getMessagelist().get(j);
										t.getData().getMessagelist().set(j, (mine_Data_message) t.getData().getMessagelist().get(i));
										t.getData().getMessagelist().set(i, m);
									}
								}
							}
							// The adapter is cleared and refilled with the sorted list, then
							// attached to the list view again on every load.
							adapter.clearData();
							if (t.getData().getMessagelist()!=null) {
								if (t.getData().getMessagelist().size()>0) {
									listView.setVisibility(View.VISIBLE);
								}else{
									listView.setVisibility(View.GONE);
								}
							}else{
								listView.setVisibility(View.GONE);
							}
							adapter.setData(t.getData().getMessagelist());
							listView.setAdapter(adapter);
						} else {
							listView.setVisibility(View.GONE);
						}
					}else{
						listView.setVisibility(View.GONE);
					}
				}else{
					listView.setVisibility(View.GONE);
				}
				
			}
		}, mine_messageAll.class);
	}
}
