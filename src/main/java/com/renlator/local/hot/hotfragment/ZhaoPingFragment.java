/*
 * Shows a paged list of recruitment entries under three dropdown filters: position, prices and
 * permanent. The option lists for these filters come from a key-value endpoint. getdatas() starts
 * the first load, requesting the list with the current filter keys num1, num2 and num3 and
 * fetching the option lists for lv2, lv3 and lv4. Picking an option stores its r_key in num1, num2
 * or num3, resets page to 1 and reloads through getWait. getWait switches between the list and the
 * empty-state layout. Pulling the header reloads page 1, and pulling the footer moves page forward
 * while the last response's pagination allows it. The isTruea, isTrueb and isTruec flags record
 * which filter panel is open, so a second tap on the same header closes it.
 */
package com.renlator.local.hot.hotfragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.renlator.Url.Datas;
import com.renlator.inyanan.R;
import com.renlator.local.home.bean.invite.InvitaAllBean;
import com.renlator.local.home.bean.invite.Permanents;
import com.renlator.local.home.bean.invite.Positions;
import com.renlator.local.home.bean.invitehouse.InviteHouseAllBean;
import com.renlator.local.home.bean.invitehouse.InviteHouseDataBean;
import com.renlator.local.home.bean.invitehouse.Recruits;
import com.renlator.local.hot.RecruPositChildsAdapter;
import com.renlator.local.hot.RecruPositionAdapter;
import com.renlator.local.hot.ZhaopingAdapter;
import com.renlator.local.hot.bean.RecruPositChilds;
import com.renlator.local.hot.bean.RecruPosition;
import com.renlator.local.hot.bean.RecruitMains;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 招聘
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ZhaoPingFragment extends AbFragment implements OnClickListener, OnHeaderRefreshListener,
        OnFooterLoadListener {

    /**
     * Backs lv1, the main list. It is created once and reused across reloads, and filter picks
     * clear it so the rows for the old filter disappear before the new response arrives.
     */
    private ZhaopingAdapter<Recruits> adapter;
    /**
     * adapter2 backs lv3 with the prices options and adapter3 backs lv4 with the permanent
     * options; getdata fills both.
     */
    private InvitaAdapter<Permanents> adapter2;
    private InvitaAdapter<Permanents> adapter3;
    /**
     * Holds the recruit list from the latest list response. It stays null until a response with a
     * non-null recruit list arrives, and getdatas() checks it to decide whether the first load
     * still has to run.
     */
    private ArrayList<Recruits> recruits;

    /**
     * Page number sent as limit_startPage, starting at 1. A header refresh and every filter pick
     * set it back to 1, and onFooterLoad raises it by one.
     */
    private int page = 1;
    /**
     * Sent as limit_maxCount on every list request, so it sets how many rows the server returns
     * per page.
     */
    private int maxcountnum = 10;

    // 默认的职位、薪资、全职筛选条件
    public int num1 = 0;
    /**
     * num2 and num3 start at these values and are sent as input_prices and input_permanent until
     * the user picks an option in lv3 or lv4. The pick replaces the value with that option's
     * r_key.
     */
    public int num2 = 37;
    public int num3 = 46;

    /**
     * Header labels. The label of the open panel turns blue and the others gray; close() turns all
     * three gray again.
     */
    private TextView tv1, tv2, tv3;
    private ImageView iv_zhiwei, iv_xinzi, iv_quanzhi;

    /**
     * lv1 is the recruit list; lv2, lv3 and lv4 hold the position, prices and permanent options;
     * lv_child holds the children of the tapped lv2 entry and sits in ll_duoji.
     */
    private ListView lv1, lv2, lv3, lv4, lv_child;

    /**
     * ll_nomessage is the empty-state view that getWait shows in place of lv1 when a reload
     * returns no rows.
     */
    private LinearLayout ll_duoji, ll_xinzi, ll_quanzhi, ll_zhiwei, ll_nomessage;

    private ArrayList<Positions> list1;

    /**
     * Top-level position options from getZhiWei. The lv2 item listener reads this list by the
     * tapped row index to find that row's children.
     */
    private ArrayList<RecruPosition> list_position;
    /**
     * Children of the last tapped lv2 row. The lv_child listener reads this list at click time, so
     * it must stay the same list that adapter_RecruPositChilds shows.
     */
    private ArrayList<RecruPositChilds> list_RecruPositChilds;
    /**
     * Replaced by getdata when options arrive. The lv3 and lv4 click handlers index these lists by
     * row position, which works because each one is the list passed to adapter2 or adapter3.
     */
    private ArrayList<Permanents> list2, list3;

    private RecruPositionAdapter<RecruPosition> adapter_position;
    private RecruPositChildsAdapter<RecruPositChilds> adapter_RecruPositChilds;

    /** 自定义的刷新view */
    private AbPullToRefreshView mAbPullToRefreshViewz = null;
    /**
     * Holds the data bean from the latest response that had one. onFooterLoad reads its pagination
     * to decide whether another page exists.
     */
    private InviteHouseDataBean data;

    public Boolean isTrue = true;
    /**
     * isTruea, isTrueb and isTruec belong to the position, prices and permanent headers. true
     * means the next tap opens that panel and false means it closes it. Opening one panel sets the
     * other two to true, and close() sets all three to true.
     */
    public boolean isTruea = true;
    public boolean isTrueb = true;
    public boolean isTruec = true;

    /**
     * Inflates the layout, looks up every view, creates the adapters and lists, and registers this
     * fragment for both pull directions. No request starts here; loading begins when getdatas() is
     * called.
     */
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_zhaoping, null);

        adapter_position = new RecruPositionAdapter<RecruPosition>(getActivity());
        list_position = new ArrayList<RecruPosition>();
        list_RecruPositChilds = new ArrayList<RecruPositChilds>();

        data = new InviteHouseDataBean();

        ll_duoji = (LinearLayout) view.findViewById(R.id.ll_duoji);
        lv_child = (ListView) view.findViewById(R.id.lvchild);

        ll_xinzi = (LinearLayout) view.findViewById(R.id.ll_xinzi);
        ll_zhiwei = (LinearLayout) view.findViewById(R.id.ll_zhiwei);
        ll_quanzhi = (LinearLayout) view.findViewById(R.id.ll_quanzhi);
        ll_nomessage = (LinearLayout) view.findViewById(R.id.ll_nomessage);

        lv1 = (ListView) view.findViewById(R.id.lv1);
        lv2 = (ListView) view.findViewById(R.id.lv2);
        lv3 = (ListView) view.findViewById(R.id.lv3);
        lv4 = (ListView) view.findViewById(R.id.lv4);

        // lv1 starts visible, but it has no adapter until the first list response binds one on
        // page 1.
        lv1.setVisibility(View.VISIBLE);

        list1 = new ArrayList<Positions>();
        list2 = new ArrayList<Permanents>();
        list3 = new ArrayList<Permanents>();

        tv1 = (TextView) view.findViewById(R.id.tv_zhiwei);
        tv2 = (TextView) view.findViewById(R.id.tv_xinzi);
        tv3 = (TextView) view.findViewById(R.id.tv_quanzhi);

        iv_zhiwei = (ImageView) view.findViewById(R.id.iv_zhiwei);
        iv_xinzi = (ImageView) view.findViewById(R.id.iv_xinzi);
        iv_quanzhi = (ImageView) view.findViewById(R.id.iv_quanzhi);

        adapter = new ZhaopingAdapter<Recruits>(getActivity());
        adapter2 = new InvitaAdapter<Permanents>(getActivity());
        adapter3 = new InvitaAdapter<Permanents>(getActivity());
        adapter_RecruPositChilds = new RecruPositChildsAdapter<>(getActivity());

        // Both pull directions are enabled with this fragment as listener, so gestures arrive at
        // onHeaderRefresh and onFooterLoad.
        mAbPullToRefreshViewz = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshViewz);
        mAbPullToRefreshViewz.setPullRefreshEnable(true);// 是否可以下拉刷新
        mAbPullToRefreshViewz.setLoadMoreEnable(true);// 是否可以上拉刷新
        // 设置监听器
        mAbPullToRefreshViewz.setOnHeaderRefreshListener(this);

        mAbPullToRefreshViewz.setOnFooterLoadListener(this);

        // The load listener only switches to the content view and does not fetch anything.
        setAbFragmentOnLoadListener(new AbFragmentOnLoadListener() {

            @Override
            public void onLoad() {
                showContentView();
            }
        });

        // Wires the header clicks and the item clicks for lv1, lv3 and lv4. lv2 gets its listener
        // later, in onClick, each time the position panel opens.
        setlistent();

        return view;
    }

    /**
     * Runs the list request and both option requests only while recruits is null. Once a response
     * with a recruit list has arrived, later calls do nothing. The list request uses the current
     * filter keys and page.
     */
    public void getdatas() {
        // 网络请求数据
        if (recruits == null) {
            getdatas(num1, num2, num3);
            getZhiWei();
            getdata();
        }

    }

    /**
     * Shows the waiting dialog and requests one page with the given filter keys. The response is
     * applied only when it contains a recruit list; otherwise the method only hides the dialog and
     * leaves the views as they are. An empty list hides the whole pull view instead of showing
     * ll_nomessage.
     */
    private void getdatas(final int position, final int prices, final int permanent) {
        showWaiting();
        OptData<InviteHouseAllBean> opt = new OptData<InviteHouseAllBean>(getActivity());
        opt.readData(new QueryData<InviteHouseAllBean>() {

            @Override
            public void showData(InviteHouseAllBean t) {
                // 填充数据
                hideDialog();// 取消提示框
                if (t != null && t.getData() != null && t.getData().getRecruit() != null) {
                    adapter.clearData();
                    data = t.getData();
                    recruits = t.getData().getRecruit();
                    if (page == 1) {

                        adapter.clearData();
                        // On page 1 the adapter is attached to lv1 again. On the first load this
                        // is where lv1 gets an adapter at all.
                        lv1.setAdapter(adapter);
                    }
                    adapter.setData(recruits);
                    if (t.getData().getRecruit().size() > 0) {
                        mAbPullToRefreshViewz.setVisibility(View.VISIBLE);
                    } else {
                        mAbPullToRefreshViewz.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public String callData() {
                HttpNetRequest httpNetRequest = new HttpNetRequest();
                Map<String, Object> values = new HashMap<String, Object>();
                values.put("input_position", position);
                values.put("input_prices", prices);
                values.put("input_permanent", permanent);
                values.put("limit_startPage", page);
                values.put("limit_maxCount", maxcountnum);

                return httpNetRequest.connect("http://203.0.113.10/service/opt.do?ctrl_business=recruitInfo2",
                        values);
            }
        }, InviteHouseAllBean.class);
    }

    /**
     * Sends the same request as getdatas(int, int, int) and is used by filter picks, header
     * refresh and footer loads. This variant toggles lv1 against ll_nomessage: a null response,
     * null data, a null recruit list or an empty list each show the empty state. On pages after 1
     * the adapter is neither cleared nor attached again here, so ZhaopingAdapter.setData decides
     * how the rows of that page are shown.
     */
    private void getWait(final int position, final int prices, final int permanent) {
        showWaiting();
        OptData<InviteHouseAllBean> opt = new OptData<InviteHouseAllBean>(getActivity());
        opt.readData(new QueryData<InviteHouseAllBean>() {

            @Override
            public void showData(InviteHouseAllBean t) {

                hideDialog();// 取消提示框
                if (t != null && t.getData() != null) {
                    if (t.getData().getRecruit() != null) {
                        if (t.getData().getRecruit().size() > 0) {
                            lv1.setVisibility(View.VISIBLE);
                            ll_nomessage.setVisibility(View.GONE);
                        } else {
                            lv1.setVisibility(View.GONE);
                            ll_nomessage.setVisibility(View.VISIBLE);
                        }
                        data = t.getData();
                        recruits = t.getData().getRecruit();
                        if (page == 1) {

                            adapter.clearData();
                            lv1.setAdapter(adapter);
                        }
                        adapter.setData(recruits);

                    } else {
                        lv1.setVisibility(View.GONE);
                        ll_nomessage.setVisibility(View.VISIBLE);
                    }
                } else {
                    lv1.setVisibility(View.GONE);
                    ll_nomessage.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public String callData() {
                HttpNetRequest httpNetRequest = new HttpNetRequest();
                Map<String, Object> values = new HashMap<String, Object>();
                values.put("input_position", position);
                values.put("input_prices", prices);
                values.put("input_permanent", permanent);
                values.put("limit_startPage", page);
                values.put("limit_maxCount", maxcountnum);
                return httpNetRequest.connect("http://203.0.113.10/service/opt.do?ctrl_business=recruitInfo2",
                        values);
            }
        }, InviteHouseAllBean.class);
    }

    /**
     * 多选请求刷新数据
     * */
    private void getdata() {
        // Fetches the prices and permanent option lists. Each half is applied on its own, so a
        // null prices list leaves lv3 as it was while lv4 is still filled. This method neither
        // shows nor hides the dialog.
        OptData<InvitaAllBean> opt = new OptData<InvitaAllBean>(getActivity());
        opt.readData(new QueryData<InvitaAllBean>() {

            @Override
            public void showData(InvitaAllBean t) {

                if (t != null && t.getData() != null) {
                    if (t.getData().getPrices() != null) {
                        // Also stores the list in a static field of Datas, where other code that
                        // reads Datas can reach it.
                        Datas.Url_ZhaoPin_Price = t.getData().getPrices();
                        list2 = t.getData().getPrices();
                        adapter2.clearData();
                        adapter2.setData(list2);
                        lv3.setAdapter(adapter2);
                    }
                    if (t.getData().getPermanent() != null) {
                        Datas.Url_ZhaoPin_Quanzhi = t.getData().getPermanent();
                        list3 = t.getData().getPermanent();
                        adapter3.clearData();
                        adapter3.setData(list3);
                        lv4.setAdapter(adapter3);
                    }
                }

            }

            @Override
            public String callData() {
                HttpNetRequest httpNetRequest = new HttpNetRequest();
                Map<String, Object> values = new HashMap<String, Object>();
                // Sends an empty parameter map to the same endpoint as getZhiWei; the response is
                // parsed into InvitaAllBean here and into RecruitMains there.
                return httpNetRequest.connect("http://203.0.113.10/service/opt.do?ctrl_business=recruitKeyValue",
                        values);
            }
        }, InvitaAllBean.class);
    }

    /**
     * Header taps go to onClick. Tapping a row in lv1 opens the detail screen, and tapping a row
     * in lv3 or lv4 applies that filter.
     */
    private void setlistent() {
        ll_xinzi.setOnClickListener(this);
        ll_zhiwei.setOnClickListener(this);
        ll_quanzhi.setOnClickListener(this);
        lv1.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Grays the tapped row's title before the detail screen opens.
                TextView tv = (TextView) arg1.findViewById(R.id.title);
                tv.setTextColor(Color.rgb(102, 102, 102));
                Intent intent = new Intent(getActivity(), ZhaoPinDetails.class);
                // Passes the tapped entry under the extra key "s"; the entry is taken from the
                // adapter, so it matches the row on screen.
                intent.putExtra("s", (Recruits) adapter.getItem(position));
                startActivity(intent);
            }
        });

        lv3.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The row index works on list2 because list2 is the list given to adapter2. A key
                // that does not parse as an integer throws NumberFormatException from
                // Integer.valueOf.
                Permanents mPermanents = list2.get(position);
                // page is set to 1 before getWait, so the request asks for page 1 and showData
                // clears the adapter and attaches it again. num1 and num3 keep their earlier
                // picks, so the filters combine.
                num2 = Integer.valueOf(mPermanents.getR_key().toString()); page = 1;
                adapter.clearData();
                lv3.setVisibility(View.GONE);
                getWait(num1, num2, num3);
                // close() restores the header styles and shows lv1 again; lv3 was already hidden
                // above, because close() does not hide it.
                close();

            }
        });

        lv4.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Permanents mPermanents = list3.get(position);
                // Same flow as the prices pick, but for the permanent key. For example, with num2
                // already set by a price pick, this sends the new num3 together with that num2.
                num3 = Integer.valueOf(mPermanents.getR_key().toString()); page = 1;
                adapter.clearData();
                lv4.setVisibility(View.GONE);
                getWait(num1, num2, num3);
                close();

            }
        });

    }

    /** 还原 */
    public void close() {
        // Sets every header to gray with the unselected arrow, marks all three panels as closed
        // and shows lv1. It does not hide lv2, lv3, lv4 or ll_duoji, so each caller hides the
        // panel it opened.
        tv1.setTextColor(getResources().getColor(R.color.gray));
        tv2.setTextColor(getResources().getColor(R.color.gray));
        tv3.setTextColor(getResources().getColor(R.color.gray));
        iv_xinzi.setImageResource(R.drawable.type_unselected);
        iv_zhiwei.setImageResource(R.drawable.type_unselected);
        iv_quanzhi.setImageResource(R.drawable.type_unselected);
        isTruea = true;
        isTrueb = true;
        isTruec = true;
        lv1.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the position tree and fills lv2 with its top-level entries. hideDialog runs before
     * the null checks, so the dialog closes even when the response has no data.
     */
    public void getZhiWei() {
        OptData<RecruitMains> opt = new OptData<RecruitMains>(getActivity());
        opt.readData(new QueryData<RecruitMains>() {

            @Override
            public void showData(RecruitMains t) {
                // 填充数据
                hideDialog();// 取消提示框
                if (t != null && t.getData() != null && t.getData().getPosition() != null) {
                    list_position = t.getData().getPosition();
                    adapter_position.clearData();
                    adapter_position.setData(list_position);
                    lv2.setAdapter(adapter_position);

                }

            }

            @Override
            public String callData() {
                HttpNetRequest httpNetRequest = new HttpNetRequest();
                HashMap<String, Object> values = new HashMap<String, Object>();
                return httpNetRequest.connect("http://203.0.113.10/service/opt.do?ctrl_business=recruitKeyValue",
                        values);
            }
        }, RecruitMains.class);
    }

    /**
     * Each header tap flips that header's flag. Opening a panel highlights its header, hides lv1
     * and the other option lists, and sets the other two flags to true, so a tap on a different
     * header then opens its panel at once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zhiwei:
                if (isTruea) {
                    ll_duoji.setVisibility(View.VISIBLE);
                    tv1.setTextColor(getResources().getColor(R.color.blue));
                    tv2.setTextColor(getResources().getColor(R.color.gray));
                    tv3.setTextColor(getResources().getColor(R.color.gray));
                    iv_zhiwei.setImageResource(R.drawable.type_selecteds);
                    iv_xinzi.setImageResource(R.drawable.type_unselected);
                    iv_quanzhi.setImageResource(R.drawable.type_unselected);
                    lv1.setVisibility(View.GONE);
                    lv2.setVisibility(View.VISIBLE);
                    lv3.setVisibility(View.GONE);
                    lv4.setVisibility(View.GONE);
                    // The listener is replaced each time the position panel opens. Tapping row n
                    // shows the children of list_position.get(n) in lv_child.
                    lv2.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                            list_RecruPositChilds = list_position.get(position).getChilds();
                            adapter_RecruPositChilds.clearData();
                            adapter_RecruPositChilds.setData(list_RecruPositChilds);
                            lv_child.setAdapter(adapter_RecruPositChilds);
                            lv_child.setOnItemClickListener(new OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                                    // num1 takes the child's key while num2 and num3 keep their
                                    // current values. page is reset so the reload starts at page
                                    // 1, and ll_duoji is hidden because close() leaves it visible.
                                    num1 = Integer.valueOf(list_RecruPositChilds.get(position).getR_key().toString()); page = 1;
                                    adapter.clearData();
                                    getWait(num1, num2, num3);
                                    ll_duoji.setVisibility(View.GONE);
                                    close();

                                }
                            });

                        }
                    });
                    isTruea = false;
                    isTrueb = true;
                    isTruec = true;
                } else {
                    // A second tap on the open position header closes it: close() restores the
                    // headers and lv1, and ll_duoji is hidden here.
                    isTruea = true;
                    close();
                    ll_duoji.setVisibility(View.GONE);

                }

                break;
            case R.id.ll_xinzi:

                if (isTrueb) {
                    tv1.setTextColor(getResources().getColor(R.color.gray));
                    tv2.setTextColor(getResources().getColor(R.color.blue));
                    tv3.setTextColor(getResources().getColor(R.color.gray));
                    iv_zhiwei.setImageResource(R.drawable.type_unselected);
                    iv_xinzi.setImageResource(R.drawable.type_selecteds);
                    iv_quanzhi.setImageResource(R.drawable.type_unselected);
                    lv1.setVisibility(View.GONE);
                    lv2.setVisibility(View.GONE);
                    lv3.setVisibility(View.VISIBLE);
                    lv4.setVisibility(View.GONE);
                    // ll_duoji is hidden as well, so switching from the position panel straight to
                    // prices leaves no child list showing.
                    ll_duoji.setVisibility(View.GONE);
                    isTruea = true;
                    isTrueb = false;
                    isTruec = true;
                } else {
                    // close() does not hide lv3, so this branch hides it after close() shows lv1
                    // again.
                    close();
                    lv3.setVisibility(View.GONE);
                    isTrueb = true;
                }

                break;
            case R.id.ll_quanzhi:
                if (isTruec) {
                    tv1.setTextColor(getResources().getColor(R.color.gray));
                    tv2.setTextColor(getResources().getColor(R.color.gray));
                    tv3.setTextColor(getResources().getColor(R.color.blue));
                    iv_zhiwei.setImageResource(R.drawable.type_unselected);
                    iv_xinzi.setImageResource(R.drawable.type_unselected);
                    iv_quanzhi.setImageResource(R.drawable.type_selecteds);
                    lv1.setVisibility(View.GONE);
                    lv2.setVisibility(View.GONE);
                    lv3.setVisibility(View.GONE);
                    lv4.setVisibility(View.VISIBLE);
                    // As for prices, ll_duoji and the other option lists are hidden so that only
                    // lv4 shows.
                    ll_duoji.setVisibility(View.GONE);
                    isTruea = true;
                    isTrueb = true;
                    isTruec = false;
                } else {
                    // Closing mirrors the prices branch: close() restores the headers and lv1,
                    // then lv4 is hidden.
                    close();
                    lv4.setVisibility(View.GONE);
                    isTruec = true;
                }

                break;

            default:
                break;
        }
    }

    /**
     * The page count is read from data, which holds the last response. With pageCount 3 and page
     * 2, page becomes 3 and is loaded. At page 3 only the toast is shown. data starts as an empty
     * bean, so until a response fills its pagination only the toast is shown.
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {

        if (data.getPagination() != null && page < data.getPagination().getPageCount()) {
            page += 1;
            getWait(num1, num2, num3);

        } else {
            ShowUtil.showToast(getActivity(), "已经是最后一页");
        }
        // The footer is reset on both branches, including when no further page is requested.
        mAbPullToRefreshViewz.onFooterLoadFinish();

    }

    /**
     * Restarts at page 1 with the current filters, so getWait clears the adapter and attaches it
     * again. The toast and the finish call run in this same call, right after getWait, and do not
     * come from the response handler.
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        page = 1;
        getWait(num1, num2, num3);
        ShowUtil.showToast(getActivity(), "刷新成功");
        mAbPullToRefreshViewz.onHeaderRefreshFinish();
    }

}
