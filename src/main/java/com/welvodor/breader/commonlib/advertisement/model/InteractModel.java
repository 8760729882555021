package com.welvodor.breader.commonlib.advertisement.model;

/**
 * 互动广告的返回
 */
public class InteractModel {
}
