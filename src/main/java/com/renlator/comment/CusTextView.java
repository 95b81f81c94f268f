/*
 * A TextView subclass that only keeps the Context it was constructed with.
 */
package com.renlator.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CusTextView extends TextView {
	private Context mContext;
	public CusTextView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
}
