/*
 * Holds one recruitment post as parsed from the server. Callers read it through getters and fill
 * it through setters, and it is Serializable so a post can be passed between screens.
 */
package com.renlator.local.home.bean.invitehouse;

import java.io.Serializable;

/**
 * 一条招聘：r_salary 月薪（元），r_number 招聘人数，r_time 发布时间（毫秒），r_comment 评论数，m_nickname/m_avatar 发布人。
 */
public class Recruits implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Identifier of the post.
	 */
	private int r_id;
	private int r_me_id;
	private String r_title;
	/**
	 * Salary kept as a String as sent, so it can be shown as is without parsing.
	 */
	private String r_salary;
	/**
	 * Headcount kept as a String, not a number.
	 */
	private String r_number;
	private String r_company;
	private String r_workplace;
	private String r_companyinfo;
	/**
	 * Position name as a String under this field name.
	 */
	private String r_position2;
	private String r_education;
	private String r_job_experience;
	private String r_linkman;
	private String r_link_telephone;
	private String r_email;
	/**
	 * Milliseconds, per the class comment; format it before showing it.
	 */
	private long r_time;
	/**
	 * A plain int count, 0 when the answer omits it.
	 */
	private int r_comment;
	/**
	 * Poster's nickname and avatar, carried with the post so a list row needs no second lookup.
	 */
	private String m_nickname;
	private String m_avatar;

	public int getR_id() {
		return r_id;
	}

	public void setR_id(int r_id) {
		this.r_id = r_id;
	}

	public int getR_me_id() {
		return r_me_id;
	}

	public void setR_me_id(int r_me_id) {
		this.r_me_id = r_me_id;
	}

	public String getR_title() {
		return r_title;
	}

	public void setR_title(String r_title) {
		this.r_title = r_title;
	}

	public String getR_salary() {
		return r_salary;
	}

	public void setR_salary(String r_salary) {
		this.r_salary = r_salary;
	}

	public String getR_number() {
		return r_number;
	}

	public void setR_number(String r_number) {
		this.r_number = r_number;
	}

	public String getR_company() {
		return r_company;
	}

	public void setR_company(String r_company) {
		this.r_company = r_company;
	}

	public String getR_workplace() {
		return r_workplace;
	}

	public void setR_workplace(String r_workplace) {
		this.r_workplace = r_workplace;
	}

	public String getR_companyinfo() {
		return r_companyinfo;
	}

	public void setR_companyinfo(String r_companyinfo) {
		this.r_companyinfo = r_companyinfo;
	}

	public String getR_position2() {
		return r_position2;
	}

	public void setR_position2(String r_position2) {
		this.r_position2 = r_position2;
	}

	public String getR_education() {
		return r_education;
	}

	public void setR_education(String r_education) {
		this.r_education = r_education;
	}

	public String getR_job_experience() {
		return r_job_experience;
	}

	public void setR_job_experience(String r_job_experience) {
		this.r_job_experience = r_job_experience;
	}

	public String getR_linkman() {
		return r_linkman;
	}

	public void setR_linkman(String r_linkman) {
		this.r_linkman = r_linkman;
	}

	public String getR_link_telephone() {
		return r_link_telephone;
	}

	public void setR_link_telephone(String r_link_telephone) {
		this.r_link_telephone = r_link_telephone;
	}

	public String getR_email() {
		return r_email;
	}

	public void setR_email(String r_email) {
		this.r_email = r_email;
	}

	public long getR_time() {
		return r_time;
	}

	public void setR_time(long r_time) {
		this.r_time = r_time;
	}

	public int getR_comment() {
		return r_comment;
	}

	public void setR_comment(int r_comment) {
		this.r_comment = r_comment;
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
