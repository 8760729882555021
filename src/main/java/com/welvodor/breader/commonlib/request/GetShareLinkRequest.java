/*
 * Requests a share link with an empty POST and hands the link string to the listener. Unlike most
 * requests here, it passes null for both the Activity and the loading text. It treats code 0 as
 * success as well as 100.
 */
package com.welvodor.breader.commonlib.request;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

/*
 * 获取分享链接
 * */
public class GetShareLinkRequest extends BKRequestBase {

    public GetShareLinkRequest(RequestListener listener) {
        super(null, listener);
        this.onStartTaskPost(BKAppConstant.getApiHost() + "/task_api/task/share/getShareLink", new HashMap<String, String>(), null);
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        if (TextUtils.isEmpty(parser.toString())) {
            return null;
        }
        // Returns only the link field; optString yields an empty string when the field is absent,
        // so success may carry "" instead of null.
        return parser.optString("link");
    }

    @Override
    public boolean onHandleCode(int code, String errMsg, Object object) {

        // Either 0 or 100 is success, so a reply with code 0 still calls success; every other code
        // hands errMsg to fail.
        if (code == 100 || code == 0) {
            if (this.listener != null) {
                this.listener.success(object);
            }
        } else {
            if (this.listener != null) {
                this.listener.fail(errMsg);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String error) {
        // Transport errors pass the error text to fail and return true.
        if(this.listener!=null){this.listener.fail(error);}
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if(this.listener!=null){this.listener.success(object);}
    }

    @Override
    public void onRequestCancel() {

    }
}
