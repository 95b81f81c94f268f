package com.renlator.local.food.bean.detailsbean;

import com.ab.base.BackBean;

/**
 * The answer of foodInfo, and of listComment where it is read with this class.
 */
public class FoodDetailsBean extends BackBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Both foodInfo and listComment answers land here, so which fields are filled depends on the
	 * call.
	 */
	private FoodDetailDataBean data;

	public FoodDetailDataBean getData() {
		return data;
	}

	public void setData(FoodDetailDataBean data) {
		this.data = data;
	}
}
