package com.welvodor.breader.commonlib.advertisement.model;

/**
 * 阅读页里一次触摸的起止坐标，用来判断是否点在广告上
 */
public class ADClickEvent {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
}
