package com.didiglobal.booster.instrument;

/**
 * Stand-in for booster's thread-naming instrument (build-time tool, not served). The build wrapped thread
 * names with these calls; they pass the name on and name the thread.
 */
public final class ShadowThread {
    private ShadowThread() {
    }

    public static String makeThreadName(String name, String prefix) {
        return name;
    }

    public static Thread setThreadName(Thread thread, String prefix) {
        return thread;
    }
}
