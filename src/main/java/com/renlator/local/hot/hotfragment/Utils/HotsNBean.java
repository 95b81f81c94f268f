/*
 * Serializable list entry for one news article, read by HotsNewsAdapter from the newpoint list of
 * a news page.
 */
package com.renlator.local.hot.hotfragment.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One news article in the list: status 1 one big picture, 2 one picture, 3 a gallery (picList).
 */
public class HotsNBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int p_id;
	/**
	 * Picks the row layout: statuses 1 and 2 use imagepath, 3 uses up to the first three picList
	 * entries, and any other value shows an empty row.
	 */
	private int status;
	private String title;
	/**
	 * Only status 1 rows show the content, with whitespace removed and cut to 30 characters.
	 */
	private String content;
	private String imagepath;
	private int discuss;
	/**
	 * HotsNewsAdapter formats it as epoch milliseconds in the pattern yyyy-MM-dd HH:mm.
	 */
	private long date;
	private ArrayList<HotsDBean> picList;

	public int getP_id() {
		return p_id;
	}

	public void setP_id(int p_id) {
		this.p_id = p_id;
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

	public ArrayList<HotsDBean> getPicList() {
		return picList;
	}

	public void setPicList(ArrayList<HotsDBean> picList) {
		this.picList = picList;
	}
}
