/*
 * Binds merchant search results into list rows. Each getExView call inflates a new row from the
 * bean at that position. It fills the name, comment count, per-person spend and address, and
 * paints five star images yellow or gray according to the bean's average rating.
 */
package com.renlator.local.searchgoods;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.local.searchgoods.searchgoodsbean.SearchGoodsResultBean;

public class SearchGoodsDetailsAdapter<T> extends AdapterBase<T>{

	/**
	 * Holds the bean of the row being built; every getExView call overwrites it, so it is only
	 * meaningful inside that call.
	 */
	private SearchGoodsResultBean sinfo;

	public SearchGoodsDetailsAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		// The generic item is cast to SearchGoodsResultBean, so the adapter only works when it is
		// fed those beans.
		sinfo = ( SearchGoodsResultBean) getItem(position);
		// A fresh row is inflated on every call and convertView is not reused, so no star colours
		// carry over from a recycled row.
		convertView = inflater.inflate(R.layout.layout_search_goodsdetails, null);
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_dianpu_name);
		TextView comment = (TextView) convertView.findViewById(R.id.tv_searchgoods_comment);
		TextView spend = (TextView) convertView.findViewById(R.id.tv_searchgoods_spend);
		TextView place = (TextView) convertView.findViewById(R.id.tv_searchgoods_place);
		ImageView iv_searchgoods_comment1 = (ImageView) convertView.findViewById(R.id.iv_searchgoods_comment1);
		ImageView iv_searchgoods_comment2 = (ImageView) convertView.findViewById(R.id.iv_searchgoods_comment2);
		ImageView iv_searchgoods_comment3 = (ImageView) convertView.findViewById(R.id.iv_searchgoods_comment3);
		ImageView iv_searchgoods_comment4 = (ImageView) convertView.findViewById(R.id.iv_searchgoods_comment4);
		ImageView iv_searchgoods_comment5 = (ImageView) convertView.findViewById(R.id.iv_searchgoods_comment5);
		//商家等级（星星个数）
		if (sinfo.getB_avgstart()==0) {
			
			// For an average rating N from 0 to 5, the first N stars turn yellow and the rest
			// gray; for example, 3 gives yellow, yellow, yellow, gray, gray. A rating outside 0–5
			// matches no branch and leaves the stars as the layout defines them.
			iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
			
		}else if (sinfo.getB_avgstart()==1) {
		
			iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
			
		}else if (sinfo.getB_avgstart()==2) {
			
			iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
			
		}else if (sinfo.getB_avgstart()==3) {
			
			iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
			
		}
		else if (sinfo.getB_avgstart()==4) {
			
			// Rating 4 leaves only the fifth star gray.
			iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
			
		}
		
		else if (sinfo.getB_avgstart()==5) {
			
			// Rating 5 is the highest value handled and turns all five stars yellow.
			iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_yellow);
			
		}
		// The merchant title shown here is the same field the search screen uses for its heading.
		tv_name.setText(sinfo.getB_bustitle());
		// The comment count is followed by a fixed label, so 12 shows as "12条评价".
		comment.setText(sinfo.getB_commentnum()+"条评价");
		// The spend is wrapped in per-person and currency labels, so 50 shows as "人均50元".
		spend.setText("人均"+sinfo.getB_capite()+"元");
		place.setText(sinfo.getB_xxadress());
		
		return convertView;
	}

}
