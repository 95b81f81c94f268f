/*
 * Holds the recruitment data of a list, detail or comment answer. Lists the answer leaves out stay
 * null, so readers check each one before use.
 */
package com.renlator.local.home.bean.invitehouse;

import com.renlator.local.home.PublicPageComments;
import com.renlator.local.home.PublicPagePagination;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 招聘数据：recruit 招聘信息，comments 评论，pagination 分页。
 */
public class InviteHouseDataBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Recruitment entries; a detail answer also uses this list, usually read at index 0.
	 */
	private ArrayList<Recruits> recruit;
	/**
	 * Comments in the shared PublicPageComments shape used by the other modules.
	 */
	private ArrayList<PublicPageComments> comments;
	/**
	 * Page count for the list or the comment paging.
	 */
	private PublicPagePagination pagination;

	public ArrayList<Recruits> getRecruit() {
		return recruit;
	}

	public void setRecruit(ArrayList<Recruits> recruit) {
		this.recruit = recruit;
	}

	public ArrayList<PublicPageComments> getComments() {
		return comments;
	}

	public void setComments(ArrayList<PublicPageComments> comments) {
		this.comments = comments;
	}

	public PublicPagePagination getPagination() {
		return pagination;
	}

	public void setPagination(PublicPagePagination pagination) {
		this.pagination = pagination;
	}

}
