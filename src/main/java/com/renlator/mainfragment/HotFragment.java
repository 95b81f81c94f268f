/*
 * Builds the local channel screen. The eight sub-channel fragments are created once with this
 * fragment and handed, in a fixed order, to a sliding tab view. Selecting a tab calls that
 * fragment's own loader, matched by the same position order as the titles. The search row opens
 * SearchGoods. intdata posts the device's push user and channel ids together with the stored user
 * id, and sets Datas.push to 1 when the backend reports a positive result.
 */
package com.renlator.mainfragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.fragment.AbFragment;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.view.sliding.AbSlidingTabView;
import com.renlator.Url.Datas;
import com.renlator.Url.Url;
import com.renlator.inyanan.R;
import com.renlator.local.food.FoodFragment;
import com.renlator.local.home.HomeFragment;
import com.renlator.local.hot.hotfragment.HotsFragment;
import com.renlator.local.hot.hotfragment.XiangqingFragment;
import com.renlator.local.hot.hotfragment.ZhaoPingFragment;
import com.renlator.local.picrure.PictureFragment;
import com.renlator.local.searchgoods.SearchGoods;
import com.renlator.local.travel.TravelFragment;
import com.renlator.local.used.UsedFragment;
import com.renlator.mine.bean.TuiBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The local channel tab: its eight sub-channels in sliding tabs, each loading its list when its tab
 * is shown; the way into the business search; and the push binding sent for the logged-in user.
 */
public class HotFragment extends AbFragment {
	/**
	 * Created as fields so the same instances back both the tabs and the load switch. The list
	 * order below must match the title order and the case numbers in load.
	 */
	private HotsFragment hots = new HotsFragment();
	private HomeFragment home = new HomeFragment();
	private ZhaoPingFragment zhaoping = new ZhaoPingFragment();
	private XiangqingFragment xiangqing = new XiangqingFragment();
	private UsedFragment used = new UsedFragment();
	private TravelFragment travel = new TravelFragment();
	private FoodFragment food = new FoodFragment();
	private PictureFragment picture = new PictureFragment();

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_hot, null);
		AbSlidingTabView tabs = (AbSlidingTabView) view.findViewById(R.id.mAbSlidingTabView);
		List<String> titles = new ArrayList<String>();
		// Title resources in tab order; index 0 is the hots tab, which load does not handle.
		for (int title : new int[] { R.string.hots, R.string.homes, R.string.zhaopin, R.string.marr, R.string.secoundhand,
				R.string.travel, R.string.food, R.string.picture }) {
			titles.add(getString(title));
		}
		tabs.addItemViews(titles, Arrays.<Fragment> asList(hots, home, zhaoping, xiangqing, used, travel, food, picture));
		// A limit equal to the page count, eight here, keeps every sub-channel page alive once it
		// is created, instead of destroying pages far from the current one.
		tabs.getViewPager().setOffscreenPageLimit(titles.size());
		tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Runs on every selection, so going back to a tab loads its list again.
				load(position);
			}
		});
		view.findViewById(R.id.ll_hotsearch).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), SearchGoods.class));
			}
		});
		return view;
	}

	/** Loads the list of the sub-channel at this tab; 热点 loads its own when it resumes. */
	private void load(int position) {
		// Position 0 and any position outside 1 to 7 fall through without loading anything.
		switch (position) {
		case 1: home.getdatas(); break;
		case 2: zhaoping.getdatas(); break;
		case 3: xiangqing.getdata(); break;
		case 4: used.getdata(); break;
		case 5: travel.intdata(); break;
		case 6: food.intdata(); break;
		case 7: picture.getdatas(); break;
		}
	}

	/** Sends the push binding of this device for the logged-in user; once it is stored, it isn't sent again. */
	public void intdata(final String userId, final String channelId) {
		// The stored user id, or 0 when none is stored; it is sent as it is.
		final int mid = getActivity().getSharedPreferences("mid", Context.MODE_PRIVATE).getInt("mid", 0);
		new OptData<TuiBean>(getActivity()).readData(new QueryData<TuiBean>() {

			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_userid", mid);
				values.put("input_pushuserid", userId);
				values.put("input_channelid", channelId);
				// callData returns the raw answer, which readData turns into a TuiBean and hands
				// to showData.
				return new HttpNetRequest().connect(Url.tuispng, values);
			}

			@Override
			public void showData(TuiBean t) {
				// The null checks cover a missing answer or a missing data part; a result of 0 or
				// below leaves Datas.push as it was.
				if (t != null && t.getData() != null && t.getData().getResult() > 0) {
					Datas.push = 1;
				}
			}
		}, TuiBean.class);
	}
}
