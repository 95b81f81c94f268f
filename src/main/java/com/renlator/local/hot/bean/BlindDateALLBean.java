/*
 * Response wrapper extending BackBean whose only added field, data, holds a MarriayInfo.
 */
package com.renlator.local.hot.bean;

import com.ab.base.BackBean;

/**
 * 相亲列表的返回：data 为 MarriayInfo（marriage、pagination）。
 */
public class BlindDateALLBean extends BackBean {

	private MarriayInfo data;

	public MarriayInfo getData() {
		return data;
	}

	public void setData(MarriayInfo data) {
		this.data = data;
	}

}
