/*
 * Hosts the main screen: four bottom tabs plus a center button, each of which swaps the fragment
 * visible in the R.id.rl_body container. initView binds the views, starts push and emoji setup,
 * configures the image loader and shows HotFragment first. setListener then wires each button to
 * its fragment. Every switch opens a fresh transaction, hides all fragments created so far, then
 * adds the target on first use or shows it afterward, so each fragment is built at most once and
 * kept in its field. onResume may refresh the first fragment from the shared Datas values.
 */
package com.renlator.inyanan;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.baidu.android.pushservice.PushManager;
import com.renlator.Url.Datas;
import com.renlator.mainfragment.DiscussFragment;
import com.renlator.mainfragment.FabuFragment;
import com.renlator.mainfragment.HotFragment;
import com.renlator.mainfragment.MineFragment;
import com.renlator.mainfragment.SearchFragment;
import com.renlator.mainfragment.Utils;
import com.renlator.mine.sql.UserInfoSQL;
import com.renlator.publiceditText.FaceConversionUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

public class HomePageActivity extends BaseActivity {
	/**
	 * ll3 and ll4 are bound to the layout ids ll4 and ll5, pairing with iv4/tv4 and iv5/tv5;
	 * llcenter is the center button that opens FabuFragment.
	 */
	private LinearLayout ll1, ll2, ll3, ll4, llcenter;
	private ImageView iv1, iv2, iv4, iv5;
	private TextView tv1, tv2, tv4, tv5;
	private FragmentManager fragmentManager;
	/**
	 * Reassigned on every tab switch; each transaction is committed once and then replaced by the
	 * next one.
	 */
	private FragmentTransaction transaction;

	/**
	 * Each fragment is created the first time its tab is chosen and kept afterward, so
	 * hideFragments can hide it and later clicks show the same instance.
	 */
	private HotFragment fragment1;
	private DiscussFragment fragment2;
	private SearchFragment fragment3;
	private MineFragment fragment4;
	private FabuFragment fragment5;

	private UserInfoSQL infoSQL;

