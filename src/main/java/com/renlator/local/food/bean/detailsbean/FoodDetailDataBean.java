/*
 * Holds one page of a food detail response: related read links, pagination, a list of comments and
 * a list of food info entries. It is serializable and can be written or passed as a whole. Each
 * setter stores the given list or object reference as is, and each getter returns that same
 * reference, or null if it was never set.
 */
package com.renlator.local.food.bean.detailsbean;

import com.renlator.local.home.PublicLinkread;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.home.PublicPagePagination;

import java.io.Serializable;
import java.util.ArrayList;

public class FoodDetailDataBean  implements Serializable{

	   private ArrayList<PublicLinkread> linkread;
	   
	   private PublicPagePagination pagination;

	   private ArrayList<PublicPageComments> comments;
	    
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

	    /**
	     * Unlike the other fields, this one is package-private, so code in the same package can
	     * read or replace it directly without going through the accessors.
	     */
	    ArrayList<FoodInfoBean> foodinfo;

	    public ArrayList<FoodInfoBean> getFoodinfo() {
	        return foodinfo;
	    }

	    /**
	     * The argument is stored under foodinfo, and getFoodinfo returns the same list.
	     */
	    public void setFoodinfo(ArrayList<FoodInfoBean> trifleinfo) {
	        this.foodinfo = trifleinfo;
	    }

}
