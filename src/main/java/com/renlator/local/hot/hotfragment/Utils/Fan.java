/*
 * Holds one image path string; its accessors do no validation.
 */
package com.renlator.local.hot.hotfragment.Utils;

public class Fan {
	
	private String imagepath;

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

}
