/*
 * Shows all comments of one business in a list. initView reads the business id from the "id"
 * intent extra and builds the adapter; initData then calls loadData, which posts that id as
 * input_id to the businessInfo request. When the parsed GoodsDetailsAllBean arrives, its comments
 * fill the adapter, which is then attached to the list. The back image closes the activity.
 */
package com.renlator.local.searchgoods;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.inyanan.R;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsAllBean;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsComments;

import java.util.HashMap;

public class CommentList extends BaseActivity implements View.OnClickListener {

	private ListView lv;
	private GoodsDetailsCommentAdapter<GoodsDetailsComments> adapter;
	private int id;
	private ImageView back;

	@Override
	protected void initView() {
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		lv = (ListView) findViewById(R.id.lv);
		// Falls back to 0 when the extra is missing, and that 0 is then sent as input_id.
		id = getIntent().getIntExtra("id", 0);
		adapter = new GoodsDetailsCommentAdapter<GoodsDetailsComments>(CommentList.this);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_commentitem_showall;
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initData() {
		loadData();
	}

	private void loadData() {
		showWaiting1();
		new OptData<GoodsDetailsAllBean>(CommentList.this).readData(new QueryData<GoodsDetailsAllBean>() {

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_id", id);
				String res = httpNetRequest.connect(
						"http://203.0.113.10/inyanans/opt.do?ctrl_business=businessInfo", values);
				return res;
			}

			@Override
			public void showData(GoodsDetailsAllBean t) {
				CommentList.this.hideDialog();
				// If the response, its data or its comments is null, the list is left exactly as
				// it was.
				if (t != null && t.getData() != null
						&& t.getData().getComments() != null) {
					adapter.clearData();
					adapter.setData(t.getData().getComments());
					lv.setAdapter(adapter);
				}

			}
		}, GoodsDetailsAllBean.class);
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
