/*
 * A serializable banner entry of the news screen, kept in NdBean's list; it has only getters and
 * setters.
 */
package com.renlator.local.hot.hotfragment.Utils;

import java.io.Serializable;

/**
 * One banner item of the news screen: its picture, title and the article it opens.
 */
public class Nean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String image;
	private String title;
	/**
	 * Id of the news article the banner opens; the snake_case name matches the key in the answer.
	 */
	private int new_point_id;
	/**
	 * Status number sent along with the item; this class stores it without interpreting its
	 * values.
	 */
	private int new_point_status;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getNew_point_id() {
		return new_point_id;
	}

	public void setNew_point_id(int new_point_id) {
		this.new_point_id = new_point_id;
	}

	public int getNew_point_status() {
		return new_point_status;
	}

	public void setNew_point_status(int new_point_status) {
		this.new_point_status = new_point_status;
	}
}
