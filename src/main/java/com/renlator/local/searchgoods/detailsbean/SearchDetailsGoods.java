package com.renlator.local.searchgoods.detailsbean;

import com.ab.base.BackBean;

/**
 * The answer of hotSearchInfo: the businesses of a hot-search category.
 */
public class SearchDetailsGoods extends BackBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Null when never set; check it before reading the businesses listed.
	 */
	private SearchDetailsData data;

	public SearchDetailsData getData() {
		return data;
	}

	public void setData(SearchDetailsData data) {
		this.data = data;
	}
}
