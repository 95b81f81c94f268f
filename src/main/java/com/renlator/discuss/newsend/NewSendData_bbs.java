package com.renlator.discuss.newsend;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 论坛帖子：列表的一行，也在界面间传递。three 只在客户端用，标记来自热门列表。
 */
public class NewSendData_bbs implements Serializable {
	private static final long serialVersionUID = 1L;
	private int b_id;
	private int b_me_id;
	private String b_title;
	private String b_content;
	private long b_time;
	private int b_comments;
	private int b_support;
	private String m_nickname;
	private String m_avatar;
	private ArrayList<NewSendData_bbs_picture> picture;
	private int issupport;
	private int state;
	private int num;
	private boolean three;

	public int getB_id() {
		return b_id;
	}

	public void setB_id(int b_id) {
		this.b_id = b_id;
	}

	public int getB_me_id() {
		return b_me_id;
	}

	public void setB_me_id(int b_me_id) {
		this.b_me_id = b_me_id;
	}

	public String getB_title() {
		return b_title;
	}

	public void setB_title(String b_title) {
		this.b_title = b_title;
	}

	public String getB_content() {
		return b_content;
	}

	public void setB_content(String b_content) {
		this.b_content = b_content;
	}

	public long getB_time() {
		return b_time;
	}

	public void setB_time(long b_time) {
		this.b_time = b_time;
	}

	public int getB_comments() {
		return b_comments;
	}

	public void setB_comments(int b_comments) {
		this.b_comments = b_comments;
	}

	public int getB_support() {
		return b_support;
	}

	public void setB_support(int b_support) {
		this.b_support = b_support;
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

	public ArrayList<NewSendData_bbs_picture> getPicture() {
		return picture;
	}

	public void setPicture(ArrayList<NewSendData_bbs_picture> picture) {
		this.picture = picture;
	}

	public int getIssupport() {
		return issupport;
	}

	public void setIssupport(int issupport) {
		this.issupport = issupport;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public boolean isThree() {
		return three;
	}

	public void setThree(boolean three) {
		this.three = three;
	}
}
