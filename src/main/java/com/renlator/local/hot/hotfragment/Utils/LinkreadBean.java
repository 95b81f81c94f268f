package com.renlator.local.hot.hotfragment.Utils;

import java.io.Serializable;

/**
 * One "related reading" entry of a news article: another article's id, status and title.
 */
public class LinkreadBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int p_id;
	/**
	 * Status of the linked article, read the same way as HotsNBean status.
	 */
	private int p_status;
	/**
	 * Title shown in the related reading list.
	 */
	private String p_title;

	public int getP_id() {
		return p_id;
	}

	public void setP_id(int p_id) {
		this.p_id = p_id;
	}

	public int getP_status() {
		return p_status;
	}

	public void setP_status(int p_status) {
		this.p_status = p_status;
	}

	public String getP_title() {
		return p_title;
	}

	public void setP_title(String p_title) {
		this.p_title = p_title;
	}
}
