/*
 * Posts form parameters to fetch a book's detail data and hands a BookDetailModel, with null
 * comments removed, to the RequestListener. The constructor builds the parameters and starts the
 * POST at once, showing a loading message only when showLoading is true. The base class then
 * parses through onParserData and reports through onHandleCode or the failure and cancel hooks.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.BookCommentModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/** 书籍详情页接口 */
public class BookDetailRequest extends BKRequestBase {

  public BookDetailRequest(
      Activity activity,
      String bookId,
      String bookSource,
      String referer,
      String recommendBookIds,
      boolean showLoading,
      String reportInfo,
      RequestListener listener) {
    super(activity, listener);

    String source = bookSource;
    // A null or empty source is sent as "unknown".
    if (TextUtils.isEmpty(source)) {
      source = "unknown";
    }

    String url = BKAppConstant.getApiHost() + "/api/bookcover/bookcoverInfo";
    Map<String, String> params = new HashMap<>();
    params.put("bookId", bookId);
    params.put("source", source);
    // Null recommendation ids are sent as an empty string, so refresh_id is always present.
    recommendBookIds = TextUtils.isEmpty(recommendBookIds) ? "" : recommendBookIds;
    params.put("refresh_id", recommendBookIds);
    params.put("userPath", referer);
    // reportInfo is added only when it is non-empty, while referer is put as it is, even when
    // null.
    if (!TextUtils.isEmpty(reportInfo)) {
      params.put("reportInfo", reportInfo);
    }
    String loadingMsg = showLoading ? "加载中..." : "";
    onStartTaskPost(url, params, loadingMsg);
  }

  @Override
  public Object onParserData(JSONObject object) throws Exception {
    BookDetailModel model = ToolsGsonCommon.GsonToBean(object.toString(), BookDetailModel.class);
    if (model != null) {
      // Expects commentList to be set whenever the model parses. Removing through the iterator
      // lets the list shrink during the loop without a ConcurrentModificationException.
      Iterator<BookCommentModel> iterator = model.commentList.iterator();
      while (iterator.hasNext()) {
        if (iterator.next() == null) {
          iterator.remove();
        }
      }
    }
    return model;
  }

  @Override
  public boolean onHandleCode(int code, String desc, Object data) {
    // Only 100 counts as success here. 0 does not, unlike in the ad requests.
    if (code == 100) {
      if (listener != null) {
        listener.success(data);
      }
    } else {
      if (listener != null) {
        listener.fail(desc);
      }
    }
    return true;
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

  @Override
  public void onRequestCancel() {
    if (listener != null) {
      listener.fail("");
    }
  }
}
