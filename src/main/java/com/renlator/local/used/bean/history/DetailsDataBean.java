/*
 * Serializable container for one page of history details: a pagination object, a list of comments
 * and a list of SecondHand listings. It does no work of its own; setters store the given
 * references and getters return them, so any field never set reads as null.
 */
package com.renlator.local.used.bean.history;

import com.renlator.local.home.PublicPageComments;
import com.renlator.local.home.PublicPagePagination;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java serialization uses a value computed from the class
 * structure.
 */
public class DetailsDataBean implements Serializable {
	private PublicPagePagination pagination;
	private ArrayList<PublicPageComments> comments;
	private ArrayList<SecondHand> secondHand;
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
	public ArrayList<SecondHand> getSecondHand() {
		return secondHand;
	}
	public void setSecondHand(ArrayList<SecondHand> secondHand) {
		this.secondHand = secondHand;
	}
	
}
