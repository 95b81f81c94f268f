/*
 * Holds a handle on the running Application, a list of registered activities and the last location
 * reading, and sets up the shared image loader. Activities register and unregister through
 * addActivity and removeActivity. exit finishes every activity still listed, empties the list and
 * then kills the process. initImageLoader has to run before images are shown, and it sends every
 * network image URI through ServerAddress.map before downloading.
 */
package com.renlator.inyanan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ab.urls.ServerAddress;
import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's Application: keeps the open activities so that exit can close them all, and sets up
 * the image loader.
 */
public class InyananApplication extends Application {
	/**
	 * Set in onCreate, so getInstance returns null until the framework has created the
	 * Application.
	 */
	private static InyananApplication instance;
	private final List<Activity> activities = new LinkedList<Activity>();
	/** The last location fix, read by the publish forms' 定位; null while there is none. */
	public static BDLocation locations;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static InyananApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
		// Finishing activities alone leaves the process alive, so killing it makes exit end the
		// app outright.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static void initImageLoader(Context context, DisplayImageOptions options) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options)
				.imageDownloader(new BaseImageDownloader(context) {
					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
						// Only the network path is rewritten; other URI schemes reach
						// BaseImageDownloader unchanged.
						return super.getStreamFromNetwork(ServerAddress.map(imageUri), extra);
					}
				}).build();
		ImageLoader.getInstance().init(config);
	}
}
