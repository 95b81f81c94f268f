/*
 * Holds one related-reading entry as parsed from the server. It has two parallel sets of id,
 * status and title under the f_ and t_ prefixes. Fields the answer does not send keep their
 * defaults of 0 or null, so a reader must check which set is filled.
 */
package com.renlator.local.home;

import java.io.Serializable;

/**
 * One "related reading" entry of a food or travel detail: its id, status and title.
 */
public class PublicLinkread implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * First set: id, status and title with the f_ prefix.
	 */
	private int f_id;
	private int f_status;
	private String f_title;
	/**
	 * Second set: id, status and title with the t_ prefix.
	 */
	private int t_id;
	private int t_status;
	private String t_title;

	public int getF_id() {
		return f_id;
	}

	public void setF_id(int f_id) {
		this.f_id = f_id;
	}

	public int getF_status() {
		return f_status;
	}

	public void setF_status(int f_status) {
		this.f_status = f_status;
	}

	public String getF_title() {
		return f_title;
	}

	public void setF_title(String f_title) {
		this.f_title = f_title;
	}

	public int getT_id() {
		return t_id;
	}

	public void setT_id(int t_id) {
		this.t_id = t_id;
	}

	public int getT_status() {
		return t_status;
	}

	public void setT_status(int t_status) {
		this.t_status = t_status;
	}

	public String getT_title() {
		return t_title;
	}

	public void setT_title(String t_title) {
		this.t_title = t_title;
	}
}
