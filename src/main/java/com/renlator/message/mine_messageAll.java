/*
 * Top-level reply of the chat calls, whose data field carries the mine_Data payload.
 */
package com.renlator.message;

import com.ab.base.BackBean;

public class mine_messageAll extends BackBean{
	private mine_Data data;

	public mine_Data getData() {
		return data;
	}

	public void setData(mine_Data data) {
		this.data = data;
	}
	
	
	
}
