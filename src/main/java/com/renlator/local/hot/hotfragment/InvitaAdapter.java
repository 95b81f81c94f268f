/*
 * Shows each list item as a Permanents, whatever T is, in a freshly inflated item_uesr_check row
 * with its r_value in the sear_used TextView.
 */
package com.renlator.local.hot.hotfragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.local.home.bean.invite.Permanents;

public class InvitaAdapter<T>  extends AdapterBase<T>{
	
	public InvitaAdapter(Activity act) {
		super(act);
	}
	@Override
	protected View getExView(int position, View convertView,
			ViewGroup parent, LayoutInflater inflater) {
		Permanents p = (Permanents) getItem(position);
		// Inflates a new row on every call without reusing convertView.
		View view = inflater.inflate(R.layout.item_uesr_check, null);
		TextView tv = (TextView) view.findViewById(R.id.sear_used);
		tv.setText(p.getR_value());
		return view;
	}
}
