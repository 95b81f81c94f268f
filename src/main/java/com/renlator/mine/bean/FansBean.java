/*
 * Response wrapper extending BackBean whose data payload is one fanItem holding two MeAtten lists.
 */
package com.renlator.mine.bean;

import com.ab.base.BackBean;

public class FansBean extends BackBean{
		private fanItem data;

		public fanItem getData() {
			return data;
		}

		public void setData(fanItem data) {
			this.data = data;
		}
		

}
