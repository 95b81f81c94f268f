/*
 * Holds one Marks object as its result, with plain get and set access.
 */
package com.renlator.mine.bean;

public class MarkItem {
   private Marks result;

public Marks getResult() {
	return result;
}

public void setResult(Marks result) {
	this.result = result;
}
   
}
