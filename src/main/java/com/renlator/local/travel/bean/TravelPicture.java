/*
 * A serializable entry of the travel list. Its status picks how the row is drawn, and picList
 * holds the pictures for the three-picture form.
 */
package com.renlator.local.travel.bean;

import com.renlator.local.hot.hotfragment.Utils.HoBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旅游列表的一条：status 1 大图加文字，2 一张图，3 三张小图（picList）；flash 是视频地址。
 */
public class TravelPicture implements Serializable {
	private static final long serialVersionUID = 1L;
	private int t_id;
	/**
	 * Numeric layout selector; this class stores it without checking its range.
	 */
	private int status;
	private String title;
	private String content;
	private String imagepath;
	/**
	 * Comment count as the answer reports it.
	 */
	private int discuss;
	/**
	 * Kept as a long, which is wide enough for a timestamp; the unit comes from the answer.
	 */
	private long date;
	private String flash;
	private ArrayList<HoBean> picList;

	public int getT_id() {
		return t_id;
	}

	public void setT_id(int t_id) {
		this.t_id = t_id;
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

	public String getFlash() {
		return flash;
	}

	public void setFlash(String flash) {
		this.flash = flash;
	}

	public ArrayList<HoBean> getPicList() {
		return picList;
	}

	public void setPicList(ArrayList<HoBean> picList) {
		this.picList = picList;
	}
}
