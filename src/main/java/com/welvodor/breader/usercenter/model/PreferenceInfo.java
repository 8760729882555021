package com.welvodor.breader.usercenter.model;

import java.util.List;

/**
 * 用户阅读偏好
 */
public class PreferenceInfo {
    public int sex;
    public List<String> classifyList;
}
