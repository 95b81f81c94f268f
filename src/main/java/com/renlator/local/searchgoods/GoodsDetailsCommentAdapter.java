/*
 * Builds the rows of a goods-detail comment list, one row per comment item taken from the base
 * adapter. For each row it fills the nickname, a date and the comment text, paints five star icons
 * from the rating, and loads up to four attached pictures by appending each child's image path to
 * a fixed base URL. Each row's picture strip stores its list position as a tag and uses the
 * adapter as its click listener. A click reads that position back, looks the comment up again and
 * opens the picture viewer activity with that comment as an extra.
 */
package com.renlator.local.searchgoods;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsComments;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsComments_Childs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.Date;

/**
 * 商品详情评论列表适配器
 */
public class GoodsDetailsCommentAdapter<T> extends AdapterBase<T>  implements OnClickListener {

	/**
	 * Shared loader instance that fetches every comment picture in the rows built by getExView.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Overwritten on every getExView call, so it holds only the most recently bound comment;
	 * onClick looks its item up by the view tag instead of reading this field.
	 */
	GoodsDetailsComments currentComment;
	private LinearLayout ll_show_pic;
	public GoodsDetailsCommentAdapter(Context ctx) {
		super(ctx);
		// Kept so onClick has a context for building and starting the picture viewer intent.
		this.ctx = ctx;
	}
	/**
	 * 上下文
	 */
	private Context ctx;
	public Context getCtx() {
		return ctx;
	}
	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
			// The adapter's items must be GoodsDetailsComments, or this cast throws
			// ClassCastException.
			currentComment = (GoodsDetailsComments) getItem(position); 
			// Each call inflates a new row with no parent, so every view looked up below belongs
			// to this row only.
			View view = inflater.inflate(R.layout.list_goodsdetails_item, null); 
			TextView tvtitle=(TextView)view.findViewById(R.id.tv_goodsdetils_commnet_name);
			TextView tvData=(TextView)view.findViewById(R.id.tv_goodsdetils_commnet_date);
			TextView comment=(TextView)view.findViewById(R.id.comment);
			
