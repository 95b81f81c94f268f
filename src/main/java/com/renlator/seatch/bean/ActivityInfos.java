/*
 * Holds one activity record as plain private fields, each with a getter and setter that store and
 * return the value without any checks or conversion.
 */
package com.renlator.seatch.bean;

/**
 *	最新活动中的信息
 */
public class ActivityInfos {
	/**
	 * String fields start as null and the getters return null until a setter runs, so callers
	 * should expect null for the nickname, avatar, award, other, rule and title values.
	 */
	private String m_nickname;
	private int e_check;
	private String m_avatar;
	private String e_award;
	/**
	 * Kept as long here, whereas Activitys stores e_startime, e_endtime and e_date as String, so
	 * moving values between the two beans needs a conversion.
	 */
	private long e_startime;
	private String e_other;
	private long e_date;
	private long e_endtime;
	private String e_rule;
	/**
	 * e_me_id and e_id are separate int fields that default to 0 when never set, so a 0 cannot
	 * tell an unset id from a real one.
	 */
	private int e_me_id;
	private int e_id;
	private String e_title;

	public String getM_nickname() {
		return m_nickname;
	}

	public void setM_nickname(String m_nickname) {
		this.m_nickname = m_nickname;
	}

	public int getE_check() {
		return e_check;
	}

	public void setE_check(int e_check) {
		this.e_check = e_check;
	}

	public String getM_avatar() {
		return m_avatar;
	}

	public void setM_avatar(String m_avatar) {
		this.m_avatar = m_avatar;
	}

	public String getE_award() {
		return e_award;
	}

	public void setE_award(String e_award) {
		this.e_award = e_award;
	}

	public long getE_startime() {
		return e_startime;
	}

	public void setE_startime(long e_startime) {
		this.e_startime = e_startime;
	}

	public String getE_other() {
		return e_other;
	}

	public void setE_other(String e_other) {
		this.e_other = e_other;
	}

	public long getE_date() {
		return e_date;
	}

	public void setE_date(long e_date) {
		this.e_date = e_date;
	}

	public long getE_endtime() {
		return e_endtime;
	}

	public void setE_endtime(long e_endtime) {
		this.e_endtime = e_endtime;
	}

	public String getE_rule() {
		return e_rule;
	}

	public void setE_rule(String e_rule) {
		this.e_rule = e_rule;
	}

	public int getE_me_id() {
		return e_me_id;
	}

	public void setE_me_id(int e_me_id) {
		this.e_me_id = e_me_id;
	}

	public int getE_id() {
		return e_id;
	}

	public void setE_id(int e_id) {
		this.e_id = e_id;
	}

	public String getE_title() {
		return e_title;
	}

	public void setE_title(String e_title) {
		this.e_title = e_title;
	}

}
