/*
 * Fetches the ranking categories for a user path. The POST is sent from the constructor. The whole
 * reply is mapped into a RankingClassifyModel. Code 100 hands the model to success, while other
 * codes and transport failures pass a message to fail.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.RankingClassifyModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取排行榜分类
 */
public class GetRankingClassifyListRequest extends BKRequestBase {

    public GetRankingClassifyListRequest(Activity activity, String userPath, RequestListener listener) {
        super(activity, listener);

        // The endpoint is appended to the configured API host when the object is built.
        String uri = BKAppConstant.getApiHost() + "/api/bookstore/ranking";

        HashMap<String, String> pams = new HashMap<>();
        // userPath is the only parameter; no page number is sent, so the reply is one unpaged
        // result.
        pams.put("userPath", userPath);

        onStartTaskPost(uri, pams, "");
    }

    @Override
    public Object onParserData(JSONObject response) throws Exception {
        // The full reply is converted, so RankingClassifyModel must match the top-level keys.
        RankingClassifyModel rankingClassifyModel = ToolsGsonCommon.GsonToBean(response.toString(), RankingClassifyModel.class);
        return rankingClassifyModel;
    }

    @Override
    public boolean onHandleCode(int resultCode, String errMsg, Object data) {
        // Any code other than 100 discards the parsed model and forwards only errMsg.
        if (resultCode == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null)
                listener.fail(errMsg);
        }
        // True is returned in both branches, whether or not a listener is present.
        return true;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {
    }
}
