/*
 * Serializable bean holding one marriage entry's image path, title, id and age; MarriayInfo keeps
 * a list of these alongside pagination data.
 */
package com.renlator.local.hot.bean;

import java.io.Serializable;

public class MarriayI implements Serializable{
	private static final long serialVersionUID = 1355514744351381078L;
	private String imagepath;
	private String m_title;
	/**
	 * Both ids and ages are ints, so a value that is never set reads as 0.
	 */
	private int m_id;
	private int m_age;
	public String getImagepath() {
		return imagepath;
	}
	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
	public String getM_title() {
		return m_title;
	}
	public void setM_title(String m_title) {
		this.m_title = m_title;
	}
	public int getM_id() {
		return m_id;
	}
	public void setM_id(int m_id) {
		this.m_id = m_id;
	}
	public int getM_age() {
		return m_age;
	}
	public void setM_age(int m_age) {
		this.m_age = m_age;
	}
	
	
}
