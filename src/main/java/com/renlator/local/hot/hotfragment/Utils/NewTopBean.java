/*
 * Wraps NdBean as its data field, so parsing the banner answer gives the news banner list in one
 * object.
 */
package com.renlator.local.hot.hotfragment.Utils;

import com.ab.base.BackBean;

/**
 * The answer of newPointRoller.
 */
public class NewTopBean extends BackBean {
	private static final long serialVersionUID = 1L;
	private NdBean data;

	public NdBean getData() {
		return data;
	}

	public void setData(NdBean data) {
		this.data = data;
	}
}
