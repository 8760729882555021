package com.melrevia.common.socket.entity.enumerate;

/**
 * Result codes of the chat server (BaseResult.errorCode).
 */
public enum ERROR_CODE {
    SUCCEEDED(0),
    FAILED(-1),
    KICKED(-1001),
    LOGOUT(-1002);

    private final int value;

    ERROR_CODE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isSucceeded(int code) {
        return code == SUCCEEDED.value;
    }
}
