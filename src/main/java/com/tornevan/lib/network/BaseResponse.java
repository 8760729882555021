package com.tornevan.lib.network;

import com.google.gson.annotations.SerializedName;
import com.tornevan.lib.network.config.HttpCode;

/**
 * The servers' reply: {"code": 100, "msg": "...", "data": ...}; code 100 (HttpCode.SUCCESS_OPERATION) is success.
 */
public class BaseResponse<T> {

    @SerializedName("code")
    private int code;

    @SerializedName(value = "msg", alternate = {"message"})
    private String message;

    @SerializedName("data")
    private T data;

    public BaseResponse() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == HttpCode.SUCCESS_OPERATION;
    }
}
