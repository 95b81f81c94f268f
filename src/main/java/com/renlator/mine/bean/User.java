/*
 * Plain holder of one user's values: strings for username, password, m_avatar, m_sex and
 * m_nickname, a long m_bound_tel, and three ints, each with a direct getter and setter that does
 * no checking.
 */
package com.renlator.mine.bean;

public class User {
	private String username;
	private String password;
	private String m_avatar;
	/**
	 * Held as a long, so any leading zeros are lost and an unset value reads as 0.
	 */
	private long m_bound_tel;
	private String m_sex;
	private String m_nickname;
	/**
	 * attme, m_id and meatt default to 0 until a setter assigns them.
	 */
	private int attme;
	private int m_id;
	private int meatt;
	
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getM_avatar() {
		return m_avatar;
	}
	public void setM_avatar(String m_avatar) {
		this.m_avatar = m_avatar;
	}
	public long getM_bound_tel() {
		return m_bound_tel;
	}
	public void setM_bound_tel(long m_bound_tel) {
		this.m_bound_tel = m_bound_tel;
	}
	public String getM_sex() {
		return m_sex;
	}
	public void setM_sex(String m_sex) {
		this.m_sex = m_sex;
	}
	public String getM_nickname() {
		return m_nickname;
	}
	public void setM_nickname(String m_nickname) {
		this.m_nickname = m_nickname;
	}
	public int getAttme() {
		return attme;
	}
	public void setAttme(int attme) {
		this.attme = attme;
	}
	public int getM_id() {
		return m_id;
	}
	public void setM_id(int m_id) {
		this.m_id = m_id;
	}
	public int getMeatt() {
		return meatt;
	}
	public void setMeatt(int meatt) {
		this.meatt = meatt;
	}


	
	
}
