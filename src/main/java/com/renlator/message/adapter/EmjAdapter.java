/*
 * Renders one list cell per item, where each item is an Integer drawable resource id. getExView
 * inflates the emj_list layout and shows that drawable in its iv_emj image view.
 */
package com.renlator.message.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;

public class EmjAdapter<T> extends AdapterBase<T> {
	public EmjAdapter(Activity act) {
		super(act);
	}

	/* (non-Javadoc)
	 * @see com.ab.adapter.AdapterBase#getExView(int, android.view.View, android.view.ViewGroup, android.view.LayoutInflater)
	 */
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,LayoutInflater inflater) {
		convertView= inflater.inflate(R.layout.emj_list, null);
		// The item is cast straight to Integer, so the adapter's data must be drawable resource
		// ids; any other item type throws ClassCastException here.
		int emjResId=(Integer) getItem(position);
		ImageView iv_emj= (ImageView) convertView.findViewById(R.id.iv_emj);
		iv_emj.setImageResource(emjResId);
		return convertView;
	}

}
