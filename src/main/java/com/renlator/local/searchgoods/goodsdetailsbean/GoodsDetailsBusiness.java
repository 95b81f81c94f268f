/*
 * Carries the full record of one business on the details screen, including its child images as
 * GoodsDetailsBusiness_Childs entries. GoodsDetailsDataBean holds a list of these records next to
 * the comments and the pagination. Every field is a plain value with a getter and setter and no
 * validation, so int and long fields read 0 and references read null until set.
 */
package com.renlator.local.searchgoods.goodsdetailsbean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsDetailsBusiness implements Serializable {

	private String b_keyword;// 关键字,用于搜索
	private int b_avgstart;// 评价
	private String b_address;
	private String b_introduce;
	private String b_bustitle;
	private String b_xxadress;// 子商家位置
	private String b_sort;// 商家类型
	private int b_commentnum;// 点评次数
	/**
	 * b_id is neither checked nor generated here, so a record that was never given one reports 0.
	 */
	private int b_id;
	private String b_category;
	private String b_capite;
	private String b_telephone;// 商家联系方式
	/**
	 * childs is stored and returned by reference, so adding to the list from getChilds changes
	 * this record. It is null, not an empty list, until setChilds is called.
	 */
	private ArrayList<GoodsDetailsBusiness_Childs> childs;// 子图集合
	private String b_speciality;// 商家特色
	/**
	 * b_check is a bare int, and this class defines no set of allowed values for it.
	 */
	private int b_check;// 审核状态
	/**
	 * b_date and b_submittel are long, so values beyond the int range fit without overflow. They
	 * are returned exactly as they were set.
	 */
	private long b_date;// 日期
	private int b_me_id;
	private long b_submittel;// 手机号

	public String getB_keyword() {
		return b_keyword;
	}

	public void setB_keyword(String b_keyword) {
		this.b_keyword = b_keyword;
	}

	public int getB_avgstart() {
		return b_avgstart;
	}

	public void setB_avgstart(int b_avgstart) {
		this.b_avgstart = b_avgstart;
	}

	public String getB_address() {
		return b_address;
	}

	public void setB_address(String b_address) {
		this.b_address = b_address;
	}

	public String getB_introduce() {
		return b_introduce;
	}

	public void setB_introduce(String b_introduce) {
		this.b_introduce = b_introduce;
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

	public String getB_sort() {
		return b_sort;
	}

	public void setB_sort(String b_sort) {
		this.b_sort = b_sort;
	}

	public int getB_commentnum() {
		return b_commentnum;
	}

	public void setB_commentnum(int b_commentnum) {
		this.b_commentnum = b_commentnum;
	}

	public int getB_id() {
		return b_id;
	}

	public void setB_id(int b_id) {
		this.b_id = b_id;
	}

	public String getB_category() {
		return b_category;
	}

	public void setB_category(String b_category) {
		this.b_category = b_category;
	}

	public String getB_telephone() {
		return b_telephone;
	}

	public void setB_telephone(String b_telephone) {
		this.b_telephone = b_telephone;
	}

	/**
	 * Returns the held list itself, not a copy, so callers must check for null before iterating.
	 */
	public ArrayList<GoodsDetailsBusiness_Childs> getChilds() {
		return childs;
	}

	public void setChilds(ArrayList<GoodsDetailsBusiness_Childs> childs) {
		this.childs = childs;
	}

	public String getB_speciality() {
		return b_speciality;
	}

	public void setB_speciality(String b_speciality) {
		this.b_speciality = b_speciality;
	}

	public int getB_check() {
		return b_check;
	}

	public void setB_check(int b_check) {
		this.b_check = b_check;
	}

	public long getB_date() {
		return b_date;
	}

	public void setB_date(long b_date) {
		this.b_date = b_date;
	}

	public int getB_me_id() {
		return b_me_id;
	}

	public void setB_me_id(int b_me_id) {
		this.b_me_id = b_me_id;
	}

	public long getB_submittel() {
		return b_submittel;
	}

	public void setB_submittel(long b_submittel) {
		this.b_submittel = b_submittel;
	}

	public String getB_capite() {
		return b_capite;
	}

	public void setB_capite(String b_capite) {
		this.b_capite = b_capite;
	}

}
