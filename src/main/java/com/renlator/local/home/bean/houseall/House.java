package com.renlator.local.home.bean.houseall;

import java.io.Serializable;

/**
 * A house key/value option: rent or sale, price range, house style.
 */
public class House implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * h_value is the label the filter lists show (HomeLeftAdapter); h_key is the option's key.
	 */
	private String h_key;
	private String h_value;

	public String getH_key() {
		return h_key;
	}

	public void setH_key(String h_key) {
		this.h_key = h_key;
	}

	public String getH_value() {
		return h_value;
	}

	public void setH_value(String h_value) {
		this.h_value = h_value;
	}
}