	private SharedPreferences preferences;

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);

		// Reads the int stored under key "mid"; the default 0, returned when the key is absent,
		// skips the refresh below.
		preferences  = getSharedPreferences("mid",Context.MODE_PRIVATE);
		
		// Refreshes the first fragment only when an id is stored, both Datas.userid and
		// Datas.chanelid are set, and Datas.push is not 1; this relies on fragment1 having been
		// created in initView.
		if (preferences.getInt("mid", 0) != 0) {
			if (Datas.userid != null && Datas.chanelid != null
					&& Datas.push != 1) {
				fragment1.intdata(Datas.userid, Datas.chanelid);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the addActivity call made in initView.
		InyananApplication.getInstance().removeActivity(this);
	}

	@Override
	protected void initView() {

		InyananApplication.getInstance().addActivity(this);

		// Starts the push service with the value that Utils.getMetaValue returns for "api_key".
		PushManager.startWork(HomePageActivity.this,
				0,
				Utils.getMetaValue(HomePageActivity.this, "api_key"));
		
		// 表情初始化
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs on its own thread so loading the emoji text does not block the UI thread at
				// startup; nothing waits for it to finish.
				FaceConversionUtil.getInstace().getFileText(getApplication());
			}
		}).start();
		
		infoSQL = new UserInfoSQL(HomePageActivity.this);

		initOptions();

		iv1 = (ImageView) findViewById(R.id.iv1);
		iv2 = (ImageView) findViewById(R.id.iv2);
		iv4 = (ImageView) findViewById(R.id.iv4);
		iv5 = (ImageView) findViewById(R.id.iv5);

		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv4 = (TextView) findViewById(R.id.tv4);
		tv5 = (TextView) findViewById(R.id.tv5);

		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll2 = (LinearLayout) findViewById(R.id.ll2);
		ll3 = (LinearLayout) findViewById(R.id.ll4);
		ll4 = (LinearLayout) findViewById(R.id.ll5);
		llcenter = (LinearLayout) findViewById(R.id.llcenter);

		fragmentManager = getFragmentManager();
		transaction = fragmentManager.beginTransaction();
		// On first creation every fragment field is null, so this hides nothing; it only matters
		// if fragments already exist.
		hideFragments(transaction);

		// 本地频道的数据
		if (fragment1 == null) {
			fragment1 = new HotFragment();
			transaction.add(R.id.rl_body, fragment1);
		} else {
			transaction.show(fragment1);
		}
		// Commits the launch state, with HotFragment in rl_body and no other fragment created yet.
		transaction.commit();
	}
	
	private void initOptions(){
		// Power-of-two sampling decodes at 1/2, 1/4 and so on: a 1600-pixel-wide image for a
		// 500-pixel view is sampled by 2 to 800, because 4 would give 400, below the target.
		ImageScaleType ist = ImageScaleType.IN_SAMPLE_POWER_OF_2;	// 使用默认2的次方法
		// RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves bitmap
		// memory but drops alpha; images are cached in memory and on disc.
		DisplayImageOptions opt = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().imageScaleType(ist).bitmapConfig(Bitmap.Config.RGB_565).build();
		InyananApplication.initImageLoader(HomePageActivity.this,opt);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_home_page;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {

		// Shows FabuFragment but sets the first tab's icon to selected and greys all four labels,
		// so no label is highlighted.
		llcenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				iv1.setImageResource(R.drawable.menu_local_selected);
				iv2.setImageResource(R.drawable.menu_bbs_unselected);
				iv4.setImageResource(R.drawable.menu_find_unselected);
				iv5.setImageResource(R.drawable.menu_mine_unselected);

				tv1.setTextColor(Color.rgb(124, 124, 124));
				tv2.setTextColor(Color.rgb(124, 124, 124));
				tv4.setTextColor(Color.rgb(124, 124, 124));
				tv5.setTextColor(Color.rgb(124, 124, 124));

				fragmentManager = getFragmentManager();
				transaction = fragmentManager.beginTransaction();
				hideFragments(transaction);
				if (fragment5 == null) {
					fragment5 = new FabuFragment();
					transaction.add(R.id.rl_body, fragment5);
				} else {
					transaction.show(fragment5);
				}
				transaction.commit();

			}
		});

		// 本地频道
		ll1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				iv1.setImageResource(R.drawable.menu_local_selected);
				iv2.setImageResource(R.drawable.menu_bbs_unselected);
				iv4.setImageResource(R.drawable.menu_find_unselected);
				iv5.setImageResource(R.drawable.menu_mine_unselected);

				// The selected label is blue rgb(0, 99, 200) and the other three are grey rgb(124,
				// 124, 124); each tab listener repeats this scheme.
				tv1.setTextColor(Color.rgb(0, 99, 200));
				tv2.setTextColor(Color.rgb(124, 124, 124));
				tv4.setTextColor(Color.rgb(124, 124, 124));
				tv5.setTextColor(Color.rgb(124, 124, 124));

				fragmentManager = getFragmentManager();
				transaction = fragmentManager.beginTransaction();
				// Hiding every existing fragment first leaves only the target visible; without it
				// the previous tab's fragment would stay drawn in rl_body.
				hideFragments(transaction);
				// On the first click the fragment is created and added; later clicks reuse the
				// instance, so its state survives tab switches.
				if (fragment1 == null) {
					fragment1 = new HotFragment();
					transaction.add(R.id.rl_body, fragment1);
				} else {
					transaction.show(fragment1);
				}
				transaction.commit();

			}
		});

		// 话题广场
		ll2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				iv1.setImageResource(R.drawable.menu_local_unselected);
				iv2.setImageResource(R.drawable.menu_bbs_selected);
				iv4.setImageResource(R.drawable.menu_find_unselected);
				iv5.setImageResource(R.drawable.menu_mine_unselected);

				tv2.setTextColor(Color.rgb(0, 99, 200));
				tv1.setTextColor(Color.rgb(124, 124, 124));
				tv4.setTextColor(Color.rgb(124, 124, 124));
				tv5.setTextColor(Color.rgb(124, 124, 124));

				fragmentManager = getFragmentManager();
				transaction = fragmentManager.beginTransaction();
				hideFragments(transaction);
				if (fragment2 == null) {
					fragment2 = new DiscussFragment();
					transaction.add(R.id.rl_body, fragment2);
				} else {
					transaction.show(fragment2);
				}
				transaction.commit();
			}
		});
		// 地图找房
		ll3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				iv1.setImageResource(R.drawable.menu_local_unselected);
				iv2.setImageResource(R.drawable.menu_bbs_unselected);
				iv4.setImageResource(R.drawable.menu_find_selected);
				iv5.setImageResource(R.drawable.menu_mine_unselected);

				tv4.setTextColor(Color.rgb(0, 99, 200));
				tv2.setTextColor(Color.rgb(124, 124, 124));
				tv1.setTextColor(Color.rgb(124, 124, 124));
				tv5.setTextColor(Color.rgb(124, 124, 124));

				fragmentManager = getFragmentManager();
				transaction = fragmentManager.beginTransaction();
				hideFragments(transaction);

				// Same lazy create-or-show step as the other tabs, here for SearchFragment.
				if (fragment3 == null) {
					fragment3 = new SearchFragment();
					transaction.add(R.id.rl_body, fragment3);
				} else {
					transaction.show(fragment3);
				}
				transaction.commit();
			}
		});

		// 我的
		ll4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				iv1.setImageResource(R.drawable.menu_local_unselected);
				iv2.setImageResource(R.drawable.menu_bbs_unselected);
				iv4.setImageResource(R.drawable.menu_find_unselected);
				iv5.setImageResource(R.drawable.menu_mine_selected);

				tv5.setTextColor(Color.rgb(0, 99, 200));
				tv2.setTextColor(Color.rgb(124, 124, 124));
				tv4.setTextColor(Color.rgb(124, 124, 124));
				tv1.setTextColor(Color.rgb(124, 124, 124));

				fragmentManager = getFragmentManager();
				transaction = fragmentManager.beginTransaction();
				hideFragments(transaction);
				if (fragment4 == null) {
					fragment4 = new MineFragment();
					transaction.add(R.id.rl_body, fragment4);
				} else {
					transaction.show(fragment4);
				}
				transaction.commit();

			}
		});

	}

	// 将五个Fragment对象设置为隐藏
	private void hideFragments(FragmentTransaction transaction) {
		// Skips null fields, because fragments not yet created were never added to the
		// transaction's manager.
		if (fragment1 != null) {
			transaction.hide(fragment1);
		}
		if (fragment2 != null) {
			transaction.hide(fragment2);
		}
		if (fragment3 != null) {
			transaction.hide(fragment3);
		}
		if (fragment4 != null) {
			transaction.hide(fragment4);
		}
		if (fragment5 != null) {
			transaction.hide(fragment5);
		}
	}

}
