package com.renlator.local.used.bean;

import com.ab.base.BackBean;

/**
 * The answer of sedhSearch2 (and of myPost/myCollect for second): one page of the second-hand list.
 */
public class SecoundHand extends BackBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Null when never set; check it before reading the list.
	 */
	private SecoundHa data;

	public SecoundHa getData() {
		return data;
	}

	public void setData(SecoundHa data) {
		this.data = data;
	}
}
