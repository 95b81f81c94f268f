/*
 * Wraps one list of RemList entries, which stays null until set.
 */
package com.renlator.message;

import java.util.ArrayList;

public class RemItem {

	private ArrayList<RemList> list;

	public ArrayList<RemList> getList() {
		return list;
	}

	public void setList(ArrayList<RemList> list) {
		this.list = list;
	}
}
