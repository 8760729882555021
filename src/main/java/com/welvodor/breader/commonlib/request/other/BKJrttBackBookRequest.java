/*
 * Asks the other/JrttBackBook endpoint for a book, sending an isFirst flag, and maps the reply
 * onto JrttBackBookModel with Gson. The flag is read from a preference in the constructor and
 * defaults to "1" when the key has never been written. The key is a public constant, so writing it
 * elsewhere changes what later requests send. On code 100, onHandleCode calls the listener's
 * success directly; other codes reach no listener from that method, and it returns true in every
 * case.
 */
package com.welvodor.breader.commonlib.request.other;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.JrttBackBookModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKJrttBackBookRequest extends BKRequestBase {
    public static final String KEY_BACK_BOOK_REQUEST_FIRST = "KEY_BACK_BOOK_REQUEST_FIRST";

    public BKJrttBackBookRequest(Activity act, RequestListener listener) {
        super(act, listener);
        String isFirstRequest = BKPreference.getPreferences(KEY_BACK_BOOK_REQUEST_FIRST, "1");
        String url = BKAppConstant.getApiHost() + "/api/other/JrttBackBook";
        Map<String, String> data = new HashMap<String, String>();
        data.put("isFirst", isFirstRequest);
        onStartTaskPost(url, data, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        if(!TextUtils.isEmpty(parser.toString())) {
            return ToolsGsonCommon.GsonToBean(parser.toString(), JrttBackBookModel.class);
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object obj) {
        if (errorCode == 100) {
            if (listener != null) {
                listener.success(obj);
            }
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
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object obj) {
        if (listener != null) {
            listener.success(obj);
        }
    }
}
