/*
 * Pairs one page of Secound listings with the pagination data that comes with them; unlike the
 * Secound items it holds, it is not Serializable.
 */
package com.renlator.local.used.bean;

import com.renlator.local.home.PublicPagePagination;

import java.util.ArrayList;

/***二手市场-二手信息实体类***/
public class SecoundHa {
	private ArrayList<Secound> sedhSearch;
	private PublicPagePagination pagination;
	
	public PublicPagePagination getPagination() {
		return pagination;
	}
	public void setPagination(PublicPagePagination pagination) {
		this.pagination = pagination;
	}
	public ArrayList<Secound> getSedhSearch() {
		return sedhSearch;
	}
	public void setSedhSearch(ArrayList<Secound> sedhSearch) {
		this.sedhSearch = sedhSearch;
	}
	
}
