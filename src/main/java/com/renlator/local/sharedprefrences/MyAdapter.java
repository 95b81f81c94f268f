/*
 * Generic AdapterBase subclass that keeps the Activity it was built with and an ImageLoader. It
 * overrides getExView, the per-position row hook, to inflate layout_for and read the item at the
 * given position.
 */
package com.renlator.local.sharedprefrences;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.adapter.AdapterBase;
import com.renlator.inyanan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyAdapter<T> extends AdapterBase<T> {


		private Activity activity;
		/**
		 * ImageLoader.getInstance returns the library's process-wide singleton, so every adapter
		 * shares one loader.
		 */
		private ImageLoader imageLoader=ImageLoader.getInstance();
		
		public MyAdapter(Activity act) {
			super(act);
			this.activity = act;
		}

		@Override
		protected View getExView(int position, View convertView,
				ViewGroup parent, LayoutInflater inflater) {
			  inflater.inflate(R.layout.layout_for, null);
	          getItem(position);
			return null;

		}
	}
