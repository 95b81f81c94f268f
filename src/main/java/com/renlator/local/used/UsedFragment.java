/*
 * Shows a paged list of second-hand listings that three dropdown filters can narrow, and opens a
 * detail screen for a tapped listing. getdata loads the first page with the current filter values
 * and fetches the filter options. Picking an option stores its s_key in one static filter field,
 * resets page to 1 and calls getWaitdata, which pull-to-refresh and load-more also call. Every
 * list request is built from the three static params, page and maxcountnum, and datass keeps the
 * last reply's pagination for load-more. The isTrue flags and close() keep at most one filter
 * panel open at a time.
 */
package com.renlator.local.used;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.renlator.Url.Datas;
import com.renlator.inyanan.R;
import com.renlator.local.used.adapter.GoodsAdapter;
import com.renlator.local.used.adapter.PriceAdapter;
import com.renlator.local.used.adapter.SellAdapter;
import com.renlator.local.used.adapter.UsedAdapter;
import com.renlator.local.used.bean.LocalUsedAlls;
import com.renlator.local.used.bean.Price;
import com.renlator.local.used.bean.Secound;
import com.renlator.local.used.bean.SecoundHa;
import com.renlator.local.used.bean.SecoundHand;
import com.renlator.local.used.bean.history.HistoryDetailsAllBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 描述：二手
 * 
 */
public class UsedFragment extends AbFragment  implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener{

