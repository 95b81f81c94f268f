/*
 * Shows one travel post passed in through the launching Intent. initView reads the serialized
 * detail bean and fills the title, publisher, time, HTML body, author row, image pager and
 * optional video thumbnail; setListener and onClick wire the font-size panel, night and day
 * colors, the author-only toggle, collect, share and comment actions. Each onResume sends three
 * OptData requests, for the fresh comment count, the top three comments and the user's collect
 * state; each QueryData builds its request in callData and applies the parsed bean in showData.
 * Tapping a related read fetches that post and opens a new copy of this same screen. The first
 * Travelinfo entry, tf, is the state nearly every handler reads.
 */
package com.renlator.local.travel;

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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.renlator.local.home.PublicLinkread;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.hot.HotcontAboatAdapter;
import com.renlator.local.hot.HotpinlunAdapter;
import com.renlator.local.hot.SingleImageActivity;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsTailksAdapter;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.publicsupport.SupportAllBean;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.local.sharedprefrences.LinearLayoutForListView;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.local.travel.bean.details.TravelDetailDataBean;
import com.renlator.local.travel.bean.details.TravelDetailsAll;
import com.renlator.local.travel.bean.details.TravelDetailsChilds;
import com.renlator.local.travel.bean.details.Travelinfo;
import com.renlator.mine.MineFriendsLook;
import com.renlator.mine.bean.ResultBean;
import com.renlator.mine.bean.TestData;
import com.renlator.mine.log.LoginActivity;
import com.renlator.video.VideoViewPlayingActivity;
import com.renlator.video.Videoutil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//旅游詳情頁面
public class TravelDetails extends BaseActivity implements OnClickListener{

