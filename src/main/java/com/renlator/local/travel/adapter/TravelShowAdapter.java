/*
 * Renders each travel list row by inflating one item layout and showing just one of its three
 * sections, picked by the item's status. Status 1 shows a title, a short text preview and one
 * image, status 2 shows a title and one image, and status 3 shows a title with up to three images
 * from the picture list. Every call re-reads the "save" preference and, when it is false, checks
 * Wifi.isWifi, so images are fetched through the shared ImageLoader only on wifi and a placeholder
 * drawable is set otherwise. Image URLs are a fixed server prefix plus each stored image path, and
 * dates go through getStrTime.
 */
package com.renlator.local.travel.adapter;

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
import com.renlator.local.travel.bean.TravelPicture;
import com.renlator.mine.Wifi;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

/**
 * The type parameter T is not enforced: getExView casts every item to TravelPicture, so rows of
 * any other type fail with ClassCastException.
 */
public class TravelShowAdapter<T> extends AdapterBase<T> {
	/**
	 * One process-wide loader instance shared by all rows; displayImage fills the given ImageView
	 * asynchronously.
	 */
	private ImageLoader imaLoader = ImageLoader.getInstance();
	private Context ctx;
	/**
	 * Overwritten on every getExView call, so it only reflects the preference as of the latest row
	 * drawn.
	 */
	private boolean wifi;
	
