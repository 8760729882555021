/*
 * Posts a chapter-list query for one book to the API host and turns the JSON reply into a
 * BookDirectoryList. The constructor builds the form parameters and starts the POST through the
 * base class. onParserData builds the model. onHandleCode then hands it to listener.success on
 * code 100 and sends the message to listener.fail otherwise. Transport failures reach
 * listener.fail through onRequestFailed.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.BookDirectoryInfo;
import com.welvodor.breader.commonlib.model.read.BookDirectoryList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//目录获取
public class BKDirectoryRequest extends BKRequestBase {

    public BKDirectoryRequest(Activity activity, String bookId, int chapterNum, boolean isNext, boolean desc, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/read/directory";
        Map<String, String> param = new HashMap<>();
        param.put("bookId", bookId);
        param.put("chapterNum", String.valueOf(chapterNum));
        // isNext true is sent as "0" and false as "1", so the wire value is the inverse of the
        // boolean; desc chooses "desc" or "asc".
        param.put("isNext", isNext ? "0" : "1");
        param.put("sort", desc ? "desc" : "asc");
        // Sent as "1" on every call; the adInfo block of the reply is read in onParserData.
        param.put("is_ad_version","1");
        super.onStartTaskPost(url, param, null);
    }


    @Override
    public Object onParserData(JSONObject jsonObject) throws JSONException {
        try {
            BookDirectoryList bookDirectoryList = new BookDirectoryList();
            // Only code 100 fills the model; any other code returns an empty BookDirectoryList
            // rather than null.
            if (responseCode == 100) {
                JSONObject bookInfo = jsonObject.getJSONObject("bookInfo");
                // bookId and bookName are set only when non-empty, and total only when totalNum is
                // non-zero, so absent values leave the model's defaults in place.
                if (!TextUtils.isEmpty(bookInfo.optString("bookId"))) {
                    bookDirectoryList.setBookId(bookInfo.optString("bookId"));
                }
                if (!TextUtils.isEmpty(bookInfo.optString("bookName"))) {
                    bookDirectoryList.setBookName(bookInfo.optString("bookName"));
                }
                if (bookInfo.optInt("totalNum") != 0) {
                    bookDirectoryList.setTotal(bookInfo.optInt("totalNum"));
                }
                List<BookDirectoryInfo> dirList = new ArrayList<>();
                // getJSONArray throws when chapterList is absent; the catch below then returns
                // null, and the header fields already read are discarded.
                JSONArray chapterList = jsonObject.getJSONArray("chapterList");
                for (int i = 0; i < chapterList.length(); i++) {
                    JSONObject chapter = chapterList.getJSONObject(i);

                    BookDirectoryInfo info = new BookDirectoryInfo();
                    // The opt getters give 0, "" or false for missing keys, so an incomplete
                    // chapter entry still becomes a BookDirectoryInfo.
                    info.setChapterNum(chapter.optInt("chapterNum"));
                    info.setChapterID(chapter.optString("chapterID"));
                    info.setChapterName(chapter.optString("chapterName"));
                    info.setIsVipChapter(chapter.optBoolean("isVipChapter"));
                    info.setIsPay(chapter.optBoolean("isPay"));
                    info.setLock(chapter.optBoolean("isLock"));
                    dirList.add(info);
                }
                bookDirectoryList.setList(dirList);

                // adInfo is optional; without it isAd keeps its default.
                JSONObject adInfo = jsonObject.optJSONObject("adInfo");
                if (adInfo != null) {
                    bookDirectoryList.setIsAd(adInfo.optInt("is_ad"));
                }
            }

            return bookDirectoryList;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Decides on the code argument and returns true in both branches, even when there is no
        // listener.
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
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
