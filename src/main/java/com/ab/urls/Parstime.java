/*
 * Converts between timestamp strings and epoch milliseconds using SimpleDateFormat in the default
 * time zone.
 */
package com.ab.urls;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Parstime {
	@SuppressLint("SimpleDateFormat")
	public static long gettime(String str){
		// The date starts as the current time. If parsing fails, the exception is swallowed and
		// the current time is returned instead.
		Date date=new Date();
		// Input must match "yyyy/MM/dd HH:mm:ss", with slashes and 24-hour time.
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		try {
			 date=simpleDateFormat.parse(str);
		} catch (Exception e) {
		}
		
		return date.getTime();
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String gettime(long time){
		// This returns null only if formatting throws.
		String date=null;
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
		try {
			 date=simpleDateFormat.format(time);
		} catch (Exception e) {
		}
		
		return date;
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String gethour(long time){
		String date=null;
		// Output uses 24-hour time with a hyphen separator, so 14:05 becomes "14-05".
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH-mm");
		try {
			 date=simpleDateFormat.format(time);
		} catch (Exception e) {
		}

		return date;
	}
}
