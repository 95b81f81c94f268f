/*
 * Serializable holder for one picture of a post, keeping only its image path string, null until
 * set.
 */
package com.renlator.discuss.newsend;

import java.io.Serializable;

public class NewSendData_bbs_picture implements Serializable{

    private String imagepath;

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }
}
