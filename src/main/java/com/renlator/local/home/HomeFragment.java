/*
 * Shows a pull-to-refresh list of house listings loaded from a remote service and filtered by
 * three integer criteria, with three header bars that each open an option list. The no-argument
 * getdatas() loads the option lists and the first page, but only while alist is still null.
 * Picking an option stores its key in num1, num3 or num2, resets page to 1 and reloads through
 * getLoadData. Pulling down reloads page 1, and pulling up asks for the next page until it reaches
 * the page count in datass.
 */
package com.renlator.local.home;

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
import com.renlator.inyanan.SelectDataBean2;
import com.renlator.inyanan.SelectHouseAll2;
import com.renlator.local.home.adapter.HomeAdapter;
import com.renlator.local.home.adapter.HomeLeftAdapter;
import com.renlator.local.home.bean.houseall.House;
import com.renlator.local.home.bean.houseall.HouseAllBean;
import com.renlator.local.home.bean.housedefaultall.SelectHouse;
import com.renlator.local.home.bean.housedefaultall.SelectHouseAll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeFragment extends AbFragment implements View.OnClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	private AbPullToRefreshView mAbPullToRefreshView = null;
	// 显示方式条ListView
	private ListView lv1, lv2, lv3, lv4;
	private HomeAdapter<SelectHouse> sHouseadAdapter;
	private HomeLeftAdapter<House> adapter1, adapter2, adapter3;
	private ImageView img1, img2, img3;
	private LinearLayout ll_nomessage;
	private TextView tv1, tv2, tv3;
	private RelativeLayout rl_left, rl_middle, rl_right;
	// 筛选参数：出租类型、户型、价格
	public int num1 = 1, num2 = 4, num3 = 10;
	/**
	 * 1-based page number sent as limit_startPage; it is reset to 1 when a filter changes or on
	 * refresh, and increased only by onFooterLoad.
	 */
	private int page = 1;
	/**
	 * Page size, sent as limit_maxCount with every listing request.
	 */
	private int maxcountnum = 10;

	/**
	 * Option lists behind lv2, lv3 and lv4; click positions index straight into them, so getdata
	 * replaces each list and its adapter's data together.
	 */
	private ArrayList<House> list1, list2, list3;
	/**
	 * Listings from the latest successful response; it stays null until one arrives, and
	 * getdatas() uses that null to decide whether to load at all.
	 */
	private ArrayList<SelectHouse> alist;
	House selectedRentout, selectedHouseStyle, selectedPrice;
	/**
	 * Data part of the last getdatas or getLoadData response; onFooterLoad reads its page count.
	 */
	private SelectDataBean2 datass;

	// 三个筛选框是否处于收起状态
	public boolean isTrue = true;
	/**
	 * isTrueA tracks the middle bar (price, lv3) and isTrueB the right bar (house style, lv4);
	 * opening one bar sets the other two flags back to true.
	 */
	public boolean isTrueA = true;
	public boolean isTrueB = true;

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_local_invite, null);
		// 设置下拉刷新的view
		mAbPullToRefreshView = (AbPullToRefreshView) view
				.findViewById(R.id.rv_home_refresh);
		// 设置可以下拉刷新
		mAbPullToRefreshView.setPullRefreshEnable(true);
		// 设置可以加载更多
		mAbPullToRefreshView.setLoadMoreEnable(true);
		// 设置监听器
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);

		lv1 = (ListView) view.findViewById(R.id.lv_local_house_one);
		lv2 = (ListView) view.findViewById(R.id.lv_local_house_two);
		lv3 = (ListView) view.findViewById(R.id.lv_local_house_three);
		lv4 = (ListView) view.findViewById(R.id.lv_local_house_four);
		ll_nomessage = (LinearLayout) view.findViewById(R.id.ll_nomessage);
		rl_left = (RelativeLayout) view.findViewById(R.id.rl_house_left);
		rl_middle = (RelativeLayout) view.findViewById(R.id.rl_house_middle);
		rl_right = (RelativeLayout) view.findViewById(R.id.rl_house_right);
		tv1 = (TextView) view.findViewById(R.id.tv_left);
		tv2 = (TextView) view.findViewById(R.id.tv_middle);
		tv3 = (TextView) view.findViewById(R.id.tv_right);
		img1 = (ImageView) view.findViewById(R.id.iv_left);
		img2 = (ImageView) view.findViewById(R.id.iv_middle);
		img3 = (ImageView) view.findViewById(R.id.iv_right);
		// Lists and adapters start empty here so the click handlers and getdata can use them
		// before any response arrives.
		list1 = new ArrayList<House>();
		list2 = new ArrayList<House>();
		list3 = new ArrayList<House>();
		adapter1 = new HomeLeftAdapter<House>(getActivity());
		adapter2 = new HomeLeftAdapter<House>(getActivity());
		adapter3 = new HomeLeftAdapter<House>(getActivity());

		sHouseadAdapter = new HomeAdapter<SelectHouse>(getActivity());
		// 初始化监听器
		setlistener();
		
		setAbFragmentOnLoadListener(new AbFragment.AbFragmentOnLoadListener() {
			
			@Override
			public void onLoad() {
				showContentView();
				
			}
		});
		return view;
	}
	
	/**
	 * If the first load yields no house list, alist stays null, so the next call tries both
	 * requests again.
	 */
	public void getdatas(){
		if (alist==null) {
			getdata();
			getdatas(num1, num2, num3);
		}
	}

	private void setlistener() {
		rl_left.setOnClickListener(this);
		rl_middle.setOnClickListener(this);
		rl_right.setOnClickListener(this);
		// Tapping a result turns its title grey (102, 102, 102) and opens HomeDetails with the
		// SelectHouse at that position from sHouseadAdapter.
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv = (TextView) view.findViewById(R.id.tv_house_title);
				tv.setTextColor(Color.rgb(102, 102, 102));

				 SelectHouse s = (SelectHouse) sHouseadAdapter
						.getItem(position);
				 Intent intent = new Intent(getActivity(), HomeDetails.class);
				 intent.putExtra("selecthouse", s);
				startActivity(intent);
			}
		});
		// lv2 shows the rent-out options from list1. The chosen key becomes num1; Integer.valueOf
		// throws NumberFormatException if the key is not a whole number.
		lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedRentout = (House) list1.get(position);
				page=1;num1 = Integer.valueOf(selectedRentout.getH_key().toString());
				
				// The old results are cleared first because getLoadData hands the new list to the
				// adapter without clearing it.
				sHouseadAdapter.clearData();
				lv2.setVisibility(View.GONE);
				close();
				getLoadData(num1, num2, num3);
			}
		});
		// lv3 shows the price options from list2, and the chosen key becomes num3, which is sent
		// as input_salary.
		lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedPrice = (House) list2.get(position);
				page=1;num3 = Integer.valueOf(selectedPrice.getH_key().toString());

				sHouseadAdapter.clearData();
				lv3.setVisibility(View.GONE);
				close();
				getLoadData(num1, num2, num3);
			}
		});
		// lv4 shows house-style options from list3, and the key becomes num2 (input_houseType).
		// For example, picking key "3" with num1=1 and num3=10 requests input_rentout=1,
		// input_houseType=3, input_salary=10, limit_startPage=1.
		lv4.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedHouseStyle = (House) list3.get(position);
				page=1;num2 = Integer.valueOf(selectedHouseStyle.getH_key().toString());
				
				sHouseadAdapter.clearData();
				lv4.setVisibility(View.GONE);
				close();
				getLoadData(num1, num2, num3);
			}
		});

	}

	/**
	 * Requests one page of listings for the given filters and parses the reply as SelectHouseAll2;
	 * both refresh and load-more go through here.
	 */
	public void getdatas(final int type1,final int type2,final int type3) {
		showWaiting();
		new OptData<SelectHouseAll2>(getActivity())
				.readData(new QueryData<SelectHouseAll2>() {

					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						Map<String, Object> values = new HashMap<String, Object>();
						values.put("input_rentout", type1);
						values.put("input_houseType", type2);
						values.put("input_salary", type3);
						// page is read when callData runs, so it uses whatever value the field
						// holds at that moment.
						values.put("limit_startPage", page);
						values.put("limit_maxCount", maxcountnum);
						return httpNetRequest
								.connect(
										"http://203.0.113.10/inyanans/opt.do?ctrl_business=houseInfo2",
										values);
					}

					@Override
					public void showData(SelectHouseAll2 t) {
						hideDialog();
						// A null response, data or house list leaves alist, datass and the list
						// untouched, and, unlike getLoadData, shows no empty state.
						if (t != null && t.getData() != null&& t.getData().getHouseInfo() != null) {
							alist = t.getData().getHouseInfo();
							// Only page 1 clears the adapter and attaches it to lv1; on later
							// pages setData gets the new page without a clear first.
							if (page==1) {
								sHouseadAdapter.clearData();
								lv1.setAdapter(sHouseadAdapter);
							}
							datass=t.getData();
							sHouseadAdapter.setData(alist);
						}

					}
				}, SelectHouseAll2.class);
	}

	/**
	 * 
	 * 描述：从网络上获取筛选条件的备选列表
	 * 
	 */
	private void getdata() {
		// Fetches the option lists from houseKeyValue with no parameters. Each of the three lists
		// is replaced only when the reply includes it, so a missing one keeps its previous
		// contents.
		new OptData<HouseAllBean>(getActivity())
				.readData(new QueryData<HouseAllBean>() {

					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						Map<String, Object> values = new HashMap<String, Object>();
						return httpNetRequest
								.connect(
										"http://203.0.113.10/inyanans/opt.do?ctrl_business=houseKeyValue",
										values);
					}

					@Override
					public void showData(HouseAllBean t) {

						if (t != null && t.getData() != null) {
							if (t.getData().getRentout() != null) {
								list1 = t.getData().getRentout();
								// The rent-out list is also stored in Datas.listHouseType, and the
								// house-style list in Datas.listHouse, so other code can read
								// them.
								Datas.listHouseType=list1;
								adapter1.clearData();
								adapter1.setData(list1);
								lv2.setAdapter(adapter1);
							}
							if (t.getData().getPrice() != null) {
								list2 = t.getData().getPrice();
								adapter2.clearData();
								adapter2.setData(list2);
								lv3.setAdapter(adapter2);
							}
							if (t.getData().getHousestyle() != null) {
								list3 = t.getData().getHousestyle();
								Datas.listHouse=list3;
								adapter3.clearData();
								adapter3.setData(list3);
								lv4.setAdapter(adapter3);
							}
						}
					}
				}, HouseAllBean.class);
	}

	/**
	 * 
	 * 描述：选择性查询数据
	 * 
	 * @param type1
	 *            出租类型
	 * @param type2
	 *            户型
	 * @param type3
	 *            价格
	 * 
	 */
	public void getLoadData(final int type1,final int  type2,final int type3) {
		// Sends the same request fields as getdatas but parses into SelectHouseAll. It always
		// attaches the adapter to lv1 and switches between lv1 and ll_nomessage based on the
		// result.
		showWaiting();
		new OptData<SelectHouseAll>(getActivity())
		.readData(new QueryData<SelectHouseAll>() {

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_rentout", type1);
				values.put("input_houseType", type2);
				values.put("input_salary", type3);
				values.put("limit_startPage", page);
				values.put("limit_maxCount", maxcountnum);
				
				return httpNetRequest
						.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=houseInfo2",
								values);
			}

			@Override
			public void showData(SelectHouseAll t) {
				hideDialog();
				// A null response, null data, null house list or empty house list each hide lv1
				// and show ll_nomessage.
				if (t != null && t.getData() != null) {
					if (t.getData().getHouseInfo() != null) {
						alist = t.getData().getHouseInfo();
						datass=t.getData();
						sHouseadAdapter.setData(alist);
						lv1.setAdapter(sHouseadAdapter);
						if (t.getData().getHouseInfo().size()>0) {
							// ll_nomessage is hidden again, so the empty state left by an earlier
							// empty result does not stay over these results.
							lv1.setVisibility(View.VISIBLE);
							ll_nomessage.setVisibility(View.GONE);
						}else {
							lv1.setVisibility(View.GONE);
							ll_nomessage.setVisibility(View.VISIBLE);
						}
					} else {
						lv1.setVisibility(View.GONE);
						ll_nomessage.setVisibility(View.VISIBLE);
					}
				} else {
					lv1.setVisibility(View.GONE);
					ll_nomessage.setVisibility(View.VISIBLE);

				}
			}
		}, SelectHouseAll.class);
	}

	// 使筛选框返回原样式
	public void close() {
		
		// close() resets all three bars to grey and unselected, marks them collapsed and shows
		// lv1. It does not hide the option lists, so each caller hides the one it opened.
		tv1.setTextColor(getResources().getColor(R.color.gray));
		tv2.setTextColor(getResources().getColor(R.color.gray));
		tv3.setTextColor(getResources().getColor(R.color.gray));
		img1.setImageResource(R.drawable.type_unselected);
		img2.setImageResource(R.drawable.type_unselected);
		img3.setImageResource(R.drawable.type_unselected);
		isTrue = true;
		isTrueA = true;
		isTrueB = true;
		lv1.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 租房类型的下拉菜单
		case R.id.rl_house_left:
			// The left bar toggles lv2. Opening it hides lv1, lv3 and lv4; closing it restores the
			// bars through close() and hides lv2.
			if (isTrue) {
				// 改变图标和颜色
				tv1.setTextColor(getResources().getColor(R.color.blue));
				tv2.setTextColor(getResources().getColor(R.color.gray));
				tv3.setTextColor(getResources().getColor(R.color.gray));
				img1.setImageResource(R.drawable.type_selected);
				img2.setImageResource(R.drawable.type_unselected);
				img3.setImageResource(R.drawable.type_unselected);
				// 显示第二列
				lv1.setVisibility(View.GONE);
				lv2.setVisibility(View.VISIBLE);
				lv3.setVisibility(View.GONE);
				lv4.setVisibility(View.GONE);
				// 设置一些标志性的变量
				isTrue = false;
				isTrueA = true;
				isTrueB = true;
			} else {
				close();
				lv2.setVisibility(View.GONE);
				isTrue = true;
			}
			break;
		// 价格的列表显示
		case R.id.rl_house_middle:
			// The middle bar does the same for lv3 (price), and the right bar below does it for
			// lv4 (house style).
			if (isTrueA) {
				// 改变图标和颜色
				tv1.setTextColor(getResources().getColor(R.color.gray));
				tv2.setTextColor(getResources().getColor(R.color.blue));
				tv3.setTextColor(getResources().getColor(R.color.gray));

				img1.setImageResource(R.drawable.type_unselected);
				img2.setImageResource(R.drawable.type_selecteds);
				img3.setImageResource(R.drawable.type_unselected);
				// 显示一项的内容
				lv1.setVisibility(View.GONE);
				lv2.setVisibility(View.GONE);
				lv3.setVisibility(View.VISIBLE);
				lv4.setVisibility(View.GONE);
				// 设置标志
				isTrueA = false;
				isTrue = true;
				isTrueB = true;
			} else {
				close();
				lv1.setVisibility(View.VISIBLE);
				lv3.setVisibility(View.GONE);
				isTrueA = true;
			}
			break;
		case R.id.rl_house_right:
			if (isTrueB) {
				// 改变图标和颜色
				tv1.setTextColor(getResources().getColor(R.color.gray));
				tv2.setTextColor(getResources().getColor(R.color.gray));
				tv3.setTextColor(getResources().getColor(R.color.blue));

				img1.setImageResource(R.drawable.type_unselected);
				img2.setImageResource(R.drawable.type_unselected);
				img3.setImageResource(R.drawable.type_selecteds);
				// 显示一项的内容
				lv1.setVisibility(View.GONE);
				lv2.setVisibility(View.GONE);
				lv3.setVisibility(View.GONE);
				lv4.setVisibility(View.VISIBLE);
				// 设置标志
				isTrueB = false;
				isTrueA = true;
				isTrue = true;
			} else {
				close();
				lv4.setVisibility(View.GONE);
				isTrueB = true;
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Another page is requested only after a response has set datass and page is below its
		// page count. For example, with pageCount 3 and page 2, page becomes 3 and is fetched; at
		// page 3 the last-page toast is shown instead.
		if (datass != null && page<datass.getPagination().getPageCount()) {
			page++;
			getdatas(num1, num2, num3);
		}else {
			ShowUtil.showToast(getActivity(), "已经是最后一页");
		}
		// The footer is finished here, not from the showData callback.
		mAbPullToRefreshView.onFooterLoadFinish();
		
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Resetting page to 1 makes getdatas clear the adapter before adding results; the success
		// toast is shown whatever the request returns.
		page=1;
		getdatas(num1, num2, num3);
		ShowUtil.showToast(getActivity(), "刷新成功");
		mAbPullToRefreshView.onHeaderRefreshFinish();
		
		
	}

}
