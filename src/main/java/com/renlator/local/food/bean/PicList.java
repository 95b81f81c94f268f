/*
 * One small picture of a food list entry, with all its fields inherited from HoBean.
 */
package com.renlator.local.food.bean;

import com.renlator.local.hot.hotfragment.Utils.HoBean;

/**
 * 美食列表一条的一张小图。
 */
public class PicList extends HoBean {
	private static final long serialVersionUID = 1L;
}
