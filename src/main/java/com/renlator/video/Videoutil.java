/*
 * Grabs a single frame from a video as a Bitmap, returning null when the source cannot be opened
 * or read.
 */
package com.renlator.video;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import java.util.HashMap;

/**
 *	视频类
 */
public class Videoutil {
	/**
	 * 获取视频的缩略图
	 * 
	 * @param videoPath 视频路径
	 */
	@SuppressLint("NewApi")
	public static Bitmap createVideoThumbnail(String videoPath, int width,
			int height) {
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		int kind = MediaStore.Images.Thumbnails.MINI_KIND;
		try {
			// On API 14 and above the path first goes through ServerAddress.map and the overload
			// with an empty header map; older versions use the raw path.
			if (Build.VERSION.SDK_INT >= 14) {
				retriever.setDataSource(com.ab.urls.ServerAddress.map(videoPath), new HashMap<String, String>());
			} else {
				retriever.setDataSource(videoPath);
			}
			// 取得视频的第一帧
			bitmap = retriever.getFrameAtTime();
		} catch (IllegalArgumentException ex) {
		} catch (RuntimeException ex) {
		} finally {
			// release() runs even after a failure, and its own exceptions are swallowed so the
			// method still returns.
			try {
				retriever.release();
			} catch (Exception ex) {
			}
		}
		if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		}
		// Null whenever setDataSource or getFrameAtTime threw, because both catches leave bitmap
		// unset.
		return bitmap;
	}

}