	 /**
	  * Filter values sent as input_outbuy, input_price and input_goods. They start as 1, 4 and 12
	  * and are replaced by a picked option's s_key. Being static, they are shared by every
	  * instance and outlive this fragment.
	  */
	 private static int param1=1;
	    private static int param2=4;
	    private static int param3=12;
	private	UsedAdapter<Secound> adapter;
	private	GoodsAdapter<Price> adapter_goods;
	private	PriceAdapter<Price> adapter_pri;
	private	SellAdapter<Price> adapter_sell;
	  private ListView listView,list_pri,list_good,list_sell;
	    private LinearLayout ll_price,ll_goods,ll_sell,ll_nomessage;
	    private RelativeLayout rl_pr,rl_good,rl_sell;
	    private TextView tv_good,tv_sell,tv_pri;
	    private ImageView iv_sell,iv_good,iv_pri;
	    /**
	     * Option lists from the last filter-options reply; the filter click handlers index them by
	     * row position to read s_key. item being non-null is also what makes getdata skip loading.
	     */
	    private ArrayList<Price> item,item_goods,item_sell;
	  //分页
		private int page=1,maxcountnum=10;
		/**
		 * Rows of the latest reply only, not the whole list. page (1-based, sent as
		 * limit_startPage) and maxcountnum (10 rows per request, sent as limit_maxCount) drive
		 * paging.
		 */
		private ArrayList<Secound> list_secound;
    public AbPullToRefreshView mAbPullToRefreshView = null;
		/**
		 * Data part of the last list reply; onFooterLoad reads its pagination to decide whether
		 * another page exists.
		 */
		private SecoundHa datass;
	/**
	 * Requests the details of the listing whose id is nums and opens UsedDetails with them.
	 * OptData runs callData for the request and hands the parsed reply to showData.
	 */
	private void getdataused(int nums) {
		showWaiting();
		// 创建接口变量并实例化
		new OptData<HistoryDetailsAllBean>(getActivity()).readData(
				new QueryData<HistoryDetailsAllBean>() {

							public void showData(HistoryDetailsAllBean t) {
								hideDialog();
								// If the reply, its data or its secondHand list is null, only the
								// dialog is hidden and no screen opens.
								if (t != null && t.getData() != null
										&& t.getData().getSecondHand() != null) {
									Intent intent = new Intent(getActivity(),
											UsedDetails.class);
									// Only the first secondHand entry is passed, as "dxs". An
									// empty list leaves that extra out but still opens the screen,
									// and "cc" always carries the comments.
									if (t.getData().getSecondHand().size() > 0) {
										intent.putExtra("dxs", (Serializable) t.getData().getSecondHand().get(0));
									}
									intent.putExtra("cc", t.getData().getComments());
									startActivity(intent);
								}

							}

							@Override
							public String callData() {
								HttpNetRequest request = new HttpNetRequest();
								Map<String, Object> params = new HashMap<String, Object>();
								params.put("input_id", nums);
								String url = "http://203.0.113.10/inyanans/opt.do?ctrl_business=secondHandInfo";
								return request.connect(url, params);
							}
						}, HistoryDetailsAllBean.class);

	}

   
	@Override
	public View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		 View view = inflater.inflate(R.layout.activity_local_used, null);
	    	mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.used_mPullRefreshViewz);
			// Both pull directions are on and are handled by onHeaderRefresh and onFooterLoad.
			mAbPullToRefreshView.setLoadMoreEnable(true);
			mAbPullToRefreshView.setPullRefreshEnable(true);
	        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
	        mAbPullToRefreshView.setOnFooterLoadListener(this);
	    	listView=(ListView) view.findViewById(R.id.list);
	    	ll_nomessage=(LinearLayout) view.findViewById(R.id.ll_nomessage);
	     list_secound=new ArrayList<Secound>();
	     // The main adapter starts empty and is attached to listView only when a reply arrives
	     // while page is 1.
	     adapter=new UsedAdapter<Secound>(getActivity());
	     
	     list_sell=(ListView) view.findViewById(R.id.listsell);
    	 list_pri=(ListView) view.findViewById(R.id.listprivice);
    	 list_good=(ListView) view.findViewById(R.id.listgood);
    	 adapter_pri=new PriceAdapter<Price>(getActivity());
    	 adapter_sell=new SellAdapter<Price>(getActivity());
    	 adapter_goods=new GoodsAdapter<Price>(getActivity());
      	 ll_price=(LinearLayout) view.findViewById(R.id.ll_pri);
      	 ll_price.setOnClickListener(this);
      	 ll_goods=(LinearLayout) view.findViewById(R.id.ll_goods);
      	 ll_goods.setOnClickListener(this);
      	 ll_sell=(LinearLayout) view.findViewById(R.id.ll_sell);
      	 ll_sell.setOnClickListener(this);
	     rl_pr=(RelativeLayout) view.findViewById(R.id.rl_pr);
	     rl_good=(RelativeLayout) view.findViewById(R.id.rl_good);
	    rl_sell=(RelativeLayout) view.findViewById(R.id.rl_sell);
	    tv_good=(TextView) view.findViewById(R.id.tv_goods);
	    tv_sell=(TextView) view.findViewById(R.id.tv_sell);
	    tv_pri=(TextView) view.findViewById(R.id.tv_pri);
	    iv_sell=(ImageView)view.findViewById(R.id.iv_sell);
	    iv_good=(ImageView)view.findViewById(R.id.iv_good);
	    iv_pri=(ImageView)view.findViewById(R.id.iv_pri);
        iv_pri.setImageResource(R.drawable.type_unselected);
        iv_good.setImageResource(R.drawable.type_unselected);
        iv_sell.setImageResource(R.drawable.type_unselected);
      	 // Filter adapters are primed from lists cached in Datas by an earlier setPriData reply,
      	 // but they reach their ListViews only inside setPriData.
      	 adapter_pri.setData(Datas.localusedprirray);
  		 adapter_goods.setData(Datas.localusedgoodsrray);
  		 adapter_sell.setData(Datas.localusedsell);
		
		// Must run after every list view has been found, since it registers click handlers on all
		// of them.
		setlistener();
		

		setAbFragmentOnLoadListener(new AbFragmentOnLoadListener() {

			@Override
			public void onLoad() {
				showContentView();

			}
		});

		return view;
	}

	/**
	 * Loads only while item is null, meaning no filter-options reply with price data has been
	 * stored yet; a reply without it lets the next call fetch both again. It uses the current
	 * static filter values, which may be ones picked earlier.
	 */
	public void getdata() {
		if(item==null){
		getdata(param1, param2, param3);
		setPriData();
		}
	}
	

	/**
	 * Fetches the options for all three filters in one request with no parameters and refills each
	 * filter list the reply contains.
	 */
	private void setPriData() {
		showWaiting();
		// 创建接口变量并实例化
		new OptData<LocalUsedAlls>(getActivity()).readData(
				new QueryData<LocalUsedAlls>() {

							public void showData(LocalUsedAlls t) {
								hideDialog();
								
								if (t != null && t.getData() != null
										&& t.getData().getPrice() != null) {									
										// Each list is also written to Datas so a later fragment
										// can prime its adapters in onCreateContentView. Goods and
										// outbuy options are read only when price options are
										// present.
										item=t.getData().getPrice();
										Datas.localusedprirray=item;
										if(Datas.localusedprirray!=null){
											   adapter_pri.clearData();adapter_pri.setData(Datas.localusedprirray);
												list_pri.setAdapter(adapter_pri);
											}
										if(t.getData()!=null&&t.getData().getGoods()!=null){
											item_goods=t.getData().getGoods();
											Datas.localusedgoodsrray=item_goods;
											if(Datas.localusedgoodsrray!=null){
										   adapter_goods.clearData();adapter_goods.setData(Datas.localusedgoodsrray);										
										list_good.setAdapter(adapter_goods);
										}
										}
										if(t.getData()!=null&&t.getData().getOutbuy()!=null){
											item_sell=t.getData().getOutbuy();
											Datas.localusedsell=item_sell;
											if(Datas.localusedsell!=null){
										   adapter_sell.clearData();adapter_sell.setData(Datas.localusedsell);										
										list_sell.setAdapter(adapter_sell);
										}
										}
									}

							}

							@Override
							public String callData() {
								HashMap<String, Object> values = new HashMap<String, Object>();
								String urls = "http://203.0.113.10/inyanans/opt.do?ctrl_business=sedhKeyValue";
								return new HttpNetRequest().connect(urls, values);
							}
						}, LocalUsedAlls.class);
	}

	/**
	 * Each filter tap hides its list, clears the main adapter, closes the panels, resets page to 1
	 * and reloads with the picked row's s_key. Integer.valueOf throws NumberFormatException if
	 * s_key is not a decimal integer.
	 */
	private void setlistener(){
	list_sell.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		  list_sell.setVisibility(View.GONE);
			adapter.clearData();
			close();
		// The sell list sets param1, sent as input_outbuy.
		page=1;param1=Integer.valueOf(item_sell.get(position).getS_key());
		  getWaitdata(param1, param2, param3);
		}
	});
	list_pri.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
			list_pri.setVisibility(View.GONE);
			adapter.clearData();
			close();
			// The price list sets param2, sent as input_price.
			page=1;param2=Integer.valueOf(item.get(position).getS_key());
			 getWaitdata(param1, param2, param3);
		}
	});
	list_good.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
			list_good.setVisibility(View.GONE);
			adapter.clearData();
				close();
			// The goods list sets param3, sent as input_goods.
			page=1;param3=Integer.valueOf(item_goods.get(position).getS_key());
			 getWaitdata(param1, param2, param3);
		}
	});
	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position,
				long id) {
			// Greys the tapped row's title, then loads details for the row's s_id.
			TextView tv = (TextView) itemView.findViewById(R.id.tv_usedshow_title);
			tv.setTextColor(Color.rgb(102, 102, 102));
			getdataused(((Secound) adapter.getItem(position)).getS_id());
		}
	});
	}
	/**
	 * 获取数据（二级过滤）
	 */
	private void getWaitdata(final int param1,final int param2,final int param3){
		// 获取数据并更新界面
		showWaiting();
		// The parameters shadow the static fields with the values passed in. page and maxcountnum
		// are read from the fields when callData runs.
		new OptData<SecoundHand>(getActivity()).readData(new QueryData<SecoundHand>() {

			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_outbuy", param1);
				values.put("input_price", param2);
				values.put("input_goods", param3);
				values.put("limit_startPage", page);
				values.put("limit_maxCount", maxcountnum);
				String urls = "http://203.0.113.10/inyanans/opt.do?ctrl_business=sedhSearch2";
				return new HttpNetRequest().connect(urls, values);
			}
			
			@Override
			public void showData(SecoundHand t) {
				hideDialog();
				// A null reply, null data or null list, or an empty list, hides listView and shows
				// ll_nomessage.
				if(t!=null&&t.getData()!=null){				
					if(t.getData().getSedhSearch()!=null){
				    list_secound=t.getData().getSedhSearch();
				    datass=t.getData();
				    if(list_secound!=null){
				    	// Only on page 1 is the adapter cleared and re-attached. Later pages go to
				    	// setData without clearing first.
				    	if(page==1){
					adapter.clearData();
					listView.setAdapter(adapter);
				    	}
				    adapter.setData(list_secound);															
						// Emptiness is judged on this reply's rows alone. For example, an empty
						// page 2 also switches to ll_nomessage.
						if(t.getData().getSedhSearch().size()>0){
							listView.setVisibility(View.VISIBLE);ll_nomessage.setVisibility(View.GONE);
						}else{
							listView.setVisibility(View.GONE);
							ll_nomessage.setVisibility(View.VISIBLE);
						}

				    }else{
						listView.setVisibility(View.GONE);
						ll_nomessage.setVisibility(View.VISIBLE);
				    }
					}else{
						listView.setVisibility(View.GONE);
						ll_nomessage.setVisibility(View.VISIBLE);
					}
				}else{
					listView.setVisibility(View.GONE);
					ll_nomessage.setVisibility(View.VISIBLE);
				}
			}
		}, SecoundHand.class);
	}
	
    /**
     * 获取数据
     */
	private void getdata(final int param1,final int param2,final int param3) {
	
		// 创建接口变量并实例化
		new OptData<SecoundHand>(getActivity()).readData(
				new QueryData<SecoundHand>() {

							// Same request as getWaitdata, but no waiting dialog is opened and the
							// visibility of listView and ll_nomessage is left unchanged.
							public void showData(SecoundHand t) {
								hideDialog();	
								if(t!=null&&t.getData()!=null){				
									if(t.getData().getSedhSearch()!=null){
								    list_secound=t.getData().getSedhSearch();
									}
									 // datass is updated even when sedhSearch is missing, so
									 // onFooterLoad uses this reply's pagination.
									 datass=t.getData();
								    if(list_secound!=null){
								    	if(page==1){
									adapter.clearData();
									listView.setAdapter(adapter);
								    	}
									adapter.setData(t.getData().getSedhSearch());			
								    }
								}
								
									
							}


							@Override
							public String callData() {
								HashMap<String, Object> values = new HashMap<String, Object>();
								values.put("input_outbuy", param1);
								values.put("input_price", param2);
								values.put("input_goods", param3);
								values.put("limit_startPage", page);
								values.put("limit_maxCount", maxcountnum);
								String urls = "http://203.0.113.10/inyanans/opt.do?ctrl_business=sedhSearch2";
								return new HttpNetRequest().connect(urls, values);
							}
						}, SecoundHand.class);
	}
