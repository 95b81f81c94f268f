/*
 * Holds one food list entry as parsed from the server. Callers read it through getters and fill it
 * through setters, and it is Serializable so it can travel in an Intent.
 */
package com.renlator.local.food.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 美食列表的一条：status 1 大图加文字，2 一张图，3 三张小图（picList）。
 */
public class Picture implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Identifier of the entry.
	 */
	private int f_id;
	/**
	 * Picks the layout as the class comment describes; the class itself does not check the value.
	 */
	private int status;
	private String title;
	private String content;
	/**
	 * Single picture path, used by the layouts that show one image.
	 */
	private String imagepath;
	private int discuss;
	/**
	 * Kept as a long; the class sets no unit for it.
	 */
	private long date;
	/**
	 * Holds the small pictures for status 3, and stays null when the answer omits them.
	 */
	private ArrayList<PicList> picList;

	public int getF_id() {
		return f_id;
	}

	public void setF_id(int f_id) {
		this.f_id = f_id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public int getDiscuss() {
		return discuss;
	}

	public void setDiscuss(int discuss) {
		this.discuss = discuss;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public ArrayList<PicList> getPicList() {
		return picList;
	}

	public void setPicList(ArrayList<PicList> picList) {
		this.picList = picList;
	}
}
