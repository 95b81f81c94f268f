package com.renlator.local.hot.hotfragment.Utils;

/**
 * One picture of a news article.
 */
public class HotsDBean extends HoBean {
	/**
	 * All fields come from HoBean. This subclass only gives news pictures their own type.
	 */
	private static final long serialVersionUID = 1L;
}
