package com.renlator.mine.bean;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

	/**
	 * Writes the bitmap to the file as a JPEG, lowering the quality from 80 in steps of 10 until
	 * it is at most 100 KB (or the quality is 10).
	 */
	public static void compressBmpToFile(Bitmap bmp, File file) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 80;
		bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Quality goes 80, 70, ... 10, so there are at most seven re-encodes. The quality-10
		// result is written even if it is still over 100 KB.
		while (baos.size() > 100 * 1024 && quality > 10) {
			// The buffer is cleared so each attempt starts empty instead of appending to the last
			// one.
			baos.reset();
			quality -= 10;
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
