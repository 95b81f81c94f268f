package com.renlator.fabu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;

/**
 * 选图九宫格：已选的图片，最后一格是"添加"图。
 */
public class AddPictureAdapter<T> extends AdapterBase<T> {

	public AddPictureAdapter(Context context) {
		super(context);
	}

	public void setT(int position, T t) {
		mList.set(position, t);
		notifyDataSetChanged();
	}

	public void removeById(int position) {
		mList.remove(position);
		notifyDataSetChanged();
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comment_img, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.img_comment)).setImageBitmap((Bitmap) getItem(position));
		return convertView;
	}
}
