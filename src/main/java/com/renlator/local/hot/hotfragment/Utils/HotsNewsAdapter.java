/*
 * Builds each news row from a HotsNBean. The row layout holds three sub-layouts, and only the one
 * matching status is shown and filled with title, discuss count, formatted date and its pictures.
 * Pictures go through show, which reads the wifi field; getExView refreshes that field from
 * preferences before filling the row, so this order must hold.
 */
package com.renlator.local.hot.hotfragment.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.mine.Wifi;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

/**
 * 热点列表适配器：状态1 大图，状态2 小图，状态3 三张图
 */
public class HotsNewsAdapter<T> extends AdapterBase<T> {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private boolean wifi;

	public HotsNewsAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		HotsNBean p = (HotsNBean) getItem(position);
		SharedPreferences preferences = mContext.getSharedPreferences("wifisave", Context.MODE_PRIVATE);
		// A missing key reads as true, so images load on any network until the flag is stored as
		// false.
		wifi = preferences.getBoolean("save", true);
		View view = inflater.inflate(R.layout.activity_hot_item, null);
		View layout1 = view.findViewById(R.id.rl_news1);
		View layout2 = view.findViewById(R.id.ll_news2_s);
		View layout3 = view.findViewById(R.id.rl_bottom);
		// A status other than 1, 2 or 3 hides all three layouts and leaves an empty row.
		layout1.setVisibility(p.getStatus() == 1 ? View.VISIBLE : View.GONE);
		layout2.setVisibility(p.getStatus() == 2 ? View.VISIBLE : View.GONE);
		layout3.setVisibility(p.getStatus() == 3 ? View.VISIBLE : View.GONE);
		if (p.getStatus() == 1) {
			((TextView) view.findViewById(R.id.tv_top_middle_title_s)).setText(p.getTitle() + "");
			// All whitespace is removed first, then text over 30 characters is cut: 45 characters
			// become the first 30 plus "...", and exactly 30 stay whole.
			String text = (p.getContent() + "").replaceAll("\\s", "");
			((TextView) view.findViewById(R.id.tv_top_middle_content_s)).setText(text.length() > 30 ? text.substring(0, 30) + "..." : text);
			((TextView) view.findViewById(R.id.tv_top_chat_number_s)).setText(p.getDiscuss() + "");
			((TextView) view.findViewById(R.id.top_date)).setText(getStrTime(p.getDate()));
			show(p.getImagepath(), (ImageView) view.findViewById(R.id.iv_top_middle_s));
		}
		if (p.getStatus() == 2) {
			((TextView) view.findViewById(R.id.tv_midd_title)).setText(p.getTitle() + "");
			((TextView) view.findViewById(R.id.tv_middle_chat_number)).setText(p.getDiscuss() + "");
			((TextView) view.findViewById(R.id.two_date)).setText(getStrTime(p.getDate()));
			show(p.getImagepath(), (ImageView) view.findViewById(R.id.iv_middle_pic));
		}
		if (p.getStatus() == 3) {
			((TextView) view.findViewById(R.id.tv_bottom_middle_cat_s)).setText(p.getTitle() + "");
			((TextView) view.findViewById(R.id.tv_bottom_discuss_s)).setText(p.getDiscuss() + "");
			((TextView) view.findViewById(R.id.three_date)).setText(getStrTime(p.getDate()));
			int[] ids = {R.id.iv_cat_1, R.id.iv_cat_2, R.id.iv_cat_3};
			// Stops at the list size or 3, whichever is smaller. A null picList loads nothing, and
			// with 2 pictures iv_cat_3 keeps its layout image.
			for (int i = 0; p.getPicList() != null && i < p.getPicList().size() && i < 3; i++) {
				show(p.getPicList().get(i).getImagepath(), (ImageView) view.findViewById(ids[i]));
			}
		}
		return view;
	}

	/** 不在wifi下且设置了省流量时显示默认图 */
	private void show(String path, ImageView iv) {
		// For example, a false flag with Wifi.isWifi false gives the moren drawable; if either one
		// is true, the image loads from the server root plus path.
		if (wifi || Wifi.isWifi(mContext)) {
			imageLoader.displayImage("http://203.0.113.1/inyanans/" + path, iv);
		} else {
			iv.setImageResource(R.drawable.moren);
		}
	}

	@SuppressLint("SimpleDateFormat")
	private static String getStrTime(long date) {
		// format treats the long as milliseconds since the epoch in the device time zone; a new
		// formatter is built on each call.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}
}
