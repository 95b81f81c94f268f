package com.renlator.local.hot.hotfragment.Utils;

import com.ab.base.BackBean;

/**
 * The answer of newPointInfo, and of listComment where it is read with this class.
 */
public class HotsDetailsBean extends BackBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Null when the answer carried no data, so readers check it before use.
	 */
	private HotsDetaiBean data;

	public HotsDetaiBean getData() {
		return data;
	}

	public void setData(HotsDetaiBean data) {
		this.data = data;
	}
}
