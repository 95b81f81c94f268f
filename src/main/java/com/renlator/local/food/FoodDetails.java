/*
 * Shows one food post passed in through the "foodact" intent extra: the author, title, time, HTML
 * content, an optional video, an image pager and a list of recommended posts, with a settings menu
 * for font size, night colouring and hiding the comment list. initView fills the screen once from
 * the first FoodInfoBean of that extra, and setListener wires the remaining buttons. Each onResume
 * sends three server requests: the comment count, the first three comments and whether the current
 * user has collected the post. Opening a recommended post fetches it first and then starts another
 * FoodDetails with the fetched bean.
 */
package com.renlator.local.food;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.renlator.local.food.adapter.FoodDetailsAdapter;
import com.renlator.local.food.bean.detailsbean.FoodDetailDataBean;
import com.renlator.local.food.bean.detailsbean.FoodDetailsBean;
import com.renlator.local.food.bean.detailsbean.FoodInfoBean;
import com.renlator.local.home.PublicLinkread;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.hot.HotpinlunAdapter;
import com.renlator.local.hot.SingleImageActivity;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsTailksAdapter;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.local.sharedprefrences.LinearLayoutForListView;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mine.MineFriendsLook;
import com.renlator.mine.bean.ResultBean;
import com.renlator.mine.bean.TestData;
import com.renlator.mine.log.LoginActivity;
import com.renlator.video.VideoViewPlayingActivity;
import com.renlator.video.Videoutil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen for one food post; BaseActivity calls the overridden getLayoutId, initView, setListener
 * and initData, and the rest reads the fields initView fills.
 */
public class FoodDetails extends BaseActivity implements OnClickListener {
	/**
	 * Shared image-loader instance, used here only for the author's avatar.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private TextView tv_discuss, tv_collect,tv_night, tv_only,
			tv_title, tv_time, tv_content;

	private TextView tvnum;
	private ImageView back, selected, iv_collect, iv_night, iv_only,
			like_unselectss, iv_videos;
	private LinearLayout ll_support, ll_zhaopin_share, viewPagerContainer;
	private ViewPager viewPager;
	private FrameLayout fl_video;
	private WebView wv_show;
	private ScrollView ScrollView;
	private ImageView[] mImageViews;
	/**
	 * Mirrors the server's collected flag; isCollect sets it and the talk_beau click flips it, so
	 * it decides whether the next click collects or cancels.
	 */
	private boolean collect=false;
	/**
	 * 推荐ListView
	 */
	private ListView listView1;
	/**
	 * 评论Lv
	 */
	private LinearLayoutForListView lv;

	/**
	 * Passed to setOffscreenPageLimit, so up to five pages on each side of the shown one stay
	 * attached to the pager.
	 */
	private static int TOTAL_COUNT = 5;

