/*
 * Holds one series' episode catalog: its totals, names and ids, plus per-episode entries with lock
 * state, unlock flag, price and episode number.
 */
package com.welvodor.breader.video.play.bean;

import java.util.List;

/**
 * 视频选集
 */
public class VideoDirectoryModel {

    public int maxNum;
    public int videoParenNum;
    public String videoParenName;
    public List<Directorylist> directoryList;
    public String videoParentId;
    public String tag;

    public class Directorylist {
        public int lockStatus;// 0：VIP免费，1：未解锁，2：当前章节 3:可解锁 4:热门预约，5:新剧预约
        public int isUnlock;// 已解锁 1:解锁
        public int chargePrice;
        public long videoId;
        public String videoName;
        public int videoNum;// 第几集
        public int kandianAmount;
    }
}
