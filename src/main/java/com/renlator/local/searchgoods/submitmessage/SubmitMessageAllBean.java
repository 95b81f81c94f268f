package com.renlator.local.searchgoods.submitmessage;

import com.ab.base.BackBean;

/**
 * The answer of category: the business categories and their sub-categories.
 */
public class SubmitMessageAllBean extends BackBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Null when never set; check it before reading the categories.
	 */
	private Submit_data data;

	public Submit_data getData() {
		return data;
	}

	public void setData(Submit_data data) {
		this.data = data;
	}
}
