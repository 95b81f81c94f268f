/*
 * Renders each MarriayI as a list_local_xiangqin row. The photo is fetched through ImageLoader
 * from the server root plus imagepath, the title is set as text, and the age gets the suffix 岁, so
 * age 25 shows as 25岁.
 */
package com.renlator.local.hot;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlator.inyanan.R;
import com.renlator.local.hot.bean.MarriayI;

/**
 * 相亲列表适配器：照片、标题、年龄。
 */
public class XiangqingAdapter<T> extends AdapterBase<T> {

	public XiangqingAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		MarriayI m = (MarriayI) getItem(position);
		View view = inflater.inflate(R.layout.list_local_xiangqin, null);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_top_middle);
		// With a null imagepath no load starts, and the ImageView keeps whatever image the layout
		// gives it.
		if (m.getImagepath() != null) {
			ImageLoader.getInstance().displayImage("http://203.0.113.10/inyanans/" + m.getImagepath(), iv);
		}
		((TextView) view.findViewById(R.id.tv_top_middle_title)).setText(m.getM_title() + "");
		((TextView) view.findViewById(R.id.tv_top_middle_t)).setText(m.getM_age() + "岁");
		return view;
	}
}
