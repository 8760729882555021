/*
 * Plain public-field holder for a notice: title, subtitle, picture, link type and link URL.
 */
package com.welvodor.breader.video.request.bean;

public class NoticeModel {

    public String isVip;
    public String picUrl;
    public int linkType;
    public String subTitle;
    public String linkUrl;
    public String title;
}
