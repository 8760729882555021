package com.welvodor.breader.commonlib.advertisement.config;

import java.util.List;

/**
 * 直客（运营）广告素材
 */
public class OpAdInfo {
    public String title;
    public String description;
    public String pic;
    public String scheme;
    public String bookPos;
    public String dpUrl;
    public String packageName;
    public List<Image> imageList;

    public OpAdInfo() {
    }

    public static class Image {
        public String imgUrl;

        public Image() {
        }
    }
}
