package com.welvodor.breader.commonlib.bus;

/**
 * EventBus message: select a home tab and, within it, a sub tab.
 */
public class HomeTabSelectEvent {
    public int tabIndex;
    public int subTopTabType;
}
