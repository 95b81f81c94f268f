/*
 * Response wrapper that extends BackBean and carries one NewSendInfoAllBean as its data.
 */
package com.renlator.discuss.bbsinfobean;

import com.ab.base.BackBean;

public class NewSendInfoDataBean extends BackBean {
    private NewSendInfoAllBean data;

    public NewSendInfoAllBean getData() {
        return data;
    }

    public void setData(NewSendInfoAllBean data) {
        this.data = data;
    }
}
