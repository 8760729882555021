package com.ad.adManager;

/** Stand-in for the LanRen ads SDK, not served (its names are obfuscated): a load error. */
public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
