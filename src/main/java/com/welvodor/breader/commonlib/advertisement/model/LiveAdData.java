package com.welvodor.breader.commonlib.advertisement.model;

/**
 * 直播类信息流广告的主播信息
 */
public class LiveAdData {
    private String nickname;
    private String avatarUrl;
    private long watchCount;

    public LiveAdData(String nickname, String avatarUrl, long watchCount) {
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.watchCount = watchCount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getWatchCount() {
        return watchCount;
    }
}
