package com.renlator.discuss.publiccommentresult;

import java.io.Serializable;

/**
 * The data of an answer that carries one result number, and a code where the operation gives one.
 */
public class PublicCommentData implements Serializable {
	private static final long serialVersionUID = 1L;
	private int result;
	private int code;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
