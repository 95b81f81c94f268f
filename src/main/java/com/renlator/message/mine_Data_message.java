/*
 * Holds one private-message record as plain serializable fields, serving both as a conversation
 * entry and as a single chat message. The two uses fill different fields. A list entry uses id,
 * date and the m_-prefixed fields of the other user. A chat message uses nickname, avatar,
 * category, type, time and childs. The accessors only read or write their field, so a field left
 * unset stays null or zero.
 */
package com.renlator.message;

import com.renlator.local.food.bean.detailsbean.Childs;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One private-message item: a conversation of the list (id, m_id, m_nickname, m_avatar, content,
 * date) or a chat message (category "1" = mine, avatar, nickname, time, type 1 text / 2 image,
 * content, childs = the image).
 */
public class mine_Data_message implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private int m_id;
	private String m_nickname;
	private String m_avatar;
	private String nickname;
	private String avatar;
	private String content;
	private String category;
	private int type;
	private long time;
	private long date;
	/**
	 * The pictures of an image message, as Childs items from the food detail beans; it stays null
	 * until setChilds is called.
	 */
	private ArrayList<Childs> childs;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getM_id() {
		return m_id;
	}
	public void setM_id(int m_id) {
		this.m_id = m_id;
	}
	public String getM_nickname() {
		return m_nickname;
	}
	public void setM_nickname(String m_nickname) {
		this.m_nickname = m_nickname;
	}
	public String getM_avatar() {
		return m_avatar;
	}
	public void setM_avatar(String m_avatar) {
		this.m_avatar = m_avatar;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public ArrayList<Childs> getChilds() {
		return childs;
	}
	public void setChilds(ArrayList<Childs> childs) {
		this.childs = childs;
	}
}
