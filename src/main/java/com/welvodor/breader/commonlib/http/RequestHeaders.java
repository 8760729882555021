package com.welvodor.breader.commonlib.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers of a request that does not name its own (BKRequestBase adds cookie and X-Client).
 */
public class RequestHeaders {
    public static Map<String, String> getHeaders() {
        return new HashMap<>();
    }
}
