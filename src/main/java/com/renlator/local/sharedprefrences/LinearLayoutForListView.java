/*
 * Puts every adapter row into a vertical LinearLayout at once, so the rows scroll together with
 * their parent.
 */
package com.renlator.local.sharedprefrences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 放在 ScrollView 里的“列表”：纵向 LinearLayout，适配器每一项加一行。
 * 数据变了以后再调一次 setAdapter 就会重建所有行。
 */
public class LinearLayoutForListView extends LinearLayout {

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(BaseAdapter adapter) {
		// Clearing first keeps repeated calls from stacking a second copy of the rows.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null as convertView makes the adapter build a new view for each row.
			addView(adapter.getView(i, null, this));
		}
	}
}
