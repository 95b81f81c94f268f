/*
 * Serializable holder for one user record: id, nickname, avatar, sex, password, bound telephone
 * and two counts. Each field has a plain getter and setter with no validation.
 */
package com.renlator.discuss.publicseelouzhu;

import java.io.Serializable;

public class SeeLouzhuData implements Serializable {
    /**
     * The primitive fields (counts, sex, id, telephone) default to 0 when never set, so a stored 0
     * cannot be told apart from an unset value.
     */
    private int a_usercount;
    private String m_nickname;
    /**
     * The telephone is held as a long, so only a digit string can be kept, and any leading zeros
     * are lost.
     */
    private long m_bound_tel;
    private int m_sex;
    private String m_password;
    private int a_othercount;
    private int m_id;
    private String m_avatar;

    public String getM_avatar() {
        return m_avatar;
    }

    public void setM_avatar(String m_avatar) {
        this.m_avatar = m_avatar;
    }

    public int getA_othercount() {
        return a_othercount;
    }

    public void setA_othercount(int a_othercount) {
        this.a_othercount = a_othercount;
    }

    public int getA_usercount() {
        return a_usercount;
    }

    public void setA_usercount(int a_usercount) {
        this.a_usercount = a_usercount;
    }

    public long getM_bound_tel() {
        return m_bound_tel;
    }

    public void setM_bound_tel(long m_bound_tel) {
        this.m_bound_tel = m_bound_tel;
    }

    public int getM_sex() {
        return m_sex;
    }

    public void setM_sex(int m_sex) {
        this.m_sex = m_sex;
    }

    public String getM_nickname() {
        return m_nickname;
    }

    public void setM_nickname(String m_nickname) {
        this.m_nickname = m_nickname;
    }

    public String getM_password() {
        return m_password;
    }

    public void setM_password(String m_password) {
        this.m_password = m_password;
    }

    public int getM_id() {
        return m_id;
    }

    public void setM_id(int m_id) {
        this.m_id = m_id;
    }

}
