package com.melrevia.common.socket.entity;

/**
 * CMD_REGISTER content.
 */
public class RegisterMessage {
    private String password;
    private FullUserInfo userInfo;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserInfo(FullUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
