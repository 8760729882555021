package com.welvodor.breader.commonlib.bus;

/**
 * EventBus message: an operation popup was shown; the next may come after time milliseconds.
 */
public class OperationDialogEvent {
    public long time;

    public OperationDialogEvent(long time) {
        this.time = time;
    }
}
