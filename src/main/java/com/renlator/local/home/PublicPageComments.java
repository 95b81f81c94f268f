package com.renlator.local.home;

import com.renlator.local.hot.hotfragment.Utils.CommentsBeans;

/**
 * One comment or reply of any item, as listComment and the detail answers give it: the fields of
 * CommentsBeans plus likes, replies, pictures (paths joined by ";") and whom a reply answers.
 */
public class PublicPageComments extends CommentsBeans {
	private static final long serialVersionUID = 1L;
	private int commentreplayid;
	/**
	 * These are plain ints, so a value the answer leaves out reads as 0, not as missing.
	 */
	private int support;
	private int issupport;
	private int childnum;
	private String img;
	private String replay_name;
	/**
	 * commentimage and replayimage hold several paths joined by ";". For example, "a.jpg;b.jpg" is
	 * two pictures. Split before loading, and allow for null.
	 */
	private String commentimage;
	private String replayimage;

	public int getCommentreplayid() {
		return commentreplayid;
	}

	public void setCommentreplayid(int commentreplayid) {
		this.commentreplayid = commentreplayid;
	}

	public int getSupport() {
		return support;
	}

	public void setSupport(int support) {
		this.support = support;
	}

	public int getIssupport() {
		return issupport;
	}

	public void setIssupport(int issupport) {
		this.issupport = issupport;
	}

	public int getChildnum() {
		return childnum;
	}

	public void setChildnum(int childnum) {
		this.childnum = childnum;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getReplay_name() {
		return replay_name;
	}

	public void setReplay_name(String replay_name) {
		this.replay_name = replay_name;
	}

	public String getCommentimage() {
		return commentimage;
	}

	public void setCommentimage(String commentimage) {
		this.commentimage = commentimage;
	}

	public String getReplayimage() {
		return replayimage;
	}

	public void setReplayimage(String replayimage) {
		this.replayimage = replayimage;
	}
}
