/*
 * Wraps SearchDataBean as its data field, so a single parse yields the hot-search categories along
 * with BackBean's fields.
 */
package com.renlator.local.searchgoods.bean;

import com.ab.base.BackBean;

/**
 * The answer of hotSearch: the hot-search categories.
 */
public class SerachGoodsAll extends BackBean {
	private static final long serialVersionUID = 1L;
	private SearchDataBean data;

	public SearchDataBean getData() {
		return data;
	}

	public void setData(SearchDataBean data) {
		this.data = data;
	}
}
