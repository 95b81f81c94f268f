package com.renlator.mine.bean;

import com.renlator.discuss.publiccommentresult.PublicCommentResult;

/**
 * The answer of most operations: data.result, and data.code where the operation gives one.
 */
public class ResultBean extends PublicCommentResult {
	/**
	 * ResultBean adds no fields; only its type and fixed serial id are its own.
	 */
	private static final long serialVersionUID = 1L;
}
