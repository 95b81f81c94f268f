/*
 * Shows the images attached to one comment in a swipeable pager, with an "n/total" counter and a
 * save button. The GoodsDetailsComments passed as the "dx" extra supplies the image paths, and
 * initView builds one ImageView per path in imgs, each loading from the server base address plus
 * that path. MyPagerAdapter adds and removes those same prebuilt views, and MyOnPageChangeListener
 * updates the counter and img_index. The button hands the path at img_index to Savepic.
 */
package com.renlator.local.searchgoods;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.bitmap.AbImageDownloader;
import com.renlator.inyanan.R;
import com.renlator.local.picrure.Savepic;
import com.renlator.local.picrure.ScreenUtil;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsComments;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsComments_Childs;

/**
 * 详情页面评论中的图片显示
 */
public class CommentPicShow extends BaseActivity implements View.OnClickListener {
	private ViewPager viewPager;
	private LinearLayout ll_viewContainer;
	/**
	 * Built once in initView; index i holds the image for page i, and the pager adapter reuses
	 * these instances instead of creating new ones.
	 */
	private ImageView[] imgs;
	private static int TOTAL_COUNT = 5;
	/**
	 * Position of the page on screen; starts at 0, which is the page the pager shows before any
	 * swipe.
	 */
	private int img_index = 0;
	private TextView tvShow;
	private String imgPath;
	private AbImageDownloader abImageDownloader;
	private Button btn;
	private GoodsDetailsComments dx;

	@Override
	protected void initView() {

		btn = (Button) findViewById(R.id.btn_click);
		btn.setOnClickListener(this);
		tvShow = (TextView) findViewById(R.id.tv_goodstv);
		dx = (GoodsDetailsComments) getIntent().getExtras().get("dx");
		
		viewPager = (ViewPager) this.findViewById(R.id.viewpager_goodsDetails);
		ll_viewContainer = (LinearLayout) findViewById(R.id.ll_goodsdetils_showpic_viewpagerContainer);
		imgs = new ImageView[dx.getChilds().size()];
		if (dx != null && dx.getChilds().size() > 0) {
			// Set here because onPageSelected reports page changes, not the first page shown after
			// setAdapter.
			tvShow.setText("1/" + dx.getChilds().size());
			for (int i = 0; i < dx.getChilds().size(); i++) {

				ImageView imageView = new ImageView(this);
				imgs[i] = imageView;

				// getImagepath is appended to the base address, so it is expected to be a path
				// relative to that address.
				imgPath = "http://203.0.113.10/inyanans/"
						+ ((GoodsDetailsComments_Childs) dx.getChilds().get(i)).getImagepath();
				abImageDownloader = new AbImageDownloader(this);
				abImageDownloader.display(imageView, imgPath);
				imgs[i].setScaleType(ImageView.ScaleType.FIT_XY);
			}
		}

		ScreenUtil.getScreenWidth(this);
		ll_viewContainer.getLeft();
		// Leaves a 20-pixel gap between neighbouring pages.
		viewPager.setPageMargin(20);
		viewPager.setAdapter(new MyPagerAdapter());// 设置填充器
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());// 设置页卡改变监听器

		// 容器上的触摸事件转交给ViewPager处理
		ll_viewContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning the pager's result means the container consumes a touch only when the
				// pager does.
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

	/** 填充ViewPager的数据适配器 */
	class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return dx.getChilds().size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		/** 取出对应位置的图片作为当前卡片 */
		public Object instantiateItem(ViewGroup container, int position) {
			// The same view object is returned each time this page is created, which works only
			// because destroyItem removes it first; a view that already has a parent cannot be
			// added again.
			container.addView(imgs[position]);
			return imgs[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(imgs[position]);
		}

	}

	/** 页卡切换监听器 */
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

			if (ll_viewContainer != null) {
				ll_viewContainer.invalidate();
			}
		}

		@Override
		public void onPageSelected(int position) {
			// position is zero-based, so the third of five images shows "3/5".
			tvShow.setText((position + 1) + "/" + dx.getChilds().size());
			img_index = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_click:
		    // The path is used as returned, without the base address prepended for display in
		    // initView.
		    String path = ((GoodsDetailsComments_Childs) dx.getChilds().get(img_index)).getImagepath();
			 Savepic sp = new Savepic(this);
			 sp.savaPic(path);
			break;

		default:
			break;
		}
	}
}
