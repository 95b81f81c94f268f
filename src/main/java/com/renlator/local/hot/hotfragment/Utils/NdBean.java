/*
 * Holds the news banner items under the key recruitscroll, each one a Nean; NewTopBean carries
 * this object as its data.
 */
package com.renlator.local.hot.hotfragment.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The data of newPointRoller: the banner items.
 */
public class NdBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<Nean> recruitscroll;

	public ArrayList<Nean> getRecruitscroll() {
		return recruitscroll;
	}

	public void setRecruitscroll(ArrayList<Nean> recruitscroll) {
		this.recruitscroll = recruitscroll;
	}
}
