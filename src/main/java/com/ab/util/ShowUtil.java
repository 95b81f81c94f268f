/*
 * Shows toasts from a string or a string resource, passing TIME_LENGTH as the duration argument.
 */
package com.ab.util;

import android.content.Context;
import android.widget.Toast;

public class ShowUtil {

	private static final int TIME_LENGTH = 1000;

	public static void showToast(Context context,int resId) {
		// The resource id is resolved through the given context before the toast is built.
		Toast.makeText(context, context.getString(resId), TIME_LENGTH).show();
	}

	public static void showToast(Context context,String content) {
		Toast.makeText(context, content, TIME_LENGTH).show();
	}
}
