/*
 * Lists picture posts in pages of ten, with pull-to-refresh and load-more, and opens PictureDetail
 * for a tapped post. getdatas starts the first load only while list_pic is still null. getdate
 * fetches the page held in page: on page 1 it clears the adapter and attaches it, then hands it
 * the received list and records the page count in changepage. The footer listener advances page
 * until it reaches changepage, and the header listener resets it to 1. Tapping a row calls getdata
 * with the post id, which fetches the post details and launches PictureDetail with the first
 * category entry and the data object as extras.
 */
package com.renlator.local.picrure;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.renlator.inyanan.R;
import com.renlator.local.picrure.adapter.PictureAdapter;
import com.renlator.local.picrure.bean.PictureDetailsBean;
import com.renlator.local.picrure.bean.PricturBean;
import com.renlator.local.picrure.bean.PrictureBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class PictureFragment extends AbFragment implements AbPullToRefreshView.OnFooterLoadListener,AbPullToRefreshView.OnHeaderRefreshListener{
      private AbPullToRefreshView refreshView = null;//刷新
      private ListView list;//图片列表
      private ArrayList<PricturBean> list_pic;//存放数据
      private PictureAdapter<PricturBean> adapter;//适配器
      /**
       * The one-based page number sent as limit_startPage.
       */
      private int page = 1;//当前页数
      /**
       * The total page count from the last response's pagination. It stays 0 until a response
       * carries a positive count, and until then load-more reports the last page.
       */
      private int changepage;

       /**
        * 请求数据
        * @param num
        */
	public void getdata(final int num){
		showWaiting();
		new OptData<PictureDetailsBean>(getActivity())
		.readData(new QueryData<PictureDetailsBean>() {

			@Override
			public void showData(PictureDetailsBean bean) {
				hideDialog();
				if (bean != null) {
					if(bean.getData() != null){
						// The detail screen opens only for a non-empty category list whose first
						// entry is not null; in any other case the tap ends once the dialog hides.
						if(bean.getData().getCategory() != null && !bean.getData().getCategory().isEmpty()
								&& bean.getData().getCategory().get(0) != null){
					      Intent intent =  new Intent(getActivity(),PictureDetail.class);
					      intent.putExtra("list", (Serializable) bean.getData().getCategory().get(0));
					      intent.putExtra("comments", bean.getData());
					      startActivity(intent);
						}
					}

			}}

			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest nc = new HttpNetRequest();
				// The tapped row's post id is the only parameter, because the paging window is
				// fixed in the URL.
				values.put("input_id", num);
				return nc.connect(
						"http://203.0.113.10/inyanans/opt.do?ctrl_business=pictureGoInfo&limit_startPage=1&limit_maxCount=100000", values);
			}}, PictureDetailsBean.class);
	}
	@SuppressLint("NewApi") @Override
	public View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		 View view = inflater.inflate(R.layout.fragment_picture,null);
		 refreshView = new AbPullToRefreshView(getActivity());
		 list = (ListView) view.findViewById(R.id.picslistView);
		 adapter = new PictureAdapter<PricturBean>(getActivity());
		 list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				TextView tv = (TextView) view.findViewById(R.id.tv_top_middle_title);  
				// Turns the tapped row's title grey before the details are requested.
				tv.setTextColor(Color.rgb(104, 104, 104));  
				getdata(((PricturBean) adapter.getItem(position)).getP_id());
			}
		});
		 refreshView = (AbPullToRefreshView) view.findViewById(R.id.travelss_abrefreshview);
		 refreshView.setPullRefreshEnable(true);
		 refreshView.setLoadMoreEnable(true);
		 refreshView.setOnHeaderRefreshListener(this);
		 refreshView.setOnFooterLoadListener(this);
		setAbFragmentOnLoadListener(new AbFragment.AbFragmentOnLoadListener() {
			@Override
			public void onLoad() {
				showContentView();
			}
		});
		return view;
	}
	/**
	 * 初始化数据
	 */
	public void getdatas(){
		// list_pic stays null only until the first response that carries a picture list, so later
		// calls do not reload.
		if(list_pic==null){
			getdate();
		}
	}
   
   
   /**
    * 获取数据
    */
	private void getdate() {
		showWaiting();
		new OptData<PrictureBean>(getActivity())
		.readData(new QueryData<PrictureBean>() {

			@Override
			public void showData(PrictureBean bean) {
				hideDialog();
				if (bean != null) {
					if(bean.getData()!= null){
						if(bean.getData().getPicture()!=null){
						    list_pic = bean.getData().getPicture();
						    // On page 1, whether first load or refresh, the old rows are cleared
						    // and the adapter is attached to the list.
						    if(page==1){
						    	adapter.clearData();
						    	list.setAdapter(adapter);
						    }
						    adapter.setData(list_pic);
						}
					      if (bean.getData().getPagination() != null) {
					            // A missing or non-positive page count leaves the previous
					            // changepage in place.
					            if(bean.getData().getPagination().getPageCount()>0){
					            	changepage= bean.getData().getPagination().getPageCount();
					            }
					        }
					}
			} else {
					ShowUtil.showToast(getActivity(), "请求失败");
				}
			}

			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest nc = new HttpNetRequest();
				values.put("limit_startPage", page);
				values.put("limit_maxCount", 10);
				return nc.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=pictureInfo", values);
			}
		}, PrictureBean.class);
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// With changepage at 3, pulls on pages 1 and 2 load the next page, and on page 3 a toast
		// reports the last page.
		if (page < changepage) {
			page++;
			getdate();
		} else {
			ShowUtil.showToast(getActivity(), "已经是最后一页");
		}
			// The footer is finished at once, without waiting for the request's callback.
			refreshView.onFooterLoadFinish();
	}

   @Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// A refresh always reloads from the first page, which clears the existing rows in getdate.
		page = 1;
		getdate();
		refreshView.onHeaderRefreshFinish();
	}

	
}
