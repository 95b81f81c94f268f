/*
 * Response wrapper that pairs the BackBean base fields with a Submit_Address_Data payload held in
 * data.
 */
package com.renlator.local.searchgoods.submitmessage;

import com.ab.base.BackBean;

public class Submit_Address_All extends BackBean {
	private Submit_Address_Data data;

	public Submit_Address_Data getData() {
		return data;
	}

	public void setData(Submit_Address_Data data) {
		this.data = data;
	}

}
