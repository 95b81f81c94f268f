package com.renlator.local.home;

import java.io.Serializable;

/**
 * The pagination of a list answer: how many pages there are.
 */
public class PublicPagePagination implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays 0 unless set. Pages requested elsewhere start at 1.
	 */
	private int pageCount;

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
}
