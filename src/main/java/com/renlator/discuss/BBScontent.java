/*
 * Shows one forum post passed in through the launching intent: author, avatar, time, title, body,
 * a swipeable pager of its pictures and the first three of its comments, which are fetched again
 * on every resume. A bottom bar lets the user write a comment, open the full comment screen, like
 * or unlike the post and share it. A top menu, toggled by the select icon, switches collecting, a
 * night background, hiding the comment list and a font-size picker. Each network call goes through
 * OptData with a QueryData whose callData builds and sends the request and whose showData updates
 * the views; a waiting dialog is shown before the call and hidden in showData. The handlers in
 * setListener, onClick and the pager classes read the view fields, info and picList that initView
 * assigns, so they rely on initView having run first.
 */
package com.renlator.discuss;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.bitmap.AbImageDownloader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.CircleImageView.CircleImageView;
import com.renlator.Url.Url;
import com.renlator.discuss.bbsinfobean.NewSendInfoDataBean;
import com.renlator.discuss.newsend.NewSendData_bbs;
import com.renlator.discuss.newsend.NewSendData_bbs_picture;
import com.renlator.discuss.publiccommentresult.PublicCommentResult;
import com.renlator.discuss.util.BBsUtil;
import com.renlator.inyanan.R;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.hot.SingleImageActivity;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.publicsupport.SupportAllBean;
import com.renlator.local.sharedprefrences.OneLinearLayoutForListView;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mine.MineFriendsLook;
import com.renlator.mine.bean.TestData;
import com.renlator.mine.log.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class BBScontent extends BaseActivity implements OnClickListener {
	/**
	 * Holds the activity itself and serves as the Context for toasts, intents and requests made
	 * from inner classes.
	 */
	private BBScontent TAG = this;
	private ViewPager viewPager;
	private ImageView imageView1, like_unselectss;
	private LinearLayout viewPagerContainer;
	/**
	 * One ImageView per picture, sized to picList in initView; the pager adapter hands these views
	 * out by position.
	 */
	private ImageView[] mImageViews;
	private RelativeLayout rl_details_talkabout_replay;
	private EditText tv_details_talk;
	private TextView tv_send, tv_user, tv_time, content, title, tv_commet, text, tvnum;
	private ImageView select, back, iv_collect, iv_fontsize, iv_night, iv_only;
	private LinearLayout talk_write, talk_share, talk_beau, down;
	private RelativeLayout topmenusx;
	private TextView tv_collect, tv_night, tv_only;
	private BBsUserInfoAdapter<PublicPageComments> adapter;
	private ArrayList<PublicPageComments> list;
	/**
	 * Toggle flags read by onClick: menusx true means the top menu is hidden and the next tap on
	 * select opens it; thread true means the comment list is visible; collect and night start
	 * false.
	 */
	private boolean collect, size, thread = true, night, menusx = true;
	private OneLinearLayoutForListView listView;
	private ArrayList<TestData> date;
	private String singleimage, comment, three;
	private NewSendData_bbs info;
	/**
	 * Used as the pager's offscreen page limit, so up to five pages on each side stay attached.
	 */
	private static int TOTAL_COUNT = 5;
	private RelativeLayout talk_num;
	private AbImageDownloader abImageDownloader;
	private ArrayList<NewSendData_bbs_picture> picList;

	/**
	 * The launching intent must carry extras holding a NewSendData_bbs under "dx"; with no extras
	 * getExtras() returns null and the lookup throws before any view is set.
	 */
	@Override
	protected void initView() {
		
		text = (TextView) findViewById(R.id.text);
		text.setText("查看详情");
		down = (LinearLayout) findViewById(R.id.down);
		down.setVisibility(View.VISIBLE);

		list = new ArrayList<PublicPageComments>();
		abImageDownloader = new AbImageDownloader(getApplicationContext());

		// 获得信息
		info = (NewSendData_bbs) getIntent().getExtras().get("dx");
		// 判断点赞是真是假
		like_unselectss = (ImageView) findViewById(R.id.like_unselectss);
		// A null picture list is replaced by an empty one, so the size() calls below and in the
		// pager adapter return 0 instead of throwing.
		picList = info.getPicture();
		if (picList == null) {
			picList = new ArrayList<NewSendData_bbs_picture>();
		}
		// singleimage starts as the first picture's path, so tapping page 0 before any swipe opens
		// that picture.
		if (picList != null && picList.size() > 0) {
			singleimage = picList.get(0).getImagepath();
		}
		// 获得他传过来的值
		three = getIntent().getStringExtra("three");
		talk_num = (RelativeLayout) findViewById(R.id.talk_num);
		talk_num.setOnClickListener(this);
		rl_details_talkabout_replay = (RelativeLayout) findViewById(R.id.rl_details_talkabout_replay);
		// The adapter gets the support URL and the "bbs" category here, but its rows are only
		// filled in getThree.
		adapter = new BBsUserInfoAdapter<PublicPageComments>(this, Url.Url_Tieizi_Support, "bbs");
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		listView = (OneLinearLayoutForListView) findViewById(R.id.cc_list);
		viewPagerContainer = (LinearLayout) findViewById(R.id.pager_layout);
		viewPager = (ViewPager) findViewById(R.id.food_vPager);
		// The array length equals the picture count, so with no pictures it is empty and the pager
		// shows no pages.
		mImageViews = new ImageView[picList.size()];
		rl_details_talkabout_replay.setOnClickListener(this);
		talk_write = (LinearLayout) findViewById(R.id.talk_discuss);
		talk_write.setOnClickListener(this);

		back = (ImageView) findViewById(R.id.back);
		tv_details_talk = (EditText) findViewById(R.id.tv_details_talk);
		tv_commet = (TextView) findViewById(R.id.bottom_discuss);
		// The count is shown as plain digits because sendComment parses this text back into an
		// integer to add one.
		tv_commet.setText(info.getB_comments() + "");
		((TextView) findViewById(R.id.tv_support)).setText(info.getB_support() + "");
		talk_beau = (LinearLayout) findViewById(R.id.talk_beau);
		talk_beau.setOnClickListener(this);
		talk_share = (LinearLayout) findViewById(R.id.talk_share);
		talk_share.setOnClickListener(this);
		tvnum = (TextView) findViewById(R.id.tv_food_imgtext);

		topmenusx = (RelativeLayout) findViewById(R.id.topmenu);
		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);
		tv_user = (TextView) findViewById(R.id.tv_user);
		tv_time = (TextView) findViewById(R.id.tv_time);
		content = (TextView) findViewById(R.id.content);
		title = (TextView) findViewById(R.id.title);
		
		if (info != null) {
			tv_user.setText(info.getM_nickname());
			tv_time.setText(getTime(info.getB_time()));
			content.setText(info.getB_content());
			abImageDownloader.display(imageView1, "http://203.0.113.10/inyanans/" + info.getM_avatar());
			title.setText(info.getB_title());
			
			if(picList != null) 
			if (picList.size() > 0) {
				// The counter starts at the first page, e.g. three pictures show "1/3";
				// onPageSelected updates it on each swipe.
				tvnum.setText("1/" + picList.size());
				for (int i = 0; i < picList.size(); i++) {
					viewPagerContainer.setVisibility(View.VISIBLE);
					ImageView view = new ImageView(this);
					mImageViews[i] = view;
					abImageDownloader = new AbImageDownloader(this);
					abImageDownloader.display(view, "http://203.0.113.10/inyanans/" + picList.get(i).getImagepath());
				}
			} else {
				viewPagerContainer.setVisibility(View.GONE);
			}
			// The pager is wired even with no pictures; its adapter then reports a count of 0.
			viewPager.setPageMargin(20);
			viewPager.setAdapter(new MyPagerAdapter());
			viewPager.setOffscreenPageLimit(TOTAL_COUNT);
			viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
			// Touches on the surrounding container are forwarded to the pager, so a swipe that
			// starts outside the pager's own bounds still moves it.
			viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return viewPager.dispatchTouchEvent(event);
				}
			});

		}

		// 判断是否显示点赞
		BBsUtil bs = new BBsUtil();
		// Passes the post id and the like icon to BBsUtil.isSupport for this post.
		bs.isSupport(TAG, info.getB_id(), like_unselectss);
		select = (ImageView) findViewById(R.id.select);
		select.setOnClickListener(this);
		iv_collect = (ImageView) findViewById(R.id.collect);
		iv_fontsize = (ImageView) findViewById(R.id.fontsize);
		iv_night = (ImageView) findViewById(R.id.night);
		iv_only = (ImageView) findViewById(R.id.only);
		tv_collect = (TextView) findViewById(R.id.tv_collect);
		tv_night = (TextView) findViewById(R.id.tv_night);
		tv_only = (TextView) findViewById(R.id.tv_only);
		View ll_collect = findViewById(R.id.ll_collect);
		ll_collect.setOnClickListener(this);
		findViewById(R.id.ll_night).setOnClickListener(this);
		findViewById(R.id.ll_thread).setOnClickListener(this);
		findViewById(R.id.ll_size).setOnClickListener(this);
		// 白天模式
		iv_only.setImageResource(R.drawable.threadstarter_selected);
		tv_only.setText("查看所有");
		iv_night.setImageResource(R.drawable.nightmode_selected);
		tv_night.setText("白天模式");
	}

	/**
	 * DateFormat.format accepts a Number as epoch milliseconds, so the long is formatted directly
	 * with the default pattern and locale.
	 */
	private String getTime(long b_time) {
		new Date(b_time);
		SimpleDateFormat formatter = new SimpleDateFormat();
		String dateString = formatter.format(b_time);

		return dateString;
	}

	// 为下面评论的list服务，成功后在onresume实现。
	private void getThree() {
		// Fetches this post's comments and shows no more than three: with five comments the list
		// is cleared and refilled with items 0 to 2, with two comments the field is pointed at the
		// server's own list. Called from onResume and after a comment is sent.
		showWaiting1();
		new OptData<NewSendInfoDataBean>(this).readData(new QueryData<NewSendInfoDataBean>() {

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				 HashMap<String, Object> values = new HashMap<String,
				 Object>();
				values.put("input_bbsid", info.getB_id());
				return httpNetRequest.connect(Url.Url_HotTieCommentSupport, values);
			}

			@Override
			public void showData(NewSendInfoDataBean t) {
				hideDialog();
				if (t != null && t.getData() != null && t.getData().getComments() != null) {
					if (t.getData().getComments().size() >= 3) {
						list.clear();
						for (int i = 0; i < 3; i++) {
							list.add(t.getData().getComments().get(i));
						}
					} else {
						list = t.getData().getComments();
					}
					// The adapter is emptied and refilled, then set on the list again so the rows
					// are rebuilt from the new data.
					adapter.clearData();
					adapter.setData(list);
					listView.setAdapter(adapter);
				}
			}

		}, NewSendInfoDataBean.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the full comment screen, so the top
		// three reflect comments written there.
		getThree();
	}

	@Override
	protected int getLayoutId() {

		return R.layout.activity_bbs_content;
	}

	@Override
	protected void setListener() {
		// The avatar view from initView is found again as a CircleImageView; tapping it opens the
		// avatar path in SingleImageActivity under "single".
		CircleImageView iv_marr_tv_marriage = (CircleImageView) findViewById(R.id.imageView1);
		iv_marr_tv_marriage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BBScontent.this, SingleImageActivity.class);
				intent.putExtra("single", info.getM_avatar());
				startActivity(intent);
			}
		});

		// Tapping the open menu's own area hides it.
		topmenusx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				topmenusx.setVisibility(View.GONE);
			}
		});

		// Four presets each set user, time, content and title sizes in sp and close the picker,
		// e.g. size16 gives 18, 14, 17 and 18; each step up adds 2 to every size.
		LinearLayout size14 = (LinearLayout) findViewById(R.id.size14);
		size14.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_user.setTextSize(16);
				tv_time.setTextSize(12);
				content.setTextSize(15);
				title.setTextSize(16);
				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});
		LinearLayout size16 = (LinearLayout) findViewById(R.id.size16);
		size16.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_user.setTextSize(18);
				tv_time.setTextSize(14);
				content.setTextSize(17);
				title.setTextSize(18);
				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});
		LinearLayout size18 = (LinearLayout) findViewById(R.id.size18);
		size18.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_user.setTextSize(20);
				tv_time.setTextSize(16);
				content.setTextSize(19);
				title.setTextSize(20);
				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});
		LinearLayout size20 = (LinearLayout) findViewById(R.id.size20);
		size20.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_user.setTextSize(22);
				tv_time.setTextSize(18);
				content.setTextSize(21);
				title.setTextSize(22);
				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});

		// Tapping the author row opens that user's profile, passing b_me_id as "userid".
		RelativeLayout recontent = (RelativeLayout) findViewById(R.id.recontent);
		recontent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BBScontent.this, MineFriendsLook.class);
				intent.putExtra("userid", info.getB_me_id());
				startActivity(intent);
			}
		});
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		// Builds a list of three TestData floor labels in date.
		date = new ArrayList<TestData>();
		TestData td1 = new TestData("1楼");
		TestData td2 = new TestData("2楼");
		TestData td3 = new TestData("3楼");
		date.add(td1);
		date.add(td2);
		date.add(td3);
	}

	@Override
	public void onClick(View v) {
		Intent intent;

		// One handler for every view registered with setOnClickListener(this), dispatched by view
		// id.
		switch (v.getId()) {
		case R.id.tv_send:
			// The trimmed text is sent and the box cleared as soon as the request starts, not
			// after the reply arrives.
			comment = tv_details_talk.getText().toString().trim();
			sendComment(comment);
			tv_details_talk.setText("");
			break;
		case R.id.talk_discuss:
			rl_details_talkabout_replay.setVisibility(View.VISIBLE);
			break;
		// Tapping the reply panel itself hides it again; talk_discuss shows it.
		case R.id.rl_details_talkabout_replay:
			rl_details_talkabout_replay.setVisibility(View.GONE);
			break;
		case R.id.select:
			// Alternates between showing and hiding the top menu, swapping the select icon each
			// time.
			if (menusx) {
				select.setImageResource(R.drawable.setting_selected);
				topmenusx.setVisibility(View.VISIBLE);
				menusx = false;
			} else {
				select.setImageResource(R.drawable.setting_unselected);
				topmenusx.setVisibility(View.GONE);
				menusx = true;
			}
			break;
		case R.id.talk_num:
			// A stored user id of 0 means nobody is logged in, so the login screen opens instead
			// of the full comment list.
			if (Prefrences.getUserId(TAG) == 0) {
				ShowUtil.showToast(TAG, "请先登录");
				intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				
			} else {
				intent = new Intent(this, BBScontent_Commetns.class);
				intent.putExtra("dx", info);
				startActivity(intent);
				}
			
			break;
				
		case R.id.talk_beau:
			// The break inside this branch skips the like request when nobody is logged in.
			if (Prefrences.getUserId(TAG) == 0) {
				ShowUtil.showToast(TAG, "请先登录");
				intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				break;
			}
			getData((TextView) findViewById(R.id.tv_support));
			break;
		case R.id.talk_share:
			BBsUtil bs1 = new BBsUtil();
			bs1.showShare(TAG, 9, info.getB_id());
			break;
		case R.id.ll_collect:
			// Each menu option also hides the menu and sets menusx back to true, so the next
			// select tap opens it again. Only the collect branch calls PublicSupportClass; the
			// uncollect branch just changes the icon and label.
			if (collect) {
				iv_collect.setImageResource(R.drawable.favorites_unselected);
				tv_collect.setText("收藏");
				collect = false;
				topmenusx.setVisibility(View.GONE);
				menusx = true;
			} else {
				iv_collect.setImageResource(R.drawable.favorites_selected);
				tv_collect.setText("已收藏");
				PublicSupportClass supportClass = new PublicSupportClass(this);
				supportClass.getCollectUser("bbs", info.getB_id());
				collect = true;
				topmenusx.setVisibility(View.GONE);
				menusx = true;
			}
			break;
		case R.id.ll_size:
			// Opens the size picker; tapping the picker's background closes it without changing
			// any size.
			size = false;
			topmenusx.setVisibility(View.GONE);
			menusx = true;
			final RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
			SizeStyle.setVisibility(View.VISIBLE);
			SizeStyle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SizeStyle.setVisibility(View.GONE);
				}
			});

			break;
		case R.id.ll_night:
			// Switches both the content and bottom bar backgrounds between the two colours and
			// flips the label.
			if (night) {
				iv_night.setImageResource(R.drawable.nightmode_selected);
				tv_night.setText("白天模式");
				RelativeLayout BBSContentBG = (RelativeLayout) findViewById(R.id.bbs_content_bg);
				BBSContentBG.setBackgroundColor(getResources().getColor(R.color.whites));
				LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.background_diss_bottom);
				bottomLayout.setBackgroundColor(getResources().getColor(R.color.whites));
				night = false;
				topmenusx.setVisibility(View.GONE);
				menusx = true;
			} else {
				iv_night.setImageResource(R.drawable.nightmode_unselected);
				tv_night.setText("夜间模式");
				RelativeLayout BBSContentBG = (RelativeLayout) findViewById(R.id.bbs_content_bg);
				BBSContentBG.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.background_diss_bottom);
				bottomLayout.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				night = true;
				topmenusx.setVisibility(View.GONE);
				menusx = true;
			}
			break;
		case R.id.ll_thread:
			// Hides or shows the comment list; the post body stays visible either way.
			if (thread) {
				iv_only.setImageResource(R.drawable.threadstarter_unselected);
				tv_only.setText("只看楼主");
				listView.setVisibility(View.GONE);
				thread = false;
				topmenusx.setVisibility(View.GONE);
				menusx = true;
			} else {
				iv_only.setImageResource(R.drawable.threadstarter_selected);
				tv_only.setText("查看所有");
				listView.setVisibility(View.VISIBLE);
				thread = true;
				topmenusx.setVisibility(View.GONE);
				menusx = true;
			}
			break;
		default:
			break;
		}

	}

	// 发表评论
	private void sendComment(final String comm) {
		// Posts the comment text, the post id and the current user id. A result above 0 counts as
		// success and raises the shown count, e.g. "12" becomes "13", then getThree reloads the
		// comments; a null response shows no toast.
		showWaiting1();
		new OptData<PublicCommentResult>(this).readData(new QueryData<PublicCommentResult>() {

			@Override
			public void showData(PublicCommentResult t) {
				hideDialog();
				if (t != null) {
					if (t.getData() != null) {
						if (t.getData().getResult() > 0) {
							ShowUtil.showToast(BBScontent.this, "发表成功");
							// Integer.parseInt throws if the label is not a plain integer.
							tv_commet.setText((Integer.parseInt("" + tv_commet.getText()) + 1) + "");
							getThree();
						} else {
							ShowUtil.showToast(BBScontent.this, "发表失败");
						}
					} else {
						ShowUtil.showToast(BBScontent.this, "发表失败");

					}
				}
			}

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_content", comm);
				values.put("input_dynamicid", info.getB_id());
				values.put("input_friends", Prefrences.getUserId(BBScontent.this));
				return httpNetRequest.connect(Url.Url_bbscomment_pinglun, values);
			}
		}, PublicCommentResult.class);
	}

	// 点赞
	private void getData(final TextView tv) {
		// Tries to add a like; a result above 0 means it was recorded and the shown count goes up,
		// e.g. "7" becomes "8". Any other result is treated as an existing like, and a second
		// request to falseSupport withdraws it, turning "7" into "6".
		showWaiting1();
		new OptData<SupportAllBean>(this).readData(new QueryData<SupportAllBean>() {

			@Override
			public void showData(SupportAllBean t) {
				hideDialog();
				if (t != null && t.getData() != null) {
					
					if (t.getData().getResult() > 0) {
						ShowUtil.showToast(BBScontent.this, "点赞成功");
						 // The post's own support count is raised here, so it goes along if the
						 // post is later passed to another screen.
						 int i = info.getB_support();
						 i=i+1;
						 info.setB_support(i);
						tv.setText((Integer.parseInt("" + tv.getText()) + 1) + "");
						like_unselectss.setImageResource(R.drawable.like_selected);
						// 已点赞成功
					} else {
						// The waiting dialog was already hidden above, so this second request runs
						// without one.
						new OptData<SupportAllBean>(TAG).readData(new QueryData<SupportAllBean>() {

							@Override
							public String callData() {
								HttpNetRequest httpNetRequest = new HttpNetRequest(TAG);
								HashMap<String, Object> values = new HashMap<String, Object>();
								values.put("input_category", "bbs");
								values.put("input_userid", Prefrences.getUserId(TAG));
								values.put("input_id", info.getB_id());
								return httpNetRequest.connect(Url.falseSupport, values);
							}

							@Override
							public void showData(SupportAllBean t) {
								if (t != null && t.getData() != null) {
									if (t.getData().getResult() > 0) {
										ShowUtil.showToast(TAG, "取消点赞成功");
										tv.setText((Integer.parseInt("" + tv.getText()) - 1) + "");
										like_unselectss.setImageResource(R.drawable.like_unselected);
									} else {
										ShowUtil.showToast(TAG, "取消点赞失败");
									}
								}
							}
						}, SupportAllBean.class);
					}

				}
			}

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_userid", Prefrences.getUserId(BBScontent.this));
				values.put("input_bbsid", info.getB_id());
				return httpNetRequest.connect(Url.Url_NewsFabiao_Support, values);
			}
		}, SupportAllBean.class);

	}

	/**
	 * Serves the prebuilt ImageViews from mImageViews instead of creating pages.
	 */
	class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return picList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			System.out.println("pos:" + position);
			ViewPager vp = (ViewPager) container;
			// Since the count equals the array length, position modulo length is just position;
			// the click listener is attached again each time the page is created.
			vp.addView(mImageViews[position % mImageViews.length], 0);
			View view = mImageViews[position];
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(TAG, SingleImageActivity.class);
					// Opens singleimage, which onPageSelected keeps set to the current page's
					// picture path.
					intent.putExtra("single", singleimage);
					startActivity(intent);
				}
			});
			return mImageViews[position % mImageViews.length];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ViewPager vp = (ViewPager) container;
			vp.removeView((ImageView) object);
		}
	}

	/**
	 * Keeps the counter and singleimage in step with the visible page, e.g. position 1 of four
	 * pictures shows "2/4".
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			tvnum.setText((position + 1) + "/" + picList.size());	
			singleimage = picList.get(position).getImagepath();

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Redraws the container on each scroll step so its contents follow the pager while it
			// moves.
			if (null != viewPagerContainer) {
				viewPagerContainer.invalidate();
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

}
