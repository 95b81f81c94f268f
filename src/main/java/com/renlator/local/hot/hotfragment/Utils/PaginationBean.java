package com.renlator.local.hot.hotfragment.Utils;

import com.renlator.local.home.PublicPagePagination;

/**
 * The pagination of the marriage answers.
 */
public class PaginationBean extends PublicPagePagination {
	/**
	 * Adds no fields of its own; the page fields come from PublicPagePagination.
	 */
	private static final long serialVersionUID = 1L;
}
