/*
 * Serializable holder for a list of top-level SearchCategory entries.
 */
package com.renlator.mainfragment.serchbean;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchAllDataBean implements Serializable {
	/**
	 * Top level of the category tree; null until set.
	 */
	private ArrayList<SearchCategory> category;

	public ArrayList<SearchCategory> getCategory() {
		return category;
	}

	public void setCategory(ArrayList<SearchCategory> category) {
		this.category = category;
	}

}
