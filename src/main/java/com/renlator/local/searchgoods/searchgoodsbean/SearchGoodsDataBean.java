/*
 * Wraps the list of SearchGoodsResultBean entries. It does not implement Serializable, and the
 * list is null until setResult is called.
 */
package com.renlator.local.searchgoods.searchgoodsbean;

import java.util.ArrayList;

/**
 * 搜索商品结果的数据集合类
 * 
 */
public class SearchGoodsDataBean {

	private ArrayList<SearchGoodsResultBean> result;

	public ArrayList<SearchGoodsResultBean> getResult() {
		return result;
	}

	public void setResult(ArrayList<SearchGoodsResultBean> result) {
		this.result = result;
	}


}
