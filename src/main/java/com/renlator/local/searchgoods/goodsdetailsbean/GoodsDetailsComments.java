package com.renlator.local.searchgoods.goodsdetailsbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品详情界面的点评的实体类
 * 
 */
public class GoodsDetailsComments implements Serializable {
	/**
	 * Fixed at 1 so that adding fields keeps old serialized forms readable; removing or retyping a
	 * field can still break them.
	 */
	private static final long serialVersionUID = 1L;
	private int b_id;
	/**
	 * A long with no unit fixed here; it must match the unit used by whoever sets it.
	 */
	private long b_time;// 评论日期
	private String b_comments;// 评论内容
	/**
	 * Set per comment; the business-level average is kept separately in b_avgstart.
	 */
	private int b_start;// 评分
	private String m_avatar;// 图像
	private String m_nickname;// 用户名
	/**
	 * Null until set; the reference is returned as stored, without a copy.
	 */
	private ArrayList<GoodsDetailsComments_Childs> childs;// 集合

	/**
	 * 
	 * @return serialVersionUID
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * 
	 * @return b_id
	 */
	public int getB_id() {
		return b_id;
	}

	/**
	 * 
	 * @param b_id
	 */
	public void setB_id(int b_id) {
		this.b_id = b_id;
	}

	/**
	 * 
	 * @return b_time
	 */
	public long getB_time() {
		return b_time;
	}

	/**
	 * 
	 * @param b_time
	 */
	public void setB_time(long b_time) {
		this.b_time = b_time;
	}

	/**
	 * 
	 * @return m_avatar
	 */
	public String getM_avatar() {
		return m_avatar;
	}

	/**
	 * 
	 * @param m_avatar
	 */
	public void setM_avatar(String m_avatar) {
		this.m_avatar = m_avatar;
	}

	/**
	 * 
	 * @return b_comments
	 */
	public String getB_comments() {
		return b_comments;
	}

	/**
	 * 
	 * @param b_comments
	 */
	public void setB_comments(String b_comments) {
		this.b_comments = b_comments;
	}

	/**
	 * 
	 * @return m_nickname
	 */
	public String getM_nickname() {
		return m_nickname;
	}

	/**
	 * 
	 * @param m_nickname
	 */
	public void setM_nickname(String m_nickname) {
		this.m_nickname = m_nickname;
	}

	/**
	 * 
	 * @return b_start
	 */
	public int getB_start() {
		return b_start;
	}

	/**
	 * 
	 * @param b_start
	 */
	public void setB_start(int b_start) {
		this.b_start = b_start;
	}

	/**
	 * 
	 * @return childs
	 */
	public ArrayList<GoodsDetailsComments_Childs> getChilds() {
		return childs;
	}

	/**
	 * 
	 * @param childs
	 */
	public void setChilds(ArrayList<GoodsDetailsComments_Childs> childs) {
		this.childs = childs;
	}

}
