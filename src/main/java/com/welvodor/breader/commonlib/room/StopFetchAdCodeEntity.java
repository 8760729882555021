/*
 * One row of t_stop_fetch_ad_code; stopFetchStartTime maps to column stop_start_time.
 */
package com.welvodor.breader.commonlib.room;

public class StopFetchAdCodeEntity {

    public String adCodeId;

    public long stopFetchStartTime;

    public String errorCode;

    public String errorMsg;

}
