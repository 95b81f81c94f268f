package com.renlator.mainfragment;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.renlator.Url.Datas;

/**
 * The app's push receiver: keeps a new push binding's user and channel ids, which the home page then
 * sends to the backend for the logged-in user (Datas.push is 1 once that is done).
 */
public class PushReceiver extends PushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appId, String userId, String channelId) {
		// Only a successful bind replaces the ids. push goes back to 0 so the home page sends the
		// new ids again.
		if (errorCode == 0) {
			Datas.userid = userId;
			Datas.chanelid = channelId;
			Datas.push = 0;
		}
	}
}
