package com.welvodor.breader.commonlib.bus;

/**
 * EventBus message: switch the video tab to a channel type.
 */
public class ChangeVideoTabEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
