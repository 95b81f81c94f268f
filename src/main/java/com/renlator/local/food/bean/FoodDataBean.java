/*
 * Holds one page of the food list as parsed from the server: the entries, each a Picture, and the
 * pagination that gives the page count.
 */
package com.renlator.local.food.bean;

import com.renlator.local.home.PublicPagePagination;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 美食列表的一页：条目和分页。
 */
public class FoodDataBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Entries of this page in server order; null when the answer carries none.
	 */
	private ArrayList<Picture> picture;
	private PublicPagePagination pagination;

	public ArrayList<Picture> getPicture() {
		return picture;
	}

	public void setPicture(ArrayList<Picture> picture) {
		this.picture = picture;
	}

	public PublicPagePagination getPagination() {
		return pagination;
	}

	public void setPagination(PublicPagePagination pagination) {
		this.pagination = pagination;
	}
}
