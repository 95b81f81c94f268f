package com.renlator.local.travel.bean;

import com.ab.base.BackBean;

/**
 * The answer of travel (and of myPost/myCollect for travel): one page of the travel list.
 */
public class TravelDefault extends BackBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Null when never set; check it before reading the list.
	 */
	private TravelDataBean data;

	public TravelDataBean getData() {
		return data;
	}

	public void setData(TravelDataBean data) {
		this.data = data;
	}
}
