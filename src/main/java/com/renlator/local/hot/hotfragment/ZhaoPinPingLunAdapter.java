/*
 * Builds list rows for comments, filling each row from a PublicPageComments item according to its
 * category. Category 2 is shown as a reply, with the quoted comment in a separate block; other
 * categories show the comment alone. Every row gets a floor number, a relative time from getDate
 * and an avatar loaded by AbImageDownloader. Row clicks open LocalTalkActivity with the row's
 * comment and a tag derived from the context's class name, and an icon toggles the row's action
 * area.
 */
package com.renlator.local.hot.hotfragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.bitmap.AbImageDownloader;
import com.renlator.inyanan.R;
import com.renlator.local.home.PublicPageComments;

import java.util.Date;

public class ZhaoPinPingLunAdapter<T> extends AdapterBase<T> {

	protected static final String Tag = null;

	/**
	 * These view fields are reassigned each time a row is built, so they refer only to the latest
	 * row.
	 */
	private TextView tv_pinglun_name;

	private TextView tv_pinglun_time;

	private TextView tv_pinglun_content;

	private LinearLayout ll_comment;
	private Context ctx;
	private AbImageDownloader abImageDownloader;
	private LinearLayout ll_message_discuss;
	private PublicPageComments t;

	@SuppressWarnings("deprecation")
	public ZhaoPinPingLunAdapter(Context context) {
	super(context);
	ctx=context;
	};

