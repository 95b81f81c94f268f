/*
 * Lists one user's newpoint items, either their own posts or their collected ones, and opens the
 * details of a tapped item. initView itself calls setdatas, so the request starts during view
 * setup rather than in initData. setdatas stores the returned list in list_hotsmain, which feeds
 * the adapter and lets setdatasd turn a tapped position into the p_id and status sent with the
 * details request. When the details reply carries recruit info, HotContentActivity is started with
 * it.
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
import com.renlator.Url.Url;
import com.renlator.inyanan.R;
import com.renlator.local.hot.HotContentActivity;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsBean;
import com.renlator.local.hot.hotfragment.Utils.HotsNBean;
import com.renlator.local.hot.hotfragment.Utils.HotsNewsAdapter;
import com.renlator.local.hot.hotfragment.Utils.HotsNewsBean;

import java.util.ArrayList;
import java.util.HashMap;

public class AcitvityTwo extends BaseActivity {

	private ListView rl_all;
	private TextView title;
	private Activity TAG = this;
	private HotsNewsAdapter<HotsNBean> adapter_status;
	private ImageView back;
	private SharedPreferences preferences;
	/**
	 * Set only by setdatas; setdatasd reads its entries by row position.
	 */
	private ArrayList<HotsNBean> list_hotsmain;
	private SharedPreferences preferences1;
	/**
	 * Non-zero fid overrides the stored mid as the user whose items are listed.
	 */
	private int fid = 0;
	private int type = 0;

	@Override
	protected void initView() {
		fid = getIntent().getIntExtra("fid", 0);
		rl_all = (ListView) findViewById(R.id.rl_all);
		title = (TextView) findViewById(R.id.title);
		adapter_status = new HotsNewsAdapter<HotsNBean>(TAG);
		preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
		preferences1 = getSharedPreferences("mid", Context.MODE_PRIVATE);
		back = (ImageView) findViewById(R.id.back);
		// type is read before the setdatas call below because callData uses it to choose the
		// endpoint.
		type = getIntent().getIntExtra("type", 0);
		setdatas();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_eight;
	}

	@Override
	protected void setListener() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rl_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				// The position lines up with list_hotsmain because the adapter was filled from
				// that same list.
				setdatasd(position);
			}
		});
	}

	@Override
	protected void initData() {
		title.setText("热点爆料");

	}

	private void setdatas() {
		// 列表
		showWaiting1();
		new OptData<HotsNewsBean>(TAG).readData(
				new QueryData<HotsNewsBean>() {

					@Override
					public void showData(HotsNewsBean t) {
						hideDialog();
						// Each missing level of the reply (reply, data, newpoint list) hides the
						// list; an empty list hides it but still clears the adapter.
						if (t != null) {
							if (t.getData() != null) {
								if (t.getData().getNewpoint() != null) {
									list_hotsmain = t.getData().getNewpoint();
									if (list_hotsmain != null) {
										if (list_hotsmain.size() > 0) {
											rl_all
													.setVisibility(View.VISIBLE);
										} else {
											rl_all.setVisibility(View.GONE);
										}
										// Clearing first leaves the adapter holding only this
										// reply's rows.
										adapter_status.clearData();
										adapter_status.setData(list_hotsmain);
										rl_all.setAdapter(adapter_status);
									} else {
										rl_all.setVisibility(View.GONE);
									}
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
						// Example: fid 7 queries user 7; fid 0 falls back to the stored mid, or 0
						// if none is stored.
						if (fid != 0) {
							values.put("input_userid", fid);
						} else {
							values.put("input_userid",
									preferences1.getInt("mid", 0));

						}
						values.put("input_category", "newpoint");
						// type 1 loads collected items, and any other value loads the user's own
						// posts.
						if (type == 1) {
							return hr.connect(Url.myCollect, values);
						} else {
							return hr.connect(Url.myPost, values);
						}
					}
				}, HotsNewsBean.class);
	}

	private void setdatasd(final int pos) {
		// 详情
		showWaiting1();
		new OptData<HotsDetailsBean>(TAG).readData(
				new QueryData<HotsDetailsBean>() {

					@Override
					public String callData() {
						HashMap<String, Object> values = new HashMap<String, Object>();
						HttpNetRequest ht = new HttpNetRequest();
						// The tapped item's p_id and status form the request and are also written
						// to the info preferences under the same keys. commit writes them
						// synchronously, and its boolean result is ignored.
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
						// The dialog closes on every reply, but nothing opens unless the reply
						// includes recruit info, and no message is shown otherwise.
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
}
