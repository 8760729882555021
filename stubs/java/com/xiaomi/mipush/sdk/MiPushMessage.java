/*
 * Stand-in for the Xiaomi push SDK's message: the extra fields that the sender put on it.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private final HashMap<String, String> extra;

    public MiPushMessage(Map<String, String> extra) {
        this.extra = new HashMap<>(extra);
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
