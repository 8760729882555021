package com.networkbench.agent.impl.instrumentation;

/** Stand-in for Tingyun's task instrumentation (performance monitoring SDK, not served): records nothing. */
public final class NBSRunnableInstrumentation {
    private NBSRunnableInstrumentation() {
    }

    public static void preRunMethod(Object task) {
    }

    public static void sufRunMethod(Object task) {
    }
}
