/*
 * Posts the ids of a list of books to the bookshelf update-info endpoint and turns the reply into
 * a list of BookUpdateInfo objects. The constructor builds a comma-joined id string and then calls
 * onStartTaskPost, so the parameters must be complete before that call. When the inherited
 * responseCode is 100, onParserData reads the bookInfo array. onHandleCode routes every other code
 * to onRequestFailed, which forwards the message to the listener, while onRequestSuccess forwards
 * the parsed object.
 */
package com.welvodor.breader.commonlib.request.other;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.exception.NetworkException;
import com.melrevia.common.exception.SdcardException;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.BookUpdateInfo;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取最近更新时间
 */

public class BKBookUpdateInfoRequest extends BKRequestBase {
    /**
     * A null or empty list, or one holding only null entries, leaves data empty, so the POST goes
     * out with no bookIds key.
     */
    public BKBookUpdateInfoRequest(Activity act, List<BookInfo> books, RequestListener listener) {
        super(act, listener);
        String url = BKAppConstant.getApiHost() + "/api/bookshelf/bookUpdateInfo";
        Map<String, String> data = new HashMap<String, String>();

        //拼接bookid
        if(books != null && books.size() > 0) {
            StringBuilder bookIds = new StringBuilder();
            for(BookInfo book : books) {
                if(book != null) {
                    bookIds.append(book.getBookId());
                    // A comma follows every id, including the last, so ids 12 and 34 give "12,34,"
                    // before the trim below.
                    bookIds.append(",");
                }
            }
            if(bookIds.length() > 0) {
                // Drops the trailing comma, turning "12,34," into "12,34"; the length check above
                // keeps charAt from reading index -1 when every book was null.
                if (",".equals(String.valueOf(bookIds.charAt(bookIds.length() - 1)))) {
                    bookIds.deleteCharAt(bookIds.length() - 1);
                }
            }

            if(!TextUtils.isEmpty(bookIds.toString())) {
                data.put("bookIds", bookIds.toString());
            }
        }

        onStartTaskPost(url, data, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws JSONException, SdcardException, NetworkException {
        if (responseCode == 100) {
            List<BookUpdateInfo> bookUpdateInfoList = new ArrayList<>();
            // getJSONArray throws JSONException when bookInfo is missing or is not an array, which
            // the method declares; an empty array yields an empty list rather than null.
            JSONArray jsonArray = parser.getJSONArray("bookInfo");
            if(jsonArray != null && jsonArray.length() > 0) {
                for(int i = 0; i < jsonArray.length(); i++) {
                    // optJSONObject returns null for an element that is not an object, and that
                    // null is passed to the BookUpdateInfo constructor.
                    BookUpdateInfo bookUpdateInfo = new BookUpdateInfo(jsonArray.optJSONObject(i));
                    bookUpdateInfoList.add(bookUpdateInfo);
                }
            }
            return bookUpdateInfoList;
        }
        return null;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object obj) {
        if (listener != null) {
            listener.success(obj);
        }
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object obj) {
        switch (errorCode) {
            // Code 100 breaks out and returns false; every other code reports failure to the
            // listener and returns true.
            case 100:
                break;
            default:
                onRequestFailed(errorMsg);
                return true;

        }
        return false;
    }
}
