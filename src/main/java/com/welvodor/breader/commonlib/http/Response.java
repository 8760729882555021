package com.welvodor.breader.commonlib.http;

import java.util.List;
import java.util.Map;

/**
 * Body text and response headers of one ConnectionRequest call.
 */
public class Response {
    private final String body;
    private final Map<String, List<String>> headers;

    public Response(String body, Map<String, List<String>> headers) {
        this.body = body;
        this.headers = headers;
    }

    public String getBody() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
