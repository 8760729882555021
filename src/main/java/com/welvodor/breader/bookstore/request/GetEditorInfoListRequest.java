/*
 * Loads one page of the bookstore editor list. The constructor sends pageNum and userPath by POST.
 * The parser pulls only the editorInfoList array out of the reply and maps it into a List of
 * EditorInfo. Code 100 forwards that list to success; other codes and transport failures reach
 * fail.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.EditorInfo;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取编辑列表
 */
public class GetEditorInfoListRequest extends BKRequestBase {

    public GetEditorInfoListRequest(Activity activity, String userPath, int pageNum, RequestListener listener) {
        super(activity, listener);

        String uri = BKAppConstant.getApiHost() + "/api/bookstore/editorList";
        HashMap<String, String> pams = new HashMap<>();
        // pageNum is sent as its decimal string, so 3 becomes "3". The class applies no range
        // check.
        pams.put("pageNum", String.valueOf(pageNum));
        pams.put("userPath", userPath);
        onStartTaskPost(uri, pams, "");
    }

    @Override
    public Object onParserData(JSONObject response) throws Exception {
        // optJSONArray yields null when the key is absent or not an array, instead of throwing.
        JSONArray cat = response.optJSONArray("editorInfoList");
        // When the key is missing, null is returned rather than an empty list, so whatever reads
        // this parsed result has to handle null.
        if (cat == null) return null;
        // Only the array's text is mapped, so each element must match EditorInfo's fields. Other
        // top-level keys in the reply are ignored.
        List<EditorInfo> edtids = ToolsGsonCommon.gsonToList(cat.toString(), EditorInfo.class);
        return edtids;
    }

    @Override
    public boolean onHandleCode(int resultCode, String errMsg, Object data) {
        // On any code other than 100, the parsed list is dropped and only errMsg reaches the
        // listener.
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
