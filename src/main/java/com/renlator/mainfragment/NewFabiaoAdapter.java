/*
 * Binds forum post rows to recycled list-row views and wires each row's taps. Every getExView call
 * reads the "wifisave" preference and casts the item to NewSendData_bbs. It then fills the texts,
 * the support icon and count, the avatar through ImageLoader and the picture strip. Taps open
 * BBScontent or SingleImageActivity, or hand a support request to PublicSupportClass. The fields
 * dx and wifi are rewritten on every bind, so the listeners capture a per-row local instead.
 * getData is a second support path: it posts through OptData and updates the item's count itself.
 */
package com.renlator.mainfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Url;
import com.renlator.discuss.BBScontent;
import com.renlator.discuss.newsend.NewSendData_bbs;
import com.renlator.discuss.newsend.NewSendData_bbs_picture;
import com.renlator.discuss.util.BBsUtil;
import com.renlator.horizontallistview.HorizontalListView;
import com.renlator.horizontallistview.PiclistAdapter;
import com.renlator.inyanan.R;
import com.renlator.local.hot.SingleImageActivity;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.publicsupport.SupportAllBean;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mine.Wifi;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * T is generic, but getExView casts every item to NewSendData_bbs, so the data set must hold only
 * that type.
 */
public class NewFabiaoAdapter<T> extends AdapterBase<T> implements
		OnClickListener {

	Dialog dialogView = null;
	Dialog dialogView1 = null;
	/**
	 * Item of the row bound most recently; it is replaced on each getExView call, so it is only
	 * valid during that call.
	 */
	private NewSendData_bbs dx;
	/**
	 * Value of "save" in the "wifisave" preferences, default true; it is reread on every bind, so
	 * a change applies to the next rows drawn.
	 */
	private boolean wifi;
	private ImageLoader imageLoader=ImageLoader.getInstance();
	/**
	 * Activity used for preferences, intents and toasts; setCtx changes which one later binds and
	 * clicks use.
	 */
	private Activity ctx;

	public Activity getCtx() {
		return ctx;
	}

	public void setCtx(Activity ctx) {
		this.ctx = ctx;
	}

	public NewFabiaoAdapter(Activity act) {
		super(act);
		this.ctx = act;
	}

	@Override
	protected View getExView(final int position, View convertView,
			ViewGroup parent, final LayoutInflater inflater) {

		final ViewHolder holder;
		// Only a new view is inflated and searched; a recycled view brings its ViewHolder back
		// from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.frament_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.like_unselectss = (ImageView) convertView
					.findViewById(R.id.like_unselectss_bbs);// 赞
			holder.comment = (TextView) convertView.findViewById(R.id.comment);
			holder.ivHeader = (ImageView) convertView.findViewById(R.id.head_imageView1);// 头像
			holder.message = (TextView) convertView.findViewById(R.id.message);
			holder.support = (TextView) convertView.findViewById(R.id.tv_support);
			holder.mHorizontalListView=(HorizontalListView)convertView.findViewById(R.id.HorizontalListView);
			holder.ll_support=(LinearLayout)convertView.findViewById(R.id.ll_support);
			holder.layout_img=(LinearLayout)convertView.findViewById(R.id.layout_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SharedPreferences sh=ctx.getSharedPreferences("wifisave", Context.MODE_PRIVATE);
		wifi = sh.getBoolean("save", true);
		dx=(NewSendData_bbs) getItem(position);
		// A null item returns the view untouched, so a recycled view keeps the previous row's
		// texts, images and listeners.
		if(dx == null || "".equals(dx)){
			
		}else{
			// 监听器使用本行的数据，而不是最后绑定的一行
			final NewSendData_bbs item = dx;
			if (dx.getIssupport() == 1) {// 是否点赞过
				holder.like_unselectss
						.setImageResource(R.drawable.like_selected);
			} else {
				holder.like_unselectss
						.setImageResource(R.drawable.like_unselected);
			}
			holder.name.setText(dx.getM_nickname());
			holder.time.setText(BBsUtil.gettime(dx.getB_time()));
			holder.comment.setText(dx.getB_title());
			holder.message.setText(dx.getB_comments() + "");
			// State 1 shows num plus one (num 4 shows "5") and forces the selected icon,
			// overriding the issupport check above; otherwise b_support is shown.
			if (dx.getState() == 1) {
				holder.support.setText((dx.getNum() + 1) + "");
				holder.like_unselectss
						.setImageResource(R.drawable.like_selected);
			} else {
				holder.support.setText(dx.getB_support() + "");
				holder.like_unselectss
						.setImageResource(dx.getIssupport() == 1 ? R.drawable.like_selected : R.drawable.like_unselected);
			}
			// Cancelling and clearing first keeps a recycled view from showing, or later
			// receiving, another row's avatar.
			imageLoader.cancelDisplayTask(holder.ivHeader);
			holder.ivHeader.setImageDrawable(null);
			// With no avatar path the image stays cleared.
			if (dx.getM_avatar()!=null) {
				// With the setting off, avatars load only on Wi-Fi; otherwise the avatar is left
				// empty.
				if (!wifi) {
					if (Wifi.isWifi(ctx)) {
				          imageLoader.displayImage("http://203.0.113.7/inyanans/" + dx.getM_avatar(), holder.ivHeader);
					}
				} else {
				  imageLoader.displayImage("http://203.0.113.7/inyanans/" + dx.getM_avatar(), holder.ivHeader);
				}

			}
			// A new PiclistAdapter is built on each bind with pictures; a post without pictures
			// sets no adapter here.
			if(dx.getPicture()!=null&&dx.getPicture().size()>0){
				PiclistAdapter adapter=new PiclistAdapter(ctx, dx.getPicture(), holder.mHorizontalListView, dx);
				holder.mHorizontalListView.setAdapter(adapter);
			}
			// Opens the post detail with the whole item as extra "dx", plus "three" when isThree
			// is true.
			holder.comment.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i=new Intent(ctx,BBScontent.class);
					i.putExtra("dx", item);
					if(item.isThree()){
						i.putExtra("three", "three");
					}
					ctx.startActivity(i);
					
				}
			});
			// arg2 is the tapped position in the strip, which indexes this row's picture list; the
			// image path is passed as extra "single".
			holder.mHorizontalListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Intent single=new Intent(ctx,SingleImageActivity.class);
					single.putExtra("single",((NewSendData_bbs_picture) item.getPicture().get(arg2)).getImagepath());
					ctx.startActivity(single);
				}
			});
			// The built url is not used; the picture area is shown when the post has pictures and
			// hidden otherwise.
			if(dx.getPicture()!=null&&dx.getPicture().size()>0){
				String url="http://203.0.113.7/inyanans/"+((NewSendData_bbs_picture) dx.getPicture().get(0)).getImagepath();
				holder.layout_img.setVisibility(View.VISIBLE);
			}else{
				holder.layout_img.setVisibility(View.GONE);
			}
		 // Unlike the title tap, this opens the detail without the "three" extra.
		 holder.layout_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i=new Intent(ctx,BBScontent.class);
				i.putExtra("dx", item);
				ctx.startActivity(i);
			}
		});
		 // A user id of 0 counts as not logged in, so only a toast is shown. Otherwise
		 // PublicSupportClass gets the current count, post id, user id and the row's count text
		 // and icon to update.
		 holder.ll_support.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(Prefrences.getUserId(ctx)==0){
						ShowUtil.showToast(ctx, "请先登录");
						return;
					}
					PublicSupportClass p=new PublicSupportClass(ctx);
					p.getBBsNumber(Url.Url_NewsFabiao_Support, item.getB_support(), holder.support, item.getB_id(), Prefrences.getUserId(ctx), 
							"bbs",holder.like_unselectss);
				}
			}); 
		}
		return convertView;

	}

	/**
	 * Posts the user id and post id through OptData; callData sends the request and showData
	 * receives the parsed SupportAllBean. Result 1 raises the item's b_support (7 becomes 8),
	 * marks the icon and calls notifyDataSetChanged so the row redraws with the new count. A null
	 * response or null data shows "已点赞"; any other result shows nothing.
	 */
	private void getData(final NewSendData_bbs dx, final TextView tv, final ImageView im) {
		new OptData<SupportAllBean>(ctx).readData(new QueryData<SupportAllBean>() {

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_userid", Prefrences.getUserId(ctx));
				values.put("input_bbsid", dx.getB_id());
				return httpNetRequest.connect(Url.Url_NewsFabiao_Support, values);
			}

			@Override
			public void showData(SupportAllBean t) {
				if (t != null && t.getData() != null) {
					if (t.getData().getResult() == 1) {
						int i = dx.getB_support();
						i++;
						dx.setB_support(i);
						im.setImageResource(R.drawable.like_selected);
						ShowUtil.showToast(getCtx(), "点赞成功");
						notifyDataSetChanged();
					}
				} else {
					ShowUtil.showToast(getCtx(), "已点赞");
				}
			}
		}, SupportAllBean.class);
	}

	/**
	 * Caches one row's child views so findViewById runs only when the row is first inflated.
	 */
	public class ViewHolder {
		public TextView name;
		public TextView time;
		public TextView comment;
		public TextView message;
		public TextView support;
		public HorizontalListView mHorizontalListView;
		public ImageView like_unselectss;
		public ImageView ivHeader;
		public LinearLayout ll_support;
		public LinearLayout layout_img;
		
	}

	@Override
	public void onClick(View v) {
	}

}
