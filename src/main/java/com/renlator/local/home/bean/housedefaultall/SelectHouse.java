/*
 * Holds one house listing as parsed from the server. Callers read it through getters and fill it
 * through setters, and it is Serializable so a listing can be passed between screens.
 */
package com.renlator.local.home.bean.housedefaultall;

import java.io.Serializable;

/**
 * 一条房源：h_amout 价格（元），h_area 面积（m²），h_time 发布时间（毫秒），h_comment 评论数，m_nickname/m_avatar 发布人。
 */
public class SelectHouse implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Identifier of the listing.
	 */
	private int h_id;
	private int h_me_id;
	private String h_title;
	/**
	 * Price kept as a String, so HomeAdapter can append 元 without parsing it; a missing price
	 * shows as "null元".
	 */
	private String h_amout;
	/**
	 * Shown by HomeAdapter in the rent-type slot of a row.
	 */
	private String h_home_type;
	private String h_housestyle;
	/**
	 * Area kept as a String; HomeAdapter appends m² to it.
	 */
	private String h_area;
	private String h_community;
	private String h_address;
	private String h_description;
	private String h_linkman;
	private String h_telephone;
	/**
	 * Milliseconds, as the class comment gives; HomeAdapter formats it with
	 * PublicSupportClass.getStrTime.
	 */
	private long h_time;
	/**
	 * A plain int count, 0 when the answer omits it.
	 */
	private int h_comment;
	private String m_nickname;
	private String m_avatar;

	public int getH_id() {
		return h_id;
	}

	public void setH_id(int h_id) {
		this.h_id = h_id;
	}

	public int getH_me_id() {
		return h_me_id;
	}

	public void setH_me_id(int h_me_id) {
		this.h_me_id = h_me_id;
	}

	public String getH_title() {
		return h_title;
	}

	public void setH_title(String h_title) {
		this.h_title = h_title;
	}

	public String getH_amout() {
		return h_amout;
	}

	public void setH_amout(String h_amout) {
		this.h_amout = h_amout;
	}

	public String getH_home_type() {
		return h_home_type;
	}

	public void setH_home_type(String h_home_type) {
		this.h_home_type = h_home_type;
	}

	public String getH_housestyle() {
		return h_housestyle;
	}

	public void setH_housestyle(String h_housestyle) {
		this.h_housestyle = h_housestyle;
	}

	public String getH_area() {
		return h_area;
	}

	public void setH_area(String h_area) {
		this.h_area = h_area;
	}

	public String getH_community() {
		return h_community;
	}

	public void setH_community(String h_community) {
		this.h_community = h_community;
	}

	public String getH_address() {
		return h_address;
	}

	public void setH_address(String h_address) {
		this.h_address = h_address;
	}

	public String getH_description() {
		return h_description;
	}

	public void setH_description(String h_description) {
		this.h_description = h_description;
	}

	public String getH_linkman() {
		return h_linkman;
	}

	public void setH_linkman(String h_linkman) {
		this.h_linkman = h_linkman;
	}

	public String getH_telephone() {
		return h_telephone;
	}

	public void setH_telephone(String h_telephone) {
		this.h_telephone = h_telephone;
	}

	public long getH_time() {
		return h_time;
	}

	public void setH_time(long h_time) {
		this.h_time = h_time;
	}

	public int getH_comment() {
		return h_comment;
	}

	public void setH_comment(int h_comment) {
		this.h_comment = h_comment;
	}

	public String getM_nickname() {
		return m_nickname;
	}

	public void setM_nickname(String m_nickname) {
		this.m_nickname = m_nickname;
	}

	public String getM_avatar() {
		return m_avatar;
	}

	public void setM_avatar(String m_avatar) {
		this.m_avatar = m_avatar;
	}

}
