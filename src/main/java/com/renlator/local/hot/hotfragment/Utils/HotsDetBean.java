/*
 * Serializable holder for one full news article: id, title, body, time, support and discuss
 * counts, and the list of its pictures.
 */
package com.renlator.local.hot.hotfragment.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One news article in full, as newPointInfo gives it in recruitinfo.
 */
public class HotsDetBean implements Serializable {
	/**
	 * Declared explicitly so serialization does not depend on a hash computed from the class
	 * shape.
	 */
	private static final long serialVersionUID = 1L;
	private int p_id;
	private String p_title;
	private String p_content;
	private long p_time;
	private int p_support;
	private int p_discuss;
	/**
	 * Each entry is a HotsDBean, which inherits getImagepath from HoBean for its picture path.
	 */
	private ArrayList<HotsDBean> childs;

	public int getP_id() {
		return p_id;
	}

	public void setP_id(int p_id) {
		this.p_id = p_id;
	}

	public String getP_title() {
		return p_title;
	}

	public void setP_title(String p_title) {
		this.p_title = p_title;
	}

	public String getP_content() {
		return p_content;
	}

	public void setP_content(String p_content) {
		this.p_content = p_content;
	}

	public long getP_time() {
		return p_time;
	}

	public void setP_time(long p_time) {
		this.p_time = p_time;
	}

	public int getP_support() {
		return p_support;
	}

	public void setP_support(int p_support) {
		this.p_support = p_support;
	}

	public int getP_discuss() {
		return p_discuss;
	}

	public void setP_discuss(int p_discuss) {
		this.p_discuss = p_discuss;
	}

	public ArrayList<HotsDBean> getChilds() {
		return childs;
	}

	public void setChilds(ArrayList<HotsDBean> childs) {
		this.childs = childs;
	}
}
