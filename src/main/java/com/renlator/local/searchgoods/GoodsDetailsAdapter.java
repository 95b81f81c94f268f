/*
 * Builds one store row for the hot-search result list: name, comment count, average spend, b_sort
 * with address, and a five-star rating. Each call casts the item to SearchGoodsDetailsInfo
 * whatever T is and inflates a new layout_search_goodsdetails view, ignoring convertView. The
 * b_avgstart value picks how many of the five star images, counted from the left, show the yellow
 * drawable; the rest show the gray one.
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
import com.renlator.local.searchgoods.detailsbean.SearchGoodsDetailsInfo;

/**
 * 点击热门搜索出现的listview列表的适配器
 */
public class GoodsDetailsAdapter<T> extends AdapterBase<T> {
	/** SearchGoodsDetailsInfo实体类型的对象 */
	private SearchGoodsDetailsInfo sinfo;

	public GoodsDetailsAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(final int position, View convertView,
			ViewGroup parent, LayoutInflater inflater) {
		// getItem must return a SearchGoodsDetailsInfo here, or this cast throws
		// ClassCastException.
		sinfo = (SearchGoodsDetailsInfo) getItem(position);
		View view = inflater.inflate(R.layout.layout_search_goodsdetails, null);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_dianpu_name);
		TextView comment = (TextView) view
				.findViewById(R.id.tv_searchgoods_comment);
		TextView spend = (TextView) view.findViewById(R.id.tv_searchgoods_spend);
		TextView place = (TextView) view
				.findViewById(R.id.tv_searchgoods_place);
		ImageView iv_searchgoods_comment1 = (ImageView) view
				.findViewById(R.id.iv_searchgoods_comment1);
		ImageView iv_searchgoods_comment2 = (ImageView) view
				.findViewById(R.id.iv_searchgoods_comment2);
		ImageView iv_searchgoods_comment3 = (ImageView) view
				.findViewById(R.id.iv_searchgoods_comment3);
		ImageView iv_searchgoods_comment4 = (ImageView) view
				.findViewById(R.id.iv_searchgoods_comment4);
		ImageView iv_searchgoods_comment5 = (ImageView) view
				.findViewById(R.id.iv_searchgoods_comment5);
		// Each branch sets all five stars: a value of 3 makes stars one to three yellow and stars
		// four and five gray. A value other than exactly 0 to 5 matches no branch, and the stars
		// keep whatever the layout sets.
		if (sinfo.getB_avgstart() == 0) {
			iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
		} else if (sinfo.getB_avgstart() == 1) {
			iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
		} else if (sinfo.getB_avgstart() == 2) {
			iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
		} else if (sinfo.getB_avgstart() == 3) {
			iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
			iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
		} else if (sinfo.getB_avgstart() == 4) {
			iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
		} else if (sinfo.getB_avgstart() == 5) {
			iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_yellow);
			iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_yellow);
		}
		tv_name.setText(sinfo.getB_bustitle());
		// The count gets the suffix "条评价", so 12 becomes "12条评价".
		comment.setText(sinfo.getB_commentnum() + "条评价");
		// Wrapped as "人均" + value + "元", so 50 shows as "人均50元".
		spend.setText("人均" + sinfo.getB_capite() + "元");
		// b_sort and b_xxadress are joined with two spaces.
		place.setText(sinfo.getB_sort() + "  " + sinfo.getB_xxadress());

		return view;
	}
}
