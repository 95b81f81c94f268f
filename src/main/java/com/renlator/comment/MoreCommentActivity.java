/*
 * Shows a paged list of comments for one item whose id and kind arrive as intent extras, fetching
 * ten at a time from the server. getCommentList sends the current pageCount, and setCommentList
 * either replaces the adapter's rows (page 1) or appends them, choosing the setter by inputType
 * and passing the title, image and the detail bean that matches that kind. HotsCommentAdapter
 * binds each comment row and opens TwoLevelActivity with the same kind-specific extras when a row
 * is tapped. It also sends a like to a per-kind URL through PublicSupportClass. The activity and
 * adapter share inputType, so the kind strings compared here decide which bean is forwarded and
 * which like URL is used.
 */
package com.renlator.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.base.BaseActivity;
import com.ab.bitmap.AbImageDownloader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Url;
import com.renlator.comment.XListView.IXListViewListener;
import com.renlator.discuss.newsend.NewSendData_bbs;
import com.renlator.inyanan.R;
import com.renlator.local.food.bean.detailsbean.FoodDetailDataBean;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.hot.hotfragment.Utils.HotsDetaiBean;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsBean;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.publicsupport.SupportAllBean;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.local.travel.bean.details.TravelDetailDataBean;
import com.renlator.mine.log.LoginActivity;
import com.renlator.publiceditText.MyTextViewEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评论列表Activity
 * */
