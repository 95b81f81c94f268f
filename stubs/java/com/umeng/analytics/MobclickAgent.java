/*
 * Stand-in for the UMeng analytics SDK (served by no registry), which is not rebuilt: written from its
 * one caller, HomePageActivity. Nothing is counted or reported.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Records nothing here, while UMeng's agent starts timing the page's session.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
