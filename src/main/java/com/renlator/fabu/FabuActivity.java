/*
 * Shows a menu of publish categories. Each tap goes either to that category's publish screen or,
 * when no user id is stored, to the login screen. Login state is the int stored under key "mid" in
 * the "mid" preferences. It is read when views are bound and again on every resume, so a user who
 * logs in and comes back here gets through without the screen being rebuilt. Every category
 * listener makes the same check: a nonzero value opens the publish screen, while zero (also the
 * default when the key is absent) shows a toast and opens LoginActivity. The cancel view only
 * finishes the activity.
 */
package com.renlator.fabu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ab.base.BaseActivity;
import com.ab.util.ShowUtil;
import com.renlator.inyanan.R;
import com.renlator.mine.log.LoginActivity;

/**
 * 发布
 */
public class FabuActivity extends BaseActivity {

	/**
	 * The activity itself, used as the Context for intents and toasts inside the anonymous
	 * listeners, where this would refer to the listener instead.
	 */
	private Activity TAG=this;
	private RelativeLayout rl_write,cancell;
	private LinearLayout recruit,house,hot,food,bbs,travel,blinddate,secoundhand;
	private SharedPreferences preferences;
	/**
	 * Cached user id; 0 means not logged in, because 0 is the default passed to getInt when
	 * nothing is saved.
	 */
	private int login;

	@Override
	protected void initView() {
		preferences=getSharedPreferences("mid", Context.MODE_PRIVATE);
		login=preferences.getInt("mid",0);
		rl_write = (RelativeLayout) findViewById(R.id.rl_write);
		bbs=(LinearLayout) findViewById(R.id.bbs);
		hot=(LinearLayout) findViewById(R.id.hot);
		house=(LinearLayout) findViewById(R.id.house);
		recruit=(LinearLayout) findViewById(R.id.recruitment);
		secoundhand=(LinearLayout) findViewById(R.id.secoundhand);
		blinddate=(LinearLayout) findViewById(R.id.blinddate);
		travel=(LinearLayout) findViewById(R.id.travel);
		food=(LinearLayout) findViewById(R.id.food);
		cancell =(RelativeLayout) findViewById(R.id.cancell);
		}

	@Override
	protected void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read here because LoginActivity is started on top of this screen. Without it, a login
		// made there would not be seen until the activity was recreated, and taps would keep
		// redirecting to login.
		login=preferences.getInt("mid",0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_fabu;
	}

	@Override
	protected void setListener() {
		// 点击 二手发布
		secoundhand.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Checks the value cached at the last resume rather than the preferences, so a
				// change made while this screen stays in the foreground is not seen until onResume
				// runs again.
				if (login!=0) {
					// 启动 二手发布The activity
					Intent intent = new Intent(TAG, FabuErshouActivity.class);
					startActivity(intent);
				}else {
					ShowUtil.showToast(TAG, "请先登录");
					// LoginActivity opens over this screen without finishing it, so back returns
					// here and onResume refreshes the login value.
					Intent intent = new Intent(TAG, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		cancell.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		bbs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (login!=0) {
				// 点击论坛 启动intent到论坛发布Activity
				Intent intent = new Intent(TAG, FabuDiscussActivity.class);
				startActivity(intent);
				}else {
					ShowUtil.showToast(TAG, "请先登录");
					Intent intent = new Intent(TAG, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		food.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (login!=0) {
				// 点击 论坛发布图标发布"美食发布"
				Intent intent = new Intent(TAG, FabuFoodActivity.class);
				startActivity(intent);
				}else {
					ShowUtil.showToast(TAG, "请先登录");
					Intent intent = new Intent(TAG, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		
		recruit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (login!=0) {
				// 点击 论坛发布图标"发布招聘"	
				Intent intent = new Intent(TAG, FabuZhaopingActivity.class);
				startActivity(intent);
				}else {
					ShowUtil.showToast(TAG, "请先登录");
					Intent intent = new Intent(TAG, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		//房屋租领
		house.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (login!=0) {
				// 点击 论坛发布图标发布"租房租领"
				Intent intent = new Intent(TAG, FabuHouseActivity.class);
				startActivity(intent);
				}else {
					ShowUtil.showToast(TAG, "请先登录");
					Intent intent = new Intent(TAG, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		//点击热点发布
		hot.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (login!=0) {
				//点击热点发布
				Intent intent = new Intent(TAG,FabuHotActivity.class);
				startActivity(intent);
				}else {
					ShowUtil.showToast(TAG, "请先登录");
					Intent intent = new Intent(TAG, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		//点击 旅游发布
		travel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (login!=0) {
				//点击旅游发布
				Intent intent = new Intent(TAG, FabuTralveActivity.class);
				startActivity(intent);
				}else {
					ShowUtil.showToast(TAG, "请先登录");
					Intent intent = new Intent(TAG, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		//点击相亲发布
		blinddate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (login!=0) {
				//点击相亲发布
				Intent intent = new Intent(TAG, FabuXQActivity.class);
				startActivity(intent);
				}else {
					ShowUtil.showToast(TAG, "请先登录");
					Intent intent = new Intent(TAG, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
	}

}
