package com.renlator.local.searchgoods.sendcomments;

import com.renlator.discuss.publiccommentresult.PublicCommentData;

/**
 * The data of a review answer: the result number (above 0 is success).
 */
public class SendCommentsBeanResult extends PublicCommentData {
	/**
	 * Adds no fields of its own; the result field comes from PublicCommentData.
	 */
	private static final long serialVersionUID = 1L;
}
