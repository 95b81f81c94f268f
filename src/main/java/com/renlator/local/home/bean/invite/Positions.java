package com.renlator.local.home.bean.invite;

import com.renlator.local.hot.bean.RecruPosition;

/**
 * A node of the recruitment position tree, the same row as RecruPosition.
 */
public class Positions extends RecruPosition {
	/**
	 * Adds no fields; parsed values have exactly RecruPosition's fields.
	 */
	private static final long serialVersionUID = 1L;
}
