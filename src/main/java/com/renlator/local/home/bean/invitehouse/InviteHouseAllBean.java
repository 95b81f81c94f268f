/*
 * Puts an InviteHouseDataBean under data in the BackBean envelope; the request decides which of
 * its lists are filled.
 */
package com.renlator.local.home.bean.invitehouse;

import com.ab.base.BackBean;

/**
 * 招聘列表、招聘详情和招聘评论的返回。
 */
public class InviteHouseAllBean extends BackBean {

	private InviteHouseDataBean data;

	public InviteHouseDataBean getData() {
		return data;
	}

	public void setData(InviteHouseDataBean data) {
		this.data = data;
	}

}
