/*
 * Shows three paged post lists in a ViewPager, with a sliding underline cursor and three clickable
 * headers that select a page. Each page has its own XListView, BBSAdapter, page counter,
 * pagination field and loading flag. getdata1, getdata2 and getdata3 each send their page counter
 * and a page size of 10 to their own URL, then hand the parsed NewSendAllBean to setNewReport,
 * setLastAnswer or setHotCard. First loads run from onResume and onPageSelected; pull-to-refresh
 * resets a counter to 1 so the next reply replaces the list, while load-more reuses the already
 * advanced counter so the reply is appended.
 */
package com.renlator.mainfragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.fragment.AbFragment;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.Url.Url;
import com.renlator.comment.XListView;
import com.renlator.discuss.newsend.NewSendAllBean;
import com.renlator.discuss.newsend.NewSendData_bbs;
import com.renlator.discuss.newsend.NewSendData_pagination;
import com.renlator.inyanan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ResourceAsColor") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DiscussFragment extends  AbFragment implements XListView.IXListViewListener{
	/**
	 * Static reference to the most recently created instance, assigned in onCreateContentView;
	 * nothing in this class clears it.
	 */
	public static DiscussFragment dis;
	private ViewPager viewPager;
	private ImageView imageView;
	private TextView textView1;
	private TextView textView2;
	private TextView textView3;
	private List<View> views; // Tab页面列表
	private View view1, view2, view3;// 各个页面
	/**
	 * Left margin that centres the cursor bitmap within one third of the screen; for a 1080px
	 * screen and a 120px bitmap it is (360 - 120) / 2 = 120.
	 */
	private int offset = 0;// 动画图片偏移量
	private int bmpW;// 动画图片宽度
	/**
	 * Also the start point of the next cursor animation, so onPageSelected must read it before
	 * overwriting it.
	 */
	private int currIndex = 0;// 当前页卡编号
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private XListView listView1, listView2, listView3;
	private BBSAdapter mNewAdapter, mLastAdapter, mHotCardAdapter;
	private TextView emptyOne,emptyTwo,emptyThree;
	/**
	 * Next page number to request for the first tab: it starts at 1, onRefresh resets it to 1, and
	 * it is incremented only after a reply with a non-null post list. pageLastCount and
	 * pageHotCount follow the same rule.
	 */
	private int pageNewCount=1;
	private int pageLastCount=1;
	private int pageHotCount=1;
	/**
	 * Null until a reply carrying a post list arrives; onResume and onPageSelected treat null here
	 * as a tab that has never loaded.
	 */
	private NewSendData_pagination pageAll_one,pageAll_two,pageAll_three;
	/**
	 * Each flag is set when a request for its tab starts and cleared at the start of that tab's
	 * showData, whatever the reply holds, so a null reply allows a retry.
	 */
	private boolean loadingOne,loadingTwo,loadingThree;

	
	@Override
	public View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		dis=this;
		View view = inflater.inflate(R.layout.view_page, null);
		
		// Order matters. InitViewPager builds MyOnPageChangeListener, whose field one is computed
		// from the offset and bmpW that InitImageView sets. It also inflates the three list views
		// configured just below.
		InitImageView(view);
		InitTextView(view);
		InitViewPager(view);
		
		listView1.setXListViewListener(this);
		listView1.setPullRefreshEnable(true);
		listView1.setPullLoadEnable(true);
		
		listView2.setXListViewListener(this);
		listView2.setPullRefreshEnable(true);
		listView2.setPullLoadEnable(true);
		
		listView3.setXListViewListener(this);
		listView3.setPullRefreshEnable(true);
		listView3.setPullLoadEnable(true);
		
	 	mNewAdapter = new BBSAdapter(getActivity());
		listView1.setAdapter(mNewAdapter);
		
		mLastAdapter = new BBSAdapter(getActivity());
		listView2.setAdapter(mLastAdapter);
		
		mHotCardAdapter = new BBSAdapter(getActivity());
		listView3.setAdapter(mHotCardAdapter);

		// When the base fragment signals a load, the content view is shown; no data is fetched
		// here, since first loads run from onResume.
		this.setAbFragmentOnLoadListener(new AbFragmentOnLoadListener() {
			@Override
			public void onLoad() {
				showContentView();
			}
		});
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
			// Each tab is requested on resume only until a reply has set its pagination and while
			// no request for it is pending.
			if(pageAll_one==null&&!loadingOne) getdata1();
			if(pageAll_two==null&&!loadingTwo) getdata2();
			if(pageAll_three==null&&!loadingThree) getdata3();
	}

	
	@SuppressLint("NewApi")
	private void InitViewPager(View view) {
		viewPager = (ViewPager)view.findViewById(R.id.vPager);
		views = new ArrayList<View>();
		LayoutInflater inflater = getActivity().getLayoutInflater();
		view1 = inflater.inflate(R.layout.activity_near, null);
		view2 = inflater.inflate(R.layout.activity_last, null);
		view3 = inflater.inflate(R.layout.activity_hot, null);
		listView1 = (XListView) view1.findViewById(R.id.listview_new);
		emptyOne = (TextView) view1.findViewById(R.id.empty_txt_one);
		listView2 = (XListView) view2.findViewById(R.id.listview_last);
		emptyTwo = (TextView) view2.findViewById(R.id.empty_txt_two);
		listView3 = (XListView) view3.findViewById(R.id.listview_hot);
		emptyThree = (TextView) view3.findViewById(R.id.empty_txt_three);
		views.add(view1);
		views.add(view2);
		views.add(view3);
		// The adapter hands out these three views directly, so each page keeps its inflated view
		// and list state for the life of the fragment.
		viewPager.setAdapter(new MyViewPagerAdapter(views));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	private void InitTextView(View view) {
		textView1 = (TextView) view.findViewById(R.id.text1);
		textView2 = (TextView) view.findViewById(R.id.text2);
		textView3 = (TextView) view.findViewById(R.id.text3);
		
		textView1.setOnClickListener(new MyOnClickListener(0));
		textView2.setOnClickListener(new MyOnClickListener(1));
		textView3.setOnClickListener(new MyOnClickListener(2));
	}


	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void InitImageView(View view) {
		imageView = (ImageView) view.findViewById(R.id.cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// The cursor is one third of the screen wide, matching one of the three headers, and 3px
		// high.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				screenW / 3, 3);
		imageView.setLayoutParams(params);
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.blue_underline_litter).getWidth();
		offset = (screenW / 3 - bmpW) / 2;
		Matrix matrix = new Matrix();
		// Shifts the bitmap right by offset so it starts centred under the first header; later
		// moves come only from TranslateAnimation.
		matrix.postTranslate(offset, 0);
		imageView.setImageMatrix(matrix);// 设置动画初始位置
	}
	
	
	@Override
	public void onHiddenChanged(boolean hidden) {	
		super.onHiddenChanged(hidden);
		// Both ImageLoader caches are emptied each time the fragment is hidden, so images are
		// fetched again when it is next shown.
		if(hidden){
			imageLoader.clearDiscCache();// 清除缓存
			imageLoader.clearMemoryCache();// 清除内存
		}
	}


	public class MyViewPagerAdapter extends PagerAdapter {
		private List<View> mListViews;
		public MyViewPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mListViews.get(position));// 删除页卡
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) { // 这个方法用来实例化页卡
			// Views are inserted at index 0 of the container; the returned key is the view itself,
			// which isViewFromObject compares by identity.
			container.addView(mListViews.get(position), 0);// 添加页卡
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();// 返回页卡的数量
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
	}

	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;
		public MyOnClickListener(int i) {
			index = i;
		}
		public void onClick(View v) {
			// Changing the current item fires onPageSelected when the page differs, which moves
			// the cursor, recolours the headers and loads the page if needed.
			viewPager.setCurrentItem(index);
		}

	};

	@SuppressLint("ResourceAsColor")
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Distance in pixels between two tab positions: with offset 120 and bmpW 120 it is 360,
		 * one third of a 1080px screen, so page 2 sits at 720. It is computed once, when the
		 * listener is built.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

		public void onPageScrollStateChanged(int arg0) {
			pagegg = arg0;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@SuppressLint("ResourceAsColor")
		public void onPageSelected(int arg0) {
			// Animates from the old tab's position to the new one, e.g. from 0 to 360 when moving
			// from page 0 to page 1. currIndex is read for the start point before it is updated,
			// and setFillAfter keeps the cursor at the end position.
			Animation animation = new TranslateAnimation(one * currIndex, one * arg0, 0, 0);
			currIndex = arg0;
			animation.setFillAfter(true);
			animation.setDuration(300);
			imageView.startAnimation(animation);
			
			// Highlights the selected header in blue and resets the other two to the white colour
			// resource.
			switch(viewPager.getCurrentItem()){
			case 0:
				textView1.setTextColor(Color.BLUE);
				textView2.setTextColor(getResources().getColor(R.color.white));
				textView3.setTextColor(getResources().getColor(R.color.white));
				// Loads the page only if no reply has set its pagination yet and no request is
				// pending. Pages that already loaded are not fetched again on every swipe.
				if(pageAll_one==null&&!loadingOne){
					getdata1();
				}
				break;
			case 1:
				textView2.setTextColor(Color.BLUE);
				textView1.setTextColor(getResources().getColor(R.color.white));
				textView3.setTextColor(getResources().getColor(R.color.white));
				if(pageAll_two==null&&!loadingTwo){
					getdata2();
				}
				break;
			case 2:
				textView3.setTextColor(Color.BLUE);
				textView2.setTextColor(getResources().getColor(R.color.white));
				textView1.setTextColor(getResources().getColor(R.color.white));
				if(pageAll_three==null&&!loadingThree){
					getdata3();
				}
				break;
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public void getdata1(){
		loadingOne=true;
	 	new OptData<NewSendAllBean>(getActivity()).readData(new QueryData<NewSendAllBean>() {

			@Override
			public String callData() {
				
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("limit_startPage", pageNewCount);
				values.put("limit_maxCount", 10);
				
				return httpNetRequest.connect(Url.Url_New_fabiao,values);
			}
			
			@Override
			public void showData(NewSendAllBean t) {
				loadingOne=false;
				// A null bean or null data shows a toast and leaves the counter and pagination
				// unchanged, so a later onResume or page switch can request again.
				if(t==null||t.getData()==null){
					Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
				}else if(t.getData().getBbs()!=null){
					pageAll_one = t.getData().getPagination();
					ArrayList<NewSendData_bbs> mNewSDBean = t.getData().getBbs();
					// The value passed in is the page just fetched and is incremented only
					// afterwards, so onLoadMore asks for the next page. A reply with null bbs
					// changes nothing besides the loading flag.
					setNewReport(mNewSDBean, pageNewCount);
					pageNewCount++;
				}
			}
		}, NewSendAllBean.class);
	}
	
	public void getdata2(){
		loadingTwo=true;
		new OptData<NewSendAllBean>(getActivity()).readData(new QueryData<NewSendAllBean>() {

			@Override
			public String callData() {
				
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("limit_startPage", pageLastCount);
				values.put("limit_maxCount", 10);
				
				return httpNetRequest.connect(Url.Url_Last_fabiao,values);
			}
			
			@Override
			public void showData(NewSendAllBean t) {
			loadingTwo=false;
			// Unlike the first tab, a null reply returns without a toast.
			if(t==null||t.getData()==null){
				return;
			}
				if(t.getData().getBbs()!=null){
					pageAll_two = t.getData().getPagination();
					ArrayList<NewSendData_bbs> mLastData = t.getData().getBbs();
					setLastAnswer(mLastData, pageLastCount);
					pageLastCount++;
				}
			}
		}, NewSendAllBean.class);
	}
	
	public void getdata3(){
		loadingThree=true;
		new OptData<NewSendAllBean>(getActivity()).readData(new QueryData<NewSendAllBean>() {

			@Override
			public String callData() {
				
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("limit_startPage", pageHotCount);
				values.put("limit_maxCount", 10);
				
				return httpNetRequest.connect(Url.Url_Hot_Fabiao,values);
			}
			
			@Override
			public void showData(NewSendAllBean t) {
				loadingThree=false;
				// Only this tab's reply hides the base fragment's dialog.
				hideDialog();
			if(t==null||t.getData()==null){
				return;
			}
				if(t.getData().getBbs()!=null){
					pageAll_three = t.getData().getPagination();
					// Each post from this tab is flagged with setThree(true) and copied into a new
					// list; the other two tabs leave the flag alone.
					ArrayList<NewSendData_bbs> hotList = new ArrayList<NewSendData_bbs>();
					for(int i=0;i<t.getData().getBbs().size();i++){
						NewSendData_bbs bbs = t.getData().getBbs().get(i);
						bbs.setThree(true);
						hotList.add(bbs);
					}
					setHotCard(hotList, pageHotCount);
					pageHotCount++;
				}
			}
		}, NewSendAllBean.class);
	}


	 /**
	  * The parameter shadows the field and holds the page just fetched. Page 1 replaces the
	  * adapter contents and notifies; later pages go through addData. An empty page, or one with
	  * fewer than 10 rows, turns off pull-to-load because the request asks for 10; a full page
	  * keeps it on. On an empty first page only the empty-text view is made visible.
	  */
	 private void	 setNewReport(ArrayList<NewSendData_bbs> mNewSDBean,int pageNewCount) {
			if(pageNewCount==1){
				if(mNewSDBean==null||mNewSDBean.isEmpty()){
					emptyOne.setVisibility(View.VISIBLE);
				}else{
					listView1.setVisibility(View.VISIBLE);
				}
			}else{
				listView1.setVisibility(View.VISIBLE);
			}
			if(mNewSDBean!=null&&!mNewSDBean.isEmpty()){
				
				
				
			if(pageNewCount==1){
					mNewAdapter.clearData();
					mNewAdapter.setData(mNewSDBean);
					mNewAdapter.notifyDataSetChanged();
				}else{
					mNewAdapter.addData(mNewSDBean);
				}
				
					if(mNewSDBean.size()<10){
						listView1.setPullLoadEnable(false);
				}else{
					listView1.setPullLoadEnable(true);
				}
			}else{
				listView1.setPullLoadEnable(false);
			}
	    }
		
		
		
		/**
		 * Same rules as setNewReport, applied to the second tab's list, adapter and empty-text
		 * view: page 1 replaces, later pages append, and fewer than 10 rows ends load-more.
		 */
		private void setLastAnswer(ArrayList<NewSendData_bbs> mLastData,int pageLastCount) {
			if(pageLastCount==1){
				if(mLastData==null||mLastData.isEmpty()){
					emptyTwo.setVisibility(View.VISIBLE);
				}else{
					listView2.setVisibility(View.VISIBLE);
				}
			}else{
				listView2.setVisibility(View.VISIBLE);
			}
			if(mLastData!=null&&!mLastData.isEmpty()){
				
				
				if(pageLastCount==1){
					mLastAdapter.clearData();
					mLastAdapter.setData(mLastData);
					mLastAdapter.notifyDataSetChanged();
				}else{
					mLastAdapter.addData(mLastData);
				}
				if(mLastData.size()<10){
					listView2.setPullLoadEnable(false);
				}else{
					listView2.setPullLoadEnable(true);
				}
			}else{
				listView2.setPullLoadEnable(false);
			}
		}
		
		/**
		 * Same rules again for the third tab; e.g. a first page of 7 posts replaces the list, then
		 * disables load-more because 7 < 10.
		 */
		private void setHotCard(ArrayList<NewSendData_bbs> hotList,int pageHotCount) {
			if(pageHotCount==1){
				if(hotList==null||hotList.isEmpty()){
					emptyThree.setVisibility(View.VISIBLE);
				}else{
					listView3.setVisibility(View.VISIBLE);
				}
			}else{
				listView3.setVisibility(View.VISIBLE);
			}
			if(hotList!=null&&!hotList.isEmpty()){
				
				
				if(pageHotCount==1){
					mHotCardAdapter.clearData();
					mHotCardAdapter.setData(hotList);
					mHotCardAdapter.notifyDataSetChanged();
		}else{
					mHotCardAdapter.addData(hotList);
				}
				
				if(hotList.size()<10){
					listView3.setPullLoadEnable(false);
				}else{
					listView3.setPullLoadEnable(true);
				}
			}else{
				listView3.setPullLoadEnable(false);
			}	
		}

 	@Override
		public void onRefresh() {
			int i=viewPager.getCurrentItem();
			if(i==0){
				listView1.stopRefresh();
				pageNewCount=1;
				getdata1();
			}else if(i==1){
				listView2.stopRefresh();
				pageLastCount=1;
				getdata2();
			}else if(i==2){
				listView3.stopRefresh();
				pageHotCount=1;
				getdata3();
			}
		}

		@Override
		public void onLoadMore() {
			int i=viewPager.getCurrentItem();
			if(i==0){
				getdata1();
			}else if(i==1){
				getdata2();
			}else if(i==2){
				getdata3();
			}
		}


		// last scroll state reported by the ViewPager
		private int pagegg;
		
}
