/*
 * Carries one business entry of a search result: the same fields as HotSearchInfo plus b_sort. It
 * is a plain holder with no checks, and SearchDetailsData collects these entries into a list.
 */
package com.renlator.local.searchgoods.detailsbean;

import java.io.Serializable;

/**
 * 搜索界面热门搜索中的属性
 * 
 * 
 */
public class SearchGoodsDetailsInfo implements Serializable{
	
	private int b_id;
	private int b_avgstart;// 评价
	private String b_bustitle;
	private String b_xxadress;
	private String b_capite;
	private int b_commentnum;// 点评次数
	/**
	 * b_sort is the only field that HotSearchInfo lacks. Like the other String fields, it stays
	 * null until setB_sort is called.
	 */
	private String b_sort;//商家类型
	
	public String getB_sort() {
		return b_sort;
	}
	public void setB_sort(String b_sort) {
		this.b_sort = b_sort;
	}
	public int getB_id() {
		return b_id;
	}
	public void setB_id(int b_id) {
		this.b_id = b_id;
	}
	public int getB_avgstart() {
		return b_avgstart;
	}
	public void setB_avgstart(int b_avgstart) {
		this.b_avgstart = b_avgstart;
	}
	public String getB_bustitle() {
		return b_bustitle;
	}
	public void setB_bustitle(String b_bustitle) {
		this.b_bustitle = b_bustitle;
	}
	public String getB_xxadress() {
		return b_xxadress;
	}
	public void setB_xxadress(String b_xxadress) {
		this.b_xxadress = b_xxadress;
	}
	public String getB_capite() {
		return b_capite;
	}
	public void setB_capite(String b_capite) {
		this.b_capite = b_capite;
	}
	public int getB_commentnum() {
		return b_commentnum;
	}
	public void setB_commentnum(int b_commentnum) {
		this.b_commentnum = b_commentnum;
	}
}
