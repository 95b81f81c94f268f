package com.ab.util;

import android.content.Context;

import java.io.File;

public class DataCleanManager {

	/**
	 * Deletes everything in the app's internal and external cache dirs and in each given dir
	 * (an empty path names no dir).
	 */
	public static void cleanApplicationData(Context context, String... filepath) {
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
		for (String path : filepath) {
			if (path.length() > 0) {
				deleteContents(new File(path));
			}
		}
	}

	private static void deleteContents(File dir) {
		File[] children = dir == null ? null : dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			deleteContents(child);
			child.delete();
		}
	}
}
