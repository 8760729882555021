package com.welvodor.breader.commonlib.model;

/**
 * The reader's purse: coins (balance) and vouchers (scrolls).
 */
public class AccountInfo {
    private int balance;
    private int scrolls;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getScrolls() {
        return scrolls;
    }

    public void setScrolls(int scrolls) {
        this.scrolls = scrolls;
    }
}
