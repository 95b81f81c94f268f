/*
 * Wraps the house answers in the common BackBean envelope. Its data is typed as SelectDataBean2,
 * so one class parses list, detail and comment replies.
 */
package com.renlator.local.home.bean.housedefaultall;

import com.ab.base.BackBean;
import com.renlator.inyanan.SelectDataBean2;

/**
 * 房屋列表、房屋详情和房屋评论的返回：data 为 SelectDataBean2（house、houseInfo、comments、pagination）。
 */
public class SelectHouseAll extends BackBean {

	/**
	 * Which lists inside data are filled depends on the request that was made.
	 */
	private SelectDataBean2 data;

	public SelectDataBean2 getData() {
		return data;
	}

	public void setData(SelectDataBean2 data) {
		this.data = data;
	}

}
