package com.renlator.mainfragment;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.renlator.Url.Datas;

/**
 * The app's push receiver: keeps the push binding's user and channel ids, which the home page sends
 * to the backend once the user has logged in; push is 1 when binding failed.
 */
public class PushReceiver extends PushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appId, String userId, String channelId) {
		Datas.userid = userId;
		Datas.chanelid = channelId;
		Datas.push = errorCode == 0 ? 0 : 1;
	}
}
