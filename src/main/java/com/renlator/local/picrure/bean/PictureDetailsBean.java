/*
 * Wraps PictureDetaBean as its data field, so a single parse yields the picture set together with
 * its comments.
 */
package com.renlator.local.picrure.bean;

import com.ab.base.BackBean;

/**
 * The answer of pictureGoInfo.
 */
public class PictureDetailsBean extends BackBean {
	private static final long serialVersionUID = 1L;
	private PictureDetaBean data;

	public PictureDetaBean getData() {
		return data;
	}

	public void setData(PictureDetaBean data) {
		this.data = data;
	}
}
