package com.melrevia.common.socket.entity;

/**
 * CMD_HEARTBEAT content.
 */
public class HeartbeatMessage {
    private long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
