package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;

/** Stand-in for Tingyun's touch instrumentation (performance monitoring SDK, not served): records nothing. */
public final class NBSGestureInstrument {
    private NBSGestureInstrument() {
    }

    public static void dispatchTouchEvent(MotionEvent event) {
    }
}
