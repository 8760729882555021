package com.ad.c;

/** Stand-in for the LanRen ads SDK, not served: an app a download ad installs, and its events. */
public class k {
    public interface a_2 {
        void onAppAdLoad(k ad);

        void onAppAdStart(k ad);
    }
}
