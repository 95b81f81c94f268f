/*
 * Serializable second-level node in a position tree: RecruPosition holds a list of these, and each
 * one holds its own list of RecruPositChildschi.
 */
package com.renlator.local.hot.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecruPositChilds implements Serializable{
	/**
	 * "r_id": "186", 
"r_belongto": "", 
"r_key": "安庆", 
"r_value": "", 
"childs": [ ]
	 */
	private static final long serialVersionUID = -1413193422877867276L;
	private int r_id;
	/**
	 * The sample in the comment above shows this empty; as an int it reads 0 when never set.
	 */
	private int r_belongto;
	private String r_key;
	private String r_value;
	/**
	 * Nothing here initialises this list, so callers must allow null as well as the empty array
	 * shown in the sample.
	 */
	private ArrayList<RecruPositChildschi> childs;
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
	public ArrayList<RecruPositChildschi> getChilds() {
		return childs;
	}
	public void setChilds(ArrayList<RecruPositChildschi> childs) {
		this.childs = childs;
	}
	public String getR_value() {
		return r_value;
	}
	public void setR_value(String r_value) {
		this.r_value = r_value;
	}
	
}
