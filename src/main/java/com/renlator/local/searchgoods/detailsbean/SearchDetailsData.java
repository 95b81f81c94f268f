/*
 * Wraps a list of SearchGoodsDetailsInfo entries under the field name hotSearchInfo. The stored
 * list is handed back by reference, or null when it was never set.
 */
package com.renlator.local.searchgoods.detailsbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 热门搜索的数据集合属性
 * 
 */
public class SearchDetailsData implements Serializable {

	ArrayList<SearchGoodsDetailsInfo> hotSearchInfo;

	public ArrayList<SearchGoodsDetailsInfo> getHotSearchInfo() {
		return hotSearchInfo;
	}

	public void setHotSearchInfo(ArrayList<SearchGoodsDetailsInfo> hotSearchInfo) {
		this.hotSearchInfo = hotSearchInfo;
	}

}
