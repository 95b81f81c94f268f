package com.renlator.local.used.bean;

import com.ab.base.BackBean;

/**
 * The answer of the lookup lists (prices, goods, newness, experience, education, positions, job kinds).
 */
public class LocalUsedAlls extends BackBean {
	private static final long serialVersionUID = 1L;
	/**
	 * One class serves every lookup list, so the lists a given answer lacks stay null.
	 */
	private LocalUsedAl data;

	public LocalUsedAl getData() {
		return data;
	}

	public void setData(LocalUsedAl data) {
		this.data = data;
	}
}
