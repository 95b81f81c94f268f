/*
 * Response wrapper extending BackBean; BBsUtil reads data.getResult() and treats values above zero
 * as success.
 */
package com.renlator.discuss.publiccommentresult;

import com.ab.base.BackBean;

public class PublicCommentResult extends BackBean {
    private PublicCommentData data;

    public PublicCommentData getData() {
        return data;
    }

    public void setData(PublicCommentData data) {
        this.data = data;
    }
}
