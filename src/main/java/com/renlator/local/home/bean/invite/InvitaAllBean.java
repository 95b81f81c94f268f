package com.renlator.local.home.bean.invite;

import com.ab.base.BackBean;

/**
 * The answer of recruitKeyValue as the salary and full-time filters read it.
 */
public class InvitaAllBean extends BackBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Not initialised here, so check data for null before reading it.
	 */
	private InvitaDataBean data;

	public InvitaDataBean getData() {
		return data;
	}

	public void setData(InvitaDataBean data) {
		this.data = data;
	}
}
