package com.networkbench.agent.impl.instrumentation;

/** Stand-in for Tingyun's task inspector field (performance monitoring SDK, not served): records nothing. */
public class NBSRunnableInspect {
    public NBSRunnableInspect() {
    }
}
