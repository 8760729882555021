package com.melrevia.common.socket.entity;

/**
 * CMD_ENTER_ROOM content: the room id and, when known, where the user is.
 */
public class EnterRoomMessage {
    private String rid;
    private Double latitude;
    private Double longitude;

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