	private FoodDetailsAdapter<PublicLinkread> adapter1;
	private HotpinlunAdapter<TestData> adapter2;
	/**
	 * fall is the whole bean from the intent; f is its first foodinfo entry and backs nearly every
	 * view and request on this screen.
	 */
	FoodDetailDataBean fall = null;
	FoodInfoBean f = null;
	private RelativeLayout topmenu;
    private Button  select_travel_more;
    /**
     * True while the top menu is hidden, so the next tap on the settings icon opens it; every menu
     * action sets it back to true when it hides the menu.
     */
    private boolean menusis=true;
    private boolean night,size;
    /**
     * 1 means the light colours shown by initView are active, so the first ll_night tap switches
     * to the dark colours and stores 0.
     */
    private int nightfood =1;
    /**
     * True while the comment list is shown; ll_thread flips it together with that list's
     * visibility.
     */
    private boolean thread=true;
    /**
     * Image path opened by a tap on any pager page; it starts as the first image and
     * onPageSelected moves it to the page shown.
     */
    private String singleimage;
    private AbImageDownloader downloader;
    /**
     * title and image come straight from the intent and are only passed on to the comment screens
     * and the comment adapter.
     */
    private String title;
    private String image;
    private ArrayList<PublicPageComments> foodComments;
    private HotsDetailsTailksAdapter<PublicPageComments> pingLunadapter;
	/**
	 * Reads the intent extras, binds every view, fills them from f, sets up the recommended list,
	 * video and pager, and sets the starting menu states that onClick later toggles.
	 */
	@Override
	protected void initView() {
		
		// The extras must hold a FoodDetailDataBean under "foodact" with at least one foodinfo
		// entry, because get(0) is read straight away.
		fall = (FoodDetailDataBean) getIntent().getExtras().get("foodact");
		f = (FoodInfoBean) fall.getFoodinfo().get(0);
		
		title = getIntent().getExtras().getString("title");
		image = getIntent().getExtras().getString("image");
		wv_show = (WebView) findViewById(R.id.wv_show);
		// Scripts in the post's HTML do not run, because JavaScript is turned off before
		// loadDataWithBaseURL is called.
		wv_show.getSettings().setJavaScriptEnabled(false);
		ScrollView = (ScrollView) findViewById(R.id.ScrollView);
		like_unselectss=(ImageView)findViewById(R.id.like_unselectss);
		ll_support = (LinearLayout) findViewById(R.id.talk_beau);
		ll_support.setOnClickListener(this);
		ll_zhaopin_share = (LinearLayout) findViewById(R.id.talk_share);
		ll_zhaopin_share.setOnClickListener(this);
		lv=(LinearLayoutForListView)findViewById(R.id.lv_fooddetails_listview);
		// 实例化适配器
		pingLunadapter = new HotsDetailsTailksAdapter<PublicPageComments>(this, "food");
		fl_video = (FrameLayout) findViewById(R.id.fl_video);
		listView1 = (ListView) findViewById(R.id.lv_food_listview2);
		iv_videos = (ImageView) findViewById(R.id.iv_videos);
		iv_collect = (ImageView) findViewById(R.id.collect);
		iv_night = (ImageView) findViewById(R.id.night);
		iv_only = (ImageView) findViewById(R.id.only);
		
		select_travel_more=(Button)findViewById(R.id.select_travel_more);
        select_travel_more.setOnClickListener(this);
		tv_discuss = (TextView) findViewById(R.id.bottom_discuss);
		tv_collect = (TextView) findViewById(R.id.tv_collect);
		tv_night = (TextView) findViewById(R.id.tv_night);
		tv_only = (TextView) findViewById(R.id.tv_only);
		// 收藏点击事件
		View v = findViewById(R.id.ll_collect);
		v.setOnClickListener(this);
		// 夜间模式
		View nightView = findViewById(R.id.ll_night);
		nightView.setOnClickListener(this);
		View threadView=findViewById(R.id.ll_thread);
		threadView.setOnClickListener(this);
		View sizeView=findViewById(R.id.ll_size);
		sizeView.setOnClickListener(this);
		// 实例化适配器
	     adapter2 = new HotpinlunAdapter<TestData>(this);
		// 帖子张数
		tvnum = (TextView) findViewById(R.id.tv_food_imgtext);
		back = (ImageView) findViewById(R.id.back);
		topmenu=(RelativeLayout)findViewById(R.id.topmenu);
		selected = (ImageView) findViewById(R.id.selected);
		// 文章标题
		tv_title = (TextView) findViewById(R.id.tv_fooddetails_title);
		// 发布时间
		tv_time = (TextView) findViewById(R.id.tv_fooddetails_time);
		// 内容
		tv_content = (TextView) findViewById(R.id.tv_fooddetails_content);
		viewPagerContainer = (LinearLayout) findViewById(R.id.pager_layout);
		viewPager = (ViewPager) findViewById(R.id.food_vPager);
		// One slot per child image, or zero slots when getChilds is null, so the pager adapter's
		// count matches the image list.
		mImageViews = new ImageView[this.f.getChilds()!=null?this.f.getChilds().size():0];
		//设置值
		if(this.f!=null){
			if(this.f.getM_avatar()!=null){
				CircleImageView foodImageViewtouxaing = (CircleImageView) findViewById(R.id.iv_marr_tv_marriage);
			    // The avatar path is appended to the server's base folder to build the image
			    // address.
			    this.imageLoader.displayImage("http://203.0.113.10/inyanans/"+this.f.getM_avatar(),foodImageViewtouxaing);  
			    this.imageLoader.clearDiscCache();
			}
			if(this.f.getM_nickname()!=null){
				TextView nicknametravelTextView = (TextView) findViewById(R.id.tv_marr_user);
				// 设置数据
				nicknametravelTextView.setText(this.f.getM_nickname());
			}
			// The header time under the avatar is set only for a positive timestamp, while tv_time
			// below is filled even when the value is 0.
			if (this.f.getF_time() > 0){
				TextView travelTextView = (TextView) findViewById(R.id.tv_marr_time);
				String traveltime = PublicSupportClass.getStrTime(this.f.getF_time());
				travelTextView.setText(traveltime);
			}
			//文章标题
			tv_title.setText(this.f.getF_title() + "");
			// 时间
			tv_time.setText(getTime(this.f.getF_time()));
			// 内容
			tv_content.setText(this.f.getF_content() + "");
			// 帖子评论次数
			tv_discuss.setText(this.f.getF_discuss() + "");
			// The same content is shown as raw text in tv_content and rendered as HTML here, with
			// a null base URL so relative links have no origin.
			wv_show.loadDataWithBaseURL(null, this.f.getF_content(), "text/html", "UTF-8", null); 
			if(this.f.getChilds()!=null){
				if(this.f.getChilds().size()>0){
					// The counter starts at the first page, e.g. "1/4" for four images;
					// onPageSelected updates it as the user swipes.
					tvnum.setText("1" + "/" + this.f.getChilds().size()+ "");
					//图片
					for (int i=0;i<this.f.getChilds().size();i++) {
						viewPagerContainer.setVisibility(View.VISIBLE);
						ImageView imageView =new ImageView(this);
						mImageViews[i] = imageView;
						// A new downloader is made for each image, and each fetch fills the
						// ImageView already stored at the same index in mImageViews.
						downloader = new AbImageDownloader(FoodDetails.this);
						downloader.display(imageView, "http://203.0.113.10/inyanans/"+this.f.getChilds().get(i).getImagepath());
					}
				} else {
					viewPagerContainer.setVisibility(View.GONE);
				}
			}
			// Starts the tap target at image 0, matching the page the pager shows first.
			if(this.f.getChilds()!=null&&this.f.getChilds().size()>0){
		         singleimage=this.f.getChilds().get(0).getImagepath();
			}
			PublicSupportClass ps=new PublicSupportClass(this);
		    ps.isBlue(this, "food", like_unselectss,this.f.getF_id());
		}
		
		
		// 推荐列表
		adapter1 = new FoodDetailsAdapter<PublicLinkread>(this);
		// Shows the recommended posts that came with the bean; positions in the list match indexes
		// in fall.getLinkread(), which the click handler relies on.
		adapter1.setData(fall.getLinkread());
		listView1.setAdapter(adapter1);
		// A tap fetches the chosen post with its id and status, and only a non-null reply opens a
		// new FoodDetails, which then reads the reply under "foodact".
		listView1.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,
					long id) {
				showWaiting1();
				new OptData<FoodDetailsBean>(FoodDetails.this).readData(
						new QueryData<FoodDetailsBean>() {
							@Override
							public String callData() {
								HttpNetRequest httpNetRequest = new HttpNetRequest();
								Map<String, Object> values = new HashMap<String, Object>();
								//美食id
								values.put("input_id",fall.getLinkread().get(position).getF_id());
								values.put("input_status",fall.getLinkread().get(position).getF_status());
								return httpNetRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=foodInfo",
										values);
							}

							@Override
							public void showData(FoodDetailsBean t) {
								hideDialog();
								if (t != null && t.getData() != null && t.getData() != null) {
									Intent intent = new Intent(FoodDetails.this, FoodDetails.class);
									// The new screen reads its bean from "foodact", as initView
									// here does.
									intent.putExtra("foodact", t.getData());
									// Passed as a string because setWebRefall on the new screen
									// reads it back with getStringExtra.
									intent.putExtra("foodstatus", String.valueOf(fall.getLinkread().get(position).getF_status()));
									startActivity(intent);
								}
							}

						}, FoodDetailsBean.class);
				
				
			}
		});
		
		// 判断视频是否存在
		if(this.f!=null){
		  // The video frame is shown only for a non-empty f_flash; otherwise it keeps the
		  // visibility set in the layout.
		  if(this.f.getF_flash()!=null&&this.f.getF_flash().length()>0){
				// 当视频地址不为空时显示
				fl_video.setVisibility(View.VISIBLE);
				fl_video.setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View arg0) {
						String source = f.getF_flash();
						if (source == null || source.equals("")) {
							ShowUtil.showToast(FoodDetails.this, "视频地址为空");
						} else {
							Intent intent = new Intent(FoodDetails.this,
									VideoViewPlayingActivity.class);
							intent.setData(Uri.parse(source));
							startActivity(intent);
						}
					}
				});
				// The thumbnail is built from the same address at 400 by 400 and shown in the
				// frame that starts playback.
				iv_videos.setImageBitmap(Videoutil.createVideoThumbnail(
						f.getF_flash(), 400, 400));
			}
		   
			
			viewPager.setPageMargin(20);
			// The pager shows the ImageViews from mImageViews; MyOnPageChangeListener keeps the
			// counter and the tap target in step with the page.
			viewPager.setAdapter(new MyPagerAdapter());
			viewPager.setOffscreenPageLimit(FoodDetails.TOTAL_COUNT);// 预加载TOTAL_COUNT页
			viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

			// Touches on the whole container are handed to the pager, so swipes beside the pager
			// also turn pages.
			viewPagerContainer.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return viewPager.dispatchTouchEvent(event);
				}
			});
			// Starting state for the night toggle, matching nightfood == 1 and the white
			// background set just below.
			iv_night.setImageResource(R.drawable.nightmode_selected);
			tv_night.setText("白天模式");
			
			View trvelViewsView =findViewById(R.id.backgro_ll_travel);
			trvelViewsView.setBackgroundColor(getResources().getColor(R.color.whites));
			// Starting state for the thread toggle, matching thread == true with the comment list
			// visible.
			iv_only.setImageResource(R.drawable.threadstarter_selected);
			tv_only.setText("查看所有");
		}
	}

	/**
	 * Wires the avatar, font-size, comment, author, settings and back buttons; it reads f, so it
	 * needs initView to run first.
	 */
	@Override
	protected void setListener() {
		CircleImageView iv_marr_tv_marriage = (CircleImageView) findViewById(R.id.iv_marr_tv_marriage);
		iv_marr_tv_marriage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent =new Intent(FoodDetails.this,SingleImageActivity.class);
				intent.putExtra("single",f.getM_avatar());
				startActivity(intent);
			}
		});
		//小号字体
		LinearLayout size14 = (LinearLayout) findViewById(R.id.size14);
		size14.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each size option keeps the title 2 points larger than time and content, e.g.
				// 16/14 here and 22/20 for the largest, then hides the size panel.
				tv_title.setTextSize(16F);
				tv_time.setTextSize(14F);
				tv_content.setTextSize(14F);
				 RelativeLayout SizeStyle=(RelativeLayout) findViewById(R.id.sizestyle);
				 SizeStyle.setVisibility(View.GONE);
			}
		});
		//中号字体
		LinearLayout size16 = (LinearLayout) findViewById(R.id.size16);
		size16.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				tv_title.setTextSize(18F);
				tv_time.setTextSize(16F);
				tv_content.setTextSize(16F);
				 RelativeLayout SizeStyle=(RelativeLayout) findViewById(R.id.sizestyle);
				 SizeStyle.setVisibility(View.GONE);
			}
		});
		//大号字体
		LinearLayout size18 = (LinearLayout) findViewById(R.id.size18);
		size18.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				tv_title.setTextSize(20F);
				tv_time.setTextSize(18F);
				tv_content.setTextSize(18F);
				RelativeLayout SizeStyle=(RelativeLayout)findViewById(R.id.sizestyle);
				 SizeStyle.setVisibility(View.GONE);
			}
		});
		//超大号字体
		LinearLayout size20 = (LinearLayout) findViewById(R.id.size20);
		size20.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				tv_title.setTextSize(22F);
				tv_time.setTextSize(20F);
				tv_content.setTextSize(20F);
				RelativeLayout SizeStyle=(RelativeLayout)findViewById(R.id.sizestyle);
				 SizeStyle.setVisibility(View.GONE);
			}
		});
		//所有评论
		 RelativeLayout dissfood=(RelativeLayout)findViewById(R.id.talk_num);
		 // Opens the full comment list with the post id as a string, the type "food", and the
		 // title, image and whole bean this screen received.
		 dissfood.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FoodDetails.this,
						MoreCommentActivity.class);
				intent.putExtra("input_dynamicid", f.getF_id()+"");
				intent.putExtra("input_type", "food");
				intent.putExtra("title",title);
				intent.putExtra("image",image);
				intent.putExtra("food",fall);
				startActivity(intent);
			}
		});
		//作者主页
		View louzhu=  findViewById(R.id.relativeLayout1);
		louzhu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent =new Intent(FoodDetails.this,MineFriendsLook.class);
				intent.putExtra("userid",f.getM_id());
				startActivity(intent);
			}
		});
		//发表评论
		View fooddetails=findViewById(R.id.talk_discuss);
     	fooddetails.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A stored user id of 0 counts as logged out and sends the user to log in;
				// otherwise the comment editor opens for this post.
				if (Prefrences.getUserId(getApplicationContext()) == 0) {
					ShowUtil.showToast(getApplicationContext(), "请先登录");
					Intent intent = new Intent(FoodDetails.this,LoginActivity.class);
					startActivity(intent);
				} else {
	               Intent intent = new Intent(FoodDetails.this,
							FaBiaoCommet.class);
	         	  intent.putExtra("ids",f.getF_id()+ "");
	               intent.putExtra("isHere", "seven");
	         	  // Datas.isComment is reset before the editor starts; on return, onResume reloads
	         	  // the comment count and the first comments.
	         	  Datas.isComment =0;
	         	  startActivity(intent);
				}
			}
		});
       
		// Tapping the reply area hides the reply area itself.
		View foodtalks=findViewById(R.id.rl_details_talkabout_replay);
		foodtalks.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				findViewById(R.id.rl_details_talkabout_replay).setVisibility(View.GONE);
			}
		});
        //关闭右上角菜单
		topmenu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				topmenu.setVisibility(View.GONE);
			}
		});
		//返回
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		//右上角设置菜单
		selected.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				 // Alternates between opening the menu with the selected icon and closing it with
				 // the unselected icon, keyed on menusis.
				 if(menusis){
					 selected.setImageResource(R.drawable.setting_selected);
					 topmenu.setVisibility(View.VISIBLE);
					 menusis=false;
							}else{
			          selected.setImageResource(R.drawable.setting_unselectedss);
					 topmenu.setVisibility(View.GONE);
					 menusis=true;
							}
			}
		});
		
	}
	@Override
	protected void initData() {
		
	}
	//重写onResume刷新美食评论
	@Override
	protected void onResume() {
		// Runs after the first launch and after returning from any screen started here, so count,
		// comments and collect state get refreshed each time.
		super.onResume();
		setWebRefall();
		setFoodCommentRefalls();
		isCollect();
	}
	//重新获取美食数据
	private  void setWebRefall(){
		// Re-fetches this post by its id and the "foodstatus" extra and applies only the comment
		// count from the reply.
		new  OptData<FoodDetailsBean>(this).readData(new QueryData<FoodDetailsBean>() {
			
			@Override
			public void showData(FoodDetailsBean t) {
				hideDialog();
				// The count is written only when the reply has data and a first foodinfo entry;
				// otherwise the old count stays.
				if(t!=null&&t.getData()!=null&&t.getData().getFoodinfo().get(0)!=null){
					tv_discuss.setText(t.getData().getFoodinfo().get(0).getF_discuss()+"");
				}
			}
			
			@Override
			public String callData() {
				HttpNetRequest  httpNetRequest=new HttpNetRequest();
				Map<String, Object> values=new HashMap<String, Object>();
				// This post's own status, as its opener passed it.
				values.put("input_id",f.getF_id());
				values.put("input_status", getIntent().getStringExtra("foodstatus"));
				return httpNetRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=foodInfo", values);
			}
		}, FoodDetailsBean.class);
	}
	/**
	 * 查询是否收藏过
	 */
	private void isCollect() {
		// Asks the server whether the stored user has collected this food post and sets both the
		// icon and collect from the answer.
		new OptData<ResultBean>(FoodDetails.this).readData(
				new QueryData<ResultBean>() {

					@Override
					public String callData() {
						// 定义Map类型的集合，存放key以及value
						Map<String, Object> values = new HashMap<String, Object>();
						// 定义网络访问对象
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						values.put("input_table", "food");
						values.put("input_userid",
								Prefrences.getUserId(context));
						values.put("input_tableid", f.getF_id());
						return httpNetRequest.connect(Url.isCollect, values);
					}

					@Override
					public void showData(ResultBean t) {
						if(t!=null&&t.getData()!=null){
						// A result of 1 means collected; any other value shows the plain icon and
						// clears the flag.
						if(t.getData().getResult()==1){
						     like_unselectss.setImageResource(R.drawable.icon_collect_select);
						     collect=true;
						}else {
							like_unselectss.setImageResource(R.drawable.icon_collect);
						   collect=false;
						}
						}
					}

				}, ResultBean.class);
	}
	// 获取评论列表数据
	private void setFoodCommentRefalls() {
		// Loads the first comments of this post and rebinds the comment list; a reply without
		// comments leaves the list as it was.
		showWaiting1();
		new OptData<FoodDetailsBean>(FoodDetails.this).readData(
				new QueryData<FoodDetailsBean>() {

					@Override
					public String callData() {
						// 定义Map类型的集合，存放key以及value
						HashMap<String, Object> values = new HashMap<String, Object>();
						// 定义网络访问对象
						HttpNetRequest ht = new HttpNetRequest();
						// 动态id 
						values.put("input_dynamicid",f.getF_id());
						// 评论类型(活动， 交友....)
						values.put("input_type", "food");
						// Page 1 with a maximum of 3 items, so only a short preview shows here and
						// the rest is on MoreCommentActivity.
						values.put("limit_startPage", 1);
						values.put("limit_maxCount", 3);
						return ht.connect(
								Url.hotcommet,values);
					}
					@Override
					public void showData(FoodDetailsBean t) {
						hideDialog();
						if (t != null && t.getData() != null
								&& t.getData().getComments() != null) {
							foodComments =t.getData().getComments();
							pingLunadapter.clearData();
							pingLunadapter.setData(t.getData().getComments());
							pingLunadapter.setFdata(fall,title,image);
							// The adapter is cleared, refilled and set again on each refresh, and
							// it also receives fall, title and image for its own comment screens.
							lv.setAdapter(pingLunadapter);
						}
					}
				}, FoodDetailsBean.class);
	}
	/**
	 * Serves the prepared ImageViews as pager pages, one page per image.
	 */
	class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// The page count follows mImageViews, which holds exactly one view per entry of
			// getChilds, so instantiateItem can index it.
			return mImageViews.length;
		}
		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			System.out.println("pos:" + position);
			((ViewPager) container).addView(mImageViews[position
					% mImageViews.length], 0);
			View view = mImageViews[position];
			// The click reads singleimage when tapped rather than this page's own path, so it
			// opens the image of the page last selected.
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent =new Intent (FoodDetails.this,SingleImageActivity.class);
					intent.putExtra("single",singleimage);
					startActivity(intent);
				}
			});
			return mImageViews[position % mImageViews.length];
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);
		}
	}
	public class MyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// Updates the counter from the new index, e.g. index 2 of 4 images shows "3/4", and
			// moves the tap target to that image.
			tvnum.setText((position + 1) + "/" + f.getChilds().size() + "");
			 singleimage=f.getChilds().get(position).getImagepath();
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Redraws the container on each scroll step so the side margins and neighbouring pages
			// follow the swipe.
			if (viewPagerContainer != null) {
				viewPagerContainer.invalidate();
			}
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_food_details;
	}
	/**
	 * Handles the buttons registered in initView with this activity as listener; every menu action
	 * also hides the top menu and resets menusis.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_travel_more:
			Intent intent = new Intent(FoodDetails.this,
					MoreCommentActivity.class);
			intent.putExtra("input_dynamicid", f.getF_id()+"");
			intent.putExtra("input_type", "food");
			intent.putExtra("title",title);
			intent.putExtra("image",image);
			intent.putExtra("food",fall);
			startActivity(intent);
			break;
		case R.id.ll_size:
			// Opens the font-size panel; the size options set in setListener or a tap on the
			// panel's own background close it.
			size=false;
			topmenu.setVisibility(View.GONE);
			menusis=true;
			 RelativeLayout SizeStyle=(RelativeLayout) findViewById(R.id.sizestyle);
			 SizeStyle.setVisibility(View.VISIBLE);
			 SizeStyle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					 RelativeLayout SizeStyle=(RelativeLayout) findViewById(R.id.sizestyle);
					 SizeStyle.setVisibility(View.GONE);
				}
			});
			break;
		case R.id.ll_night :
			// Switches four backgrounds and the title colour between the dark and the light set,
			// with nightfood choosing the direction.
			if(nightfood==1){
				iv_night.setImageResource(R.drawable.nightmode_unselected);
				tv_night.setText("夜间模式");
				View trvelViewsView =findViewById(R.id.backgro_ll_travel);
				trvelViewsView.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				View trvelViewsView1=findViewById(R.id.background_diss_bottom);
				trvelViewsView1.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				View trvelViewsViews =findViewById(R.id.foodsbg);
				trvelViewsViews.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				View trvelViewsVie=findViewById(R.id.foodsbgt);
				trvelViewsVie.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
			    tv_title.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
			    nightfood=0;
			    topmenu.setVisibility(View.GONE);
				menusis=true;
			}else{
				iv_night.setImageResource(R.drawable.nightmode_selected);
				tv_night.setText("白天模式");
				View trvelViewsView =findViewById(R.id.backgro_ll_travel);
				trvelViewsView.setBackgroundColor(getResources().getColor(R.color.white));
				View trvelViewsView1=findViewById(R.id.background_diss_bottom);
				trvelViewsView1.setBackgroundColor(getResources().getColor(R.color.white));
				View trvelViewsViews =findViewById(R.id.foodsbg);
				trvelViewsViews.setBackgroundColor(getResources().getColor(R.color.zhaopinbg));
				View trvelViewsVie=findViewById(R.id.foodsbgt);
				trvelViewsVie.setBackgroundColor(getResources().getColor(R.color.zhaopinbg));
			    tv_title.setTextColor(getResources().getColor(R.color.black));
			    nightfood=1;
			    topmenu.setVisibility(View.GONE);
				menusis=true;
			}
		    break;
		case R.id.ll_thread  :
			// Hides or shows the comment list and swaps the icon and label to match.
			if(thread){
				iv_only.setImageResource(R.drawable.threadstarter_unselected);
				tv_only.setText("只看楼主");
				View senntravelView=findViewById(R.id.lv_fooddetails_listview);
				senntravelView.setVisibility(View.GONE);
				thread=false;
				topmenu.setVisibility(View.GONE);
				menusis=true;
			}else{
				iv_only.setImageResource(R.drawable.threadstarter_selected);
				tv_only.setText("查看所有");
				View senntravelView=findViewById(R.id.lv_fooddetails_listview);
				senntravelView.setVisibility(View.VISIBLE);
				thread=true;
				topmenu.setVisibility(View.GONE);
				menusis=true;
			}
			break;
		case R.id.talk_beau:
			PublicSupportClass supportClass=new PublicSupportClass(act);
			  // The icon and flag change right away, without waiting for the server call started
			  // on the line before them.
			  if (collect == true) {  
				  supportClass.getCancelCollect("food",f.getF_id());
				    like_unselectss.setImageResource(R.drawable.icon_collect);
				    collect = false;  
			        } else {  
			        	supportClass.getCollectUser("food",f.getF_id());
			        	like_unselectss.setImageResource(R.drawable.icon_collect_select);  
			        	collect = true;  
			        }  
		      break;
		case R.id.talk_share:
			BBsUtil.showShare(getApplicationContext(),7,f.getF_id());
			break;
		default:
			break;
		}
	}

	/*
	 * 获取页面时间
	 */
	public String getTime(long time) {
		// The long is read as epoch milliseconds and printed in the device's time zone, e.g. 0
		// gives "1970-01-01 00:00:00" in UTC.
		SimpleDateFormat d1d1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String ti = d1d1.format(time);
		return ti;
	}
}
