package com.ad.adManager;

import android.content.Context;

/** Stand-in for the LanRen ads SDK, not served: start-up config and its builder. */
public class a_2 {
    final String appKey;
    final String appSecret;

    private a_2(a_3 builder) {
        appKey = builder.appKey;
        appSecret = builder.appSecret;
    }

    public static class a_3 {
        private String appKey;
        private String appSecret;

        public a_3(Context context) {
        }

        public a_3 setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public a_3 setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public a_3 setMobileInfo(d_2 mobileInfo) {
            return this;
        }

        public a_3 setAppName(String appName) {
            return this;
        }

        public a_3 setGdtid(String id) {
            return this;
        }

        public a_3 setKsid(String id) {
            return this;
        }

        public a_3 setCsjid(String id) {
            return this;
        }

        public a_3 setBdid(String id) {
            return this;
        }

        public a_3 setDebug(boolean debug) {
            return this;
        }

        public a_3 setEnablePreLoadReward(boolean enable) {
            return this;
        }

        public a_2 build() {
            return new a_2(this);
        }
    }
}
