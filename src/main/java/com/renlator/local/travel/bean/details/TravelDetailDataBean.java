/*
 * Serializable container for one travel detail response, grouping four separately set parts:
 * PublicLinkread entries, pagination, comments and a list of Travelinfo records.
 */
package com.renlator.local.travel.bean.details;

import com.renlator.local.home.PublicLinkread;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.home.PublicPagePagination;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and any field
 * change makes older serialized copies unreadable.
 */
public class TravelDetailDataBean implements Serializable {
	
	/**
	 * Every list here is null until its setter runs, and getters return the stored list itself
	 * rather than a copy.
	 */
	private ArrayList<PublicLinkread> linkread;
	
	private PublicPagePagination pagination;
	 
	private ArrayList<PublicPageComments> comments;
	 
	private ArrayList<Travelinfo> travelinfo;

	
	public ArrayList<PublicLinkread> getLinkread() {
		return linkread;
	}

	public void setLinkread(ArrayList<PublicLinkread> linkread) {
		this.linkread = linkread;
	}

	public PublicPagePagination getPagination() {
		return pagination;
	}

	public void setPagination(PublicPagePagination pagination) {
		this.pagination = pagination;
	}

	public ArrayList<PublicPageComments> getComments() {
		return comments;
	}

	public void setComments(ArrayList<PublicPageComments> comments) {
		this.comments = comments;
	}

	public ArrayList<Travelinfo> getTravelinfo() {
		return travelinfo;
	}

	public void setTravelinfo(ArrayList<Travelinfo> travelinfo) {
		this.travelinfo = travelinfo;
	}
	
}
