/*
 * Feeds a horizontal strip with one thumbnail per picture of a post. Each row reuses the recycled
 * view when one is given, or else inflates horizontal_list_item. It then asks the shared
 * ImageLoader to load that picture into the row's ImageView.
 */
package com.renlator.horizontallistview;

import java.util.ArrayList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlator.discuss.newsend.NewSendData_bbs;
import com.renlator.discuss.newsend.NewSendData_bbs_picture;
import com.renlator.inyanan.R;

/**
 * 话题列表里一行的图片条：每张图片一个缩略图。
 */
public class PiclistAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<NewSendData_bbs_picture> pictures;

	/**
	 * Only the context and the picture list are stored, and the list is kept by reference rather
	 * than copied.
	 */
	public PiclistAdapter(Context context, ArrayList<NewSendData_bbs_picture> pictures,
			HorizontalListView listView, NewSendData_bbs bbs) {
		this.context = context;
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the strip shows empty instead of failing.
		return pictures == null ? 0 : pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already holds the inflated layout, so only a missing one is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.horizontal_list_item, null);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.img_list_item);
		// The server gives a relative image path, and it is appended to the fixed base address to
		// form the full URL.
		ImageLoader.getInstance().displayImage(
				"http://203.0.113.10/inyanans/" + pictures.get(position).getImagepath(), iv);
		return convertView;
	}
}
