/*
 * Builds rows for followed users, each showing an avatar and a nickname. Rows are recycled through
 * a ViewHolder kept in each view's tag. The avatar is fetched by an AbImageDownloader from the
 * server base path followed by the item's avatar path.
 */
package com.renlator.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.bitmap.AbImageDownloader;
import com.renlator.inyanan.R;
import com.renlator.mine.bean.MeAtten;

public class MyinforCareAboutAdapter<T> extends AdapterBase<T> {

	private AbImageDownloader abImageDownloader;
	private Context ctx;

	public MyinforCareAboutAdapter(Context context) {
		super(context);
		ctx = context;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {

		// A new AbImageDownloader is created on every row bind and kept in the field.
		abImageDownloader = new AbImageDownloader(ctx);
		ViewHolder viewHolder = null;
		MeAtten careAbout = (MeAtten) getItem(position);

		// Child views are looked up only for a newly inflated row. A recycled row brings back its
		// holder from its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_mine_myabout, null);

			viewHolder.iv_pic = (ImageView) convertView
					.findViewById(R.id.touxiang);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.person);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}

		// The avatar and name are set on every bind, including recycled rows, so a row never keeps
		// an earlier item's data.
		abImageDownloader.display(viewHolder.iv_pic, "http://203.0.113.1/inyanans/"
				+ careAbout.getM_avatar());
		viewHolder.tv_name.setText(careAbout.getM_nickname());

		return convertView;

	}

	public class ViewHolder {
		private ImageView iv_pic;
		private TextView tv_name;
	}
}
