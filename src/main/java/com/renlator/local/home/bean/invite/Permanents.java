package com.renlator.local.home.bean.invite;

import com.renlator.local.hot.bean.RecruPermanent;

/**
 * A recruitment key/value option, the same row as RecruPermanent.
 */
public class Permanents extends RecruPermanent {
	/**
	 * Adds no fields; parsed values have exactly RecruPermanent's fields.
	 */
	private static final long serialVersionUID = 1L;
}
