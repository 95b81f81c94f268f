package com.renlator.publiceditText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji table. assets/emoji holds one emoji a line, "code,drawable name", e.g.
 * "[微笑],emoji_1"; a code in a text is shown as the picture of its drawable.
 */
public class FaceConversionUtil {

	private static final int PAGE_SIZE = 20;
	/**
	 * A code is one or more non-']' characters inside square brackets, e.g. "[微笑]". Bracketed text
	 * not in the table stays plain text.
	 */
	private static final Pattern CODE = Pattern.compile("\\[[^\\]]+\\]");
	private static FaceConversionUtil mFaceConversionUtil;

	/** code -> drawable id */
	private HashMap<String, Integer> emojiMap = new HashMap<String, Integer>();
	/** The codes in file order, PAGE_SIZE a page, for the emoji panel. */
	public List<List<String>> emojiLists = new ArrayList<List<String>>();

	/**
	 * This is synchronized so two threads cannot each create an instance.
	 */
	public static synchronized FaceConversionUtil getInstace() {
		if (mFaceConversionUtil == null) {
			mFaceConversionUtil = new FaceConversionUtil();
		}
		return mFaceConversionUtil;
	}

	/** Reads assets/emoji, once; later calls return at once. */
	public synchronized void getFileText(Context context) {
		// A non-empty map means the file was already read. If the file gave no valid line, every
		// call reads it again.
		if (!emojiMap.isEmpty()) {
			return;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("emoji"), "UTF-8"));
			List<String> page = null;
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.split(",");
				// Lines without a comma are skipped.
				if (parts.length < 2) {
					continue;
				}
				// getIdentifier returns 0 for an unknown drawable name, and the code is still
				// stored with 0.
				int resId = context.getResources().getIdentifier(parts[1].trim(),
						"drawable", context.getPackageName());
				// For a duplicate code, the map keeps the later line's drawable while the page
				// list holds the code twice.
				emojiMap.put(parts[0].trim(), resId);
				// A new page starts once the current one holds PAGE_SIZE codes; 45 codes give
				// pages of 20, 20 and 5.
				if (page == null || page.size() == PAGE_SIZE) {
					page = new ArrayList<String>();
					emojiLists.add(page);
				}
				page.add(parts[0].trim());
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getFaceId(String code) {
		// An unknown code unboxes a null Integer and throws NullPointerException.
		return emojiMap.get(code);
	}

	/** The text with every known emoji code drawn as its picture. */
	public SpannableString getExpressionString(Context context, String str) {
		// The table is loaded here so text shown before any emoji panel exists still gets its
		// pictures.
		getFileText(context);
		SpannableString spannableString = new SpannableString(str);
		Matcher matcher = CODE.matcher(str);
		while (matcher.find()) {
			Integer resId = emojiMap.get(matcher.group());
			if (resId != null) {
				spannableString.setSpan(imageSpan(context, resId), matcher.start(),
						matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableString;
	}

	/** One emoji code drawn as its picture, to put into an EditText. */
	public SpannableString addFace(Context context, String code) {
		SpannableString spannableString = new SpannableString(code);
		spannableString.setSpan(imageSpan(context, getFaceId(code)), 0, code.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	private ImageSpan imageSpan(Context context, int resId) {
		Drawable drawable = context.getResources().getDrawable(resId);
		// The emoji is drawn 22 dp square; at density 2.0 that is 44 px.
		int size = (int) (22 * context.getResources().getDisplayMetrics().density);
		drawable.setBounds(0, 0, size, size);
		return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
	}
}
