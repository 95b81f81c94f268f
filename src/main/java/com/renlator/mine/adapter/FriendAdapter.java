/*
 * Builds a friend row with the nickname, the avatar and a new-message marker. The avatar is
 * fetched by the shared ImageLoader from the server base path followed by the item's avatar path.
 */
package com.renlator.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.renlator.mine.bean.Myfriendlist;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FriendAdapter<T> extends AdapterBase<T> {
	private LinearLayout top;
	private Activity content;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	public FriendAdapter(Activity act) {
		super(act);
		content=act;
	}

	@Override
	protected View getExView(int position, View convertView,
			ViewGroup parent, LayoutInflater inflater) {
		Myfriendlist t = (Myfriendlist) getItem(position);
		// A new view is inflated for every row and convertView is not reused.
		View view = inflater.inflate(R.layout.list_mine_myabout,null);
		TextView name = (TextView) view.findViewById(R.id.person);
		ImageView iv_newmsg=(ImageView) view.findViewById(R.id.iv_newmsg);
		ImageView touxiang = (ImageView) view.findViewById(R.id.touxiang);
		name.setText(t.getM_nickname());
		// Both branches set the marker, so it always reflects the current item. For example, mark
		// 3 shows it and mark 0 hides it.
		if(t.getMark()>0){
			iv_newmsg.setVisibility(View.VISIBLE);
		}else{
			iv_newmsg.setVisibility(View.GONE);
		}
		
		imageLoader.displayImage("http://203.0.113.1/inyanans/"+t.getM_avatar(), touxiang);
		return view;
	}
	
	
}
