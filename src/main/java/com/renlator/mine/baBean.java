package com.renlator.mine;

import java.io.Serializable;

/**
 * The data of the version check's answer: the newest version's download address, or empty.
 */
public class baBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This is empty when no newer version exists; otherwise it holds the download address.
	 */
	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
