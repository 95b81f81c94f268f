/*
 * Wraps a single Fean list. The getter returns the stored list itself, so callers share and can
 * mutate it.
 */
package com.renlator.local.hot.hotfragment.Utils;

import java.util.ArrayList;

public class FdBean{
	
	private ArrayList<Fean> recruitscroll;

	public ArrayList<Fean> getRecruitscroll() {
		return recruitscroll;
	}

	public void setRecruitscroll(ArrayList<Fean> recruitscroll) {
		this.recruitscroll = recruitscroll;
	}

}
