/*
 * Extends BackBean with one FdBean payload, read and written through getData and setData.
 */
package com.renlator.local.hot.hotfragment.Utils;

import com.ab.base.BackBean;

public class FoodTopBean extends BackBean{
	
	private FdBean data;

	public FdBean getData() {
		return data;
	}

	public void setData(FdBean data) {
		this.data = data;
	}
	
}
