/*
 * Describes one picture set in a detail answer and is listed in PictureDetaBean's category; its
 * pictures are HoBean entries taken from the hot module.
 */
package com.renlator.local.picrure.bean;

import com.renlator.local.hot.hotfragment.Utils.HoBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一组图片：说明、评论数、赞数和各张图片。
 */
public class PictureDeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int p_id;
	private String p_content;
	/**
	 * Comment count as the answer reports it, not the size of a local comment list.
	 */
	private int p_comments;
	private int p_support;
	/**
	 * Each child is one picture of the set, kept in the order the answer gives.
	 */
	private ArrayList<HoBean> childs;

	public int getP_id() {
		return p_id;
	}

	public void setP_id(int p_id) {
		this.p_id = p_id;
	}

	public String getP_content() {
		return p_content;
	}

	public void setP_content(String p_content) {
		this.p_content = p_content;
	}

	public int getP_comments() {
		return p_comments;
	}

	public void setP_comments(int p_comments) {
		this.p_comments = p_comments;
	}

	public int getP_support() {
		return p_support;
	}

	public void setP_support(int p_support) {
		this.p_support = p_support;
	}

	public ArrayList<HoBean> getChilds() {
		return childs;
	}

	public void setChilds(ArrayList<HoBean> childs) {
		this.childs = childs;
	}
}
