/*
 * Requests the first page of book ad resources for one ad position and parses the reply into a
 * BookAdResListModel. Every query field comes from the AdPosItem except the caller's page size.
 * The book position is added only when the item carries operational ad info. The post starts in
 * the constructor, and the reply is routed by code: 100 goes to listener.success, while any other
 * code or a transport failure goes to listener.fail. A cancel produces no callback.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.config.OpAdInfo;
import com.welvodor.breader.commonlib.advertisement.model.BookAdResListModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取不同广告位广告列表
 */
public class GetBookResListRequest extends BKRequestBase {

    public GetBookResListRequest(AdConfigModel.AdPosItem adPosItem, int pageSize, RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/ad_api/getResList";
        Map<String, String> parameters = new HashMap<String, String>();
        // adPosItem must not be null, because its fields are read directly with no check.
        parameters.put("adPos", String.valueOf(adPosItem.adPos));
        // The page number is fixed at 1, so an instance only ever asks for the first page;
        // pageSize is passed through unchanged, for example 10 becomes "10".
        parameters.put("pageNum", String.valueOf(1));
        parameters.put("pageSize", String.valueOf(pageSize));
        parameters.put("adCodeId", String.valueOf(adPosItem.adCodeId));
        parameters.put("advertiserId", String.valueOf(adPosItem.advertiserId));
        parameters.put("adApiType", String.valueOf(adPosItem.adApiType));
        OpAdInfo opAdInfo = adPosItem.opAdInfo;
        // Without opAdInfo the bookPos field is left out rather than sent empty.
        if (opAdInfo != null) {
            parameters.put("bookPos", String.valueOf(opAdInfo.bookPos));
        }
        // Passes an empty loading message, the same value BookViewDetailRequest uses when no
        // loading text is wanted.
        onStartTaskPost(url, parameters, "");
    }

    @Override
    public Object onParserData(JSONObject obj) throws Exception {
        if (TextUtils.isEmpty(obj.toString())) {
            return null;
        }

        BookAdResListModel bookAdResListModel = ToolsGsonCommon.GsonToBean(obj.toString(), BookAdResListModel.class);

        return bookAdResListModel;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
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
    public void onRequestSuccess(Object message) {
        if (listener != null) {
            listener.success(message);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
