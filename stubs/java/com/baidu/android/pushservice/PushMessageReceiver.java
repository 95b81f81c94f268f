/*
 * Stand-in for the Baidu push service's receiver base (served by no registry): the app's receiver
 * extends it and hears of the binding that PushManager.startWork makes.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every broadcast here reaches onBind; Baidu's receiver also delivers pushed messages.
		onBind(context, intent.getIntExtra("error_code", 1), intent.getStringExtra("app_id"),
				intent.getStringExtra("user_id"), intent.getStringExtra("channel_id"));
	}

	public abstract void onBind(Context context, int errorCode, String appId, String userId, String channelId);
}
