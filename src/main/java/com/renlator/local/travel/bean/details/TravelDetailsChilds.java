/*
 * One picture of a travel detail. It holds only its image path and is serializable so it can
 * travel with the detail data.
 */
package com.renlator.local.travel.bean.details;

import java.io.Serializable;

/**
 * 旅游详情的一张图片。
 */
public class TravelDetailsChilds implements Serializable {
	private static final long serialVersionUID = 1L;
	private String imagepath;

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
}
