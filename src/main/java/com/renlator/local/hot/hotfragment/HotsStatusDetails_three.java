/*
 * Shows one item passed in the launching Intent as a swipeable image gallery, with its comment
 * count, a favourite toggle, a link to post or read comments, and saving of the current image to
 * external storage. initView takes the first recruitinfo entry of the "status3" extra, builds one
 * ImageView per child image and starts loading each; MyPagerAdapter serves those views, and
 * MyOnPageChangeListener keeps the "n/total" label and imagePath in step with the shown page.
 * savaPic downloads imagePath on a background thread and reports through handler. onResume
 * refreshes the favourite icon, bumps the shown comment count when Datas.isComment is 1, and asks
 * the server for the favourite state.
 */
package com.renlator.local.hot.hotfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.base.BaseActivity;
import com.ab.bitmap.AbImageDownloader;
import com.ab.urls.ServerAddress;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Datas;
import com.renlator.Url.Url;
import com.renlator.comment.MoreCommentActivity;
import com.renlator.inyanan.R;
import com.renlator.local.hot.hotfragment.Utils.HotsDBean;
import com.renlator.local.hot.hotfragment.Utils.HotsDetBean;
import com.renlator.local.hot.hotfragment.Utils.HotsDetaiBean;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mine.bean.ResultBean;
import com.renlator.mine.log.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * E淘热文详情评论
 */
public class HotsStatusDetails_three extends BaseActivity implements View.OnClickListener {

	// 页卡总数
	private  static int TOTAL_COUNT = 5;
	private AbImageDownloader abImageDownloader;
	private int[] imageIDs;
	/**
	 * One view per child image, indexed by page position; the adapter hands out these same views
	 * instead of creating new ones.
	 */
	private ImageView[] mImageViews;

	private String comment;
	private String image;
	private String title;

	/**
	 * Only the first recruitinfo entry of this bean is ever read, both here and in the click and
	 * network code.
	 */
	HotsDetaiBean  status3=null;
	HotsDetBean detailBean=null;
	PublicSupportClass supports = null;
	
	private EditText tv_details_talk;
	private RelativeLayout rl_details_talkabout_replay;
	private TextView tv_send;
	
	private LinearLayout talk_discuss;
	private LinearLayout talk_picture_ll; // 点击看所有评论
	private TextView mess; // 评论条数

	private ImageView iv_pic_back; // 返回键
	private TextView tv_pictitle;  // 标题
	private LinearLayout ll_picture_details_support;
	private ImageView back_2; // 收藏图标
	/**
	 * Mirrors the favourite state: set from the isCollect response and flipped by the favourite
	 * click handler.
	 */
	private boolean collect = false;
	private TextView tvTitle;   // 图片顺序标题
	private ViewPager viewPager;
	private LinearLayout viewPagerContainer;
	@SuppressLint("NewApi")
	@Override
	protected void initView() {

		supports = new PublicSupportClass(this);

		rl_details_talkabout_replay = (RelativeLayout) findViewById(R.id.rl_details_talkabout_replay);

		// 发表评论
		talk_discuss= (LinearLayout) findViewById(R.id.talk_discuss); // 发表评论
		talk_discuss.setOnClickListener(this);
		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);
		rl_details_talkabout_replay.setOnClickListener(this);
		
		tv_details_talk = (EditText) findViewById(R.id.tv_details_talk); // 输入框
		iv_pic_back = (ImageView) findViewById(R.id.iv_pic_back); // 返回键
		tv_pictitle = (TextView) findViewById(R.id.tv_pictitle);  // 标题文字
		tvTitle = (TextView)findViewById(R.id.title);
		talk_picture_ll = (LinearLayout) findViewById(R.id.talk_picture_ll); // 点击可以查看评论
		talk_picture_ll.setOnClickListener(this);
		mess = (TextView) findViewById(R.id.mess); // 评论条数
		ll_picture_details_support = (LinearLayout) findViewById(R.id.ll_picture_details_support);
		back_2 = (ImageView) findViewById(R.id.back_2);

		// The Intent must carry a HotsDetaiBean under "status3" with at least one recruitinfo
		// entry, or initView fails here or on the next line.
		status3 = (HotsDetaiBean) this.getIntent().getExtras().get("status3"); // 点击列表得到的详情数据
		detailBean = (HotsDetBean) status3.getRecruitinfo().get(0);
		title = getIntent().getStringExtra("title");
		image = getIntent().getStringExtra("image");

		abImageDownloader = new AbImageDownloader(this);
		//初始化图片资源
		imageIDs =  new int[] {
				R.drawable.beautiful_001, R.drawable.beautiful_002, R.drawable.beautiful_003,
				R.drawable.beautiful_004, R.drawable.beautiful_005, R.drawable.beautiful_006,
				R.drawable.beautiful_007, R.drawable.beautiful_008
		};
		// The length equals the child count, so page positions map one to one onto this array.
		mImageViews = new ImageView[detailBean.getChilds().size()];

