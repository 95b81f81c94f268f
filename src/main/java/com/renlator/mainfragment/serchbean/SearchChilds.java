/*
 * Serializable second-level category node with the same fields as SearchCategory, except that its
 * child list holds SearchChildChild. SearchChildChild has no fields, so this is the deepest level
 * that carries data.
 */
package com.renlator.mainfragment.serchbean;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchChilds implements Serializable {
	private int c_belongto;// 上级编号
	private int c_id;
	private String c_key;
	private String c_value;
	/**
	 * Elements have no fields, so only the list's size can carry anything.
	 */
	private ArrayList<SearchChildChild> childs;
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

	public ArrayList<SearchChildChild> getChilds() {
		return childs;
	}

	public void setChilds(ArrayList<SearchChildChild> childs) {
		this.childs = childs;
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
