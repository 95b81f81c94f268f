/*
 * Lists the locally stored accounts in a swipeable list, where tapping a row makes it the active
 * account, swiping it away deletes it, and rl_zhgl opens the login screen. Rows come from
 * UserInfoSQL once in initView and are kept in date, which the tap and dismiss handlers index by
 * list position. The active account is whatever is saved in the "mid" shared preferences, and
 * switching rewrites those entries.
 */
package com.renlator.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.base.BaseActivity;
import com.ab.swipelistview.BaseSwipeListViewListener;
import com.ab.swipelistview.SwipeListView;
import com.ab.util.ShowUtil;
import com.renlator.inyanan.R;
import com.renlator.mine.adapter.AccountAdapter;
import com.renlator.mine.log.LoginActivity;
import com.renlator.mine.sql.ChatsItem;
import com.renlator.mine.sql.UserInfoSQL;

import java.util.ArrayList;

public class AccountActivity extends BaseActivity {
	private RelativeLayout rl_zhgl;
	private ImageView back;
	private SwipeListView listView;
	private AccountAdapter<ChatsItem> adapter;
	private UserInfoSQL infoSQL;
	private ArrayList<ChatsItem> date;
	private SharedPreferences preferences1;

	@Override
	protected void initView() {
		preferences1 = getSharedPreferences("mid", MODE_PRIVATE);
		back = (ImageView) findViewById(R.id.back);
		infoSQL = new UserInfoSQL(this);
		rl_zhgl = (RelativeLayout) findViewById(R.id.rl_zhgl);
		listView = (SwipeListView) findViewById(R.id.example_lv_list);
		// Swiped rows open until only the remaining fifth of the screen width shows; on a
		// 1080-pixel-wide screen the offset is 864 pixels.
		listView.setOffsetLeft(getResources().getDisplayMetrics().widthPixels * 4 / 5);
		adapter = new AccountAdapter<ChatsItem>(this, listView);
		listView.setAdapter(adapter);
		// date stays null when the table returns null, and the listeners below read it by
		// position.
		if (infoSQL.getdata() != null) {
			date = infoSQL.getdata();
			adapter.setData(date);
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_account;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {
		rl_zhgl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(AccountActivity.this,
						LoginActivity.class);
				startActivity(intent);
				// Finishing here makes login replace this screen rather than sit above it.
				finish();

			}
		});
		listView.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onClickFrontView(int position) {
				super.onClickFrontView(position);
				// A missing "mid" reads as 0, so when no account is active any row with a nonzero
				// id is switched to.
				if (preferences1.getInt("mid", 0) == date.get(position)
						.getM_id()) {
					ShowUtil.showToast(AccountActivity.this,
							"当前账号已登录");
				} else {
					// Closes any swiped-open row before switching.
					listView.closeOpenedItems();
					Editor editor1 = preferences1.edit();
					editor1.putString("username",
							date.get(position).getUsername().toString());
					editor1.putString("password",
							date.get(position).getPassword().toString());
					editor1.putString("headimage",
							date.get(position).getM_avatar());
					editor1.putString("nickname",
							date.get(position).getM_nickname());
					editor1.putString("sex", date.get(position).getM_sex());
					editor1.putInt("attme", date.get(position).getAttme());
					editor1.putInt("mid", date.get(position).getM_id());
					editor1.putInt("meatt", date.get(position).getMeatt());
					editor1.putLong("tel", date.get(position).getM_bound_tel());
					// commit writes synchronously, so the new active account is saved before the
					// list redraws.
					editor1.commit();
					// Redraws the rows so they reflect the newly active id.
					adapter.notifyDataSetChanged();
					ShowUtil.showToast(AccountActivity.this,
							"切换成功");
				}

			}

			@Override
			public void onDismiss(int[] reverseSortedPositions) {
				super.onDismiss(reverseSortedPositions);
				// Positions arrive in descending order, so removing the higher index first keeps
				// the lower ones pointing at the same rows; for [3, 1], row 3 goes, then row 1.
				// Each row is deleted from the database by its id before it leaves the list.
				for (int position : reverseSortedPositions) {
					infoSQL.deleteSecond(date.get(position).getM_id());
					date.remove(position);

				}
				// Reloads the adapter from the trimmed list.
				adapter.clearData();
				adapter.setData(date);
				adapter.notifyDataSetChanged();
			}
		});
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
	}
}
