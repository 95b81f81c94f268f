/*
 * Binds each comment of a detail page to a recycled row: avatar, name, formatted time, text with
 * inline GIFs, like state and count, reply count, floor number and an optional image grid. The
 * constructor's type string decides two things: which support URL a like tap posts to, and which
 * detail object travels with the comment when TwoLevelActivity is opened. That detail object, plus
 * a title and image, comes from one of the three setters. A setter must run before rows are
 * tapped, or those extras are null.
 */
package com.renlator.local.hot.hotfragment.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.bitmap.AbImageDownloader;
import com.renlator.Url.Url;
import com.renlator.comment.TwoGridViewAdapter;
import com.renlator.comment.TwoLevelActivity;
import com.renlator.inyanan.R;
import com.renlator.local.food.bean.detailsbean.FoodDetailDataBean;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.local.travel.bean.details.TravelDetailDataBean;
import com.renlator.publiceditText.MyTextViewEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class HotsDetailsTailksAdapter<T> extends AdapterBase<T> implements OnClickListener {
	
	/**
	 * Replaced with a new downloader each time a row is bound; only the most recent one is kept
	 * here.
	 */
	private AbImageDownloader imageDownloader = null;
	/**
	 * Compared against fixed keys such as "newpoint", "travel" and "food". It must be non-null,
	 * because the like handler calls type.equals directly.
	 */
	private String type;
	/**
	 * Filled only by setDataString and forwarded only when type is "newpoint".
	 */
	private HotsDetaiBean list_hotsdebig;
	/**
	 * Filled only by setDataTString and forwarded only when type is "travel".
	 */
	private TravelDetailDataBean tb;

	private Activity mActivity;
	/** 填充pin的内容view */
	class ViewHolder {
		public RelativeLayout relativeInfo;
		public ImageView commentHeadimage;
		public TextView commentName;
		public TextView commentTime;
		public LinearLayout linear_praise;
		public LinearLayout linear_comment;
		// 文字内容
		public MyTextViewEx commentContent;
		public ImageView like_unselectss;
		// 二级评论
		public TextView childComment;
		// 点赞数
		public TextView praiseComment;
		// 楼层
		public TextView floorComment;

		public GridView gridView;
		public LinearLayout linearGridview;
	}
	
	/**
	 * The Activity is kept to build intents, image downloaders and support requests, and to read
	 * the stored user id.
	 */
	public HotsDetailsTailksAdapter(Activity act,String type) {
		super(act);
		mActivity = act;
		this.type= type;
	}

	@Override
	protected View getExView(final int position, View convertView,
			ViewGroup parent, LayoutInflater inflater) {
		// Every item is cast to PublicPageComments, so the adapter's list must hold only that
		// type.
		final PublicPageComments mPublicPageComments=(PublicPageComments) getItem(position);
		ViewHolder holder;
		// A null convertView means a fresh row. It is inflated, its child views are looked up once
		// and the holder is stored as the tag, so recycled rows skip findViewById.
		if (convertView== null) {
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.hot_comment_item, null);
			holder.relativeInfo = (RelativeLayout) convertView.findViewById(R.id.relative_info);
			holder.commentHeadimage = (ImageView) convertView
					.findViewById(R.id.headimage);
			holder.commentName = (TextView) convertView
					.findViewById(R.id.tv_user);
			holder.commentTime = (TextView) convertView
					.findViewById(R.id.tv_time);
			holder.linear_praise = (LinearLayout) convertView
					.findViewById(R.id.linear_praise);
			holder.linear_comment=(LinearLayout) convertView.findViewById(R.id.linear_comment);
			holder.commentContent = (MyTextViewEx) convertView
					.findViewById(R.id.pin_content);
			holder.like_unselectss = (ImageView) convertView
					.findViewById(R.id.like_unselectss);

			holder.childComment = (TextView) convertView
					.findViewById(R.id.child_comment);
			holder.floorComment = (TextView) convertView
					.findViewById(R.id.floor_comment);
			holder.praiseComment = (TextView) convertView
					.findViewById(R.id.praise_comment);
			holder.gridView = (GridView) convertView.findViewById(R.id.gridView);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		// A null item leaves the row as inflated or recycled, with nothing rebound and no
		// listeners changed.
		if (mPublicPageComments==null||"".equals(mPublicPageComments)) {
		}else {
			// The position is stored as the tag so the shared onClick can fetch this row's
			// comment, since one listener instance serves all rows.
			holder.linear_comment.setTag(position);
			holder.linear_comment.setOnClickListener(this);
			
			imageDownloader = new AbImageDownloader(mActivity);
			imageDownloader.display(holder.commentHeadimage, "http://203.0.113.10/inyanans/"+mPublicPageComments.getM_avatar());
			holder.commentName.setText(mPublicPageComments.getM_nickname());
			// The comment date is formatted by getStrTime as epoch milliseconds in the device's
			// default time zone.
			holder.commentTime.setText(getStrTime(mPublicPageComments.getDate()));
			holder.commentContent.setText(mPublicPageComments.getContent());
			/**
			 * 判断是否点赞
			 */
			if (mPublicPageComments.getIssupport()==1) {
				holder.like_unselectss
				.setImageResource(R.drawable.like_selected);
			} else {
				holder.like_unselectss.setImageResource(R.drawable.like_unselected);
			}
			// The "" concatenation converts the numeric counts to text; passing the raw int to
			// setText would be taken as a string resource id.
			holder.praiseComment.setText(mPublicPageComments.getSupport()+"");
			holder.childComment.setText(mPublicPageComments.getChildnum()+"");
			// Floors count from 1, so the row at position 0 shows "1楼" and position 4 shows "5楼".
			holder.floorComment.setText((position+1)+"楼");
			if (mPublicPageComments.getContent() != null) {
				// Runs the content through My_img, which returns it unchanged, so insertGif runs
				// in onPostExecute on the main thread after setText has already shown the plain
				// text.
				new My_img(holder.commentContent).execute(mPublicPageComments
						.getContent());
			}
			String img = mPublicPageComments.getImg();
			if (img != null && !"".equals(img)) {
				holder.gridView.setVisibility(View.VISIBLE);
				ArrayList<String[]> tempList = new ArrayList<String[]>();
				// The image string is semicolon-separated; for example "a.jpg;b.jpg" gives a
				// two-element array. That array is wrapped as the single entry of tempList for
				// TwoGridViewAdapter.
				String[] temp = img.split(";");
				tempList.add(temp);
				TwoGridViewAdapter gridViewAdapter = new TwoGridViewAdapter(
						mActivity, tempList);
				holder.gridView.setAdapter(gridViewAdapter);
			} else {
				// Hiding the grid matters for recycled rows, which may still show a previous
				// comment's images.
				holder.gridView.setVisibility(View.GONE);

			}
			// The final copy lets the anonymous listeners capture the holder, because holder
			// itself is assigned in two branches and so cannot be captured.
			final ViewHolder holder2 = holder;
			holder.relativeInfo.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, TwoLevelActivity.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("PublicPageComments",mPublicPageComments);
					// Only the detail object that matches the type is added. For other types the
					// activity receives just the comment, commentstatus, title and image.
					if ("travel".equals(type)) {
						bundle.putSerializable("tb", tb);
					}else if ("newpoint".equals(type)) {
						bundle.putSerializable("list_hotsdebig", list_hotsdebig);
					}else if ("food".equals(type)) {
						bundle.putSerializable("fall", fall);
					}
					bundle.putString("commentstatus", type);
					bundle.putString("title", title);
					bundle.putString("image", image);
					intent.putExtras(bundle);
					mActivity.startActivity(intent);
				}
			});
			// Each known type maps to its own support URL, and the type string is passed on to
			// getSupportNumber. A type matching none of these branches makes the tap do nothing.
			holder.like_unselectss.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					PublicSupportClass p = new PublicSupportClass(mActivity);
					if (type.equals("newpoint")) {
						// The current count, count view and icon are passed so getSupportNumber
						// can update this row in place.
						p.getSupportNumber(Url.Url_HotComment_Support,
								mPublicPageComments.getSupport(), holder2.praiseComment,
								mPublicPageComments.getId(),
								Prefrences.getUserId(mActivity), "newpoint",
								holder2.like_unselectss);
					}else if (type.equals("zhaopin")) {
						p.getSupportNumber(Url.Url_RecuirtCommet_Support,
								mPublicPageComments.getSupport(), holder2.praiseComment,
								mPublicPageComments.getId(),
								Prefrences.getUserId(mActivity), "zhaopin",
								holder2.like_unselectss);
					}else if (type.equals("xiangqin")) {
						p.getSupportNumber(Url.Url_MarriageComment_Support,
								mPublicPageComments.getSupport(), holder2.praiseComment,
								mPublicPageComments.getId(),
								Prefrences.getUserId(mActivity), "xiangqin",
								holder2.like_unselectss);
					}else if (type.equals("home")) {
						p.getSupportNumber(Url.Url_HouseComment_Support,
								mPublicPageComments.getSupport(), holder2.praiseComment,
								mPublicPageComments.getId(),
								Prefrences.getUserId(mActivity), "home",
								holder2.like_unselectss);
					}else if (type.equals("secound")) {
						p.getSupportNumber(Url.Url_SendComment_Support,
								mPublicPageComments.getSupport(), holder2.praiseComment,
								mPublicPageComments.getId(),
								Prefrences.getUserId(mActivity), "secound",
								holder2.like_unselectss);
					} else if (type.equals("travel")) {
						p.getSupportNumber(Url.Url_TravelComment_Support,
								mPublicPageComments.getSupport(), holder2.praiseComment,
								mPublicPageComments.getId(),
								Prefrences.getUserId(mActivity), "travel",
								holder2.like_unselectss);
					}else if (type.equals("food")) {
						p.getSupportNumber(Url.Url_FoodComment_Support,
								mPublicPageComments.getSupport(), holder2.praiseComment,
								mPublicPageComments.getId(),
								Prefrences.getUserId(mActivity), "food",
								holder2.like_unselectss);
					}else if (type.equals("activitys")) {
						p.getSupportNumber(Url.Url_HuoDong_CommentSupport,
								mPublicPageComments.getSupport(), holder2.praiseComment,
								mPublicPageComments.getId(),
								Prefrences.getUserId(mActivity), "activitys",
								holder2.like_unselectss);
					}
					
				}
			});
		}
		return convertView;
	}
	/**
	 * 时间转换
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getStrTime(long  cc_time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
		// SimpleDateFormat.format takes an Object here: the long is boxed to a Long and read as
		// milliseconds since the epoch.
		String re_StrTime = sdf.format(cc_time);
		return re_StrTime;
	}
	
	/**
	 * Runs no real background work. It only hops back to the main thread so insertGif can process
	 * the text there.
	 */
	public class My_img extends AsyncTask<String, String, String> {
		MyTextViewEx commentContent;

		public My_img() {

		}

		public My_img(MyTextViewEx tvContent) {
			commentContent = tvContent;
		}

		@Override
		protected String doInBackground(String... params) {
			// Only the first argument is used, and it is returned unchanged to onPostExecute.
			return params[0];
		}

		@Override
		protected void onPostExecute(String result) {

			// Needs commentContent to be set, so this task must be built with the one-argument
			// constructor.
			commentContent.insertGif(result);
			super.onPostExecute(result);
		}
	}

	/**
	 * Serves only linear_comment views, each tagged with its row position during binding. The
	 * switch ignores any other id.
	 */
	@Override
	public void onClick(View v) {
		// The tag must be an Integer position, and it is read before the view id is checked.
		PublicPageComments commentsBeans=(PublicPageComments) getItem((Integer) v.getTag());
		switch (v.getId()) {
		case R.id.linear_comment:
			Intent intent = new Intent(mActivity, TwoLevelActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("PublicPageComments",commentsBeans);
			if ("travel".equals(type)) {
				bundle.putSerializable("tb", tb);
			}else if ("newpoint".equals(type)) {
				bundle.putSerializable("list_hotsdebig", list_hotsdebig);
			}else if ("food".equals(type)) {
				bundle.putSerializable("fall", fall);
			}
			bundle.putString("commentstatus", type);
			// Title and image are whichever values the last setter call stored, or null if none
			// was called.
			bundle.putString("title", title);
			bundle.putString("image", image);
			intent.putExtras(bundle);
			mActivity.startActivity(intent);
			break;

		default:
			break;
		}
	}
	private String title;
	private String image;
	private FoodDetailDataBean fall;
	/**
	 * Stores the "newpoint" detail object. Like the other two setters, it overwrites title and
	 * image, so the last setter called wins.
	 */
	public void setDataString(HotsDetaiBean list_hotsdebig,String title,String image) {
		this.list_hotsdebig = list_hotsdebig;
		this.title = title;
		this.image = image;
	}
	/**
	 * Stores the "travel" detail object forwarded as "tb".
	 */
	public void setDataTString(TravelDetailDataBean tb,String title,String image) {
		this.tb = tb;
		this.title = title;
		this.image = image;
	}
	/**
	 * Stores the "food" detail object forwarded as "fall".
	 */
	public void setFdata(FoodDetailDataBean fall, String title, String image) {
		this.fall=fall;
		this.title=title;
		this.image=image;
}
	
}
