package com.melrevia.common.socket.entity;

/**
 * One command of the chat protocol: its type (op, COMMAND_TYPE), the app it is for, option bits
 * (COMMAND_OPTIONS) and its JSON content.
 */
public class CommandBean {
    private Integer op;
    private Integer appId;
    private Integer options;
    private String content;

    public Integer getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getOptions() {
        return options;
    }

    public void setOptions(Integer options) {
        this.options = options;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
