/*
 * Grid adapter for hot-search entries, where each cell shows the item's c_value. Items are cast to
 * HotSearch whatever T is, and convertView is ignored, so every call inflates a fresh
 * gv_search_item view.
 */
package com.renlator.local.searchgoods;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.local.searchgoods.bean.HotSearch;

public class GirdAdapter<T> extends AdapterBase<T> {

	public GirdAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(final int position, View convertView,
			ViewGroup parent, LayoutInflater inflater) {
         HotSearch hs = (HotSearch) getItem(position);
         View view = inflater.inflate(R.layout.gv_search_item, null);
         TextView tv = (TextView) view.findViewById(R.id.tv_search_jilu);
         tv.setText(hs.getC_value());
		return view;
	}
}
