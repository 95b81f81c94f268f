/*
 * Extends BackBean; its data field holds one Avatar, exposed through getData and setData.
 */
package com.renlator.mine.bean;

import com.ab.base.BackBean;

public class Upbean extends BackBean {
		private Avatar data;

	public Avatar getData() {
			return data;
		}

		public void setData(Avatar data) {
			this.data = data;
		}
	
}
