/*
 * Shows a pull-to-refresh list of comments for one item of one of several kinds (hot topic,
 * recruitment, matchmaking, travel, food, second-hand, house, activity), chosen by which intent id
 * extra is positive. initView reads the ids and builds the adapter. onResume, pull-down and
 * pull-up then call the loader for every positive id. Each loader posts the id, the page and the
 * page size to its own business endpoint through OptData/QueryData and stores the parsed
 * pagination. It then feeds the comments into the one shared adapter. All loaders share the page
 * field and the adapter, so the list and the page counter belong to whichever kinds are active.
 */
package com.renlator.local.hot;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.base.BaseActivity;
import com.ab.bean.Pagination;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.renlator.inyanan.R;
import com.renlator.local.food.bean.detailsbean.FoodDetailsBean;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.home.PublicPagePagination;
import com.renlator.local.home.bean.housedefaultall.SelectHouseAll;
import com.renlator.local.home.bean.invitehouse.InviteHouseAllBean;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsBean;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsTailksAdapter;
import com.renlator.local.hot.hotfragment.Utils.MarriageDetailsBean;
import com.renlator.local.hot.hotfragment.Utils.PaginationBean;
import com.renlator.local.travel.bean.details.TravelDetailsAll;
import com.renlator.local.used.bean.history.HistoryDetailsAllBean;
import com.renlator.seatch.bean.ActivityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements both pull listeners itself, so the header and footer gestures come back to
 * onHeaderRefresh and onFooterLoad here.
 */
