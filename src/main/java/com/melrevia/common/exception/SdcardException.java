package com.melrevia.common.exception;

/**
 * A failed write to storage: 1 write failed, 3 storage full, others unavailable.
 */
public class SdcardException extends Exception {

    private final int errorCode;

    public SdcardException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