	/**
	 * Used as the pager's offscreen page limit, so up to five pages on each side of the current
	 * one stay attached instead of being destroyed.
	 */
	private static int TOTAL_COUNT = 5;
	private TextView tv_title,tv_chupinfang,tv_time,tv_content,tv_food_imgtext;
	private TextView tv_discuss,tv_night,tv_only,tv_collect;
	private ImageView back;
	/**
	 * The whole detail bean from the "travel" extra; it supplies tf and the related-read list, and
	 * is passed on unchanged to the comment screens.
	 */
	private TravelDetailDataBean tb;
	private LinearLayoutForListView lv;
	/**
	 * First entry of tb's travelinfo list; nearly every view, handler and request reads its id,
	 * texts or child images.
	 */
	private Travelinfo tf;
	private Button selectTravelMore;
	private ArrayList<TestData> date ;
	private ArrayList<PublicLinkread> lr ;
	private ArrayList<PublicPageComments> travelComments;
	private HotsDetailsTailksAdapter<PublicPageComments> pingLunadapter;
	private HotcontAboatAdapter<PublicLinkread> adapter1;
	private HotpinlunAdapter<TestData> adapter2;
	private ListView lv_food_listview1;
	private AbImageDownloader abImageDownloader = null;
	private FrameLayout fl_video;
	/**
	 * Set from the server in isCollect and flipped straight away by the collect button, so the
	 * button knows whether to cancel or add.
	 */
	private boolean collect = false;//是否已收藏
	private ImageView iv_videos,like_unselectss;
	private LinearLayout travelContentCollect;//收藏
	/**
	 * singleimage holds the image path of the page the pager shows; it starts at the first child
	 * and changes in onPageSelected.
	 */
	private String title,image,singleimage;//分享传值标题和 图片地址;
	private WebView wv_show;
	private ImageView iv_collect,selected,iv_fontsize,iv_night,iv_only;
	private RelativeLayout topmenu;
	/**
	 * True means the top menu is hidden; the menu button flips it, and each menu action hides the
	 * menu and sets it back to true.
	 */
	private boolean menusis = true;
	private ViewPager viewPager;
	private LinearLayout viewPagerContainer;
	/**
	 * One ImageView per child image, built in initView and handed out by MyPagerAdapter by
	 * position.
	 */
	private ImageView[] mImageViews ;
	/**
	 * Only thread starts as true; night and size start false. While thread is true the comment
	 * list is visible.
	 */
	private boolean night,size,thread = true;
	private LinearLayout ll_zhaopin_share;
	/**
	 * 1 means the day colors are showing and 0 the night colors; initView applies the day look, so
	 * it starts at 1.
	 */
	private int nighttravel = 1;
	/**
	 * Status string from the "status" extra, sent back as input_status when the post is refreshed.
	 */
	private String idsString;
	@Override
	protected void initView() {
		wv_show = (WebView) findViewById(R.id.wv_show);
		WebSettings webSettings = wv_show.getSettings();
		// With JavaScript off, the post body loaded below is rendered only as static HTML.
		webSettings.setJavaScriptEnabled(false);
		ll_zhaopin_share=(LinearLayout) findViewById(R.id.talk_share);//分享
		ll_zhaopin_share.setOnClickListener(this);
		travelContentCollect = (LinearLayout) findViewById(R.id.talk_beau);
		travelContentCollect.setOnClickListener(this);
		like_unselectss = (ImageView) findViewById(R.id.like_unselectss);
		// The launching Intent must carry extras with a TravelDetailDataBean under "travel";
		// without extras, getExtras() returns null and this line throws.
		tb = (TravelDetailDataBean) getIntent().getExtras().getSerializable("travel");
		title = getIntent().getExtras().getString("title");
		image = getIntent().getExtras().getString("image");
		// tb must hold at least one travelinfo entry, because get(0) throws on an empty list.
		tf = tb.getTravelinfo().get(0);
		iv_videos = (ImageView) findViewById(R.id.iv_videos);
		fl_video = (FrameLayout) findViewById(R.id.fl_video);
		// The cast holds when the extra is a String, as getTravelDetailsData supplies it through
		// String.valueOf.
		idsString = (String) getIntent().getExtras().getSerializable("status");
		lv = (LinearLayoutForListView) findViewById(R.id.lv_fooddetails_listview);
		selectTravelMore = (Button) findViewById(R.id.select_travel_more);
		selectTravelMore.setOnClickListener(this);
		// The "travel" tag tells the shared comment adapter which kind of post its comments belong
		// to.
		pingLunadapter = new HotsDetailsTailksAdapter<PublicPageComments>(this, "travel");
		lv_food_listview1 = (ListView) findViewById(R.id.lv_food_listview2);//相关阅读
		abImageDownloader = new AbImageDownloader(this);
		iv_collect = (ImageView) findViewById(R.id.collect);
		iv_fontsize = (ImageView) findViewById(R.id.fontsize);
		iv_night = (ImageView) findViewById(R.id.night);
		iv_only = (ImageView) findViewById(R.id.only);
		
		tv_discuss = (TextView) findViewById(R.id.bottom_discuss);
		tv_collect = (TextView) findViewById(R.id.tv_collect);
		tv_night = (TextView) findViewById(R.id.tv_night);
		tv_only = (TextView) findViewById(R.id.tv_only);
		tv_food_imgtext = (TextView) findViewById(R.id.tv_food_imgtext);//显示几分之几
		View ll_collect = findViewById(R.id.ll_collect);
		ll_collect.setOnClickListener(this);
		View ll_night = findViewById(R.id.ll_night);//黑夜模式
		ll_night.setOnClickListener(this);
		View ll_thread = findViewById(R.id.ll_thread);//只看楼主
		ll_thread.setOnClickListener(this);
		View ll_size = findViewById(R.id.ll_size);//排版风格
		ll_size.setOnClickListener(this);
		adapter1 = new HotcontAboatAdapter<PublicLinkread>(this);
		adapter2 = new HotpinlunAdapter<TestData>(this);
		back = (ImageView)findViewById(R.id.back);
		topmenu = (RelativeLayout) findViewById(R.id.topmenu);
		selected = (ImageView) findViewById(R.id.selected);//菜单
		viewPagerContainer = (LinearLayout) findViewById(R.id.pager_layout);
		tv_title = (TextView)findViewById(R.id.tv_fooddetails_title);//标题
		tv_chupinfang = (TextView)findViewById(R.id.tv_fooddetails_chupinfang);//出品方
		tv_time = (TextView)findViewById(R.id.tv_fooddetails_time);//时间
		tv_content = (TextView)findViewById(R.id.tv_fooddetails_content);//内容
		viewPager = (ViewPager)findViewById(R.id.food_vPager);
		// Sized to the child count, or 0 when the list is null, which matches
		// MyPagerAdapter.getCount, so every position the pager requests has a view.
		mImageViews = new ImageView[tf.getChilds() == null ? 0 : tf.getChilds().size()];
		if(tf!=null){
			if(tf.getT_title()!=null){
				tv_title.setText(tf.getT_title()+"");//标题
			}
			if(tf.getT_type()!=null){//出品方
				tv_chupinfang.setText(tf.getT_type()+"");
			}
			// A time is shown only when it is positive; getTime formats it as yyyy-MM-dd HH:mm:ss.
			if(tf.getT_time()>0){//时间
				tv_time.setText(getTime(tf.getT_time()));
			}
			if(tf.getT_content()!=null){
				tv_content.setText(tf.getT_content()+"");
			}
			// The same content string is loaded into the WebView as UTF-8 HTML, with no base URL
			// and no history URL.
			wv_show.loadDataWithBaseURL(null,tf.getT_content(), "text/html", "UTF-8",null);
			// Adding "" makes the count a String, so setText shows the number itself and never
			// treats it as a resource id.
			tv_discuss.setText(tf.getT_discuss()+"");//评论个数
			if(tf.getM_avatar()!=null){
				CircleImageView traImageViewtouxaing = (CircleImageView) findViewById(R.id.iv_marr_tv_marriage);
				// The avatar path is relative, so the server's fixed base address is put in front
				// before the download.
				abImageDownloader.display(traImageViewtouxaing, "http://203.0.113.10/inyanans/" + tf.getM_avatar());
			}
			if(tf.getM_nickname()!=null){
				TextView nicknametravelTextView = (TextView) findViewById(R.id.tv_marr_user);
				nicknametravelTextView.setText(tf.getM_nickname());
			}
			if(tf.getT_time()>0){
				TextView travelTextView = (TextView) findViewById(R.id.tv_marr_time);
				// This author-row label uses PublicSupportClass's format rather than getTime.
				String traveltime = PublicSupportClass.getStrTime(tf.getT_time());
				travelTextView.setText(traveltime);
			}
			if(tf.getChilds()!=null){
				// The counter starts on the first page; with 4 children it reads "1/4" until the
				// page listener updates it.
				tv_food_imgtext.setText("1/"+tf.getChilds().size());
				if(tf.getChilds().size()>0){
					// Each child gets its own ImageView at the same index, and the downloader
					// fills it in the background.
					for(int i = 0;i < tf.getChilds().size();i++){
						viewPagerContainer.setVisibility(View.VISIBLE);
						ImageView imageView = new ImageView(this);
						mImageViews[i] = imageView;
	  					String ds = "http://203.0.113.10/inyanans/" + tf.getChilds().get(i).getImagepath();
	  					abImageDownloader.display(imageView,ds);
					}
				}else{
					// An empty list hides the pager area; a null list leaves its visibility as set
					// in the layout.
					viewPagerContainer.setVisibility(View.GONE);
				}
			}
			if(tf.getChilds()!=null&&tf.getChilds().size()>0){
				// Sets the image opened by a page tap before the user has changed pages.
				singleimage = tf.getChilds().get(0).getImagepath();
			}
			PublicSupportClass ps = new PublicSupportClass(this);
			// Sets the first collect icon from PublicSupportClass; isCollect in onResume updates
			// the icon again from the server.
			ps.isBlue(this, "travel", like_unselectss, tf.getT_id()); //判断时候收藏
		}
        // The video frame appears only when t_flash is non-empty; otherwise it keeps its layout
        // visibility and gets no click handler.
        if(tf.getT_flash()!=null&&tf.getT_flash().length()>0){
        	fl_video.setVisibility(View.VISIBLE);
			fl_video.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					String source = tf.getT_flash();//视频
					if (source != null && !source.equals("")) {
						Intent video = new Intent(TravelDetails.this,
								VideoViewPlayingActivity.class);
						// The video source is parsed as a Uri and passed as the Intent's data to
						// the player screen.
						video.setData(Uri.parse(source));
						startActivity(video);
					} else {
						ShowUtil.showToast(TravelDetails.this,
								"please input your video source");
					}
				}
			});
        	// The frame shows a thumbnail made from the same video source, with 400 by 400 passed
        	// as its size.
        	iv_videos.setImageBitmap(Videoutil.createVideoThumbnail(tf.getT_flash(), 400, 400));
        }
		// Leaves a 20-pixel gap between neighbouring images.
		viewPager.setPageMargin(20);
		viewPager.setAdapter(new MyPagerAdapter());
		viewPager.setOffscreenPageLimit(TOTAL_COUNT);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Touches on the surrounding container go to the pager, so a swipe that starts outside the
		// pager's own bounds still turns the page.
		viewPagerContainer.setOnTouchListener(new OnTouchListener() {
             @Override
             public boolean onTouch(View v, MotionEvent event) {
                      return viewPager.dispatchTouchEvent(event);
              }
        });
		// This starting look matches nighttravel == 1 and is the same look the day branch in
		// onClick restores.
		iv_night.setImageResource(R.drawable.nightmode_selected);
		tv_night.setText("白天模式");
		View trvelViewsView = findViewById(R.id.backgro_ll_travel);
		trvelViewsView.setBackgroundColor(getResources().getColor(R.color.white));
		// This starting look matches thread == true, with the comment list visible.
		iv_only.setImageResource(R.drawable.threadstarter_selected);
		tv_only.setText("查看所有");
	}

	@Override
	protected void setListener() {
		// Tapping the avatar opens its path full screen in SingleImageActivity.
		CircleImageView iv_marr_tv_marriage = (CircleImageView) findViewById(R.id.iv_marr_tv_marriage);//顶部个人头像
		iv_marr_tv_marriage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(TravelDetails.this,
						SingleImageActivity.class);
				intent.putExtra("single", tf.getM_avatar());
				startActivity(intent);
			}
		});
		// Each of the four size presets sets the title two points larger than the publisher, time
		// and body, then hides the size panel; size16, for example, gives a title of 18 and 16 for
		// the rest.
		LinearLayout size14 = (LinearLayout) findViewById(R.id.size14);
		size14.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				tv_title.setTextSize(16.0f);
				tv_chupinfang.setTextSize(14.0f);
				tv_time.setTextSize(14.0f);
				tv_content.setTextSize(14.0f);
				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});
		LinearLayout size16 = (LinearLayout) findViewById(R.id.size16);
		size16.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				tv_title.setTextSize(18.0f);
				tv_chupinfang.setTextSize(16.0f);
				tv_time.setTextSize(16.0f);
				tv_content.setTextSize(16.0f);
				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});
		LinearLayout size18 = (LinearLayout) findViewById(R.id.size18);
		size18.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				tv_title.setTextSize(20.0f);
				tv_chupinfang.setTextSize(18.0f);
				tv_time.setTextSize(18.0f);
				tv_content.setTextSize(18.0f);
				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});
		LinearLayout size20 = (LinearLayout) findViewById(R.id.size20);
		size20.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				tv_title.setTextSize(22.0f);
				tv_chupinfang.setTextSize(20.0f);
				tv_time.setTextSize(20.0f);
				tv_content.setTextSize(20.0f);
				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});
		// Tapping the comment count opens MoreCommentActivity with the same extras as the
		// select_travel_more button in onClick.
		RelativeLayout traveLayout = (RelativeLayout) findViewById(R.id.talk_num);//跳转到更多评论
		traveLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(TravelDetails.this,MoreCommentActivity.class);
				intent.putExtra("input_dynamicid", tb.getTravelinfo().get(0).getT_id()+"");
				intent.putExtra("input_type", "travel");
				intent.putExtra("title", title);
				intent.putExtra("image", image);
				intent.putExtra("tb", tb);
				startActivity(intent);
			}
		});
		View louzhu = findViewById(R.id.relativeLayout1);
		louzhu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(TravelDetails.this ,  MineFriendsLook.class);
				// Opens the author's profile screen using the post's m_id.
				intent.putExtra("userid", tb.getTravelinfo().get(0).getM_id());
				startActivity(intent);
			}
		});
		View traveltalkView = findViewById(R.id.talk_discuss);//底部寫評論
		traveltalkView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A stored user id of 0 counts as signed out, so the user is sent to LoginActivity
				// instead of the comment editor.
				if(Prefrences.getUserId(getApplicationContext())==0){
					ShowUtil.showToast(getApplicationContext(), "请先登录");
					Intent intent = new Intent(TravelDetails.this, LoginActivity.class);
					startActivity(intent);
			    }else{
					Intent intent = new Intent(TravelDetails.this ,  FaBiaoCommet.class);
					intent.putExtra("ids", tf.getT_id()+"");
					intent.putExtra("isHere", "six");
					// Datas.isComment is a shared static value; it is reset to 0 before the
					// comment editor opens.
					Datas.isComment = 0;
					startActivity(intent);
			    }
			}
		});
		View traveltalkcontent = findViewById(R.id.rl_details_talkabout_replay);
		traveltalkcontent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tapping the reply area hides the reply area itself.
				findViewById(R.id.rl_details_talkabout_replay).setVisibility(View.GONE);

			}
		});
		topmenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				topmenu.setVisibility(View.GONE);
			}
		});
		//点击返回
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		//点击菜单栏
		selected.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// The menu button flips menusis and shows or hides topmenu to match, with the
				// selected or unselected icon.
				if(menusis==true){
					selected.setImageResource(R.drawable.setting_selected);
					topmenu.setVisibility(View.VISIBLE);
					menusis = false;
				}else{
					selected.setImageResource(R.drawable.setting_unselectedss);
					topmenu.setVisibility(View.GONE);
					menusis = true;
				}
			}
		});
	}
	
	/**
	 * Posts the text from tv_details_talk as a comment on this post and refreshes the comment
	 * count when the server accepts it.
	 */
	protected void settraveldetailscomment() {
		new OptData<SupportAllBean>(this).readData(new QueryData<SupportAllBean>() {
			
			@Override
			public String callData() {
	    		EditText traveltalkcontents = (EditText) findViewById(R.id.tv_details_talk);
				HashMap<String, Object> values = new HashMap<String, Object>();
				// The text is read and trimmed inside callData, at the moment the request is
				// built.
				values.put("input_content",traveltalkcontents.getText().toString().trim());
				values.put("input_dynamicid",tf.getT_id());
				values.put("input_friends",Prefrences.getUserId(TravelDetails.this));
				values.put("input_type","travel");
				HttpNetRequest nc = new HttpNetRequest();
				return nc.connect(Url.Url_UsedDetails_Comment, values);
			}
			
			@Override
			public void showData(SupportAllBean t) {
				if(t==null||t.getData()==null){
					return;
				}
				// A result greater than zero counts as success; settTraveldetailsRefall then
				// fetches the new comment count.
				if(t.getData().getResult()>0){
					ShowUtil.showToast(TravelDetails.this, R.string.replay_success);
					settTraveldetailsRefall();
					return;
				}else{
					ShowUtil.showToast(TravelDetails.this, R.string.replay_failed);
					return;
			    }
			}
		},SupportAllBean.class);
	}
	
	/**
	 * Fetches the current post again and takes only its comment count from the response.
	 */
	protected void settTraveldetailsRefall() {
		// showData hides the waiting dialog before its null checks, so the dialog is dismissed
		// even when the response is empty.
		showWaiting1();
		new OptData<TravelDetailsAll>(this).readData(new QueryData<TravelDetailsAll>() {
			
			@Override
			public void showData(TravelDetailsAll t) {
				hideDialog();
				if(t==null||t.getData()==null||t.getData().getTravelinfo().get(0)==null){
					return;
				}
				tv_discuss.setText(t.getData().getTravelinfo().get(0).getT_discuss()+"");
			}
			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				// Uses the post id from tb and the status from the launching Intent, so the query
				// matches how this screen was opened.
				values.put("input_id", tb.getTravelinfo().get(0).getT_id());
				values.put("input_status", idsString);
				return httpNetRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=travelInfo", values);
			}
		}, TravelDetailsAll.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// All three requests run on every resume, so coming back from the comment editor or the
		// full comment list shows a fresh count, fresh comments and the current collect state.
		settTraveldetailsRefall();
		setTravelComment();
		isCollect();//判断是否收藏
	}
	
 /**
 * 判断是否收藏
 */
