/*
 * Shows a food list with a banner carousel above it, both filled by HTTP requests run through
 * OptData, where callData builds the request and returns the raw response and showData receives it
 * parsed into the given bean class. onResume and pull-down refresh load page 1, pull-up loads the
 * next page while the stored pagination allows it, and pull-down and pull-up also reload the
 * banner. Tapping a row or a banner item fetches that food's details and opens one of two
 * activities chosen by the item's status. The list path keeps the tapped Picture and its status in
 * fields set in callData and read back in showData.
 */
package com.renlator.local.food;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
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
import android.widget.Toast;

import com.ab.bitmap.AbImageDownloader;
import com.ab.fragment.AbFragment;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.sliding.AbSlidingPlayView;
import com.renlator.inyanan.R;
import com.renlator.local.food.adapter.FoodAdapter;
import com.renlator.local.food.bean.FoodDefault;
import com.renlator.local.food.bean.Picture;
import com.renlator.local.food.bean.detailsbean.FoodDetailsBean;
import com.renlator.local.home.PublicPagePagination;
import com.renlator.local.hot.hotfragment.Utils.Fean;
import com.renlator.local.hot.hotfragment.Utils.FoodTopBean;
import com.renlator.local.hot.hotfragment.Utils.SetHight;
import com.renlator.mine.bean.TestViewData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 食物的碎片
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FoodFragment extends AbFragment implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {

	/**
	 * Status of the last tapped list row, set in getFoodDetailsdata's callData and read in its
	 * showData to choose the details screen; being static it is shared by every FoodFragment
	 * instance.
	 */
	public static int status = 0;
	public LayoutInflater mInflater;
	private AbPullToRefreshView abPullToRefreshView = null;
	private AbImageDownloader imageDownloader = null;
	private ArrayList<TestViewData> date2;
	private FoodAdapter<Picture> adapter;
	private ArrayList<Picture> pictures;
	private AbSlidingPlayView mAbSlidingPlayView;
	private ListView listView;
	private Picture p;
	/**
	 * Page number sent as limit_startPage; while it is 1, the next successful list load clears the
	 * adapter and reattaches it.
	 */
	private int pagefood = 1;
	/**
	 * Pagination from the last non-empty list response; it stays null until one arrives, and
	 * onFooterLoad requests nothing while it is null.
	 */
	private PublicPagePagination changfoodpage;
	private ScrollView scrollView;
	/**
	 * Banner entries in the order their views were added, so a carousel click position indexes
	 * straight into this list.
	 */
	private ArrayList<Fean> itemNean;

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		abPullToRefreshView = new AbPullToRefreshView(getActivity());
		View view = inflater.inflate(R.layout.fragment_hots, null);
		// 网络图片工具
		imageDownloader = new AbImageDownloader(getActivity());
		date2 = new ArrayList<TestViewData>();
		// 列表
		listView = (ListView) view.findViewById(R.id.food_ov_listview);// 实例化listview
		// 适配器
		adapter = new FoodAdapter<Picture>(getActivity());
		scrollView = (ScrollView) view.findViewById(R.id.ScrollView);
		mInflater = LayoutInflater.from(getActivity());
		mAbSlidingPlayView = (AbSlidingPlayView) view.findViewById(R.id.mAbSlidingPlayView);
		mAbSlidingPlayView.setParentScrollView(scrollView);
		
		
		//获取屏幕分辨率
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		mAbSlidingPlayView.setNavHorizontalGravity(Gravity.RIGHT);
		SetHight.layout(mAbSlidingPlayView, getActivity());
		mAbSlidingPlayView.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {

			@Override
			public void onClick(int position) {
				// The position is the carousel index, which matches itemNean because setdatatop
				// adds views in list order after clearing.
				getFoodDetailsdatatop(position);
			}

		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
				// Greys the three text views of the tapped row to rgb(102,102,102) before
				// requesting its details by adapter position.
				TextView foodsth = (TextView) arg1.findViewById(R.id.food_middle_title);
				foodsth.setTextColor(Color.rgb(102, 102, 102));
				TextView foodsys = (TextView) arg1.findViewById(R.id.tv_food_middle_title);
				foodsys.setTextColor(Color.rgb(102, 102, 102));
				TextView foodsee = (TextView) arg1.findViewById(R.id.tv_bottom_middle_cat);
				foodsee.setTextColor(Color.rgb(102, 102, 102));
				getFoodDetailsdata(position);
			}
		});
		
		setAbFragmentOnLoadListener(new AbFragment.AbFragmentOnLoadListener() {

			@Override
			public void onLoad() {
				showContentView();
			}
		});

		// 刷新加载
		abPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.travelss_abrefreshview);
		// Both pull directions are enabled and handled by this fragment's onHeaderRefresh and
		// onFooterLoad.
		abPullToRefreshView.setLoadMoreEnable(true);
		abPullToRefreshView.setPullRefreshEnable(true);
		abPullToRefreshView.setOnFooterLoadListener(this);
		abPullToRefreshView.setOnHeaderRefreshListener(this);

		return view;

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Carousel autoplay runs only while the fragment is visible.
		if (hidden) {
		
			// 隐藏时执行
			mAbSlidingPlayView.stopPlay();
		} else {
		
			// 显示时执行
			mAbSlidingPlayView.startPlay();
		}
	}

	/**
	 * @Description:添加一个头部轮播项
	 */
	public void catchData(Fean item) {
		// Each call inflates a fresh item view and appends it to the carousel, so the caller must
		// clear the carousel first to avoid duplicates; the item's image path is appended to the
		// server base URL.
		View mPlayView2 = mInflater.inflate(R.layout.play_view_item, null);
		ImageView mPlayImage2 = (ImageView) mPlayView2.findViewById(R.id.mPlayImage);
		TextView mPlayText2 = (TextView) mPlayView2.findViewById(R.id.mPlayText);

		imageDownloader.display(mPlayImage2, "http://203.0.113.10/inyanans/" + item.getImage());
		mPlayText2.setText(item.getTitle());

		mAbSlidingPlayView.addView(mPlayView2);

	}

	/**
	 * @Description:加载头部轮播数据
	 */
	public void intdata() {
		setdatatop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is reloaded from page 1 on every resume, so the adapter is cleared first.
		pagefood = 1;
		getDefaultdata();
	}

	/**
	 * 加载头部轮播数据
	 */
	private void setdatatop() {
		showWaiting();
		OptData<FoodTopBean> optdata = new OptData<FoodTopBean>(getActivity());
		optdata.readData(new QueryData<FoodTopBean>() {

			@Override
			public void showData(FoodTopBean t) {
				// The waiting indicator is hidden first, whatever the response holds.
				hideDialog();
				// A null bean, data or banner list leaves the current carousel untouched and does
				// not restart play.
				if (t == null || t.getData() == null || t.getData().getRecruitscroll() == null) {
				}else{
					itemNean = t.getData().getRecruitscroll();
					if (itemNean != null ) {
						// 执行添加轮播图
						mAbSlidingPlayView.clearData();
						int count = itemNean.size();
						if (count > 0) {
							for (int i = 0; i < count; i++) {
								catchData(itemNean.get(i));
							}
						}
					}
					// 开始播放
					mAbSlidingPlayView.startPlay();
				}
			}

			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest hr = new HttpNetRequest();
				values.put("", "");
				String reqResult = hr.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=foodScroll", values);
				return reqResult;
			}

		}, FoodTopBean.class);

	}

	/**
	 * 列表的数据
	 */
	private void getDefaultdata() {
		showWaiting();
		OptData<FoodDefault> optdata = new OptData<FoodDefault>(getActivity());
		optdata.readData(new QueryData<FoodDefault>() {

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				// Asks for 10 items of page pagefood, e.g. pagefood 3 requests the third block of
				// 10.
				values.put("limit_startPage", pagefood);
				values.put("limit_maxCount", 10);
				String reqResult = httpNetRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=food", values);
				return reqResult;
			}

			@Override
			public void showData(FoodDefault t) {
				hideDialog();
				// Only a missing bean or data shows the failure toast; an empty picture list is
				// ignored silently and keeps the previous pagination.
				if (t == null || t.getData() == null) {
					Toast.makeText(getActivity(), "列表加载失败", Toast.LENGTH_SHORT).show();
				}else{
					if (t.getData().getPicture().size() > 0) {
						pictures = t.getData().getPicture();
						changfoodpage=t.getData().getPagination();
						// On page 1 the old rows are dropped and the adapter reattached; later
						// pages hand their pictures to setData without clearing.
						if (pagefood == 1) {
							adapter.clearData();
							listView.setAdapter(adapter);
						}
						adapter.setData(pictures);
					}
				}
				
			}
		}, FoodDefault.class);
	}

	/**
	 * 列表点击事件
	 */
	private void getFoodDetailsdata(final int position) {
		showWaiting();
		OptData<FoodDetailsBean> optdata = new OptData<FoodDetailsBean>(getActivity());
		optdata.readData(new QueryData<FoodDetailsBean>() {

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				// The tapped Picture and its status go into fields because showData needs both
				// once the response arrives; a second tap before the first response returns
				// overwrites them.
				p = (Picture) adapter.getItem(position);
				values.put("input_id", p.getF_id());
				values.put("input_status", p.getStatus());
				status = p.getStatus();
				String reqResult = httpNetRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=foodInfo", values);
				return reqResult;

			}

			@Override
			public void showData(FoodDetailsBean t) {
				hideDialog();
				if (t == null || t.getData() == null || t.getData().getFoodinfo() == null) {
				}else{
					// Statuses 1 and 2 open FoodDetails, 3 opens StatusDetails_three, and any
					// other status or a missing foodinfo opens nothing; the extra key carrying the
					// details data differs between the two screens.
					if (status == 1 || status == 2) {
						Intent intent = new Intent(getActivity(), FoodDetails.class);
						intent.putExtra("foodact", t.getData());
						intent.putExtra("foodstatus", String.valueOf(status));
						intent.putExtra("title", p.getTitle());
						intent.putExtra("image", p.getImagepath());
						startActivity(intent);
					}
					if (status == 3) {
						Intent intent = new Intent(getActivity(), StatusDetails_three.class);
						intent.putExtra("status3", t.getData());
						intent.putExtra("foodstatus", String.valueOf(status));
						intent.putExtra("title", p.getTitle());
						intent.putExtra("image", p.getImagepath());
						startActivity(intent);
					}
				}
				
			}

		}, FoodDetailsBean.class);

	}
	
	private void getFoodDetailsdatatop(final int position) {
		showWaiting();
		OptData<FoodDetailsBean> optdata = new OptData<FoodDetailsBean>(getActivity());
		optdata.readData(new QueryData<FoodDetailsBean>() {

			// Per-request copy of the banner item's status, unlike the list path, which uses the
			// static field.
			private int bannerStatus;

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_id", itemNean.get(position).getFood_id());
				values.put("input_status", itemNean.get(position).getFood_status());
				bannerStatus = itemNean.get(position).getFood_status();
				String reqResult = httpNetRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=foodInfo", values);
				return reqResult;

			}

			@Override
			public void showData(FoodDetailsBean t) {
				hideDialog();
				if (t == null || t.getData() == null || t.getData().getFoodinfo() == null) {
				}else{
					// Same routing by status as the list path: 1 or 2 to FoodDetails, 3 to
					// StatusDetails_three.
					if (bannerStatus == 1 || bannerStatus == 2) {
						Intent intent = new Intent(getActivity(), FoodDetails.class);
						intent.putExtra("foodact", t.getData());
						intent.putExtra("foodstatus", String.valueOf(bannerStatus));
						intent.putExtra("title", itemNean.get(position).getTitle());
						// Banner entries supply the image through getImage, whereas list rows use
						// getImagepath.
						intent.putExtra("image", itemNean.get(position).getImage());
						startActivity(intent);
					}
					if (bannerStatus == 3) {
						System.out.println("食物····"+bannerStatus);
						Intent intent = new Intent(getActivity(), StatusDetails_three.class);
						intent.putExtra("status3", t.getData());
						intent.putExtra("foodstatus", String.valueOf(bannerStatus));
						intent.putExtra("title", itemNean.get(position).getTitle());
						intent.putExtra("image", itemNean.get(position).getImage());
						startActivity(intent);
					}
				}
				
			}

		}, FoodDetailsBean.class);

	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Pull-down resets to page 1 so the next list response clears the adapter, and also
		// reloads the banner; the refresh indicator is finished right after the requests are
		// started rather than when they return.
		pagefood=1;
		 getDefaultdata();
		 setdatatop();
	 abPullToRefreshView.onHeaderRefreshFinish();

	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// The next page is fetched only while pagefood is below the page count, e.g. at page 2 of
		// 3 it moves to 3, while at 3 of 3 it shows the last-page toast; with no pagination yet
		// nothing is requested.
		if (changfoodpage!=null) {
			if (pagefood<changfoodpage.getPageCount()) {
				pagefood++;
				getDefaultdata();
				setdatatop();
			}else {
				ShowUtil.showToast(getActivity(), "已经是最后一页");
			}
		}
	 // The footer is finished in every branch, including when no request was made.
	 abPullToRefreshView.onFooterLoadFinish();
		
	}

}
