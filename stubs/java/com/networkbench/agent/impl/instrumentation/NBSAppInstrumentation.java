package com.networkbench.agent.impl.instrumentation;

/** Stand-in for Tingyun's activity instrumentation (performance monitoring SDK, not served): records nothing. */
public final class NBSAppInstrumentation {
    private NBSAppInstrumentation() {
    }

    public static void activityCreateEndIns() {
    }

    public static void activityRestartBeginIns(String activityName) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityStartEndIns() {
    }

    public static void activityResumeBeginIns(String activityName) {
    }

    public static void activityResumeEndIns() {
    }
}
