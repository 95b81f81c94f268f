package com.renlator.local.home.bean.houseall;

import com.ab.base.BackBean;

/**
 * The answer of the house lookup lists (houseKeyValue): rent-out, price range and house style.
 */
public class HouseAllBean extends BackBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Not initialised here, so data is null unless the parsed answer sets it.
	 */
	private HouseKeys data;

	public HouseKeys getData() {
		return data;
	}

	public void setData(HouseKeys data) {
		this.data = data;
	}
}
