package com.renlator.fabu.zxbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The renovation levels a house can be published with.
 */
public class ZhuangXiuData implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<ZhuangXiu> zhuangxiu;

	public ArrayList<ZhuangXiu> getZhuangxiu() {
		return zhuangxiu;
	}

	public void setZhuangxiu(ArrayList<ZhuangXiu> zhuangxiu) {
		this.zhuangxiu = zhuangxiu;
	}
}
