package com.melrevia.common.socket.entity;

/**
 * CMD_SET_USER_INFO content.
 */
public class SetUserInfoMessage {
    private FullUserInfo userInfo;

    public void setUserInfo(FullUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
