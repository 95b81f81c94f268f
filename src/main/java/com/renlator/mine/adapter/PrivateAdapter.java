/*
 * Builds private-message rows showing the sender's avatar, nickname, message text and time. Rows
 * are recycled through a ViewHolder kept in the view's tag. Images load through the shared
 * ImageLoader from the server base path followed by the avatar path.
 */
package com.renlator.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.discuss.util.BBsUtil;
import com.renlator.inyanan.R;
import com.renlator.message.mine_Data_message;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PrivateAdapter<T> extends AdapterBase<T> {
	private ImageLoader imgLoader = ImageLoader.getInstance();

	public PrivateAdapter(Activity act) {
		super(act);

	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		mine_Data_message t = (mine_Data_message) getItem(position);
		ViewHolder viewholder;
		// Views are looked up only when a new row is inflated; recycled rows reuse the holder
		// stored as their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.private_item, null);
			viewholder = new ViewHolder();
			viewholder.touxiang = (ImageView) convertView
					.findViewById(R.id.touxiang);
			viewholder.person = (TextView) convertView.findViewById(R.id.person);
			viewholder.content = (TextView) convertView
					.findViewById(R.id.content);
			viewholder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// All four fields are set on every bind, so a recycled row shows only the current message.
		imgLoader.displayImage("http://203.0.113.1/inyanans/" + t.getM_avatar(),
				viewholder.touxiang);
		viewholder.person.setText(t.getM_nickname());
		viewholder.content.setText(t.getContent());
		// Formatting the message date is left to BBsUtil.getTime.
		viewholder.time.setText(BBsUtil.getTime(t.getDate()));
		return convertView;
	}

	static class ViewHolder {
		ImageView touxiang;
		TextView person;
		TextView time;
		TextView content;
	}
}
