/*
 * Response wrapper extending BackBean whose data field holds a NewSendDataBean page of posts.
 */
package com.renlator.discuss.newsend;

import com.ab.base.BackBean;

public class NewSendAllBean extends BackBean {
    private NewSendDataBean data;

    public NewSendDataBean getData() {
        return data;
    }

    public void setData(NewSendDataBean data) {
        this.data = data;
    }
}
