package com.renlator.local.hot.hotfragment.Utils;

/**
 * Holds a single image path of the travel screen and nothing else.
 */
public class Tan {
	
	/**
	 * Unlike the beans around it, this class is not Serializable.
	 */
	private String imagepath;

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

}
