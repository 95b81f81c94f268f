/*
 * Turns each list item into a new contentabout_item row whose name view shows the item's t_title;
 * joining with an empty string makes a null title print as "null".
 */
package com.renlator.local.hot;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.local.home.PublicLinkread;

/**
 * 旅游详情的相关阅读：显示旅游标题（美食的是 FoodDetailsAdapter）。
 */
public class HotcontAboatAdapter<T> extends AdapterBase<T> {

	public HotcontAboatAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		// The list must hold PublicLinkread objects, or this cast throws ClassCastException.
		PublicLinkread t = (PublicLinkread) getItem(position);
		View view = inflater.inflate(R.layout.contentabout_item, null);
		((TextView) view.findViewById(R.id.name)).setText(t.getT_title() + "");
		return view;
	}
}
