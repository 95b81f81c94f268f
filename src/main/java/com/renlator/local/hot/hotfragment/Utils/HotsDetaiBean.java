/*
 * Groups one detail response: its comment list, linked-read entries, pagination and a list of
 * HotsDetBean records. For the "newpoint" type, the comment adapter puts this whole object in a
 * Bundle under "list_hotsdebig". Every field's type must therefore be serializable too, or writing
 * the extras fails with NotSerializableException.
 */
package com.renlator.local.hot.hotfragment.Utils;

import com.renlator.local.home.PublicPageComments;

import java.io.Serializable;
import java.util.ArrayList;

public class HotsDetaiBean implements Serializable{
	
	/**
	 * The fixed version id lets compatible field changes still read back older serialized forms.
	 */
	private static final long serialVersionUID = 1L;
	
	private ArrayList<PublicPageComments> comments;
	private ArrayList<LinkreadBean> linkread;
	private Pagination pagination;
	private ArrayList<HotsDetBean> recruitinfo;
	public ArrayList<PublicPageComments> getComments() {
		return comments;
	}
	public void setComments(ArrayList<PublicPageComments> comments) {
		this.comments = comments;
	}
	public ArrayList<LinkreadBean> getLinkread() {
		return linkread;
	}
	public void setLinkread(ArrayList<LinkreadBean> linkread) {
		this.linkread = linkread;
	}
	public Pagination getPagination() {
		return pagination;
	}
	public void setPagination(Pagination pagination) {
		this.pagination = pagination;
	}
	public ArrayList<HotsDetBean> getRecruitinfo() {
		return recruitinfo;
	}
	public void setRecruitinfo(ArrayList<HotsDetBean> recruitinfo) {
		this.recruitinfo = recruitinfo;
	}
	
}
