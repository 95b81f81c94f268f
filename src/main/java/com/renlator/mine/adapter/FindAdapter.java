/*
 * Turns a list of Activitys into activity cards. setData supplies the list. getView fills a
 * recycled row with the count, title, image and time range. Tapping the card opens SeatchContent
 * with the item's p_id. Tapping the join text sends a logged-out user to LoginActivity and
 * otherwise calls join. join sends the activity id and the user id stored under "mid" to the
 * server's joinActivity action through OptData: callData builds and sends the request, and
 * showData turns the returned ResultBean into a toast.
 */
package com.renlator.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.inyanan.R;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mine.bean.ResultBean;
import com.renlator.mine.log.LoginActivity;
import com.renlator.seatch.SeatchContent;
import com.renlator.seatch.bean.Activitys;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FindAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity mContext;
	/**
	 * Holds the caller's list by reference. It stays null until setData is called, and getCount
	 * reports 0 while it is null.
	 */
	private ArrayList<Activitys> dateList;

	private ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions options;
	private SharedPreferences preferences;

	
	
	public FindAdapter(Activity mActivity) {

		mContext = mActivity;

		// Loading, an empty URI and a failure all show the same placeholder. RGB_565 uses 2 bytes
		// per pixel instead of ARGB_8888's 4.
		options = new DisplayImageOptions.Builder()

				.showImageOnLoading(R.drawable.moren)
				.showImageForEmptyUri(R.drawable.moren)
				.showImageOnFail(R.drawable.moren).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(android.graphics.Bitmap.Config.RGB_565).build();
	}

	/**
	 * Only stores the list and does not notify observers. The list redraws once
	 * notifyDataSetChanged is called.
	 */
	public void setData(ArrayList<Activitys> date) {
		dateList = date;
	}

	@Override
	public int getCount() {
		return dateList == null ? 0 : dateList.size();

	}

	@Override
	public Object getItem(int position) {
		// Needs a list from setData; with a null list this throws NullPointerException.
		return dateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		// Child views are looked up only when no recycled row is offered. A recycled row brings
		// back its ViewHolder through its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_find_sameactivity,
					null);
			viewHolder.llSamecity= (LinearLayout) convertView
					.findViewById(R.id.ll_samecity_activity);
			viewHolder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			viewHolder.iv_images = (ImageView) convertView
					.findViewById(R.id.iv_images);
			viewHolder.tv_join = (TextView) convertView
					.findViewById(R.id.tv_join);
			viewHolder.cishu = (TextView) convertView
					.findViewById(R.id.cishu);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final Activitys mAy = dateList.get(position);
		imageLoader = ImageLoader.getInstance();

		if (mAy != null && !"".equals(mAy)) {

			// The count is turned into text first, because an int passed to setText would be read
			// as a string resource id.
			viewHolder.cishu.setText(new StringBuilder(String.valueOf(mAy.getCount_pic_id())).toString());
			if (mAy.getE_title() != null) {
				viewHolder.tv_title.setText(mAy.getE_title());
			}
			// The URL is the server base path followed by the item's relative image path. It is
			// used only when that path is non-empty.
			String imgPicture = "http://203.0.113.1/inyanans/" + mAy.getImagepath();

			//解决ListView错位问题
	    	final ViewHolder holder = viewHolder;
			
			if (mAy.getImagepath() != null && !"".equals(mAy.getImagepath())) {
				
				
				// Tagging the ImageView with its URL ties a recycled view to the row it now shows.
				viewHolder.iv_images.setTag(imgPicture);
				
				if (viewHolder.iv_images.getTag() != null
						&& viewHolder.iv_images.getTag().equals(imgPicture)) {
					
					
					
					imageLoader.displayImage(imgPicture,
							viewHolder.iv_images, options, new SimpleImageLoadingListener(){
								 @Override
						            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						                super.onLoadingComplete(imageUri, view, loadedImage);
						            }

						            @Override
						            public void onLoadingStarted(String imageUri, View view) {
						                super.onLoadingStarted(imageUri, view);
						                // Uses the captured holder so the placeholder replaces an
						                // earlier row's picture while the new image loads.
						                holder.iv_images.setImageResource(R.drawable.moren);
						            }

						            @Override
						            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						                super.onLoadingFailed(imageUri, view, failReason);
						                holder.iv_images.setImageResource(R.drawable.moren);
						            }
					});
				}
			}
			
			else{
				// Rows without an image path get the placeholder explicitly, replacing whatever a
				// recycled view showed.
				viewHolder.iv_images.setImageResource(R.drawable.moren);
			}
			
			String starttime = mAy.getE_startime();

			String endtime = mAy.getE_endtime();

			// String.valueOf turns a missing time into "null"; with both times absent the row
			// reads "null-null".
			viewHolder.tv_time.setText(new StringBuilder(
					String.valueOf(starttime) + "-" + String.valueOf(endtime)));

			// Listeners are attached again on every bind, so a recycled row acts on the item it
			// now shows, captured as mAy.
			viewHolder.llSamecity.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, SeatchContent.class);
					intent.putExtra("id", mAy.getP_id());
					mContext.startActivity(intent);
				}

			});
			
			viewHolder.tv_join.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// A user id of 0 from Prefrences counts as logged out.
					if (Prefrences.getUserId(mContext) == 0) {
						ShowUtil.showToast(mContext, "请先登录");
						mContext.startActivity(new Intent(mContext, LoginActivity.class));
					} 
					else{
						join(mAy.getP_id());
						
					}
					
				}
			});

		}

		return convertView;
	}

	
	/**
	 * 参加活动的服务器调用
	 */

	private void join(final int p_id) {

		// The preferences are fetched here. callData then reads the "mid" id, defaulting to 0,
		// when the request runs.
		preferences = mContext.getSharedPreferences("mid",
				Context.MODE_PRIVATE);
		OptData<ResultBean> request = new OptData<ResultBean>(mContext);
		request.readData(new QueryData<ResultBean>() {

			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_id", p_id);
				values.put("input_userid", preferences.getInt("mid", 0));
				String path = new HttpNetRequest().connect(
						"http://203.0.113.1/inyanans/opt.do?ctrl_business=joinActivity", values);
				return path;
			}

			@Override
			public void showData(ResultBean t) {

				// A null result or null data shows nothing. A positive code gives the success
				// toast; zero or a negative code gives the already-joined toast.
				if (t != null && t.getData() != null) {
					if (t.getData().getCode() > 0) {
						ShowUtil.showToast(mContext, "参与成功");
					} else {
						ShowUtil.showToast(mContext, "已参与");
					}
				}

			}
		}, ResultBean.class);

	
	}

	/**
	 * Being static, holders keep no reference to the adapter. There is one per inflated row,
	 * stored as that row's tag.
	 */
	static class ViewHolder {
		LinearLayout llSamecity;
		TextView tv_title;
		TextView tv_time;
		ImageView iv_images;
		TextView tv_join;
		TextView cishu;

	}
}
