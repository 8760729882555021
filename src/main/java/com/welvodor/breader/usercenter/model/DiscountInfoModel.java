package com.welvodor.breader.usercenter.model;

/**
 * 充值返还优惠信息
 */
public class DiscountInfoModel {
    public boolean hasDiscount;
    public String title;
    public String content;
}
