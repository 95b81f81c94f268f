/*
 * Response wrapper that adds a SendCommentsBeanResult payload, held in data, to the common fields
 * inherited from BackBean.
 */
package com.renlator.local.searchgoods.sendcomments;

import com.ab.base.BackBean;

public class SendCommentsBean extends BackBean {

	private SendCommentsBeanResult data;

	public SendCommentsBeanResult getData() {
		return data;
	}

	public void setData(SendCommentsBeanResult data) {
		this.data = data;
	}

}
