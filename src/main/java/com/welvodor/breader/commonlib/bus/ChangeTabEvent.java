package com.welvodor.breader.commonlib.bus;

/**
 * EventBus message: switch the book store to a channel.
 */
public class ChangeTabEvent {
    public String channelId;

    public ChangeTabEvent(String channelId) {
        this.channelId = channelId;
    }
}
