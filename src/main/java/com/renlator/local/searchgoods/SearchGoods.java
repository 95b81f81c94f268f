/*
 * Shows a grid of hot-search entries fetched from the server and lets the user start a text
 * search. getGirdViewData sends a request through OptData. When the reply carries a hot-search
 * list, it replaces the shared list field and rebinds the grid adapter to that list. Tapping a
 * grid cell opens GoodsDetails with the entry at that position, the keyboard's search action opens
 * SearchGoodsDetails with the trimmed input, and the cancel text closes the screen. setListener
 * uses views that initView looks up, so initView must run first.
 */
package com.renlator.local.searchgoods;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.inyanan.R;
import com.renlator.local.searchgoods.bean.HotSearch;
import com.renlator.local.searchgoods.bean.SerachGoodsAll;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchGoods extends BaseActivity implements View.OnClickListener{

	private GridView gv;
	private GirdAdapter<HotSearch> adapter;
	/**
	 * Holds the entries last handed to the adapter; the item-click handler indexes into it by grid
	 * position, so it must stay the same list the grid shows.
	 */
	private ArrayList<HotSearch> list;
	private TextView tv_cancell;
	private TextView tv_search;
	private EditText tv;

	@Override
	protected void initView() {
		list = new ArrayList<>();
		adapter = new GirdAdapter<>(this);
		gv = (GridView) findViewById(R.id.gv_hotserch_mygridview);
		tv_cancell = (TextView) findViewById(R.id.tv_cancell);
		tv_search = (TextView) findViewById(R.id.tv_search);
		tv = (EditText) findViewById(R.id.tv);
		tv_search.setOnClickListener(this);
		// The hot-search request is started here and again from initData, and each reply replaces
		// the grid content.
		getGirdViewData();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_serch_goods;
	}

	@Override
	protected void setListener() {
		tv_cancell.setOnClickListener(this);
		//点击热点搜索跳转到查看店铺详情页面
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override           
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(SearchGoods.this,GoodsDetails.class);
				// The entry is cast to Serializable to travel as the "dx" extra; the cast fails at
				// runtime if HotSearch does not implement it.
				intent.putExtra("dx", (Serializable) list.get(position));
				startActivity(intent);
			}
		});
		//点击搜索键跳转页面
		tv_search.setOnClickListener(this);
		tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				 // Only the keyboard's search action is consumed; any other action returns false
				 // so the field's default handling still applies.
				 if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);                 
					// The keyboard is closed before the next screen opens.
					if (imm.isActive()) { 
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);                 
					 }  
				Intent intent  = new Intent(SearchGoods.this, SearchGoodsDetails.class);
				 // Surrounding spaces are trimmed, so "  shoes " is sent as "shoes"; an empty
				 // field sends an empty string.
				 intent.putExtra("text", tv.getText().toString().trim());
				 startActivity(intent);
				 handled = true;
			 }
			 
			 return handled; 
		}
	});
	}

	@Override
	protected void initData() {
		getGirdViewData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancell:
			this.finish();
			break;
            case R.id.tv_search:
			// The search text view opens SubmitMessage, which is separate from the keyboard search
			// action that opens the results screen.
			Intent intent = new Intent(this,SubmitMessage.class);
			startActivity(intent);
			break;
		}
	}

	private void getGirdViewData() { 
		new OptData<SerachGoodsAll>(this).readData(new QueryData<SerachGoodsAll>() {
			
			@Override
			public void showData(SerachGoodsAll t) {
				// If any level of the reply is missing, the grid and list are left as they were
				// instead of being cleared.
				if (t!=null && t.getData()!=null && t.getData().getHotSearch()!=null) {
					adapter.clearData();
					// The list is replaced rather than filled, so the click handler sees exactly
					// the entries just given to the adapter.
					list = t.getData().getHotSearch();
					adapter.setData(list);
					gv.setAdapter(adapter);
				}
			}
			@Override
			public String callData() {
				HttpNetRequest data = new HttpNetRequest();
				HashMap<String,Object> values=new HashMap<String,Object>();
				// No parameters are posted; the query string alone selects the hot-search action.
				return data.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=hotSearch", values);
			}
		}, SerachGoodsAll.class);
		
	}
	
	
	
}
