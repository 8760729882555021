package com.welvodor.breader.commonlib.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The signed-in (or visitor) account as the user endpoints return it; BKUserManager stores it.
 */
public class UserInfo implements Serializable {
    public String userId;
    public String sex;
    private String username;
    private String nickname;
    private String birthday;
    private String area;
    private String avatarUrl;
    private String phoneNum;
    private boolean bindWechat;
    private boolean bindWb;
    private boolean bindQQ;
    public VipInfo vipInfo;
    public VipInfo svipInfo;
    public IncentiveVideoInfo incentiveVideoInfo;

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getArea() {
        return area;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /** A phone number is bound once the account carries one. */
    public boolean isBindPhone() {
        return !TextUtils.isEmpty(phoneNum);
    }

    public boolean isBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(boolean bindWechat) {
        this.bindWechat = bindWechat;
    }

    public boolean isBindWb() {
        return bindWb;
    }

    public void setBindWb(boolean bindWb) {
        this.bindWb = bindWb;
    }

    public boolean isBindQQ() {
        return bindQQ;
    }

    public void setBindQQ(boolean bindQQ) {
        this.bindQQ = bindQQ;
    }

    /** Membership: isVip / isSVip are 1 while active; vipType "2" is a gifted period. */
    public static class VipInfo implements Serializable {
        public int isVip;
        public int isSVip;
        public String vipType;
        public long monthlyExpire;
    }

    /** The rewarded-video allowance of the account. */
    public static class IncentiveVideoInfo implements Serializable {
    }
}
