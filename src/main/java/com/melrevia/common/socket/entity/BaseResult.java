package com.melrevia.common.socket.entity;

import java.util.Map;

/**
 * The server's answer to a command: errorCode (0 succeeded, ERROR_CODE) and extra data (e.g. "userCount").
 */
public class BaseResult {
    private int errorCode;
    private Map<String, Object> extraData;

    public int getErrorCode() {
        return errorCode;
    }

    public Map<String, Object> getExtraData() {
        return extraData;
    }
}
