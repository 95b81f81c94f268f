/*
 * Stand-in for the andbase library's AbFileHttpResponseListener (andbase is served by no registry):
 * written from its callers, with only the members they use. AbHttpUtil calls it on the main thread.
 */
package com.ab.http;

import java.io.File;

public abstract class AbFileHttpResponseListener {
	/** Name of the file the download is saved as: the last part of the URL. */
	final String fileName;

	public AbFileHttpResponseListener(String url) {
		fileName = url.substring(url.lastIndexOf('/') + 1);
	}

	public abstract void onStart();

	public abstract void onProgress(int bytesWritten, int totalSize);

	public abstract void onSuccess(int statusCode, File file);

	public abstract void onFailure(int statusCode, String content, Throwable error);

	public abstract void onFinish();
}
