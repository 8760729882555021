package com.melrevia.common.socket.entity;

/**
 * The chat user as the app gives it (its user id also serves as the chat password).
 */
public class FullUserInfo {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
