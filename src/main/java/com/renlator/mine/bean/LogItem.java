/*
 * Wraps one ChatsItem, from the sql package, under the user property with plain get and set
 * access.
 */
package com.renlator.mine.bean;

import com.renlator.mine.sql.ChatsItem;

public class LogItem {
  private ChatsItem user;

	public ChatsItem getUser() {
		return user;
	}

	public void setUser(ChatsItem user) {
		this.user = user;
	}

}
