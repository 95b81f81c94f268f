/*
 * Stand-in for the andbase library's AbSlidingPlayView (andbase is served by no registry): written
 * from its callers, with only the members they use. A banner that pages the views added to it with
 * addView(View) (on a support-v4 ViewPager), with a row of dots, turns the page by itself between
 * startPlay and stopPlay, and reports a tap on a page by its position.
 */
package com.ab.view.sliding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class AbSlidingPlayView extends LinearLayout {

	public interface AbOnItemClickListener {
		void onClick(int position);
	}

	private static final long PLAY_DELAY = 4000;

	private final List<View> pages = new ArrayList<View>();
	private ViewPager viewPager;
	private PlayAdapter adapter;
	private LinearLayout navLayout;
	private AbOnItemClickListener onItemClickListener;
	private ScrollView parentScrollView;
	private float downX, downY;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable playRunnable = new Runnable() {
		public void run() {
			if (pages.size() > 1) {
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
			}
			handler.postDelayed(this, PLAY_DELAY);
		}
	};

	public AbSlidingPlayView(Context context) {
		super(context);
		init(context);
	}

	public AbSlidingPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		FrameLayout frame = new FrameLayout(context);
		viewPager = new ViewPager(context);
		adapter = new PlayAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateNav();
			}
		});
		frame.addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		navLayout = new LinearLayout(context);
		int pad = dp(6);
		navLayout.setPadding(pad, pad, pad, pad);
		frame.addView(navLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		super.addView(frame, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	/** Adds a page. */
	@Override
	public void addView(View child) {
		pages.add(child);
		child.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int position = pages.indexOf(v);
				if (onItemClickListener != null && position >= 0) {
					onItemClickListener.onClick(position);
				}
			}
		});
		View dot = new View(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
		lp.leftMargin = dp(3);
		lp.rightMargin = dp(3);
		navLayout.addView(dot, lp);
		adapter.notifyDataSetChanged();
		updateNav();
	}

	/** Removes every page. */
	public void clearData() {
		pages.clear();
		navLayout.removeAllViews();
		adapter.notifyDataSetChanged();
	}

	private void updateNav() {
		int current = viewPager.getCurrentItem();
		for (int i = 0; i < navLayout.getChildCount(); i++) {
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			d.setColor(i == current ? Color.WHITE : Color.GRAY);
			navLayout.getChildAt(i).setBackgroundDrawable(d);
		}
	}

	public void setNavHorizontalGravity(int horizontalGravity) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) navLayout.getLayoutParams();
		lp.gravity = Gravity.BOTTOM | horizontalGravity;
		navLayout.setLayoutParams(lp);
	}

	public void setOnItemClickListener(AbOnItemClickListener listener) {
		onItemClickListener = listener;
	}

	/** The ScrollView around the banner: it must not take a sideways swipe meant for the pages. */
	public void setParentScrollView(ScrollView parentScrollView) {
		this.parentScrollView = parentScrollView;
	}

	public void startPlay() {
		handler.removeCallbacks(playRunnable);
		handler.postDelayed(playRunnable, PLAY_DELAY);
	}

	public void stopPlay() {
		handler.removeCallbacks(playRunnable);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (parentScrollView != null) {
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				downX = e.getX();
				downY = e.getY();
			} else if (e.getAction() == MotionEvent.ACTION_MOVE
					&& Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
				parentScrollView.requestDisallowInterceptTouchEvent(true);
			}
		}
		return super.onInterceptTouchEvent(e);
	}

	private class PlayAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = pages.get(position);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Pages no longer in the list are dropped and the rest are laid out again.
			return POSITION_NONE;
		}
	}
}
