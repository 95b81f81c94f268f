package com.renlator.local.hot.hotfragment.Utils;

import java.io.Serializable;

/**
 * One banner item of the travel screen: its picture, title and the travel item it opens.
 */
public class Tean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as the answer gives it; no host is added here.
	 */
	private String image;
	private String title;
	/**
	 * Identifies the travel item the banner opens. It stays 0 when never set.
	 */
	private int travel_id;
	private int travel_status;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTravel_id() {
		return travel_id;
	}

	public void setTravel_id(int travel_id) {
		this.travel_id = travel_id;
	}

	public int getTravel_status() {
		return travel_status;
	}

	public void setTravel_status(int travel_status) {
		this.travel_status = travel_status;
	}
}
