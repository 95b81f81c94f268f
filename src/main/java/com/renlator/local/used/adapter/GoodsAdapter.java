/*
 * Builds one list row per item by casting the item at the given position to Price and showing its
 * s_value text in a newly inflated row layout.
 */
package com.renlator.local.used.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.local.used.bean.Price;

public class GoodsAdapter<T> extends AdapterBase<T>{
	private TextView tv;

	public GoodsAdapter(Activity act) {
		super(act);
	}
	
	@Override
	protected View getExView(int position, View convertView,ViewGroup parent, LayoutInflater inflater) {
		final Price prices = (Price) this.getItem(position);
		View view = inflater.inflate(R.layout.item_uesr_check, null);
		tv = (TextView) view.findViewById(R.id.sear_used);
		tv.setText(prices.getS_value());
		return view;
	}
}
