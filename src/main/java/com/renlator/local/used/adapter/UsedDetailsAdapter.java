/*
 * Lists comment rows: each item is cast to TestC and its title is shown in the user text view of a
 * recycled row. A ViewHolder kept as the view tag means views are looked up only when a row is
 * first inflated.
 */
package com.renlator.local.used.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.local.used.bean.TestC;

/***本地服务-招聘详细内容评论适配器***/
public class UsedDetailsAdapter<T> extends AdapterBase<T> {
	private Activity content;
	
	public UsedDetailsAdapter(Activity act) {
		super(act);
		this.content = act;
	}
	@Override
	protected View getExView(int position, View convertView,ViewGroup parent, LayoutInflater inflater) {
		final TestC t = (TestC) this.getItem(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_local_zhaopin_discuss, null);
			viewHolder = new ViewHolder();
			viewHolder.user = (TextView) convertView.findViewById(R.id.tv_user);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The title is written on every call, including for recycled rows, so a reused row does
		// not keep the previous item's text.
		viewHolder.user.setText(t.getTitle());

		return convertView;
	}
	
	 class ViewHolder {
		 
		 private TextView user;
		 private ImageView iv_pic;
   }
}
