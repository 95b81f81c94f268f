/*
 * Lists food entries a user posted or collected and opens a detail screen for a tapped entry, with
 * the screen chosen by the entry's status. initView reads the fid and type extras, sets the title
 * and starts setdatas. The returned pictures list feeds the adapter and maps a row position to
 * f_id and status in getFoodDetailsdata. The static status field carries the tapped entry's status
 * from the request step to the reply step, where 1 or 2 opens FoodDetails and 3 opens
 * StatusDetails_three.
 */
package com.renlator.mine.eightmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.renlator.local.food.FoodDetails;
import com.renlator.local.food.StatusDetails_three;
import com.renlator.local.food.adapter.FoodAdapter;
import com.renlator.local.food.bean.FoodDefault;
import com.renlator.local.food.bean.Picture;
import com.renlator.local.food.bean.detailsbean.FoodDetailsBean;
import com.renlator.local.home.PublicPagePagination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityEight extends BaseActivity {
	private ListView listView;
	private TextView title;
	private Activity TAG = this;
	/**
	 * Static and public, so it is shared by every instance. It is written in callData from the
	 * tapped entry and read in showData; values other than 1, 2 or 3 open no screen.
	 */
	public static int status = 0;// 选中
	/**
	 * While this is 1, each reply clears the adapter before adding rows, so a load replaces the
	 * list.
	 */
	private int pagefood = 1;
	private FoodAdapter<Picture> adapter;
	private ArrayList<Picture> pictures;
	/**
	 * Pagination info from the latest list reply.
	 */
	private PublicPagePagination changfoodpage;
	private ImageView back;
	private SharedPreferences preferences;
	private SharedPreferences preferences1;
	private int type = 0;
	private int fid = 0;

	@Override
	protected void initView() {
		fid = getIntent().getIntExtra("fid", 0);
		title = (TextView) findViewById(R.id.title);
		listView = (ListView) findViewById(R.id.rl_all);
		title.setText("美食");
		back = (ImageView) findViewById(R.id.back);
		preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
		preferences1 = getSharedPreferences("mid", Context.MODE_PRIVATE);
		adapter = new FoodAdapter<Picture>(TAG);
		// type is read before the setdatas call below because callData uses it to pick the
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
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				TextView tv = (TextView) view
						.findViewById(R.id.tv_top_middle_title);
				// Greys the tapped row's three text views with rgb(102, 102, 102) before its
				// details load; only the row view changes, not the entry data.
				tv.setTextColor(Color.rgb(102, 102, 102));
				TextView tv_food = (TextView) view
						.findViewById(R.id.tv_food_middle_title);
				tv_food.setTextColor(Color.rgb(102, 102, 102));
				TextView tv_two = (TextView) view
						.findViewById(R.id.tv_bottom_middle_cat);
				tv_two.setTextColor(Color.rgb(102, 102, 102));
				getFoodDetailsdata(position);
			}
		});
	}

	@Override
	protected void initData() {

	}

	private void setdatas() {
		// 列表
		showWaiting1();
		new OptData<FoodDefault>(TAG).readData(new QueryData<FoodDefault>() {

			@Override
			public void showData(FoodDefault t) {
				hideDialog();
				if (t != null) {
					if (t.getData() != null) {
						// A missing picture list hides the list. Only a non-empty list is shown.
						if (t.getData().getPicture() != null
								&& t.getData().getPicture().size() > 0) {
							// pictures is kept so getFoodDetailsdata can turn a row position into
							// its f_id and status.
							pictures = t.getData().getPicture();
							changfoodpage = t.getData().getPagination();
							if (pagefood == 1) {
								adapter.clearData();
							}
							if (pictures.size() > 0) {
								listView.setVisibility(View.VISIBLE);
							} else {
								listView.setVisibility(View.GONE);
							}
							adapter.setData(pictures);
							listView.setAdapter(adapter);
							listView.setVisibility(View.VISIBLE);
						} else {
							listView.setVisibility(View.GONE);
						}
					} else {
						listView.setVisibility(View.GONE);
					}
				} else {
					listView.setVisibility(View.GONE);
				}
			}

			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest hr = new HttpNetRequest();
				// Example: fid 15 queries user 15; fid 0 uses the stored mid, or 0 if none is
				// stored.
				if (fid != 0) {
					values.put("input_userid", fid);
				} else {
					values.put("input_userid", preferences1.getInt("mid", 0));

				}
				values.put("input_category", "food");
				// type 1 loads collected food entries, and any other value loads the user's own
				// posts.
				if (type == 1) {
					return hr.connect(Url.myCollect, values);
				} else {
					return hr.connect(Url.myPost, values);
				}
			}
		}, FoodDefault.class);
	}

	// 查看详情
	private void getFoodDetailsdata(final int position) {
		showWaiting1();
		new OptData<FoodDetailsBean>(TAG).readData(
				new QueryData<FoodDetailsBean>() {

					@Override
					public void showData(FoodDetailsBean t) {
						hideDialog();
						if (t != null && t.getData() != null
								&& t.getData().getFoodinfo() != null) {
							// Example: status 2 sends the data as foodact with foodstatus "2" to
							// FoodDetails; status 3 sends it as status3 with foodstatus "3" to
							// StatusDetails_three.
							if (status == 1 || status == 2) {
								Intent intent = new Intent(TAG,
										FoodDetails.class);
								intent.putExtra("foodact", t.getData());
								intent.putExtra("foodstatus",
										String.valueOf(status));
								startActivity(intent);
							}
							if (status == 3) {
								Intent intent = new Intent(TAG,
										StatusDetails_three.class);
								intent.putExtra("status3", t.getData());
								intent.putExtra("foodstatus",
										String.valueOf(status));
								startActivity(intent);
							}
						}
					}

					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						Map<String, Object> values = new HashMap<String, Object>();
						// The tapped entry's f_id and status form the request; status is also
						// stored in the static field so showData can pick the target screen.
						values.put("input_id", pictures.get(position).getF_id());
						values.put("input_status", pictures.get(position)
								.getStatus());
						status = pictures.get(position).getStatus();
						return httpNetRequest
								.connect(
										"http://203.0.113.10/inyanans/opt.do?ctrl_business=foodInfo",
										values);
					}
				}, FoodDetailsBean.class);

	}
}
