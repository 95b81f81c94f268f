/*
 * Displays one second-hand listing received in the launching intent: a SecondHand under "dxs" and
 * an optional comment list under "cc". initView binds the views and fills the text, the avatar and
 * a swipeable picture pager from the shared sd field. setListener and onClick attach the
 * font-size, night-mode, thread, collect, profile, comment and call handlers, several of which
 * flip boolean or int fields to remember their state. onResume sends three requests through
 * OptData and QueryData; in each, callData builds and sends the request and showData applies the
 * parsed bean to the screen. Most handlers and all four requests read sd, and setListener uses
 * views bound in initView, so initView must run first.
 */
package com.renlator.local.used;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.bitmap.AbImageDownloader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.CircleImageView.CircleImageView;
import com.renlator.Url.Datas;
import com.renlator.Url.Url;
import com.renlator.comment.MoreCommentActivity;
import com.renlator.discuss.util.BBsUtil;
import com.renlator.inyanan.R;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.hot.SingleImageActivity;
import com.renlator.local.hot.hotfragment.Utils.HotsDetaiBean;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsTailksAdapter;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.publicsupport.SupportAllBean;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.local.sharedprefrences.LinearLayoutForListView;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.local.used.bean.history.HistoryDetailsAllBean;
import com.renlator.local.used.bean.history.SecondHand;
import com.renlator.mine.MineFriendsLook;
import com.renlator.mine.bean.ResultBean;
import com.renlator.mine.log.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UsedDetails extends BaseActivity implements OnClickListener {
	/**
	 * Set to false when the size picker opens.
	 */
	private boolean size;
	/**
	 * True while the top settings menu is shown. The settings button toggles it, and each menu
	 * action that hides the menu resets it to false.
	 */
	private boolean menusp;
	private boolean night;
	/**
	 * True while the comment list is visible. ll_thread flips it, and the list is hidden while it
	 * is false.
	 */
	private boolean thread = true;
	/**
	 * 1 while the light colors are applied, and 0 after ll_night has switched to the dark
	 * background. ll_night only ever writes these two values.
	 */
	private int usednight = 1;
	private RelativeLayout re_topmenu;
	private ViewPager viewPager;
	private RelativeLayout viewPagerContainer;
	private TextView tv_used_imgtext, tvTitle, tv_maintitle, tv_louzhu, tv_lianxiperson,
			tv_phone, tv_used_chanpinname, tv_user_xinjiu, tv_user_miaoshu,
			tv_price, tv_time;
	private ImageView iv_marr_tv_marriage, iv_select, iv_fontsize, iv_night,
			iv_collect, iv_only, supp, phone,like_unselectss;
	private TextView tv_discuss, tv_collect, tv_night, tv_only;
	private AbImageDownloader abImageDownloader;
	/**
	 * One prebuilt ImageView per picture, allocated in initView only when the picture list is
	 * non-empty. MyPagerAdapter serves pages from this array.
	 */
	private ImageView[] mImageViews;
	/**
	 * details_talk holds the trimmed reply text so callData can send it. singleimage holds the
	 * image path of the page currently shown, which is handed to SingleImageActivity on tap.
	 */
	private String details_talk,singleimage;
	/**
	 * Used as the pager's offscreen page limit, so up to 5 pages on each side of the current one
	 * stay attached.
	 */
	private static int TOTAL_COUNT = 5;
	private ScrollView usScrollView;
	private LinearLayout ll_support, ll_zhaopin_share, talk_discuss;
	private ImageView back;
	private Button check_more;
	/**
	 * Mirrors the item's collected state for this user. isCollect sets it from the server, and the
	 * talk_beau click flips it at once.
	 */
	private boolean collect = false;
	/**
	 * An empty bean handed to the comment adapter through setDataString.
	 */
	private HotsDetaiBean list_hotsdebig;
	private HotsDetailsTailksAdapter<PublicPageComments> plcontent;
	private LinearLayoutForListView lv;
	private SecondHand sd;
	/**
	 * Comments passed in the intent. They are shown until getSecondComment replaces them with a
	 * fresh page.
	 */
	ArrayList<PublicPageComments> comments;
	private ArrayList<PublicPageComments> usedComments;
	/**
	 * Keeps the "n/total" label and singleimage in step with the selected page. For example,
	 * selecting position 2 of 4 pictures shows "3/4" and stores the third picture's path.
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			tv_used_imgtext.setText(new StringBuilder().append(position + 1).append("/")
					.append(sd.getPicture().size()).toString());
			tv_used_imgtext.setTextColor(getResources().getColor(
					R.color.whites));
			singleimage=sd.getPicture().get(position).getImagepath();
		}
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// Redraws the container on each scroll step. The null check covers a call made before
			// the container is bound.
			if (viewPagerContainer != null) {
				viewPagerContainer.invalidate();
			}
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {	
		}
	}
	@SuppressLint("NewApi")
	@Override
	protected void initView() {
		// The page starts with a white background, which matches usednight = 1.
		View usedView = findViewById(R.id.background_used_bg);
		usScrollView = (ScrollView)findViewById(R.id.usedscrollview);
		usedView.setBackgroundColor(getResources().getColor(R.color.whites));
		// supp and like_unselectss are bound to the same view id, so isBlue below and isCollect
		// both set the image of the same icon.
		supp = (ImageView) findViewById(R.id.like_unselectss);
		talk_discuss = (LinearLayout) findViewById(R.id.talk_discuss);
		talk_discuss.setOnClickListener(this);
		// Both extras are cast without checks. A missing "cc" leaves comments null, which the
		// later size check skips.
		sd = (SecondHand) getIntent().getSerializableExtra("dxs");
		comments = (ArrayList<PublicPageComments>) getIntent().getSerializableExtra(
				"cc");
		list_hotsdebig = new HotsDetaiBean();
		// The adapter is built with the tag "secound", the same spelling the more-comments screen
		// receives as input_type.
		plcontent = new HotsDetailsTailksAdapter<PublicPageComments>(this,"secound");
		iv_marr_tv_marriage = (ImageView) findViewById(R.id.iv_marr_tv_marriage);
		lv = (LinearLayoutForListView) findViewById(R.id.lv_used_listview);
		ll_support = (LinearLayout) findViewById(R.id.talk_beau);
		ll_support.setOnClickListener(this);
		check_more = (Button) findViewById(R.id.check_more);
		check_more.setOnClickListener(this);
		abImageDownloader = new AbImageDownloader(this);
		// The array exists only when there is at least one picture, because the pager is set up
		// only in that case.
		if(sd!=null&&sd.getPicture()!=null&&sd.getPicture().size()>0){
			mImageViews = new ImageView[sd.getPicture().size()];
		}
		viewPager = (ViewPager) findViewById(R.id.used_vPager);
		viewPagerContainer = (RelativeLayout) findViewById(R.id.used_pager_layout);
		ll_zhaopin_share = (LinearLayout) findViewById(R.id.talk_share);
		ll_zhaopin_share.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.back);
		phone = (ImageView) findViewById(R.id.phone);
		iv_select = (ImageView) findViewById(R.id.select);
		re_topmenu = (RelativeLayout) findViewById(R.id.topmenu);
		tv_used_imgtext = (TextView) findViewById(R.id.tv_used_imgtext);
		tv_phone = (TextView) findViewById(R.id.tv_used_lianxiphone);
		tvTitle = (TextView) findViewById(R.id.titles);
		like_unselectss = (ImageView) findViewById(R.id.like_unselectss);
		tv_maintitle = (TextView) findViewById(R.id.tv_user_title);
		tv_louzhu = (TextView) findViewById(R.id.tv_marr_user);
		tv_lianxiperson = (TextView) findViewById(R.id.tv_used_lianxiren);
		tv_used_chanpinname = (TextView) findViewById(R.id.tv_user_phonename);
		tv_user_miaoshu = (TextView) findViewById(R.id.tv_user_miaoshu);
		tv_user_xinjiu = (TextView) findViewById(R.id.tv_user_xinjiuchengdu);
		tv_time = (TextView) findViewById(R.id.tv_marr_time);
		tv_user_miaoshu = (TextView) findViewById(R.id.tv_user_miaoshu);
		tv_price = (TextView) findViewById(R.id.tv_user_price);
		tv_discuss = (TextView) findViewById(R.id.bottom_discuss);
		iv_collect = (ImageView) findViewById(R.id.collect);
		iv_fontsize = (ImageView) findViewById(R.id.fontsize);
		iv_night = (ImageView) findViewById(R.id.night);
		iv_only = (ImageView) findViewById(R.id.only);
		tv_collect = (TextView) findViewById(R.id.tv_collect);
		tv_night = (TextView) findViewById(R.id.tv_night);
		tv_only = (TextView) findViewById(R.id.tv_only);
		iv_select.setImageResource(R.drawable.setting_unselected);
		View v = findViewById(R.id.ll_collect);
		v.setOnClickListener(this);
		findViewById(R.id.ll_night).setOnClickListener(this);
		findViewById(R.id.ll_thread).setOnClickListener(this);
		findViewById(R.id.ll_size).setOnClickListener(this);
		// StringBuilder.append writes a null value as the text "null", so a missing field shows
		// that text instead of throwing.
		if (sd != null) {
			tv_user_miaoshu.setText(new StringBuilder().append(sd.getS_description()).toString());
			tv_lianxiperson.setText(new StringBuilder().append(sd.getS_linkman()).toString());
			tv_phone.setText(new StringBuilder().append(sd.getS_telephone()).toString());
			tv_maintitle.setText(new StringBuilder().append(sd.getS_title()).toString());
			// Appends the currency suffix; for example, a price of 120 becomes "120 元".
			tv_price.setText(new StringBuilder().append(sd.getS_price()).append(" 元").toString());
			tv_time.setText(getTime(sd.getS_date()));
			tv_used_chanpinname
					.setText(new StringBuilder().append(sd.getS_title()).toString());
			tv_user_xinjiu.setText(new StringBuilder().append(sd.getS_degree()).toString());
			tvTitle.setText(new StringBuilder().append(sd.getS_title()).toString());
			tv_louzhu.setText(new StringBuilder().append(sd.getM_nickname()).toString());
			tv_discuss.setText(new StringBuilder().append(sd.getS_comment()).toString());
			// The avatar URL is the server's base path plus the stored relative path.
			abImageDownloader.display(iv_marr_tv_marriage, "http://203.0.113.10/inyanans/"
					+ sd.getM_avatar());
			// An item without a picture list keeps the label empty; its pager stays hidden below.
			if (sd.getPicture() != null) {
				tv_used_imgtext.setText("1/"+sd.getPicture().size());
			}
			tv_used_imgtext.setTextColor(getResources().getColor(
					R.color.whites));
			// The pager becomes visible only when the first picture has a path. Each picture path
			// is then appended to the same base path, and its ImageView is stretched to fill its
			// page with FIT_XY.
			if (sd.getPicture() != null && sd.getPicture().size() > 0) {
				if (sd.getPicture().get(0).getImagepath() != null) {
					viewPagerContainer.setVisibility(View.VISIBLE);
					for (int i = 0; i < sd.getPicture().size(); i++) {
						ImageView imageView=new ImageView(this);
						mImageViews[i]=imageView;
						String ds= "http://203.0.113.10/inyanans/" + sd.getPicture().get(i).getImagepath();
						abImageDownloader.display(imageView,ds);
						mImageViews[i].setScaleType(ScaleType.FIT_XY);
					}
					 // Sets a 20 px gap between pages, then attaches the adapter, the offscreen
					 // limit and the page listener.
					 viewPager.setPageMargin(20);  
					viewPager.setAdapter(new MyPagerAdapter());
					viewPager.setOffscreenPageLimit(TOTAL_COUNT);
					viewPager
							.setOnPageChangeListener(new MyOnPageChangeListener());
				}else{
					// With an empty picture list neither branch runs, so the container keeps the
					// visibility set in the layout.
					viewPagerContainer.setVisibility(View.GONE);
				}
			}
			// Hands the icon, the item id and the type "second" to PublicSupportClass.isBlue.
			PublicSupportClass ps = new PublicSupportClass(this);
			ps.isBlue(this, "second", supp, sd.getS_id());
		}
		
		// These intent comments fill the list until onResume's request returns a non-empty page.
		if (comments != null && comments.size() > 0) {
			plcontent.setData(comments);
			lv.setAdapter(plcontent);
		}
		// Starts singleimage at the first picture, so a tap before any swipe opens picture 1.
		if (sd.getPicture() != null && sd.getPicture().size() > 0) {
			singleimage = sd.getPicture().get(0).getImagepath();
			
		}
		
		// Passes touches on the surrounding container to the pager, so a swipe there also moves
		// the pages.
		viewPagerContainer.setOnTouchListener(new OnTouchListener() {
		  
		    public boolean onTouch(View v, MotionEvent event) {

		        return  viewPager.dispatchTouchEvent(event);  
		    }  
		});
		
		// The initial menu icons and labels match usednight = 1 and thread = true.
		iv_night.setImageResource(R.drawable.nightmode_selected);
		tv_night.setText("白天模式");
		iv_only.setImageResource(R.drawable.threadstarter_selected);
		tv_only.setText("查看所有");
	}

	
	/**
	 * Formats epoch milliseconds with the device's default time zone. format(Object) accepts the
	 * boxed Long; for example, 0 in UTC gives "1970-01-01 00:00:00". A new formatter is built on
	 * every call, so no instance is shared between calls.
	 */
	public static String getTime(long time) {
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String ti = format.format(time);
		return ti;
		
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_local_used_details;
	}

	@Override
	protected void setListener() {
		// Tapping the avatar opens SingleImageActivity with the relative avatar path, not the full
		// URL used for display.
		CircleImageView iv_marr_tv_marriage = (CircleImageView) findViewById(R.id.iv_marr_tv_marriage);
		iv_marr_tv_marriage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent =new Intent(UsedDetails.this, SingleImageActivity.class);
				intent.putExtra("single", sd.getM_avatar());
				startActivity(intent);
			}
		});
		// Tapping the open menu hides it, but menusp is left unchanged.
		re_topmenu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				re_topmenu.setVisibility(View.GONE);

			}
		});
		// Each size option sets the body fields to its base size, the item title, top-bar title
		// and poster name to base + 2, and the time to base − 2, then closes the picker. For
		// example, base 14 gives 14 for the body, 16 for the titles and 12 for the time.
		LinearLayout size14 = (LinearLayout) findViewById(R.id.size14);
		size14.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TextView tView = (TextView)findViewById(R.id.sizesecoundcon);
				tView.setTextSize(14);
				TextView tView1 = (TextView)findViewById(R.id.sizesecounddestails);
				tView1.setTextSize(14);
				TextView tView2 = (TextView)findViewById(R.id.sizesecoundnam);
				tView2.setTextSize(14);
				TextView tView3 = (TextView)findViewById(R.id.sizesecoundph);
				tView3.setTextSize(14);
				TextView tView4 = (TextView)findViewById(R.id.sizesecoundse);
				tView4.setTextSize(14);
				tv_user_miaoshu.setTextSize(14);
				tv_lianxiperson.setTextSize(14);
				tv_phone.setTextSize(14);
				tv_maintitle.setTextSize(16);
				tv_price.setTextSize(14);
				tv_time.setTextSize(12);
				tv_used_chanpinname.setTextSize(14);
				tv_user_xinjiu.setTextSize(14);
				tvTitle.setTextSize(16);
				tv_louzhu.setTextSize(16);
				RelativeLayout SizeStyle =(RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});
		// Same scheme with base 16: the titles get 18 and the time gets 14.
		LinearLayout size16 = (LinearLayout) findViewById(R.id.size16);
		size16.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TextView tView = (TextView)findViewById(R.id.sizesecoundcon);
				tView.setTextSize(16);
				TextView tView1 = (TextView)findViewById(R.id.sizesecounddestails);
				tView1.setTextSize(16);
				TextView tView2 = (TextView)findViewById(R.id.sizesecoundnam);
				tView2.setTextSize(16);
				TextView tView3 = (TextView)findViewById(R.id.sizesecoundph);
				tView3.setTextSize(16);
				TextView tView4 = (TextView)findViewById(R.id.sizesecoundse);
				tView4.setTextSize(16);
				tv_user_miaoshu.setTextSize(16);
				tv_lianxiperson.setTextSize(16);
				tv_phone.setTextSize(16);
				tv_maintitle.setTextSize(18);
				tv_price.setTextSize(16);
				tv_time.setTextSize(14);
				tv_used_chanpinname.setTextSize(16);
				tv_user_xinjiu.setTextSize(16);
				tvTitle.setTextSize(18);
				tv_louzhu.setTextSize(18);
				RelativeLayout SizeStyle =(RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});
		// Same scheme with base 18: the titles get 20 and the time gets 16.
		LinearLayout size18 = (LinearLayout) findViewById(R.id.size18);
		size18.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TextView tView = (TextView)findViewById(R.id.sizesecoundcon);
				tView.setTextSize(18);
				TextView tView1 = (TextView)findViewById(R.id.sizesecounddestails);
				tView1.setTextSize(18);
				TextView tView2 = (TextView)findViewById(R.id.sizesecoundnam);
				tView2.setTextSize(18);
				TextView tView3 = (TextView)findViewById(R.id.sizesecoundph);
				tView3.setTextSize(18);
				TextView tView4 = (TextView)findViewById(R.id.sizesecoundse);
				tView4.setTextSize(18);
				tv_user_miaoshu.setTextSize(18);
				tv_lianxiperson.setTextSize(18);
				tv_phone.setTextSize(18);
				tv_maintitle.setTextSize(20);
				tv_price.setTextSize(18);
				tv_time.setTextSize(16);
				tv_used_chanpinname.setTextSize(18);
				tv_user_xinjiu.setTextSize(18);
				tvTitle.setTextSize(20);
				tv_louzhu.setTextSize(20);
				RelativeLayout SizeStyle =(RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});
		// Same scheme with base 20: the titles get 22 and the time gets 18.
		LinearLayout size20 = (LinearLayout) findViewById(R.id.size20);
		size20.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TextView tView = (TextView)findViewById(R.id.sizesecoundcon);
				tView.setTextSize(20);
				TextView tView1 = (TextView)findViewById(R.id.sizesecounddestails);
				tView1.setTextSize(20);
				TextView tView2 = (TextView)findViewById(R.id.sizesecoundnam);
				tView2.setTextSize(20);
				TextView tView3 = (TextView)findViewById(R.id.sizesecoundph);
				tView3.setTextSize(20);
				TextView tView4 = (TextView)findViewById(R.id.sizesecoundse);
				tView4.setTextSize(20);
				tv_user_miaoshu.setTextSize(20);
				tv_lianxiperson.setTextSize(20);
				tv_phone.setTextSize(20);
				tv_maintitle.setTextSize(22);
				tv_price.setTextSize(20);
				tv_time.setTextSize(18);
				tv_used_chanpinname.setTextSize(20);
				tv_user_xinjiu.setTextSize(20);
				tvTitle.setTextSize(22);
				tv_louzhu.setTextSize(22);
				RelativeLayout SizeStyle =(RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});
		
		// Opens the poster's profile, identified by s_me_id.
		RelativeLayout relativeUsedLayout =(RelativeLayout)findViewById(R.id.relativeLayout1);
		relativeUsedLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(UsedDetails.this, MineFriendsLook.class);
				intent.putExtra("userid", sd.getS_me_id());
				startActivity(intent);
			}
		});
		// Opens the full comment list, passing the item id as a string.
		RelativeLayout talknumLayout=(RelativeLayout)findViewById(R.id.talk_num);
		talknumLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(UsedDetails.this, MoreCommentActivity.class);
				intent.putExtra("input_dynamicid", new StringBuilder().append(sd.getS_id()).toString());
				intent.putExtra("input_type", "secound");
				startActivity(intent);
			}
		});
		 // A view holds a single click listener, so this one replaces the activity registered on
		 // talk_discuss in initView whenever setListener runs after it.
		 View usedview = findViewById(R.id.talk_discuss);
				usedview.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// A stored user id of 0 means nobody is logged in, so the user is sent to
						// the login screen. Otherwise the comment editor opens, with
						// Datas.isComment reset to 0 before launch.
						if(Prefrences.getUserId(UsedDetails.this)==0){
							ShowUtil.showToast(UsedDetails.this, "请先登录");
				    		Intent intent =new Intent(UsedDetails.this, LoginActivity.class);
				    		startActivity(intent);
						}else{
							Intent intent=new Intent(UsedDetails.this, FaBiaoCommet.class);
							intent.putExtra("ids", new StringBuilder().append(sd.getS_id()).toString());
							intent.putExtra("isHere", "five");
							 Datas.isComment=0;
							startActivity(intent);
						}
					}
				});
		 // Tapping the reply overlay only hides it; the typed text stays in place.
		 View usedtalk = findViewById(R.id.rl_details_talkabout_replay);
		 usedtalk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				findViewById(R.id.rl_details_talkabout_replay).setVisibility(View.GONE);
			}
		});
		 back.setOnClickListener(new OnClickListener() {
			 
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		 // The icon, the menu visibility and menusp are always changed together, so they stay
		 // consistent through this button.
		 iv_select.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (menusp) {
						iv_select.setImageResource(R.drawable.setting_unselected);
						re_topmenu.setVisibility(View.GONE);
						menusp = false;
					} else {
						iv_select.setImageResource(R.drawable.setting_selected);
						re_topmenu.setVisibility(View.VISIBLE);
						menusp = true;
					}
					
				}
			});
		 // ACTION_CALL places the call directly instead of opening the dialer, which requires the
		 // CALL_PHONE permission.
		 phone.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(Intent.ACTION_CALL); 
					intent.setData(Uri.parse("tel:" + sd.getS_telephone() + "".trim())); 
					startActivity(intent); 
				}
			});
	}

	/**
	 * Posts the reply text as a comment of type "second" for this item. On success it refreshes
	 * the comment count and hides the reply box. Any other result says the reply failed and
	 * leaves the box open.
	 */
	protected void getUsedDetailsURL() {
		// The text is read and trimmed on the calling side, before OptData runs callData.
		EditText tv_details_talk = (EditText)findViewById(R.id.tv_details_talk);
		details_talk = tv_details_talk.getText().toString().trim();
		new OptData<SupportAllBean>(this).readData(new QueryData<SupportAllBean>() {
			@Override
			public String callData() {
				// The request sends the trimmed text, the item id, the current user id and the
				// type "second".
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_content", details_talk);
				values.put("input_dynamicid", sd.getS_id());
				values.put("input_friends", Prefrences
						.getUserId(UsedDetails.this));
				values.put("input_type","second");
				HttpNetRequest nc = new HttpNetRequest();
				return nc.connect(
						Url.Url_UsedDetails_Comment,
						values);
			}

			@Override
			public void showData(SupportAllBean t) {
				// A null bean or null data does nothing, so no toast is shown.
				if (t != null) {
					if (t.getData() != null) {
						if (t.getData().getResult() > 0) {
							ShowUtil.showToast(UsedDetails.this,R.string.replay_success);
							// A result greater than 0 counts as success. The comment count is
							// re-fetched from the server rather than raised locally.
							getdataused(sd.getS_id());
							findViewById(R.id.rl_details_talkabout_replay).setVisibility(View.GONE);
						} else {
							ShowUtil.showToast(UsedDetails.this,R.string.replay_failed);
						}

						return;
					}
					return;
				}
			}
		}, SupportAllBean.class);
	}
	/**
	 * Reloads the item by id and updates only the comment count. An empty second-hand list
	 * leaves the count as it is.
	 */
	private void getdataused(int nums) {
		// Opens a waiting dialog, which showData closes whatever result arrives.
		showWaiting1();
		new OptData<HistoryDetailsAllBean>(this).readData(
				new QueryData<HistoryDetailsAllBean>() {
					@Override
					public void showData(HistoryDetailsAllBean t) {
						hideDialog();
						if (t != null) {
							if (t.getData() != null) {
								// Only the first entry of the returned list is used, and only its
								// comment count reaches the screen.
								if (t.getData().getSecondHand().size() > 0
										&& t.getData().getSecondHand().get(0) != null) {
									tv_discuss
											.setText(new StringBuilder().append(
													t.getData().getSecondHand()
															.get(0)
															.getS_comment())
													.toString());
								}
								return;
							}
							return;
						}

					}

					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						Map<String, Object> values = new HashMap<String, Object>();
						// The server looks up the item by input_id, which is the id passed in.
						values.put("input_id", nums);
						return httpNetRequest
								.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=secondHandInfo",
										values);
					}
				}, HistoryDetailsAllBean.class);
	}

	@Override
	protected void initData() {
		

	}

	@Override
	protected void onResume() {
		super.onResume();
		// These three requests update different views, so the screen does not depend on which one
		// returns first. They run on every resume, which refreshes the page after returning from
		// the comment editor.
		getdataused(sd.getS_id());
		isCollect();
		getSecondComment();
	}
	/**
	 * Requests page 1 with at most 3 comments. A non-empty result replaces the adapter's contents,
	 * shows the more button and scrolls back to the top. An empty result only hides the button, so
	 * the comments already listed stay on screen.
	 */
	private void getSecondComment() {
		new OptData<HistoryDetailsAllBean>(this).readData(
				new QueryData<HistoryDetailsAllBean>() {
					@Override
					public String callData() {
						HashMap<String, Object> values = new HashMap<String, Object>();
						HttpNetRequest ht = new HttpNetRequest();
						values.put("input_dynamicid", sd.getS_id());
						values.put("input_type", "second");
						values.put("limit_startPage", 1);
						values.put("limit_maxCount", 3);
						values.put("input_userid", Prefrences.getUserId(context));
						return ht.connect(Url.hotcommet,
								values);
					}

					@Override
					public void showData(HistoryDetailsAllBean t) {
						hideDialog();
						// A null bean or null data leaves the list and the more button as they
						// were.
						if (t != null&&t.getData()!=null) {
							
							if (t.getData().getComments().size()>0) {
								check_more.setVisibility(View.VISIBLE);
								usedComments = t.getData().getComments();
								plcontent.clearData();
								plcontent.setData(t.getData().getComments());
								plcontent.setDataString(list_hotsdebig, "", "");
								lv.setAdapter(plcontent);
								// Returns the scroll view to the top after the list is rebuilt.
								usScrollView.smoothScrollTo(0, 0);
							}else{
								check_more.setVisibility(View.GONE);
							}
						} 
					}

				}, HistoryDetailsAllBean.class);
	}
	/**
	 * Asks whether the current user has collected this item. A result of 1 means collected and any
	 * other value means not collected; a null bean leaves the icon and the flag unchanged.
	 */
	private void isCollect() {
		new OptData<ResultBean>(this).readData(
				new QueryData<ResultBean>() {
					@Override
					public String callData() {
						Map<String, Object> values = new HashMap<String, Object>();
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						values.put("input_table", "second");
						values.put("input_userid", Prefrences.getUserId(context));
						values.put("input_tableid", sd.getS_id());
						return httpNetRequest.connect(
								Url.isCollect, values);
					}
					@Override
					public void showData(ResultBean t) {
						if (t != null&&t.getData()!=null) {
							if (t.getData().getResult()==1) {
								like_unselectss.setImageResource(R.drawable.icon_collect_select);
								collect = true;
							}else{
								like_unselectss.setImageResource(R.drawable.icon_collect);
								collect = false;
							}
						} 
					}
				}, ResultBean.class);
	}
	@Override
	public void onClick(View v) {
		// Handles the views registered on the activity itself. A view with no case here falls
		// through to default and does nothing.
		switch (v.getId()) {
		
		// Hides the menu and shows the size picker. Tapping the picker's background closes it
		// without changing any size.
		case R.id.ll_size:
			size = false;
			re_topmenu.setVisibility(View.GONE);
			menusp = false;
			RelativeLayout sizestyle = (RelativeLayout)findViewById(R.id.sizestyle);
			sizestyle.setVisibility(View.VISIBLE);
			sizestyle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					RelativeLayout SizeStyle =(RelativeLayout) findViewById(R.id.sizestyle);
					SizeStyle.setVisibility(View.GONE);
					
				}
			});
			
			break;
		// Switches between the dark and light background and text colors, updates the menu label
		// and closes the menu.
		case R.id.ll_night:
			if (usednight==1) {
				iv_night.setImageResource(R.drawable.nightmode_unselected);
				tv_night.setText("夜间模式");
				View usedView = findViewById(R.id.background_used_bg);
				usedView.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				usedView = findViewById(R.id.background_diss_bottom);
				usedView.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				
				tv_user_miaoshu.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_lianxiperson.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_phone.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_maintitle.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_price.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_time.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_used_chanpinname.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_user_xinjiu.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tvTitle.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_louzhu.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				usednight=0;
				re_topmenu.setVisibility(View.GONE);
				menusp = false;
			}else{
				iv_night.setImageResource(R.drawable.nightmode_selected);
				tv_night.setText("白天模式");
				View usedView = findViewById(R.id.background_used_bg);
				usedView.setBackgroundColor(getResources().getColor(R.color.white));
				usedView = findViewById(R.id.background_diss_bottom);
				usedView.setBackgroundColor(getResources().getColor(R.color.white));
				
				tv_user_miaoshu.setTextColor(getResources().getColor(R.color.black));
				tv_lianxiperson.setTextColor(getResources().getColor(R.color.black));
				tv_phone.setTextColor(getResources().getColor(R.color.black));
				tv_maintitle.setTextColor(getResources().getColor(R.color.black));
				tv_price.setTextColor(getResources().getColor(R.color.black));
				// The time keeps the gray color in light mode as well as dark mode.
				tv_time.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_used_chanpinname.setTextColor(getResources().getColor(R.color.black));
				tv_user_xinjiu.setTextColor(getResources().getColor(R.color.black));
				tvTitle.setTextColor(getResources().getColor(R.color.black));
				tv_louzhu.setTextColor(getResources().getColor(R.color.black));
				usednight=1;
				re_topmenu.setVisibility(View.GONE);
				menusp = false;
			}
			
			break;
		// Hides or shows the comment list. The label always names the other choice.
		case R.id.ll_thread:
			if (thread) {
				iv_only.setImageResource(R.drawable.threadstarter_unselected);
				tv_only.setText("只看楼主");
				View onlyused = findViewById(R.id.lv_used_listview);
				onlyused.setVisibility(View.GONE);
				thread = false;
				re_topmenu.setVisibility(View.GONE);
				menusp = false;
			} else {
				iv_only.setImageResource(R.drawable.threadstarter_selected);
				tv_only.setText("查看所有");
				View onlyused = findViewById(R.id.lv_used_listview);
				onlyused.setVisibility(View.VISIBLE);
				thread = true;
				re_topmenu.setVisibility(View.GONE);
				menusp = false;
			}
			break;
		case R.id.check_more://二手更多评论
			Intent intent =new Intent(this, MoreCommentActivity.class);
			intent.putExtra("input_dynamicid", new StringBuilder().append(sd.getS_id()).toString());
			intent.putExtra("input_type", "secound");
			startActivity(intent);
			break;
		// The icon and flag change right away, without waiting for the server's answer. The next
		// onResume re-reads the state through isCollect.
		case R.id.talk_beau:
			PublicSupportClass supportClass =new PublicSupportClass(act);
    		 if (collect) {
    			supportClass.getCancelCollect("second", sd.getS_id());
    			like_unselectss.setImageResource(R.drawable.icon_collect);
    			collect =false;
    		} else {
    			supportClass.getCollectUser("second", sd.getS_id());
    			like_unselectss.setImageResource(R.drawable.icon_collect_select);
    			collect =true;
			}
			break;
		case R.id.talk_share:
			BBsUtil.showShare(getApplicationContext(), 3, sd.getS_id());
			break;
		default:
			break;
		}
	}

	/**
	 * Serves the prebuilt ImageViews as pages, with one page per picture. Because instantiateItem
	 * returns the view itself, isViewFromObject can compare by identity.
	 */
	class MyPagerAdapter extends PagerAdapter{
  
        @Override  
        public int getCount() {
   
            return sd.getPicture().size();
        }  
        @Override  
        public boolean isViewFromObject(View view, Object object) {  
            return view == object;  
        }  
        @Override  
        public Object instantiateItem(ViewGroup container, final int position) {
            System.out.println("pos:" + position);
            ((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);
              View view = mImageViews[position];
              // opens the picture of the currently selected page
              view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent =new Intent(UsedDetails.this, SingleImageActivity.class);
                	intent.putExtra("single", singleimage);
                	startActivity(intent);
				}
			});
            // Returns the view itself as the page key, which destroyItem later receives as object.
            return mImageViews[position % mImageViews.length];  
        }  
        @Override  
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView)object); 
        } 
    }  
	
	
	
}
