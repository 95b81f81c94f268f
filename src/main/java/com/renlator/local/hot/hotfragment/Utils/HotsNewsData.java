package com.renlator.local.hot.hotfragment.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The data of newPointIn: one page of news and the page count.
 */
public class HotsNewsData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * One page of list items in server order.
	 */
	private ArrayList<HotsNBean> newpoint;
	/**
	 * Page count, used to decide whether more pages can be loaded.
	 */
	private Pagination pagination;

	public ArrayList<HotsNBean> getNewpoint() {
		return newpoint;
	}

	public void setNewpoint(ArrayList<HotsNBean> newpoint) {
		this.newpoint = newpoint;
	}

	public Pagination getPagination() {
		return pagination;
	}

	public void setPagination(Pagination pagination) {
		this.pagination = pagination;
	}
}
