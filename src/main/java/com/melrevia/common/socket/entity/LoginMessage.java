package com.melrevia.common.socket.entity;

/**
 * CMD_LOGIN content.
 */
public class LoginMessage {
    private String userId;
    private String password;
    private String appPassword;
    private String macId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAppPassword(String appPassword) {
        this.appPassword = appPassword;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }
}
