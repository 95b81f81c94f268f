/*
 * Serializable record for one second-hand listing, holding ids, title, contact and address text,
 * counters, category, description, condition, an integer price and timestamps through plain
 * getters and setters. UsedAdapter reads the title, s_date and s_price for its list rows.
 */
package com.renlator.local.used.bean;

import java.io.Serializable;

/***二手市场-二手信息实体类***/
public class Secound implements Serializable{

	/**
	 * The explicit serialVersionUID keeps serialized listings compatible across builds as long as
	 * field changes stay compatible.
	 */
	private static final long serialVersionUID = 3323838600722568193L;
	private int s_id;
	private String s_title;
	/**
	 * The phone number is stored as a long, so leading zeros and non-digit characters cannot be
	 * kept.
	 */
	private long s_telephone;
	/**
	 * Holds milliseconds since the epoch, since UsedAdapter.getStrTime passes it straight to Date;
	 * an unset value of 0 still formats without error.
	 */
	private long s_date;
	private int p_sort;
	private long p_lastUpdate;
	
	public int getP_sort() {
		return p_sort;
	}
	public void setP_sort(int p_sort) {
		this.p_sort = p_sort;
	}
	public long getP_lastUpdate() {
		return p_lastUpdate;
	}
	public void setP_lastUpdate(long p_lastUpdate) {
		this.p_lastUpdate = p_lastUpdate;
	}
	private int s_support;
	private int s_comment;
	private int s_check;
	private String s_outbuy;
	private String s_linkman;
	private String s_address;
	private String s_goods_type;
	private String s_main_title;
	private String s_description;
	private String s_degree;
	/**
	 * A whole number; UsedAdapter appends the yuan sign after it, so 120 shows as 120元.
	 */
	private int s_price;
	public int getS_support() {
		return s_support;
	}
	public void setS_support(int s_support) {
		this.s_support = s_support;
	}
	public int getS_comment() {
		return s_comment;
	}
	public void setS_comment(int s_comment) {
		this.s_comment = s_comment;
	}
	public int getS_check() {
		return s_check;
	}
	public void setS_check(int s_check) {
		this.s_check = s_check;
	}
	public String getS_outbuy() {
		return s_outbuy;
	}
	public void setS_outbuy(String s_outbuy) {
		this.s_outbuy = s_outbuy;
	}
	public String getS_linkman() {
		return s_linkman;
	}
	public void setS_linkman(String s_linkman) {
		this.s_linkman = s_linkman;
	}
	public String getS_address() {
		return s_address;
	}
	public void setS_address(String s_address) {
		this.s_address = s_address;
	}
	public String getS_goods_type() {
		return s_goods_type;
	}
	public void setS_goods_type(String s_goods_type) {
		this.s_goods_type = s_goods_type;
	}
	public String getS_main_title() {
		return s_main_title;
	}
	public void setS_main_title(String s_main_title) {
		this.s_main_title = s_main_title;
	}
	public String getS_description() {
		return s_description;
	}
	public void setS_description(String s_description) {
		this.s_description = s_description;
	}
	public String getS_degree() {
		return s_degree;
	}
	public void setS_degree(String s_degree) {
		this.s_degree = s_degree;
	}
	public int getS_price() {
		return s_price;
	}
	public void setS_price(int s_price) {
		this.s_price = s_price;
	}
	/**
	 * Declared among the accessors; like the other int fields it defaults to 0 when unset.
	 */
	private int s_me_id;
	public int getS_me_id() {
		return s_me_id;
	}
	public void setS_me_id(int s_me_id) {
		this.s_me_id = s_me_id;
	}
	public int getS_id() {
		return s_id;
	}
	public void setS_id(int s_id) {
		this.s_id = s_id;
	}
	public long getS_telephone() {
		return s_telephone;
	}
	public void setS_telephone(long s_telephone) {
		this.s_telephone = s_telephone;
	}
	public long getS_date() {
		return s_date;
	}
	public void setS_date(long s_date) {
		this.s_date = s_date;
	}
	/**
	 * Returns the static serialVersionUID constant, which does not depend on any instance's state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getS_title() {
		return s_title;
	}
	public void setS_title(String s_title) {
		this.s_title = s_title;
	}
}
