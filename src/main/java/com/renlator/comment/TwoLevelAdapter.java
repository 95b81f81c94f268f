/*
 * Binds the reply list under a comment. Each row shows the replier's avatar, name, time, text and
 * image grid, and tapping a row opens the reply screen for that reply. Rows are recycled through a
 * ViewHolder stored as the view's tag. A reply addressed to a named user gets its text built as a
 * colored span sequence. The type given to the constructor is forwarded unchanged to the reply
 * screen.
 */
package com.renlator.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.bitmap.AbImageDownloader;
import com.ab.util.ShowUtil;
import com.renlator.CircleImageView.CircleImageView;
import com.renlator.inyanan.R;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.hot.hotfragment.LocalTalkActivity;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mine.log.LoginActivity;
import com.renlator.publiceditText.MyTextViewEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TwoLevelAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Kept as passed in, not copied. getCount treats null as empty, but getItem and getView index
	 * it directly.
	 */
	private ArrayList<PublicPageComments> hotCommentList;
	private PopupWindow popWindow;
	private String type;
	private AbImageDownloader imageDownloader = null;

	public TwoLevelAdapter(Context ctx,
			ArrayList<PublicPageComments> hotCommentList, String type) {
		this.mContext = ctx;
		this.hotCommentList = hotCommentList;
		this.type = type;
	}

	@Override
	public int getCount() {
		return hotCommentList == null ? 0 : hotCommentList.size();
	}

	@Override
	public Object getItem(int position) {
		return hotCommentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the reply itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when none is recycled; otherwise its holder comes back from
		// the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.two_level_item, null, false);
			holder.relative_two_level = (RelativeLayout) convertView
					.findViewById(R.id.relative_two_level);
			holder.level_headimage = (CircleImageView) convertView
					.findViewById(R.id.level_headimage);
			holder.two_tv_user = (TextView) convertView
					.findViewById(R.id.two_tv_user);
			holder.two_tv_time = (TextView) convertView
					.findViewById(R.id.two_tv_time);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.two_pin_content = (MyTextViewEx) convertView
					.findViewById(R.id.two_pin_content);
			holder.gridView = (GridView) convertView
					.findViewById(R.id.two_gridView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final PublicPageComments mPublicPageComments = hotCommentList
				.get(position);
		if (mPublicPageComments != null && !"".equals(mPublicPageComments)) {

			// A downloader is created each time a row is bound.
			imageDownloader = new AbImageDownloader(mContext);
			imageDownloader.display(holder.level_headimage, "http://203.0.113.10/inyanans/"
					+ mPublicPageComments.getM_avatar());

			holder.two_tv_user.setText(mPublicPageComments.getM_nickname());
			holder.two_tv_time
					.setText(getStrTime(mPublicPageComments.getDate()));

			// For replay_name "Ann" and content "hi", str is "回复Ann:hi". The prefix spans 0–2 in
			// gray, the name 2–5 in blue with the colon excluded, and the content 6–8 in black.
			if (mPublicPageComments.getReplay_name() != null
					&& !"".equals(mPublicPageComments.getReplay_name())) {
				// The reply label is made visible, but the styled text goes into two_pin_content.
				holder.tv_content.setVisibility(View.VISIBLE);
				String strOne = mPublicPageComments.getReplay_name() + ":";
				String strTwo = mPublicPageComments.getContent() == null ? ""
						: mPublicPageComments.getContent();
				String str = "回复" + strOne + strTwo;

				int bstart = str.indexOf("回复");
				int bend = bstart + "回复".length();
				int fstart = str.indexOf(mPublicPageComments.getReplay_name()
						+ ":");
				int fend = fstart
						+ mPublicPageComments.getReplay_name().length();

				// A null content is treated as empty text.
				int lstart = str.indexOf(strTwo);
				int lend = lstart + strTwo.length();

				SpannableStringBuilder style = new SpannableStringBuilder(str);
				style.setSpan(new ForegroundColorSpan(Color.GRAY), bstart,
						bend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(new ForegroundColorSpan(Color.BLUE), fstart, fend,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// EXCLUSIVE_INCLUSIVE lets text appended at the end take the black color too.
				style.setSpan(new ForegroundColorSpan(Color.BLACK), lstart,
						lend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.two_pin_content.setText(style);
			} else {
				holder.tv_content.setVisibility(View.GONE);
				holder.two_pin_content.setText(mPublicPageComments.getContent());
			}

			String img = mPublicPageComments.getImg();
			if (img != null && !"".equals(img)) {
				holder.gridView.setVisibility(View.VISIBLE);
				
				ArrayList<String[]> tempList = new ArrayList<String[]>();
				// Same split as in the activity: each semicolon-separated path becomes one entry
				// of the single array handed to TwoGridViewAdapter.
				String temp[] = img.split(";");
				tempList.add(temp);
				TwoGridViewAdapter gridViewAdapter = new TwoGridViewAdapter(
						mContext, tempList);
				holder.gridView.setAdapter(gridViewAdapter);
			} else {
				holder.gridView.setVisibility(View.GONE);
			}
			// Returning false leaves the touch unconsumed, so it can still reach the view's other
			// handlers.
			holder.two_pin_content.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					event.getAction();
					return false;
				}
			});

			// The listener captures this row's reply, so after recycling each row opens the reply
			// it currently shows; a stored user id of 0 goes to LoginActivity instead.
			holder.relative_two_level.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (Prefrences.getUserId(mContext) == 0) {
						ShowUtil.showToast(mContext.getApplicationContext(), "请先登录");
						Intent intent = new Intent(mContext, LoginActivity.class);
						mContext.startActivity(intent);
					} else {
						Intent intent = new Intent(mContext,
								LocalTalkActivity.class);
						intent.putExtra("comment", mPublicPageComments);
						intent.putExtra("commentstatus", type);
						mContext.startActivity(intent);
					}
				}
			});

			// Returning false leaves the long press unconsumed.
			holder.tv_content.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {

					return false;
				}
			});

		}

		return convertView;
	}

	private class ViewHolder {
		RelativeLayout relative_two_level;
		CircleImageView level_headimage;
		TextView two_tv_user;

		TextView two_tv_time;

		MyTextViewEx two_pin_content;
		TextView tv_content;

		GridView gridView;
	}

	/**
	 * Builds a full-screen, focusable popup from comment_item_popup and shows it centered. Collect
	 * and copy only dismiss it, and the report view is looked up but gets no listener.
	 */
	private void setPopupWindow() {
		View convertView = LayoutInflater.from(mContext).inflate(
				R.layout.comment_item_popup, null);
		popWindow = new PopupWindow(convertView, android.app.ActionBar.LayoutParams.MATCH_PARENT,
				android.app.ActionBar.LayoutParams.MATCH_PARENT, true);

		RelativeLayout relative_collect = (RelativeLayout) convertView
				.findViewById(R.id.relative_collect);
		RelativeLayout layout = (RelativeLayout) convertView
				.findViewById(R.id.relative_report);
		RelativeLayout relative_copy = (RelativeLayout) convertView
				.findViewById(R.id.relative_copy);
		relative_collect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});

		relative_copy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});

		popWindow.showAtLocation(convertView, Gravity.CENTER, 0, 0);
	}

	/**
	 * Same formatter as the activity's: local time, year-month-day hour:minute with a trailing
	 * space.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getStrTime(long cc_time) {
		String re_StrTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
		re_StrTime = sdf.format(cc_time);
		return re_StrTime;
	}

}
