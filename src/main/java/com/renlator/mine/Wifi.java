/*
 * Checks the connection type through ConnectivityManager: isWifi is false when
 * getActiveNetworkInfo returns null because no network is active, and otherwise compares that
 * network's type with TYPE_WIFI.
 */
package com.renlator.mine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Wifi {

	/** True when the active network is Wi-Fi. */
	public static boolean isWifi(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
