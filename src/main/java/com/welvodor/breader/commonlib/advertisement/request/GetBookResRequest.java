/*
 * Asks the ad resource endpoint for one book with ad resources for a given ad position, chosen
 * either by a known book id or by a book position string, and parses the reply into a
 * BookAdResBean. Both constructors return without posting when adPosItem is null, so in that case
 * no callback ever follows. The per-instance lastAdBookId holds the requested book id while the
 * parameters are built, and afterwards holds the book id from the parsed reply.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.BookAdResBean;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取一本有广告资源的书籍bookId
 */
public class GetBookResRequest extends BKRequestBase {
    /**
     * A value of -1 means no book id; only positive values are sent.
     */
    private int lastAdBookId = -1;

    public GetBookResRequest(AdConfigModel.AdPosItem adPosItem, int bookId, RequestListener listener) {
        super(null, listener);
        // Returns before posting, so the listener is never called for a null ad position.
        if (adPosItem == null) return;
        lastAdBookId = bookId;
        String url = BKAppConstant.getApiHost() + "/ad_api/getRes";
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("adPos", String.valueOf(adPosItem.adPos));
        parameters.put("pageNum", String.valueOf(1));
        parameters.put("adCodeId", String.valueOf(adPosItem.adCodeId));
        parameters.put("advertiserId", String.valueOf(adPosItem.advertiserId));
        parameters.put("adApiType", String.valueOf(adPosItem.adApiType));
        // A book id of 0 or below is left out of the request. For example, bookId 42 sends
        // bookId=42 and then resets the field to -1.
        if (lastAdBookId > 0) {
            parameters.put("bookId", String.valueOf(lastAdBookId));
            lastAdBookId = -1;
        }
        onStartTaskPost(url, parameters, "");
    }

    /**
     * This variant sends a book position string instead of a book id, and puts bookPos into the
     * parameters exactly as given.
     */
    public GetBookResRequest(AdConfigModel.AdPosItem adPosItem, String bookPos, RequestListener listener) {
        super(null, listener);
        if (adPosItem == null) return;
        String url = BKAppConstant.getApiHost() + "/ad_api/getRes";
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("adPos", String.valueOf(adPosItem.adPos));
        parameters.put("pageNum", String.valueOf(1));
        parameters.put("adCodeId", String.valueOf(adPosItem.adCodeId));
        parameters.put("advertiserId", String.valueOf(adPosItem.advertiserId));
        parameters.put("adApiType", String.valueOf(adPosItem.adApiType));
        parameters.put("bookPos", bookPos);
        onStartTaskPost(url, parameters, "");
    }

    @Override
    public Object onParserData(JSONObject obj) throws Exception {
        if (TextUtils.isEmpty(obj.toString())) {
            return null;
        }
        BookAdResBean bookAdResBean = ToolsGsonCommon.GsonToBean(obj.toString(), BookAdResBean.class);
        if (bookAdResBean != null) {
            // Records the returned book id in lastAdBookId; a null bean leaves the field as it
            // was.
            lastAdBookId = bookAdResBean.getBookId();
        }
        return bookAdResBean;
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
