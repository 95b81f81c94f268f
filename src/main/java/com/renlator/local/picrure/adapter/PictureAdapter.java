/*
 * Builds each row of the picture list from a PricturBean, loading the cover through ImageLoader
 * and setting the title text.
 */
package com.renlator.local.picrure.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlator.inyanan.R;
import com.renlator.local.picrure.bean.PricturBean;

/**
 * 图片秀列表适配器：封面和标题。
 */
public class PictureAdapter<T> extends AdapterBase<T> {

	public PictureAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		// The cast assumes every item given to this adapter is a PricturBean, whatever T is
		// declared as.
		PricturBean p = (PricturBean) getItem(position);
		// A fresh row is inflated on each call; convertView is not reused.
		View view = inflater.inflate(R.layout.list_local_picture, null);
		// Without a path no load is started, so the image view keeps whatever the layout gives it.
		if (p.getImagepath() != null) {
			ImageLoader.getInstance().displayImage("http://203.0.113.10/inyanans/" + p.getImagepath(),
					(ImageView) view.findViewById(R.id.iv_top_middle));
		}
		((TextView) view.findViewById(R.id.tv_top_middle_title)).setText(p.getP_title() + "");
		return view;
	}
}
