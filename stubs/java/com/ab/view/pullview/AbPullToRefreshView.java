/*
 * Stand-in for the andbase library's AbPullToRefreshView (andbase is served by no registry): written
 * from its callers, with only the members they use. A vertical LinearLayout around the list given in
 * the layout: pulling down when the list is at its top calls the header listener, pulling up when it
 * is at its end calls the footer listener; the listener's code ends the state with
 * onHeaderRefreshFinish / onFooterLoadFinish.
 */
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class AbPullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}

	private static final int PULL_NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

	private TextView headerView;
	private TextView footerView;
	/** The view whose scroll position decides whether a pull may start: the list, or the first child. */
	private View scrollTarget;
	private boolean pullRefreshEnable = true;
	private boolean loadMoreEnable = true;
	private boolean refreshing;
	private boolean loading;
	private OnHeaderRefreshListener onHeaderRefreshListener;
	private OnFooterLoadListener onFooterLoadListener;
	private int touchSlop;
	private int threshold;
	private float downY;
	private int pullMode = PULL_NONE;

	public AbPullToRefreshView(Context context) {
		super(context);
		init();
	}

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		headerView = makeBar();
		footerView = makeBar();
	}

	private TextView makeBar() {
		TextView bar = new TextView(getContext());
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		bar.setPadding(0, pad, 0, pad);
		bar.setGravity(Gravity.CENTER);
		bar.setTextColor(Color.GRAY);
		bar.setTextSize(14);
		bar.setVisibility(GONE);
		return bar;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			View content = getChildAt(0);
			// A full-height list gets the room left by the header and footer, so both stay on screen.
			LayoutParams lp = (LayoutParams) content.getLayoutParams();
			if (lp.height == LayoutParams.MATCH_PARENT) {
				lp.height = 0;
				lp.weight = 1;
			}
			scrollTarget = findScrollable(content);
			if (scrollTarget == null) {
				scrollTarget = content;
			}
		}
		addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static View findScrollable(View view) {
		if (view instanceof AdapterView || view instanceof ScrollView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findScrollable(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnable = enable;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		onHeaderRefreshListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		onFooterLoadListener = listener;
	}

	/** 下拉刷新完成 */
	public void onHeaderRefreshFinish() {
		refreshing = false;
		headerView.setVisibility(GONE);
	}

	/** 上拉加载完成 */
	public void onFooterLoadFinish() {
		loading = false;
		footerView.setVisibility(GONE);
	}

	/** Decides from a drag of dy (positive = down) whether a pull starts. */
	private int pullFor(float dy) {
		if (scrollTarget == null) {
			return PULL_NONE;
		}
		if (dy > touchSlop && pullRefreshEnable && !refreshing && onHeaderRefreshListener != null
				&& !scrollTarget.canScrollVertically(-1)) {
			return PULL_DOWN;
		}
		if (-dy > touchSlop && loadMoreEnable && !loading && onFooterLoadListener != null
				&& !scrollTarget.canScrollVertically(1)) {
			return PULL_UP;
		}
		return PULL_NONE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = e.getY();
			pullMode = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			pullMode = pullFor(e.getY() - downY);
			return pullMode != PULL_NONE;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float dy = e.getY() - downY;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = e.getY();
			pullMode = PULL_NONE;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pullMode == PULL_NONE) {
				pullMode = pullFor(dy);
			}
			// The bar only appears and changes its text, and the list does not follow the finger;
			// andbase's view slides the header in by the drag distance.
			if (pullMode == PULL_DOWN) {
				headerView.setText(dy > threshold ? "松开刷新" : "下拉刷新");
				headerView.setVisibility(VISIBLE);
			} else if (pullMode == PULL_UP) {
				footerView.setText(-dy > threshold ? "松开加载更多" : "上拉加载更多");
				footerView.setVisibility(VISIBLE);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean release = e.getAction() == MotionEvent.ACTION_UP;
			if (pullMode == PULL_DOWN) {
				if (release && dy > threshold) {
					refreshing = true;
					headerView.setText("正在刷新...");
					onHeaderRefreshListener.onHeaderRefresh(this);
				} else {
					headerView.setVisibility(GONE);
				}
			} else if (pullMode == PULL_UP) {
				if (release && -dy > threshold) {
					loading = true;
					footerView.setText("正在加载...");
					onFooterLoadListener.onFooterLoad(this);
				} else {
					footerView.setVisibility(GONE);
				}
			}
			pullMode = PULL_NONE;
			return true;
		}
		return true;
	}
}
