package com.welvodor.breader.commonlib.model;

/**
 * The lucky prize (ad-free time) of the user: status 2 while a free period runs.
 */
public class LuckyPrizeInfo {
    public long id;
    public int status;
    public long startTime;
    public long expireTime;
    public long remainTime;
    public RemainInfo remainInfo;

    public static class RemainInfo {
        public int remainNoAdMinuteInDay;
    }
}
