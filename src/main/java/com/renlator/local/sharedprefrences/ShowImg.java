/*
 * Full-screen image viewer that reads a semicolon-separated list of relative image paths from the
 * pics intent extra. It builds one ImageView per path, has ImageLoader fetch each picture from the
 * server, and pages through the views with a ViewPager. MyPagerAdapter hands out these prebuilt
 * views instead of creating new ones. The TextView tv_s shows the 1-based position over the total,
 * and MyOnPageChangeListener updates it as pages change. The surrounding LinearLayout forwards its
 * touches to the pager.
 */
package com.renlator.local.sharedprefrences;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.renlator.inyanan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ShowImg extends BaseActivity{
	private ArrayList<String> list;
	private String pics;
	private TextView tv_s;
	private ImageView[] mImageViews;
	private ViewPager viewPager;
	/**
	 * Number of pages kept alive on each side of the current one, so up to five neighbours stay
	 * attached.
	 */
	private static int TOTAL_COUNT = 5; 
	private LinearLayout viewPagerContainer;
	private ImageLoader imageLoader;
	@Override
	protected int getLayoutId() {
		return R.layout.aty_showimg;
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initView() {
		// Precondition: the launching intent must supply pics, because the value is split below
		// without a check.
		pics=getIntent().getStringExtra("pics");
		tv_s=(TextView) findViewById(R.id.tv_s);
		imageLoader=ImageLoader.getInstance();
		viewPagerContainer = (LinearLayout) findViewById(R.id.pager_layout);
		viewPager = (ViewPager) findViewById(R.id.vPager);//显示网站图片 
		viewPager.setOffscreenPageLimit(TOTAL_COUNT);
        // For example, "a.jpg;b.jpg" yields two pages, and "a.jpg;" yields one, because split
        // drops trailing empty strings.
        String[] spic = pics.split(";");  
        mImageViews  = new ImageView[spic.length];  
       for (int i = 0; i < mImageViews.length; i++) {    
    	   ImageView imageView = new ImageView(this);    
    	   mImageViews[i] = imageView;    
    	   String url="http://203.0.113.10/inyanans/"+spic[i];
          
           imageView.setLayoutParams(layoutParamsWW);    
           imageLoader.displayImage(url, imageView);   //将图片内容显示在mImageViews[i]上 
        } 
       
        // Starts at "1/N" because the pager opens on index 0.
        tv_s.setText("1/"+mImageViews.length);
        viewPager.setAdapter(new MyPagerAdapter());  
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());  
        viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {  
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                    // Touches received by the container are handed to the pager, so swipes on the
                    // container also scroll it.
                    return viewPager.dispatchTouchEvent(event);  
            }  
        });  
		
	}

	@Override
	protected void setListener() {
		
	}

	
    class MyPagerAdapter extends PagerAdapter{  
        @Override
        public int getCount() { 
            return mImageViews.length;  
        }  
        @Override  
        public boolean isViewFromObject(View view, Object object) {  
            return (view == object);  
        }  
        @Override  
        public Object instantiateItem(ViewGroup container, int position) {  
            ((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);  
            return mImageViews[position % mImageViews.length];  
        }  
        @Override  
        public void destroyItem(ViewGroup container, int position, Object object) {  
            ((ViewPager) container).removeView((ImageView)object);  
        }  
    }
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{  
    	  
        @Override  
        public void onPageScrollStateChanged(int arg0) {  
        }  
        @Override  
        public void onPageScrolled(int arg0, float arg1, int arg2) {  
            // The container is redrawn on every scroll step so it repaints along with the moving
            // pages.
            if (viewPagerContainer != null) {  
                viewPagerContainer.invalidate();  
            }  
        }  
        @Override  
        public void onPageSelected(int arg0) {  
        	// arg0 is the 0-based page index, so selecting index 2 of 5 pages shows "3/5".
        	tv_s.setText((arg0+1)+"/"+mImageViews.length);
        }  
    }
}
