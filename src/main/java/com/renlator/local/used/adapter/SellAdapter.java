/*
 * Shows condition and sale-reason choices as a list, one row per Price item with its s_value as
 * the label, using the same row layout and text view as the price and goods adapters.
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

/***二手市场-二手信息的成新度和出售原因区间适配器***/
public class SellAdapter<T> extends AdapterBase<T> {

	private TextView tv;

	public SellAdapter(Activity act) {
		super(act);
	}
	
	@Override
	protected View getExView(int position, View convertView,ViewGroup parent, LayoutInflater inflater) {
		
		// T is generic, so nothing at compile time checks this cast; items must be Price objects
		// at run time.
		final Price prices = (Price) this.getItem(position);
		View view = inflater.inflate(R.layout.item_uesr_check, null);
		tv = (TextView) view.findViewById(R.id.sear_used);
		tv.setText(prices.getS_value());
		return view;
	}
}
