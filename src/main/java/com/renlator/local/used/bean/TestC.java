package com.renlator.local.used.bean;

import java.io.Serializable;

/**
 * One row of the second-hand detail list: its title.
 */
public class TestC implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Null when never set.
	 */
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
