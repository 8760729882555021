package com.welvodor.breader.commonlib.http;

import org.json.JSONObject;

/**
 * A request object for plain file and static-config downloads (onStartSyncTaskGetFile,
 * onStartDownloadAppStaticFile); it has no server code to handle.
 */
public class DownloadRequest extends BaseRequest {

    public DownloadRequest() {
        super(null, null);
    }

    @Override
    public void onRequestSuccess(Object object) {
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object object) {
        return false;
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onRequestFailed(String errorMessage) {
        return true;
    }

    @Override
    public Object onParserData(JSONObject dataJSONObject) throws Exception {
        return dataJSONObject;
    }
}
