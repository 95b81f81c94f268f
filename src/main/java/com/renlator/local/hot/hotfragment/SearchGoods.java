/*
 * Screen that fetches the hot-search categories from the server and shows each category's c_value
 * as a cell in a grid. A cancel button closes it. The grid adapter is built from arrayList, which
 * is replaced with the server's category list when the request returns.
 */
package com.renlator.local.hot.hotfragment;

import android.view.View;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.inyanan.R;
import com.renlator.mainfragment.serchbean.HotSearchBean;
import com.renlator.mainfragment.serchbean.SearchCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 热搜Activity**/
public class SearchGoods  extends BaseActivity implements View.OnClickListener{
	private TextView tv_cancell;
	private GridView gv;
	/**
	 * Categories from the last successful hot-search reply, empty until one arrives.
	 */
	private ArrayList<SearchCategory> arrayList;


	@Override
	protected void initView() {
		arrayList =new ArrayList<SearchCategory>();
		gv=(GridView) findViewById(R.id.gv_hotserch_mygridview);
		tv_cancell=(TextView)findViewById(R.id.tv_cancell);
		List<Map<String, Object>> data_list=new ArrayList<Map<String, Object>>();
		getGirdViewData();
		
		for(int i=0;i<arrayList.size();i++){
			Map<String, Object> item=new HashMap<String, Object>();
			item.put("c_value", arrayList.get(i).getC_value());
			data_list.add(item);
		}
		
		SimpleAdapter simpleAdapter=new SimpleAdapter(getApplicationContext(),data_list,R.layout.gv_search_item, new String[] { "c_value" },
				new int[] { R.id.tv_search_jilu });
		gv.setAdapter(simpleAdapter);
	
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_serch_goods;
	}

	@Override
	protected void setListener() {
		tv_cancell.setOnClickListener(this);
		
	}

	@Override
	protected void initData() {
		getGirdViewData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancell:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 用热搜列表的数据填充gridview
	 */
	private void showGridViewData() {
		List<Map<String, Object>> data_list=new ArrayList<Map<String, Object>>();
		for(int i=0;i<arrayList.size();i++){
			Map<String, Object> item=new HashMap<String, Object>();
			item.put("c_value", arrayList.get(i).getC_value());
			data_list.add(item);
		}
		// Builds a fresh adapter each time rather than updating the old one. Each cell shows one
		// category's c_value in tv_search_jilu.
		gv.setAdapter(new SimpleAdapter(getApplicationContext(),data_list,R.layout.gv_search_item, new String[] { "c_value" },
				new int[] { R.id.tv_search_jilu }));
	}

	/**
	 * 得到热搜列表的数据
	 */
	private void getGirdViewData() {
		showWaiting1();
		new OptData<HotSearchBean>(SearchGoods.this).readData(new QueryData<HotSearchBean>() {

			@Override
			public String callData() {

				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				
				// The request sends no parameters; the endpoint alone selects the hot-search list.
				String json = httpNetRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=hotSearch", values);

				return json;
			}

			@Override
			public void showData(HotSearchBean t) {
				hideDialog();
				
				// A missing reply, data or category list leaves the current grid unchanged.
				if (t == null || t.getData() == null || t.getData().getCategory() == null) {

					return;
				}
				
				 arrayList = t.getData().getCategory();
				 showGridViewData();
			}
		}, HotSearchBean.class);

	}
}
