package com.renlator.local.picrure;

import android.content.Context;

/**
 * Reads the width on every call, so it follows rotation.
 */
public class ScreenUtil {

	/** The screen width in pixels. */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
