/*
 * Fills each item_recruitpositionchild row with the r_value of the RecruPositChilds at that
 * position, shown in titless. Unlike most adapters here, the value goes to setText without an
 * empty-string join.
 */
package com.renlator.local.hot;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.local.hot.bean.RecruPositChilds;

/**
 * 招聘职位（二级）列表适配器。
 */
public class RecruPositChildsAdapter<T> extends AdapterBase<T> {

	public RecruPositChildsAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
		RecruPositChilds c = (RecruPositChilds) getItem(position);
		// A new row is inflated on every call, whatever convertView holds.
		View view = inflater.inflate(R.layout.item_recruitpositionchild, null);
		((TextView) view.findViewById(R.id.titless)).setText(c.getR_value());
		return view;
	}
}
