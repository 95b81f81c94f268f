/*
 * Follows the same row pattern for first-level categories. Each item is cast to RecruPosition, a
 * new item_recruitposition row is inflated, and its r_value goes straight into titless.
 */
package com.renlator.local.hot;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.local.hot.bean.RecruPosition;

/**
 * 招聘职位分类（一级）列表适配器。
 */
public class RecruPositionAdapter<T> extends AdapterBase<T> {

	public RecruPositionAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
		// Only RecruPosition items may be in the list, or the cast throws.
		RecruPosition p = (RecruPosition) getItem(position);
		View view = inflater.inflate(R.layout.item_recruitposition, null);
		((TextView) view.findViewById(R.id.titless)).setText(p.getR_value());
		return view;
	}
}
