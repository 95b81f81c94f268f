/*
 * Holds one ArrayList of Myfriendlist entries; the getter returns the stored list itself, so
 * changes callers make to it show here.
 */
package com.renlator.mine.bean;

import java.util.ArrayList;

public class FriendItem {
       private ArrayList<Myfriendlist> myfriendlist;

	public ArrayList<Myfriendlist> getMyfriendlist() {
		return myfriendlist;
	}

	public void setMyfriendlist(ArrayList<Myfriendlist> myfriendlist) {
		this.myfriendlist = myfriendlist;
	}
}
