package com.welvodor.breader.commonlib.log;

/**
 * The variable part of one behaviour log line (what was shown or clicked, when, where).
 */
public class CommonLogBean {
    public String bookId;
    public String type;
    public String actName;
    public String reportInfo;
    public String currentExposureTime;
    public int position;
    public long exposureTime;
    public long clickTime;
    public long scanTime;
}
