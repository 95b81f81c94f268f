/*
 * Groups one page of results: two lists of Activitys, a Pagination object and a list of
 * PublicPageComments, each stored and returned as the same reference that was set.
 */
package com.renlator.seatch.bean;

import com.ab.bean.Pagination;
import com.renlator.local.home.PublicPageComments;

import java.util.ArrayList;

/**
 *	活动内容
 */
public class ActivityItem {
	private ArrayList<Activitys> activity;
	/**
	 * Same element type as activity; like every field here it stays null until its setter runs.
	 */
	private ArrayList<Activitys> marriage;
	private Pagination pagination;
	private ArrayList<PublicPageComments> comments;

	public ArrayList<Activitys> getActivity() {
		return activity;
	}

	public void setActivity(ArrayList<Activitys> activity) {
		this.activity = activity;
	}

	public ArrayList<Activitys> getMarriage() {
		return marriage;
	}

	public void setMarriage(ArrayList<Activitys> marriage) {
		this.marriage = marriage;
	}

	public Pagination getPagination() {
		return pagination;
	}

	public void setPagination(Pagination pagination) {
		this.pagination = pagination;
	}

	public ArrayList<PublicPageComments> getComments() {
		return comments;
	}

	public void setComments(ArrayList<PublicPageComments> comments) {
		this.comments = comments;
	}

}
