/*
 * Adds no behaviour to LinearLayoutForListView; only the class name differs, so layouts can refer
 * to it separately.
 */
package com.renlator.local.sharedprefrences;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 LinearLayoutForListView 相同，供另一些布局使用。
 */
public class OneLinearLayoutForListView extends LinearLayoutForListView {

	public OneLinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
