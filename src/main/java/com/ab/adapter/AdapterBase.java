package com.ab.adapter;

import java.util.ArrayList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 列表适配器基类：子类只写 getExView。setData 追加数据（可传 null），clearData 清空。
 */
public abstract class AdapterBase<T> extends BaseAdapter {
	protected Context mContext;
	protected ArrayList<T> mList = new ArrayList<T>();

	public AdapterBase(Context context) {
		this.mContext = context;
	}

	public void setData(ArrayList<T> list) {
		if (list != null) {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clearData() {
		mList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getExView(position, convertView, parent, LayoutInflater.from(mContext));
	}

	protected abstract View getExView(int position, View convertView, ViewGroup parent, LayoutInflater inflater);
}
