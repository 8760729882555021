package com.didiglobal.booster.instrument;

import java.util.Timer;

/** Stand-in for booster's timer instrument (build-time tool, not served): a plain java.util.Timer of that name. */
public class ShadowTimer extends Timer {
    public ShadowTimer(String name) {
        super(name);
    }
}
