package com.renlator.discuss.newsend;

import com.renlator.local.home.PublicPagePagination;

/**
 * The pagination of a page of posts.
 */
public class NewSendData_pagination extends PublicPagePagination {
	private static final long serialVersionUID = 1L;
}
