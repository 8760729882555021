package com.welvodor.breader.commonlib.bus;

/**
 * EventBus message: a video ad was clicked; handleReward tells whether its reward is still due.
 */
public class ClickVideoAdEvent {
    public boolean handleReward = true;
}
