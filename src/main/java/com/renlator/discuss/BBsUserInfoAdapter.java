/*
 * Binds each PublicPageComments item into a recycled public_comment row and wires the row's
 * buttons. The category decides the layout: category "2" shows a reply beneath the comment it
 * answers, using the comment and replay fields, and any other category shows a plain comment from
 * the m_ fields. Tapping the row's arrow icon opens a menu when a user is logged in. From that
 * menu, discuss opens FaBiaoCommet and support posts a like to the url given at construction. The
 * dialogView field is shared between showWaiting, which the support tap calls, and hideDialog,
 * which the request's callData calls.
 */
package com.renlator.discuss;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.discuss.publiccommentresult.PublicCommentResult;
import com.renlator.discuss.util.BBsUtil;
import com.renlator.inyanan.R;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.hot.SingleImageActivity;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.local.sharedprefrences.ShowImg;
import com.renlator.mine.log.LoginActivity;
import com.renlator.publiceditText.MyTextViewEx;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * List adapter whose item type T is only nominal, because getExView casts every item to
 * PublicPageComments.
 */
public class BBsUserInfoAdapter<T> extends
		AdapterBase<T> {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Activity act;

	/**
	 * Endpoint that the support tap posts to; getUu and setUu read and replace it.
	 */
	private String url;
	
	/**
	 * Handed on unchanged as the "type" extra when the discuss entry opens FaBiaoCommet.
	 */
	private String type;

	public BBsUserInfoAdapter(Activity act, String uu, String type) {
		super(act);
		this.act = act;
		this.url = uu;
		this.type=type;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUu() {
		return url;
	}

	public void setUu(String uu) {
		this.url = uu;
	}

	public Activity getAct() {
		return act;
	}

	public void setAct(Activity act) {
		this.act = act;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,	
			LayoutInflater inflater) {
		// Final so the click listeners created below can capture this row's item.
		final PublicPageComments dx = (PublicPageComments) getItem(position);
		ViewHolder viewHolder = null;
		// A view is inflated and its children looked up only on first use; a recycled view brings
		// its ViewHolder back through the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.public_comment, null);

			viewHolder.tv_seepic = (TextView) convertView
					.findViewById(R.id.tv_seepic);
			viewHolder.timess = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.tv_smallpic = (TextView) convertView
					.findViewById(R.id.tv_smllseepic);
			viewHolder.touxiang = (ImageView) convertView.findViewById(R.id.touxiang);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_pinglun_name);
			viewHolder.tv_content = (MyTextViewEx) convertView
					.findViewById(R.id.tv_pinglun_content);

			viewHolder.iv = (ImageView) convertView.findViewById(R.id.imageView1);
			viewHolder.ll_comment = (LinearLayout) convertView.findViewById(R.id.ll_comment);
			viewHolder.item_menu_talk = (LinearLayout) convertView.findViewById(R.id.item_menu_talk);
			viewHolder.mess_discuss = (LinearLayout) convertView
					.findViewById(R.id.ll_message_discuss);
			viewHolder.mess_support = (LinearLayout) convertView
					.findViewById(R.id.ll_message_support);
			viewHolder.lou = (TextView) convertView.findViewById(R.id.lou);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.neirong = (MyTextViewEx) convertView
					.findViewById(R.id.neirong);
			// The quoted-comment block starts hidden and is shown only in the category "2" branch
			// further down.
			viewHolder.ll_comment.setVisibility(View.GONE);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Listeners are set again on every bind, so a recycled view always acts on the item
		// currently shown rather than the one it was built for.
		viewHolder.tv_seepic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(act, ShowImg.class);
				// The category string is parsed as a number here: 1 shows the post's img, and any
				// other value shows the replay image.
				if (Integer.valueOf(dx.getCategory()) == 1) {
					intent.putExtra("pics", dx.getImg());
				} else {
					intent.putExtra("pics", dx.getReplayimage());
				}
				act.startActivity(intent);
			}
		});
		viewHolder.tv_smallpic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(act, ShowImg.class);
				// Only category 2 adds the "pics" extra; for any other category ShowImg starts
				// without it.
				if (Integer.valueOf(dx.getCategory()) == 2) {
					intent.putExtra("pics", dx.getCommentimage());
				}
				act.startActivity(intent);
			}
		});
		viewHolder.mess_discuss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(act, FaBiaoCommet.class);
				// Passes the whole item, so PublicPageComments must be storable in an Intent,
				// together with the comment id as a string, for example 42 + "" gives "42".
				intent.putExtra("dxs", dx);
				intent.putExtra("type", type);
				intent.putExtra("ids", dx.getCommentid() + "");
				intent.putExtra("isHere", "bbs_item");
				act.startActivity(intent);
			}
		});
		viewHolder.mess_support.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Puts up the shared waiting dialog; callData below dismisses it as soon as the
				// request begins.
				showWaiting(act);
				new OptData<PublicCommentResult>(act)
						.readData(
								new QueryData<PublicCommentResult>() {

									@Override
									public void showData(
											PublicCommentResult t) {
										if (t != null) {
											if (t.getData() != null) {
												// A result of zero or more counts as a new like, and
												// a negative result means the user had already liked
												// it; a null result or null data shows nothing.
												if (t.getData().getResult() >= 0) {
													ShowUtil.showToast(act,
															"点赞成功");
												} else {
													ShowUtil.showToast(act,
															"已点赞");
												}

											}
										}
									}

									@Override
									public String callData() {
										hideDialog();
										HttpNetRequest httpNetRequest = new HttpNetRequest();
										HashMap<String, Object> values = new HashMap<String, Object>();
										// The like is keyed on the item's id, not on the commentid
										// that the discuss entry sends.
										values.put("input_commentid",
												dx.getId());
										values.put("input_userid",
												Prefrences.getUserId(act));

										String JsonResult = httpNetRequest
												.connect(url, values);
										return JsonResult;
									}
								}, PublicCommentResult.class);
			}
		});
		// Final copy of the holder so the anonymous listener can toggle this row's menu.
		final ViewHolder holder = viewHolder;
		viewHolder.iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A stored user id of 0 means no one is logged in, so the tap goes to
				// LoginActivity instead of opening the menu.
				if (Prefrences.getUserId(act) != 0) {
					// toggles the reply/support menu of this item
					if (holder.item_menu_talk.getVisibility() == View.GONE) {
						holder.item_menu_talk.setVisibility(View.VISIBLE);
					} else {
						holder.item_menu_talk.setVisibility(View.GONE);
					}

				} else {
					ShowUtil.showToast(act, "请先登录");
					Intent intent = new Intent(act, LoginActivity.class);
					act.startActivity(intent);
				}
			}
		});

		// Category "2" is a reply: the top lines show the replier, and the block underneath shows
		// the original comment's author, time and text.
		if (dx.getCategory().equals("2")) {
			viewHolder.ll_comment.setVisibility(View.VISIBLE);
			viewHolder.tv_name.setText("@" + dx.getCommentnickname());
			viewHolder.timess.setText(BBsUtil.gettime(dx.getCommentdate()));

			// Avatar fields hold a path that is appended to the server's base address; tapping the
			// avatar opens it alone in SingleImageActivity.
			imageLoader.displayImage("http://203.0.113.10/inyanans/"
					+ dx.getReplayavatar(), viewHolder.touxiang);
			viewHolder.touxiang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(act, SingleImageActivity.class);
					intent.putExtra("single", dx.getReplayavatar());
					act.startActivity(intent);
				}
			});
			viewHolder.tv_content.setText(dx.getCommentcontent() + "");
			viewHolder.name.setText(dx.getReplaynickname());
			viewHolder.time.setText(BBsUtil.getTime(dx.getReplaydate()));
			viewHolder.neirong.setText(dx.getReplaycontent());

			// The plain text is set first, then My_img passes the same text back through an
			// AsyncTask so insertGif can rewrite the view on the UI thread.
			new My_img(viewHolder.tv_content).execute(dx.getCommentcontent()
					+ "");
			new My_img(viewHolder.neirong).execute(dx.getReplaycontent());

			// Visibility changes only when the image field is non-null; an empty string hides the
			// link, and any other value shows it.
			if (null != dx.getCommentimage()) {
				if (dx.getCommentimage().equals("")) {
					viewHolder.tv_smallpic.setVisibility(View.GONE);
				} else {
					viewHolder.tv_smallpic.setVisibility(View.VISIBLE);
				}
			}
			if (null != dx.getReplayimage()) {
				if (dx.getReplayimage().equals("")) {
					viewHolder.tv_seepic.setVisibility(View.GONE);
				} else {
					viewHolder.tv_seepic.setVisibility(View.VISIBLE);
				}
			}
		} else {
			viewHolder.ll_comment.setVisibility(View.GONE);
			imageLoader.displayImage("http://203.0.113.10/inyanans/"
					+ dx.getM_avatar(), viewHolder.touxiang);
			viewHolder.touxiang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(act, SingleImageActivity.class);
					intent.putExtra("single", dx.getM_avatar());
					act.startActivity(intent);
				}
			});
			viewHolder.name.setText(dx.getM_nickname());
			viewHolder.time.setText(BBsUtil.getTime(dx.getDate()));
			viewHolder.neirong.setText(dx.getContent());

			new My_img(viewHolder.neirong).execute(dx.getContent());
			if (null != dx.getImg()) {
				if (dx.getImg().equals("")) {
					viewHolder.tv_seepic.setVisibility(View.GONE);
				} else {
					viewHolder.tv_seepic.setVisibility(View.VISIBLE);
				}
			}
		}

		// Floor label counted from one, so position 0 shows "1楼".
		viewHolder.lou.setText((position + 1) + "楼");

		return convertView;
	}

	/**
	 * Holds the views looked up once per inflated row, stored as the row's tag.
	 */
	class ViewHolder {
		public TextView name;
		public TextView time;
		public TextView lou;
		public ImageView iv;
		public MyTextViewEx tv_content;
		public ImageView touxiang;
		public TextView tv_name;
		public TextView timess;
		public TextView tv_seepic;
		public TextView tv_smallpic;
		public MyTextViewEx neirong;
		public LinearLayout mess_support;
		public LinearLayout ll_message_discuss;
		public LinearLayout ll_message_support;
		public LinearLayout ll_comment;
		public LinearLayout item_menu_talk;
		public LinearLayout mess_discuss;
		public LinearLayout llComment;
	}

	/**
	 * Runs its single string argument through doInBackground unchanged, so onPostExecute receives
	 * the same text on the UI thread and hands it to insertGif.
	 */
	public class My_img extends AsyncTask<String, String, String> {
		MyTextViewEx tvContent;

		public My_img() {
		}

		/**
		 * The text view given here is the one that onPostExecute writes to.
		 */
		public My_img(MyTextViewEx tv_content) {
			this.tvContent = tv_content;
		}

		@Override
		protected String doInBackground(String... params) {
			return params[0];
		}

		@Override
		protected void onPostExecute(String result) {
			tvContent.insertGif(result);
			super.onPostExecute(result);
		}
	}

	/**
	 * The single waiting dialog for this adapter; null means none is showing.
	 */
	Dialog dialogView = null;

	/**
	 * Builds and shows a dialog only when none exists, so repeated taps never stack dialogs; it
	 * can be cancelled with back.
	 */
	protected void showWaiting(Activity act) {
		if (null == dialogView) {
			dialogView = new Dialog(act, R.style.theme_dialog_alert);
			dialogView.setContentView(R.layout.window_layout);
			dialogView.setCancelable(true);
			dialogView.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
				}

			});
			dialogView.show();
		}
	}

	/**
	 * Dismisses the dialog and clears the field so the next showWaiting builds a fresh one; it
	 * does nothing when no dialog exists.
	 */
	protected void hideDialog() {
		if (null != dialogView) {
			dialogView.dismiss();
			dialogView = null;
		}
	}

}
