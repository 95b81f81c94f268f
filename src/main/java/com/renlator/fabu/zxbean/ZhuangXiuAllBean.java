package com.renlator.fabu.zxbean;

import com.ab.base.BackBean;

/**
 * The answer of the renovation lookup list (zhuangxiuType).
 */
public class ZhuangXiuAllBean extends BackBean {
	private static final long serialVersionUID = 1L;
	private ZhuangXiuData data;

	public ZhuangXiuData getData() {
		return data;
	}

	public void setData(ZhuangXiuData data) {
		this.data = data;
	}
}
