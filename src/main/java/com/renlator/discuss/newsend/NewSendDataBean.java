/*
 * One page of forum posts: the bbs list of NewSendData_bbs entries plus a NewSendData_pagination
 * object. Both are stored by reference and stay null until set.
 */
package com.renlator.discuss.newsend;

import java.util.ArrayList;

public class NewSendDataBean {
    private ArrayList<NewSendData_bbs> bbs;
    private NewSendData_pagination pagination;

    public NewSendData_pagination getPagination() {
        return pagination;
    }

    public void setPagination(NewSendData_pagination pagination) {
        this.pagination = pagination;
    }

    public ArrayList<NewSendData_bbs> getBbs() {
        return bbs;
    }

    public void setBbs(ArrayList<NewSendData_bbs> bbs) {
        this.bbs = bbs;
    }
}
