/*
 * Builds one content_pinlun_item row per item by casting it to TestData and putting its title,
 * joined with an empty string, into pin_content.
 */
package com.renlator.local.hot;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.mine.bean.TestData;

/**
 * 评论占位列表适配器：每行一个 TestData 标题。
 */
public class HotpinlunAdapter<T> extends AdapterBase<T> {

	public HotpinlunAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		// A list holding any other type fails here with ClassCastException.
		TestData t = (TestData) getItem(position);
		View view = inflater.inflate(R.layout.content_pinlun_item, null);
		((TextView) view.findViewById(R.id.pin_content)).setText(t.getTitle() + "");
		return view;
	}
}
