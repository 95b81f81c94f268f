/*
 * Shows a business's pictures as swipeable pages. initView reads the GoodsDetailsBusiness from the
 * "dx" extra, builds one ImageView per child picture and starts each download. It then hands that
 * array to a PagerAdapter that attaches and detaches those same views by position. A page-change
 * listener keeps an "n/total" counter current, and touches on the surrounding container are passed
 * on to the pager.
 */
package com.renlator.local.searchgoods;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.bitmap.AbImageDownloader;
import com.renlator.inyanan.R;
import com.renlator.local.picrure.ScreenUtil;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsBusiness;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsBusiness_Childs;

/**
 * 
 *描述 ： 从商品详情页进入
 * 图片浏览
 */
public class PicShow extends BaseActivity{
	
	private ViewPager viewPager;
	private LinearLayout ll_viewContainer;
	/**
	 * Indexed by page position; the adapter reuses these views and never creates new ones.
	 */
	private ImageView imgs[];
	private TextView tvShow;
	private GoodsDetailsBusiness dx;
	private String imgPath;
	private AbImageDownloader abImageDownloader;
	private static int TOTAL_COUNT=5;

	@Override
	protected void initView() {
		tvShow = (TextView) findViewById(R.id.tv_goodstv);

		dx = (GoodsDetailsBusiness) getIntent().getExtras().get("dx");

		viewPager = (ViewPager) findViewById(R.id.viewpager_goodsDetails);
		ll_viewContainer = (LinearLayout) findViewById(R.id.ll_goodsdetils_showpic_viewpagerContainer);
		// The array is sized by the child count, the same value getCount returns, so every
		// position the pager asks for has a view.
		imgs = new ImageView[dx.getChilds().size()];
		if (dx != null && dx.getChilds().size() > 0) {
			for (int i = 0, len = dx.getChilds().size(); i < len; i++) {
				ImageView view = new ImageView(this);
				imgs[i] = view;
				imgPath="http://203.0.113.10/inyanans/"+((GoodsDetailsBusiness_Childs)dx.getChilds().get(i)).getImagepath();
				abImageDownloader = new AbImageDownloader(this);
				abImageDownloader.display(view, imgPath);
				imgs[i].setScaleType(ScaleType.FIT_XY);
			}
		}
		// The counter starts on the first page; with four pictures it reads "1/4".
		tvShow.setText("1"+"/"+dx.getChilds().size());
		ScreenUtil.getScreenWidth(this);
		ll_viewContainer.getLeft();
		// Leaves a 20-pixel gap between neighbouring pages while swiping.
		viewPager.setPageMargin(20);
		viewPager.setAdapter(new MyPagerAdapter());
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		ll_viewContainer.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View iv, MotionEvent event) {
				// Passes the container's touches to the pager, so a swipe that starts outside the
				// pager's own bounds still turns the page.
				return viewPager.dispatchTouchEvent(event);
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_goodsdetails_picshow;
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initData() {
	}

	class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return dx.getChilds().size();
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			// Each page object is its ImageView itself, so an identity check is enough.
			return v == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds the prebuilt view for this position and returns it as the page key that
			// isViewFromObject compares against.
			container.addView(imgs[position]);
			return imgs[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(imgs[position]);
		}
	}

	class MyOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			if (ll_viewContainer != null) {
				// Redraws the container on every scroll step so it follows the pager while it
				// moves.
				ll_viewContainer.invalidate();
			}
		}

		@Override
		public void onPageSelected(int arg0) {
			// The page index is zero-based, so index 2 of 5 pictures shows "3/5".
			tvShow.setText((arg0+1)+"/"+dx.getChilds().size());
		}
	}

}
