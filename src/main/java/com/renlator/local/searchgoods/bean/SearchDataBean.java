/*
 * Wraps a list of HotSearch items. The list is kept by reference and reads as null until
 * setHotSearch is called.
 */
package com.renlator.local.searchgoods.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 热门搜索的数据集合属性
 * 
 */
public class SearchDataBean implements Serializable {

	private ArrayList<HotSearch> hotSearch;

	public ArrayList<HotSearch> getHotSearch() {
		return hotSearch;
	}

	public void setHotSearch(ArrayList<HotSearch> hotSearch) {
		this.hotSearch = hotSearch;
	}

}
