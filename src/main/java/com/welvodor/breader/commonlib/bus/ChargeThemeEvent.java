package com.welvodor.breader.commonlib.bus;

/**
 * EventBus message: the reading theme changed.
 */
public class ChargeThemeEvent {
    private boolean change;

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
