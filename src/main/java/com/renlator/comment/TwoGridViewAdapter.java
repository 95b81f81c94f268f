package com.renlator.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlator.inyanan.R;

import java.util.ArrayList;

/**
 * 评论里的图片九宫格：列表的第一项是 img.split(";") 得到的图片相对路径。
 */
public class TwoGridViewAdapter extends BaseAdapter {
	private Context context;
	private String[] paths;

	public TwoGridViewAdapter(Context context, ArrayList<String[]> list) {
		this.context = context;
		this.paths = list.isEmpty() ? new String[0] : list.get(0);
	}

	@Override
	public int getCount() {
		return paths.length;
	}

	@Override
	public Object getItem(int position) {
		return paths[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.comment_img, parent, false);
		}
		ImageLoader.getInstance().displayImage("http://203.0.113.10/inyanans/" + paths[position],
				(android.widget.ImageView) convertView.findViewById(R.id.img_comment));
		return convertView;
	}
}
