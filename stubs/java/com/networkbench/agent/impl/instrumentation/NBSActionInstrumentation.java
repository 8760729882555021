package com.networkbench.agent.impl.instrumentation;

import android.view.View;

/** Stand-in for Tingyun's click instrumentation (performance monitoring SDK, not served): records nothing. */
public final class NBSActionInstrumentation {
    private NBSActionInstrumentation() {
    }

    public static void onClickEventEnter(View view) {
    }

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }
}
