/*
 * Wraps MarriageDetaiBean as its data field, on top of what BackBean carries, so one parse yields
 * the whole marriage answer.
 */
package com.renlator.local.hot.hotfragment.Utils;

import com.ab.base.BackBean;

/**
 * 相亲详情和相亲评论的返回。
 */
public class MarriageDetailsBean extends BackBean {

	private MarriageDetaiBean data;

	public MarriageDetaiBean getData() {
		return data;
	}

	public void setData(MarriageDetaiBean data) {
		this.data = data;
	}

}
