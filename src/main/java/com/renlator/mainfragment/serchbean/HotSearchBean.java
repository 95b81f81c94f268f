/*
 * Carries the hot-search answer: the common fields come from BackBean, and getData and setData
 * hold its SearchAllDataBean payload.
 */
package com.renlator.mainfragment.serchbean;

import com.ab.base.BackBean;

/**
 * The answer of hotSearch: the hot-search categories.
 */
public class HotSearchBean extends BackBean {
	private static final long serialVersionUID = 1L;
	private SearchAllDataBean data;

	public SearchAllDataBean getData() {
		return data;
	}

	public void setData(SearchAllDataBean data) {
		this.data = data;
	}
}
