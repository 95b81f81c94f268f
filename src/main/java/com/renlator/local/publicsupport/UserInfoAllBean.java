package com.renlator.local.publicsupport;

import com.ab.base.BackBean;

/**
 * The answer of meInfo: one user's profile.
 */
public class UserInfoAllBean extends BackBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Null when never set; check it before reading the profile.
	 */
	private UserInfoBean data;

	public UserInfoBean getData() {
		return data;
	}

	public void setData(UserInfoBean data) {
		this.data = data;
	}
}
