/*
 * Groups what the goods details screen needs: a list of business records, a list of comments and
 * one GoodsDetailspPagination object. Unlike most beans here it does not implement Serializable,
 * and each field is null until its setter runs.
 */
package com.renlator.local.searchgoods.goodsdetailsbean;

import java.util.ArrayList;

/**
 * 商品详情的数据集合类
 * 
 */
public class GoodsDetailsDataBean {

	private ArrayList<GoodsDetailsBusiness> business;
	private ArrayList<GoodsDetailsComments> comments;
	private GoodsDetailspPagination pagination;

	public GoodsDetailspPagination getPagination() {
		return pagination;
	}

	public void setPagination(GoodsDetailspPagination pagination) {
		this.pagination = pagination;
	}

	public ArrayList<GoodsDetailsComments> getComments() {
		return comments;
	}

	public void setComments(ArrayList<GoodsDetailsComments> comments) {
		this.comments = comments;
	}

	public ArrayList<GoodsDetailsBusiness> getBusiness() {
		return business;
	}

	public void setBusiness(ArrayList<GoodsDetailsBusiness> business) {
		this.business = business;
	}

}
