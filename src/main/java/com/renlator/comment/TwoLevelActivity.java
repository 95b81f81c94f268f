/*
 * Shows one top-level comment (author, time, text, images and an optional linked item) and lists
 * the replies under it. initView reads the comment, a type string and related beans from the
 * intent extras, then fills the header views. onResume calls getTwoLevelComment, which queries the
 * server in the background and passes the reply list to setCommentList, which binds it through a
 * TwoLevelAdapter. The type string is shared by the query, the adapter and the click handlers. The
 * handlers also use it to pick which detail screen the link area opens.
 */
package com.renlator.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.base.BaseActivity;
import com.ab.bitmap.AbImageDownloader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.CircleImageView.CircleImageView;
import com.renlator.Url.Url;
import com.renlator.discuss.newsend.NewSendData_bbs;
import com.renlator.inyanan.R;
import com.renlator.local.food.FoodDetails;
import com.renlator.local.food.bean.detailsbean.FoodDetailDataBean;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.hot.HotContentActivity;
import com.renlator.local.hot.hotfragment.LocalTalkActivity;
import com.renlator.local.hot.hotfragment.Utils.GridViewAdapter;
import com.renlator.local.hot.hotfragment.Utils.HotsDetaiBean;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsBean;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.local.travel.TravelDetails;
import com.renlator.local.travel.bean.details.TravelDetailDataBean;
import com.renlator.mine.log.LoginActivity;
import com.renlator.publiceditText.MyTextViewEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class TwoLevelActivity extends BaseActivity {
	private Context mContext;
	private MyTextViewEx one_pin_content;
	private ImageView back;
	private GridView one_gridView;
	private TextView one_tv_user;
	private CircleImageView one_headimage;
	private TextView one_tv_time;

	/**
	 * Created by initPopuptWindow; each of its closing handlers first restores the white content
	 * background and then dismisses it.
	 */
	private PopupWindow mPopupWindow;
	private ListView two_listview;
	private ImageView commentDetailIcon;
	private PublicPageComments mPublicPageComments;
	private TwoLevelAdapter mTwoLevelAdapter;
	/**
	 * Comment category from the commentstatus extra. It is sent as input_type in the reply query
	 * and passed to the adapter. The link handler compares it with travel, newpoint and food to
	 * choose the screen to open.
	 */
	private String type;
	private LinearLayout one_linear_link;
	private ImageView one_im_picture;
	private TextView one_tv_link;
	/**
	 * Detail beans for the linked item; the link click forwards only the one that matches type, so
	 * the others may stay null.
	 */
	private HotsDetaiBean list_hotsdebig;
	/**
	 * Title and image path of the linked item; the link row is shown only when both are non-null
	 * and non-empty.
	 */
	private String title;
	private String image;
	private FoodDetailDataBean fall;
	private TravelDetailDataBean tb;
	private NewSendData_bbs mNewSendData_bbs;
	private AbImageDownloader imageDownloader = null;

	@Override
	protected int getLayoutId() {
		return R.layout.two_level_comment;
	}

	@Override
	protected void initView() {
		// Listeners use this as the context for intents and for the stored user id lookup.
		mContext = this;

		final Intent intent = getIntent();
		// Views are bound only when an intent exists; with no extras the comment and bean fields
		// stay null.
		if (intent != null) {
			if (intent.getExtras() != null) {
				mPublicPageComments = (PublicPageComments) getIntent()
						.getSerializableExtra("PublicPageComments");
				type = getIntent().getStringExtra("commentstatus");

				title = getIntent().getStringExtra("title");
				image = getIntent().getStringExtra("image");

				list_hotsdebig = (HotsDetaiBean) getIntent().getExtras()
						.getSerializable("list_hotsdebig");
				fall = (FoodDetailDataBean) getIntent().getExtras()
						.getSerializable("fall");
				tb = (TravelDetailDataBean) getIntent().getExtras()
						.getSerializable("tb");
				mNewSendData_bbs = (NewSendData_bbs) getIntent().getExtras()
						.getSerializable("mNewSendData_bbs");
			}
			one_linear_link = (LinearLayout) findViewById(R.id.one_linear_link);
			back = (ImageView) findViewById(R.id.back);

			one_headimage = (CircleImageView) findViewById(R.id.one_headimage);
			one_tv_user = (TextView) findViewById(R.id.one_tv_user);
			one_tv_time = (TextView) findViewById(R.id.one_tv_time);
			one_pin_content = (MyTextViewEx) findViewById(R.id.one_pin_content);
			one_gridView = (GridView) findViewById(R.id.one_gridView);
			two_listview = (ListView) findViewById(R.id.two_listview);
			commentDetailIcon = (ImageView) findViewById(R.id.comment_detail_icon);
			one_im_picture = (ImageView) findViewById(R.id.one_im_picture);
			one_tv_link = (TextView) findViewById(R.id.one_tv_link);

			imageDownloader = new AbImageDownloader(context);

			// Both values are needed for the preview: a title with an empty image hides the whole
			// link row.
			if (title != null && !"".equals(title) && image != null
					&& !"".equals(image)) {
				one_linear_link.setVisibility(View.VISIBLE);
				// Image paths from the server are relative and are appended to the fixed server
				// base path; the avatar below is built the same way.
				imageDownloader.display(one_im_picture,
						"http://203.0.113.10/inyanans/" + image);
				one_tv_link.setText(title);
			} else {
				one_linear_link.setVisibility(View.GONE);
			}
			imageDownloader.display(one_headimage,
					"http://203.0.113.10/inyanans/" + mPublicPageComments.getM_avatar());
			one_tv_user.setText(mPublicPageComments.getM_nickname());
			// The comment date is passed to getStrTime as epoch milliseconds.
			one_tv_time.setText(getStrTime(mPublicPageComments.getDate()));
			one_pin_content.setText(mPublicPageComments.getContent());

			// After the plain text is set, My_img hands the same text to insertGif, which runs in
			// onPostExecute on the UI thread.
			if (mPublicPageComments.getContent() != null) {
				new My_img(one_pin_content)
						.execute(mPublicPageComments.getContent());
			}
			// The img value holds semicolon-separated paths: "a.jpg;b.jpg" splits into one array
			// of two entries, which becomes the single element of tempList.
			String iconImage = mPublicPageComments.getImg();
			if (iconImage != null && !"".equals(iconImage)) {
				one_gridView.setVisibility(View.VISIBLE);
				ArrayList<String[]> tempList = new ArrayList<String[]>();
				String temp[] = iconImage.split(";");
				tempList.add(temp);
				GridViewAdapter gridViewAdapter = new GridViewAdapter(context,
						tempList);
				one_gridView.setAdapter(gridViewAdapter);
			} else {
				one_gridView.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * Runs after initView on first show and again on every return to the foreground, so the reply
	 * list is fetched anew each time.
	 */
	@Override

	protected void onResume() {
		super.onResume();
		getTwoLevelComment(mPublicPageComments);

	}

	/**
	 * Shows a waiting dialog, then OptData calls callData to send the request and parses the
	 * response into HotsDetailsBean before calling showData.
	 */
	private void getTwoLevelComment(
			final PublicPageComments mPublicPageComments) {
		showWaiting1();
		new OptData<HotsDetailsBean>(this).readData(
				new QueryData<HotsDetailsBean>() {

					public String callData() {
						HashMap<String, Object> values = new HashMap<String, Object>();
						HttpNetRequest ht = new HttpNetRequest();
						// Asks for the first page of at most 10 replies for this comment id and
						// type; no later page is requested here.
						values.put("input_commentid",
								mPublicPageComments.getId());
						values.put("input_type", type);
						values.put("limit_startPage", 1);
						values.put("limit_maxCount", 10);

						return ht.connect(Url.hotcommet, values);
					}

					public void showData(HotsDetailsBean t) {
						// The dialog is hidden before any checks, so it closes whatever the
						// outcome.
						hideDialog();
						// The no-comments toast appears only when the bean or its data is null;
						// data with a null comment list leaves the list unchanged without a
						// message.
						if (t != null && t.getData() != null) {
							if (t.getData().getComments() != null) {
								ArrayList<PublicPageComments> hotCommentList = t
										.getData().getComments();
								setCommentList(hotCommentList);
							}
						} else {
							Toast.makeText(context, "暂无评论", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}, HotsDetailsBean.class);
	}

	/**
	 * A null or empty list keeps any adapter already set; otherwise each load replaces it with a
	 * new adapter.
	 */
	private void setCommentList(ArrayList<PublicPageComments> hotCommentList) {
		if (hotCommentList != null && !hotCommentList.isEmpty()) {

			mTwoLevelAdapter = new TwoLevelAdapter(context, hotCommentList,
					type);
			two_listview.setAdapter(mTwoLevelAdapter);
			mTwoLevelAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Formats epoch milliseconds in the device's default time zone as year-month-day hour:minute
	 * with a trailing space. A new formatter per call keeps SimpleDateFormat, which is not
	 * thread-safe, from being shared.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getStrTime(long cc_time) {
		String re_StrTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
		re_StrTime = sdf.format(cc_time);
		return re_StrTime;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 链接图片
		one_linear_link.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each known type opens its own detail screen with its matching bean. Any other
				// type opens nothing, and this screen finishes in every case.
				if ("travel".equals(type)) {
					Intent intent = new Intent(TwoLevelActivity.this,
							TravelDetails.class);
					intent.putExtra("title", title);
					intent.putExtra("image", image);
					intent.putExtra("travel", tb);
					startActivity(intent);
				} else if ("newpoint".equals(type)) {
					Intent intent = new Intent(TwoLevelActivity.this,
							HotContentActivity.class);
					intent.putExtra("title", title);
					intent.putExtra("image", image);
					intent.putExtra("hotsde", list_hotsdebig);
					startActivity(intent);

				} else if ("food".equals(type)) {
					Intent intent = new Intent(TwoLevelActivity.this,
							FoodDetails.class);
					intent.putExtra("title", title);
					intent.putExtra("image", image);
					intent.putExtra("foodact", fall);
					startActivity(intent);
				}
				finish();
			}
		});
		commentDetailIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A stored user id of 0 sends the user to LoginActivity with a log-in prompt
				// instead of to the reply screen.
				if (Prefrences.getUserId(mContext) == 0) {
					ShowUtil.showToast(mContext.getApplicationContext(), "请先登录");
					Intent intent = new Intent(mContext, LoginActivity.class);
					mContext.startActivity(intent);
				} else {
					Intent intent = new Intent(mContext,
							LocalTalkActivity.class);
					// The reply screen gets this comment and the same type the query used.
					intent.putExtra("comment", mPublicPageComments);
					intent.putExtra("commentstatus", type);
					mContext.startActivity(intent);
				}
			}
		});

		one_pin_content.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				event.getAction();
				// Touches on the content are forwarded to the activity's onTouchEvent, and its
				// result decides whether the touch is consumed.
				return onTouchEvent(event);

			}
		});

	}

	/**
	 * Inflates comment_item_popup into a full-screen, focusable popup and shows it centered.
	 * Tapping the backdrop or copy only restores the content background and dismisses the popup.
	 */
	private void initPopuptWindow() {

		View convertView = LayoutInflater.from(mContext).inflate(
				R.layout.comment_item_popup, null);
		mPopupWindow = new PopupWindow(convertView, android.app.ActionBar.LayoutParams.MATCH_PARENT,
				android.app.ActionBar.LayoutParams.MATCH_PARENT, true);

		RelativeLayout relative_popup = (RelativeLayout) convertView
				.findViewById(R.id.relative_popup);

		RelativeLayout relative_collect = (RelativeLayout) convertView
				.findViewById(R.id.relative_collect);
		RelativeLayout relative_report = (RelativeLayout) convertView
				.findViewById(R.id.relative_report);
		RelativeLayout relative_copy = (RelativeLayout) convertView
				.findViewById(R.id.relative_copy);
		// 点击屏幕  content背景为白色
				relative_popup.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						one_pin_content.setBackgroundColor(Color.WHITE);
						mPopupWindow.dismiss();
					}
				});
		relative_copy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				one_pin_content.setBackgroundColor(Color.WHITE);
				mPopupWindow.dismiss();
			}
		});
		relative_collect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		relative_report.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Report uses the same login check but sends a fixed status label in place of
				// type. It dismisses the popup only on the logged-in path.
				if (Prefrences.getUserId(mContext) == 0) {
					ShowUtil.showToast(mContext.getApplicationContext(), "请先登录");
					Intent intent = new Intent(mContext, LoginActivity.class);
					mContext.startActivity(intent);
				} else {
					Intent intent = new Intent(mContext,
							LocalTalkActivity.class);
					intent.putExtra("comment", mPublicPageComments);
					intent.putExtra("commentstatus", "评论");
					mContext.startActivity(intent);
					one_pin_content.setBackgroundColor(Color.WHITE);
					mPopupWindow.dismiss();
				}
			}
		});

		// The popup is anchored to its own inflated view, centered with no offset.
		mPopupWindow.showAtLocation(convertView, Gravity.CENTER,
				0, 0);
	}

	/**
	 * doInBackground returns its first argument unchanged, so execute must be given at least one
	 * string; the real work happens in onPostExecute on the UI thread.
	 */
	public class My_img extends AsyncTask<String, String, String> {
		MyTextViewEx one_pin_content;

		public My_img() {
		}

		public My_img(MyTextViewEx tvContent) {
			this.one_pin_content = tvContent;
		}

		@Override
		protected String doInBackground(String... params) {


			return params[0];
		}

		@Override
		protected void onPostExecute(String result) {

			one_pin_content.insertGif(result);
			super.onPostExecute(result);
		}
	}
}
