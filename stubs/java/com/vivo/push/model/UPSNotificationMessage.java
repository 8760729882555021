/*
 * Stand-in for the vivo push SDK's notification message: the custom parameters that the sender put on it.
 */
package com.vivo.push.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage implements Serializable {
    private final HashMap<String, String> params;

    public UPSNotificationMessage(Map<String, String> params) {
        this.params = new HashMap<>(params);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
