/*
 * Shows each TestData item as a row holding only its title, inflating a new view for every
 * position.
 */
package com.renlator.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.mine.bean.TestData;

public class SeatchContentAdapter<T> extends AdapterBase<T> 
{

	public SeatchContentAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) 
	{
		  TestData t=(TestData)getItem(position);
		  
		  View view = inflater.inflate(R.layout.activity_seatchcontent_item, null);
		  TextView lou = (TextView) view.findViewById(R.id.lou);
		  // Only the title is bound; the layout's other views keep their defaults.
		  lou.setText(t.getTitle());
		
		  return view;
	}

}
