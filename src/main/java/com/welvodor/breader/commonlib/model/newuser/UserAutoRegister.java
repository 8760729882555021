package com.welvodor.breader.commonlib.model.newuser;

/**
 * The visitor account the server creates at first start; inCheckStatus is true while the app
 * version is under store review.
 */
public class UserAutoRegister {
    public boolean inCheckStatus;
    public String visitorId;
}
