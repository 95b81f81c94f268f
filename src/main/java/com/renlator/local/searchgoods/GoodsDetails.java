/*
 * Lists the stores returned for a hot-search keyword. The HotSearch passed as the "dx" extra
 * supplies c_key, which getData posts as input_key to the hotSearchInfo request. The returned
 * store list fills the adapter, titles the page with the first store's b_sort and is kept in list.
 * Tapping a row sends that row's entry as "dx" to GoodsDetailsDetails, and the back image finishes
 * the activity.
 */
package com.renlator.local.searchgoods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.inyanan.R;
import com.renlator.local.searchgoods.bean.HotSearch;
import com.renlator.local.searchgoods.detailsbean.SearchDetailsGoods;
import com.renlator.local.searchgoods.detailsbean.SearchGoodsDetailsInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Gridview点击跳转到门店详情页面
 */
public class GoodsDetails extends BaseActivity implements View.OnClickListener {

	private GoodsDetailsAdapter<SearchGoodsDetailsInfo> detilsAdapter;
	private ListView lv;
	/** HotSearch实体类型的对象 */
	private HotSearch hs;
	private ImageView back;
	/** SearchGoodsDetailsInfo类型的list对象 */
	private ArrayList<SearchGoodsDetailsInfo> list;
	private TextView tv_text;
	/** SearchGoodsDetailsInfo实体类型的对象 */
	private SearchGoodsDetailsInfo goodsDetails;

	@Override
	protected void initView() {
		list = new ArrayList<SearchGoodsDetailsInfo>();
		hs = (HotSearch) getIntent().getExtras().get("dx");
		lv = (ListView) findViewById(R.id.lv_search_goods);
		detilsAdapter = new GoodsDetailsAdapter<SearchGoodsDetailsInfo>(act);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		tv_text = (TextView) findViewById(R.id.tv_good_name);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_goods_details;
	}

	@Override
	protected void setListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(GoodsDetails.this,
						GoodsDetailsDetails.class);
				// The cast selects the Serializable overload of putExtra and fails at run time
				// unless the entry is Serializable.
				intent.putExtra("dx", (Serializable) list.get(position));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		getData();
	}

	private void getData() {
		showWaiting1();
		new OptData<SearchDetailsGoods>(this).readData(
				new QueryData<SearchDetailsGoods>() {
					@Override
					public void showData(SearchDetailsGoods t) {
						GoodsDetails.this.hideDialog();
						// On a null response or a missing store list nothing is shown, and list
						// stays empty.
						if (t != null && t.getData() != null
								&& t.getData().getHotSearchInfo() != null) {
							detilsAdapter.setData(t.getData()
									.getHotSearchInfo());
							// Guards get(0): with an empty result the title keeps its layout text.
							if (!t.getData().getHotSearchInfo().isEmpty()) {
								tv_text.setText(t.getData().getHotSearchInfo()
										.get(0).getB_sort());
							}
							// Assigned from the same list the adapter received, so click positions
							// line up with the displayed rows.
							list = t.getData().getHotSearchInfo();
							lv.setAdapter(detilsAdapter);
						}
					}

					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						Map<String, Object> values = new HashMap<String, Object>();
						values.put("input_key", hs.getC_key());
						String res = httpNetRequest.connect(
								"http://203.0.113.10/inyanans/opt.do?ctrl_business=hotSearchInfo", values);
						return res;
					}

				}, SearchDetailsGoods.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}
}
