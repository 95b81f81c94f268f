/*
 * Response wrapper extending BackBean whose one added field, data, carries a HotsNewsData page:
 * the news list and its pagination.
 */
package com.renlator.local.hot.hotfragment.Utils;

import com.ab.base.BackBean;

/**
 * The answer of newPointIn.
 */
public class HotsNewsBean extends BackBean {
	private static final long serialVersionUID = 1L;
	private HotsNewsData data;

	public HotsNewsData getData() {
		return data;
	}

	public void setData(HotsNewsData data) {
		this.data = data;
	}
}
