package com.welvodor.breader.commonlib.model;

/**
 * 同步推送标签的结果
 */
public class PushTagModel {
    public String deviceToken;
}
