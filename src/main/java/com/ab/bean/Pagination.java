package com.ab.bean;

import java.io.Serializable;

/**
 * 分页信息
 */
public class Pagination implements Serializable {
	private int pageCount;

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
}
