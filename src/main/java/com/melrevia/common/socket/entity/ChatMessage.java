package com.melrevia.common.socket.entity;

/**
 * A text message in the room (ct: its text).
 */
public class ChatMessage {
    private String ct;

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }
}
