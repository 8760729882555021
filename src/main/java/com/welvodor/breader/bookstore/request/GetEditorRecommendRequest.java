/*
 * Fetches one page of an editor's recommendations. The constructor posts editorId, pageNum and
 * userPath. The parser maps the full reply into an EditorRecommendModel. onHandleCode gives that
 * model to success for code 100 and gives errMsg to fail otherwise. Transport failures also go to
 * fail.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.EditorRecommendModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取编辑推荐列表
 */
public class GetEditorRecommendRequest  extends BKRequestBase {

    public GetEditorRecommendRequest(Activity activity, String userPath, String editorId, int pageNum, RequestListener listener) {
        super(activity, listener);

        String uri = BKAppConstant.getApiHost() + "/api/bookstore/editorRecommendList";
        HashMap<String, String> pams = new HashMap<>();
        // editorId is put in as given, with no check in this class. Whatever the map and the base
        // class do with a null value applies here.
        pams.put("editorId", editorId);
        // The page number is turned into a string, so 1 is sent as "1".
        pams.put("pageNum", String.valueOf(pageNum));
        pams.put("userPath", userPath);

        onStartTaskPost(uri, pams, "");
    }

    @Override
    public Object onParserData(JSONObject response) throws Exception {
        // The whole reply object is mapped rather than a nested key, so EditorRecommendModel has
        // to follow the top-level JSON layout.
        EditorRecommendModel editorRecommendModel = ToolsGsonCommon.GsonToBean(response.toString(), EditorRecommendModel.class);
        return editorRecommendModel;
    }

    @Override
    public boolean onHandleCode(int resultCode, String errMsg, Object data) {
        // Only code 100 is treated as success; any other code loses the parsed model.
        if (resultCode == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null)
                listener.fail(errMsg);
        }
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
