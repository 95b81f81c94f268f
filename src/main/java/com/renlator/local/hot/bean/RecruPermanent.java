/*
 * Serializable key/value entry with a numeric id; RecruitMai keeps a list of these under
 * permanent.
 */
package com.renlator.local.hot.bean;

import java.io.Serializable;

public class RecruPermanent implements Serializable{
	/**
	 * r_id": "", 
	"r_key": "排序", 
	"r_value": "1"
	 */
	private static final long serialVersionUID = 8705890606029895256L;
	private String r_key;
	/**
	 * Declared as an int, so a field left unset reads as 0 rather than empty.
	 */
	private int r_id;
	private String r_value;
	public String getR_key() {
		return r_key;
	}
	public void setR_key(String r_key) {
		this.r_key = r_key;
	}
	public int getR_id() {
		return r_id;
	}
	public void setR_id(int r_id) {
		this.r_id = r_id;
	}
	public String getR_value() {
		return r_value;
	}
	public void setR_value(String r_value) {
		this.r_value = r_value;
	}
	
}
