/*
 * Shows the user's reminders and private messages as two swipeable tabs built on AbSlidingTabView,
 * each tab backed by its own fragment. A back button closes the screen, and initData has nothing
 * to load.
 */
package com.renlator.mine;

import android.app.Fragment;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.ab.base.BaseActivity;
import com.ab.view.sliding.AbSlidingTabView;
import com.renlator.inyanan.R;
import com.renlator.message.fragment.PrivateFrament;
import com.renlator.message.fragment.RemindFragment;

import java.util.ArrayList;
import java.util.List;

public class MineMyMessActivity extends BaseActivity {
	private AbSlidingTabView abSlidingTabView;
	private ImageView back;
	@Override
	protected void initView() {
		abSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabViewmessage);
		// There are only two pages, so a limit of 2 keeps both fragments alive while switching
		// tabs.
		abSlidingTabView.getViewPager().setOffscreenPageLimit(2);
		back=(ImageView) findViewById(R.id.back);

		final RemindFragment fragment1 = new RemindFragment();
		final PrivateFrament fragment2 = new PrivateFrament();
		// Fragments and tab titles go to addItemViews together in matching order: index 0 is 我的提醒
		// with RemindFragment, and index 1 is 我的私信 with PrivateFrament. Both lists must keep the
		// same order and length.
		List<Fragment> mFragments = new ArrayList<Fragment>();
		mFragments.add(fragment1);
		mFragments.add(fragment2);
		List<String> tabTexts = new ArrayList<String>();
		tabTexts.add("我的提醒");
		tabTexts.add("我的私信");

		abSlidingTabView.setTabTextSize(34);
		
		abSlidingTabView.setTabTextColor(Color.GRAY);
		abSlidingTabView.setTabSelectColor(Color.rgb(30, 18, 48));
		abSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
		abSlidingTabView.setTabLayoutBackgroundResource(R.drawable.slide_top);
		abSlidingTabView.addItemViews(tabTexts, mFragments);
		abSlidingTabView.setTabPadding(15, 8, 15, 8);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mine_mymessage;
	}

	@Override
	protected void setListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	@Override
	protected void initData() {
	}

}
