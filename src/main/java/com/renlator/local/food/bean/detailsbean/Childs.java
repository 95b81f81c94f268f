/*
 * Holds one picture of a food detail: only the image path as the server sends it, Serializable so
 * it can travel inside an Intent with its detail.
 */
package com.renlator.local.food.bean.detailsbean;

import java.io.Serializable;

/**
 * 美食详情的一张图片。
 */
public class Childs implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A relative path that the screen showing it must join to a base address.
	 */
	private String imagepath;

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
}
