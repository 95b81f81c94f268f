/*
 * Response bean that carries one baBean payload alongside what BackBean holds.
 */
package com.renlator.mine;

import com.ab.base.BackBean;

public class Banben extends BackBean {

	private baBean data;

	public baBean getData() {
		return data;
	}

	public void setData(baBean data) {
		this.data = data;
	}

}
