/*
 * A serializable entry of the picture list, drawn as one row by PictureAdapter.
 */
package com.renlator.local.picrure.bean;

import java.io.Serializable;

/**
 * 图片秀列表的一项：图片组 id、标题和封面。
 */
public class PricturBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int p_id;
	private String p_title;
	/**
	 * PictureAdapter appends this path to the server's image base and skips loading when it is
	 * null.
	 */
	private String imagepath;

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

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
}
