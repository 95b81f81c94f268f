/*
 * Shows second-hand listings as list rows. Each item is cast to Secound, its title, month-day date
 * and price with the yuan suffix are written into a holder cached as the view tag, and the place
 * field is hidden. getStrTime turns the stored millisecond timestamp into the displayed date.
 */
package com.renlator.local.used.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.local.used.bean.Secound;

import java.text.SimpleDateFormat;
import java.util.Date;

/***二手市场-二手信息的适配器***/
public class UsedAdapter<T> extends AdapterBase<T> {
	private Activity content;
	
	public UsedAdapter(Activity act) {
		super(act);
		this.content = act;
	}
	@Override
	protected View getExView(int position, View convertView,ViewGroup parent, LayoutInflater inflater) {
		final Secound secound = (Secound) this.getItem(position);
		ViewHolder viewHolder;
		// A null convertView means there is no recycled row, so the layout is inflated once and
		// its views are cached in the tag; recycled rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_used, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_usedshow_title);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_usedshow_time);
			viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_usedshow_price);
			viewHolder.tv_place = (TextView) convertView.findViewById(R.id.tv_usedshow_place);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_title.setText(secound.getS_title()+"");
		String data = getStrTime(secound.getS_date()+"");
		viewHolder.tv_time.setText(data);
		viewHolder.tv_price.setText(secound.getS_price()+"元");
		viewHolder.tv_place.setVisibility(View.GONE);
		return convertView;
	}
	
	/**
	 * Parses cc_time as milliseconds since the epoch and formats it as a two-digit month and day,
	 * in the default time zone and locale; non-numeric text throws NumberFormatException.
	 */
	public static String getStrTime(String cc_time) {  
        String re_StrTime = null;  
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");  
        long   lcc_time=Long.valueOf(cc_time);  
        re_StrTime = sdf.format(new Date(1L * lcc_time));    
        return re_StrTime;  
    }
	
	 class ViewHolder {
		 
		 private TextView tv_title;
		 private TextView tv_time;
		 private TextView tv_price;
		 private TextView tv_place;
		 private ImageView iv_pic;
		 
    }
}
