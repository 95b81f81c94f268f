/*
 * Builds list rows that each show one item's f_title in the contentabout_item layout, inflating a
 * fresh row per call; items must be PublicLinkread instances.
 */
package com.renlator.local.food.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.local.home.PublicLinkread;

public class FoodDetailsAdapter<T> extends AdapterBase<T>{
	public FoodDetailsAdapter(Activity act) {
		super(act);
	}
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		PublicLinkread t=(PublicLinkread) getItem(position);
		View view=inflater.inflate(R.layout.contentabout_item, null);
		TextView name=(TextView) view.findViewById(R.id.name);
		// Appending "" turns a null title into the text "null".
		name.setText(t.getF_title()+"");
		return view;
	}

}
