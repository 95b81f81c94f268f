/*
 * Serializable container that pairs one page of MarriayI entries with the PaginationBean
 * describing that page.
 */
package com.renlator.local.hot.bean;

import com.renlator.local.hot.hotfragment.Utils.PaginationBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MarriayInfo implements Serializable{
	private PaginationBean pagination;
	/**
	 * Stays null until setMarriage is called; getMarriage returns this same list object.
	 */
	private ArrayList<MarriayI> marriage;
	public ArrayList<MarriayI> getMarriage() {
		return marriage;
	}
	public void setMarriage(ArrayList<MarriayI> marriage) {
		this.marriage = marriage;
	}
	public PaginationBean getPagination() {
		return pagination;
	}
	public void setPagination(PaginationBean pagination) {
		this.pagination = pagination;
	}
	
}
