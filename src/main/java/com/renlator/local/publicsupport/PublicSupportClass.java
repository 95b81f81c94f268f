/*
 * Sends like and collect requests for the signed-in user and shows the server's answer in the
 * given views. Each request builds a form map with the user id from Prefrences and runs through
 * OptData/QueryData: callData makes the HTTP call and showData handles the parsed bean. The three
 * like entry points differ only in the key that carries the target id. Subclasses can override
 * liked to record a successful like.
 */
package com.renlator.local.publicsupport;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Url;
import com.renlator.discuss.util.BBsUtil;
import com.renlator.inyanan.R;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mine.bean.ResultBean;
import com.renlator.mine.log.LoginActivity;

import java.util.HashMap;

/**
 * 点赞与收藏：评论点赞、内容点赞、帖子点赞，收藏、取消收藏和收藏图标。
 */
public class PublicSupportClass {

	/**
	 * Used for toasts, for starting the login screen and for reading the stored user id; isBlue
	 * makes its request with the activity passed to it.
	 */
	private Activity act;

	public PublicSupportClass(Activity act) {
		this.act = act;
	}

	/** 距发布时间多久，如"2小时前" */
	public static String getStrTime(long time) {
		return BBsUtil.getTime(time);
	}

	/** 已收藏显示 icon_collect_select，否则 icon_collect */
	public void isBlue(Activity act, final String type, final ImageView icon, final int id) {
		new OptData<ResultBean>(act).readData(new QueryData<ResultBean>() {

			@Override
			public String callData() {
				return collectRequest(Url.isCollect, type, id);
			}

			@Override
			public void showData(ResultBean t) {
				// A null bean or null data leaves the icon as it is; result 1 means collected, and
				// any other value shows the plain icon.
				if (t != null && t.getData() != null) {
					icon.setImageResource(t.getData().getResult() == 1 ? R.drawable.icon_collect_select
							: R.drawable.icon_collect);
				}
			}
		}, ResultBean.class);
	}

	public void getCollectUser(String type, int id) {
		collect(Url.collect, type, id, "收藏成功");
	}

	public void getCancelCollect(String type, int id) {
		collect(Url.cancelCollect, type, id, "已取消收藏");
	}

	private void collect(final String url, final String type, final int id, final String done) {
		new OptData<ResultBean>(act).readData(new QueryData<ResultBean>() {

			@Override
			public String callData() {
				return collectRequest(url, type, id);
			}

			@Override
			public void showData(ResultBean t) {
				// Only a positive result shows a toast; zero, a negative result or a missing
				// answer stays silent.
				if (t != null && t.getData() != null && t.getData().getResult() > 0) {
					ShowUtil.showToast(act, done);
				}
			}
		}, ResultBean.class);
	}

	/**
	 * Shared by isBlue, collect and cancel: the table name goes in input_table and the row id in
	 * input_tableid.
	 */
	private String collectRequest(String url, String type, int id) {
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("input_table", type);
		values.put("input_userid", Prefrences.getUserId(act));
		values.put("input_tableid", id);
		return new HttpNetRequest().connect(url, values);
	}

	/** 评论点赞 */
	public void getSupportNumber(String url, int support, TextView praise, int id, int userId, String type,
			ImageView icon) {
		like(url, "input_commentid", id, userId, praise, icon);
	}

	/** 内容点赞 */
	public void getSupportData(String url, int support, TextView praise, int id, int userId, String type,
			ImageView icon) {
		like(url, "input_id", id, userId, praise, icon);
	}

	/** 帖子点赞 */
	public void getBBsNumber(String url, int support, TextView praise, int id, int userId, String type,
			ImageView icon) {
		like(url, "input_bbsid", id, userId, praise, icon);
	}

	/** 点赞成功后调用；列表可在这里把新的赞数和已赞记入它的数据 */
	protected void liked() {
	}

	/**
	 * 点赞成功（result >= 0）时显示的数字加一、图标变 like_selected；result < 0 为已赞过。
	 */
	private void like(final String url, final String key, final int id, int userId, final TextView praise,
			final ImageView icon) {
		// A zero userId counts as logged out: no request is sent and the login screen opens
		// instead.
		if (userId == 0) {
			ShowUtil.showToast(act, "请先登录");
			act.startActivity(new Intent(act, LoginActivity.class));
			return;
		}
		new OptData<SupportAllBean>(act).readData(new QueryData<SupportAllBean>() {

			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put(key, id);
				// The id sent comes from Prefrences, not from the userId argument, which only
				// gates the login check above.
				values.put("input_userid", Prefrences.getUserId(act));
				return new HttpNetRequest(act).connect(url, values);
			}

			@Override
			public void showData(SupportAllBean t) {
				if (t != null && t.getData() != null) {
					if (t.getData().getResult() >= 0) {
						// Counts up from the number the view shows, so "4" becomes "5"; the text
						// must parse as an integer, or parseInt throws.
						praise.setText((Integer.parseInt("" + praise.getText()) + 1) + "");
						icon.setImageResource(R.drawable.like_selected);
						liked();
						ShowUtil.showToast(act, "点赞成功");
					} else {
						ShowUtil.showToast(act, "已点赞");
					}
				}
			}
		}, SupportAllBean.class);
	}
}