public class activityLocalDisscussDetails extends BaseActivity implements
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	private AbPullToRefreshView refreshView;
	private ImageView backdiss;
	private ListView disshotListView;
	/**
	 * The ids default to 0 when the extra is absent, and only values above 0 start a loader. page
	 * starts at 1 and is sent as limit_startPage.
	 */
	private int ipString, traip, homeid, statusString, page = 1;
	/**
	 * Page size, sent as limit_maxCount on every request, so each page asks for 10 comments.
	 */
	private int maxcountnum = 10;
	private String trastatus;
	/**
	 * The single adapter used by every loader, whichever kind of item is shown.
	 */
	private HotsDetailsTailksAdapter<PublicPageComments> hotsDetailsTailksAdapter;
	/**
	 * Each kind keeps the last pagination from its own response, which is null until a response
	 * passes its null checks. onFooterLoad reads these to decide whether another page exists.
	 */
	private PaginationBean marriagePagination;
	private PublicPagePagination travelPagination, housePagination,
			invitePagination, foodPagination;
	com.renlator.local.hot.hotfragment.Utils.Pagination hotsPagination;
	private ArrayList<PublicPageComments> hotCommentsBeans;

	private int xqid, zpid, activiid, esid, foodip;
	private String foodstatuString;
	private ArrayList<PublicPageComments> foodComments;
	private ArrayList<PublicPageComments> foodComment;
	private PublicPagePagination usedPagination;
	private Pagination activityPagination;

	@Override
	protected void initView() {
		// getIntExtra falls back to 0 for a missing extra, which leaves the matching loader
		// switched off.
		zpid = getIntent().getIntExtra("zhaopinid", 0);
		traip = getIntent().getIntExtra("traip", 0);
		// getStringExtra returns null for a missing extra, and the value is put into the request
		// map as is.
		trastatus = getIntent().getStringExtra("trastatus");
		homeid = getIntent().getIntExtra("homeid", 0);
		foodip = getIntent().getIntExtra("foodip", 0);
		foodstatuString = getIntent().getStringExtra("foodstatus");

		refreshView = (AbPullToRefreshView) findViewById(R.id.mAbrefresh);
		// Both gestures are enabled and routed to this activity's callbacks.
		refreshView.setPullRefreshEnable(true);
		refreshView.setLoadMoreEnable(true);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);

		// 二手
		esid = getIntent().getIntExtra("esid", 0);

		// 相亲id
		xqid = getIntent().getIntExtra("xqid", 0);
		// 热点id
		ipString = this.getIntent().getIntExtra("ip", 0);
		// 活动
		activiid = getIntent().getIntExtra("actid", 0);
		// 状态
		statusString = this.getIntent().getIntExtra("status", 0);
		backdiss = (ImageView) findViewById(R.id.backdisscuss);
		disshotListView = (ListView) findViewById(R.id.listview);
		// The hotcont extra is handed to the adapter at construction and may be null if the extra
		// is missing.
		String typesString = getIntent().getStringExtra("hotcont");
		hotsDetailsTailksAdapter = new HotsDetailsTailksAdapter<PublicPageComments>(
				this, typesString);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mydiscuss;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting page to 1 before loading makes each resume restart from the first page, and
		// showData then clears the list instead of adding to it.
		if (ipString > 0) {
			page = 1;
			setdatasddz();
		}
		if (zpid > 0) {
			page = 1;
			getdata();
		}
		if (xqid > 0) {
			page = 1;
			setdatasxq();
		}
		if (traip > 0) {
			page = 1;
			settraveldetailscommentrefall();
		}
		if (foodip > 0) {
			page = 1;
			setFoodCommentRefall();
		}
		if (esid > 0) {
			page = 1;
			getdataused(esid);
		}
		if (homeid > 0) {
			page = 1;
			gethouseDetails();
		}
		if (activiid > 0) {
			page = 1;
			getActivitysdata();
		}

	}
	/**
	 * 活动
	 */
	public void getActivitysdata() {
		// The waiting dialog shown here is dismissed by hideDialog in showData.
		showWaiting1();
		OptData<ActivityBean> mactivityBean = new OptData<ActivityBean>(this);

		// readData pairs callData, which returns the raw response text, with showData, which
		// receives that text parsed into the class passed as the last argument.
		mactivityBean.readData(new QueryData<ActivityBean>() {

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_id", activiid);

				// page is read when callData runs, so an increment in onFooterLoad is picked up.
				// For example, page 2 sends limit_startPage=2 and limit_maxCount=10.
				values.put("limit_startPage", page);
				values.put("limit_maxCount", maxcountnum);
				String results = httpNetRequest
						.connect(
								"http://203.0.113.10/api/opt.do?ctrl_business=activityInfo",
								values);
				return results;
			}

			@Override
			public void showData(ActivityBean t) {
				hideDialog();
				// Unlike most loaders, this check also needs a marriage object and at least one
				// comment. A response with an empty comment list leaves the pagination and the
				// rows as they were.
				if (t != null
						&& (t.getData() != null && t.getData().getMarriage() != null)
						&& (t.getData().getComments() != null && t.getData()
								.getComments().size() > 0)) {
					activityPagination=t.getData().getPagination();
					// On page 1 the old rows are dropped and the adapter is set again. Later pages
					// skip the clear and pass only that page's comments to setData.
					if (page == 1) {
						hotsDetailsTailksAdapter.clearData();
						disshotListView.setAdapter(hotsDetailsTailksAdapter);
					}
					hotsDetailsTailksAdapter.setData(t.getData().getComments());
				}
			}

		}, ActivityBean.class);

	}

	/**
	 * 美食
	 */
	private void setFoodCommentRefall() {
		showWaiting1();
		OptData<FoodDetailsBean> setFoodDitAllNewdata = new OptData<FoodDetailsBean>(
				this);

		setFoodDitAllNewdata.readData(
				new QueryData<FoodDetailsBean>() {

					@Override
					public void showData(FoodDetailsBean t) {
						hideDialog();

						if (t != null
								&& (t.getData() != null && t.getData()
										.getComments() != null)) {
							// The pagination is stored before the rows are set, so the next footer
							// load compares page against this response's page count.
							foodPagination = t.getData().getPagination();
							if (page == 1) {
								hotsDetailsTailksAdapter.clearData();
								disshotListView.setAdapter(hotsDetailsTailksAdapter);
							}
							hotsDetailsTailksAdapter.setData(t.getData()
									.getComments());
						}

					}

					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();

						Map<String, Object> values = new HashMap<String, Object>();
						values.put("input_id", foodip);
						// Food requests also carry the foodstatus string extra as input_status.
						values.put("input_status", foodstatuString);

						values.put("limit_startPage", page);
						values.put("limit_maxCount", maxcountnum);
						String result = httpNetRequest
								.connect(
										"http://203.0.113.10/api/opt.do?ctrl_business=foodInfo",
										values);

						return result;
					}
				}, FoodDetailsBean.class);
	}

	/**
	 * 房屋
	 */
	private void gethouseDetails() {
		showWaiting1();
		OptData<SelectHouseAll> houseinfoAddpic = new OptData<SelectHouseAll>(
				this);

		houseinfoAddpic.readData(
				new QueryData<SelectHouseAll>() {

					@Override
					public void showData(SelectHouseAll t) {
						hideDialog();
						if (t != null
								&& (t.getData() != null && t.getData()
										.getComments() != null)) {
							// The pagination is saved even when the comment list is empty, because
							// only a non-null list is required here.
							housePagination = t.getData().getPagination();

							if (page == 1) {
								hotsDetailsTailksAdapter.clearData();
								disshotListView.setAdapter(hotsDetailsTailksAdapter);
							}
							hotsDetailsTailksAdapter.setData(t.getData()
									.getComments());

						}

					}

					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						Map<String, Object> values = new HashMap<String, Object>();

						// The house request carries no status field, only the paging values and
						// the id.
						values.put("limit_startPage", page);
						values.put("limit_maxCount", maxcountnum);
						values.put("input_id", homeid);
						String results = httpNetRequest
								.connect(
										"http://203.0.113.10/api/opt.do?ctrl_business=houseInfoAddpic",
										values);
						return results;
					}
				}, SelectHouseAll.class);

	}

	/**
	 * 旅游
	 */
	protected void settraveldetailscommentrefall() {
		showWaiting1();
		OptData<TravelDetailsAll> optComments = new OptData<TravelDetailsAll>(
				this);

		optComments.readData(
				new QueryData<TravelDetailsAll>() {

					@Override
					public void showData(TravelDetailsAll t) {
						hideDialog();

						if (t != null
								&& (t.getData() != null && t.getData()
										.getComments() != null)) {
							travelPagination = t.getData().getPagination();
							if (page == 1) {
								hotsDetailsTailksAdapter.clearData();
								disshotListView.setAdapter(hotsDetailsTailksAdapter);
							}
							hotsDetailsTailksAdapter.setData(t.getData()
									.getComments());
						}

					}

					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();

						// This request carries the id and status along with limit_startPage and
						// limit_maxCount.
						Map<String, Object> values = new HashMap<String, Object>();
						values.put("input_id", traip);
						// trastatus comes from the trastatus extra and can be null.
						values.put("input_status", trastatus);

						values.put("limit_startPage", page);
						values.put("limit_maxCount", maxcountnum);
						String results = httpNetRequest
								.connect(
										"http://203.0.113.10/api/opt.do?ctrl_business=travelInfo",
										values);

						return results;
					}
				}, TravelDetailsAll.class);
	}

	/**
	 * 二手
	 * 
	 * @param nums
	 */
	private void getdataused(final int nums) {
		showWaiting1();
		OptData<HistoryDetailsAllBean> optHistoryDetailsComment = new OptData<HistoryDetailsAllBean>(
				this);

		optHistoryDetailsComment
				.readData(
						new QueryData<HistoryDetailsAllBean>() {

							@Override
							public void showData(HistoryDetailsAllBean t) {
								hideDialog();

								if (t != null
										&& (t.getData() != null && t.getData()
												.getComments() != null)) {
									// This is stored under usedPagination, which onFooterLoad
									// checks for the esid branch.
									usedPagination = t.getData()
											.getPagination();
									if (page == 1) {
										hotsDetailsTailksAdapter.clearData();
										disshotListView.setAdapter(hotsDetailsTailksAdapter);
									}
									hotsDetailsTailksAdapter.setData(t
											.getData().getComments());
								}
							}

							@Override
							public String callData() {
								HttpNetRequest httpNetRequest = new HttpNetRequest();
								Map<String, Object> values = new HashMap<String, Object>();
								values.put("input_id", nums);

								values.put("limit_startPage", page);

								values.put("limit_maxCount", maxcountnum);
								String results = httpNetRequest
										.connect(
												"http://203.0.113.10/api/opt.do?ctrl_business=secondHandInfo",
												values);
								return results;
							}
						}, HistoryDetailsAllBean.class);
	}

	/**
	 * 相亲
	 */
	private void setdatasxq() {
		showWaiting1();
		OptData<MarriageDetailsBean> optMarriageDetailsComments = new OptData<MarriageDetailsBean>(
				this);

		optMarriageDetailsComments.readData(
				new QueryData<MarriageDetailsBean>() {

					@Override
					public String callData() {
						// The map is built with a fresh HttpNetRequest per call, as in the other
						// loaders.
						HashMap<String, Object> valuess = new HashMap<String, Object>();
						valuess.put("input_id", xqid);
						valuess.put("limit_startPage", page);
						valuess.put("limit_maxCount", maxcountnum);

						String results = new HttpNetRequest()
								.connect(
										"http://203.0.113.10/api/opt.do?ctrl_business=marriayInformation",
										valuess);

						return results;
					}

					@Override
					public void showData(MarriageDetailsBean t) {
						hideDialog();
						// This check needs a marriage object as well as a non-null comment list,
						// but an empty list still passes and clears page 1.
						if (t != null
								&& (t.getData() != null && t.getData()
										.getMarriage() != null)
								&& (t.getData().getComments() != null))

						{
							marriagePagination = t.getData().getPagination();
							if (page == 1) {
								hotsDetailsTailksAdapter.clearData();
								disshotListView.setAdapter(hotsDetailsTailksAdapter);
							}
							hotsDetailsTailksAdapter.setData(t.getData()
									.getComments());

						}
					}
				}, MarriageDetailsBean.class);
	}

	/**
	 * 招聘
	 */
	private void getdata() {
		showWaiting1();
		OptData<InviteHouseAllBean> optfreshAllNews = new OptData<InviteHouseAllBean>(
				this);

		optfreshAllNews.readData(
				new QueryData<InviteHouseAllBean>() {

					@Override
					public void showData(InviteHouseAllBean t) {
						hideDialog();

						if (t != null
								&& (t.getData() != null && t.getData()
										.getComments() != null)) {
							// The recruitment response fills invitePagination, which the zpid
							// branch of onFooterLoad reads.
							invitePagination = t.getData().getPagination();
							if (page == 1) {
								hotsDetailsTailksAdapter.clearData();
								disshotListView.setAdapter(hotsDetailsTailksAdapter);
							}
							hotsDetailsTailksAdapter.setData(t.getData()
									.getComments());
						}

					}

					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();

						Map<String, Object> values = new HashMap<String, Object>();
						values.put("input_id", zpid);
						values.put("limit_startPage", page);
						values.put("limit_maxCount", maxcountnum);

						String result = httpNetRequest
								.connect(
										"http://203.0.113.10/api/opt.do?ctrl_business=recruitGoInfo",
										values);

						return result;
					}
				}, InviteHouseAllBean.class);
	}

	/**
	 * 热点
	 */
	private void setdatasddz() {
		showWaiting1();
		OptData<HotsDetailsBean> optHotsDetailsComments = new OptData<HotsDetailsBean>(
				this);

		optHotsDetailsComments.readData(
				new QueryData<HotsDetailsBean>() {

					@Override
					public String callData() {
						HashMap<String, Object> values = new HashMap<String, Object>();
						HttpNetRequest ht = new HttpNetRequest();
						values.put("input_id", ipString);
						// The status here is the int extra status, which defaults to 0, not a
						// string as in the travel and food requests.
						values.put("input_status", statusString);
						values.put("limit_startPage", page);
						values.put("limit_maxCount", maxcountnum);

						String results = ht
								.connect(
										"http://203.0.113.10/api/opt.do?ctrl_business=newPointInfo",
										values);

						return results;
					}

					@Override
					public void showData(HotsDetailsBean t) {
						hideDialog();

						if (t != null
								&& (t.getData() != null && t.getData()
										.getComments() != null)) {
							// The latest page's comments are also kept in hotCommentsBeans before
							// being passed to the adapter.
							hotCommentsBeans = t.getData().getComments();
							hotsPagination = t.getData().getPagination();
							if (page == 1) {
								hotsDetailsTailksAdapter.clearData();
								disshotListView.setAdapter(hotsDetailsTailksAdapter);
							}
							hotsDetailsTailksAdapter.setData(hotCommentsBeans);
						}

					}

				}, HotsDetailsBean.class);
	}

	@Override
	protected void setListener() {
		// Tapping the back image closes the activity with finish.
		backdiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				finish();
			}
		});
	}

	@Override
	protected void initData() {
		// foodComments is used in preference to foodComment, and nothing is set when both are
		// null, so the list fills only from the loaders.
		if (foodComments != null) {
			hotsDetailsTailksAdapter.setData(foodComments);
			disshotListView.setAdapter(hotsDetailsTailksAdapter);
		} else if (foodComment != null) {
			hotsDetailsTailksAdapter.setData(foodComment);
			disshotListView.setAdapter(hotsDetailsTailksAdapter);
		}
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// a missing pagination (nothing loaded yet) is treated as the last page
		if (ipString > 0) {
			// Another page is requested only while page is below the stored page count. With
			// pageCount 3, pulls from page 1 and page 2 load pages 2 and 3, and a pull at page 3
			// shows the last-page toast.
			if (hotsPagination != null && page < hotsPagination.getPageCount()) {
				// page is raised before the loader runs because callData reads the field to choose
				// which page to request.
				page++;
				setdatasddz();
			} else {
				ShowUtil.showToast(activityLocalDisscussDetails.this, "已经是最后一页");
			}
		}
		if (zpid > 0) {
			// Every branch from here on tests the same shared page field that an earlier branch
			// may have just raised.
			if (invitePagination != null && page < invitePagination.getPageCount()) {
				page++;
				getdata();
			} else {
				ShowUtil.showToast(activityLocalDisscussDetails.this, "已经是最后一页");
			}
		}
		if (xqid > 0) {
			if (marriagePagination != null && page < marriagePagination.getPageCount()) {
				page++;
				setdatasxq();
			} else {
				ShowUtil.showToast(activityLocalDisscussDetails.this, "已经是最后一页");
			}
		}
		if (traip > 0) {
			if (travelPagination != null && page < travelPagination.getPageCount()) {
				page++;
				settraveldetailscommentrefall();
			} else {
				ShowUtil.showToast(activityLocalDisscussDetails.this, "已经是最后一页");
			}
		}
		if (foodip > 0) {
			// The food branch follows the same rule, comparing page with foodPagination's page
			// count.
			if (foodPagination != null && page < foodPagination.getPageCount()) {
				page++;
				setFoodCommentRefall();
			} else {
				ShowUtil.showToast(activityLocalDisscussDetails.this, "已经是最后一页");
			}
		}
		if (esid > 0) {
			if (usedPagination != null && page < usedPagination.getPageCount()) {
				page++;
				getdataused(esid);
			} else {
				ShowUtil.showToast(activityLocalDisscussDetails.this, "已经是最后一页");
			}
		}
		if (homeid > 0) {
			// The house branch reads housePagination, which gethouseDetails stores from each
			// response.
			if (housePagination != null && page <housePagination.getPageCount()) {
				page++;
				gethouseDetails();
			} else {
				ShowUtil.showToast(activityLocalDisscussDetails.this, "已经是最后一页");
			}
		}
		if (activiid > 0) {
			// activityPagination is set only when a response has comments, so an empty first
			// response keeps this branch on the last-page toast.
			if (activityPagination != null && page < activityPagination.getPageCount()) {
				page++;
				getActivitysdata();
			} else {
				ShowUtil.showToast(activityLocalDisscussDetails.this, "已经是最后一页");
			}
		}

		// 加载完后调用该方法
		refreshView.onFooterLoadFinish();

	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// page is reset once before any loader runs, so every active kind requests page 1 and its
		// showData clears the list.
		page = 1;
		if (ipString > 0) {
			setdatasddz();
		}
		if (zpid > 0) {
			getdata();
		}
		if (xqid > 0) {
			setdatasxq();
		}
		if (traip > 0) {
			settraveldetailscommentrefall();
		}
		if (foodip > 0) {
			setFoodCommentRefall();
		}
		if (esid > 0) {
			getdataused(esid);
		}
		if (homeid > 0) {
			gethouseDetails();
		}
		if (activiid > 0) {
			getActivitysdata();
		}
		// 下拉刷新调用该方法
		refreshView.onHeaderRefreshFinish();
	}
}
