/*
 * Stand-in for the andbase library's AbSlidingTabView (andbase is served by no registry): a small
 * replacement written from its callers, with only the members they use. A row of tabs over a
 * support-v4 ViewPager whose pages are android.app.Fragment: a tap on a tab or a swipe changes the
 * page, and the selected tab's text takes the select colour.
 */
package com.ab.view.sliding;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AbSlidingTabView extends LinearLayout {
	private final LinearLayout tabLayout;
	private final ViewPager viewPager;
	private final List<TextView> tabs = new ArrayList<TextView>();
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	private int tabTextSize = 16, tabTextColor = 0xff808080, tabSelectColor = 0xff000000, tabBackgroundResource;
	private int[] padding = {0, 0, 0, 0};
	private ViewPager.OnPageChangeListener pageChangeListener;

	public AbSlidingTabView(Context context) {
		this(context, null);
	}

	public AbSlidingTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		viewPager = new ViewPager(context);
		viewPager.setId(View.generateViewId());
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		viewPager.setAdapter(new FragmentAdapter(((Activity) context).getFragmentManager()));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
				if (pageChangeListener != null)
					pageChangeListener.onPageSelected(position);
			}
		});
	}

	/** Hears of each page that becomes the selected one. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setTabTextSize(int size) {
		tabTextSize = size;
	}

	public void setTabTextColor(int color) {
		tabTextColor = color;
	}

	public void setTabSelectColor(int color) {
		tabSelectColor = color;
	}

	public void setTabBackgroundResource(int resid) {
		tabBackgroundResource = resid;
	}

	public void setTabLayoutBackgroundResource(int resid) {
		tabLayout.setBackgroundResource(resid);
	}

	public void setTabPadding(int left, int top, int right, int bottom) {
		padding = new int[]{left, top, right, bottom};
		for (TextView tab : tabs)
			tab.setPadding(left, top, right, bottom);
	}

	/** Adds one tab per text and one page per fragment, matched by index. */
	public void addItemViews(List<String> texts, List<Fragment> pages) {
		for (int i = 0; i < texts.size(); i++) {
			final int position = tabs.size();
			TextView tab = new TextView(getContext());
			tab.setText(texts.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
			tab.setPadding(padding[0], padding[1], padding[2], padding[3]);
			if (tabBackgroundResource != 0)
				tab.setBackgroundResource(tabBackgroundResource);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			tabs.add(tab);
			tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		fragments.addAll(pages);
		viewPager.getAdapter().notifyDataSetChanged();
		select(viewPager.getCurrentItem());
	}

	void select(int position) {
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setSelected(i == position);
			tabs.get(i).setTextColor(i == position ? tabSelectColor : tabTextColor);
		}
	}

	/** Pages of android.app.Fragment, each added to the pager through the activity's FragmentManager. */
	class FragmentAdapter extends PagerAdapter {
		private final FragmentManager manager;
		private FragmentTransaction transaction;

		FragmentAdapter(FragmentManager manager) {
			this.manager = manager;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment f = fragments.get(position);
			if (transaction == null)
				transaction = manager.beginTransaction();
			if (f.isAdded() || f.isDetached())
				transaction.attach(f);
			else
				transaction.add(container.getId(), f);
			return f;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (transaction == null)
				transaction = manager.beginTransaction();
			transaction.detach((Fragment) object);
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			if (transaction != null) {
				transaction.commitAllowingStateLoss();
				transaction = null;
				manager.executePendingTransactions();
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return ((Fragment) object).getView() == view;
		}
	}
}
