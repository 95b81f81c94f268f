/*
 * Extends BackBean with a data field holding one FriendItem, exposed through getData and setData.
 */
package com.renlator.mine.bean;

import com.ab.base.BackBean;

public class FriendBean extends BackBean{

		private FriendItem data;

		public FriendItem getData() {
			return data;
		}

		public void setData(FriendItem data) {
			this.data = data;
		}

	

}
