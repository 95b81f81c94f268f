/*
 * Stand-in for the Baidu push service (served by no registry), which is not rebuilt: written from its
 * one caller, HomePageActivity. startWork binds this install at once: it gives it a user id and a
 * channel id, kept in the stand-in's own preferences, and hands them to the app's push receiver (the
 * manifest's receiver for ACTION_RECEIVE, a PushMessageReceiver). No message is ever pushed.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

	public static void startWork(Context context, int loginType, String apiKey) {
		SharedPreferences binding = context.getSharedPreferences("pushservice", Context.MODE_PRIVATE);
		if (!binding.contains("user_id")) {
			// The ids are made up on the device, while Baidu's real service gets them from its
			// server.
			binding.edit().putString("user_id", Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE))
					.putString("channel_id", Long.toString(UUID.randomUUID().getLeastSignificantBits() & Long.MAX_VALUE)).commit();
		}
		Intent bind = new Intent(ACTION_RECEIVE).setPackage(context.getPackageName());
		bind.putExtra("error_code", apiKey == null ? 1 : 0);
		bind.putExtra("app_id", apiKey);
		bind.putExtra("user_id", binding.getString("user_id", null));
		bind.putExtra("channel_id", binding.getString("channel_id", null));
		context.sendBroadcast(bind);
	}
}
