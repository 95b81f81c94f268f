package com.renlator.local.hot.bean;

import com.ab.base.BackBean;

/**
 * The answer of recruitKeyValue as the position filter reads it.
 */
public class RecruitMains extends BackBean {
	/**
	 * Fixed UID, so stored or passed objects still deserialize while the field set stays the same.
	 */
	private static final long serialVersionUID = 1L;
	private RecruitMai data;

	public RecruitMai getData() {
		return data;
	}

	public void setData(RecruitMai data) {
		this.data = data;
	}
}
