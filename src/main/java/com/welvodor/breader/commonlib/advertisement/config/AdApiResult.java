package com.welvodor.breader.commonlib.advertisement.config;

import java.util.List;

/**
 * API 广告的返回：落地页、deeplink 和曝光、点击上报地址
 */
public class AdApiResult {
    public String link;
    public String dpUrl;
    public List<DisplayReport> displayReport;
    public List<ClickReport> clickReport;

    public static class DisplayReport {
        public List<String> url;
        public int mode;
    }

    public static class ClickReport {
        public List<String> url;
        public int mode;
    }
}
