package com.renlator.local.used.bean.history;

import com.ab.base.BackBean;

/**
 * The answer of secondHandInfo, and of listComment where it is read with this class.
 */
public class HistoryDetailsAllBean extends BackBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Read for both secondHandInfo and listComment, so fields that one answer lacks stay null.
	 */
	private DetailsDataBean data;

	public DetailsDataBean getData() {
		return data;
	}

	public void setData(DetailsDataBean data) {
		this.data = data;
	}
}
