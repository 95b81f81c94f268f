/*
 * Serializable entry with two key/value pairs, r_key/r_value and s_key/s_value, exposed through
 * plain getters and setters; the adapters display only s_value.
 */
package com.renlator.local.used.bean;

import java.io.Serializable;

/***二手市场-二手信息的价格区间***/
public class Price implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * fields.
	 */
	private static final long serialVersionUID = 1L;
	private String r_key;
	private String r_value;
	private String s_value;
	private String s_key;
	public String getR_key() {
		return r_key;
	}
	public void setR_key(String r_key) {
		this.r_key = r_key;
	}
	public String getR_value() {
		return r_value;
	}
	public void setR_value(String r_value) {
		this.r_value = r_value;
	}
	public String getS_value() {
		return s_value;
	}
	public void setS_value(String s_value) {
		this.s_value = s_value;
	}
	public String getS_key() {
		return s_key;
	}
	public void setS_key(String s_key) {
		this.s_key = s_key;
	}
	
}
