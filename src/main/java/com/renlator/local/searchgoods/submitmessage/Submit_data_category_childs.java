/*
 * Serializable leaf entry of the category tree. It has the same id, key, value and c_belongto
 * fields as Submit_data_category but no child list, and its int fields read 0 when unset.
 */
package com.renlator.local.searchgoods.submitmessage;

import java.io.Serializable;

public class Submit_data_category_childs implements Serializable {
	private int c_belongto;
	private String c_value;
	private int c_id;
	private String c_key;

	public int getC_belongto() {
		return c_belongto;
	}

	public void setC_belongto(int c_belongto) {
		this.c_belongto = c_belongto;
	}

	public String getC_value() {
		return c_value;
	}

	public void setC_value(String c_value) {
		this.c_value = c_value;
	}

	public int getC_id() {
		return c_id;
	}

	public void setC_id(int c_id) {
		this.c_id = c_id;
	}

	public String getC_key() {
		return c_key;
	}

	public void setC_key(String c_key) {
		this.c_key = c_key;
	}

}
