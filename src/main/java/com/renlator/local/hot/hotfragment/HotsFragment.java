/*
 * Shows a hot-news screen with a sliding banner at the top and a paged list below, both filled
 * from server requests through OptData, where callData builds and sends the request and showData
 * receives the parsed bean. Tapping a banner slide or a list row fetches that item's detail and
 * saves its id and status to the "info" preferences. It then opens HotContentActivity for status 1
 * or 2, or HotsStatusDetails_three for status 3. Pull-down reloads page 1 of both; pull-up
 * advances page while it is below the server's page count.
 */
package com.renlator.local.hot.hotfragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.sliding.AbSlidingPlayView;
import com.renlator.inyanan.R;
import com.renlator.local.hot.HotContentActivity;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsBean;
import com.renlator.local.hot.hotfragment.Utils.HotsNBean;
import com.renlator.local.hot.hotfragment.Utils.HotsNewsAdapter;
import com.renlator.local.hot.hotfragment.Utils.HotsNewsBean;
import com.renlator.local.hot.hotfragment.Utils.Nean;
import com.renlator.local.hot.hotfragment.Utils.NewTopBean;
import com.renlator.local.hot.hotfragment.Utils.Pagination;
import com.renlator.local.hot.hotfragment.Utils.SetHight;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 热点fragment
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HotsFragment extends AbFragment implements AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener {
	/**
	 * Created from the activity in onCreateContentView and reused by catchData to inflate one view
	 * per banner slide.
	 */
	public LayoutInflater mInflater;
	private ListView listView;
	private ScrollView scrollView;
	private AbSlidingPlayView mAbSlidingPlayView;
	private HotsNewsAdapter<HotsNBean> adapter_status ;
	/**
	 * Replaced by each list response, so it holds only the most recently fetched page, not every
	 * page shown.
	 */
	private ArrayList<HotsNBean> list_hotsmain;
	/**
	 * Current list page, counting from 1; reset to 1 by onResume and onHeaderRefresh and raised by
	 * onFooterLoad.
	 */
	private int page=1;
	/**
	 * Rows requested per page, sent as limit_maxCount.
	 */
	private int maxcountnum=10;
	/**
	 * Pagination from the latest list response; while it is null, onFooterLoad treats the list as
	 * finished.
	 */
	private Pagination changpage;
	private ImageLoader imageLoader; 
	private SharedPreferences preferences;
	/**
	 * Static, so every instance shares it; setdatasd's callData sets it and its showData reads it
	 * to pick the detail screen.
	 */
	public static int status = 0;
	/**
	 * The list row being opened, set in setdatasd's callData and read back in its showData.
	 */
	private HotsNBean bean;
	/**
	 * Banner entries from the last non-empty banner response; banner click positions index into
	 * it.
	 */
	private ArrayList<Nean> itemNean;
	private AbPullToRefreshView refreshView = null;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_hotss, null);
		// The "info" preferences receive input_id and input_status for each item that is opened.
		preferences = getActivity().getSharedPreferences("info", Activity.MODE_PRIVATE);
		imageLoader = ImageLoader.getInstance();      //识别首页上面滚动图片的时候使用
		listView = (ListView) view.findViewById(R.id.lv_hotss_listview);
		scrollView = (ScrollView)view.findViewById(R.id.ScrollView);
		refreshView = (AbPullToRefreshView)view.findViewById(R.id.mPullRefreshView);
		refreshView.setPullRefreshEnable(true);
		refreshView.setLoadMoreEnable(true);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		// Created here but attached to listView only when a page-1 response arrives in setdatas.
		adapter_status = new HotsNewsAdapter<HotsNBean>(getActivity());
		
		/** 顶部 滚动的图片进行设置 **/
		mInflater = LayoutInflater.from(getActivity());
		
		mAbSlidingPlayView = (AbSlidingPlayView) view.findViewById(R.id.mAbSlidingPlayView);
		mAbSlidingPlayView.setParentScrollView(scrollView);
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The banner request starts here, once per view creation; onResume reloads only the list.
		setdatatop(); //设置相应的数据
        mAbSlidingPlayView.setNavHorizontalGravity(Gravity.RIGHT);
        //绘制相应的高度进行设置
		SetHight.layout(mAbSlidingPlayView, getActivity());
		//设置顶部灦动监听器
		mAbSlidingPlayView.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener(){
			@Override
			public void onClick(int position) {
				 setdatatopsd(position);  //设置监听器点击相应的设置详细
				}});
		//下面的层级的监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			// Greys the tapped row's three text views to rgb(104,104,104), then loads detail for
			// position arg2, which setdatasd uses to index adapter_status.
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			(((TextView)arg1.findViewById(R.id.tv_top_middle_title_s))).setTextColor(Color.rgb(104, 104, 104));
			(((TextView)arg1.findViewById(R.id.tv_midd_title))).setTextColor(Color.rgb(104, 104, 104));
			(((TextView)arg1.findViewById(R.id.tv_bottom_middle_cat_s))).setTextColor(Color.rgb(104, 104, 104));
			setdatasd(arg2);
		}});
		// When the fragment's load listener fires, the content view is shown.
		this.setAbFragmentOnLoadListener(new AbFragment.AbFragmentOnLoadListener() {							
			@Override
			public void onLoad() {
				showContentView();
			}
		});

		return view;
	}
	/** 顶部滚动设置相应的数据**/
	public void catchData(Nean item) {
        // Each banner item gets its own inflated slide: ImageLoader loads its image from the
        // server base path plus item.getImage(), and its caption is the item's title.
        View mPlayView2 = mInflater.inflate(R.layout.play_view_item, null);
        ImageView mPlayImage2 = (ImageView) mPlayView2.findViewById(R.id.mPlayImage);
        TextView mPlayText2= (TextView) mPlayView2.findViewById(R.id.mPlayText);
        imageLoader.displayImage("http://203.0.113.1/inyanans/"+item.getImage(), mPlayImage2);
        mPlayText2.setText(item.getTitle());
        mAbSlidingPlayView.addView(mPlayView2);
	}
	@Override
	public void onHiddenChanged(boolean  hidden) {
		super.onHiddenChanged(hidden) ;
		// Autoplay stops while the fragment is hidden and restarts when it is shown again.
		if (hidden) {
			mAbSlidingPlayView.stopPlay();
		}else{
			mAbSlidingPlayView.startPlay();
		}
	}
	@Override
	public void  onResume(){
		super.onResume();
		//下层级设置的数据
		page=1;
		setdatas();
		
	}
	/**
	 * description:设置顶部的灦动数据
	 */
	private void setdatatop() {
		// showData below does not call hideDialog; the list callback in setdatas does.
		showWaiting();
		new OptData< NewTopBean>(getActivity()).readData(new QueryData<NewTopBean>() {

			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest hr = new HttpNetRequest();
				// The request carries a single entry with an empty key and an empty value.
				values.put("", "");
				String data = hr.connect("http://203.0.113.1/inyanans/opt.do?ctrl_business=newPointRoller", values);
				return data;
			}
			@Override
			public void showData(NewTopBean t) {
				if (t != null && t.getData() != null) {
					if (t.getData().getRecruitscroll()!= null) {
						ArrayList<Nean> scroll = t.getData().getRecruitscroll();
						if (scroll.size()>0) {
							itemNean = scroll;
							// Old slides are cleared only when the first new entry is non-null;
							// then one slide is added per entry through catchData.
							if(itemNean.get(0)!=null&&itemNean!=null&&itemNean.size()>0){
								mAbSlidingPlayView.clearData();
							}
							int count = 0;
							if (itemNean!=null&&itemNean.size() > 0) {
								count = itemNean.size();
							}
							if (count>0&&itemNean.size()>0) {
								for(int i = 0;i < count;i++){
								catchData(itemNean.get(i));
								}
							}
						}
					// Autoplay starts whenever recruitscroll is non-null, even when it was empty
					// and no slides were replaced.
					mAbSlidingPlayView.startPlay();
					}
				}
			}
		}, NewTopBean.class);
		
	}
	/**
	 *  description:设置热点列表的数据
	 */
	private void setdatas(){
		new OptData<HotsNewsBean>(getActivity()).readData(new QueryData<HotsNewsBean>() {
			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest hr = new HttpNetRequest();
				values.put("limit_startPage", page);
				values.put("limit_maxCount", maxcountnum);
				String data = hr.connect("http://203.0.113.1/inyanans/opt.do?ctrl_business=newPointIn", values);
				return data;
			}
			@Override
			public void showData(HotsNewsBean t) {
				// Called before the null checks, so the waiting dialog is dismissed even when the
				// response is missing or has no newpoint list.
				hideDialog();
				if (t != null && t.getData() != null && t.getData().getNewpoint() != null) {
					list_hotsmain = t.getData().getNewpoint();
					// Refreshed from every valid response, which gives onFooterLoad the latest
					// page count.
					changpage=t.getData().getPagination();
					if (list_hotsmain != null) {
						// Only page 1 clears the adapter and attaches it to listView; later pages
						// go straight to setData.
						if (page==1) {
							adapter_status.clearData();
							listView.setAdapter(adapter_status);
						}
						adapter_status.setData(list_hotsmain);
					}
				}
			}
			
		}, HotsNewsBean.class);
	}
	/**
	 *
	 * description:轮播图点击后加载详细数据
	 * @param pos
	 */
	private void setdatatopsd(final int pos) {
		showWaiting();
		new OptData<HotsDetailsBean>(getActivity()).readData(new QueryData<HotsDetailsBean>() {
			// Held per request in this anonymous class, so the status read in callData is the one
			// showData checks.
			private int bannerStatus;
			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest ht = new HttpNetRequest();
				// pos is the slide index from the banner click and must fall within itemNean.
				values.put("input_id", itemNean.get(pos).getNew_point_id());
				values.put("input_status", itemNean.get(pos).getNew_point_status());
				values.put("limit_startPage",1);
				// Detail is requested as page 1 with at most 3 entries.
				values.put("limit_maxCount",3);
				bannerStatus=itemNean.get(pos).getNew_point_status();
				// Saves the opened item's id and status as strings; commit writes them
				// synchronously before the detail request is sent.
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("input_id", itemNean.get(pos).getNew_point_id()+"");
				editor.putString("input_status", itemNean.get(pos).getNew_point_status()+"");
				editor.commit();
				String t = ht.connect("http://203.0.113.1/inyanans/opt.do?ctrl_business=newPointInfo", values);
				return t;
			}

			@Override
			public void showData(HotsDetailsBean t) {
				hideDialog();
				if (t != null && t.getData() != null && t.getData().getRecruitinfo() != null) {
					// Status 1 or 2 opens HotContentActivity with the detail under "hotsde";
					// status 3 opens HotsStatusDetails_three with it under "status3"; any other
					// status opens nothing.
					if (bannerStatus==1||bannerStatus==2) {
						Intent intent = new Intent(getActivity(),HotContentActivity.class);
						intent.putExtra("hotsde",t.getData());
						// statush is passed as a string, so status 2 becomes "2".
						intent.putExtra("statush",bannerStatus+"");
						intent.putExtra("image",itemNean.get(pos).getImage());
						intent.putExtra("title",itemNean.get(pos).getTitle());
						startActivity(intent);
					}if (bannerStatus==3) {
						Intent intent=new Intent(getActivity(),HotsStatusDetails_three.class);
						intent.putExtra("status3",t.getData());
						intent.putExtra("statush",bannerStatus+"");
						intent.putExtra("image",itemNean.get(pos).getImage());
						intent.putExtra("title",itemNean.get(pos).getTitle());
						startActivity(intent);
					}
				}
			}
		}, HotsDetailsBean.class);

	}
	/**
	 * description:热点详细设置成的data
	 * @param pos
	 */
	private void setdatasd(final int pos) {
		showWaiting();
		new OptData<HotsDetailsBean>(getActivity()).readData(new QueryData<HotsDetailsBean>() {

			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest ht = new HttpNetRequest();
				// Reads the row from the adapter at the clicked position and keeps it in bean for
				// showData.
				bean = (HotsNBean) adapter_status.getItem(pos);
				values.put("input_id", bean.getP_id());
				values.put("input_status", bean.getStatus());
				values.put("limit_startPage",1);
				values.put("limit_maxCount",3);
				// showData reads this shared field when the reply arrives, so it holds the status
				// of the most recently started request.
				status=bean.getStatus();
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("input_id", bean.getP_id()+"");
				editor.putString("input_status", bean.getStatus()+"");
				editor.commit();
				String t = ht.connect("http://203.0.113.1/inyanans/opt.do?ctrl_business=newPointInfo", values);
				return t;
			}

			@Override
			public void showData(HotsDetailsBean t) {
				hideDialog();
				if (t != null && t.getData() != null && t.getData().getRecruitinfo() != null) {
					if (status==1||status==2) {
						Intent intent = new Intent(getActivity(),HotContentActivity.class);
						intent.putExtra("hotsde",t.getData());
						intent.putExtra("statush",status+"");
						intent.putExtra("image",bean.getImagepath());
						intent.putExtra("title",bean.getTitle());
						startActivity(intent);
					}if (status==3) {
						Intent intent = new Intent(getActivity(),HotsStatusDetails_three.class);
						// listHot carries only list_hotsmain, the last page fetched; after page 2
						// loads it holds page 2's rows, not page 1's.
						intent.putExtra("listHot",list_hotsmain);
						intent.putExtra("status3",t.getData());
						intent.putExtra("statush",status+"");
						intent.putExtra("image",bean.getImagepath());
						intent.putExtra("title",bean.getTitle());
						startActivity(intent);
					}
				}
			}
		}, HotsDetailsBean.class);
		
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Example: with pageCount 3 and page 1, page becomes 2 and both list and banner reload; at
		// page 3 a last-page toast appears instead.
		if (changpage != null && page<changpage.getPageCount()) {
			page++;
			setdatas();
			setdatatop();
		}else
		{
			ShowUtil.showToast(getActivity(), "已经是最后一页");
		}
		// Runs right after the requests are issued, not from their callbacks.
		refreshView.onFooterLoadFinish();
		
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Back to page 1 so setdatas clears and reattaches the adapter; the banner is reloaded as
		// well.
		page=1; 
		setdatas();
		setdatatop();
		refreshView.onHeaderRefreshFinish();
	}
}