private void isCollect(){
	// Asks the server whether the signed-in user has collected this post, by table name "travel"
	// and the post id.
	new OptData<ResultBean>(this).readData(new QueryData<ResultBean>() {

			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				values.put("input_table", "travel");
				values.put("input_userid", Prefrences.getUserId(context));
				values.put("input_tableid", tf.getT_id());
				return httpNetRequest.connect(Url.isCollect, values);
			}

			@Override
			public void showData(ResultBean t) {
				if(t!=null&&t.getData()!=null){
					// Only a result of 1 means collected; any other value shows the plain icon and
					// clears the flag.
					if(t.getData().getResult()==1){
						like_unselectss.setImageResource(R.drawable.icon_collect_select);
						collect = true;
					}else{
						like_unselectss.setImageResource(R.drawable.icon_collect);
						collect=false;
					}
				}
			}
		},ResultBean.class);
	}
	/**
	 * 获取热点评论数据
	 */
	private void setTravelComment() {
		// Loads a short preview of the post's comments into the inline list; the full list is in
		// MoreCommentActivity.
		new OptData<TravelDetailsAll>(this).readData(new QueryData<TravelDetailsAll>() {
			
			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest ht = new HttpNetRequest();
				values.put("input_dynamicid", tb.getTravelinfo().get(0).getT_id());
				values.put("input_type","travel");
				// Asks for the first page with at most three comments.
				values.put("limit_startPage", 1);
				values.put("limit_maxCount", 3);
				return ht.connect(Url.hotcommet, values);
			}
			
			@Override
			public void showData(TravelDetailsAll t) {
				hideDialog();
				if(t==null||t.getData()==null||t.getData().getComments()==null){
					return;
				}
				travelComments = t.getData().getComments();
				// Clearing before setData stops the list from growing on each resume.
				pingLunadapter.clearData();
				pingLunadapter.setData(t.getData().getComments());
                // The adapter gets the bean, title and image so it can pass them on when it opens
                // other screens.
                pingLunadapter.setDataTString(tb,title,image);
				lv.setAdapter(pingLunadapter);
			}
		},TravelDetailsAll.class);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_food_details;
	}

	/**
	 * Fills the related-reads list from tb's link list with no network call; a tap loads that post
	 * by its list position.
	 */
	private void getXiangGuanRead() {
		adapter1.setData(tb.getLinkread());
		lv_food_listview1.setAdapter(adapter1);
		lv_food_listview1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				getTravelDetailsData(position);
			}
		});
	}

	@Override
	protected void initData() {
		getXiangGuanRead();
	}

		/**
		 * Fetches the related read at index arg2 and, when the response holds travel info, opens
		 * it in a new copy of this activity with that data.
		 */
		public void getTravelDetailsData(final int arg2) {
			showWaiting1();
			new OptData<TravelDetailsAll>(this).readData(new QueryData<TravelDetailsAll>() {

				@Override
				public void showData(TravelDetailsAll t) {
					hideDialog();
					if (t != null && t.getData() != null && t.getData().getTravelinfo()!=null) {
						Intent intent = new Intent(TravelDetails.this,
								TravelDetails.class);
						/* 封装 所有  收到的信息实体类 */
						intent.putExtra("travel", t.getData());
						// The status is passed as a String so that initView's cast of the "status"
						// extra holds in the new copy.
						intent.putExtra("status",  String.valueOf(tb.getLinkread().get(arg2).getT_status())); 
						// The new copy goes on top of this one, and this one stays in the back
						// stack.
						startActivity(intent);
					}
				}

				@Override
				public String callData() {
					HttpNetRequest httpNetRequest = new HttpNetRequest();
					Map<String, Object> values = new HashMap<String, Object>();
					values.put("input_id", tb.getLinkread().get(arg2).getT_id());
					values.put("input_status",tb.getLinkread().get(arg2).getT_status());
					return httpNetRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=travelInfo", values);
				}
			}, TravelDetailsAll.class);
		}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_travel_more://继续查看更多评论
			Intent intent = new Intent(TravelDetails.this, MoreCommentActivity.class);
			intent.putExtra("input_dynamicid", tb.getTravelinfo().get(0).getT_id()+"");
			intent.putExtra("input_type", "travel");
			intent.putExtra("title", title);
			intent.putExtra("image", image);
			intent.putExtra("tb", tb);
			startActivity(intent);
			break;
		case R.id.talk_beau:
			// The collect toggle is optimistic: the request is sent and the icon and flag flip at
			// once, and the next isCollect on resume sets them from the server again.
			PublicSupportClass supportClass=new PublicSupportClass(act);
			if(collect){
				supportClass.getCancelCollect("travel",tf.getT_id());
				like_unselectss.setImageResource(R.drawable.icon_collect);
				collect = false;
			}else{
				supportClass.getCollectUser("travel", tf.getT_id());
				like_unselectss.setImageResource(R.drawable.icon_collect_select);
				collect = true;
			}
			break;
		case R.id.talk_share://分享
			 // Shares using type code 6 and this post's id.
			 BBsUtil.showShare(getApplicationContext(), 6,tf.getT_id());
		break;
		case R.id.ll_size://排版风格
			// Hides the menu, resets menusis so the next menu tap opens it again, and shows the
			// size panel; tapping the panel's background closes it.
			size = false;
			topmenu.setVisibility(View.GONE);
			menusis = true;
        	RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
        	SizeStyle.setVisibility(View.VISIBLE);
        	SizeStyle.setOnClickListener(new OnClickListener() {
        		public void onClick(View arg0) {
        			RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
        			SizeStyle.setVisibility(View.GONE);
        		}
			});
			break;
		case R.id.ll_night://黑夜模式
			// In day mode (1), four background areas switch to the backhotcenter color and the
			// title, publisher and time turn gray; otherwise backgrounds and the title and
			// publisher colors are set back and the flag returns to 1.
			if(nighttravel==1){
				iv_night.setImageResource(R.drawable.nightmode_unselected);
				tv_night.setText("夜间模式");
				View trvelViewsView = findViewById(R.id.backgro_ll_travel);
				trvelViewsView.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				trvelViewsView = findViewById(R.id.background_diss_bottom);
				trvelViewsView.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				trvelViewsView = findViewById(R.id.foodsbg);
				trvelViewsView.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				trvelViewsView = findViewById(R.id.foodsbgt);
				trvelViewsView.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				tv_title.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_chupinfang.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_time.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				nighttravel = 0;
				topmenu.setVisibility(View.GONE);
				menusis = true;
			}else{
				iv_night.setImageResource(R.drawable.nightmode_selected);
				tv_night.setText("白天模式");
				View trvelViewsView = findViewById(R.id.backgro_ll_travel);
				trvelViewsView.setBackgroundColor(getResources().getColor(R.color.white));
				trvelViewsView = findViewById(R.id.background_diss_bottom);
				trvelViewsView.setBackgroundColor(getResources().getColor(R.color.white));
				trvelViewsView = findViewById(R.id.foodsbg);
				trvelViewsView.setBackgroundColor(getResources().getColor(R.color.zhaopinbg));
				trvelViewsView = findViewById(R.id.foodsbgt);
				trvelViewsView.setBackgroundColor(getResources().getColor(R.color.zhaopinbg));
				tv_title.setTextColor(getResources().getColor(R.color.black));
				tv_chupinfang.setTextColor(getResources().getColor(R.color.black));
				nighttravel = 1;
				topmenu.setVisibility(View.GONE);
				menusis = true;
			}
			break;
		case R.id.ll_thread://只看楼主
				// While thread is true, the comment list is hidden and the flag cleared; a second
				// tap shows the list again.
				if(thread==true){
					iv_only.setImageResource(R.drawable.threadstarter_unselected);
					tv_only.setText("只看楼主");
					View senntravelView = findViewById(R.id.lv_fooddetails_listview);
					senntravelView.setVisibility(View.GONE);
					thread = false;
					topmenu.setVisibility(View.GONE);
					menusis = true;
				}else{
					iv_only.setImageResource(R.drawable.threadstarter_selected);
					tv_only.setText("查看所有");
					View senntravelView = findViewById(R.id.lv_fooddetails_listview);
					senntravelView.setVisibility(View.VISIBLE);
					thread = true;
					topmenu.setVisibility(View.GONE);
					menusis = true;
				}
			break;
		}
	}

	
	public class MyOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// Pages are zero-based, so position 2 of 5 shows "3/5" and makes child 2 the image a
			// tap opens.
			tv_food_imgtext.setText((position+1)+"/"+tf.getChilds().size());
			singleimage = tf.getChilds().get(position).getImagepath();
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (viewPagerContainer != null) {
				// Redraws the container on every scroll step, so what it draws around the pager
				// keeps up with the moving pages.
				viewPagerContainer.invalidate();
			}
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

	}

	/**
	 * Serves the prebuilt ImageViews as pages; each view is also the page's key object, which is
	 * why isViewFromObject compares them by identity.
	 */
	class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return tf.getChilds() == null ? 0 : tf.getChilds().size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Since getCount equals the array length, the position is already in range and the
			// modulo leaves it unchanged; the view is added at index 0 of the pager.
			System.out.println("pos:" + position);
			((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);
			View view = mImageViews[position];
			// Each page's listener opens singleimage, the selected page's path, rather than a path
			// stored with this view.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(TravelDetails.this,
							SingleImageActivity.class);
					intent.putExtra("single", singleimage);
					startActivity(intent);
				}
			});
			return mImageViews[position % mImageViews.length];
		}

		/**
		 * Removes the page's view when the pager drops it, for example when it is more than
		 * TOTAL_COUNT pages from the current one; it is added again when the page comes back into
		 * range.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);
		}
	}
	/**
	 * 
	 * @param time 输入时间戳值
	 * @return 格式化后的时间 
	 */
	   public String getTime(long time)
	   {
	    // The value is milliseconds since the epoch; SimpleDateFormat.format accepts a Number as a
	    // Date value and formats it in the device's default time zone.
	    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String ti=format.format(time);
	    return ti;
	    }
	

}
