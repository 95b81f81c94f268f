/*
 * Holds a single image path for a business record. It reads null until setImagepath is called.
 */
package com.renlator.local.searchgoods.goodsdetailsbean;

import java.io.Serializable;

public class GoodsDetailsBusiness_Childs implements Serializable {

	private String imagepath;// 子商家图片路径

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

}
