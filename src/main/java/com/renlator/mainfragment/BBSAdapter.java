/*
 * Binds a list of NewSendData_bbs topic posts to list rows and handles taps on them. setData
 * replaces the items, addData appends and clearData empties them, each calling
 * notifyDataSetChanged so the list rebinds. getView reuses rows through a ViewHolder tag, fills
 * texts, avatar and picture strip, then starts an asynchronous If_Support request whose reply sets
 * the like icon only if the row still shows the same item. Tapping the support area posts a like
 * and, on success, raises the local count and refreshes all rows.
 */
package com.renlator.mainfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Url;
import com.renlator.comment.MoreCommentActivity;
import com.renlator.discuss.BBScontent;
import com.renlator.discuss.newsend.NewSendData_bbs;
import com.renlator.discuss.newsend.NewSendData_bbs_picture;
import com.renlator.discuss.publiccommentresult.PublicCommentResult;
import com.renlator.discuss.util.BBsUtil;
import com.renlator.horizontallistview.HorizontalListView;
import com.renlator.horizontallistview.PiclistAdapter;
import com.renlator.inyanan.R;
import com.renlator.local.hot.SingleImageActivity;
import com.renlator.local.publicsupport.SupportAllBean;
import com.renlator.local.sharedprefrences.Prefrences;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  class:发现 - 话题的适配器
 */
public class BBSAdapter extends BaseAdapter{
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Looked up again each time a new row is inflated; only getView uses it.
	 */
	private LayoutInflater inflater;
	/**
	 * Created once in the constructor and afterwards only cleared or appended to, so the adapter
	 * keeps its own list of the item references passed in.
	 */
	private ArrayList<NewSendData_bbs> mNewSDBeanList;
	/**
	 * Used to inflate rows, start activities, read the stored user id and show toasts.
	 */
	private Activity context;

	public BBSAdapter(Activity mContext) {
		context = mContext;
		mNewSDBeanList = new ArrayList<NewSendData_bbs>();
	}

	/**
	 * A null argument makes addAll throw a NullPointerException after the list has already been
	 * cleared.
	 */
	public void setData(ArrayList<NewSendData_bbs> mNewSDBean) {
		mNewSDBeanList.clear();
		mNewSDBeanList.addAll(mNewSDBean);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mNewSDBeanList == null ? 0 : mNewSDBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1.
		return mNewSDBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever items are replaced or inserted.
		return position;
	}

