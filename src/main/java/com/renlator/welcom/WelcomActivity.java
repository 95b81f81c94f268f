/*
 * Shows the guide layouts from PAGES in a ViewPager. Each layout is inflated when the pager asks
 * for its page and is removed again when the page scrolls out. Any page whose layout has an enter
 * view gets a click handler, which starts HomePageActivity and finishes this activity, so back
 * does not return to the guide.
 */
package com.renlator.welcom;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ab.base.BaseActivity;
import com.renlator.inyanan.HomePageActivity;
import com.renlator.inyanan.R;

/**
 * The launcher: four guide pages to swipe through; enter, on the last one, opens the home page.
 */
public class WelcomActivity extends BaseActivity {
	private static final int[] PAGES = { R.layout.pager1, R.layout.pager2, R.layout.pager3, R.layout.pager4 };
	private ViewPager viewpager;

	@Override
	protected int getLayoutId() {
		return R.layout.main;
	}

	@Override
	protected void initView() {
		viewpager = (ViewPager) findViewById(R.id.viewpager);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initData() {
		viewpager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// attachToRoot is false so that addView below does the only attach; a page that
				// scrolls back into view is inflated anew.
				View page = getLayoutInflater().inflate(PAGES[position], container, false);
				View enter = page.findViewById(R.id.enter);
				// Only layouts that contain enter get the handler; the other pages have nothing to
				// wire.
				if (enter != null) {
					enter.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							startActivity(new Intent(WelcomActivity.this, HomePageActivity.class));
							// Finishing removes the guide from the back stack once the home page
							// has started.
							finish();
						}
					});
				}
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}
}