	public Context getCtx() {
		return ctx;
	}
	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}



	@Override
	@SuppressWarnings("deprecation")
	protected View getExView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
		
		// The field t is overwritten on every call. The final local rowComment keeps this row's
		// comment, so the click listener sends the right item even after later rows are built.
		t = (PublicPageComments) getItem(position);
		final PublicPageComments rowComment = t;
		// A new view is inflated for each call and convertView is not reused, so each row starts
		// from the layout's default visibility.
		View view = inflater.inflate(R.layout.list_local_zhaopin_discuss, null);
		final LinearLayout layouttalk = (LinearLayout) view.findViewById(R.id.item_menu_talk);
		TextView louzhu=(TextView) view.findViewById(R.id.tv_user);
		TextView time = (TextView) view.findViewById(R.id.tv_time);
		TextView content = (TextView) view.findViewById(R.id.content);
		TextView louceng = (TextView) view.findViewById(R.id.louceng);
		ImageView hots_details_talks_tanchu = (ImageView) view.findViewById(R.id.hots_details_talks_tanchu);
		ll_message_discuss = (LinearLayout) view.findViewById(R.id.ll_message_discuss);
		

		tv_pinglun_name = (TextView) view.findViewById(R.id.tv_pinglun_name);
		tv_pinglun_time = (TextView) view.findViewById(R.id.tv_pinglun_time);
		tv_pinglun_content = (TextView) view.findViewById(R.id.tv_pinglun_content);

		ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);

		ll_message_discuss.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ctx,LocalTalkActivity.class);
                intent.putExtra("comment", rowComment);
				// The tag is the context's simple class name in lower case; for example, a context
				// class named FooActivity gives "fooactivity".
				intent.putExtra("commentstatus", ctx.getClass().getSimpleName().toString().toLowerCase());
				Log.e("commentstatus", ctx.getClass().getSimpleName().toString().toLowerCase());
	            ctx.startActivity(intent);
			}
		});
		hots_details_talks_tanchu.setOnClickListener(new View.OnClickListener() {
			
			// Each row's listener has its own flag: the first tap shows the action area, the next
			// hides it, and so on.
			private boolean isNois = true;
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.hots_details_talks_tanchu:
					if (isNois) {
						layouttalk.setVisibility(View.VISIBLE);
						isNois = false;
					} else {
						layouttalk.setVisibility(View.GONE);
						isNois = true;
					}
					break;
				default:
					break;
				}
			}
		});
		// A null category leaves the row's text and image views as inflated.
		if (t.getCategory()!=null) {
			if(Integer.valueOf(t.getCategory())==2){
				// Only replies make the quoted-comment block visible. The main texts come from the
				// reply fields, and the block is filled from the comment fields.
				ll_comment.setVisibility(View.VISIBLE);
				ImageView iv = (ImageView) view.findViewById(R.id.iv_zhaopin_pinglun_headimage);
				content.setText(new StringBuilder().append(t.getReplaycontent()).toString());
				time.setText(new StringBuilder().append(getDate(t.getReplaydate())).toString());
				louzhu.setText(new StringBuilder().append(t.getReplaynickname()).toString());
				// The floor label is position + 1 followed by 楼; for example, position 0 gives
				// "1楼".
				louceng.setText(new StringBuilder().append((position+1)+"").append("楼").toString());
				abImageDownloader = new AbImageDownloader(ctx);
				abImageDownloader.display(iv, "http://203.0.113.10/inyanans/" + t.getReplayavatar());
				tv_pinglun_name.setText(t.getCommentnickname());
				tv_pinglun_time.setText(new StringBuilder().append(getDate(t.getCommentdate())).toString());
				tv_pinglun_content.setText(t.getCommentcontent());
			}else if(Integer.valueOf(t.getCategory())==1){
				ImageView iv = (ImageView) view.findViewById(R.id.iv_zhaopin_pinglun_headimage);
				content.setText(new StringBuilder().append(t.getContent()).toString());
				time.setText(new StringBuilder().append(getDate(t.getDate())).toString());
				louzhu.setText(new StringBuilder().append(t.getM_nickname()).toString());
				louceng.setText(new StringBuilder().append((position+1)+"").append("楼").toString());
				abImageDownloader = new AbImageDownloader(ctx);
				abImageDownloader.display(iv, "http://203.0.113.10/inyanans/" + t.getM_avatar());
			}else{
				ImageView iv = (ImageView) view.findViewById(R.id.iv_zhaopin_pinglun_headimage);
				content.setText(new StringBuilder().append(t.getContent()).toString());
				time.setText(new StringBuilder().append(getDate(t.getDate())).toString());
				louzhu.setText(new StringBuilder().append(t.getM_nickname()).toString());
				louceng.setText(new StringBuilder().append((position+1)+"").append("楼").toString());
				abImageDownloader = new AbImageDownloader(ctx);
				abImageDownloader.display(iv, "http://203.0.113.10/inyanans/" + t.getM_avatar());
			}
			
		}
		return view;
	}

	// 将时间戳转换为相对于当前时间的描述
	public String getDate(long ll){
		String sb;
		Date date = new Date();
		Date date2 = new Date(ll);
		long l = date.getTime() - date2.getTime();
		// Example: a 30,500 ms difference gives 30 after integer division, so the text is "30秒前".
		if (l < 60000) {
			l /= 1000;
			sb = new StringBuilder().append(l).append("秒前").toString();
		} else if (l < 3600000) {
			l = l / 1000 / 60;
			// Example: 90,000 ms gives 90000/1000/60 = 1, plus 1, so the text is "2分钟前".
			sb = new StringBuilder().append(1 + l).append("分钟前").toString();
		} else if (l < 24 * 60 * 60 * 1000) {
			l = l / (60) / (60) / (1000);
			// Example: 11,400,000 ms (3 h 10 min) gives 3, plus 1, so the text is "4小时前".
			sb = new StringBuilder().append(1 + l).append("小时前").toString();
		} else if (l < 7 * 24 * 60 * 60 * 1000) {
			l = l / (1000) / (60) / (60) / (24);
			sb = new StringBuilder().append(1 + l).append("天前").toString();
		} else if (l < 4L * 7 * 24 * 60 * 60 * 1000) {
			l = l / (1000) /  (60) / (60) / (24) / 7;
			sb = new StringBuilder().append(1 + l).append("周前").toString();
		} else if (l < 12L * 4 * 7 * 24 * 60 * 60 * 1000) {
			l = l / (1000) /  (60) / (60) / (24) / (7) / 4;
			sb = new StringBuilder().append(1 + l).append("月前").toString();
		} else {
			// Differences of 48 weeks or more still use the month count; for example, 56 weeks
			// gives 14, plus 1, so the text is "15月前".
			l = l / (1000) /  (60) / (60) / (24) / (7) / 4;
			sb = new StringBuilder().append(1 + l).append("月前").toString();
		}
		return sb;
	}

}
