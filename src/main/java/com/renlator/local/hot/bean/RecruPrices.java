/*
 * Serializable price option with an int id and string key and value, the same shape as
 * RecruPermanent; RecruitMai keeps a list of them under prices.
 */
package com.renlator.local.hot.bean;

import java.io.Serializable;

public class RecruPrices implements Serializable{
	private static final long serialVersionUID = -8624796557027531470L;
	private String r_key;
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
