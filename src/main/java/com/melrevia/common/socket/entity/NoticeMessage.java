package com.melrevia.common.socket.entity;

/**
 * A notice from the server to the room (ct: its text).
 */
public class NoticeMessage {
    private String ct;

    public String getCt() {
        return ct;
    }
}
