package com.networkbench.agent.impl;

/** Stand-in for Tingyun's app agent (performance monitoring SDK, not served): records nothing. */
public final class NBSAppAgent {
    private NBSAppAgent() {
    }

    public static void setUserIdentifier(String userId) {
    }

    public static void setOaidData(String oaid) {
    }
}
