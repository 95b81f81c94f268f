/*
 * Serializable holder for one result page: a comment list, two SelectHouse lists and pagination
 * data, reached through plain getters and setters that store and return the given references.
 */
package com.renlator.inyanan;

import com.renlator.local.home.PublicPageComments;
import com.renlator.local.home.PublicPagePagination;
import com.renlator.local.home.bean.housedefaultall.SelectHouse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * For Java serialization to succeed, every non-null list element and the pagination object must
 * themselves be serializable.
 */
public class SelectDataBean2 implements Serializable {

	/**
	 * 评论
	 */
	private ArrayList<PublicPageComments> comments;

	/**
	 * 相关链接
	 */
	private ArrayList<SelectHouse> house;

	/**
	 * 相关房源
	 */
	private ArrayList<SelectHouse> houseInfo;

	public ArrayList<PublicPageComments> getComments() {
		// Returns the stored list itself, so a caller's changes affect this bean; it is null until
		// set.
		return comments;
	}

	public void setComments(ArrayList<PublicPageComments> comments) {
		this.comments = comments;
	}

	public ArrayList<SelectHouse> getHouse() {
		return house;
	}

	public void setHouse(ArrayList<SelectHouse> house) {
		this.house = house;
	}

	public ArrayList<SelectHouse> getHouseInfo() {
		return houseInfo;
	}

	public void setHouseInfo(ArrayList<SelectHouse> houseInfo) {
		this.houseInfo = houseInfo;
	}

	public PublicPagePagination getPagination() {
		// The pagination field is declared after its accessors; field order does not change
		// behavior.
		return pagination;
	}

	public void setPagination(PublicPagePagination pagination) {
		this.pagination = pagination;
	}

	/**
	 * 分页数据
	 */
	private PublicPagePagination pagination;
	
}
