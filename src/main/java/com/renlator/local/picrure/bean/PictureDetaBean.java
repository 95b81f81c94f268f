/*
 * Holds the data of a picture detail answer, the picture set list and its comments;
 * PictureDetailsBean carries it.
 */
package com.renlator.local.picrure.bean;

import com.renlator.local.home.PublicPageComments;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The data of pictureGoInfo: the picture set (category) and its comments.
 */
public class PictureDetaBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A list even though it describes one set, which matches the array shape of the answer.
	 */
	private ArrayList<PictureDeBean> category;
	private ArrayList<PublicPageComments> comments;

	public ArrayList<PictureDeBean> getCategory() {
		return category;
	}

	public void setCategory(ArrayList<PictureDeBean> category) {
		this.category = category;
	}

	public ArrayList<PublicPageComments> getComments() {
		return comments;
	}

	public void setComments(ArrayList<PublicPageComments> comments) {
		this.comments = comments;
	}
}
