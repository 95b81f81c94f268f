/*
 * Serializable holder for one page of travel list results: a list of TravelPicture rows and the
 * pagination data kept beside them.
 */
package com.renlator.local.travel.bean;

import com.renlator.local.home.PublicPagePagination;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelDataBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Package-private and null until setPicture is called; getPicture returns this same list
	 * instance, so edits made through it change the bean.
	 */
	ArrayList<TravelPicture> picture;
	
	private PublicPagePagination pagination;

	public PublicPagePagination getPagination() {
		return pagination;
	}

	public void setPagination(PublicPagePagination pagination) {
		this.pagination = pagination;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public ArrayList<TravelPicture> getPicture() {
		return picture;
	}

	public void setPicture(ArrayList<TravelPicture> picture) {
		this.picture = picture;
	}
	
}
