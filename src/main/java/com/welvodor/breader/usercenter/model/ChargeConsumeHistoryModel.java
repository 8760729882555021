package com.welvodor.breader.usercenter.model;

/**
 * 充值/消费记录的一条
 */
public class ChargeConsumeHistoryModel {
    public String title;
    public String content;
    public String amount;
    public String time;
}
