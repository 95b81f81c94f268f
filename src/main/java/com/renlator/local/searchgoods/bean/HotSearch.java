package com.renlator.local.searchgoods.bean;

import com.renlator.mainfragment.serchbean.SearchCategory;

/**
 * A hot-search category (c_key, c_value) of the hotSearch answer; the same fields as SearchCategory.
 */
public class HotSearch extends SearchCategory {
	/**
	 * Adds no fields of its own; c_key and c_value come from SearchCategory.
	 */
	private static final long serialVersionUID = 1L;
}
