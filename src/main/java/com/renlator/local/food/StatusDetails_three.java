/*
 * Shows one food entry's pictures in a swipeable pager with a page counter, its text and its
 * comment and support counts, and lets the user comment, view comments, support the entry or save
 * the visible picture. initView reads the FoodDetailDataBean passed in the intent, keeps its first
 * food info entry in f and builds one ImageView per child picture. The pager adapter and page
 * listener both read f and mImageViews, and the listener keeps imageString pointing at the visible
 * picture. savaPic downloads imageString on a background thread and reports the saved path through
 * handler. onResume bumps the shown comment count when the shared Datas.isComment flag was set
 * while the screen was away.
 */
package com.renlator.local.food;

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
import com.ab.util.ShowUtil;
import com.renlator.Url.Datas;
import com.renlator.comment.MoreCommentActivity;
import com.renlator.inyanan.R;
import com.renlator.local.food.bean.detailsbean.Childs;
import com.renlator.local.food.bean.detailsbean.FoodDetailDataBean;
import com.renlator.local.food.bean.detailsbean.FoodInfoBean;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.local.sharedprefrences.Prefrences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 * 功能描述：三图和条目对应 activity
 *
 */
public class StatusDetails_three extends BaseActivity implements View.OnClickListener {

	private ViewPager viewPager;
	/**
	 * One view per child picture of f, built in initView; the pager adapter hands out these same
	 * instances instead of creating views.
	 */
	private ImageView[] mImageViews;
	private LinearLayout viewPagerContainer;
	private TextView tvTitle;
	// 内容
	private TextView tv_pictitle;
	// 评论
	private TextView tv_comment;
	// 点赞
	private TextView tv_support;
	private EditText tv_details_talk;// 评论内容

	
	// ViewPager 预加载页数
	private static int TOTAL_COUNT = 5;

	PublicSupportClass supports;// 点赞处理

	//评论 点赞 分享背景 
	private ImageView back_2;
	
	FoodDetailDataBean status3 = null;
	FoodInfoBean f = null;
	public File file = null;

	private LinearLayout talk_picture_ll;// 评论
	private LinearLayout ll_picture_details_support;// 点赞
	private LinearLayout talk_discuss;// 我要点评 文字
	private LinearLayout ll_picture_savapic;// 下载
	private RelativeLayout rl_details_talkabout_replay;// 评论框顶布局
	private TextView tv_send;// 发送
	private ImageView iv_pic_back;// 后退

	private AbImageDownloader abImageDownloader; // 后台加载图片
	private String comment;// 点评信息
	/**
	 * Image path of the picture on the visible page, relative to the server prefix; set to the
	 * first child in initView, updated on each page selection and read by savaPic.
	 */
	private String imageString;
	/**
	 * Absolute path of the file savaPic last created, shown in the toast posted through handler.
	 */
	private String toastPath;
	@Override
	@SuppressLint("NewApi")
	protected void initView() {
		rl_details_talkabout_replay = (RelativeLayout) findViewById(R.id.rl_details_talkabout_replay);
		talk_discuss = (LinearLayout) findViewById(R.id.talk_discuss);
		talk_discuss.setOnClickListener(this);
		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);
		rl_details_talkabout_replay.setOnClickListener(this);

		tv_details_talk = (EditText) findViewById(R.id.tv_details_talk);
		back_2 = (ImageView) findViewById(R.id.back_2);
		ll_picture_details_support = (LinearLayout) findViewById(R.id.ll_picture_details_support);
		supports = new PublicSupportClass(this);


		talk_picture_ll = (LinearLayout) findViewById(R.id.talk_picture_ll);
		talk_picture_ll.setOnClickListener(this);
		ll_picture_details_support.setOnClickListener(this);

		iv_pic_back = (ImageView) findViewById(R.id.iv_pic_back);

		tv_pictitle = (TextView) findViewById(R.id.tv_pictitle);
		ll_picture_savapic = (LinearLayout) findViewById(R.id.ll_picture_savapic);
		ll_picture_savapic.setOnClickListener(this);

