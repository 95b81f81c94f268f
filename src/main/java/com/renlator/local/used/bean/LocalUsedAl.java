/*
 * Holds eight lists of Price entries in one serializable object; each getter returns the stored
 * list itself and each setter replaces the reference, so callers share the same ArrayList
 * instance.
 */
package com.renlator.local.used.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serialization works because ArrayList and Price both implement Serializable; no serialVersionUID
 * is declared, so the runtime computes one from the class shape.
 */
public class LocalUsedAl implements Serializable {
	private ArrayList<Price> experience;
	public ArrayList<Price> getExperience() {
		return experience;
	}
	public void setExperience(ArrayList<Price> experience) {
		this.experience = experience;
	}
	public ArrayList<Price> getEducation() {
		return education;
	}
	public void setEducation(ArrayList<Price> education) {
		this.education = education;
	}
	public ArrayList<Price> getPositon() {
		return positon;
	}
	public void setPositon(ArrayList<Price> positon) {
		this.positon = positon;
	}
	public ArrayList<Price> getQuanzhi() {
		return quanzhi;
	}
	public void setQuanzhi(ArrayList<Price> quanzhi) {
		this.quanzhi = quanzhi;
	}
	public ArrayList<Price> getNewold() {
		return newold;
	}
	public void setNewold(ArrayList<Price> newold) {
		this.newold = newold;
	}
	public ArrayList<Price> getPrice() {
		return price;
	}
	public void setPrice(ArrayList<Price> price) {
		this.price = price;
	}
	public ArrayList<Price> getOutbuy() {
		return outbuy;
	}
	public void setOutbuy(ArrayList<Price> outbuy) {
		this.outbuy = outbuy;
	}
	public ArrayList<Price> getGoods() {
		return goods;
	}
	public void setGoods(ArrayList<Price> goods) {
		this.goods = goods;
	}
	/**
	 * These fields are declared after the accessors but behave the same; each stays null until its
	 * setter is called.
	 */
	private ArrayList<Price> education;
	private ArrayList<Price> positon;
	private ArrayList<Price> quanzhi;
	private ArrayList<Price> newold;
	private ArrayList<Price> price;
	private ArrayList<Price> outbuy;
	private ArrayList<Price> goods;

}
