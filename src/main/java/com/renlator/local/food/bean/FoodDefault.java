package com.renlator.local.food.bean;

import com.ab.base.BackBean;

/**
 * The answer of food (and of myPost/myCollect for food): one page of the food list.
 */
public class FoodDefault extends BackBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Not initialised here, so data is null unless the parsed answer sets it.
	 */
	private FoodDataBean data;

	public FoodDataBean getData() {
		return data;
	}

	public void setData(FoodDataBean data) {
		this.data = data;
	}
}
