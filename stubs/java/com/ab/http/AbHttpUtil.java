/*
 * Stand-in for the andbase library's AbHttpUtil (andbase is served by no registry): written from its
 * callers, with only the members they use. get() downloads the URL (through ServerAddress.map) into
 * the app's cache folder off the main thread and reports to the listener on the main thread.
 */
package com.ab.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ab.urls.ServerAddress;
import com.ab.util.ThreadPoolFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AbHttpUtil {
	private static AbHttpUtil instance;
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private AbHttpUtil(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized AbHttpUtil getInstance(Context context) {
		if (instance == null) {
			instance = new AbHttpUtil(context);
		}
		return instance;
	}

	public void get(final String url, final AbFileHttpResponseListener listener) {
		listener.onStart();
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(ServerAddress.map(url)).openConnection();
					final int code = conn.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						fail(listener, code, null);
						return;
					}
					final int total = conn.getContentLength();
					File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
					final File file = new File(dir, listener.fileName);
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					int n, done = 0;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
						done += n;
						final int written = done;
						handler.post(new Runnable() {
							public void run() {
								listener.onProgress(written, total);
							}
						});
					}
					out.close();
					in.close();
					handler.post(new Runnable() {
						public void run() {
							listener.onSuccess(code, file);
							listener.onFinish();
						}
					});
				} catch (Exception e) {
					fail(listener, 0, e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	private void fail(final AbFileHttpResponseListener listener, final int code, final Throwable error) {
		handler.post(new Runnable() {
			public void run() {
				listener.onFailure(code, error == null ? null : error.getMessage(), error);
				listener.onFinish();
			}
		});
	}
}
