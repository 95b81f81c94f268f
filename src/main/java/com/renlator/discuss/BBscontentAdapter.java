/*
 * Shows TestData items by inflating a new activity_seatchcontent_item row for every position,
 * never reusing convertView, and putting each item's title in its lou text view.
 */
package com.renlator.discuss;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.mine.bean.TestData;

public class BBscontentAdapter<T> extends
		AdapterBase<T> {


	public BBscontentAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		// Each item must be a TestData whatever T is.
		TestData t = (TestData) getItem(position);
		convertView = inflater.inflate(R.layout.activity_seatchcontent_item, null);
		TextView lou = (TextView) convertView.findViewById(R.id.lou);
		lou.setText(t.getTitle());
		return convertView;
	}


}
