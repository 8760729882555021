/*
 * Fetches the list of reading-page pendants with an empty POST and hands the listener either a
 * non-empty List of PendantModel or null. Only the readPagePendantList array is picked out of the
 * reply and converted with Gson; other fields are ignored.
 */
package com.welvodor.breader.commonlib.request.task;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.PendantModel;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取阅读页挂件列表
 */
public class GetPendantList extends BKRequestBase {

    public GetPendantList(RequestListener requestListener) {
        super(null, requestListener);
        onStartTaskPost(BKAppConstant.getApiHost() + "/api/read/getPendantList", new HashMap<>(), "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // A null reply returns null instead of throwing.
        if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
            return null;
        }

        JSONArray pendantArr = jsonObject.optJSONArray("readPagePendantList");
        // A missing readPagePendantList, or one that is not an array, also yields null.
        if (pendantArr == null) {
            return null;
        }
        List<PendantModel> pendantList = ToolsGsonCommon.gsonToList(pendantArr.toString(), PendantModel.class);
        // An empty array is reported as null too, so success with null means no pendants rather
        // than an error: for [] the listener gets null, for two entries a two-element list.
        if(!pendantList.isEmpty()){
            return pendantList;
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object parseObject) {
        if (code == 100) {
            if (listener != null) {
                listener.success(parseObject);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }

        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object parseObject) {
        if (listener != null) {
            listener.success(parseObject);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
