package com.melrevia.common.socket;

/**
 * 聊天室连接状态 (CONTENT: connected).
 */
public enum SocketStatus {
    NOSTART,
    DISCONNECT,
    CONNECTING,
    CONTENT,
    FAILED
}
