/*
 * Wraps an ActivityItem as the data payload, on top of whatever BackBean itself holds.
 */
package com.renlator.seatch.bean;

import com.ab.base.BackBean;

/**
 *	Activity 实体
 */
public class ActivityBean extends BackBean {

	private ActivityItem data;

	public ActivityItem getData() {
		return data;
	}

	public void setData(ActivityItem data) {
		this.data = data;
	}

}