		// Requires the starting intent to carry a FoodDetailDataBean under "status3" whose food
		// info list has at least one entry with at least one child; only that first entry is used.
		status3 = (FoodDetailDataBean) getIntent().getExtras().get("status3");
		f = status3.getFoodinfo().get(0);
		tvTitle = (TextView) findViewById(R.id.title);
		tv_comment = (TextView) findViewById(R.id.mess);
		tv_support = (TextView) findViewById(R.id.like);

		abImageDownloader = new AbImageDownloader(this);
		mImageViews = new ImageView[f.getChilds().size()];

		if (f != null) {
			// Starts an asynchronous load of each child picture into its own ImageView; the
			// comment and support counts are written on each pass with the same values.
			for (int i = 0; i < f.getChilds().size(); i++) {
				ImageView imageView = new ImageView(this);
				mImageViews[i] = imageView;
				String d = "http://203.0.113.1/inyanans/" + f.getChilds().get(i).getImagepath();
				abImageDownloader.display(imageView, d);
				tv_comment.setText(f.getF_discuss() + "");
				tv_support.setText(f.getF_support() + "");
			}
		}
		// 默认保存第一张图片
		imageString = f.getChilds().get(0).getImagepath();
		 
		tvTitle = (TextView) findViewById(R.id.title);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		viewPagerContainer = (LinearLayout) findViewById(R.id.pager_layout);
		viewPager.setPageMargin(20);
		viewPager.setAdapter(new MyPagerAdapter());
		// Keeps up to TOTAL_COUNT pages on either side of the current one attached instead of
		// destroying them.
		viewPager.setOffscreenPageLimit(TOTAL_COUNT);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		// Forwards touches that land on the container outside the pager to the pager, so swipes
		// there also turn pages.
		viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return viewPager.dispatchTouchEvent(event);
			}
		});

		if (f != null) {
			if (f.getF_title() != null) {
				// Runs only when the title is non-null, though the text shown is the content,
				// indented by leading spaces; the counter starts at 1/N, e.g. 1/3 for three
				// pictures.
				tv_pictitle.setText("             " + f.getF_content());
				tvTitle.setText("1/" + f.getChilds().size());
			}
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the support indicator in back_2 for this entry each time the screen returns to
		// the front.
		supports.isBlue(this, "picture", back_2, f.getF_id());
		// The flag is cleared before opening the comment screen; if it reads 1 on return, the
		// shown count is raised by one locally, e.g. 4 becomes 5, and the flag is cleared again so
		// it counts once.
		if (Datas.isComment == 1) {
			Datas.isComment = 0;
			tv_comment.setText((Integer.parseInt(tv_comment.getText()
					.toString()) + 1)
					+ "");
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_local_picture;
	}

	@Override
	protected void setListener() {
		// The back icon only closes this screen.
		iv_pic_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatusDetails_three.this.finish();
			}
		});
	}

	@Override
	protected void initData() {
	}

	/**
	 * Keeps the counter and imageString in step with the visible page; e.g. selecting position 1
	 * of 3 shows 2/3 and makes the second child the picture savaPic saves.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			tvTitle.setText((position + 1) + "/" + f.getChilds().size());
			imageString = f.getChilds().get(position).getImagepath();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// Repaints the container on every scroll step while pages move.
			if (null != viewPagerContainer) {
				viewPagerContainer.invalidate();
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Serves the prebuilt ImageViews; the count equals the array length, so position % length is
	 * the position itself, e.g. position 2 of 3 maps to index 2.
	 */
	class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return f.getChilds().size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			System.out.println("pos:" + position);
			((ViewPager) container).addView(mImageViews[position
					% mImageViews.length], 0);
			return mImageViews[position % mImageViews.length];
		}

		/**
		 * Removes the view from the pager but keeps it in mImageViews, so instantiateItem can add
		 * the same instance again later.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);
		}
	}

	// 保存图片 关键代码 异步下载图片并存放于SD卡中
	public void savaPic() {
		// Network and file work run on a new thread; the result toast goes through handler so it
		// is shown on the UI thread.
		new Thread() {
			@Override
			public void run() {
				try {
					String urlPath = "http://203.0.113.1/inyanans/" + imageString;

					// The full address is passed through ServerAddress.map before the connection
					// is opened.
					URL url = new URL(com.ab.urls.ServerAddress.map(urlPath));
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// Connection attempts give up after 6000 ms; a non-200 status throws, and the
					// catch below only prints it, so the user gets no toast on failure.
					conn.setConnectTimeout(6 * 1000);
					if (conn.getResponseCode() == 200) {
						InputStream inSream = conn.getInputStream();
						Boolean isEx = Environment.getExternalStorageState()
								.equals(Environment.MEDIA_MOUNTED);
						// Nothing is saved and no toast is posted when external storage is not
						// mounted.
						if (isEx) {
							file = new File(Environment
									.getExternalStorageDirectory()
									+ "/InYananS/ImagePic");
							if (!file.exists()) {
								file.mkdirs();
							}
							// Names each saved picture by the current time in milliseconds, so
							// saving the same picture twice creates two files.
							File filechild = new File(file,
									System.currentTimeMillis()
											+ ".jpg");
							if (!filechild.exists()) {
								filechild.createNewFile();
								toastPath=filechild.getAbsolutePath();							
								readAsFile(inSream, filechild);
							}	
							// what 0 is the only code handleMessage acts on.
							Message msg=new Message();
							msg.what=0;
							handler.sendMessage(msg);
						} 
					} else {
						throw new RuntimeException("请求url失败");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}.start();
	}

	

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and can show a toast.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			if(msg.what==0){
				Toast.makeText(StatusDetails_three.this.getApplicationContext(),"图片已下载到:"+toastPath, Toast.LENGTH_LONG).show();
			}
		};
	};
	/**
	 * convert InputStream to File
	 * 
	 * @param inSream
	 *            输入流类型
	 * @param file
	 *            file 类型
	 * 
	 */
	public static void readAsFile(InputStream inSream, File file)
			throws Exception {
		// Copies the stream into the file 1024 bytes at a time until read returns -1, then closes
		// both streams.
		FileOutputStream outStream = new FileOutputStream(file);
		byte[] buffer = new byte[1024];
		// 每次读取的字节长度，如果为-1，代表全部读取完毕
		int len = 0;
		// 从输入流读取数据到buffer
		while ((len = inSream.read(buffer)) != -1) {
			// 把buffer中读到的len个字节写入输出流
			outStream.write(buffer, 0, len);
		}
		// 关闭输出流
		outStream.close();
		inSream.close();
	}

	@Override
	public void onClick(View v) {
		// Commenting and supporting both need a logged-in user; a user id of 0 stops with a login
		// toast.
		switch (v.getId()) {
		case R.id.talk_discuss:// 我要点评
			if(Prefrences.getUserId(act)==0){
				ShowUtil.showToast(act, "请先登录");
				return;
			}
			// Passes the entry id as a string and a source tag; isComment is cleared first so
			// onResume reacts only to a change made after this point.
			Intent intent = new Intent(this, FaBiaoCommet.class);
			intent.putExtra("ids", f.getF_id() + "");

			intent.putExtra("isHere", "fd_three");
			Datas.isComment = 0;
			startActivity(intent);
			break;
		case R.id.talk_picture_ll:// 查看评论
			seeComment();
			break;
		case R.id.ll_picture_savapic:
			savaPic();
			break;
		case R.id.ll_picture_details_support:
			if(Prefrences.getUserId(act)==0){
				ShowUtil.showToast(act, "请先登录");
				return;
			}
			// Passes the support endpoint, current count, count view, entry id, user id, type and
			// indicator view to supports.
			supports.getSupportData("http://203.0.113.1/inyanans/"
					+ "opt.do?ctrl_business=foodSupport", f.getF_support(),
					tv_support, f.getF_id(), Prefrences.getUserId(this), "food",
					back_2);
			break;
		// Tapping the reply box or send only hides the reply box; the typed text is not read here.
		case R.id.rl_details_talkabout_replay:
		case R.id.tv_send:
			rl_details_talkabout_replay.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	
	/**
	 * Opens the comment list for this entry with type food and empty title and image extras.
	 */
	private void seeComment(){
		Intent intent=new Intent(this,MoreCommentActivity.class);
		intent.putExtra("input_dynamicid", f.getF_id()+"");//动态id
		intent.putExtra("input_type", "food"); //类型
		intent.putExtra("title", "");//标题
		intent.putExtra("image", "");//图片
		
		startActivity(intent);

	}
	
}
