package com.welvodor.breader.commonlib.advertisement.adhelper;

/**
 * 一次上报请求的结果：是否成功、HTTP 状态码、消息和第几次重试
 */
public class HttpResponseResult {
    private boolean success;
    private int responseCode;
    private String responseMsg;
    private int retryIndex;

    public HttpResponseResult() {
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public int getRetryIndex() {
        return retryIndex;
    }

    public void setRetryIndex(int retryIndex) {
        this.retryIndex = retryIndex;
    }
}
