package com.renlator.mainfragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the app's meta-data from the manifest (the push service's api_key).
 */
public class Utils {

	/**
	 * This returns null when the package is not found, the manifest has no meta-data, or the key
	 * is absent.
	 */
	public static String getMetaValue(Context context, String metaKey) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			return metaData == null ? null : metaData.getString(metaKey);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
