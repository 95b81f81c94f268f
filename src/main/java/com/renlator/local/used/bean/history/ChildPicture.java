/*
 * Serializable holder for one image entry: an image path string plus a list of ChildChildPicture
 * objects. Both are stored and returned as given through plain getter and setter pairs.
 */
package com.renlator.local.used.bean.history;

import java.io.Serializable;
import java.util.ArrayList;

public class ChildPicture implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<ChildChildPicture> picture;
	private String imagepath;

	/**
	 * Returns the stored list itself, so a caller's changes to it change this object.
	 */
	public ArrayList<ChildChildPicture> getPicture() {
		return picture;
	}

	public void setPicture(ArrayList<ChildChildPicture> picture) {
		this.picture = picture;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
}
