/*
 * Static helpers around one private SharedPreferences file whose name is PREFRENCES_USERINFO. The
 * user id is stored in that file as an int, under the same string as its key.
 */
package com.renlator.local.sharedprefrences;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefrences {

	/**
	 * 保存用户的相关信息
	 */
	public static final String PREFRENCES_USERINFO = "mid";

	/**
	 * 获取sharepreference
	 * 
	 * @param ctx
	 * @return
	 */
	public static SharedPreferences getSh(Context ctx) {
		return ctx.getSharedPreferences(PREFRENCES_USERINFO,
				Context.MODE_PRIVATE);
	}

	/**
	 * 获取用户id
	 * 
	 * @param ctx
	 * @return
	 */
	public static int getUserId(Context ctx) {
		// Returns 0 when no id has been stored yet.
		return Prefrences.getSh(ctx).getInt(PREFRENCES_USERINFO, 0);
	}

}
