package com.welvodor.breader.commonlib.bus;

/**
 * EventBus message.
 */
public class OpenCalendarEvent {
}
