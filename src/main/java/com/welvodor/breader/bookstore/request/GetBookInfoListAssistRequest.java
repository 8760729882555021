/*
 * Fetches a page of books from the bookInfoList endpoint and maps it onto BookListAssistModel.
 * Callers normally use the static factories. Each factory fills a parameter map for one kind of
 * list (sub type, book list, ranking or classification) and hands it to the constructor, which
 * posts it straight away with a fixed wait message. The shared key constants keep map keys
 * consistent across the factories. GetBookInfoListRequest calls the same endpoint but parses into
 * BookListModel.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.BookListAssistModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetBookInfoListAssistRequest extends BKRequestBase {

    /**
     * The map is posted exactly as given, with no keys added or checked. The factory or caller
     * decides the whole query.
     */
    public GetBookInfoListAssistRequest(Activity activity, RequestListener listener,
                                        Map<String, String> params) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/bookstore/bookInfoList";

        // A fixed non-empty message is passed as the third argument, where most other requests in
        // this package pass an empty string.
        onStartTaskPost(url, params, "请稍候...");
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        return ToolsGsonCommon.GsonToBean(dataObj.toString(), BookListAssistModel.class);
    }

    @Override
    public boolean onHandleCode(int statusCode, String message, Object dataObj) {
        // Status 100 reports dataObj through success. Any other code reports the server message
        // through fail. True is returned on both paths.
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
        // Error text goes to the same fail callback as a non-100 status.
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
     * These key names are shared by the factories below. Changing one changes the key sent for
     * every list type that uses it.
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
     * Builds the request for a sub-type list anchored on a book. channelId is added only when
     * non-empty, so null or "" leaves the key out. A null accordingToBookId or userPath still goes
     * in as a null value. For example, subType 2 and pageNum 1 are sent as "2" and "1".
     */
    public static GetBookInfoListAssistRequest newSubTypeBookListRequest(Activity activity, String userPath,
                                                                         String channelId, RequestListener listener, int subType, String accordingToBookId, int pageNum) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(KEY_SUBTYPE, String.valueOf(subType));
        params.put(KEY_ACCORDING_TO_BOOK_ID, accordingToBookId);
        params.put(KEY_PAGE_NUM, String.valueOf(pageNum));
        params.put("userPath", userPath);
        if (!TextUtils.isEmpty(channelId)) {
            params.put("channelId", channelId);
        }

        return new GetBookInfoListAssistRequest(activity, listener, params);
    }

    /**
     * 获取普通书单
     */
    public static GetBookInfoListAssistRequest newNormalBookListRequest(Activity activity, String userPath, RequestListener listener,
                                                                        String bookListId, int pageNum) {
        // Sends only the book list id, the page number and userPath. bookListId is not checked for
        // emptiness.
        Map<String, String> params = new HashMap<String, String>();
        params.put(KEY_BOOK_LIST_ID, bookListId);
        params.put(KEY_PAGE_NUM, String.valueOf(pageNum));
        params.put("userPath", userPath);

        return new GetBookInfoListAssistRequest(activity, listener, params);
    }

    /**
     * 获取排行榜列表
     */
    public static GetBookInfoListAssistRequest newRankingListRequest(Activity activity, String userPath, RequestListener listener,
                                                                     String rankingId, int pageNum) {
        // Unlike newClassifyListRequest, rankingId is put in without an emptiness check, so the
        // key is always present.
        Map<String, String> params = new HashMap<String, String>();
        params.put(KEY_RANKING_ID, rankingId);
        params.put(KEY_PAGE_NUM, String.valueOf(pageNum));
        params.put("userPath", userPath);

        return new GetBookInfoListAssistRequest(activity, listener, params);
    }

    /**
     * 获取分类列表
     */
    public static GetBookInfoListAssistRequest newClassifyListRequest(Activity activity, int index, String userPath, RequestListener listener, String rankingId,
                                                                      String subClassifyId, int pageNum) {
        // rankingId and subClassifyId are each sent only when non-empty, so one call may carry
        // either, both or neither.
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(rankingId)) {
            params.put(KEY_RANKING_ID, rankingId);
        }
        if (!TextUtils.isEmpty(subClassifyId)) {
            params.put(KEY_SUBCLASSIFY_ID, subClassifyId);
        }
        params.put(KEY_PAGE_NUM, String.valueOf(pageNum));
        // userPath gets the 1-based position appended as text. For example, index 0 with userPath
        // "cls" gives "cls1", and index 4 gives "cls5". A null userPath becomes "null1" through
        // string concatenation.
        params.put("userPath", userPath + String.valueOf(index + 1));

        return new GetBookInfoListAssistRequest(activity, listener, params);
    }

    /**
     * 获取分类列表(新)
     */
    public static GetBookInfoListAssistRequest newSubClassifyListRequest(Activity activity, String userPath, RequestListener listener, String subClassifyId,
                                                                         String tagId, int bookType, int sort, int pageNum) {
        // A null or empty tagId becomes "", so the tagId key is always present, unlike the
        // optional keys in newClassifyListRequest.
        if (TextUtils.isEmpty(tagId)) {
            tagId = "";
        }

        Map<String, String> params = new HashMap<String, String>();

        // subClassifyId is put in without a check here, so it is sent even when empty or null.
        params.put(KEY_SUBCLASSIFY_ID, subClassifyId);
        params.put(KEY_TAG_ID, tagId);
        // bookType and sort are sent as decimal strings, so sort 0 becomes "0" and bookType 1
        // becomes "1".
        params.put(KEY_BOOK_TYPE, String.valueOf(bookType));
        params.put(KEY_SORT, String.valueOf(sort));
        params.put(KEY_PAGE_NUM, String.valueOf(pageNum));
        params.put("userPath", userPath);

        return new GetBookInfoListAssistRequest(activity, listener, params);
    }
}
