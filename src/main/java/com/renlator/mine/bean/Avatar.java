package com.renlator.mine.bean;

import java.io.Serializable;

/**
 * The answer to an avatar upload: the stored picture's path.
 */
public class Avatar implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This is the path as the server stores it, not a full address.
	 */
	private String avatar;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
