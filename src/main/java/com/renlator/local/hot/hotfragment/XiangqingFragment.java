/*
 * Shows a paged list of blind-date entries fetched from the server, and opens a detail screen when
 * a row is tapped. The first load, pull-down refresh and pull-up paging all go through
 * setxiangqin, which requests the page held in pagexiangqin and stores the returned pagination in
 * changxqpage for the next page check. Tapping a row calls setdatas, which fetches that entry's
 * details and starts XiangqingContent with them. The list only shows data after getdata has been
 * called.
 */
package com.renlator.local.hot.hotfragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.view.pullview.AbPullToRefreshView;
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

@TargetApi(11)
public class XiangqingFragment extends AbFragment implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	private AbPullToRefreshView mAbPullToRefreshViewx = null;
	private XiangqingAdapter<MarriayI> adapter;
	private ListView listView;
	/**
	 * One-based page number sent with each list request. Refresh resets it to 1, and each accepted
	 * footer load adds 1.
	 */
	private int pagexiangqin=1;
	private ArrayList<MarriayI> item;
	/**
	 * Pagination from the most recent list response. onFooterLoad reads its page count to decide
	 * whether another page exists; it stays null until a response arrives.
	 */
	private PaginationBean changxqpage;
	private ArrayList<MarriageDetBean> item_madet;

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
		View view = inflater.inflate(R.layout.fragment_xiangqing, null);
		listView = (ListView) view.findViewById(R.id.listview);
		mAbPullToRefreshViewx = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshViewx);
		mAbPullToRefreshViewx.setPullRefreshEnable(true);
		mAbPullToRefreshViewx.setLoadMoreEnable(true);
		// 设置监听器
		mAbPullToRefreshViewx.setOnHeaderRefreshListener(this);
		mAbPullToRefreshViewx.setOnFooterLoadListener(this);
		// The adapter is created here but attached to the list only when a page-1 result arrives
		// in showData.
		adapter = new XiangqingAdapter<MarriayI>(getActivity());
	    // The registered load callback only switches the fragment to its content view.
	    setAbFragmentOnLoadListener(new AbFragment.AbFragmentOnLoadListener() {
			
			@Override
			public void onLoad() {
				showContentView();
			}
		});
	    setlisten();
		return view;
	}

	/**
	 * Loads only while item is still null, so repeated calls after a successful response do
	 * nothing.
	 */
	public void getdata() {
		if (item==null) {
			initdata();
		}
	}
	private void initdata() {
		showWaiting();
		setxiangqin();
	}
	//获取相亲网络数据
	private void setxiangqin() {
		new OptData<BlindDateALLBean>(getActivity()).readData(new QueryData<BlindDateALLBean>() {
			
			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				// Sends the current page and a fixed page size of 10 rows.
				values.put("limit_startPage", pagexiangqin);
				values.put("limit_maxCount", 10);
				return nc.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=marriayInfo",
						values);
			}

			@Override
			public void showData(BlindDateALLBean t) {
				hideDialog();
				// A missing response, data block or marriage list ends the callback silently,
				// leaving the list as it was.
				if (t==null||t.getData()==null||t.getData().getMarriage()==null) {
					return;
				}else {
					item=t.getData().getMarriage();
					changxqpage=t.getData().getPagination();
					if (item!=null) {
						// A page-1 result (first load or refresh) clears the adapter and
						// re-attaches it before the new rows are set, so old rows do not remain.
						if (pagexiangqin == 1) {
							adapter.clearData();
							listView.setAdapter(adapter);
						}
						adapter.setData(item);
					}
				}
			}
		}, BlindDateALLBean.class);
	}
	private void setlisten() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Greys the title of the tapped row before its details are requested.
				TextView tView = (TextView) arg1
						.findViewById(R.id.tv_top_middle_title);
				tView.setTextColor(Color.rgb(104, 104, 104));
				// arg2 indexes the adapter, which holds every page shown (item holds only the last).
				setdatas(((MarriayI) adapter.getItem(arg2)).getM_id());
			}
		});
	}
	
	//获取相亲详情并打开详情页
		private void setdatas(int m_xq) {
			showWaiting();
			new OptData<MarriageDetailsBean>(getActivity()).readData(new QueryData<MarriageDetailsBean>() {
				
				@Override
				public String callData() {
					HashMap<String, Object> valuess = new HashMap<String, Object>();
					valuess.put("input_id", m_xq);
					return new HttpNetRequest().connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=marriayInformation", valuess);
				}

				@Override
				public void showData(MarriageDetailsBean t) {
					hideDialog();
					if (t==null||t.getData()==null||t.getData().getMarriage()==null||t.getData().getMarriage().isEmpty()||t.getData().getMarriage().get(0)==null) {
						return;
					}
		  			Intent intent = new Intent(getActivity(), XiangqingContent.class);
		  			// The detail screen receives the whole data block, plus the first entry's id
		  			// as a separate extra.
		  			intent.putExtra("smarr", t.getData());
		  			intent.putExtra("ddds", t.getData().getMarriage().get(0).getM_id());
		  			XiangqingFragment.this.startActivity(intent);
				
				}
			}, MarriageDetailsBean.class);
		}

		@Override
		public void onFooterLoad(AbPullToRefreshView view) {
			// Example: on page 2 with a page count of 3, the page becomes 3 and is fetched. On
			// page 3, or before any pagination has arrived, the last-page toast is shown.
			if (changxqpage!=null&&pagexiangqin<changxqpage.getPageCount()) {
				pagexiangqin++;
				setxiangqin();
			}else {
				ShowUtil.showToast(getActivity(), "已经是最后一页");
			}
			mAbPullToRefreshViewx.onFooterLoadFinish();
		}

		@Override
		public void onHeaderRefresh(AbPullToRefreshView view) {
			// Resets to the first page so showData clears the adapter before filling it.
			pagexiangqin=1;
			setxiangqin();
			mAbPullToRefreshViewx.onHeaderRefreshFinish();
		}
	
	
}
