package com.welvodor.breader.usercenter.model;

import java.util.List;

/**
 * 周签到信息
 */
public class BKSignInfo {
    private int signInNum;
    private int unSignNum;
    private int signGetScrolls;
    private int signBalance;
    private String signExplain;
    private List<WeekInfo> weekInfos;

    public int getSignInNum() {
        return signInNum;
    }

    public void setSignInNum(int signInNum) {
        this.signInNum = signInNum;
    }

    public int getUnSignNum() {
        return unSignNum;
    }

    public void setUnSignNum(int unSignNum) {
        this.unSignNum = unSignNum;
    }

    public int getSignGetScrolls() {
        return signGetScrolls;
    }

    public void setSignGetScrolls(int signGetScrolls) {
        this.signGetScrolls = signGetScrolls;
    }

    public int getSignBalance() {
        return signBalance;
    }

    public void setSignBalance(int signBalance) {
        this.signBalance = signBalance;
    }

    public String getSignExplain() {
        return signExplain;
    }

    public void setSignExplain(String signExplain) {
        this.signExplain = signExplain;
    }

    public List<WeekInfo> getWeekInfos() {
        return weekInfos;
    }

    public void setWeekInfos(List<WeekInfo> weekInfos) {
        this.weekInfos = weekInfos;
    }
}
