/*
 * A serializable holder for one comment record, with no behaviour beyond plain getters and
 * setters. It has three field groups: fields prefixed "comment", fields prefixed "replay", and
 * unprefixed fields such as id, content, date, m_avatar and m_nickname. The unprefixed fields use
 * the same accessor names the comment adapter reads from PublicPageComments.
 */
package com.renlator.local.hot.hotfragment.Utils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and previously serialized instances then fail to
 * deserialize.
 */
public class CommentsBeans implements Serializable{
	/**
	 * Each int id defaults to 0 until it is set, so 0 cannot be told apart from an id that was
	 * never filled.
	 */
	private int commentcommentreplayid;
	
	
	public int getCommentcommentreplayid() {
		return commentcommentreplayid;
	}

	/**
	 * Setters store the value exactly as given. They do no range or null checks and make no
	 * copies.
	 */
	public void setCommentcommentreplayid(int commentcommentreplayid) {
		this.commentcommentreplayid = commentcommentreplayid;
	}

	private int commentcommentid;

	public int getCommentcommentid() {
		return commentcommentid;
	}

	public void setCommentcommentid(int commentcommentid) {
		this.commentcommentid = commentcommentid;
	
	}

	/**
	 * Nickname strings may stay null when the source omits them, and the getters return null as
	 * is.
	 */
	private String commentnickname;
	
	private String replaynickname;
	private String replaycontent;
	/**
	 * This is a String while commentfriendid and friendid are ints, so comparing friend ids across
	 * these fields needs a conversion.
	 */
	private String replayfriendid;
	private int commentdynamicid;
	private int commentfriendid;
	private int replaycommentid;
	private int commentid;
	/**
	 * The three date fields are longs. Their unit is not fixed here; the adapter's formatter
	 * treats a comment's date as epoch milliseconds.
	 */
	private long commentdate;
	private String replayavatar;
	private String commentavatar;
	private int replayid;
	
	private String commentcontent;
	private int replaycommentreplayid;
	/**
	 * A free-form string with no allowed set of values enforced.
	 */
	private String category;
	private long replaydate;
	private int friendid;
	private String content;
	private int id;
	/**
	 * Same accessor names as PublicPageComments' getM_avatar and getM_nickname, which the adapter
	 * uses for the avatar path and display name.
	 */
	private String m_avatar;
	private String m_nickname;
	private int dynamicid;
	private long date;
	
	public String getCommentnickname() {
		return commentnickname;
	}

	public void setCommentnickname(String commentnickname) {
		this.commentnickname = commentnickname;
	}

	public String getReplaynickname() {
		return replaynickname;
	}

	public void setReplaynickname(String replaynickname) {
		this.replaynickname = replaynickname;
	}

	public String getReplaycontent() {
		return replaycontent;
	}

	public void setReplaycontent(String replaycontent) {
		this.replaycontent = replaycontent;
	}

	public String getReplayfriendid() {
		return replayfriendid;
	}

	public void setReplayfriendid(String replayfriendid) {
		this.replayfriendid = replayfriendid;
	}

	public int getCommentdynamicid() {
		return commentdynamicid;
	}

	public void setCommentdynamicid(int commentdynamicid) {
		this.commentdynamicid = commentdynamicid;
	}

	public int getCommentfriendid() {
		return commentfriendid;
	}

	public void setCommentfriendid(int commentfriendid) {
		this.commentfriendid = commentfriendid;
	}

	public int getReplaycommentid() {
		return replaycommentid;
	}

	public void setReplaycommentid(int replaycommentid) {
		this.replaycommentid = replaycommentid;
	}

	public int getCommentid() {
		return commentid;
	}

	public void setCommentid(int commentid) {
		this.commentid = commentid;
	}

	public long getCommentdate() {
		return commentdate;
	}

	public void setCommentdate(long commentdate) {
		this.commentdate = commentdate;
	}

	public String getReplayavatar() {
		return replayavatar;
	}

	public void setReplayavatar(String replayavatar) {
		this.replayavatar = replayavatar;
	}

	public String getCommentavatar() {
		return commentavatar;
	}

	public void setCommentavatar(String commentavatar) {
		this.commentavatar = commentavatar;
	}

	public int getReplayid() {
		return replayid;
	}

	public void setReplayid(int replayid) {
		this.replayid = replayid;
	}

	public String getCommentcontent() {
		return commentcontent;
	}

	public void setCommentcontent(String commentcontent) {
		this.commentcontent = commentcontent;
	}

	public int getReplaycommentreplayid() {
		return replaycommentreplayid;
	}

	public void setReplaycommentreplayid(int replaycommentreplayid) {
		this.replaycommentreplayid = replaycommentreplayid;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public long getReplaydate() {
		return replaydate;
	}

	public void setReplaydate(long replaydate) {
		this.replaydate = replaydate;
	}

	public int getFriendid() {
		return friendid;
	}

	public void setFriendid(int friendid) {
		this.friendid = friendid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getM_avatar() {
		return m_avatar;
	}

	public void setM_avatar(String m_avatar) {
		this.m_avatar = m_avatar;
	}

	public String getM_nickname() {
		return m_nickname;
	}

	public void setM_nickname(String m_nickname) {
		this.m_nickname = m_nickname;
	}

	public int getDynamicid() {
		return dynamicid;
	}

	public void setDynamicid(int dynamicid) {
		this.dynamicid = dynamicid;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}


}
