package com.networkbench.agent.impl.instrumentation;

/** Stand-in for Tingyun's trace engine (performance monitoring SDK, not served): records nothing. */
public final class NBSTraceEngine {
    private NBSTraceEngine() {
    }

    public static void startTracing(String name) {
    }
}
