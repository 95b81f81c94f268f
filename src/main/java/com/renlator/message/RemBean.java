/*
 * Response bean whose payload is a single RemItem, reached through getData.
 */
package com.renlator.message;

import com.ab.base.BackBean;

public class RemBean extends BackBean {
		
	 private RemItem data;
	 
	 

	public RemItem getData() {
	return data;
}



public void setData(RemItem data) {
	this.data = data;
}



 
}