/**
 * Greys and unselects all three tabs, hides every filter panel, shows the main list and marks all
 * panels closed, so the next tab tap opens one.
 */
public  void close(){
	tv_pri.setTextColor(UsedFragment.this
			.getResources().getColor(R.color.gray));
	tv_good.setTextColor(UsedFragment.this
			.getResources().getColor(R.color.gray));
	tv_sell.setTextColor(UsedFragment.this
			.getResources().getColor(R.color.gray));
	  iv_pri.setImageResource(R.drawable.type_unselected);
	    iv_good.setImageResource(R.drawable.type_unselected);
	    iv_sell.setImageResource(R.drawable.type_unselected);
rl_good.setVisibility(View.GONE);
rl_pr.setVisibility(View.GONE);
rl_sell.setVisibility(View.GONE);
listView.setVisibility(View.VISIBLE);
isTrue=true;
isTrueA=true;
isTrueB=true;
}
/**
 * One flag per tab: isTrue for price, isTrueA for goods, isTrueB for sell. true means the next tap
 * on that tab opens its panel.
 */
public boolean isTrue=true,isTrueA=true,isTrueB=true;
	@Override
	public void onClick(View v) {
		// A closed tab highlights itself, shows its panel and list, hides the main list and the
		// other panels, and sets its own flag false and the others true; an open tab calls
		// close(). For example, tapping price sets isTrue false, then tapping goods opens goods
		// and sets isTrue back to true, and tapping goods again closes everything.
		switch (v.getId()) {

		case R.id.ll_sell://分类			
			if(isTrueB){
			tv_pri.setTextColor(UsedFragment.this
					.getResources().getColor(R.color.gray));
			tv_good.setTextColor(UsedFragment.this
					.getResources().getColor(R.color.gray));
			tv_sell.setTextColor(UsedFragment.this
					.getResources().getColor(R.color.blue));
			 iv_good.setImageResource(R.drawable.type_unselected);
		        iv_pri.setImageResource(R.drawable.type_unselected);
		        iv_sell.setImageResource(R.drawable.type_selected);
			rl_pr.setVisibility(View.GONE);
			rl_sell.setVisibility(View.VISIBLE);
			rl_good.setVisibility(View.GONE);
			list_sell.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			isTrueA=true;
			isTrue=true;
			isTrueB=false;
			}else{
				close();
				// close() has already set this flag true, so the assignment leaves it unchanged.
				isTrueB=true;
			}
			break;
		  case  R.id.ll_pri:
			if(isTrue){
				tv_pri.setTextColor(UsedFragment.this
						.getResources().getColor(R.color.blue));
				tv_good.setTextColor(UsedFragment.this
						.getResources().getColor(R.color.gray));
				tv_sell.setTextColor(UsedFragment.this
						.getResources().getColor(R.color.gray));
				iv_pri.setImageResource(R.drawable.type_selected);
			    iv_good.setImageResource(R.drawable.type_unselected);
			    iv_sell.setImageResource(R.drawable.type_unselected);
				rl_good.setVisibility(View.GONE);
			rl_sell.setVisibility(View.GONE);
			rl_pr.setVisibility(View.VISIBLE);
			list_pri.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			isTrue=false;
			isTrueA=true;
			isTrueB=true;
			}else{
				close();
				isTrue=true;
			}
			break;
		case  R.id.ll_goods:
			if(isTrueA){
				tv_pri.setTextColor(UsedFragment.this
						.getResources().getColor(R.color.gray));
				tv_sell.setTextColor(UsedFragment.this
						.getResources().getColor(R.color.gray));
				tv_good.setTextColor(UsedFragment.this
						.getResources().getColor(R.color.blue));
				iv_sell.setImageResource(R.drawable.type_unselected);
				iv_good.setImageResource(R.drawable.type_selected);
				iv_pri.setImageResource(R.drawable.type_unselected);
				rl_pr.setVisibility(View.GONE);
			rl_sell.setVisibility(View.GONE);
			rl_good.setVisibility(View.VISIBLE);
			list_good.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			isTrue=true;
			isTrueA=false;
			isTrueB=true;
			}else{
				close();
				isTrueA=true;
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Loads more only while page is below the last reply's page count. With pageCount 3 and
		// page 2, page becomes 3 and is fetched; at page 3, or with no reply yet (datass null),
		// the last-page toast shows instead.
		if(datass!=null&&datass.getPagination()!=null&&page<datass.getPagination().getPageCount()){
			page=page+1;
			getWaitdata(param1, param2, param3);
			}else{
	    	ShowUtil.showToast(getActivity(), "已经是最后一页");
	    	}

	    // Called right after the request starts, not when the reply arrives, so the footer
	    // indicator closes before the new rows appear.
	    mAbPullToRefreshView.onFooterLoadFinish();
		
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
	   // Reloads page 1 with the current filters, which makes getWaitdata clear the adapter. The
	   // toast and finish run at once, before any reply.
	   page=1;
       getWaitdata(param1, param2, param3);
	    ShowUtil.showToast(getActivity(), "刷新成功");												
	    mAbPullToRefreshView.onHeaderRefreshFinish();
		
	}

}
