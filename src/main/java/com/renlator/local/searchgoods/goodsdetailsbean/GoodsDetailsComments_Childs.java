/*
 * Holds one image path attached to a comment and appears in the childs list of
 * GoodsDetailsComments. It reads null until set.
 */
package com.renlator.local.searchgoods.goodsdetailsbean;

import java.io.Serializable;

/**
 * 商品详情界面点评的子类
 * 
 */
public class GoodsDetailsComments_Childs implements Serializable {

	private String imagepath;

	/**
	 * 
	 * @return imagepath
	 */
	public String getImagepath() {
		return imagepath;
	}

	/**
	 * 
	 * @param imagepath
	 */
	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

}
