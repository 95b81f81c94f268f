/*
 * Builds rows for a swipeable account list. Each row shows the item's nickname and marks the item
 * whose id equals the int stored under "mid" in the "mid" preferences. Each row also has a delete
 * button that closes and dismisses that row in the SwipeListView passed to the constructor.
 */
package com.renlator.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.swipelistview.SwipeListView;
import com.renlator.inyanan.R;
import com.renlator.mine.sql.ChatsItem;

public class AccountAdapter<T> extends AdapterBase<T> 
{
	
	private Activity content;
	private SharedPreferences preferences;
	private SwipeListView listview;

	public AccountAdapter(Activity act,SwipeListView mSwipeListView) 
	{
		super(act);
		content=act;
		listview=mSwipeListView;
	}
	@Override
	protected View getExView(final int position, View convertView,
			ViewGroup parent, LayoutInflater inflater) {
		// The stored id is read again for every row, so a changed preference shows on the next
		// redraw. The default of 0 is used when nothing is stored.
		preferences = content.getSharedPreferences("mid", Context.MODE_PRIVATE);
		int id = preferences.getInt("mid", 0);
		ChatsItem td =(ChatsItem)getItem(position);
		View view = inflater.inflate(R.layout.account_item,null);
		TextView name = (TextView) view.findViewById(R.id.name);
		ImageView less = (ImageView) view.findViewById(R.id.less);
		Button delete = (Button) view.findViewById(R.id.delete);
		// A new view is inflated for every row and convertView is ignored, so the marker only has
		// to be switched on here. Otherwise it keeps the layout's own visibility.
		if(id==td.getM_id()){
			
			less.setVisibility(View.VISIBLE);

		}
		
		
		name.setText(td.getM_nickname());
		// The button is one fifth of the screen width and -1 (match parent) tall. For example, a
		// 1080 px wide screen gives a 216 px button.
		delete.setLayoutParams(new RelativeLayout.LayoutParams(content.getResources()
				.getDisplayMetrics().widthPixels / 5, -1));
		delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listview.closeAnimate(position);
				listview.dismiss(position);
			}
		});
		return view;
	}
	
	class ViewHolder{
	
		TextView name;	
	
		Button delete;
		
	}
}
