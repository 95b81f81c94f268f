package com.ab.base;

import java.io.Serializable;

/**
 * The envelope of every answer: the status code beside the data that each subclass adds.
 */
public class BackBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int code;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
