/*
 * Extends BackBean; its single LogItem lives in a field named datas but is reached through getData
 * and setData.
 */
package com.renlator.mine.bean;

import com.ab.base.BackBean;

public class LogBean extends BackBean{
	private LogItem datas;

	public LogItem getData() {
		return datas;
	}

	public void setData(LogItem data) {
		this.datas = data;
	}
	

}
