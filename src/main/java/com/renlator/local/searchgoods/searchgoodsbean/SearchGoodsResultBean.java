/*
 * Carries one business in a goods search result, with the same fields as GoodsDetailsBusiness. Its
 * child image list reuses GoodsDetailsBusiness_Childs from the details package.
 * SearchGoodsDataBean collects these entries. Every member is a plain getter or setter with no
 * validation or copying, so primitive fields read 0 and references read null until set.
 */
package com.renlator.local.searchgoods.searchgoodsbean;

import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsBusiness_Childs;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索商品结果的商家实体类
 * 
 */
public class SearchGoodsResultBean implements Serializable {

	private String b_keyword;// 关键字,用于搜索
	private int b_id;
	private int b_avgstart;// 评价
	private String b_bustitle;
	private String b_xxadress;// 子商家的位置
	private String b_capite;
	private String b_telephone;// 商家联系方式
	private int b_commentnum;// 点评次数
	/**
	 * childs has the same element type as in GoodsDetailsBusiness, so a list taken from one bean
	 * can be set on the other without converting its entries.
	 */
	private ArrayList<GoodsDetailsBusiness_Childs> childs;// 子图集合
	private String b_speciality;// 商家特色
	private int b_check;// 审核状态
	private long b_date;// 日期
	private int b_me_id;
	private long b_submittel;// 手机号
	private String b_address;
	private String b_introduce;
	private String b_sort;// 商家类型
	private String b_category;

	public String getB_keyword() {
		return b_keyword;
	}

	public void setB_keyword(String b_keyword) {
		this.b_keyword = b_keyword;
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

	public String getB_sort() {
		return b_sort;
	}

	public void setB_sort(String b_sort) {
		this.b_sort = b_sort;
	}

	public String getB_category() {
		return b_category;
	}

	public void setB_category(String b_category) {
		this.b_category = b_category;
	}

	/**
	 * 
	 * @return childs
	 */
	public ArrayList<GoodsDetailsBusiness_Childs> getChilds() {
		// Returns the stored list itself, so a caller that changes it changes this bean. Callers
		// must handle null when setChilds was never called.
		return childs;
	}

	/**
	 * 
	 * @param childs
	 */
	public void setChilds(ArrayList<GoodsDetailsBusiness_Childs> childs) {
		// Keeps the caller's list by reference rather than copying it, so later edits to that list
		// show up here.
		this.childs = childs;
	}

	/**
	 * 
	 * @return b_speciality
	 */
	public String getB_speciality() {
		return b_speciality;
	}

	/**
	 * 
	 * @param b_speciality
	 */
	public void setB_speciality(String b_speciality) {
		this.b_speciality = b_speciality;
	}

	/**
	 * 
	 * @return b_check
	 */
	public int getB_check() {
		// b_check is returned as a raw int, and this bean defines no named states for it.
		return b_check;
	}

	/**
	 * 
	 * @param b_check
	 */
	public void setB_check(int b_check) {
		this.b_check = b_check;
	}

	/**
	 * 
	 * @return b_date
	 */
	public long getB_date() {
		// b_date is a long with no unit fixed by this class, and it is returned exactly as set.
		return b_date;
	}

	/**
	 * 
	 * @param b_date
	 */
	public void setB_date(long b_date) {
		this.b_date = b_date;
	}

	/**
	 * 
	 * @return b_me_id
	 */
	public int getB_me_id() {
		return b_me_id;
	}

	/**
	 * 
	 * @param b_me_id
	 */
	public void setB_me_id(int b_me_id) {
		this.b_me_id = b_me_id;
	}

	/**
	 * 
	 * @return b_submittel
	 */
	public long getB_submittel() {
		// b_submittel is a long, so it comes back as a number, not as text like b_telephone.
		return b_submittel;
	}

	/**
	 * 
	 * @param b_submittel
	 */
	public void setB_submittel(long b_submittel) {
		this.b_submittel = b_submittel;
	}

	/**
	 * 
	 * @return b_id
	 */
	public int getB_id() {
		// b_id is neither checked nor generated here, so a bean that was never given one reports
		// 0.
		return b_id;
	}

	/**
	 * 
	 * @param b_id
	 */
	public void setB_id(int b_id) {
		this.b_id = b_id;
	}

	/**
	 * 
	 * @return b_avgstart
	 */
	public int getB_avgstart() {
		return b_avgstart;
	}

	/**
	 * 
	 * @param b_avgstart
	 */
	public void setB_avgstart(int b_avgstart) {
		this.b_avgstart = b_avgstart;
	}

	/**
	 * 
	 * @return b_telephone
	 */
	public String getB_telephone() {
		return b_telephone;
	}

	/**
	 * 
	 * @param b_telephone
	 */
	public void setB_telephone(String b_telephone) {
		this.b_telephone = b_telephone;
	}

	/**
	 * 
	 * @return b_bustitle
	 */
	public String getB_bustitle() {
		return b_bustitle;
	}

	/**
	 * 
	 * @param b_bustitle
	 */
	public void setB_bustitle(String b_bustitle) {
		this.b_bustitle = b_bustitle;
	}

	/**
	 * 
	 * @return b_xxadress
	 */
	public String getB_xxadress() {
		return b_xxadress;
	}

	/**
	 * 
	 * @param b_xxadress
	 */
	public void setB_xxadress(String b_xxadress) {
		this.b_xxadress = b_xxadress;
	}

	/**
	 * 
	 * @return b_capite
	 */
	public String getB_capite() {
		return b_capite;
	}

	/**
	 * 
	 * @param b_capite
	 */
	public void setB_capite(String b_capite) {
		this.b_capite = b_capite;
	}

	/**
	 * 
	 * @return b_commentnum
	 */
	public int getB_commentnum() {
		return b_commentnum;
	}

	/**
	 * 
	 * @param b_commentnum
	 */
	public void setB_commentnum(int b_commentnum) {
		this.b_commentnum = b_commentnum;
	}
}
