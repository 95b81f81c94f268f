/*
 * A serializable holder of a single image path string, stored and returned without any checks.
 */
package com.renlator.local.hot.hotfragment.Utils;

import java.io.Serializable;

public class HoBean implements Serializable{
	
	private String imagepath;

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
	
	
	
}
