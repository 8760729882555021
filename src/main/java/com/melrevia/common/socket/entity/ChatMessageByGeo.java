package com.melrevia.common.socket.entity;

/**
 * A message in the room with the place it was sent from.
 */
public class ChatMessageByGeo extends ChatMessage {
    private Double longitude;
    private Double latitude;

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
}