public class MoreCommentActivity extends BaseActivity implements
		IXListViewListener {

	/**
	 * Pull-to-refresh list; this activity is its listener, so scrolling to the end calls
	 * onLoadMore.
	 */
	private XListView mListView;
	private HotsCommentAdapter mHotsCommentAdapter;
	private TextView emptyTxt;
	/**
	 * Item id sent as input_dynamicid with every comment request.
	 */
	private String inputCid;
	/**
	 * Kind string such as "travel", "food", "newpoint" or "bbs"; it picks the adapter setter, the
	 * extras forwarded on tap and the like URL.
	 */
	private String inputType;
	/**
	 * One-based number of the next page to request; it goes up by one only after a response that
	 * carries a comment list.
	 */
	private int pageCount = 1;
	private ImageView back;
	private String title;
	private String image;
	/**
	 * Detail beans, one per kind; only the one matching inputType is handed to the adapter, the
	 * others stay as they came from the intent, possibly null.
	 */
	private HotsDetaiBean list_hotsdebig;
	private TravelDetailDataBean tb;
	private FoodDetailDataBean fall;
	private Activity context;
	private NewSendData_bbs mNewSendData_bbs;

	/**
	 * Reads the launch extras and wires the list to the adapter; the adapter's kind is fixed here
	 * from inputType, so extras must be present before it is built.
	 */
	@Override
	protected void initView() {
		context = this;
		back = (ImageView) findViewById(R.id.back);
		mListView = (XListView) findViewById(R.id.comment_listview);
		emptyTxt = (TextView) findViewById(R.id.empty_txt);
		emptyTxt.setVisibility(View.GONE);
		Intent in = getIntent();
		if (in != null) {
			// Without extras every input field stays null, yet the adapter and listeners are still
			// set up, with a null kind.
			if (in.getExtras() != null) {
				inputCid = getIntent().getStringExtra("input_dynamicid");
				inputType = getIntent().getStringExtra("input_type");
				list_hotsdebig = (HotsDetaiBean) getIntent()
						.getSerializableExtra("list_hotsdebig");
				tb = (TravelDetailDataBean) getIntent().getSerializableExtra(
						"tb");
				fall = (FoodDetailDataBean) getIntent().getSerializableExtra(
						"food");
				title = getIntent().getStringExtra("title");
				image = getIntent().getStringExtra("image");
				mNewSendData_bbs = (NewSendData_bbs) getIntent()
						.getSerializableExtra("mNewSendData_bbs");
			}
			// Built with inputType, so a later change to inputType does not reach the adapter.
			mHotsCommentAdapter = new HotsCommentAdapter(this, inputType);
			mListView.setAdapter(mHotsCommentAdapter);

			mListView.setXListViewListener(this);
			mListView.setPullRefreshEnable(true);
			mListView.setPullLoadEnable(true);
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.comment_list;
	}

	@Override
	protected void setListener() {
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	@Override
	protected void initData() {

	}

	/**
	 * Each resume requests the page pageCount currently points at, so the first resume loads page
	 * 1.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getCommentList();
	}

	/**
	 * Queues one page request: callData builds and sends the request, and showData receives the
	 * parsed HotsDetailsBean and hands its comments to setCommentList.
	 */
	private void getCommentList() {

		// The waiting dialog is dismissed in showData, which also ends the load-more indicator.
		showWaiting1();
		OptData<HotsDetailsBean> opt = new OptData<HotsDetailsBean>(this);
		opt.readData(new QueryData<HotsDetailsBean>() {

			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest ht = new HttpNetRequest();
				values.put("input_dynamicid", inputCid);
				values.put("input_type", inputType);
				// The server is asked for pageCount as the start page and 10 rows; setCommentList
				// uses the same 10 to decide whether more pages may exist.
				values.put("limit_startPage", pageCount);
				values.put("limit_maxCount", 10);
				values.put("input_userid", Prefrences.getUserId(context));
				return ht.connect(Url.hotcommet, values);
			}

			@Override
			public void showData(HotsDetailsBean t) {

				hideDialog();
				mListView.stopLoadMore();
				// A missing body or data block gets only a toast; pageCount is left as is, so the
				// same page is asked for on the next load.
				if (t == null || t.getData() == null) {
					Toast.makeText(context, "暂无评论", Toast.LENGTH_SHORT).show();
					return;
				}
				// A null comment list changes nothing on screen and does not advance the page.
				if (t.getData().getComments() != null) {
					ArrayList<PublicPageComments> hotCommentList = t.getData()
							.getComments();
					// The page number is passed before the increment, so setCommentList sees 1 for
					// the first page and can tell a replace from an append.
					setCommentList(hotCommentList, pageCount);
					++pageCount;
				}
			}
		}, HotsDetailsBean.class);
	}

	/**
	 * The pageCount parameter shadows the field and holds the page these rows belong to. Example:
	 * page 1 with 7 comments shows the list, replaces the adapter rows and turns off load-more
	 * because 7 < 10; page 1 with none hides the list and shows the empty text; page 2 with none
	 * keeps the list visible and turns off load-more.
	 */
	private void setCommentList(
			ArrayList<PublicPageComments> hotCommentList, int pageCount) {

		// Both views are hidden first so exactly one of them is made visible by the branch below.
		mListView.setVisibility(View.GONE);
		emptyTxt.setVisibility(View.GONE);
		if (pageCount == 1) {
			if (hotCommentList == null || hotCommentList.isEmpty()) {
				emptyTxt.setVisibility(View.VISIBLE);
			} else {
				mListView.setVisibility(View.VISIBLE);
			}
		} else {
			mListView.setVisibility(View.VISIBLE);
		}
		if (hotCommentList != null && !hotCommentList.isEmpty()) {
			// Page 1 replaces the adapter rows, so a reload from page 1 does not duplicate
			// comments.
			if (pageCount == 1) {
				if ("travel".equals(inputType)) {
					mHotsCommentAdapter.setDataTList(hotCommentList, title,
							image, tb);
				} else if ("food".equals(inputType)) {
					mHotsCommentAdapter.setDataFList(hotCommentList, title,
							image, fall);
				} else if ("newpoint".equals(inputType)) {
					mHotsCommentAdapter.setDataList(hotCommentList, title,
							image, list_hotsdebig);
				} else if ("bbs".equals(inputType)) {
					mHotsCommentAdapter.setDataBList(hotCommentList, title,
							image, mNewSendData_bbs);
				} else {
					mHotsCommentAdapter.setData(hotCommentList);
				}
			} else {
				// Later pages append; the append setters also overwrite the adapter's title, image
				// and bean with the same values.
				if ("travel".equals(inputType)) {
					mHotsCommentAdapter.addDataTList(hotCommentList, title,
							image, tb);
				} else if ("food".equals(inputType)) {
					mHotsCommentAdapter.addDataFList(hotCommentList, title,
							image, fall);
				} else if ("newpoint".equals(inputType)) {
					mHotsCommentAdapter.addDataList(hotCommentList, title,
							image, list_hotsdebig);
				} else if ("bbs".equals(inputType)) {
					mHotsCommentAdapter.addDataBList(hotCommentList, title,
							image, mNewSendData_bbs);
				} else {
					mHotsCommentAdapter.addData(hotCommentList);
				}
			}
			// A page shorter than the requested 10 is taken as the last one, so load-more is
			// switched off.
			if (hotCommentList.size() < 10) {
				mListView.setPullLoadEnable(false);
			} else {
				mListView.setPullLoadEnable(true);
			}
		} else {
			mListView.setPullLoadEnable(false);
		}
	}

	@Override
	public void onRefresh() {
		mListView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		getCommentList();

	}

	private void getSupportNumber(final String url, int support,
			final TextView praiseComment, final int id, int userId,
			String type, final ImageView like_unselectss) {
		if (userId == 0) {
			ShowUtil.showToast(context, "请先登录");
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
		} else {
			OptData<SupportAllBean> opt = new OptData<SupportAllBean>(context);
			opt.readData(new QueryData<SupportAllBean>() {

				@Override
				public void showData(SupportAllBean t) {
					if (t != null && t.getData() != null) {
						if (t.getData().getResult() >= 0) {
							praiseComment.setText((Integer.parseInt(""
									+ praiseComment.getText()) + 1) + "");
							like_unselectss
									.setImageResource(R.drawable.like_selected);
							ShowUtil.showToast(context, "点赞成功");
							mHotsCommentAdapter.notifyDataSetChanged();
						} else {
							ShowUtil.showToast(context, "已点赞");
						}
					}
				}

				@Override
				public String callData() {
					HttpNetRequest httpNetRequest = new HttpNetRequest(context);
					HashMap<String, Object> values = new HashMap<String, Object>();
					values.put("input_commentid", id);
					values.put("input_userid", Prefrences.getUserId(context));
					return httpNetRequest.connect(url, values);
				}
			}, SupportAllBean.class);
		}
	}

	/**
	 * Binds comment rows and builds their click handlers; the kind given at construction decides
	 * which detail bean is forwarded and which like URL is used.
	 */
	class HotsCommentAdapter extends BaseAdapter implements OnClickListener {

		private LayoutInflater inflater;
		/**
		 * Never null: created empty in the constructor and only cleared or extended by the set and
		 * add methods.
		 */
		private ArrayList<PublicPageComments> comments;
		private Activity mActivity;
		private AbImageDownloader imageDownloader = null;
		private String type;
		private String title;
		private String image;
		private HotsDetaiBean list_hotsdebig;
		private TravelDetailDataBean tb;
		private FoodDetailDataBean fall;
		private boolean click = false;
		private NewSendData_bbs mNewSendData_bbs;

		/**
		 * Only the activity and kind are set here; title, image and the detail bean stay null
		 * until one of the set or add methods fills them in.
		 */
		public HotsCommentAdapter(Activity activity, String type) {
			this.mActivity = activity;
			this.type = type;
			this.comments = new ArrayList<PublicPageComments>();
		}

		/**
		 * Replaces all rows with a "newpoint" page and stores the bean forwarded when a row is
		 * tapped.
		 */
		public void setDataList(ArrayList<PublicPageComments> hotCommentList,
				String title, String image, HotsDetaiBean list_hotsdebig) {
			comments.clear();
			comments.addAll(hotCommentList);
			this.title = title;
			this.image = image;
			this.list_hotsdebig = list_hotsdebig;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return comments == null ? 0 : comments.size();

		}

		@Override
		public Object getItem(int position) {

			// Positions come from the list view and stay within getCount, so no range check is
			// done here.
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		/**
		 * Reuses row views through ViewHolder: a new row is inflated and its child views looked up
		 * once, then the holder is kept in the view's tag.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				inflater = (LayoutInflater) mActivity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.hot_comment_item, null);
				viewHolder.relativeComment = (RelativeLayout) convertView
						.findViewById(R.id.relative_comment);
				viewHolder.commentHeadimage = (ImageView) convertView
						.findViewById(R.id.headimage);
				viewHolder.linearPraise = (LinearLayout) convertView
						.findViewById(R.id.linear_praise);
				viewHolder.linearComment = (LinearLayout) convertView
						.findViewById(R.id.linear_comment);
				viewHolder.commentName = (TextView) convertView
						.findViewById(R.id.tv_user);
				viewHolder.commentTime = (TextView) convertView
						.findViewById(R.id.tv_time);
				viewHolder.commentContent = (MyTextViewEx) convertView
						.findViewById(R.id.pin_content);
				viewHolder.childComment = (TextView) convertView
						.findViewById(R.id.child_comment);
				viewHolder.like_unselectss = (ImageView) convertView
						.findViewById(R.id.like_unselectss);
				viewHolder.floorComment = (TextView) convertView
						.findViewById(R.id.floor_comment);
				viewHolder.praiseComment = (TextView) convertView
						.findViewById(R.id.praise_comment);
				viewHolder.gridView = (GridView) convertView
						.findViewById(R.id.gridView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Every handler below captures this comment object, so a click acts on the comment
			// that was bound to the row at that time.
			final PublicPageComments mPublicPageComments = comments
					.get(position);
			if (mPublicPageComments != null) {
				if (!"".equals(mPublicPageComments)) {
					// A new downloader is made for each bind; the avatar path from the comment is
					// appended to a fixed server prefix.
					imageDownloader = new AbImageDownloader(mActivity);
					imageDownloader.display(viewHolder.commentHeadimage,
							"http://203.0.113.10/inyanans/"+mPublicPageComments.getM_avatar());
					viewHolder.commentName.setText(mPublicPageComments
							.getM_nickname());
					// Comment dates are formatted by getStrTime, which reads them as epoch
					// milliseconds.
					viewHolder.commentTime.setText(getStrTime(mPublicPageComments
							.getDate()));
					viewHolder.commentContent.setText(mPublicPageComments
							.getContent());
					viewHolder.praiseComment.setText(mPublicPageComments
							.getSupport() + "");
					viewHolder.childComment.setText(mPublicPageComments
							.getChildnum() + "");
					if (mPublicPageComments.getIssupport() == 1) {
						viewHolder.like_unselectss
								.setImageResource(R.drawable.like_selected);
					} else {
						viewHolder.like_unselectss
								.setImageResource(R.drawable.like_unselected);
					}
					// The plain text is set first and then passed through My_img, so emoticon
					// images are inserted once the task returns on the UI thread.
					if (mPublicPageComments.getContent() != null) {
						new My_img(viewHolder.commentContent).execute(
								mPublicPageComments.getContent());
					}

					// Floor label is the one-based position: the first row shows "1楼", the tenth
					// "10楼".
					viewHolder.floorComment.setText((position + 1) + "楼");

					// A null or empty image field hides the grid; otherwise the
					// semicolon-separated names are split into one array, for example
					// "a.jpg;b.jpg" gives one entry holding two names, and that one-entry list
					// feeds TwoGridViewAdapter.
					String img = mPublicPageComments.getImg();
					if (img == null || "".equals(img)) {
						viewHolder.gridView.setVisibility(View.GONE);
					} else {
						viewHolder.gridView.setVisibility(View.VISIBLE);
						ArrayList<String[]> tempList = new ArrayList<String[]>();
						String[] temp = img.split(";");
						tempList.add(temp);
						TwoGridViewAdapter gridViewAdapter = new TwoGridViewAdapter(
								mActivity, tempList);
						viewHolder.gridView.setAdapter(gridViewAdapter);
					}
					// Tapping the reply count opens the reply thread with the comment, the kind as
					// commentstatus, title, image and the bean for the kind; the row tap below
					// sends the same extras.
					viewHolder.linearComment
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent = new Intent(mActivity,
											TwoLevelActivity.class);
									Bundle bundle = new Bundle();
									bundle.putSerializable(
											"PublicPageComments",
											mPublicPageComments);
									if ("travel".equals(type)) {
										bundle.putSerializable("tb", tb);
									} else if ("newpoint".equals(type)) {
										bundle.putSerializable("list_hotsdebig",
												list_hotsdebig);
									} else if ("food".equals(type)) {
										bundle.putSerializable("fall", fall);
									} else if ("bbs".equals(type)) {
										bundle.putSerializable("mNewSendData_bbs", mNewSendData_bbs);
									}
									bundle.putString("commentstatus", type);
									bundle.putString("title", title);
									bundle.putString("image", image);
									intent.putExtras(bundle);
									mActivity.startActivity(intent);

								}
							});
					viewHolder.relativeComment
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent = new Intent(mActivity,
											TwoLevelActivity.class);
									Bundle bundle = new Bundle();
									bundle.putSerializable(
											"PublicPageComments",
											mPublicPageComments);
									if ("travel".equals(type)) {
										bundle.putSerializable("tb", tb);
									} else if ("newpoint".equals(type)) {
										bundle.putSerializable("list_hotsdebig",
												list_hotsdebig);
									} else if ("food".equals(type)) {
										bundle.putSerializable("fall", fall);
									} else if ("bbs".equals(type)) {
										bundle.putSerializable("mNewSendData_bbs", mNewSendData_bbs);
									}
									bundle.putString("commentstatus", type);
									bundle.putString("title", title);
									bundle.putString("image", image);
									intent.putExtras(bundle);
									mActivity.startActivity(intent);

								}
							});
					// A final copy of the holder so the like handler can update this row's count
					// and icon.
					final ViewHolder holder = viewHolder;
					viewHolder.linearPraise
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// A like that succeeds is kept in the comment too, so a
									// redrawn row shows it.
									PublicSupportClass p = new PublicSupportClass(
											mActivity) {
										@Override
										protected void liked() {
											mPublicPageComments.setSupport(mPublicPageComments.getSupport() + 1);
											mPublicPageComments.setIssupport(1);
										}
									};
									// Each known kind uses its own like URL; a kind not listed
									// here sends no request, though the list is still refreshed.
									if (type.equals("newpoint")) {
										p.getSupportNumber(
												Url.Url_HotComment_Support,
												mPublicPageComments
														.getSupport(),
												holder.praiseComment,
												mPublicPageComments.getId(),
												Prefrences
														.getUserId(mActivity),
												"newpoint",
												holder.like_unselectss);
									} else if (type.equals("zhaopin")) {
										p.getSupportNumber(
												Url.Url_RecuirtCommet_Support,
												mPublicPageComments
														.getSupport(),
												holder.praiseComment,
												mPublicPageComments.getId(),
												Prefrences
														.getUserId(mActivity),
												"zhaopin",
												holder.like_unselectss);

									} else if (type.equals("xiangqin")) {
										p.getSupportNumber(
												Url.Url_MarriageComment_Support,
												mPublicPageComments
														.getSupport(),
												holder.praiseComment,
												mPublicPageComments.getId(),
												Prefrences
														.getUserId(mActivity),
												"xiangqin",
												holder.like_unselectss);

									} else if (type.equals("home")) {
										p.getSupportNumber(
												Url.Url_HouseComment_Support,
												mPublicPageComments
														.getSupport(),
												holder.praiseComment,
												mPublicPageComments.getId(),
												Prefrences
														.getUserId(mActivity),
												"home",
												holder.like_unselectss);

									} else if (type.equals("secound")) {
										p.getSupportNumber(
												Url.Url_SendComment_Support,
												mPublicPageComments
														.getSupport(),
												holder.praiseComment,
												mPublicPageComments.getId(),
												Prefrences
														.getUserId(mActivity),
												"secound",
												holder.like_unselectss);

									} else if (type.equals("travel")) {
										p.getSupportNumber(
												Url.Url_TravelComment_Support,
												mPublicPageComments
														.getSupport(),
												holder.praiseComment,
												mPublicPageComments.getId(),
												Prefrences
														.getUserId(mActivity),
												"travel",
												holder.like_unselectss);

									} else if (type.equals("food")) {
										p.getSupportNumber(
												Url.Url_FoodComment_Support,
												mPublicPageComments
														.getSupport(),
												holder.praiseComment,
												mPublicPageComments.getId(),
												Prefrences
														.getUserId(mActivity),
												"food",
												holder.like_unselectss);

									} else if (type.equals("activitys")) {
										p.getSupportNumber(
												Url.Url_HuoDong_CommentSupport,
												mPublicPageComments
														.getSupport(),
												holder.praiseComment,
												mPublicPageComments.getId(),
												Prefrences
														.getUserId(mActivity),
												"activitys",
												holder.like_unselectss);

									} else if (type.equals("bbs")) {
										p.getSupportNumber(
												Url.Url_Tieizi_Support,
												mPublicPageComments.getSupport(),
												holder.praiseComment,
												mPublicPageComments.getId(),
												Prefrences.getUserId(mActivity),
												"bbs",
												holder.like_unselectss);

									}
									// Rebinds the rows from the comment objects, which liked()
									// updates after a successful like.
									notifyDataSetChanged();
								}
							});

				}
			}
			return convertView;
		}

		/**
		 * Formats a millisecond timestamp as year-month-day hour:minute in the device's default
		 * time zone, with a trailing space.
		 */
		@SuppressLint("SimpleDateFormat")
		public String getStrTime(long cc_time) {
			String re_StrTime = null;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
			re_StrTime = sdf.format(cc_time);
			return re_StrTime;
		}

		/**
		 * Appends a "newpoint" page and refreshes the stored title, image and bean.
		 */
		public void addDataList(ArrayList<PublicPageComments> hotCommentList,
				String title, String image, HotsDetaiBean list_hotsdebig) {
			comments.addAll(hotCommentList);
			this.title = title;
			this.image = image;
			this.list_hotsdebig = list_hotsdebig;
			notifyDataSetChanged();
		}

		@Override
		public void onClick(View v) {

		}

		/**
		 * Replaces all rows with a "travel" page and stores the travel bean forwarded on tap.
		 */
		public void setDataTList(ArrayList<PublicPageComments> hotCommentList,
				String title, String image, TravelDetailDataBean tb) {
			comments.clear();
			comments.addAll(hotCommentList);
			this.title = title;
			this.image = image;
			this.tb = tb;
			notifyDataSetChanged();
		}

		/**
		 * Replaces all rows with a "food" page; the bean is forwarded under the key "fall".
		 */
		public void setDataFList(ArrayList<PublicPageComments> hotCommentList,
				String title, String image, FoodDetailDataBean fall) {
			comments.clear();
			comments.addAll(hotCommentList);
			this.title = title;
			this.image = image;
			this.fall = fall;
			notifyDataSetChanged();
		}

		/**
		 * Replaces rows for kinds with no detail bean; title, image and beans keep whatever they
		 * held before.
		 */
		public void setData(ArrayList<PublicPageComments> hotCommentList) {
			comments.clear();
			comments.addAll(hotCommentList);
			notifyDataSetChanged();

		}

		/**
		 * Child views of one row, looked up once per inflated view.
		 */
		class ViewHolder {
			public ImageView commentHeadimage;
			public TextView commentName;
			public MyTextViewEx commentContent;
			public TextView commentTime;
			public LinearLayout linearGridview;
			public TextView childComment;
			public ImageView like_unselectss;
			public LinearLayout linearComment;
			public LinearLayout linearPraise;
			public TextView floorComment;
			public TextView praiseComment;
			public GridView gridView;
			public RelativeLayout relativeComment;
		}

		/**
		 * Does no work in the background and hands the comment text straight back, so insertGif
		 * runs after the current bind on the UI thread.
		 */
		public class My_img extends AsyncTask<String, String, String> {
			MyTextViewEx commentContent;

			public My_img() {

			}

			/**
			 * The text view the result is written into; the no-argument constructor leaves it
			 * null.
			 */
			public My_img(MyTextViewEx tvContent) {

				commentContent = tvContent;
			}

			@Override
			protected String doInBackground(String... params) {
				return params[0];
			}

			@Override
			protected void onPostExecute(String result) {
				commentContent.insertGif(result);
				super.onPostExecute(result);
			}
		}

		/**
		 * Appends a "travel" page and refreshes the stored title, image and bean.
		 */
		public void addDataTList(ArrayList<PublicPageComments> hotCommentList,
				String title, String image, TravelDetailDataBean tb) {
			comments.addAll(hotCommentList);
			this.title = title;
			this.image = image;
			this.tb = tb;
			notifyDataSetChanged();
		}

		/**
		 * Appends a "food" page and refreshes the stored title, image and bean.
		 */
		public void addDataFList(ArrayList<PublicPageComments> hotCommentList,
				String title, String image, FoodDetailDataBean fall) {
			comments.addAll(hotCommentList);
			this.title = title;
			this.image = image;
			this.fall = fall;
			notifyDataSetChanged();
		}

		/**
		 * Appends rows for kinds with no detail bean, leaving title, image and beans as they were.
		 */
		public void addData(ArrayList<PublicPageComments> hotCommentList) {
			comments.addAll(hotCommentList);
			notifyDataSetChanged();

		}

		/**
		 * Replaces all rows with a "bbs" page and stores the post bean forwarded on tap.
		 */
		public void setDataBList(ArrayList<PublicPageComments> hotCommentList,
				String title, String image, NewSendData_bbs mNewSendData_bbs) {
			comments.clear();
			comments.addAll(hotCommentList);
			this.title = title;
			this.image = image;
			this.mNewSendData_bbs = mNewSendData_bbs;
			notifyDataSetChanged();
		}

		/**
		 * Appends a "bbs" page and refreshes the stored title, image and post bean.
		 */
		public void addDataBList(ArrayList<PublicPageComments> hotCommentList,
				String title, String image, NewSendData_bbs mNewSendData_bbs) {
			comments.addAll(hotCommentList);
			this.title = title;
			this.image = image;
			this.mNewSendData_bbs = mNewSendData_bbs;
			notifyDataSetChanged();
		}
	}
}
