/*
 * Serializable record of one travel entry's values, each exposed by a plain getter and setter with
 * no checks or conversion, plus a list of TravelDetailsChilds nested under it. Numeric fields
 * start at 0 and reference fields at null until set, and getChilds hands back the stored list
 * itself.
 */
package com.renlator.local.travel.bean.details;

import java.io.Serializable;
import java.util.ArrayList;

public class Travelinfo implements Serializable {
	
	/**
	 * Fixed version id: serialized copies stay readable after compatible field changes only while
	 * this value is left unchanged.
	 */
	private static final long serialVersionUID = -5255180639741878578L;

	private String m_avatar;
	
	private String m_nickname;
	
	private int m_id;
	
	private int t_discuss;
	
	/**
	 * Held as a long, unlike the int counters around it, so it can carry values beyond int range.
	 */
	private long t_time;
	
	private int t_support;
	
	private String t_type;
	
	private String t_title;
	 
	private String t_flash;
	 
	private int t_id;
	
	private String t_content;
	
	/**
	 * Null until setChilds is called; this list is part of the serialized form, so any elements it
	 * holds must themselves be serializable for writing to succeed.
	 */
	private ArrayList<TravelDetailsChilds> childs;

	
	public String getT_flash() {
		return t_flash;
	}

	public void setT_flash(String t_flash) {
		this.t_flash = t_flash;
	}

	public String getM_avatar() {
		return m_avatar;
	}

	public void setM_avatar(String m_avatar) {
		this.m_avatar = m_avatar;
	}

	public String getM_nickname() {
		return m_nickname;
	}

	public void setM_nickname(String m_nickname) {
		this.m_nickname = m_nickname;
	}

	public int getM_id() {
		return m_id;
	}

	public void setM_id(int m_id) {
		this.m_id = m_id;
	}

	public int getT_discuss() {
		return t_discuss;
	}

	public void setT_discuss(int t_discuss) {
		this.t_discuss = t_discuss;
	}

	public int getT_support() {
		return t_support;
	}

	public void setT_support(int t_support) {
		this.t_support = t_support;
	}

	public String getT_type() {
		return t_type;
	}

	public void setT_type(String t_type) {
		this.t_type = t_type;
	}

	public long getT_time() {
		return t_time;
	}

	public void setT_time(long t_time) {
		this.t_time = t_time;
	}

	public String getT_title() {
		return t_title;
	}

	public void setT_title(String t_title) {
		this.t_title = t_title;
	}

	public int getT_id() {
		return t_id;
	}

	public void setT_id(int t_id) {
		this.t_id = t_id;
	}

	public String getT_content() {
		return t_content;
	}

	public void setT_content(String t_content) {
		this.t_content = t_content;
	}

	public ArrayList<TravelDetailsChilds> getChilds() {
		return childs;
	}

	public void setChilds(ArrayList<TravelDetailsChilds> childs) {
		this.childs = childs;
	}

}
