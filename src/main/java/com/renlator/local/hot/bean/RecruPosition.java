/*
 * Serializable top-level node of a position tree, with id, key, value and parent id plus a list of
 * RecruPositChilds children; RecruitMai groups a list of these with the permanent and price lists.
 */
package com.renlator.local.hot.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecruPosition implements Serializable{
	/**
	 * r_id": "", 
	"r_key": "排序", 
	"r_value": "1"
	 */
	private static final long serialVersionUID = 2356437288847078292L;
	private String r_key;
	private int r_id;
	private String r_value;
	private int r_belongto;
	/**
	 * Null until setChilds is called; getChilds returns this same list, so changes made through it
	 * alter this object.
	 */
	private ArrayList<RecruPositChilds> childs;
	public int getR_belongto() {
		return r_belongto;
	}
	public void setR_belongto(int r_belongto) {
		this.r_belongto = r_belongto;
	}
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
	public ArrayList<RecruPositChilds> getChilds() {
		return childs;
	}
	public void setChilds(ArrayList<RecruPositChilds> childs) {
		this.childs = childs;
	}
	public String getR_value() {
		return r_value;
	}
	public void setR_value(String r_value) {
		this.r_value = r_value;
	}
	
}