		// 加载服务器图片
		if(detailBean != null){
			for(int i=0;i<detailBean.getChilds().size();i++){
				
				ImageView imageView = new ImageView(this);
				mImageViews[i] = imageView;
				
				// Each child's relative image path is appended to the same fixed prefix that
				// savaPic uses.
				String imageUrl = "http://203.0.113.10/inyanans/" + ((HotsDBean) detailBean.getChilds().get(i)).getImagepath();
				abImageDownloader.display(imageView, imageUrl);
				// Writes the same count on every pass; the text must stay numeric because onResume
				// parses it as an int.
				mess.setText(detailBean.getP_discuss()+""); // 评论条数
			}


			// Seeds imagePath with the first image so saving works before any swipe; with 3
			// children the label starts as "1/3".
			if(detailBean.getChilds()!=null
					&& detailBean.getChilds().size()>0
					&&detailBean.getChilds().get(0)!=null
					&&((HotsDBean) detailBean.getChilds().get(0)).getImagepath()!=null){
				imagePath = ((HotsDBean) detailBean.getChilds().get(0)).getImagepath();
				tvTitle.setText(1+"/"+detailBean.getChilds().size());
			}

		}
		ll_picture_details_support.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A user id of 0 is treated as not logged in.
				if(Prefrences.getUserId(act)==0){
					ShowUtil.showToast(act, "请先登录");
				} else {
					PublicSupportClass supportClass = new PublicSupportClass(act);
					// The icon and flag flip right after the request is made, without waiting for
					// a server reply.
					if(collect) {
						supportClass.getCancelCollect("newpoint", 
								((HotsDetBean) status3.getRecruitinfo().get(0)).getP_id());
						back_2.setImageResource(R.drawable.icon_collect);
						collect = false;
						
					} else {
						supportClass.getCollectUser("newpoint",
								((HotsDetBean) status3.getRecruitinfo().get(0)).getP_id());
						back_2.setImageResource(R.drawable.icon_collect_select);
						collect = true;
					}
				}
			}
		});
		
		tvTitle = (TextView)findViewById(R.id.title);



		viewPager = (ViewPager) findViewById(R.id.vPager);
		viewPagerContainer = (LinearLayout)findViewById(R.id.pager_layout);

		viewPager.setPageMargin(20);
		viewPager.setAdapter(new MyPagerAdapter());
		// Keeps up to TOTAL_COUNT (5) pages on each side attached, so the reused ImageViews are
		// rarely removed and re-added.
		viewPager.setOffscreenPageLimit(TOTAL_COUNT);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		/*
		 * 将容器上的触摸事件转给ViewPager
		 */
		viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Swipes on the surrounding container, outside the pager's own bounds, still
				// scroll the pager.
				return viewPager.dispatchTouchEvent(event);
			}
		});
		if(detailBean != null && detailBean.getP_title() != null) {
			tv_pictitle.setText("             " + detailBean.getP_content());
		}
		// 保存图片
		ll_picture_savapic = (LinearLayout) findViewById(R.id.ll_picture_savapic);
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// Sets the icon through PublicSupportClass first; isCollect below then sets both icon and
		// collect from its result.
		supports.isBlue(this, "newpoint",
				back_2, detailBean.getP_id());
		// Resetting the flag before incrementing gives one increment per set; for example "12"
		// becomes "13".
		if (Datas.isComment == 1) {
			Datas.isComment = 0;
			mess.setText(Integer.parseInt(mess.getText().toString()) + 1 + "");
		}
		isCollect();
	}
	private void isCollect(){
		// callData sends table "newpoint", the user id and the item id to Url.isCollect; showData
		// maps result 1 to the selected icon and anything else to the plain one.
		OptData<ResultBean> od=new OptData<ResultBean>(this); 
		od.readData(new QueryData<ResultBean>() {
			@Override
			public String callData() {
				Map<String,Object> values=new HashMap<String, Object>();
				HttpNetRequest httpNetRequest=new HttpNetRequest();
				values.put("input_table", "newpoint");
				values.put("input_userid",Prefrences.getUserId(context));
				values.put("input_tableid", ((HotsDetBean) status3.getRecruitinfo().get(0)).getP_id());
				return httpNetRequest.connect(Url.isCollect,values);
			}
			@Override
			public void showData(ResultBean resultBean) {
				// A null result or data leaves both icon and flag unchanged.
				if(resultBean != null && resultBean.getData() != null){
					if(resultBean.getData().getResult() == 1) {
						back_2.setImageResource(R.drawable.icon_collect_select);
						collect = true;
					} else {
						back_2.setImageResource(R.drawable.icon_collect);
						collect = false;
					}
				}
			}
		}, ResultBean.class);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared flag so no later screen sees a value left from this one.
		Datas.isComment = 0;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_local_picture;
	}

	/**
	 * Assigned at the end of initView; it must be set before setListener attaches its click
	 * handler.
	 */
	private LinearLayout ll_picture_savapic; // 保存图片
	@Override
	protected void setListener() {
		ll_picture_savapic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				savaPic();
			}
		});

		iv_pic_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
	}

	/**
	 * Relative path of the shown image, written on the UI thread and read by the savaPic thread.
	 */
	private String imagePath;
	/**
	 * Written by the download thread and read by handler when it shows the toast.
	 */
	private String toastPath;
	/**
	 * On a 200 response with external storage mounted, the image is written to InYananS/ImagePic
	 * under a millisecond-timestamp name and message 0 is posted; any other code throws, and that
	 * exception is only printed, so no toast appears.
	 */
	public void savaPic(){
		new Thread(){
			@Override
			public void run() {
				try {
					final String urlPath = "http://203.0.113.10/inyanans/" + imagePath;
					URL url = new URL(ServerAddress.map(urlPath));
					HttpURLConnection conn = (HttpURLConnection)url.openConnection(); // 创建URlConnection 连接中介
					// Bounds only the connect phase at 6000 ms.
					conn.setConnectTimeout(6000); // 连接超时
					if(conn.getResponseCode()==200){
						InputStream inSream = conn.getInputStream(); // 获得字节输入流
						Boolean isEx =  Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
						if(isEx){
							file = new File(Environment.getExternalStorageDirectory() + "/InYananS/ImagePic");
							if(!file.exists()){
								file.mkdirs();
							}

							File filechild = new File(file, System.currentTimeMillis()+".jpg");

							// Message 0 is sent whether or not a new file was written here.
							if(!filechild.exists()){
								filechild.createNewFile(); 
								toastPath =  filechild.getAbsolutePath();
								readAsFile(inSream, filechild);
							}
							
							Message msg = new Message();
							msg.what = 0;
							handler.sendMessage(msg);
						}
					} else {
						throw new RuntimeException("请求url失败");
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	public File file = null;
	
	/**
	 * Created as a field, so it is bound to the thread that builds the activity, and the Toast
	 * runs there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			if (msg.what == 0) {
				Toast.makeText(getApplicationContext(),
						"图片已下载到:"+toastPath, Toast.LENGTH_LONG).show();	
			} 
		};
	};
	/*
	 * 将输入流写入文件
	 */
	public static void readAsFile(InputStream inSream, File file)  throws Exception {
		// Copies in 1024-byte chunks until read returns -1, then closes the file stream and the
		// input stream.
		FileOutputStream outStream = new FileOutputStream(file);
		byte[] buffer = new byte[1024];  
		int len = -1;
		while( (len=inSream.read(buffer)) != -1){
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inSream.close();
	}

	
	// 切换时被调用  
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{    
		@Override 
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Redraws the container while scrolling so the neighbouring pages visible through the
			// margins stay current.
			if (viewPagerContainer != null) {
				viewPagerContainer.invalidate();
			}
		}

		// 当新的页面被选中时调用    
		@Override
		public void onPageSelected(int position) {
			// The position is 0-based and the label 1-based: page 2 of 5 shows "3/5"; imagePath
			// follows so a save picks the shown image.
			tvTitle.setText(position+1 + "/" +detailBean.getChilds().size());
			imagePath = ((HotsDBean) detailBean.getChilds().get(position)).getImagepath();
		}
	}

	class MyPagerAdapter extends PagerAdapter {
		public int getCount() {
			// One page per child image, matching the length of mImageViews.
			return detailBean.getChilds().size();
		}

		public boolean isViewFromObject(View view, Object object) {
			// The key returned by instantiateItem is the view itself, so this is an identity
			// check.
			return view ==object;
		}

		public Object instantiateItem(ViewGroup container, int position) {
			System.out.println("pos:"+position);
			((ViewPager)container).addView(mImageViews[position% mImageViews.length],0);
			// Because the array length equals the page count, the modulo leaves the position
			// unchanged.
			return mImageViews[position% mImageViews.length];
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager)container).removeView((ImageView)object);
		}
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send:
			rl_details_talkabout_replay.setVisibility(View.GONE);
			break;
		case R.id.rl_details_talkabout_replay:
			rl_details_talkabout_replay.setVisibility(View.GONE);
			break;
		case R.id.ll_picture_savapic: // 保存图片
			savaPic();
			break;
		case R.id.talk_picture_ll:  // 查看评论
			seeComment();
			break;
		case R.id.talk_discuss:		//评论按钮
			// Not logged in: shows a toast and opens LoginActivity instead of the comment screen.
			if(Prefrences.getUserId(act)==0){
				ShowUtil.showToast(act, "请先登录");
				Intent intent = new Intent(this,
						LoginActivity.class);
				this.startActivity(intent);
			}else{
				// Passes the item id as a string and the marker "np_three"; the flag is cleared
				// first so the onResume increment reflects only what happens after this launch.
				Intent intent = new Intent(this, FaBiaoCommet.class);
				intent.putExtra("ids", detailBean.getP_id()+"");
				intent.putExtra("isHere", "np_three");
				Datas.isComment = 0;
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	private void seeComment(){
		// Opens the full comment list for this item with type "newpoint" and empty title and
		// image.
		Intent it = new Intent(this, MoreCommentActivity.class);
		it.putExtra("input_dynamicid", ((HotsDetBean) status3.getRecruitinfo().get(0)).getP_id()+"");
		it.putExtra("input_type", "newpoint");
		it.putExtra("title", "");
		it.putExtra("image", "");
		startActivity(it);
	}
}
