/*
 * Loads one page of a bookstore channel and maps it onto BookstoreChannelInfoModel, saving the raw
 * reply text to LocalTextRoomHelper first. The constructor stores the channel id and page number
 * in fields before it posts. onParserData reads those fields to decide whether, and under which
 * key, the text is cached. The parameters also carry optional change info, a video page number, an
 * optional sub-type button value and shielded book ids read from preferences.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.BookstoreChannelInfoModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.room.LocalTextRoomHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetChannelInfoRequest extends BKRequestBase {

    /**
     * onParserData reads this to choose the cache key. The value "1" gets a single fixed key of
     * its own.
     */
    private String mChannelId;
    /**
     * onParserData reads this. Outside channel "1", only page 1 is cached.
     */
    private int mPageNum;

    public GetChannelInfoRequest(Activity activity, String channelId, int pageNum, boolean isPreview,
                                 String changeInfoListStr, int channelVideoPageNum,
                                 String originalSubTypeButton,
                                 RequestListener listener) {
        super(activity, listener);
        mChannelId = channelId;
        mPageNum = pageNum;

        String url;
        url = BKAppConstant.getApiHost() + "/api/bookstore/channelInfo";
        Map<String, String> params = new HashMap<String, String>();
        //预览模式下不携带此参数
        if (!isPreview) {
            //频道"1"不携带此参数
            if (!"1".equals(mChannelId)) {
                if (changeInfoListStr != null) {
                    params.put("changeInfoList", changeInfoListStr);
                }
            }
        }

        params.put("channelId", channelId);
        params.put("pageNum", String.valueOf(pageNum));

        // channelVideoPageNum becomes text by concatenation with "", so 2 is sent as "2". It is
        // always included.
        params.put("channelVideoPageNum", "" + channelVideoPageNum);
        if (!TextUtils.isEmpty(originalSubTypeButton)) {
            params.put("originalSubTypeButton", originalSubTypeButton);
        }

        // The stored id string is sent under the jrttBookId key only when non-empty. If the
        // preference is missing or blank, the key is left out.
        String shieldIds = BKPreference.getPreferences("BOOK_STORE_ITEM_SHIELD_BOOK_ID");
        if (!TextUtils.isEmpty(shieldIds)) {
            params.put("jrttBookId", shieldIds);
        }

        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        //书城模块和推荐模块分别缓存数据
        if ("1".equals(mChannelId)) {
            //缓存书城中首页（推荐）的数据
            LocalTextRoomHelper.getInstance().saveLocalTextEntityAsyn("preference_bookstore_recommend_data", dataObj.toString());
        } else {
            if (mPageNum == 1) {
                //按频道id分别缓存第一页数据
                LocalTextRoomHelper.getInstance().saveLocalTextEntityAsyn("preference_bookstore_tab_data" + mChannelId, dataObj.toString());
            }
        }

        // The cache call is made before mapping, so it happens even when the mapping below throws.
        return ToolsGsonCommon.GsonToBean(dataObj.toString(), BookstoreChannelInfoModel.class);
    }

    @Override
    public boolean onHandleCode(int statusCode, String message, Object dataObj) {
        // Status 100 passes dataObj to success. Any other code passes the server message to fail.
        // True is returned either way.
        if (statusCode == 100) {
            if (listener != null) {
                listener.success(dataObj);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String error) {
        // Error text reaches fail, the same callback a non-100 status uses.
        if (listener != null) {
            listener.fail(error);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (listener != null) {
            listener.success(object);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
