/*
 * Extends BackBean with a data field of type tubean, reached through getData and setData.
 */
package com.renlator.mine.bean;

import com.ab.base.BackBean;

public class TuiBean  extends BackBean{
	private tubean data;

	public tubean getData() {
		return data;
	}

	public void setData(tubean data) {
		this.data = data;
	}
	
}
