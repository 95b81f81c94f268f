/*
 * Shows one picture post as a swipeable gallery with a page counter, its text, and its comment and
 * like counts, and lets the user like it, comment on it or download the image on screen. initView
 * reads the post and its comment data from the launching Intent, builds one ImageView per child
 * image and hands them to a ViewPager adapter. The page-change listener keeps the counter and
 * imagePath in step with the visible page. savaPic reads imagePath on a worker thread, downloads
 * that image to external storage and posts a message, and the Handler then shows the saved path on
 * the main thread. onResume refreshes the like icon and raises the comment count when the shared
 * Datas.isComment flag reads 1.
 */
package com.renlator.local.picrure;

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
import com.renlator.Url.SharePreferenceManager;
import com.renlator.Url.Url;
import com.renlator.discuss.BBScontent_Commetns;
import com.renlator.discuss.util.BBsUtil;
import com.renlator.inyanan.R;
import com.renlator.local.picrure.bean.PictureDeBean;
import com.renlator.local.picrure.bean.PictureDetaBean;
import com.renlator.local.picrure.bean.PictureDetailsBean;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mine.log.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Also handles clicks for the comment bar, the send button, the reply overlay and the save area,
 * all registered in initView.
 */
public class PictureDetail extends BaseActivity implements View.OnClickListener{
	private EditText tv_details_talk;//输入
	private ImageView iv_pic_back;
	private TextView tv_pictitle;
	private PictureDeBean bean;
	private LinearLayout ll_picture_savapic;
	private TextView tvSupport;
	private ImageView like_unselectss;
	/**
	 * Holds one view per child image, in the same order as bean.getChilds(). The adapter returns
	 * these same instances rather than creating new views.
	 */
	private ImageView[] mImageViews;
	private TextView tv_send;
	private TextView tvDiscuss;
	private TextView tvTitle;
	// 图片资源id  
    private int[] imageIDs; 
	private PictureDetaBean comments;//页面存储的数据，详细请查看Json
	private AbImageDownloader abImageDownloader;//图片工具
	/** 每次最多加载页面数*/  
    private static int TOTAL_COUNT = 5; 
    private RelativeLayout rl_details_talkabout_replay;
    private LinearLayout talk_discuss;
    private LinearLayout viewPagerContainer;// 存放viewPagerContainer的容器
    private ViewPager viewPager;
    /**
     * Holds the relative path of the image on the visible page. It is set to the first child in
     * initView, updated in onPageSelected and read by savaPic.
     */
    private String imagePath;
    public String d;
    private String comment;
    public File file = null;
    /**
     * Written by the download thread before it sends message 0, and read by the handler to show
     * where the file was saved.
     */
    private String toastPath;
	@SuppressLint("NewApi") @Override
	protected void initView() {
		rl_details_talkabout_replay = (RelativeLayout) findViewById(R.id.rl_details_talkabout_replay);
		talk_discuss = (LinearLayout) findViewById(R.id.talk_discuss);
		talk_discuss.setOnClickListener(this);
		tv_send = (TextView) findViewById(R.id.tv_send);
		rl_details_talkabout_replay.setOnClickListener(this);
		tv_details_talk = (EditText) findViewById(R.id.tv_details_talk);
		tv_send.setOnClickListener(this);
		supports = new PublicSupportClass(this);
		iv_pic_back = (ImageView) findViewById(R.id.iv_pic_back);
		tv_pictitle = (TextView) findViewById(R.id.tv_pictitle);
		// PictureFragment.getdata puts both extras: "list" is the first category entry and
		// "comments" is the whole data object.
		bean = (PictureDeBean) getIntent().getSerializableExtra("list");
		comments = (PictureDetaBean) getIntent().getSerializableExtra("comments");
		like_unselectss = (ImageView) findViewById(R.id.back_2);
		// 实例化图片下载器  
        abImageDownloader = new AbImageDownloader(this);  
        ll_picture_savapic = (LinearLayout) findViewById(R.id.ll_picture_savapic);
        ll_picture_savapic.setOnClickListener(this);
		 imageIDs = new int[] { R.drawable.beautiful_001, R.drawable.beautiful_002,
                 R.drawable.beautiful_003, R.drawable.beautiful_004,
                 R.drawable.beautiful_005, R.drawable.beautiful_006,
                 R.drawable.beautiful_007, R.drawable.beautiful_008 };   
       if (bean != null) {           
            // The array is sized to the child count, so each page index maps directly to one view.
            mImageViews = new ImageView[bean.getChilds().size()];         
           
            for (int i = 0; i < bean.getChilds().size(); i++) {  
            	ImageView imageView = new ImageView(this);
            	mImageViews[i] = imageView;
            	// Each child path is appended to the server base URL, and the downloader is asked
            	// to display that URL in the view.
            	d = "http://203.0.113.10/inyanans/"+bean.getChilds().get(i).getImagepath();
            	abImageDownloader.display(imageView,d);
            }           
		}  
       tvTitle = (TextView) findViewById(R.id.title);
       // The counter starts at page one, for example "1/4" for four child images.
       tvTitle.setText("1"+"/"+bean.getChilds().size());
       viewPager = (ViewPager) findViewById(R.id.vPager);
       viewPagerContainer = (LinearLayout) findViewById(R.id.pager_layout);
       // Seeded here because onPageSelected is not called for the page shown first, so saving
       // before any swipe still has a path.
       imagePath = bean.getChilds().get(0).getImagepath();
       // Leaves a 20-pixel gap between neighbouring pages.
       viewPager.setPageMargin(20);
       viewPager.setAdapter(new MyPagerAdapter());
       viewPager.setOffscreenPageLimit(TOTAL_COUNT);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // Touches on the surrounding container are forwarded to the pager, so a swipe that starts
        // outside the pager's own bounds still turns pages.
        viewPagerContainer.setOnTouchListener(new View.OnTouchListener() { // 触摸事件监听器
		 
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
 
                return viewPager.dispatchTouchEvent(arg1); // 触摸事件分发，把事件交给ViewPager处理

	            }
	        });  
       if (bean != null) {  
    	   if(bean.getP_content() != null){
    		   // The leading spaces indent the first line of the post text.
    		   tv_pictitle.setText("             " + bean.getP_content());
    	   }
       }
       tvDiscuss = (TextView) findViewById(R.id.mess);
		tvDiscuss.setText(String.valueOf(bean.getP_comments()));
		tvSupport = (TextView) findViewById(R.id.like);
		tvSupport.setText(String.valueOf(bean.getP_support()));
	}
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the support helper re-checks the like icon for
		// this post after other screens have been visited.
		supports.isBlue(this,"picture",like_unselectss,bean.getP_id());
		// Datas.isComment works as a one-shot flag. onClick clears it before opening the comment
		// editor, and when it reads 1 on return the shown count is raised locally, so "7" becomes
		// "8" without a reload.
		if(Datas.isComment==1){  
            Datas.isComment=0;  
            tvDiscuss.setText((Integer.parseInt(tvDiscuss.getText().toString())+1)+"");  
      }  
	}
	PublicSupportClass supports;
	/**
	 * Passes the current like count, the count view and the icon to the support helper along with
	 * the post id, user id and type "picture". It is reached only after the login check in
	 * setListener.
	 */
	protected void setSupport() {
		System.out.println(SharePreferenceManager.getUserId(context));
		supports.getSupportData("http://203.0.113.10/inyanans/opt.do?ctrl_business=pictureSupport", bean.getP_support(),tvSupport, bean.getP_id(),SharePreferenceManager.getUserId(context),"picture",like_unselectss); 
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_local_pictures;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {

		LinearLayout disspictureLayout = (LinearLayout) findViewById(R.id.talk_picture_ll);
		// Opens the comment list and passes it the same comment data that came with the launching
		// Intent.
		disspictureLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(PictureDetail.this, BBScontent_Commetns.class);
				intent.putExtra("pictruecomment", comments);
				startActivity(intent);
			}
		});
		
		LinearLayout ll_picture_details_support = (LinearLayout) findViewById(R.id.ll_picture_details_support);
		ll_picture_details_support.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A user id of 0 means no one is logged in, so the user is sent to the login
				// screen instead of liking.
				if(Prefrences.getUserId(act)==0){  
                 	ShowUtil.showToast(act, "请先登录");        
	                 Intent intent = new Intent(PictureDetail.this, LoginActivity.class);  
	                 startActivity(intent);              
                 } 
                 else{
                	 setSupport();
                 }
			}
		});
		iv_pic_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
   public void getdata(){
	   showWaiting1();
		new OptData<PictureDetailsBean>(this)
		.readData(new QueryData<PictureDetailsBean>() {

			@Override
			public void showData(PictureDetailsBean bean) {
				hideDialog();
				if (bean != null) {
					if(bean.getData()!= null){
					bean.getData().getComments();
				
					}
				}
			}

			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest nc = new HttpNetRequest();
				// Qualified with PictureDetail.this because the callback's own parameter is also
				// named bean; the id is that of the post received in the Intent.
				values.put("input_id", PictureDetail.this.bean.getP_id());
				return nc.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=pictureGoInfo&limit_startPage=1&limit_maxCount=100000", values);
			}}, PictureDetailsBean.class);
   }
   public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		 
        @Override
        public void onPageSelected(int arg0) {
            // Positions are zero-based, so index 2 out of 5 shows "3/5". The path is switched at
            // the same time so a save uses the new page.
            tvTitle.setText(arg0+1+"/"+bean.getChilds().size());
            imagePath = bean.getChilds().get(arg0).getImagepath();
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            if (viewPagerContainer != null) {
                // Redraws the container on every scroll step while a page moves.
                viewPagerContainer.invalidate();
            }
        }
        @Override
        public void onPageScrollStateChanged(int arg0) {
 
        }
    }
	/**
	 * Serves the prebuilt mImageViews. A view is attached when the pager requests its position and
	 * detached when the pager discards it.
	 */
	class MyPagerAdapter extends PagerAdapter {
		 
        @Override
        public int getCount() {
            return bean.getChilds().size();
        }
 
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The views themselves are the page keys, so an identity comparison is enough.
            return arg0 == arg1;
        }
 
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The modulo keeps the index inside mImageViews. Because getCount equals the array
            // length it yields the position itself, for example 3 % 5 = 3, and the view is added
            // at child index 0.
            System.out.println("pos:" + position);
            ((ViewPager) container).addView(mImageViews[position
                    % mImageViews.length], 0);
            return mImageViews[position % mImageViews.length];
        }
 
        @Override
        public void destroyItem(ViewGroup container, int position,
                Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }
 
    }
   /**
    * Runs the download on a new thread because Android does not allow network access on the main
    * thread. The file goes under InYananS/ImagePic in external storage.
    */
   public void savaPic(){
   new Thread(){
	public void run() {
		try {
				String urlPath = "http://203.0.113.10/inyanans/"+imagePath;
			  //存入SD卡需要权限
				URL url = new URL(ServerAddress.map(urlPath));
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				// Uses a six-second connect timeout. Any status other than 200 throws into the
				// catch below, so nothing is saved and no toast appears.
				conn.setConnectTimeout(6*1000);
				if(conn.getResponseCode()!=200){
					throw new RuntimeException("请求url失败");
				}
				InputStream inSream = conn.getInputStream();   //通过输入流获取图片数据
			    // 判断sdcard是否已挂载
			    Boolean isEx = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			    if (isEx)  
				{  
				    file = new File(Environment.getExternalStorageDirectory()+"/InYananS/ImagePic");
				    if(!file.exists()){
				    	file.mkdirs();
				    }
				    // Naming the file with the current milliseconds means repeated saves of the
				    // same image produce separate files.
				    File filechild = new File(file,System.currentTimeMillis()+".jpg");
				    if(!filechild.exists()){
				        filechild.createNewFile();
				        toastPath = filechild.getAbsolutePath();
				        readAsFile(inSream, filechild);
				    }
				    
				    // The worker thread must not touch the UI, so it sends message 0 to the
				    // handler, which shows the toast.
				    Message msg=new Message();
				    msg.what=0;
				    handler.sendMessage(msg);//这儿可以弹出一个提示
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
	};
}.start();

  
   }
   /**
    * Created while the activity is constructed on the main thread, so handleMessage runs on the
    * main thread.
    */
   Handler handler = new Handler(){
   	@Override
   	public void handleMessage(Message msg) {
   		if(msg.what==0){
   			Toast.makeText(getApplicationContext(), "图片已下载到:"+toastPath, 
                       Toast.LENGTH_SHORT).show();
   		}
   	};
   	};
  
  /**
   * Copies the stream into the file in 1 KB chunks until read returns -1, then closes both
   * streams, including the caller's input stream.
   */
  public static void readAsFile(InputStream inSream, File file) throws Exception{
	     // 将输入流写入文件  
	     FileOutputStream outStream = new FileOutputStream(file);  
	     // 写入数据  
	     byte[] buffer = new byte[1024];  
	     int len = -1;  
	     // A read may return fewer than 1024 bytes, so only len bytes are written on each pass.
	     while((len = inSream.read(buffer)) != -1)  
	     {  
	    	 outStream.write(buffer, 0, len);  
	     }  
	     // 关闭文件输出流  
	     outStream.close();  
	     // 关闭输入流  
	     inSream.close();  
  }
   
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.talk_discuss://评论

			// Commenting needs a logged-in user; a user id of 0 leads to the login screen.
			if (Prefrences.getUserId(act) == 0) {
                ShowUtil.showToast(act, "请先登录");
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, FaBiaoCommet.class);
                // Sends the post id as a string along with the fixed "isHere" value. The flag is
                // reset so that a leftover value cannot raise the count in onResume.
                intent.putExtra("ids", bean.getP_id()+"");
                intent.putExtra("isHere","eight");
                Datas.isComment = 0;
                startActivity(intent);

            }
			break;
		case R.id.tv_send:
			if(Prefrences.getUserId(act)==0){  
             	ShowUtil.showToast(act, "请先登录");             
             } 
             else{
            	// The trimmed text is sent through BBsUtil with the post id, the picture comment
            	// URL and type "picture". The input box is cleared once sendComment returns.
            	comment = tv_details_talk.getText().toString().trim();
      			BBsUtil bs = new BBsUtil();
      			bs.sendComment(comment,act,bean.getP_id(),Url.Url_PicComment,"picture");
      			tv_details_talk.setText("");//清空数据
             }
			
		case R.id.rl_details_talkabout_replay:
			rl_details_talkabout_replay.setVisibility(View.GONE);
			break;
		case R.id.ll_picture_savapic://下载图片
		    savaPic();//下载图片
			break;
		default:
			break;
		}
	}
}
