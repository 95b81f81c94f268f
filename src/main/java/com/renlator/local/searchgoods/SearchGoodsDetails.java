/*
 * Runs a merchant search for the text passed in the "text" extra and lists the matching merchants.
 * initView reads that text and prepares the list view and adapter. initData then calls getData,
 * which shows a waiting dialog and posts the text as input_content. On reply it hides the dialog
 * and either binds the results or shows a no-data toast. Tapping a row opens
 * SearchGoodsDetailsDetails with that row's bean in the "dx" extra.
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
import com.ab.util.ShowUtil;
import com.renlator.inyanan.R;
import com.renlator.local.searchgoods.searchgoodsbean.SearchGoodsAllBean;
import com.renlator.local.searchgoods.searchgoodsbean.SearchGoodsResultBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchGoodsDetails extends BaseActivity implements View.OnClickListener{

	private String text;
	private ListView lv;
	private SearchGoodsDetailsAdapter<SearchGoodsResultBean> detilsAdapter;
	private ArrayList<SearchGoodsResultBean> list;
    ImageView imageView;
	
	private TextView tv_good_name;
	
	@Override
	protected void initView() {
		// The caller must supply extras holding "text"; getExtras() returns null when there are
		// none, and this line would then throw.
		text = getIntent().getExtras().getString("text");
		lv = (ListView) findViewById(R.id.lv_search_goods);
		lv.setDivider(null); 
		
		tv_good_name = (TextView) findViewById(R.id.tv_good_name);
		imageView = (ImageView) findViewById(R.id.back);
		imageView.setOnClickListener(this);
		
		detilsAdapter = new SearchGoodsDetailsAdapter<>(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_goods_details;
	}

	@Override
	protected void setListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
				Intent intent = new Intent(SearchGoodsDetails.this,SearchGoodsDetailsDetails.class);
				// Rows exist only after list has been assigned from a non-empty reply, so pos
				// indexes the loaded results.
				intent.putExtra("dx", (Serializable) list.get(pos));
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
		new OptData<SearchGoodsAllBean>(this).readData(new QueryData<SearchGoodsAllBean>() {

			@Override
			public void showData(SearchGoodsAllBean t) {
				// The dialog is hidden before any check, so it closes even when the reply is null.
				hideDialog();
				if (t!=null && t.getData()!=null ) {
				if (t.getData().getResult() != null && !t.getData().getResult().isEmpty() && !t.getData().getResult().equals("-5")) {
						list = t.getData().getResult();
						// The heading takes the first result's merchant title, which is why the
						// result list is checked as non-empty above.
						tv_good_name.setText(list.get(0).getB_bustitle());
						detilsAdapter.setData(t.getData().getResult());
					lv.setAdapter(detilsAdapter);
					}else {
						// This toast covers a missing or empty result list; a null reply or
						// missing data skips both branches, so no toast appears then.
						ShowUtil.showToast(SearchGoodsDetails.this, "暂无数据啊,亲");
				}
				}
			}
			@Override
			public String callData() {
				HttpNetRequest data = new HttpNetRequest();
				HashMap<String,Object> values=new HashMap<String,Object>();
				// The trimmed search text from the previous screen is the only parameter sent.
				values.put("input_content", text);
				return data.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=searchBusiness", values);
			}
		}, SearchGoodsAllBean.class);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		}

	}


}
