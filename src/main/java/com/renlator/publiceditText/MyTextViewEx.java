package com.renlator.publiceditText;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows the emoji codes of its text as the emoji pictures.
 */
public class MyTextViewEx extends TextView {

	public MyTextViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void insertGif(String text) {
		// A null text is shown as empty. The emoji table loads on the first call.
		setText(FaceConversionUtil.getInstace().getExpressionString(getContext(),
				text == null ? "" : text));
	}
}
