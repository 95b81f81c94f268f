/*
 * Lists one friend's activity in nine modules, each row labelled with how many posts are new since
 * the viewer last looked, and opens that module's screen on tap. NAMES, CATEGORIES, SCREENS and
 * the counts built in show() are parallel arrays indexed by list position. initView shows the rows
 * from a freshly built Marks, so the list appears before any answer arrives. Each onResume
 * refetches the counts through getdata. A tap reports the module as seen through seen() and starts
 * its screen with the friend id.
 */
package com.renlator.inyanan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.Url.Url;
import com.renlator.mine.bean.MarkBean;
import com.renlator.mine.bean.Marks;
import com.renlator.mine.eightmodel.AcitvityOne;
import com.renlator.mine.eightmodel.AcitvityTwo;
import com.renlator.mine.eightmodel.ActivityEight;
import com.renlator.mine.eightmodel.ActivityFive;
import com.renlator.mine.eightmodel.ActivityFour;
import com.renlator.mine.eightmodel.ActivityNine;
import com.renlator.mine.eightmodel.ActivitySeven;
import com.renlator.mine.eightmodel.ActivitySix;
import com.renlator.mine.eightmodel.ActivityThree;

import java.util.HashMap;
import java.util.Map;

/**
 * 好友动态: a friend's posts by module, each with how many are new since I last looked
 * (friendModel); opening a module's list marks it seen (updateRedPoint).
 */
public class EightModelActivity extends BaseActivity {
	/**
	 * Index i here must match CATEGORIES[i], SCREENS[i] and the ith count in show(), so all four
	 * keep the same nine entries in the same order.
	 */
	private static final String[] NAMES = {"论坛", "热点爆料", "招聘", "房产", "二手", "相亲", "旅游", "美食", "商家"};
	/**
	 * Category keys sent by seen() when a row is tapped.
	 */
	private static final String[] CATEGORIES = {"bbs", "news", "recruit", "house", "second", "marriage", "travel", "food", "business"};
	/**
	 * Screen opened for each row, in the same order as NAMES.
	 */
	private static final Class<?>[] SCREENS = {AcitvityOne.class, AcitvityTwo.class, ActivityThree.class, ActivityFour.class,
			ActivityFive.class, ActivitySix.class, ActivitySeven.class, ActivityEight.class, ActivityNine.class};
	private ImageView back;
	private ListView rl_all;
	private ArrayAdapter<String> adapter;
	/**
	 * Friend whose activity is shown; 0 when the Intent carries no "fid".
	 */
	private int fid;
	/**
	 * Current user id from the "mid" preferences; 0 when none is stored.
	 */
	private int mid;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_eight_model;
	}

	@Override
	protected void initView() {
		fid = getIntent().getIntExtra("fid", 0);
		SharedPreferences preferences = getSharedPreferences("mid", MODE_PRIVATE);
		mid = preferences.getInt("mid", 0);
		back = (ImageView) findViewById(R.id.back);
		rl_all = (ListView) findViewById(R.id.rl_all);
		((TextView) findViewById(R.id.title)).setText("好友动态");
		// Starts with no items; show() fills it.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		rl_all.setAdapter(adapter);
		show(new Marks());
	}

	@Override
	protected void setListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rl_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The seen request runs asynchronously and its answer is ignored, so the module
				// screen starts without waiting for it.
				seen(CATEGORIES[position]);
				Intent intent = new Intent(EightModelActivity.this, SCREENS[position]);
				// Every module screen gets type 0 plus the friend id.
				intent.putExtra("type", 0);
				intent.putExtra("fid", fid);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching on each resume lets counts cleared by seen() drop once the user comes back
		// from a module.
		getdata();
	}

	@Override
	protected void initData() {
	}

	private void show(Marks m) {
		// Counts are listed in the same order as NAMES, so counts[i] belongs to NAMES[i].
		int[] counts = {m.getBbs(), m.getNews(), m.getRecruit(), m.getHouse(), m.getSecond(), m.getMarriage(),
				m.getTravel(), m.getFood(), m.getBusiness()};
		// Clearing first keeps repeated calls from appending a second set of nine rows.
		adapter.clear();
		for (int i = 0; i < NAMES.length; i++) {
			// A count of 3 for the first module gives "论坛（3条新动态）"; a count of 0 or less shows the
			// bare name.
			adapter.add(counts[i] > 0 ? NAMES[i] + "（" + counts[i] + "条新动态）" : NAMES[i]);
		}
	}

	/** The friend's new posts per module. */
	public void getdata() {
		new OptData<MarkBean>(this).readData(new QueryData<MarkBean>() {
			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_userid", mid);
				values.put("input_friendid", fid);
				return new HttpNetRequest().connect(Url.getfrendnewpoints, values);
			}

			@Override
			public void showData(MarkBean t) {
				// When the answer or any level of it is null, the rows already shown stay as they
				// are.
				if (t != null && t.getData() != null && t.getData().getResult() != null) {
					show(t.getData().getResult());
				}
			}
		}, MarkBean.class);
	}

	/** Marks the friend's posts of one module as seen. */
	public void seen(final String category) {
		new OptData<MarkBean>(this).readData(new QueryData<MarkBean>() {
			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_userid", mid);
				values.put("input_friendid", fid);
				values.put("input_category", category);
				// The same user and friend ids as getdata, plus the one category to clear.
				return new HttpNetRequest().connect(Url.setfrendnewpoint, values);
			}

			// Nothing is shown for this answer; the updated counts arrive with the next getdata.
			@Override
			public void showData(MarkBean t) {
			}
		}, MarkBean.class);
	}
}
