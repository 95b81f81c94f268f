/*
 * Builds one list_local_zhaopin row per Recruits item from its title, salary, company and publish
 * time. The time is formatted by PublicSupportClass.getStrTime.
 */
package com.renlator.local.hot;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.local.home.bean.invitehouse.Recruits;
import com.renlator.local.publicsupport.PublicSupportClass;

/**
 * 招聘列表适配器：职位、月薪、公司、发布时间。
 */
public class ZhaopingAdapter<T> extends AdapterBase<T> {

	public ZhaopingAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		Recruits r = (Recruits) getItem(position);
		// Salary gets the suffix 元/月, so 3000 shows as 3000元/月; title and company are joined with
		// an empty string.
		View view = inflater.inflate(R.layout.list_local_zhaopin, null);
		((TextView) view.findViewById(R.id.title)).setText(r.getR_title() + "");
		((TextView) view.findViewById(R.id.tv_zhaopin_money)).setText(r.getR_salary() + "元/月");
		((TextView) view.findViewById(R.id.content)).setText(r.getR_company() + "");
		((TextView) view.findViewById(R.id.tv_fb_time)).setText(PublicSupportClass.getStrTime(r.getR_time()));
		return view;
	}
}
