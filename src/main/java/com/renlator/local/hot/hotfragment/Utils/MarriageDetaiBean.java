/*
 * Holds the data part of a marriage detail answer: the marriage record list, its comments and
 * their paging, all reached through MarriageDetailsBean's data field.
 */
package com.renlator.local.hot.hotfragment.Utils;

import com.renlator.local.home.PublicPageComments;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 相亲详情数据：marriage 相亲信息（只有一条），comments 评论，pagination 分页。
 */
public class MarriageDetaiBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a list to match the array shape of the answer, even though a single record is
	 * expected in it.
	 */
	private ArrayList<MarriageDetBean> marriage;
	private ArrayList<PublicPageComments> comments;
	private PaginationBean pagination;

	public ArrayList<MarriageDetBean> getMarriage() {
		return marriage;
	}

	public void setMarriage(ArrayList<MarriageDetBean> marriage) {
		this.marriage = marriage;
	}

	public ArrayList<PublicPageComments> getComments() {
		return comments;
	}

	public void setComments(ArrayList<PublicPageComments> comments) {
		this.comments = comments;
	}

	public PaginationBean getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBean pagination) {
		this.pagination = pagination;
	}

}
