package com.renlator.mine.bean;

import com.renlator.discuss.publiccommentresult.PublicCommentData;

/**
 * The data of the push binding's answer: its result.
 */
public class tubean extends PublicCommentData {
	/**
	 * tubean adds nothing to PublicCommentData; only the type is its own.
	 */
	private static final long serialVersionUID = 1L;
}
