package com.renlator.local.hot;

import android.widget.ImageView;

import com.ab.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlator.inyanan.R;

/**
 * Shows one picture full screen; the extra "single" is its path relative to the server root.
 */
public class SingleImageActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_single_image;
	}

	@Override
	protected void initView() {
		ImageView single_image = (ImageView) findViewById(R.id.single_image);
		// The extra is appended to the server root as it is. A missing "single" extra becomes the
		// text "null" in the URL.
		ImageLoader.getInstance().displayImage(
				"http://203.0.113.10/inyanans/" + getIntent().getStringExtra("single"), single_image);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initData() {
	}
}
