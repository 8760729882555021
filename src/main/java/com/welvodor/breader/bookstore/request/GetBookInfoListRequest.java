/*
 * Fetches a page of books from the bookInfoList endpoint and maps it onto BookListModel. Static
 * factories build the parameter map for each list kind and pass it to the constructor, which posts
 * it at once with a fixed wait message. The key constants are shared by the factories. The newer
 * classification factory adds label, serial-type and number-range keys that
 * GetBookInfoListAssistRequest does not send.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.BookListModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetBookInfoListRequest extends BKRequestBase {

    /**
     * The map is posted as given. No key is added or validated here, so the caller owns the whole
     * query.
     */
    public GetBookInfoListRequest(Activity activity, RequestListener listener,
                                  Map<String, String> params) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/bookstore/bookInfoList";

        // A fixed non-empty message is passed as the third argument instead of the empty string
        // most requests here use.
        onStartTaskPost(url, params, "请稍候...");
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        return ToolsGsonCommon.GsonToBean(dataObj.toString(), BookListModel.class);
    }

    @Override
    public boolean onHandleCode(int statusCode, String message, Object dataObj) {
        // Status 100 passes dataObj to success. Every other status passes the server message to
        // fail. Both branches return true, and a null listener turns the call into a no-op.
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
        // Error text reaches the same fail callback as a non-100 status.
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

    /**
     * These key names are shared by the factories below, so each list type sends the same spelling
     * for the same parameter.
     */
    public static final String KEY_SUBTYPE = "subType";

    public static final String KEY_ACCORDING_TO_BOOK_ID = "accordingToBookId";

    public static final String KEY_PAGE_NUM = "pageNum";

    public static final String KEY_BOOK_LIST_ID = "bookListId";

    public static final String KEY_RANKING_ID = "rankingId";

    public static final String KEY_SUBCLASSIFY_ID = "subClassifyId";

    public static final String KEY_TAG_ID = "tagId";

    public static final String KEY_BOOK_TYPE = "bookType";

    public static final String KEY_SORT = "sort";

    /**
     * These three keys are used only by newSubClassifyListRequest.
     */
    public static final String KEY_LABEL_ID = "labelId";

    public static final String KEY_SERIAL_TYPE = "serialType";

    public static final String KEY_NUMBER_RANGE_LEVEL = "numberRangeLevel";

    /**
     * channelId is added only when non-empty. accordingToBookId and userPath go in even when null.
     * For example, subType 3 with pageNum 2 is sent as "3" and "2".
     */
    public static GetBookInfoListRequest newSubTypeBookListRequest(Activity activity, String userPath,
                                                                   String channelId, RequestListener listener, int subType, String accordingToBookId, int pageNum) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(KEY_SUBTYPE, String.valueOf(subType));
        params.put(KEY_ACCORDING_TO_BOOK_ID, accordingToBookId);
        params.put(KEY_PAGE_NUM, String.valueOf(pageNum));
        params.put("userPath", userPath);
        if (!TextUtils.isEmpty(channelId)) {
            params.put("channelId", channelId);
        }

        return new GetBookInfoListRequest(activity, listener, params);
    }

    /**
     * 获取普通书单
     */
    public static GetBookInfoListRequest newNormalBookListRequest(Activity activity, String userPath, RequestListener listener,
                                                                  String bookListId, int pageNum) {
        // Sends the book list id, the page number and userPath, with no emptiness check on
        // bookListId.
        Map<String, String> params = new HashMap<String, String>();
        params.put(KEY_BOOK_LIST_ID, bookListId);
        params.put(KEY_PAGE_NUM, String.valueOf(pageNum));
        params.put("userPath", userPath);

        return new GetBookInfoListRequest(activity, listener, params);
    }

    /**
     * 获取排行榜列表
     */
    public static GetBookInfoListRequest newRankingListRequest(Activity activity, String userPath, RequestListener listener,
                                                               String rankingId, int pageNum) {
        // rankingId is always put in, even when empty. Compare newClassifyListRequest, which drops
        // an empty rankingId.
        Map<String, String> params = new HashMap<String, String>();
        params.put(KEY_RANKING_ID, rankingId);
        params.put(KEY_PAGE_NUM, String.valueOf(pageNum));
        params.put("userPath", userPath);

        return new GetBookInfoListRequest(activity, listener, params);
    }

    /**
     * 获取分类列表
     */
    public static GetBookInfoListRequest newClassifyListRequest(Activity activity, int index, String userPath, RequestListener listener, String rankingId,
                                                                String subClassifyId, int pageNum) {
        // Each of rankingId and subClassifyId is sent only when non-empty, so a request may carry
        // either, both or neither.
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(rankingId)) {
            params.put(KEY_RANKING_ID, rankingId);
        }
        if (!TextUtils.isEmpty(subClassifyId)) {
            params.put(KEY_SUBCLASSIFY_ID, subClassifyId);
        }
        params.put(KEY_PAGE_NUM, String.valueOf(pageNum));
        // The 1-based position is appended to userPath. For example, index 2 with userPath "cls"
        // gives "cls3". A null userPath yields "null3".
        params.put("userPath", userPath + String.valueOf(index + 1));

        return new GetBookInfoListRequest(activity, listener, params);
    }

    /**
     * 获取分类列表(新)
     */
    public static GetBookInfoListRequest newSubClassifyListRequest(Activity activity, String userPath, RequestListener listener, String subClassifyId,
                                                                   String labelId, String tagId, int serialType, int numberRangeLevel, int sort, int pageNum) {
        // A null or empty tagId is turned into "", so the tagId key is always sent, while empty
        // subClassifyId and labelId are dropped just below.
        if (TextUtils.isEmpty(tagId)) {
            tagId = "";
        }

        Map<String, String> params = new HashMap<String, String>();

        //分类id、标签id为空时不添加该参数
        if (!TextUtils.isEmpty(subClassifyId)) {
            params.put(KEY_SUBCLASSIFY_ID, subClassifyId);
        }
        if (!TextUtils.isEmpty(labelId)) {
            params.put(KEY_LABEL_ID, labelId);
        }

        // serialType, numberRangeLevel, sort and pageNum are always sent as decimal strings. For
        // example, serialType 0 and numberRangeLevel 2 become "0" and "2".
        params.put(KEY_TAG_ID, tagId);
        params.put(KEY_SERIAL_TYPE, String.valueOf(serialType));
        params.put(KEY_NUMBER_RANGE_LEVEL, String.valueOf(numberRangeLevel));
        params.put(KEY_SORT, String.valueOf(sort));
        params.put(KEY_PAGE_NUM, String.valueOf(pageNum));
        params.put("userPath", userPath);

        return new GetBookInfoListRequest(activity, listener, params);
    }
}
