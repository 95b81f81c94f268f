/*
 * Reads keys from one private preferences file, and each getter opens that file through the helper
 * and returns a fixed default when the key is absent. Nothing here writes these keys.
 */
package com.renlator.Url;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceManager {
	private static final String SHARE_PREFERENCE_NAME = "mid";

	private static SharedPreferences getSharedPreferences(Context context) {//传递一个上下文对象进来
		return context.getSharedPreferences(SHARE_PREFERENCE_NAME,
				Context.MODE_PRIVATE);//创建SharedPreferences对象
	}
	public static int getUserId(Context context) {//创建一个静态方法，用于获取用户信息
		return getSharedPreferences(context).getInt("mid", 0);//0为默认值
	}

	
	/**
	 * A missing key and a stored 0 both return 0.
	 */
	public static int getSize17(Context context){
		return getSharedPreferences(context).getInt("17", 0);//0为默认值
}
	public static int getSize19(Context context){
		return getSharedPreferences(context).getInt("19", 0);//0为默认值
}
	public static boolean getSizetrue(Context context) {
		return getSharedPreferences(context).getBoolean("size", true);//true为默认值
	}
	
}
