package com.renlator.local.searchgoods.goodsdetailsbean;

import com.renlator.local.home.PublicPagePagination;

/**
 * The pagination of a shop's reviews.
 */
public class GoodsDetailspPagination extends PublicPagePagination {
	/**
	 * Adds no fields of its own; the page fields come from PublicPagePagination.
	 */
	private static final long serialVersionUID = 1L;
}
