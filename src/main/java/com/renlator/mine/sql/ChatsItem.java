/*
 * Holds one user record and the schema of the local userinfo table. UserInfoSQL maps these fields
 * to and from the columns named by the constants below.
 */
package com.renlator.mine.sql;

public class ChatsItem {//数据实体类
	/**
	 * Row key: UserInfoSQL finds, deletes and updates rows by this value in the mid column.
	 */
	private int m_id;// int 用户id
	private int attme;
	private int meatt;
	private String username;
	private String password;
	private String m_nickname;
	private String m_sex;
	private String m_avatar;
	/**
	 * Written to the text column tel as decimal text and read back with Long.parseLong.
	 */
	private long m_bound_tel;
	/**
	 * No column maps to this field; the username column uses username instead.
	 */
	private String m_username;
	public static final String TABlE_NAME = "userinfo";
	public static final String MID = "mid";
	public static final String PASSWORD = "password";
	public static final String SEX = "sex";
	public static final String TEL = "tel";
	public static final String USERNAME = "username";
	public static final String NICKNAME = "nickname";
	public static final String HEADIMAGE = "headimage";
	public static final String MEATT = "meatt";
	public static final String ATTME = "attme";
	/**
	 * The table has no primary key or unique constraint, so duplicate mid values are kept out only
	 * by the lookup in insertPoster.
	 */
	public static final String CHATS_TABLE_CREATE = "create table if not exists userinfo("+ MID+ " INTEGER,"+ USERNAME+ " text,"+ PASSWORD +" text,"+ NICKNAME+ " text,"+HEADIMAGE+" text,"+ SEX+ " text,"+ ATTME+ " INTEGER,"+ MEATT+ " INTEGER,"+ TEL+ " text"+ ");";
	public static final String DATABASE_NAME = "user.db";
	/**
	 * Passed to SQLiteOpenHelper; raising it triggers onUpgrade, which drops and recreates the
	 * table and loses stored rows.
	 */
	public static final int VERSION = 25;

	public String getM_username() {
		return m_username;
	}

	public void setM_username(String m_username) {
		this.m_username = m_username;
	}

	public long getM_bound_tel() {
		return m_bound_tel;
	}

	public void setM_bound_tel(long m_bound_tel) {
		this.m_bound_tel = m_bound_tel;
	}

	public String getM_avatar() {
		return m_avatar;
	}

	public void setM_avatar(String m_avatar) {
		this.m_avatar = m_avatar;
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
}
