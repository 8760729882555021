package com.ad.adManager;

import com.ad.c.k;

/** Stand-in for the LanRen ads SDK, not served: one request (ad count) and its builder. */
public class c_2 {
    final int count;

    private c_2(a_2 builder) {
        count = builder.count;
    }

    public static class a_2 {
        private int count = 1;

        public a_2 setCount(int count) {
            this.count = count;
            return this;
        }

        public a_2 setCsjAdLoadType(int type) {
            return this;
        }

        public a_2 setDownloadConfirm(boolean confirm) {
            return this;
        }

        public a_2 setMediaAppAdListener(k.a_2 listener) {
            return this;
        }

        public c_2 build() {
            return new c_2(this);
        }
    }
}
