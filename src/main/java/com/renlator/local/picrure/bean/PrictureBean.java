/*
 * Wraps PictureDataBean as its data field, so one parse gives a page of picture sets and its
 * paging.
 */
package com.renlator.local.picrure.bean;

import com.ab.base.BackBean;

/**
 * The answer of pictureInfo.
 */
public class PrictureBean extends BackBean {
	private static final long serialVersionUID = 1L;
	private PictureDataBean data;

	public PictureDataBean getData() {
		return data;
	}

	public void setData(PictureDataBean data) {
		this.data = data;
	}
}
