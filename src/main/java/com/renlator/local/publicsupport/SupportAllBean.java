package com.renlator.local.publicsupport;

import com.renlator.discuss.publiccommentresult.PublicCommentResult;

/**
 * The answer of a like, collect or password reset: the top-level code and data.result.
 */
public class SupportAllBean extends PublicCommentResult {
	/**
	 * Adds nothing to PublicCommentResult. PublicSupportClass treats a like as done when result is
	 * 0 or more.
	 */
	private static final long serialVersionUID = 1L;
}
