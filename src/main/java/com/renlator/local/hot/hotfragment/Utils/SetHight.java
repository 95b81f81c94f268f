package com.renlator.local.hot.hotfragment.Utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a banner to the screen: full width, half as high.
 */
public class SetHight {

	public static void layout(View view, Activity activity) {
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Half the screen width, so 1080 px wide gives 540 px high. An odd width drops the half
		// pixel.
		params.height = width / 2;
		view.setLayoutParams(params);
	}
}
