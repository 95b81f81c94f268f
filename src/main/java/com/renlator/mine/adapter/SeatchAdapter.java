/*
 * Builds search-result rows for Activitys with the count, title, image and time range, inflating a
 * new view for every position. The join text checks the stored user id. A logged-out user only
 * gets a toast. Otherwise join sends the activity id and the "mid" user id to the server's
 * joinActivity action through OptData and shows the outcome as a toast.
 */
package com.renlator.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.bitmap.AbImageDownloader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.inyanan.R;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mine.bean.ResultBean;
import com.renlator.seatch.bean.Activitys;

import java.util.HashMap;
import java.util.Map;

public class SeatchAdapter<T> extends AdapterBase<T> {

	private Activity activity;
	private SharedPreferences preferences;
	private AbImageDownloader abImageDownloader;

	public SeatchAdapter(Activity act) {
		super(act);
		activity = act;

	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		final Activitys t = (Activitys) getItem(position);
		// A new AbImageDownloader is created on every bind and kept in the field.
		abImageDownloader = new AbImageDownloader(activity);
		View view = inflater.inflate(R.layout.list_find_sameactivity, null);
		TextView cishu = (TextView) view.findViewById(R.id.cishu);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		ImageView iv_images = (ImageView) view.findViewById(R.id.iv_images);
		TextView tv_join = (TextView) view.findViewById(R.id.tv_join);

		// The count is turned into text so that setText does not read the int as a resource id.
		cishu.setText(new StringBuilder(String.valueOf(t.getCount_pic_id())).toString());
		if (t.getE_title() != null) {
			tv_title.setText(t.getE_title());
		}
		// The image is requested whenever the path is non-null; a null path leaves the layout's
		// default image.
		if (t.getImagepath() != null) {
			
			abImageDownloader.display(iv_images, "http://203.0.113.1/inyanans/"+t.getImagepath());
		}
		
		String starttime = t.getE_startime();

		String endtime = t.getE_endtime();

		// A missing start or end time appears as "null" through String.valueOf.
		tv_time.setText(new StringBuilder(
				String.valueOf(starttime) + "-" + String.valueOf(endtime)));
		tv_join.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// A user id of 0 counts as logged out. Unlike FindAdapter, the user only sees the
				// toast and is not sent to the login screen.
				if (Prefrences.getUserId(activity) == 0) {
					ShowUtil.showToast(activity, "请先登录");
				} else {
					join(t.getP_id());
				}
			}
		});

		return view;
	}

	
	
	/**
	 * Public, so other code can trigger a join with an activity id. The user id is read from the
	 * "mid" preferences, defaulting to 0, when callData runs.
	 */
	public void join(final int id) {
		
		
		preferences = activity.getSharedPreferences("mid",
				Context.MODE_PRIVATE);
        
		OptData<ResultBean> request = new OptData<ResultBean>(activity);
		request.readData(new QueryData<ResultBean>() {

			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_id", id);
				values.put("input_userid", preferences.getInt("mid", 0));
				String path = new HttpNetRequest().connect(
						"http://203.0.113.1/inyanans/opt.do?ctrl_business=joinActivity", values);
				return path;
			}

			@Override
			public void showData(ResultBean t) {

				// A null result or null data shows nothing. A positive code gives the success
				// toast; any other code gives the already-joined toast.
				if (t != null && t.getData() != null) {
					if (t.getData().getCode() > 0) {
						ShowUtil.showToast(activity, "参与成功");
					} else {
						ShowUtil.showToast(activity, "已参与");
					}
				}

			}
		}, ResultBean.class);

	}
	
	
}
