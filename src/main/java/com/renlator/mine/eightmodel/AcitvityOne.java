/*
 * Shows one user's forum posts, either the ones they made or the ones they collected, and lets a
 * long press remove an entry from their collection. initView reads the fid and type extras and
 * looks up the views. setdatas then queries the server, hands the bbs list to the adapter and
 * keeps the same list in date1, so the click handlers can map a row position to its item. A tap
 * opens BBScontent with that item, and a long press calls quxiao with its b_id; a positive cancel
 * result reloads the list through setdatas.
 */
package com.renlator.mine.eightmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Url;
import com.renlator.discuss.BBScontent;
import com.renlator.discuss.newsend.NewSendAllBean;
import com.renlator.discuss.newsend.NewSendData_bbs;
import com.renlator.inyanan.R;
import com.renlator.local.hot.HotContentActivity;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsBean;
import com.renlator.local.hot.hotfragment.Utils.HotsNBean;
import com.renlator.mainfragment.NewFabiaoAdapter;
import com.renlator.mine.bean.ResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AcitvityOne extends BaseActivity {

	private ListView rl_all;
	private TextView title;
	/**
	 * Holds the activity itself and is passed wherever a Context or Activity is expected.
	 */
	private Activity TAG = this;
	private NewFabiaoAdapter<NewSendData_bbs> adapter1;
	private ImageView back;
	private SharedPreferences preferences;
	private ArrayList<HotsNBean> list_hotsmain;
	private SharedPreferences preferences1;
	/**
	 * Read from the type extra: 1 selects the collection endpoint, and any other value, including
	 * the default 0, selects the user's own posts.
	 */
	private int type = 0;
	/**
	 * Read from the fid extra; when non-zero it replaces the stored mid as the user whose list is
	 * loaded.
	 */
	private int fid = 0;
	/**
	 * Same list the adapter shows, assigned only after a reply with a bbs list arrives, so the
	 * click handlers depend on a load having completed.
	 */
	private ArrayList<NewSendData_bbs> date1;

	@Override
	protected void initView() {
		fid = getIntent().getIntExtra("fid", 0);
		type = getIntent().getIntExtra("type", 0);
		rl_all = (ListView) findViewById(R.id.rl_all);
		title = (TextView) findViewById(R.id.title);
		preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
		// The mid value stored here supplies the user id when fid is 0, and for every cancel
		// request.
		preferences1 = getSharedPreferences("mid", Context.MODE_PRIVATE);
		adapter1 = new NewFabiaoAdapter<NewSendData_bbs>(TAG);
		back = (ImageView) findViewById(R.id.back);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_eight;
	}

	@Override
	protected void setListener() {
		rl_all.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes date1, which lines up with the adapter rows because both
				// come from the same reply list; the item's b_id becomes the key sent by quxiao.
				quxiao(date1.get(position).getB_id());
				// Returning true consumes the long press.
				return true;
			}
		});
		rl_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(TAG, BBScontent.class);
				// putExtra accepts the item here, so NewSendData_bbs must be Serializable or
				// Parcelable for this call to compile.
				intent.putExtra("dx", date1.get(position));
				startActivity(intent);

			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void initData() {
		title.setText("论坛");
		// setdatas is also called again by quxiao after a successful cancel, so the same load path
		// serves both the first display and refreshes.
		setdatas();
	}

	private void setdatas() {
		// 列表
		showWaiting1();
		// The waiting dialog opened just above is closed with hideDialog at the start of showData,
		// before any branch is taken.
		new OptData<NewSendAllBean>(TAG).readData(
				new QueryData<NewSendAllBean>() {

					@Override
					public void showData(NewSendAllBean t) {
						hideDialog();
						// A missing reply, data object or bbs list hides the list. An empty list
						// also hides it, but it still replaces the adapter contents.
						if (t != null) {
							if (t.getData() != null) {
								if (t.getData().getBbs() != null) {
									if (t.getData().getBbs().size() > 0) {
										rl_all.setVisibility(View.VISIBLE);
									} else {
										rl_all.setVisibility(View.GONE);
									}
									// clearData runs first so rows from an earlier load, such as
									// the one before a cancel, do not stay in the adapter.
									adapter1.clearData();
									adapter1.setData(t.getData().getBbs());
									date1 = t.getData().getBbs();
									rl_all.setAdapter(adapter1);
								} else {
									rl_all.setVisibility(View.GONE);
								}
							} else {
								rl_all.setVisibility(View.GONE);
							}
						} else {
							rl_all.setVisibility(View.GONE);
						}

					}

					@Override
					public String callData() {
						HashMap<String, Object> values = new HashMap<String, Object>();
						HttpNetRequest hr = new HttpNetRequest();
						// Example: opened with fid 42, user 42 is queried; opened without fid, the
						// stored mid is used, or 0 if none is stored.
						if (fid != 0) {
							values.put("input_userid", fid);
						} else {
							values.put("input_userid",
									preferences1.getInt("mid", 0));

						}
						// The category names which kind of entry the shared endpoints return; the
						// sibling screens send newpoint and food instead.
						values.put("input_category", "bbs");
						if (type == 1) {
							return hr.connect(Url.myCollect, values);
						} else {
							return hr.connect(Url.myPost, values);
						}
					}
				}, NewSendAllBean.class);
	}

	private void setdatasd(final int pos) {
		showWaiting1();
		new OptData<HotsDetailsBean>(TAG).readData(
				new QueryData<HotsDetailsBean>() {

					@Override
					public String callData() {
						HashMap<String, Object> values = new HashMap<String, Object>();
						HttpNetRequest ht = new HttpNetRequest();
						values.put("input_id", list_hotsmain.get(pos).getP_id());
						values.put("input_status", list_hotsmain.get(pos)
								.getStatus());
						SharedPreferences.Editor edit = preferences.edit();
						edit.putString("input_id",
								String.valueOf(list_hotsmain.get(pos).getP_id()));
						edit.putString("input_status", String
								.valueOf(list_hotsmain.get(pos).getStatus()));
						edit.commit();
						return ht
								.connect(
										"http://203.0.113.10/inyanans/opt.do?ctrl_business=newPointInfo",
										values);
					}

					@Override
					public void showData(HotsDetailsBean t) {
						hideDialog();
						if (t != null && t.getData() != null
								&& t.getData().getRecruitinfo() != null) {
							Intent intent = new Intent(TAG,
									HotContentActivity.class);
							intent.putExtra("hotsde", t.getData());
							startActivity(intent);
						}
					}
				}, HotsDetailsBean.class);
	}

	/**
	 * 取消收藏
	 * 
	 */
	public void quxiao(final int id) {
		// 取消收藏

		new OptData<ResultBean>(TAG).readData(
				new QueryData<ResultBean>() {

					// Unlike the list request, this always uses the stored mid and ignores fid,
					// with bbs as the table name and the item's id as the key.
					@Override
					public String callData() {
						Map<String, Object> values = new HashMap<String, Object>();
						values.put("input_userid",
								preferences1.getInt("mid", 0));
						values.put("input_tablename", "bbs");
						values.put("input_tablekey", id);
						HttpNetRequest httpNetRequest = new HttpNetRequest();

						return httpNetRequest.connect(Url.cancelCollect,
								values);
					}

					@Override
					public void showData(ResultBean t) {
						// Only a result above zero counts as success; a toast is then shown and
						// the list reloaded. Any other reply is dropped without a message.
						if (t != null) {
							if (t.getData() != null) {
								if (t.getData().getResult() > 0) {
									ShowUtil.showToast(TAG, "取消成功");
									setdatas();
								}
							}
						}
					}
				}, ResultBean.class);
	}
}
