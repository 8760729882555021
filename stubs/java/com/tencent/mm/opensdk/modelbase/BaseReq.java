/*
 * Stand-in for the WeChat open SDK (sign-in and share are services, not rebuilt): a request to the
 * WeChat app.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
