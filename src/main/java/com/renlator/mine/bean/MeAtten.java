package com.renlator.mine.bean;

import java.io.Serializable;

/**
 * One user in my following or fans list (keys lower-case: the app lower-cases these answers).
 */
public class MeAtten implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Field names match the answer's lower-case keys. Myfriendlist inherits all three.
	 */
	private int m_id;
	private String m_nickname;
	private String m_avatar;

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
}
