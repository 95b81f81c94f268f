/*
 * Describes one posted food entry: poster's avatar, nickname and user id, support and discussion
 * counts, title, type, content, entry id, post time, a flash address and a list of child entries.
 * It is serializable, so it can travel inside FoodDetailDataBean. Every accessor reads or writes
 * its field directly, with no checks or conversion. The int and long fields default to 0 and the
 * String and list fields to null until set.
 */
package com.renlator.local.food.bean.detailsbean;

import java.io.Serializable;
import java.util.ArrayList;

public class FoodInfoBean implements Serializable{

		private String f_flash;//flash地址

		public String getF_flash() {
			return f_flash;
		}

		public void setF_flash(String f_flash) {
			this.f_flash = f_flash;
		}

		private String m_avatar;//头像
		private String m_nickname;//发布者
		private int m_id;//用户id
		private int f_support;//赞
		private int f_discuss;//评论
		private String f_title;//题目
		private String f_type;//类型
		private String f_content;//内容
		/**
		 * The entry's own id, separate from m_id, which identifies the poster.
		 */
		private int f_id;
		private long f_time;//发表时间
		/**
		 * Child entries of this post; setChilds stores the caller's list itself, so later changes
		 * to that list show through getChilds.
		 */
		private ArrayList<Childs> childs;
		
		
		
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

		public int getM_id() {
			return m_id;
		}

		public void setM_id(int m_id) {
			this.m_id = m_id;
		}

		public int getF_support() {
			return f_support;
		}

		public void setF_support(int f_support) {
			this.f_support = f_support;
		}

		public int getF_discuss() {
			return f_discuss;
		}

		public void setF_discuss(int f_discuss) {
			this.f_discuss = f_discuss;
		}

		public String getF_title() {
			return f_title;
		}

		public void setF_title(String f_title) {
			this.f_title = f_title;
		}

		public String getF_type() {
			return f_type;
		}

		public void setF_type(String f_type) {
			this.f_type = f_type;
		}

		public String getF_content() {
			return f_content;
		}

		public void setF_content(String f_content) {
			this.f_content = f_content;
		}

		public int getF_id() {
			return f_id;
		}

		public void setF_id(int f_id) {
			this.f_id = f_id;
		}

		public long getF_time() {
			return f_time;
		}

		public void setF_time(long f_time) {
			this.f_time = f_time;
		}

		

		public ArrayList<Childs> getChilds() {
			return childs;
		}

		public void setChilds(ArrayList<Childs> childs) {
			this.childs = childs;
		}


}
