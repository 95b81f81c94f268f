/*
 * A list adapter that renders each linked-read entry as a single text row showing its title.
 */
package com.renlator.local.hot.hotfragment.Utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;

public class HotsDetailsLinkAdapter<T> extends AdapterBase<T>{

	public HotsDetailsLinkAdapter(Activity act) {
		super(act);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,LayoutInflater inflater) {
		// The item is cast to LinkreadBean whatever T is, so a list holding any other type throws
		// ClassCastException here.
		LinkreadBean mLinkreadBean=(LinkreadBean) getItem(position);
		View view=inflater.inflate(R.layout.item_hots_details, null);
		TextView sear_used=(TextView) view.findViewById(R.id.hots_details);
		 // Concatenating with "" turns a null title into the literal text "null" rather than
		 // passing null to setText.
		 sear_used.setText(mLinkreadBean.getP_title()+"");
		return view;
	}

}
