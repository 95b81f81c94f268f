package com.renlator.local.hot.hotfragment.Utils;

import com.renlator.local.home.PublicPagePagination;

/**
 * The pagination of the hot-news answers.
 */
public class Pagination extends PublicPagePagination {
	/**
	 * Adds no fields: every page field comes from PublicPagePagination.
	 */
	private static final long serialVersionUID = 1L;
}
