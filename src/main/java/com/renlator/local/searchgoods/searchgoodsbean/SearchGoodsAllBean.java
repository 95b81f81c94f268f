package com.renlator.local.searchgoods.searchgoodsbean;

import com.ab.base.BackBean;

/**
 * The answer of searchBusiness (and of myPost for business): the shops found.
 */
public class SearchGoodsAllBean extends BackBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by searchBusiness and myPost. It is null when the answer carries no data.
	 */
	private SearchGoodsDataBean data;

	public SearchGoodsDataBean getData() {
		return data;
	}

	public void setData(SearchGoodsDataBean data) {
		this.data = data;
	}
}
