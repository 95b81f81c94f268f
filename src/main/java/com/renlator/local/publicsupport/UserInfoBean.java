package com.renlator.local.publicsupport;

import com.renlator.discuss.publicseelouzhu.SeeLouzhuData;

/**
 * A user's profile as meInfo gives it; the same fields as SeeLouzhuData.
 */
public class UserInfoBean extends SeeLouzhuData {
	/**
	 * Adds no fields of its own; every field comes from SeeLouzhuData.
	 */
	private static final long serialVersionUID = 1L;
}
