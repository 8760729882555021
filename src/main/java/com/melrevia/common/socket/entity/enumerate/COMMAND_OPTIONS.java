package com.melrevia.common.socket.entity.enumerate;

/**
 * Option bits of a command (CommandBean.options): IS_RESP marks the server's answer to a command of the
 * client, as against a command the server pushes.
 */
public enum COMMAND_OPTIONS {
    IS_RESP(1);

    private final int value;

    COMMAND_OPTIONS(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isField(Integer options, COMMAND_OPTIONS field) {
        return options != null && (options & field.value) != 0;
    }
}
