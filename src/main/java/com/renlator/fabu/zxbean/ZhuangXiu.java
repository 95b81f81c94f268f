package com.renlator.fabu.zxbean;

import com.renlator.local.home.bean.houseall.House;

/**
 * A renovation level, a house key/value option like the other house lookups.
 */
public class ZhuangXiu extends House {
	private static final long serialVersionUID = 1L;
}
