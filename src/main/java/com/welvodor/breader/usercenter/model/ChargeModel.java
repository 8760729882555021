package com.welvodor.breader.usercenter.model;

import java.util.List;

/**
 * 充值页信息：余额和充值档位
 */
public class ChargeModel {
    public int balance;
    public List<ChargeInfo> chargeInfoList;

    public static class ChargeInfo {
        public String chargeId;
        public String title;
        public String price;
        public String subTitle;
    }
}
