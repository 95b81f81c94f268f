/*
 * Draws each row of a house list into list_local_fangchan. The row shows the title, the price with
 * 元 appended, the rent type, the area with m² appended, and the posting time formatted by
 * PublicSupportClass.getStrTime.
 */
package com.renlator.local.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.local.home.bean.housedefaultall.SelectHouse;
import com.renlator.local.publicsupport.PublicSupportClass;

/**
 * 房产列表适配器：标题、价格、出租类型、面积、发布时间。
 */
public class HomeAdapter<T> extends AdapterBase<T> {

	public HomeAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		// Whatever T is, the list must hold SelectHouse items; any other type throws
		// ClassCastException here.
		SelectHouse s = (SelectHouse) getItem(position);
		// The row is inflated fresh on each call and filled from the item's string fields, with
		// h_time turned into readable text.
		View view = inflater.inflate(R.layout.list_local_fangchan, null);
		((TextView) view.findViewById(R.id.tv_house_title)).setText(s.getH_title() + "");
		((TextView) view.findViewById(R.id.tv_house_price)).setText(s.getH_amout() + "元");
		((TextView) view.findViewById(R.id.tv_house_type)).setText(s.getH_home_type() + "");
		((TextView) view.findViewById(R.id.tv_house_pingfang)).setText(s.getH_area() + "m²");
		((TextView) view.findViewById(R.id.tv_house_time)).setText(PublicSupportClass.getStrTime(s.getH_time()));
		return view;
	}
}
