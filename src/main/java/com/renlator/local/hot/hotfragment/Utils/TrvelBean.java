/*
 * Wraps TdBean as its data field, so one parse yields the travel banner list.
 */
package com.renlator.local.hot.hotfragment.Utils;

import com.ab.base.BackBean;

/**
 * The answer of travelScroll.
 */
public class TrvelBean extends BackBean {
	private static final long serialVersionUID = 1L;
	private TdBean data;

	public TdBean getData() {
		return data;
	}

	public void setData(TdBean data) {
		this.data = data;
	}
}
