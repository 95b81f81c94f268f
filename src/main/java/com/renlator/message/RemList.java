/*
 * Holds one reminder as plain serializable fields: the comment's id, the category and title of the
 * post it was left on, the commenter's nickname and avatar, the comment text and a long date. Each
 * getter and setter only reads or writes its own field, with no checks, so null strings and zero
 * numbers pass through unchanged.
 */
package com.renlator.message;

import java.io.Serializable;

/**
 * One reminder: a comment or reply another user left on one of my posts (commentcontend sic).
 */
public class RemList implements Serializable {
	/**
	 * Fixed at 1 so that serialized copies stay readable as long as the fields are not changed
	 * incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	private int commentid;
	private String category;
	private String title;
	private String commentnickname;
	private String commentavatar;
	private String commentcontend;
	private long commentdate;

	public int getCommentid() {
		return commentid;
	}

	public void setCommentid(int commentid) {
		this.commentid = commentid;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCommentnickname() {
		return commentnickname;
	}

	public void setCommentnickname(String commentnickname) {
		this.commentnickname = commentnickname;
	}

	public String getCommentavatar() {
		return commentavatar;
	}

	public void setCommentavatar(String commentavatar) {
		this.commentavatar = commentavatar;
	}

	public String getCommentcontend() {
		return commentcontend;
	}

	public void setCommentcontend(String commentcontend) {
		this.commentcontend = commentcontend;
	}

	public long getCommentdate() {
		return commentdate;
	}

	public void setCommentdate(long commentdate) {
		this.commentdate = commentdate;
	}
}
