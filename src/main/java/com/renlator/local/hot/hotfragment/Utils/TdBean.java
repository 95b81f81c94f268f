/*
 * Holds the travel banner items under the key recruitscroll, each one a Tean; TrvelBean carries
 * this object as its data.
 */
package com.renlator.local.hot.hotfragment.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The data of travelScroll: the banner items.
 */
public class TdBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<Tean> recruitscroll;

	public ArrayList<Tean> getRecruitscroll() {
		return recruitscroll;
	}

	public void setRecruitscroll(ArrayList<Tean> recruitscroll) {
		this.recruitscroll = recruitscroll;
	}
}
