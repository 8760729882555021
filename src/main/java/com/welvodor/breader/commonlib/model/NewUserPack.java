package com.welvodor.breader.commonlib.model;

/**
 * One day of the sign-in gift; status tells whether it has been claimed.
 */
public class NewUserPack {
    private int status;

    public int getStatus() {
        return status;
    }
}
