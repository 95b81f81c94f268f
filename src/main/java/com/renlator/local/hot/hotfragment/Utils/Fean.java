package com.renlator.local.hot.hotfragment.Utils;

import java.io.Serializable;

/**
 * One banner item of the food screen: its picture, title and the food item it opens.
 */
public class Fean implements Serializable {
	/**
	 * Serializable with a fixed UID so a banner item can travel in an Intent while its fields stay
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String image;
	private String title;
	/**
	 * Id of the food item the banner opens.
	 */
	private int food_id;
	private int food_status;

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

	public int getFood_id() {
		return food_id;
	}

	public void setFood_id(int food_id) {
		this.food_id = food_id;
	}

	public int getFood_status() {
		return food_status;
	}

	public void setFood_status(int food_status) {
		this.food_status = food_status;
	}
}