	public TravelShowAdapter(Context context) {
		super(context);
		this.ctx = context;
	}
	public Context getCtx() {
		return ctx;
	}
	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		TravelPicture p = (TravelPicture) getItem(position);
		// when "save" is false, images are only loaded over wifi
		SharedPreferences preferences2 = ctx.getSharedPreferences("wifisave",
				Context.MODE_PRIVATE);
		// Defaults to true when the key is absent, so images load on any network until the
		// preference is written.
		wifi = preferences2.getBoolean("save", true);
		// A fresh view is inflated on each call instead of reusing convertView, so the visibility
		// changes made below for one row never carry over to another.
		convertView=inflater.inflate(R.layout.activity_food_item, null);
		RelativeLayout layout1=(RelativeLayout) convertView.findViewById(R.id.rl_food_news1);
		RelativeLayout layout2=(RelativeLayout) convertView.findViewById(R.id.ll_food_news2);
		RelativeLayout layout3=(RelativeLayout) convertView.findViewById(R.id.rl_food_news3);
		TextView name=(TextView) convertView.findViewById(R.id.food_middle_title);
		TextView content=(TextView) convertView.findViewById(R.id.tv_top_middle_content);
		ImageView ivMiddle=(ImageView) convertView.findViewById(R.id.iv_food_middle);
		TextView chatnum=(TextView) convertView.findViewById(R.id.tv_top_chat_number);
		TextView food_date=(TextView) convertView.findViewById(R.id.food_date);
		TextView middle_title=(TextView) convertView.findViewById(R.id.tv_food_middle_title);
		TextView middle_chat=(TextView) convertView.findViewById(R.id.tv_top_chat_number1);
		ImageView middle_img=(ImageView) convertView.findViewById(R.id.iv_top_middleiv_food_middleimg);
		ImageView iv_food_yuanchuang1shipin=(ImageView) convertView.findViewById(R.id.iv_food_yuanchuang1shipin);
		ImageView iv_food_yuanchuang2shipin=(ImageView) convertView.findViewById(R.id.iv_food_yuanchuang2shipin);
		TextView two_tourism_date=(TextView) convertView.findViewById(R.id.two_tourism_date);
		TextView bottom_title=(TextView) convertView.findViewById(R.id.tv_bottom_middle_cat);
		TextView bottom_chat=(TextView) convertView.findViewById(R.id.tv_bottom_chat);
		ImageView bottom_img1=(ImageView) convertView.findViewById(R.id.iv_food_cat1);
		ImageView bottom_img2=(ImageView) convertView.findViewById(R.id.iv_food_cat2);
		ImageView bottom_img3=(ImageView) convertView.findViewById(R.id.iv_food_cat3);
		TextView three_tourism_date=(TextView) convertView.findViewById(R.id.three_tourism_date);
		// Status values other than 1, 2 or 3 leave every section as the layout defines it and set
		// no text.
		if (p.getStatus() == 1) {
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
			layout3.setVisibility(View.GONE);
			// Appending an empty string turns a null title into the text "null" instead of passing
			// null to setText.
			name.setText(p.getTitle() + "");
			// A null or empty body leaves the preview TextView untouched.
			if (p.getContent() != null && !"".equals(p.getContent())) {
				String contentHtml = Html.fromHtml(p.getContent()).toString();
				// Removes all whitespace, including the spaces between words, not just line
				// breaks.
				String text = contentHtml.replaceAll("\r\n|\t|\r|\n|\\s", "");
				// A 45-character stripped text shows its first 30 characters plus "..."; a
				// 30-character text also gets "..." though nothing was cut, while a 29-character
				// text shows unchanged.
				if(text.length()>=30){
					content.setText(text.substring(0,30)+"...");
				}else{
					content.setText(text);
				}
				
			}
			chatnum.setText(p.getDiscuss() + "");
			food_date.setText(getStrTime(p.getDate()));
			// The placeholder is used only when the preference is false and the device is not on
			// wifi; every other combination loads the image.
			if (!wifi) {
				if (Wifi.isWifi(ctx)) {
					imaLoader.displayImage("http://203.0.113.1/inyanans/"
							+ p.getImagepath(), ivMiddle);
				} else {
					
					ivMiddle.setImageResource(R.drawable.moren);
				}
			} else {
				imaLoader.displayImage("http://203.0.113.1/inyanans/"
						+ p.getImagepath(), ivMiddle);
			}
			// A non-empty flash value shows the video badge; null or empty leaves the badge as the
			// layout sets it.
			if (p.getFlash()!=null && p.getFlash().length()>0) {
				iv_food_yuanchuang1shipin.setVisibility(View.VISIBLE);
			}

		} else if (p.getStatus() == 2) {
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.VISIBLE);
			layout3.setVisibility(View.GONE);
			middle_title.setText(p.getTitle()+"");
			middle_chat.setText(p.getDiscuss()+"");
			two_tourism_date.setText(getStrTime(p.getDate()));
			if (!wifi && !Wifi.isWifi(ctx)) {
				middle_img.setImageResource(R.drawable.moren);
			} else {
				imaLoader.displayImage("http://203.0.113.1/inyanans/"
						+ p.getImagepath(), middle_img);
			}
			if (p.getFlash()!=null && p.getFlash().length()>0) {
				iv_food_yuanchuang2shipin.setVisibility(View.VISIBLE);
			}
		} else if (p.getStatus() == 3) {
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.GONE);
			layout3.setVisibility(View.VISIBLE);
			bottom_title.setText(p.getTitle()+"");
			bottom_chat.setText(p.getDiscuss()+"");
			three_tourism_date.setText(getStrTime(p.getDate()));
			// A list of three or more shows only the first three pictures, one or two fill that
			// many slots from the left, and an empty list shows no images; if getPicList returns
			// null this throws NullPointerException.
			if (p.getPicList().size() >= 3) {
				if (!wifi) {
					if (Wifi.isWifi(ctx)) {
						imaLoader.displayImage("http://203.0.113.1/inyanans/"
								+ p.getPicList().get(0).getImagepath(), bottom_img1);
						imaLoader.displayImage("http://203.0.113.1/inyanans/"
								+ p.getPicList().get(1).getImagepath(), bottom_img2);
						imaLoader.displayImage("http://203.0.113.1/inyanans/"
								+ p.getPicList().get(2).getImagepath(), bottom_img3);
					} else {
						
						bottom_img1.setImageResource(R.drawable.moren);
						bottom_img2.setImageResource(R.drawable.moren);
						bottom_img3.setImageResource(R.drawable.moren);
					}
				} else {
					imaLoader.displayImage("http://203.0.113.1/inyanans/"
							+ p.getPicList().get(0).getImagepath(), bottom_img1);
					imaLoader.displayImage("http://203.0.113.1/inyanans/"
							+ p.getPicList().get(1).getImagepath(), bottom_img2);
					imaLoader.displayImage("http://203.0.113.1/inyanans/"
							+ p.getPicList().get(2).getImagepath(), bottom_img3);
				}

			} else if (p.getPicList().size() == 1) {
				if (!wifi) {
					if (Wifi.isWifi(ctx)) {
						imaLoader.displayImage("http://203.0.113.1/inyanans/"
								+ p.getPicList().get(0).getImagepath(), bottom_img1);
					} else {
						bottom_img1.setImageResource(R.drawable.moren);
					}
				} else {
					imaLoader.displayImage("http://203.0.113.1/inyanans/"
							+ p.getPicList().get(0).getImagepath(), bottom_img1);
				}
			} else if (p.getPicList().size() == 2) {
				if (!wifi) {
					if (Wifi.isWifi(ctx)) {
						imaLoader.displayImage("http://203.0.113.1/inyanans/"
								+ p.getPicList().get(0).getImagepath(), bottom_img1);
						imaLoader.displayImage("http://203.0.113.1/inyanans/"
								+ p.getPicList().get(1).getImagepath(), bottom_img2);
					} else {
						
						bottom_img1.setImageResource(R.drawable.moren);
						bottom_img2.setImageResource(R.drawable.moren);
					}
				} else {
					imaLoader.displayImage("http://203.0.113.1/inyanans/"
							+ p.getPicList().get(0).getImagepath(), bottom_img1);
					imaLoader.displayImage("http://203.0.113.1/inyanans/"
							+ p.getPicList().get(1).getImagepath(), bottom_img2);
				}

			}
			
		}

		return convertView;
		
	}
	@SuppressLint("SimpleDateFormat")
	private static String getStrTime(long date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
		String re_StrTime = sdf.format(date);
		return re_StrTime;
	}

}
