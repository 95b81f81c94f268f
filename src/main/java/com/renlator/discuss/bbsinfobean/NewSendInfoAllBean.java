/*
 * Serializable holder for the payload of a detail page: a list of Travelinfo entries, a list of
 * PublicLinkread items, one PublicPagePagination object and a list of PublicPageComments. Each
 * part has its own getter and setter, with no checks.
 */
package com.renlator.discuss.bbsinfobean;

import com.renlator.local.home.PublicLinkread;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.home.PublicPagePagination;
import com.renlator.local.travel.bean.details.Travelinfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description：   详情顶级
 */
public class NewSendInfoAllBean implements Serializable {
    /**
     * Each field stays null until its setter runs. A setter stores the caller's reference, so
     * later changes to that list show through here.
     */
    private ArrayList<Travelinfo> travelinfo;
    private ArrayList<PublicLinkread> linkread;
    private PublicPagePagination pagination;
    private ArrayList<PublicPageComments> comments;

    public ArrayList<Travelinfo> getTravelinfo() {
        return travelinfo;
    }

    public void setTravelinfo(ArrayList<Travelinfo> travelinfo) {
        this.travelinfo = travelinfo;
    }

    public ArrayList<PublicLinkread> getLinkread() {
        return linkread;
    }

    public void setLinkread(ArrayList<PublicLinkread> linkread) {
        this.linkread = linkread;
    }

    public PublicPagePagination getPagination() {
        return pagination;
    }

    public void setPagination(PublicPagePagination pagination) {
        this.pagination = pagination;
    }

    public ArrayList<PublicPageComments> getComments() {
        return comments;
    }

    public void setComments(ArrayList<PublicPageComments> comments) {
        this.comments = comments;
    }
}
