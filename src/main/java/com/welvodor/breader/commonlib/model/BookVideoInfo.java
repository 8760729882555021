package com.welvodor.breader.commonlib.model;

/**
 * When the reader offers its rewarded video: the switch and the chapter interval.
 */
public class BookVideoInfo {
    private int triggerSwitch;
    private int triggerInterval;

    public int getTriggerSwitch() {
        return triggerSwitch;
    }

    public int getTriggerInterval() {
        return triggerInterval;
    }

    @Override
    public String toString() {
        return "BookVideoInfo{triggerSwitch=" + triggerSwitch + ", triggerInterval=" + triggerInterval + '}';
    }
}
