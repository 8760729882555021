package com.networkbench.agent.impl.instrumentation;

/** Stand-in for Tingyun's trace unit field type (performance monitoring SDK, not served). */
public class NBSTraceUnit {
}
