/*
 * Shows the images of one travel entry, taken from the "status3" intent extra, as a swipeable
 * gallery with an "n/total" counter, plus a favourite toggle, comment screens and an image
 * download. initView builds one ImageView per child image, and MyPagerAdapter serves those views
 * to the ViewPager. The page listener keeps the counter and imagePath in step with the visible
 * page, and savaPic downloads whatever imagePath names at that moment. onResume asks the server
 * whether the entry is a favourite, which sets both the collect flag and the icon that the
 * favourite click handler then toggles.
 */
package com.renlator.local.travel;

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
import com.renlator.Url.Datas;
import com.renlator.Url.Url;
import com.renlator.comment.MoreCommentActivity;
import com.renlator.inyanan.R;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.local.travel.bean.details.TravelDetailDataBean;
import com.renlator.local.travel.bean.details.TravelDetailsChilds;
import com.renlator.local.travel.bean.details.Travelinfo;
import com.renlator.mine.bean.ResultBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地攻略圖片
 * 
 */
public class TravelStatusDetails_three extends BaseActivity implements
		View.OnClickListener {
	private TextView tv_send;
	private RelativeLayout rl_details_talkabout_replay;

	private TextView mess;
	private ImageView back_2;
	private LinearLayout talk_discuss;
	private LinearLayout talk_picture_ll;// 进入评论界面
	private LinearLayout ll_picture_details_support;// 收藏
	/**
	 * Detail bean read from the intent in initView; only its first travelinfo entry is used, both
	 * for display and for the ids sent to the server.
	 */
	TravelDetailDataBean status3 = null;

	Travelinfo travelInfo = null;
	// 每页显示的图片
	private ImageView[] mImageViews;
	/**
	 * Relative path of the image on the current page; it starts at child 0 and is updated by
	 * onPageSelected, and savaPic downloads this path.
	 */
	private String imagePath;// 图片路径
	/**
	 * Whether the entry is currently a favourite; isCollect sets it from the server reply, and the
	 * favourite click flips it locally.
	 */
	private boolean collect = false;

	private AbImageDownloader abImageDownloader;
	private LinearLayout viewPagerContainer;// 传递Touch事件到viewPager
	private ViewPager viewPager;
	private TextView tvTitle;// 设置标题 x/n 形式
	private TextView tv_pictitle;// 图片说明
	private ImageView iv_pic_back;// 返回按钮
	private LinearLayout ll_picture_savapic;
	/**
	 * Used as the offscreen page limit, so up to this many pages on each side stay attached rather
	 * than being destroyed.
	 */
	private static int TOTAL_COUNT = 5;
	public File file = null;

	@SuppressLint("NewApi")
	protected void initView() {
		supports = new PublicSupportClass(this);
		iv_pic_back = (ImageView) findViewById(R.id.iv_pic_back);
		tv_pictitle = (TextView) findViewById(R.id.tv_pictitle);
		tvTitle = (TextView) findViewById(R.id.title);
		// 评论列表布局
		rl_details_talkabout_replay = (RelativeLayout) findViewById(R.id.rl_details_talkabout_replay);
		talk_discuss = (LinearLayout) findViewById(R.id.talk_discuss);// 发表评论
		talk_discuss.setOnClickListener(this);
		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);
		rl_details_talkabout_replay.setOnClickListener(this);
		mess = (TextView) findViewById(R.id.mess);// 评论数
		back_2 = (ImageView) findViewById(R.id.back_2);// 收藏
		talk_picture_ll = (LinearLayout) findViewById(R.id.talk_picture_ll);
		talk_picture_ll.setOnClickListener(this);// 进入评论页面
		ll_picture_details_support = (LinearLayout) findViewById(R.id.ll_picture_details_support);// 收藏
		status3 = (TravelDetailDataBean) getIntent().getExtras().get("status3");
		// Requires the extra and at least one travelinfo entry; everything below reads from this
		// first entry.
		travelInfo = status3.getTravelinfo().get(0);
		abImageDownloader = new AbImageDownloader(TravelStatusDetails_three.this);
		mImageViews = new ImageView[travelInfo.getChilds().size()];
		if (travelInfo != null) {
			for (int i = 0; i < travelInfo.getChilds().size(); i++) {

				ImageView mImageView = new ImageView(this);
				mImageViews[i] = mImageView;
				// The full image URL is the fixed files prefix plus the child's relative image
				// path, and the downloader loads it into the view.
				String d = "http://203.0.113.10/files/" + travelInfo.getChilds().get(i).getImagepath();

				abImageDownloader.display(mImageView, d);
				mess.setText(travelInfo.getT_discuss() + "");
			}
		}
		// With no page selected yet, the first child's path is what a save before any swipe will
		// download.
		imagePath = travelInfo.getChilds().get(0).getImagepath();// 获取图片路径
		tvTitle = (TextView) findViewById(R.id.title);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		viewPagerContainer = (LinearLayout) findViewById(R.id.pager_layout);
		viewPager.setPageMargin(20);

		viewPager.setAdapter(new MyPagerAdapter());

		viewPager.setOffscreenPageLimit(TOTAL_COUNT);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		// Touches on the container are forwarded to the pager, so swipes anywhere in the container
		// area move the pages.
		viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return viewPager.dispatchTouchEvent(event);
			}
		});
		if (travelInfo != null) {
			if (travelInfo.getT_title() != null) {
				tv_pictitle.setText("             " + travelInfo.getT_content());
				// The counter starts at "1/total", for example "1/4" for four images;
				// onPageSelected keeps it updated after that.
				tvTitle.setText("1/" + travelInfo.getChilds().size());// 设置标题
			}
		}
		ll_picture_savapic = (LinearLayout) findViewById(R.id.ll_picture_savapic);

		ll_picture_details_support.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_local_picture;
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Invalidating the container on every scroll step redraws it while pages move.
			if (viewPagerContainer != null) {
				viewPagerContainer.invalidate();
			}
		}

		@Override
		public void onPageSelected(int arg0) {
			// Pages are zero-based and the counter is one-based, so selecting page 2 of 4 shows
			// "3/4".
			tvTitle.setText((arg0 + 1) + "/" + travelInfo.getChilds().size());
			imagePath = travelInfo.getChilds().get(arg0).getImagepath();
		}
	}

	/**
	 * ViewPager适配器
	 */
	class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The page count equals the child count, which is also the length of mImageViews.
			return travelInfo.getChilds().size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			System.out.println("pos:" + position);
			((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);
			return mImageViews[position % mImageViews.length];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);
		}
	}

	PublicSupportClass supports;

	@Override
	protected void onResume() {
		super.onResume();
		supports.isBlue(TravelStatusDetails_three.this, "travel", back_2,
				travelInfo.getT_id());
		// A flag value of 1 on return means a comment was posted, so the shown count goes up by
		// one (for example "4" becomes "5") and the flag is reset so the increment happens only
		// once. The count text must hold an integer, which initView sets from t_discuss.
		if (Datas.isComment == 1) {
			Datas.isComment = 0;
			mess.setText((Integer.parseInt(mess.getText().toString()) + 1) + "");
		}

		// 判断用户是否收藏
		isCollect();
	}

	// 判断用户是否收藏
	private void isCollect() {
		new OptData<ResultBean>(TravelStatusDetails_three.this).readData(
				new QueryData<ResultBean>() {
					@Override
					public String callData() {
						Map<String, Object> map = new HashMap<String, Object>();
						HttpNetRequest data = new HttpNetRequest();
						map.put("input_table", "travel");
						map.put("input_userid",
								Prefrences.getUserId(TravelStatusDetails_three.this.context));
						map.put("input_tableid", status3.getTravelinfo().get(0).getT_id());
						return data.connect(Url.isCollect, map);
					}

					@Override
					public void showData(ResultBean t) {
						// A result of 1 marks the entry as a favourite; any other result clears
						// it. A null reply or missing data leaves the icon and flag as they were.
						if (t != null) {
							if (t.getData() != null) {
								if (t.getData().getResult() == 1) {
									back_2.setImageResource(R.drawable.icon_collect_select);
									collect = true;
								} else {
									back_2.setImageResource(R.drawable.icon_collect);
									collect = false;
								}
							}
						}
					}
				}, ResultBean.class);
	}

	@Override
	protected void setListener() {
		ll_picture_savapic.setOnClickListener(new View.OnClickListener() {// 保存

					@Override
					public void onClick(View v) {
						savaPic();
					}
				});
		iv_pic_back.setOnClickListener(new View.OnClickListener() {// 返回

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
	 * 执行下载操作
	 * 
	 */
	public void savaPic() {

		// The download runs on a separate thread because network and file IO must stay off the UI
		// thread; the toast is then posted back through the handler.
		new Thread() {
			@Override
			public void run() {
				try {
					// 这里的imagePath路径就是用户要下载的该图片的路径
					String urlPath = "http://203.0.113.10/files/" + imagePath;
					URL url = new URL(com.ab.urls.ServerAddress.map(urlPath));
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					// Waits up to 6000 ms to connect; only status 200 continues, and any other
					// status or IO failure ends in the catch block, so no toast is shown.
					conn.setConnectTimeout(6000);
					// 这里只是对结果进行判断，如果为200则表示请求成功，否则认为失败
					if (conn.getResponseCode() == 200) {
						InputStream inSream = conn.getInputStream();
						// 拿到我们需要的图片了，这里只是一个下载功能，直接保存到SDCard里面
						Boolean isEx = Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED);
						// Nothing is written and no message is sent unless external storage is
						// mounted.
						if (isEx) {
							file = new File(Environment.getExternalStorageDirectory()
									+ "/InYananS/ImagePic");
							if (!file.exists()) {
								file.mkdirs();
							}
							// The file is named after the current time in milliseconds, so
							// repeated saves create separate files instead of overwriting one.
							File filechild = new File(file, System.currentTimeMillis() + ".jpg");
							if (!filechild.exists()) {
								filechild.createNewFile();
								// 提示内容为文件路径
								toastPath = filechild.getAbsolutePath();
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
			}
		}.start();

	}

	private String toastPath;// 图片路径

	/**
	 * Created when the activity is constructed, so handleMessage runs on that thread and can show
	 * a Toast; what 0 is the only message it handles.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				Toast.makeText(getApplicationContext(), "图片已下载到:" + toastPath,
						Toast.LENGTH_LONG).show();
			}
		};
	};

	/**
	 * 将输入流写入文件
	 * 
	 * @param inSream
	 * @param file
	 * @throws Exception
	 */
	public static void readAsFile(InputStream inSream, File file) throws Exception {
		// Copies the stream in chunks of up to 1024 bytes until read returns -1, writing only the
		// bytes actually read, then closes both streams.
		FileOutputStream outStream = new FileOutputStream(file);
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inSream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inSream.close();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.talk_discuss:
			// 进入发表评论页面
			Intent intent = new Intent(this, FaBiaoCommet.class);
			intent.putExtra("ids", String.valueOf(status3.getTravelinfo().get(0).getT_id()));
			intent.putExtra("isHere", "tv_three");
			Datas.isComment = 0;
			startActivity(intent);
			break;
		case R.id.tv_send:
			// Without a logged-in user a toast is shown and the switch ends; otherwise execution
			// falls through to the next case and hides the reply layout.
			if (Prefrences.getUserId(act) == 0) {
				ShowUtil.showToast(act, "请先登录");
				break;
			}
		case R.id.rl_details_talkabout_replay:

			rl_details_talkabout_replay.setVisibility(View.GONE);

			break;
		case R.id.talk_picture_ll:
			// 进入评论界面
			seeComment();
			break;
		// 收藏
		case R.id.ll_picture_details_support:
			if (Prefrences.getUserId(act) == 0) {
				ShowUtil.showToast(act, "请先登录");
			} else {
				// The icon and flag are changed straight after the cancel or collect call, without
				// waiting for the server reply; the next onResume check replaces them with the
				// server's state.
				PublicSupportClass supports = new PublicSupportClass(act);
				// 如果被收藏则取消
				if (collect) {
					// 收藏了
					supports.getCancelCollect("travel", status3.getTravelinfo().get(0).getT_id());
					back_2.setImageResource(R.drawable.icon_collect);
					collect = false;
				} else {
					// 取消了
					supports.getCollectUser("travel", status3.getTravelinfo().get(0).getT_id());
					back_2.setImageResource(R.drawable.icon_collect_select);
					collect = true;
				}
			}

			break;
		case R.id.ll_picture_savapic:
			System.out.println("ddd");
			savaPic();// 下载图片
			break;

		default:
			break;
		}
	}

	private void seeComment() {
		Intent intent = new Intent(TravelStatusDetails_three.this, MoreCommentActivity.class);
		// The comment list is selected by the first entry's id together with the "travel" type.
		intent.putExtra("input_dynamicid", status3.getTravelinfo().get(0).getT_id() + "");
		intent.putExtra("input_type", "travel");

		startActivity(intent);
	}
}
