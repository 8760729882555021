/*
 * Holds a wallet summary that Gson fills from the JSON keys available, today, cash, freeze, total
 * and is_bind_code, returning each amount as the raw string it received and reducing the integer
 * bind flag to a boolean.
 */
package com.welvodor.breader.commonlib.model;

import com.google.gson.annotations.SerializedName;

/**
 * Amounts are kept as the strings named in each SerializedName key, so callers must parse them before doing
 * arithmetic.
 */
public class WalletUserInfo {
    /**
     * A string field whose key is missing from the JSON stays null, so its getter can return null.
     */
    @SerializedName("available")
    private String available; //可用提现
    @SerializedName("today")
    private String today; //今日收益
    @SerializedName("cash")
    private String cash; //已提现
    @SerializedName("freeze")
    private String freeze; // 提现审核金额
    @SerializedName("total")
    private String total; // 总收益
    /**
     * If is_bind_code is absent, the field keeps the int default 0, which isBindCode() reports as
     * false.
     */
    @SerializedName("is_bind_code")
    private int isBindCode; // 1已绑定，0未绑定

    public String getAvailable() {
        return available;
    }

    public String getCash() {
        return cash;
    }

    public String getFreeze() {
        return freeze;
    }

    public String getToday() {
        return today;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Only exactly 1 yields true; 0, 2 or -1 all yield false.
     */
    public boolean isBindCode() {
        if (isBindCode == 1) {
            return true;
        }
        return false;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    /**
     * Any int is stored unchecked, so setting 2 later reads back as unbound.
     */
    public void setIsBindCode(int isBindCode) {
        this.isBindCode = isBindCode;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