	/**
	 * Caches a row's child views so findViewById runs once per inflated row, not on every bind.
	 */
	public class ViewHolder {
		public RelativeLayout relativeLayout1;
		public LinearLayout llSeeComment;
		public ImageView like_unselectss;
		public TextView support;
		public ImageView ivHeader;
		public TextView name,time,message,comment;
		public HorizontalListView mHorizontalListView;
		public LinearLayout ll_support;
		public LinearLayout layout_img;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.frament_item, null);
			viewHolder.relativeLayout1 = (RelativeLayout) convertView.findViewById(R.id.relativeLayout1);
			viewHolder.llSeeComment = (LinearLayout) convertView.findViewById(R.id.ll_see_comment);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name_hot);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time_lun);
			viewHolder.like_unselectss = (ImageView) convertView.findViewById(R.id.like_unselectss_bbs);
			viewHolder.comment = (TextView) convertView.findViewById(R.id.comment);
			viewHolder.ivHeader = (ImageView) convertView.findViewById(R.id.head_imageView1);
			viewHolder.message = (TextView) convertView.findViewById(R.id.message);
			viewHolder.support = (TextView) convertView.findViewById(R.id.tv_support);
			viewHolder.mHorizontalListView = (HorizontalListView) convertView.findViewById(R.id.HorizontalListView);
			viewHolder.ll_support = (LinearLayout) convertView.findViewById(R.id.ll_support);
			viewHolder.layout_img = (LinearLayout) convertView.findViewById(R.id.layout_img);
			
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries its holder from the first inflation.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final NewSendData_bbs mNewSendData = mNewSDBeanList.get(position);
		// For a null item nothing is bound and no listeners are set, so the row keeps its earlier
		// content.
		if (mNewSendData == null || "".equals(mNewSendData)) {} else {
			viewHolder.name.setText(mNewSendData.getM_nickname());
			viewHolder.time.setText(BBsUtil.gettime(mNewSendData.getB_time()));
			viewHolder.comment.setText(mNewSendData.getB_title());
			// Appending "" makes a String, so a numeric count is not taken as a string resource id
			// by setText(int).
			viewHolder.message.setText(mNewSendData.getB_comments()+"");
			viewHolder.support.setText(mNewSendData.getB_support()+"");
			// When the avatar is null no load starts, so the image view keeps whatever it showed
			// before.
			if(mNewSendData.getM_avatar()!=null){
				imageLoader.displayImage("http://203.0.113.10/inyanans/"+mNewSendData.getM_avatar(), viewHolder.ivHeader);
			}
			//======================加载图片==================
			if (mNewSendData.getPicture()!=null&&mNewSendData.getPicture().size()>0) {
				PiclistAdapter adapter=new PiclistAdapter(context, mNewSendData.getPicture(), viewHolder.mHorizontalListView,mNewSendData);
				viewHolder.mHorizontalListView.setAdapter(adapter);
				viewHolder.mHorizontalListView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mHorizontalListView.setVisibility(View.GONE);
			}
			final ViewHolder holder = viewHolder;
			// The icon starts unliked and keeps the item it was last bound to, so neither the
			// earlier item's state nor a late answer for it shows on this recycled row.
			viewHolder.like_unselectss.setImageResource(R.drawable.like_unselected);
			viewHolder.like_unselectss.setTag(mNewSendData);
			//是否已点赞
			getData(holder,mNewSendData);
			/**
			 * 点击话题跳到详情页
			 */
			viewHolder.relativeLayout1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, BBScontent.class);
					// Putting the whole item in an Intent requires NewSendData_bbs to be
					// Serializable or Parcelable; the "three" extra is added only when isThree()
					// is true.
					intent.putExtra("dx", mNewSendData);
					if(mNewSendData.isThree()){
						intent.putExtra("three", "three");
					}
					context.startActivity(intent);
				}
			});
			/**
			 * 单击图片查看全图
			 */
			viewHolder.mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Intent intent = new Intent(context, SingleImageActivity.class);
					// arg2 is the tapped position in the strip, which indexes the same picture
					// list given to PiclistAdapter.
					intent.putExtra("single", ((NewSendData_bbs_picture) mNewSendData.getPicture().get(arg2)).getImagepath());
					context.startActivity(intent);
				}
			});
			viewHolder.llSeeComment.setOnClickListener(new View.OnClickListener() {
				 
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(context,MoreCommentActivity.class);
					// The comment screen receives the post id as a string, type "bbs", and empty
					// title and image values.
					intent.putExtra("input_dynamicid", mNewSendData.getB_id()+"");
					intent.putExtra("input_type", "bbs");
					intent.putExtra("title", "");// 标题
					intent.putExtra("image", "");// 主图片
					intent.putExtra("mNewSendData_bbs", mNewSendData);
					context.startActivity(intent);
				}
			});
			viewHolder.ll_support.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A stored user id of 0 shows a login prompt toast and sends no request.
					if (Prefrences.getUserId(context) == 0) {
						ShowUtil.showToast(context, "请先登录");
					} else {
						getData(holder.support, holder.like_unselectss);
					}
				}

				private void getData(final TextView support,
						final ImageView like_unselectss) {
					new OptData<SupportAllBean>(context).readData(new QueryData<SupportAllBean>() {
						@Override
						public String callData() {
							HttpNetRequest httpNetRequest = new HttpNetRequest();
							HashMap<String, Object> values = new HashMap<String, Object>();
							values.put("input_userid", Prefrences.getUserId(context));
							values.put("input_bbsid", mNewSendData.getB_id());
							return httpNetRequest.connect(Url.Url_NewsFabiao_Support, values);
						}
						@Override
						public void showData(SupportAllBean t) {
							// Any result above 0 counts as success: the count goes up by one
							// locally (for example 5 becomes 6), and the rebind re-queries
							// If_Support, which then sets the icon. A null or failed reply changes
							// nothing and shows no toast.
							if (t != null && t.getData() != null&& t.getData().getResult() > 0) {
								mNewSendData.setB_support(mNewSendData.getB_support()+1);
								ShowUtil.showToast(context, "点赞成功");
								notifyDataSetChanged();
							}
						}
					}, SupportAllBean.class);
				}
			});
		}
		return convertView;
	}
	/**
	 * Asks the server whether the current user has already supported this post; the reply only
	 * sets the like icon.
	 */
	private void getData(final ViewHolder viewHolder,final NewSendData_bbs newsendata) {
		new OptData<PublicCommentResult>(context)
		.readData(
				new QueryData<PublicCommentResult>() {

					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						HashMap<String, Object> values = new HashMap<String, Object>();
						values.put("input_type", "bbs");
						// A user id of 0 is sent as is when no one is logged in.
						values.put("input_userid", Prefrences.getUserId(context));
						values.put("input_id", newsendata.getB_id());
						return httpNetRequest.connect(Url.If_Support,
								values);
					}

					@Override
					public void showData(PublicCommentResult t) {
						// The tag is compared by reference, so a reply is dropped if the row was
						// rebound meanwhile; for example, a row that showed post A and now shows
						// post B ignores A's late reply.
						if (t != null && t.getData() != null && viewHolder.like_unselectss.getTag() == newsendata) {
							// Only a result of exactly 1 shows the selected icon; any other value
							// shows the unselected one.
							if (t.getData().getResult() == 1) {
								viewHolder.like_unselectss.setImageResource(R.drawable.like_selected);
							} else {
								viewHolder.like_unselectss.setImageResource(R.drawable.like_unselected);
							}
						}
					}

				}, PublicCommentResult.class);
	}
	
	/**
	 * Appends after the current items; a null argument makes addAll throw a NullPointerException.
	 */
	public void addData(ArrayList<NewSendData_bbs> mNewSDBean) {
		mNewSDBeanList.addAll(mNewSDBean);
		notifyDataSetChanged();
	}
	public void clearData() {
		mNewSDBeanList.clear();
		notifyDataSetChanged();
	}
	
}
