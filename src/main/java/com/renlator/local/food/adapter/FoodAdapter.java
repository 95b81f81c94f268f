/*
 * Builds list rows for food entries, each a Picture, choosing one of three layouts by the entry's
 * status: 1 shows a title, a short text excerpt and one image, 2 shows a title and one image, 3
 * shows a title and up to three images. Each of these also shows a comment count and a formatted
 * date. Images load through the shared ImageLoader singleton unless the saved preference is off,
 * in which case they load only on Wi-Fi and a placeholder is shown otherwise.
 */
package com.renlator.local.food.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.local.food.bean.PicList;
import com.renlator.local.food.bean.Picture;
import com.renlator.mine.Wifi;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

/**
 * 
 * @Description:美食    查询列表适配器
 *
 */
public class FoodAdapter<T> extends 	AdapterBase<T>{
	private Context ctx;
	/**
	 * Re-read from preferences for every row, so a changed setting applies to rows built
	 * afterwards.
	 */
	private boolean wifi;
	private ImageLoader imageLoader=ImageLoader.getInstance();
	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public FoodAdapter(Context context) {
		super(context);
		ctx = context;
	}

	/**
	 * Items must be Picture instances; a new row is inflated on every call, so convertView is not
	 * reused and each row starts from the layout's default visibility.
	 */
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		Picture p = (Picture) getItem(position);
		SharedPreferences preferences2 = ctx.getSharedPreferences("wifisave",
				Context.MODE_PRIVATE);
		// The "save" flag in "wifisave" defaults to true, meaning images always load; false limits
		// loading to Wi-Fi connections and shows the moren placeholder otherwise.
		wifi = preferences2.getBoolean("save", true);
		View view = inflater.inflate(R.layout.activity_food_item, null);
		// ★★★★★布局★★★★★★
		RelativeLayout layout1 = (RelativeLayout) view
				.findViewById(R.id.rl_food_news1);
		RelativeLayout layout2 = (RelativeLayout) view
				.findViewById(R.id.ll_food_news2);
		RelativeLayout layout3 = (RelativeLayout) view
				.findViewById(R.id.rl_food_news3);

		// ★★★★★第一种状态★★★★★★
		TextView name = (TextView) view.findViewById(R.id.food_middle_title);
		TextView content = (TextView) view
				.findViewById(R.id.tv_top_middle_content);
		ImageView ivMiddle = (ImageView) view.findViewById(R.id.iv_food_middle);
		TextView chatnum = (TextView) view
				.findViewById(R.id.tv_top_chat_number);
		TextView food_date = (TextView) view.findViewById(R.id.food_date);

		// ★★★★★第二种状态★★★★★★
		TextView middle_title = (TextView) view
				.findViewById(R.id.tv_food_middle_title);
		TextView middle_chat = (TextView) view
				.findViewById(R.id.tv_top_chat_number1);
		ImageView middle_img = (ImageView) view
				.findViewById(R.id.iv_top_middleiv_food_middleimg);
		TextView two_tourism_date = (TextView) view
				.findViewById(R.id.two_tourism_date);

