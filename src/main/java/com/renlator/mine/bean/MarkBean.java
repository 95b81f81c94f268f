/*
 * Extends BackBean with one MarkItem payload, read and written through getData and setData.
 */
package com.renlator.mine.bean;

import com.ab.base.BackBean;

public class MarkBean extends BackBean{
  private MarkItem data;

public MarkItem getData() {
	return data;
}

public void setData(MarkItem data) {
	this.data = data;
}
  
}
