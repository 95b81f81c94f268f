/*
 * Wraps a list of HotSearchInfo entries. The getter returns the same list the setter stored, or
 * null if none was set.
 */
package com.renlator.local.searchgoods.adapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 热门搜索的数据集合属性
 * 
 */
public class SearchData implements Serializable {

	ArrayList<HotSearchInfo> hotSearchInfo;

	public ArrayList<HotSearchInfo> getHotSearchInfo() {
		return hotSearchInfo;
	}

	public void setHotSearchInfo(ArrayList<HotSearchInfo> hotSearchInfo) {
		this.hotSearchInfo = hotSearchInfo;
	}

}
