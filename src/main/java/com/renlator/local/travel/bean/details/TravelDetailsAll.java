package com.renlator.local.travel.bean.details;

import com.ab.base.BackBean;

/**
 * The answer of travelInfo, and of listComment where it is read with this class.
 */
public class TravelDetailsAll extends BackBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Read for both travelInfo and listComment, so fields that one answer lacks stay null.
	 */
	private TravelDetailDataBean data;

	public TravelDetailDataBean getData() {
		return data;
	}

	public void setData(TravelDetailDataBean data) {
		this.data = data;
	}
}
