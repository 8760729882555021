/*
 * Recharge options wrapper: data lists VideoRecharge entries, each with an amount, days, icon,
 * name, type and extra text.
 */
package com.welvodor.breader.bookstore.video.bean;

import java.util.List;

public class VideoRechargeModel {
    public List<VideoRecharge> data;

    public class VideoRecharge{
        public int id;
        public int amount;
        public int days;
        public String icon;
        public String name;
        public int type;
        public String extra;
    }
}
