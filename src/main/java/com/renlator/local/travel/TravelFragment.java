/*
 * Travel tab fragment: a pull-to-refresh list of travel entries loaded ten per page, shown beneath
 * a banner of featured entries that plays through its slides. Every request follows the same
 * pattern: showWaiting, then an OptData reads a QueryData, whose callData sends parameters to the
 * server and whose showData receives the parsed bean and calls hideDialog. Tapping a list row or a
 * banner slide requests travelInfo for that entry. It then opens TravelDetails for status 1 or 2,
 * or TravelStatusDetails_three for status 3. The page field is shared by onResume, the header and
 * footer pulls and getWaitData, and changetravel holds the pagination that stops paging.
 */
package com.renlator.local.travel;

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
import com.renlator.local.home.PublicPagePagination;
import com.renlator.local.hot.hotfragment.Utils.SetHight;
import com.renlator.local.hot.hotfragment.Utils.Tan;
import com.renlator.local.hot.hotfragment.Utils.Tean;
import com.renlator.local.hot.hotfragment.Utils.TrvelBean;
import com.renlator.local.travel.adapter.TravelShowAdapter;
import com.renlator.local.travel.bean.TravelDefault;
import com.renlator.local.travel.bean.TravelPicture;
import com.renlator.local.travel.bean.details.TravelDetailsAll;
import com.renlator.mine.bean.TestViewData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TravelFragment extends AbFragment implements
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	/**
	 * 1-based page number sent as limit_startPage. It is reset to 1 on resume and on header
	 * refresh, and only onFooterLoad raises it.
	 */
	private int page = 1;
	private AbPullToRefreshView abPullToRefreshView = null;
	private ListView listView;
	private ArrayList<TestViewData> date2;
	private TravelShowAdapter<TravelPicture> adapter;
	/**
	 * Row tapped most recently; it is set inside callData and read later in showData for the image
	 * and title extras.
	 */
	private TravelPicture tp;
	private AbSlidingPlayView mAbSlidingPlayView;
	public LayoutInflater mInflater;
	private AbImageDownloader imageDownloader = null;
	private ArrayList<Tan> itemNans;
	/**
	 * Pagination from the latest non-empty list response; its page count bounds footer loading.
	 */
	private PublicPagePagination changetravel;
	/**
	 * Banner entries from the last travelScroll response; getTravelDetailsDatatop indexes into
	 * this list by slide position.
	 */
	private ArrayList<Tean> itemNean;
	/**
	 * Status of the last tapped list row. Because it is static, all instances of this fragment
	 * share it.
	 */
	public static int status = 0;
	private ScrollView scrollView;
	/**
	 * Picture list from the latest non-empty response, which is passed to the adapter.
	 */
	private ArrayList<TravelPicture> travles;

	/**
	 * Inflates fragment_hots and routes the pull-to-refresh callbacks to this fragment. It hooks
	 * banner taps and row taps to the two detail requests, and shows the content view when
	 * AbFragment calls onLoad.
	 */
	@Override
	public View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_hots, null);
		imageDownloader = new AbImageDownloader(getActivity());
		date2 = new ArrayList<TestViewData>();
		listView = (ListView) view.findViewById(R.id.food_ov_listview);
		adapter = new TravelShowAdapter<TravelPicture>(getActivity());
		abPullToRefreshView = (AbPullToRefreshView) view
				.findViewById(R.id.travelss_abrefreshview);
		// With both header refresh and footer load enabled, both onHeaderRefresh and onFooterLoad
		// below can fire.
		abPullToRefreshView.setLoadMoreEnable(true);
		abPullToRefreshView.setPullRefreshEnable(true);
		abPullToRefreshView.setOnFooterLoadListener(this);
		abPullToRefreshView.setOnHeaderRefreshListener(this);
		scrollView = (ScrollView) view.findViewById(R.id.ScrollView);

		mInflater = LayoutInflater.from(getActivity());
		mAbSlidingPlayView = (AbSlidingPlayView) view
				.findViewById(R.id.mAbSlidingPlayView);
		mAbSlidingPlayView.setParentScrollView(scrollView);
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		mAbSlidingPlayView.setNavHorizontalGravity(Gravity.RIGHT);
		SetHight.layout(mAbSlidingPlayView, getActivity());
		mAbSlidingPlayView
				.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {
					@Override
					public void onClick(int position) {
						getTravelDetailsDatatop(position);
					}
				});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2,
					long arg3) {
				// The three title TextViews of the tapped row are greyed to rgb(102, 102, 102)
				// before the details request goes out.
				TextView texts = (TextView) view
						.findViewById(R.id.food_middle_title);
				texts.setTextColor(Color.rgb(102, 102, 102));

				TextView texts_t = (TextView) view
						.findViewById(R.id.tv_food_middle_title);
				texts_t.setTextColor(Color.rgb(102, 102, 102));

				TextView tv_s = (TextView) view
						.findViewById(R.id.tv_bottom_middle_cat);
				tv_s.setTextColor(Color.rgb(102, 102, 102));

				// arg2 is the tapped row position, which getTravelDetailsData uses to look up the
				// adapter item.
				getTravelDetailsData(arg2);
			}
		});

		setAbFragmentOnLoadListener(new AbFragment.AbFragmentOnLoadListener() {
			@Override
			public void onLoad() {
				showContentView();
			}

		});
		return view;
	}

	/**
	 * Stops the banner's playback while the fragment is hidden and restarts it when the fragment
	 * is shown again.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			mAbSlidingPlayView.stopPlay();
		} else {
			mAbSlidingPlayView.startPlay();
		}
	}

	/**
	 * Loads the banner by fetching travelScroll and rebuilding the slides from getRecruitscroll,
	 * then restarting playback. A null response, payload or list leaves the current slides
	 * untouched.
	 */
	private void setdatatop() {
		showWaiting();
		OptData<TrvelBean> optData = new OptData<TrvelBean>(getActivity());
		QueryData<TrvelBean> queryData = new QueryData<TrvelBean>() {
			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest hr = new HttpNetRequest();
				values.put("", "");
				String url = "http://203.0.113.10/inyanans/opt.do?ctrl_business=travelScroll";
				return hr.connect(url, values);

			}

			@Override
			public void showData(TrvelBean t) {
				hideDialog();
				if (t != null && t.getData() != null
						&& t.getData().getRecruitscroll() != null) {
					itemNean = t.getData().getRecruitscroll();
					if (itemNean != null) {
						// Old slides are cleared before the new ones are added, so repeated loads
						// do not stack duplicate slides.
						mAbSlidingPlayView.clearData();
						int i = itemNean.size();
						if (i > 0) {
							for (int j = 0; j < i; j++) {
								Tean friends = itemNean.get(j);
								catchData(friends);
							}
						}
					}

					// Runs even for an empty list, in which case clearData has already removed
					// every slide.
					mAbSlidingPlayView.startPlay();
				}

			}
		};
		optData.readData(queryData, TrvelBean.class);
	}

	/**
	 * Opens the details screen for a list row. callData reads the row from the adapter and sends
	 * its id and status, storing the status in the static status field and the row in tp for
	 * showData. Status 1 or 2 opens TravelDetails and status 3 opens TravelStatusDetails_three.
	 * Any other status, or a response without travelinfo, opens nothing.
	 */
	public void getTravelDetailsData(final int position) {

		showWaiting();
		OptData<TravelDetailsAll> optData = new OptData<TravelDetailsAll>(
				getActivity());
		QueryData<TravelDetailsAll> queryData = new QueryData<TravelDetailsAll>() {

			@Override
			public String callData() {

				HttpNetRequest httpNetRequest = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				tp = (TravelPicture) adapter.getItem(position);
				values.put("input_id", tp.getT_id());
				values.put("input_status", tp.getStatus());
				status = tp.getStatus();
				String url = "http://203.0.113.10/inyanans/opt.do?ctrl_business=travelInfo";

				return httpNetRequest.connect(url, values);
			}

			@Override
			public void showData(TravelDetailsAll t) {
				hideDialog();
				if (t != null && t.getData() != null
						&& t.getData().getTravelinfo() != null) {
					if (status == 1 || status == 2) {
						Intent intent = new Intent(getActivity(),
								TravelDetails.class);
						intent.putExtra("travel", t.getData());
						// The status is passed as a String extra, so status 2 becomes "2".
						intent.putExtra("status", String.valueOf(status));
						intent.putExtra("image", tp.getImagepath());
						intent.putExtra("title", tp.getTitle());
						startActivity(intent);
					}
					if (status == 3) {
						Intent intent = new Intent(getActivity(),
								TravelStatusDetails_three.class);
						intent.putExtra("status3", t.getData());
						intent.putExtra("status", String.valueOf(status));
						intent.putExtra("image", tp.getImagepath());
						intent.putExtra("title", tp.getTitle());
						startActivity(intent);
					}
				}
			}
		};
		optData.readData(queryData, TravelDetailsAll.class);
	}

	/**
	 * Banner counterpart of getTravelDetailsData. The entry comes from itemNean at the slide
	 * position, and its status is kept in this query's own bannerStatus field rather than in the
	 * static field. The image and title extras also come from the banner entry.
	 */
	public void getTravelDetailsDatatop(final int position) {

		showWaiting();
		OptData<TravelDetailsAll> optData = new OptData<TravelDetailsAll>(
				getActivity());
		QueryData<TravelDetailsAll> queryData = new QueryData<TravelDetailsAll>() {
			// Per-request status, written in callData and read in showData of the same query
			// object.
			private int bannerStatus;

			@Override
			public String callData() {

				HttpNetRequest httpNetRequest = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_id", itemNean.get(position).getTravel_id());
				values.put("input_status", itemNean.get(position)
						.getTravel_status());
				bannerStatus = itemNean.get(position).getTravel_status();
				String url = "http://203.0.113.10/inyanans/opt.do?ctrl_business=travelInfo";

				return httpNetRequest.connect(url, values);
			}

			@Override
			public void showData(TravelDetailsAll t) {
				hideDialog();
				if (t != null && t.getData() != null
						&& t.getData().getTravelinfo() != null) {
					if (bannerStatus == 1 || bannerStatus == 2) {
						Intent intent = new Intent(getActivity(),
								TravelDetails.class);
						intent.putExtra("travel", t.getData());
						intent.putExtra("status", String.valueOf(bannerStatus));
						intent.putExtra("image", itemNean.get(position)
								.getImage());
						intent.putExtra("title", itemNean.get(position)
								.getTitle());
						startActivity(intent);
					}
					if (bannerStatus == 3) {
						Intent intent = new Intent(getActivity(),
								TravelStatusDetails_three.class);
						intent.putExtra("status3", t.getData());
						intent.putExtra("status", String.valueOf(bannerStatus));
						intent.putExtra("image", itemNean.get(position)
								.getImage());
						intent.putExtra("title", itemNean.get(position)
								.getTitle());
						startActivity(intent);
					}
				}
			}
		};
		optData.readData(queryData, TravelDetailsAll.class);
	}

	/**
	 * Builds one banner slide from play_view_item. The entry's image path is appended to the
	 * server base address and downloaded into the slide's image, and the entry's title is set on
	 * its text view.
	 */
	public void catchData(Tean item) {

		View mPlayView2 = mInflater.inflate(R.layout.play_view_item, null);
		ImageView mPlayImage2 = (ImageView) mPlayView2
				.findViewById(R.id.mPlayImage);
		TextView mPlayText2 = (TextView) mPlayView2
				.findViewById(R.id.mPlayText);
		String image_url = "http://203.0.113.10/inyanans/"
				+ item.getImage();
		imageDownloader.display(mPlayImage2, image_url);
		mPlayText2.setText(item.getTitle());
		mAbSlidingPlayView.addView(mPlayView2);
	}

	/**
	 * Public entry point that loads the banner.
	 */
	public void intdata() {
		setdatatop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from page 1 on each resume, so returning from details refreshes the list.
		page = 1;
		getWaitData();
	}

	/**
	 * Requests page page with at most ten entries. On page 1 the adapter is cleared and attached
	 * to the ListView; on any page, setData then receives that page's pictures.
	 */
	private void getWaitData() {
		showWaiting();
		OptData<TravelDefault> optData = new OptData<TravelDefault>(
				getActivity());
		QueryData<TravelDefault> queryData = new QueryData<TravelDefault>() {
			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				// page is read when callData runs, not when getWaitData is called.
				values.put("limit_startPage", page);
				values.put("limit_maxCount", 10);
				String url = "http://203.0.113.10/inyanans/opt.do?ctrl_business=travel";

				return httpNetRequest.connect(url, values);
			}

			@Override
			public void showData(TravelDefault t) {
				hideDialog();
				if (t != null && t.getData() != null) {
					// A missing or empty picture list shows a load-failure toast and keeps the old
					// rows.
					if (t.getData().getPicture() != null
							&& t.getData().getPicture().size() > 0) {
						travles = t.getData().getPicture();
						changetravel = t.getData().getPagination();
						// This is the only place the adapter is attached, so the ListView has no
						// adapter until a first page containing pictures arrives.
						if (page == 1) {
							adapter.clearData();
							listView.setAdapter(adapter);
						}
						adapter.setData(travles);
					} else {
						Toast.makeText(getActivity(), "列表加载失败", Toast.LENGTH_SHORT)
								.show();
					}

				}
			}
		};
		optData.readData(queryData, TravelDefault.class);
	}

	/**
	 * Loads the next page while page is below the page count. For example, page 2 of a pageCount
	 * of 3 moves to page 3, while page 3 of 3 shows the last-page toast. Each step also reloads
	 * the banner, and the footer indicator is finished at once rather than when the responses
	 * arrive.
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {

		// changetravel is null until the first list response arrives, so an earlier footer pull
		// only shows the last-page toast.
		if (changetravel != null && page < changetravel.getPageCount()) {
			page++;
			getWaitData();
			setdatatop();
		} else {
			ShowUtil.showToast(getActivity(), "已经是最后一页");
		}
		abPullToRefreshView.onFooterLoadFinish();
	}

	/**
	 * Restarts from page 1 so that the next list response clears the adapter, and reloads the
	 * banner. The refresh indicator is ended without waiting for either response.
	 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		page = 1;
		getWaitData();
		setdatatop();
		abPullToRefreshView.onHeaderRefreshFinish();
	}

}
