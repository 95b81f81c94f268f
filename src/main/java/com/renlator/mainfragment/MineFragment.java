/*
 * Wires the Mine tab. Each entry row gets a click listener through open. That listener starts the
 * entry's screen, or, when the entry needs a login and no user id is stored, shows a toast and
 * opens LoginActivity. The nine collection rows map by index to nine screens and each carries type
 * 1. onResume refreshes the login flag, nickname and avatar from the mid preferences, so a login
 * done on another screen shows on return.
 */
package com.renlator.mainfragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.bitmap.AbImageDownloader;
import com.ab.fragment.AbFragment;
import com.ab.util.ShowUtil;
import com.renlator.inyanan.R;
import com.renlator.mine.FriendMoveActivity;
import com.renlator.mine.MineMyMessActivity;
import com.renlator.mine.MineMyinformationActivity;
import com.renlator.mine.MineSettingsActivity;
import com.renlator.mine.eightmodel.AcitvityOne;
import com.renlator.mine.eightmodel.AcitvityTwo;
import com.renlator.mine.eightmodel.ActivityEight;
import com.renlator.mine.eightmodel.ActivityFive;
import com.renlator.mine.eightmodel.ActivityFour;
import com.renlator.mine.eightmodel.ActivityNine;
import com.renlator.mine.eightmodel.ActivitySeven;
import com.renlator.mine.eightmodel.ActivitySix;
import com.renlator.mine.eightmodel.ActivityThree;
import com.renlator.mine.log.LoginActivity;

/**
 * The Mine tab: the logged-in user's avatar and nickname, or the way to log in; my profile, my
 * messages, my friends' new posts, my collections in each module, and the settings. Every entry but
 * the settings needs a logged-in user; the login state is re-read in onResume.
 */
public class MineFragment extends AbFragment {
	/**
	 * Paired by index with COLLECT_SCREENS. Both arrays hold nine entries and must keep the same
	 * length and order, or a row opens the wrong screen or the loop runs past the shorter array.
	 */
	private static final int[] COLLECT_ROWS = { R.id.rl_one, R.id.rl_one1, R.id.rl_one2, R.id.rl_one3, R.id.rl_one4,
			R.id.rl_one5, R.id.rl_one6, R.id.rl_one7, R.id.rl_one8 };
	private static final Class<?>[] COLLECT_SCREENS = { AcitvityOne.class, AcitvityTwo.class, ActivityThree.class,
			ActivityFour.class, ActivityFive.class, ActivitySix.class, ActivitySeven.class, ActivityEight.class,
			ActivityNine.class };
	private ImageView iv_head;
	private TextView tv_nickname;
	private SharedPreferences preferences;
	/**
	 * Stored user id, with 0 meaning logged out. Clicks read this copy, so it is only as current
	 * as the last onResume.
	 */
	private int login;

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, null);
		// Assigned here and read in onResume, so onResume depends on this method having run first.
		preferences = getActivity().getSharedPreferences("mid", Context.MODE_PRIVATE);
		iv_head = (ImageView) view.findViewById(R.id.iv_head);
		tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
		open(view.findViewById(R.id.rl_head), MineMyinformationActivity.class, true);
		open(view.findViewById(R.id.mess), MineMyMessActivity.class, true);
		open(view.findViewById(R.id.friend), FriendMoveActivity.class, true);
		open(view.findViewById(R.id.subtitle_setting), MineSettingsActivity.class, false);
		for (int i = 0; i < COLLECT_ROWS.length; i++) {
			// putExtra runs after the listener is set, but the listener holds this same Intent
			// object, so the extra still goes with every start.
			open(view.findViewById(COLLECT_ROWS[i]), COLLECT_SCREENS[i], true).putExtra("type", 1);
		}
		return view;
	}

	/** Makes the view open the screen, after the login check where one is needed; answers the intent it starts. */
	private Intent open(View view, Class<?> screen, final boolean needsLogin) {
		// Built once per view and reused by every click on it.
		final Intent intent = new Intent(getActivity(), screen);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (needsLogin && login == 0) {
					ShowUtil.showToast(getActivity(), "请先登录");
					startActivity(new Intent(getActivity(), LoginActivity.class));
				} else {
					startActivity(intent);
				}
			}
		});
		return intent;
	}

	@Override
	public void onResume() {
		super.onResume();
		login = preferences.getInt("mid", 0);
		if (login == 0) {
			tv_nickname.setText("点击登录");
			iv_head.setImageResource(R.drawable.img_null);
		} else {
			tv_nickname.setText(preferences.getString("nickname", ""));
			// The stored head image path is appended to the server's image base, the same base
			// PictureAdapter uses.
			new AbImageDownloader(getActivity()).display(iv_head, "http://203.0.113.10/inyanans/" + preferences.getString("headimage", ""));
		}
	}
}
