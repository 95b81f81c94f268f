package com.renlator.inyanan;

import com.renlator.local.home.bean.housedefaultall.SelectHouseAll;

/**
 * The answer of the paged house list (houseInfo2): the same envelope as SelectHouseAll, data a SelectDataBean2.
 */
public class SelectHouseAll2 extends SelectHouseAll {
	/**
	 * Declares no fields of its own, so its data is SelectHouseAll's SelectDataBean2.
	 */
	private static final long serialVersionUID = 1L;
}
