/*
 * Holder for a list of Submit_data_category entries. Unlike the category classes it holds, it does
 * not implement Serializable.
 */
package com.renlator.local.searchgoods.submitmessage;

import java.util.ArrayList;

public class Submit_data {
	private ArrayList<Submit_data_category> category;

	public ArrayList<Submit_data_category> getCategory() {
		return category;
	}

	public void setCategory(ArrayList<Submit_data_category> category) {
		this.category = category;
	}

}
