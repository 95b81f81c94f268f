package com.renlator.mine.bean;

import java.io.Serializable;

/**
 * A placeholder item of the food and travel lists' second data list; it carries no fields.
 */
public class TestViewData implements Serializable {
	/**
	 * There are no fields; an instance only takes up a place in the list.
	 */
	private static final long serialVersionUID = 1L;
}
