package com.ab.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class CallOtherOpeanFile {

	/** Opens the file in whatever app handles its type (found from the file's extension). */
	public void openFile(Activity activity, File file) {
		Uri uri = Uri.fromFile(file);
		String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, type == null ? "*/*" : type);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			AbToastUtil.showToast(activity, "没有可以打开该文件的应用");
		}
	}
}
