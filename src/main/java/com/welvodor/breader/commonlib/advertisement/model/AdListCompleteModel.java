package com.welvodor.breader.commonlib.advertisement.model;

/**
 * 幸运奖励广告任务完成后的奖励：金币、免广告分钟数、剩余红包数
 */
public class AdListCompleteModel {
    private int coin;
    private int noAdMinutes;
    private int redPacketCount;

    public int getCoin() {
        return coin;
    }

    public int getNoAdMinutes() {
        return noAdMinutes;
    }

    public int getRedPacketCount() {
        return redPacketCount;
    }
}
