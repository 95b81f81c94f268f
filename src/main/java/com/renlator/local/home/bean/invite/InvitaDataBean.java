/*
 * Holds the recruitment filter options from one answer. Each list is null when the answer omits
 * it.
 */
package com.renlator.local.home.bean.invite;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The recruitment filter options: position tree, salary ranges (prices) and full- or part-time (permanent).
 */
public class InvitaDataBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Position tree nodes; each element is a Positions row.
	 */
	private ArrayList<Positions> position;
	/**
	 * Full- or part-time options as key/value rows.
	 */
	private ArrayList<Permanents> permanent;
	/**
	 * Salary ranges use the same Permanents row type as permanent, so one adapter type can show
	 * either list.
	 */
	private ArrayList<Permanents> prices;

	public ArrayList<Positions> getPosition() {
		return position;
	}

	public void setPosition(ArrayList<Positions> position) {
		this.position = position;
	}

	public ArrayList<Permanents> getPermanent() {
		return permanent;
	}

	public void setPermanent(ArrayList<Permanents> permanent) {
		this.permanent = permanent;
	}

	public ArrayList<Permanents> getPrices() {
		return prices;
	}

	public void setPrices(ArrayList<Permanents> prices) {
		this.prices = prices;
	}
}
