/*
 * Reads the reward status of volume-key page turning with a POST and maps the reply to
 * VolumeFlipModel. The constructor starts the request at once with no parameters and an empty
 * loading text. Unlike the sibling requests, onHandleCode returns true only when a listener exists
 * to be told.
 */
package com.welvodor.breader.commonlib.request;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.VolumeFlipModel;

import java.util.HashMap;

import org.json.JSONObject;

/*
 * 获取音量键翻书状态
 * */
public class GetVolumeFlipStatusRequest extends BKRequestBase {

    public GetVolumeFlipStatusRequest(RequestListener listener) {
        super(null, listener);
        this.onStartTaskPost(BKAppConstant.getApiHost() + "/task_api/volumeBtn/getRewardInfo", new HashMap<>(), "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        if (TextUtils.isEmpty(parser.toString())) {
            return null;
        }
        // The full payload goes to the Gson helper; a mapping failure propagates as an exception.
        VolumeFlipModel volumeFlipModel = ToolsGsonCommon.GsonToBean(parser.toString(), VolumeFlipModel.class);
        return volumeFlipModel;
    }

    @Override
    public boolean onHandleCode(int code, String errMsg, Object object) {
        // Code 100 calls success and other codes call fail, each returning true.
        if (code == 100) {
            if (this.listener != null) {
                this.listener.success(object);
                return true;
            }

        } else {
            if (this.listener != null) {
                this.listener.fail(errMsg);
                return true;
            }
        }
       // Reached only when listener is null, whatever the code; the method then returns false.
       return false;
    }

    @Override
    public boolean onRequestFailed(String error) {
        if (this.listener != null) {
            this.listener.fail(error);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (this.listener != null) {
            this.listener.success(object);
        }
    }

    @Override
    public void onRequestCancel() {
    }
}
