package com.melrevia.common.socket.entity.enumerate;

/**
 * Command types of the chat protocol (CommandBean.op).
 */
public enum COMMAND_TYPE {
    CMD_LOGIN(1),
    CMD_REGISTER(2),
    CMD_SET_USER_INFO(3),
    CMD_ENTER_ROOM(4),
    CMD_LEAVE_ROOM(5),
    CMD_SEND_MSG_IN_ROOM(6),
    CMD_SEND_MSG_IN_ROOM_BY_GEO(7),
    CMD_NOTICE_MSG(8),
    CMD_GET_USER_COUNT(9),
    CMD_DISCONNECT(10),
    CMD_HEARTBEAT(11);

    private final int value;

    COMMAND_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static COMMAND_TYPE valueOf(int value) {
        for (COMMAND_TYPE type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("unknown command " + value);
    }
}
