package com.welvodor.breader.commonlib.model;

/**
 * A pendant of the reader's menu (an image linking to a page), parsed by Gson.
 */
public class PendantModel {
    public String imgUrl;
    public String linkUrl;
}
