package com.welvodor.breader.usercenter.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.usercenter.model.MessageBean;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 消息中心：取当前用户的新消息
 */
public class GetMessageListRequest extends BKRequestBase {

    public GetMessageListRequest(Activity activity, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getMessageHost() + "/community/notice/list";
        onStartTaskPost(url, new HashMap<>(), "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        MessageBean bean = ToolsGsonCommon.GsonToBean(jsonObject.toString(), MessageBean.class);
        if (bean != null && bean.noticeList == null) {
            bean.noticeList = new java.util.ArrayList<>();
        }
        return bean;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onRequestFailed(String desc) {
        if (listener != null) {
            listener.fail(desc);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }
}
