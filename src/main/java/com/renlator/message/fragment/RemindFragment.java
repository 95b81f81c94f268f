package com.renlator.message.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ab.fragment.AbFragment;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.Url.Url;
import com.renlator.inyanan.R;
import com.renlator.message.RemBean;
import com.renlator.message.RemList;
import com.renlator.mine.adapter.RemindAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads and lists the user's reminders. onCreateContentView attaches a RemindAdapter, stores the
 * instance in a static field, and calls intdata. intdata requests Url.myTip with the "mid" value
 * from shared preferences and puts the returned RemList entries into the adapter.
 */
public class RemindFragment extends AbFragment {

	private RemindAdapter<RemList> adapter;
	private ListView listView;
	private LinearLayout ll_nomessage;
	/**
	 * Static reference to the most recently created instance, so other classes can reach it, for
	 * example to call intdata again.
	 */
	public static RemindFragment remindFragment;
	private SharedPreferences preferences;
	private ArrayList<RemList> date;
	@SuppressLint("NewApi")
	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		view = inflater.inflate(R.layout.activity_remind, null);
		remindFragment=this;
		listView=(ListView) view.findViewById(R.id.listview);
		preferences = getActivity().getSharedPreferences("mid", Context.MODE_PRIVATE);
		ll_nomessage=(LinearLayout) view.findViewById(R.id.ll_nomessage);
		adapter=new RemindAdapter<RemList>(getActivity());
		// The adapter is attached once here, and intdata later replaces only its data.
		listView.setAdapter(adapter);
		intdata();
		setAbFragmentOnLoadListener(new AbFragmentOnLoadListener() {
			public void onLoad() {
				showContentView();
			}
		});
		return view;
	}
	
	/**
	 * Public so it can be re-run to refresh the list. Each call shows the waiting dialog, which
	 * showData closes.
	 */
	public void intdata(){
		showWaiting();
		OptData<RemBean> data=new OptData<RemBean>(getActivity());
		data.readData(new QueryData<RemBean>() {
			public String callData() {
				HttpNetRequest httpNetRequest=new HttpNetRequest();
				Map<String, Object> values=new HashMap<String, Object>();
				// Sends the stored "mid" as input_userid, or 0 when nothing is stored.
				values.put("input_userid",preferences.getInt("mid", 0));
				return httpNetRequest.connect(Url.myTip,values);
			}
			@Override
			public void showData(RemBean t) {
				hideDialog();
				if (t!=null) {
					if (t.getData()!=null) {
						if (t.getData().getList()!=null) {
							// Only a non-empty list replaces the adapter's data. An empty list
							// hides the view but leaves the old entries in the adapter.
							if (t.getData().getList().size()>0) {
								listView.setVisibility(View.VISIBLE);
								adapter.clearData();
								// The list is also kept in the date field as the adapter's current
								// data.
								date=t.getData().getList();
								adapter.setData(date);
							}else{
								// When the response or its data is null, no branch changes
								// visibility, so the list view keeps its current state.
								listView.setVisibility(View.GONE);
							}
						}else{
							listView.setVisibility(View.GONE);
						}
					}
				}
			}
		}, RemBean.class);
	}
	
}
