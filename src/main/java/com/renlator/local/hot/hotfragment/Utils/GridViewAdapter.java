/*
 * Subclass of TwoGridViewAdapter that adds nothing; its constructor passes the context and list
 * straight to the parent.
 */
package com.renlator.local.hot.hotfragment.Utils;

import android.content.Context;

import com.renlator.comment.TwoGridViewAdapter;

import java.util.ArrayList;

/**
 * 与 TwoGridViewAdapter 相同的评论图片九宫格。
 */
public class GridViewAdapter extends TwoGridViewAdapter {

	public GridViewAdapter(Context context, ArrayList<String[]> list) {
		super(context, list);
	}
}
