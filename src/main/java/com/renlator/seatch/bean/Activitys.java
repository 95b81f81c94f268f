/*
 * Holds one item of the activity listing as plain fields with getters and setters and no checks,
 * so every value is whatever the caller or parser set, with null and 0 as defaults. Unlike
 * ActivityInfos, the times are kept as strings here, and the p_ fields, the count, support and
 * discuss counters, imagepath and the childs picture list sit beside the shared e_ and m_ fields.
 * The ChildPicture list is held by reference, so getChilds returns the same ArrayList that was
 * passed to setChilds.
 */
package com.renlator.seatch.bean;

import com.renlator.local.used.bean.history.ChildPicture;

import java.util.ArrayList;

/**
 *	最新活动的页面实用实体
 */
public class Activitys {
	private int p_id;
	private int count_pic_id;
	/**
	 * String here, while ActivityInfos keeps the same-named start, end and date values as long.
	 */
	private String e_startime;
	private String e_endtime;
	private String e_title;
	private String m_avatar;
	private String e_rule;
	private String m_nickname;
	private int e_support;
	private int e_id;
	private String e_award;
	private String e_other;
	private String e_date;
	private int e_me_id;
	private int e_check;
	private int e_discuss;
	private String imagepath;
	private int p_sort;
	/**
	 * The only long field; every other numeric field is int and reads 0 when never set.
	 */
	private long p_lastUpdate;
	/**
	 * Null until setChilds is called, so code that iterates it must handle null.
	 */
	private ArrayList<ChildPicture> childs;

	public ArrayList<ChildPicture> getChilds() {
		return childs;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through this bean.
	 */
	public void setChilds(ArrayList<ChildPicture> childs) {
		this.childs = childs;
	}

	public long getP_lastUpdate() {
		return p_lastUpdate;
	}

	public void setP_lastUpdate(long p_lastUpdate) {
		this.p_lastUpdate = p_lastUpdate;
	}

	public int getP_sort() {
		return p_sort;
	}

	public void setP_sort(int p_sort) {
		this.p_sort = p_sort;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public int getP_id() {
		return p_id;
	}

	public void setP_id(int p_id) {
		this.p_id = p_id;
	}

	public int getCount_pic_id() {
		return count_pic_id;
	}

	public void setCount_pic_id(int count_pic_id) {
		this.count_pic_id = count_pic_id;
	}

	public String getE_startime() {
		return e_startime;
	}

	public void setE_startime(String e_startime) {
		this.e_startime = e_startime;
	}

	public String getE_endtime() {
		return e_endtime;
	}

	public void setE_endtime(String e_endtime) {
		this.e_endtime = e_endtime;
	}

	public String getE_title() {
		return e_title;
	}

	public void setE_title(String e_title) {
		this.e_title = e_title;
	}

	public String getM_avatar() {
		return m_avatar;
	}

	public void setM_avatar(String m_avatar) {
		this.m_avatar = m_avatar;
	}

	public String getE_rule() {
		return e_rule;
	}

	public void setE_rule(String e_rule) {
		this.e_rule = e_rule;
	}

	public String getM_nickname() {
		return m_nickname;
	}

	public void setM_nickname(String m_nickname) {
		this.m_nickname = m_nickname;
	}

	public int getE_support() {
		return e_support;
	}

	public void setE_support(int e_support) {
		this.e_support = e_support;
	}

	public int getE_id() {
		return e_id;
	}

	public void setE_id(int e_id) {
		this.e_id = e_id;
	}

	public String getE_award() {
		return e_award;
	}

	public void setE_award(String e_award) {
		this.e_award = e_award;
	}

	public String getE_other() {
		return e_other;
	}

	public void setE_other(String e_other) {
		this.e_other = e_other;
	}

	public String getE_date() {
		return e_date;
	}

	public void setE_date(String e_date) {
		this.e_date = e_date;
	}

	public int getE_me_id() {
		return e_me_id;
	}

	public void setE_me_id(int e_me_id) {
		this.e_me_id = e_me_id;
	}

	public int getE_check() {
		return e_check;
	}

	public void setE_check(int e_check) {
		this.e_check = e_check;
	}

	public int getE_discuss() {
		return e_discuss;
	}

	public void setE_discuss(int e_discuss) {
		this.e_discuss = e_discuss;
	}

}
