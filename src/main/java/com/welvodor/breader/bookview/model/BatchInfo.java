package com.welvodor.breader.bookview.model;

import org.json.JSONObject;

/**
 * One batch the buy panel offers: how many chapters from the current one, and their price in coins.
 */
public class BatchInfo {
    private String batchId;
    private String title;
    private String subTitle;
    private int buyNum;
    private int price;

    public BatchInfo(JSONObject json) {
        batchId = json.optString("batchId");
        title = json.optString("title");
        subTitle = json.optString("subTitle");
        buyNum = json.optInt("buyNum");
        price = json.optInt("price");
    }

    public String getBatchId() {
        return batchId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getPrice() {
        return price;
    }
}
