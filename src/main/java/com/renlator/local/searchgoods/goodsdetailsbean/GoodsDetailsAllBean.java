package com.renlator.local.searchgoods.goodsdetailsbean;

import com.ab.base.BackBean;

/**
 * The answer of businessInfo: the shop, its reviews and their pagination.
 */
public class GoodsDetailsAllBean extends BackBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Null when never set; check it before reading the shop or reviews.
	 */
	private GoodsDetailsDataBean data;

	public GoodsDetailsDataBean getData() {
		return data;
	}

	public void setData(GoodsDetailsDataBean data) {
		this.data = data;
	}
}
