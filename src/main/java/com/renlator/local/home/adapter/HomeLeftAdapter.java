/*
 * Draws each house filter option as one row of item_uesr_check. The row shows the option's h_value
 * text.
 */
package com.renlator.local.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.local.home.bean.houseall.House;

/**
 * 房产筛选下拉列表适配器：每行显示一个选项的文字。
 */
public class HomeLeftAdapter<T> extends AdapterBase<T> {

	public HomeLeftAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView,
			ViewGroup parent, LayoutInflater inflater) {
		// The list must hold House items whatever T is; any other type throws ClassCastException.
		House h = (House) getItem(position);
		// Only h_value is shown; h_key stays with the item for the caller to read on selection.
		View view = inflater.inflate(R.layout.item_uesr_check, null);
		((TextView) view.findViewById(R.id.sear_used)).setText(h.getH_value());
		return view;
	}
}
