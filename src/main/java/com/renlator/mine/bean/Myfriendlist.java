package com.renlator.mine.bean;

import java.io.Serializable;

/**
 * One friend (a user I follow) in the friends' activity list; mark counts their posts I have not seen.
 */
public class Myfriendlist implements Serializable {
	private static final long serialVersionUID = 1L;
	private int m_id;
	private String m_nickname;
	private String m_avatar;
	private int mark;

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

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}
}
