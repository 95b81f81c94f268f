/*
 * Holds one page of the picture list, with the PricturBean entries shown by PictureAdapter and the
 * paging data for later pages; PrictureBean carries it.
 */
package com.renlator.local.picrure.bean;

import com.renlator.local.home.PublicPagePagination;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The data of pictureInfo: one page of picture sets and the pagination.
 */
public class PictureDataBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<PricturBean> picture;
	/**
	 * Typed as the shared PublicPagePagination rather than a picture-specific subclass.
	 */
	private PublicPagePagination pagination;

	public ArrayList<PricturBean> getPicture() {
		return picture;
	}

	public void setPicture(ArrayList<PricturBean> picture) {
		this.picture = picture;
	}

	public PublicPagePagination getPagination() {
		return pagination;
	}

	public void setPagination(PublicPagePagination pagination) {
		this.pagination = pagination;
	}
}
