/*
 * Reads the current lucky-box state. The constructor posts an empty parameter map, and the reply
 * is mapped into a LuckyBoxModel. onHandleCode splits results three ways: code 100 goes to
 * success, LUCKY_BOX_ERROR_CODE goes to the listener's onFail with the code, and anything else
 * goes to fail. Transport failures also go to fail, never onFail.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.LuckyBoxModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

public class GetLuckyBoxInfoRequest extends BKRequestBase {
    /**
     * The listener is kept with its IBoXInfoListener type so that onFail(int, String) can be
     * called without a cast. The same object is also passed to super.
     */
    private IBoXInfoListener mListener;
    public final static int LUCKY_BOX_ERROR_CODE = 10002;  //报错的code码

    public GetLuckyBoxInfoRequest(Activity activity, String userPath, IBoXInfoListener listener) {
        super(activity, listener);
        // mListener is set right after super and before the request is started on the following
        // lines.
        mListener = listener;

        String uri = BKAppConstant.getApiHost() + "/api/luckyBox/getLuckyBoxInfo";
        HashMap<String, String> pams = new HashMap<>();
        onStartTaskPost(uri, pams, "");

    }

    @Override
    public Object onParserData(JSONObject response) throws Exception {
        LuckyBoxModel luckyBoxModel = ToolsGsonCommon.GsonToBean(response.toString(), LuckyBoxModel.class);
        return luckyBoxModel;
    }

    @Override
    public boolean onHandleCode(int resultCode, String errMsg, Object data) {
        // Code 100 is checked first, so the error-code branch is only reached for non-success
        // replies.
        if (resultCode == 100) {
            if (mListener != null) {
                mListener.success(data);
            }
        } else if (resultCode == LUCKY_BOX_ERROR_CODE) {
            if (mListener != null) {
                mListener.onFail(resultCode,errMsg);
            }
        } else {
            if (mListener != null) {
                mListener.fail(errMsg);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (mListener != null) {
            mListener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (mListener != null) {
            mListener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {

    }

    /**
     * Extends RequestListener with a callback that also carries the server code. Implementers must
     * still provide success and fail.
     */
    public interface IBoXInfoListener extends RequestListener {

        void onFail(int code,String msg);
    }
}
