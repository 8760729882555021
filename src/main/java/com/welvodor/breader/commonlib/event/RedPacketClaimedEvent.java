package com.welvodor.breader.commonlib.event;

/**
 * EventBus message (sticky): a red packet has been claimed.
 */
public class RedPacketClaimedEvent {
}
