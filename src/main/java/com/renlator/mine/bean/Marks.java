/*
 * Plain holder of twelve int fields, each paired with a getter and setter that store and return
 * the value unchanged, with no range checks or validation.
 */
package com.renlator.mine.bean;

public class Marks {
	/**
	 * Unset int fields default to 0, so a value never set cannot be told apart from a stored zero.
	 */
	private int mark;
	private int id;
	private int recruit;
	private int second;
	private int news;
	private int food;
	/**
	 * m_id sits beside id as a separate field; each is set on its own and nothing here keeps the
	 * two in step.
	 */
	private int m_id;
	private int house;
	private int travel;
	private int marriage;
	private int bbs;
	private int business;
	public int getMark() {
		return mark;
	}
	public void setMark(int mark) {
		this.mark = mark;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getRecruit() {
		return recruit;
	}
	public void setRecruit(int recruit) {
		this.recruit = recruit;
	}
	public int getSecond() {
		return second;
	}
	public void setSecond(int second) {
		this.second = second;
	}
	public int getNews() {
		return news;
	}
	public void setNews(int news) {
		this.news = news;
	}
	public int getFood() {
		return food;
	}
	public void setFood(int food) {
		this.food = food;
	}
	public int getM_id() {
		return m_id;
	}
	public void setM_id(int m_id) {
		this.m_id = m_id;
	}
	public int getHouse() {
		return house;
	}
	public void setHouse(int house) {
		this.house = house;
	}
	public int getTravel() {
		return travel;
	}
	public void setTravel(int travel) {
		this.travel = travel;
	}
	public int getMarriage() {
		return marriage;
	}
	public void setMarriage(int marriage) {
		this.marriage = marriage;
	}
	public int getBbs() {
		return bbs;
	}
	public void setBbs(int bbs) {
		this.bbs = bbs;
	}
	public int getBusiness() {
		return business;
	}
	public void setBusiness(int business) {
		this.business = business;
	}
	

	
}
