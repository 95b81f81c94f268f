/*
 * Serializable holder of one blind-date entry. It travels inside MarriageDetaiBean through an
 * Intent extra, and XiangqingContent reads it field by field. In the code shown, only its support
 * and comment counts change after it arrives.
 */
package com.renlator.local.hot.hotfragment.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一条相亲详情：m_height 身高（cm），m_constellation 星座（1 白羊座 … 12 双鱼座），m_support 报名数，m_comment 评论数，picture 照片，m_nickname/m_avatar 发布人。
 */
public class MarriageDetBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Sent as a string to the comment form, the full comment list and the support, collect and
	 * share calls in XiangqingContent.
	 */
	private int m_id;
	private int m_me_id;
	private String m_title;
	private int m_age;
	/**
	 * Shown with cm appended, so 170 shows as 170cm.
	 */
	private int m_height;
	/**
	 * XiangqingContent shows any value outside 1..12 as 未填写.
	 */
	private int m_constellation;
	private String m_webchat;
	private String m_qq;
	private String m_description;
	/**
	 * Formatted for display by PublicSupportClass.getStrTime.
	 */
	private long m_time;
	/**
	 * Overwritten with the server's latest value on each refresh, then sent as the current count
	 * when the support button is used.
	 */
	private int m_support;
	private int m_comment;
	private String m_nickname;
	/**
	 * Relative path; the server root is prepended before loading.
	 */
	private String m_avatar;
	/**
	 * A null or empty list hides the photo pager.
	 */
	private ArrayList<HoBean> picture;

	public int getM_id() {
		return m_id;
	}

	public void setM_id(int m_id) {
		this.m_id = m_id;
	}

	public int getM_me_id() {
		return m_me_id;
	}

	public void setM_me_id(int m_me_id) {
		this.m_me_id = m_me_id;
	}

	public String getM_title() {
		return m_title;
	}

	public void setM_title(String m_title) {
		this.m_title = m_title;
	}

	public int getM_age() {
		return m_age;
	}

	public void setM_age(int m_age) {
		this.m_age = m_age;
	}

	public int getM_height() {
		return m_height;
	}

	public void setM_height(int m_height) {
		this.m_height = m_height;
	}

	public int getM_constellation() {
		return m_constellation;
	}

	public void setM_constellation(int m_constellation) {
		this.m_constellation = m_constellation;
	}

	public String getM_webchat() {
		return m_webchat;
	}

	public void setM_webchat(String m_webchat) {
		this.m_webchat = m_webchat;
	}

	public String getM_qq() {
		return m_qq;
	}

	public void setM_qq(String m_qq) {
		this.m_qq = m_qq;
	}

	public String getM_description() {
		return m_description;
	}

	public void setM_description(String m_description) {
		this.m_description = m_description;
	}

	public long getM_time() {
		return m_time;
	}

	public void setM_time(long m_time) {
		this.m_time = m_time;
	}

	public int getM_support() {
		return m_support;
	}

	public void setM_support(int m_support) {
		this.m_support = m_support;
	}

	public int getM_comment() {
		return m_comment;
	}

	public void setM_comment(int m_comment) {
		this.m_comment = m_comment;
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

	public ArrayList<HoBean> getPicture() {
		return picture;
	}

	public void setPicture(ArrayList<HoBean> picture) {
		this.picture = picture;
	}

}