		// ★★★★★第三种状态★★★★★★
		TextView bottom_title = (TextView) view
				.findViewById(R.id.tv_bottom_middle_cat);
		TextView bottom_chat = (TextView) view.findViewById(R.id.tv_bottom_chat);
		ImageView bottom_img1 = (ImageView) view
				.findViewById(R.id.iv_food_cat1);
		ImageView bottom_img2 = (ImageView) view
				.findViewById(R.id.iv_food_cat2);
		ImageView bottom_img3 = (ImageView) view
				.findViewById(R.id.iv_food_cat3);
		TextView three_tourism_date = (TextView) view
				.findViewById(R.id.three_tourism_date);
		// Status values other than 1, 2 or 3 match none of the branches and leave the row with
		// only the layout's defaults.
		if (p.getStatus() == 1) {
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
			layout3.setVisibility(View.GONE);
			
			name.setText(p.getTitle() + "");
			// Turns the HTML content into plain text, then removes every whitespace character,
			// including line breaks.
			String contentHtml = Html.fromHtml(p.getContent()).toString();
			String text = contentHtml.replaceAll("\r\n|\t|\r|\n|\\s", "");// 去掉空白字符
			if (!"".equals(text) && text != null) {
				// A text of 30 or more characters shows its first 30 plus "...", e.g. 45
				// characters become 30 plus "...", while one of 12 is shown whole; an empty result
				// leaves the view's layout text.
				if (text.length() >= 30) {
					content.setText(text.substring(0, 30) + "...");
				} else {
					content.setText(text);
				}
			}
			chatnum.setText(p.getDiscuss() + "");
			food_date.setText(getStrTime(p.getDate()));
			if (!wifi) {
				if (Wifi.isWifi(ctx)) {
					imageLoader.displayImage("http://203.0.113.1/inyanans/" + p.getImagepath(), ivMiddle);

				} else {
					ivMiddle.setImageResource(R.drawable.moren);
				}
			}else{
				imageLoader.displayImage("http://203.0.113.1/inyanans/" + p.getImagepath(), ivMiddle);
			}
		}
		if (p.getStatus() == 2) {
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.VISIBLE);
			layout3.setVisibility(View.GONE);
			middle_title.setText(p.getTitle() + "");
			middle_chat.setText(p.getDiscuss() + "");
			two_tourism_date.setText(getStrTime(p.getDate()));
			if (!wifi) {
				if (Wifi.isWifi(ctx)) {
					imageLoader.displayImage("http://203.0.113.1/inyanans/" + p.getImagepath(), middle_img);

				} else {
					middle_img.setImageResource(R.drawable.moren);
				}
			}else{
				imageLoader.displayImage("http://203.0.113.1/inyanans/" + p.getImagepath(), middle_img);
			}

		}
		if (p.getStatus() == 3) {
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.GONE);
			layout3.setVisibility(View.VISIBLE);
			bottom_title.setText(p.getTitle() + "");
			bottom_chat.setText(p.getDiscuss() + "");
			three_tourism_date.setText(getStrTime(p.getDate()));

			// An empty or missing list leaves all three image views untouched.
			if (p.getPicList() == null || p.getPicList().size() <= 0) {

			} else {
				// With 3 or more pictures only the first three are shown; with 1 or 2 the
				// remaining image views keep their layout content.
				if (p.getPicList().size() >= 3) {
					if (!wifi) {
						if (Wifi.isWifi(ctx)) {
							imageLoader.displayImage("http://203.0.113.1/inyanans/" + p.getPicList().get(0).getImagepath(),bottom_img1);  
							imageLoader.displayImage("http://203.0.113.1/inyanans/" + p.getPicList().get(1).getImagepath(),bottom_img2);  
							imageLoader	.displayImage("http://203.0.113.1/inyanans/" + p.getPicList().get(2).getImagepath(),bottom_img3);  
						} else {
							bottom_img1.setImageResource(R.drawable.moren);
							bottom_img2.setImageResource(R.drawable.moren);
							bottom_img3.setImageResource(R.drawable.moren);
						}
					}else{
						imageLoader.displayImage("http://203.0.113.1/inyanans/" + p.getPicList().get(0).getImagepath(),bottom_img1);  
						imageLoader.displayImage("http://203.0.113.1/inyanans/" + p.getPicList().get(1).getImagepath(),bottom_img2);  
						imageLoader .displayImage("http://203.0.113.1/inyanans/" + p.getPicList().get(2).getImagepath(),bottom_img3);  
					}
					
				} else if (p.getPicList().size() == 1) {
					if (!wifi) {
						if (Wifi.isWifi(ctx)) {
							imageLoader .displayImage("http://203.0.113.1/inyanans/" + p.getPicList().get(0).getImagepath(),bottom_img1);  
						} else {
							bottom_img1.setImageResource(R.drawable.moren);
						}
					}else{
						imageLoader
						.displayImage("http://203.0.113.1/inyanans/"
								+ p.getPicList().get(0).getImagepath(),
								bottom_img1);  
					}
					
				} else if (p.getPicList().size() == 2) {
					if (!wifi) {
						if (Wifi.isWifi(ctx)) {
							imageLoader .displayImage("http://203.0.113.1/inyanans/" + p.getPicList().get(0).getImagepath(),bottom_img1);  
							imageLoader .displayImage("http://203.0.113.1/inyanans/" + p.getPicList().get(1).getImagepath(),bottom_img2);  
						} else {
							bottom_img1.setImageResource(R.drawable.moren);
							bottom_img2.setImageResource(R.drawable.moren);
						}
					}else{
						imageLoader
						.displayImage("http://203.0.113.1/inyanans/"
								+ p.getPicList().get(0).getImagepath(),
								bottom_img1);  
						imageLoader
						.displayImage("http://203.0.113.1/inyanans/"
								+ p.getPicList().get(1).getImagepath(),
								bottom_img2);  
					}
				}
			}
		}
		return view;
	}
	/**
	 * Formats epoch milliseconds in the device's default time zone as year-month-day hour:minute,
	 * with a trailing space.
	 */
	@SuppressLint("SimpleDateFormat")
	private static String getStrTime(long date) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
		String re_StrTime = sdf.format(date);
		return re_StrTime;
	}
}
