/*
 * Builds reply-notification rows showing the commenter's name and avatar, the comment text, the
 * post title and how long ago the comment was made. Tapping the reply area opens HuiFuActivity
 * with the whole item. The avatar loads depending on the "save" setting and the Wi-Fi state.
 */
package com.renlator.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.CircleImageView.CircleImageView;
import com.renlator.inyanan.R;
import com.renlator.message.RemList;
import com.renlator.mine.HuiFuActivity;
import com.renlator.mine.Wifi;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RemindAdapter<T> extends AdapterBase<T> {
	private boolean wifi;
	private Activity activity;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public RemindAdapter(Activity act) {
		super(act);
		activity=act;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		final RemList t = (RemList) getItem(position);
		View view = inflater.inflate(R.layout.remind_item, null);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView tv_huifu = (TextView) view.findViewById(R.id.tv_huifu);
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		LinearLayout huifu=(LinearLayout) view.findViewById(R.id.huifu);
		// The whole item is passed under "dx", so RemList must be Serializable or Parcelable for
		// putExtra to accept it.
		huifu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent =new Intent(activity,HuiFuActivity.class);
				intent.putExtra("dx", t);
				activity.startActivity(intent);
				
			}
		});
		
		CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.touxiang);
		TextView neirong = (TextView) view.findViewById(R.id.neirong);
		// Each text is set only when its value is non-null. Because the view is freshly inflated,
		// a null value leaves the layout's default text.
		if(t.getCommentnickname()!=null){
			name.setText(t.getCommentnickname());
		}
		if(t.getCommentcontend()!=null){
			neirong.setText(t.getCommentcontend());
		}
		if(t.getCommentavatar()!=null){
			// "save" in "wifisave" defaults to true. When it is true the avatar always loads. When
			// it is false it loads only if Wifi.isWifi reports Wi-Fi.
			wifi = activity.getSharedPreferences("wifisave", Activity.MODE_PRIVATE).getBoolean("save", true);
			if(wifi==false){
				if(Wifi.isWifi(activity)){
					imageLoader.displayImage("http://203.0.113.1/inyanans/"+t.getCommentavatar(), circleImageView);
				}
			}else{
				imageLoader.displayImage("http://203.0.113.1/inyanans/"+t.getCommentavatar(), circleImageView);
			}
			
		}
		if(t.getTitle()!=null){
			tv_huifu.setText("回复帖子："+t.getTitle());
		}
		
		// Elapsed minutes since the comment date, in milliseconds. For example, 90 minutes gives
		// i=90 and i/60=1, so the row shows 1 hour. Two days gives i=2880 and i/60=48, so the days
		// branch shows 2.
		int i=(int) ((System.currentTimeMillis() - t.getCommentdate())/1000/60);
		if(i<60){
			tv_time.setText(new StringBuilder(
					String.valueOf((System.currentTimeMillis() - t.getCommentdate()) / 1000 / 60)) + "分钟前");
		}else{
			// Whole hours from 1 to 23 use the hour text; 24 or more falls through to days.
			if(i/60<24&&i/60>0){
				tv_time.setText(new StringBuilder(
						String.valueOf((System.currentTimeMillis() - t.getCommentdate()) / 1000 / 3600)) + "小时前");
			}else{
				tv_time.setText(new StringBuilder(
						String.valueOf((System.currentTimeMillis() - t.getCommentdate()) / 1000 / 3600/24)) + "天前");
			}
		}
		
		return view;
	}
}