			ImageView iv_searchgoods_comment1=(ImageView) view.findViewById(R.id.iv_searchgoods_comment1);
			ImageView iv_searchgoods_comment2=(ImageView) view.findViewById(R.id.iv_searchgoods_comment2);
			ImageView iv_searchgoods_comment3=(ImageView) view.findViewById(R.id.iv_searchgoods_comment3);
			ImageView iv_searchgoods_comment4=(ImageView) view.findViewById(R.id.iv_searchgoods_comment4);
			ImageView iv_searchgoods_comment5=(ImageView) view.findViewById(R.id.iv_searchgoods_comment5);
			//显示图片的LinearLayout
			ll_show_pic=(LinearLayout) view.findViewById(R.id.ll_show_pic);
			LinearLayout ll_show=(LinearLayout)view.findViewById(R.id.ll_show);
			// The position stored here is read back in onClick to find which comment's pictures to
			// show.
			ll_show_pic.setTag(position);
			ll_show_pic.setOnClickListener(this);
			//评论图片展示
			ImageView iv_dianpu_showImg1=(ImageView)view.findViewById(R.id.iv_dianpu_showImg1);
			ImageView iv_dianpu_showImg2=(ImageView)view.findViewById(R.id.iv_dianpu_showImg2);
			ImageView iv_dianpu_showImg3=(ImageView)view.findViewById(R.id.iv_dianpu_showImg3);
			ImageView iv_dianpu_showImg4=(ImageView)view.findViewById(R.id.iv_dianpu_showImg4);
			// The picture area is hidden only when there are no children; 1 to 3 children fill
			// that many leading slots and leave the rest of the four slots as the layout defines
			// them.
			if(currentComment.getChilds().size()==0){
				ll_show.setVisibility(View.GONE);
			}
			if(currentComment.getChilds().size()==1){
				imageLoader.displayImage("http://203.0.113.10/app/"+((GoodsDetailsComments_Childs) currentComment.getChilds().get(0)).getImagepath(),iv_dianpu_showImg1);
			}
			if(currentComment.getChilds().size()==2){
				imageLoader.displayImage("http://203.0.113.10/app/"+((GoodsDetailsComments_Childs) currentComment.getChilds().get(0)).getImagepath(),iv_dianpu_showImg1 );
				imageLoader.displayImage("http://203.0.113.10/app/"+((GoodsDetailsComments_Childs) currentComment.getChilds().get(1)).getImagepath(),iv_dianpu_showImg2 );
			}
			if(currentComment.getChilds().size()==3){
				imageLoader.displayImage("http://203.0.113.10/app/"+((GoodsDetailsComments_Childs) currentComment.getChilds().get(0)).getImagepath(),iv_dianpu_showImg1);
				imageLoader.displayImage("http://203.0.113.10/app/"+((GoodsDetailsComments_Childs) currentComment.getChilds().get(1)).getImagepath(),iv_dianpu_showImg2 );
				imageLoader.displayImage("http://203.0.113.10/app/"+((GoodsDetailsComments_Childs) currentComment.getChilds().get(2)).getImagepath(),iv_dianpu_showImg3 );
			}
			// Only the first four children are shown, so a comment with 6 pictures shows children
			// 0 to 3.
			if(currentComment.getChilds().size()>=4){
				imageLoader.displayImage("http://203.0.113.10/app/"+((GoodsDetailsComments_Childs) currentComment.getChilds().get(0)).getImagepath(),iv_dianpu_showImg1);
				imageLoader.displayImage("http://203.0.113.10/app/"+((GoodsDetailsComments_Childs) currentComment.getChilds().get(1)).getImagepath(),iv_dianpu_showImg2 );
				imageLoader.displayImage("http://203.0.113.10/app/"+((GoodsDetailsComments_Childs) currentComment.getChilds().get(2)).getImagepath(),iv_dianpu_showImg3 );
				imageLoader.displayImage("http://203.0.113.10/app/"+((GoodsDetailsComments_Childs) currentComment.getChilds().get(3)).getImagepath(),iv_dianpu_showImg4);
			}
			//ImageView的缩放类型
			iv_dianpu_showImg1.setScaleType(ScaleType.FIT_XY);
			iv_dianpu_showImg2.setScaleType(ScaleType.FIT_XY);
			iv_dianpu_showImg3.setScaleType(ScaleType.FIT_XY);
			iv_dianpu_showImg4.setScaleType(ScaleType.FIT_XY);
			//按星级显示星星
			if(currentComment.getB_start()==0){
				// The rating picks how many leading stars are yellow, with the rest gray: for
				// example, a rating of 3 gives yellow, yellow, yellow, gray, gray. A rating
				// outside 0 to 5 matches no branch and leaves the stars as the layout defines
				// them.
				iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_gray);
				iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_gray);
				iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_gray);
				iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
			    iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
			}else if(currentComment.getB_start()==1){
				iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
				iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_gray);
				iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_gray);
				iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
				iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
			}else if(currentComment.getB_start()==2){
				iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
				iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
				iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_gray);
				iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
				iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
			}else if(currentComment.getB_start()==3){
				iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
				iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
				iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_yellow);
				iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
				iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
			}else if(currentComment.getB_start()==4){
				iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
				iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
				iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_yellow);
				iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_yellow);
				iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
			}else if(currentComment.getB_start()==5){
				iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
				iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
				iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_yellow);
				iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_yellow);
				iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_yellow);
			}
			
			tvtitle.setText(currentComment.getM_nickname());
			// The raw time value goes through getDate, which formats it as year-month-day.
			tvData.setText(getDate(currentComment.getB_time()));
			comment.setText(currentComment.getB_comments());
			
			imageLoader.clearDiscCache();
			imageLoader.clearMemoryCache();
			return view;

	}
   //获取日期
	private String getDate(long time) {
		// The value is read as milliseconds since the epoch and split into fields in the default
		// time zone through Calendar.
		Date date = new Date(time);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH 从0开始
		int month = calendar.get(Calendar.MONTH) + 1;
		// Both month and day are used as plain ints, so single digits are not padded.
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// For example, a month index of 2 becomes 3, and with a day of 5 the result is year-3-5.
		return new StringBuilder().append(year).append("-").append(month).append("-").append(day).toString();
	}
	@Override
	public void onClick(View v) {
		// The tag is the Integer position set in getExView; a view clicked without that tag would
		// fail this unboxing.
		GoodsDetailsComments dx = (GoodsDetailsComments) getItem((Integer) v.getTag());
		   Intent intent;
		         switch(v.getId()){
		         // Only the picture strip leads anywhere; any other id falls through to default
		         // and does nothing.
		         case R.id.ll_show_pic:
		        	 intent=new Intent(ctx, CommentPicShow.class);
		        	 // For this putExtra call to compile, the comment must be Serializable or
		        	 // Parcelable, and the receiving activity reads it back under the key "dx".
		        	 intent.putExtra("dx", dx);
		        	 ctx.startActivity(intent);
		        	 break;
		           default:
		        	   break;
		         }
		   }

}
