/*
 * Groups the three house lookup lists from one answer. Each list is made of House key/value
 * options, and HomeLeftAdapter shows each option's h_value.
 */
package com.renlator.local.home.bean.houseall;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The three house lookup lists, each of key/value options.
 */
public class HouseKeys implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Rent-or-sale options; null when absent from the answer.
	 */
	private ArrayList<House> rentout;
	/**
	 * Price range options.
	 */
	private ArrayList<House> price;
	/**
	 * House style options.
	 */
	private ArrayList<House> housestyle;

	public ArrayList<House> getRentout() {
		return rentout;
	}

	public void setRentout(ArrayList<House> rentout) {
		this.rentout = rentout;
	}

	public ArrayList<House> getPrice() {
		return price;
	}

	public void setPrice(ArrayList<House> price) {
		this.price = price;
	}

	public ArrayList<House> getHousestyle() {
		return housestyle;
	}

	public void setHousestyle(ArrayList<House> housestyle) {
		this.housestyle = housestyle;
	}
}
