/*
 * Posts a book cover-detail query as soon as it is constructed and turns the JSON reply into a
 * BookDetailModel with any null comment entries removed. After the post, onParserData builds the
 * model, and onHandleCode sends it to listener.success on code 100 or sends the server message to
 * listener.fail on any other code. A transport failure also goes to fail, and a cancel is reported
 * as fail with an empty message.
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

public class BookViewDetailRequest extends BKRequestBase {

	/**
	 * 书籍封面详情页
	 * @param source 来源
	 * @param userPath 用户路径
	 * @param loaddingBoolean 是否显示正在加载中...
	 * @param reportInfo 上传到服务器参数
	 */
	public BookViewDetailRequest(Activity activity, String bookId, String source, String userPath, String refreshId, boolean loaddingBoolean, String reportInfo, RequestListener listener) {
		super(activity, listener);

		// A null or empty source is sent as "unknown", so the source parameter is never empty.
		if (TextUtils.isEmpty(source)) {
			source = "unknown";
		}

		String url = BKAppConstant.getApiHost() + "/book_store_api/newBookCover/bookcoverInfo";

		Map<String, String> parameters = new HashMap<>();
		parameters.put("bookId", bookId);
		parameters.put("source", source);
		// refresh_id is always present and is sent as an empty string when refreshId is null or
		// empty, whereas reportInfo below is left out entirely when empty.
		parameters.put("refresh_id", TextUtils.isEmpty(refreshId) ? "" : refreshId);
		parameters.put("userPath", userPath);
		if (!TextUtils.isEmpty(reportInfo)) {
			parameters.put("reportInfo", reportInfo);
		}

		// The loading text stays empty unless loaddingBoolean is true, which matches the
		// documented meaning of that flag.
		String loadingMessage = "";
		if(loaddingBoolean)
			loadingMessage = "加载中...";

		onStartTaskPost(url, parameters, loadingMessage);
	}

	@Override
	public Object onParserData(JSONObject obj) throws Exception {
		BookDetailModel model = ToolsGsonCommon.GsonToBean(obj.toString(),BookDetailModel.class);
		if(model != null) {
			// Null entries are removed through the iterator's own remove, because deleting from
			// the list directly while walking it would throw ConcurrentModificationException.
			Iterator<BookCommentModel> iterator = model.commentList.iterator();
			while (iterator.hasNext()) {
				BookCommentModel bookCommentModel = iterator.next();
				if(bookCommentModel == null) {
					iterator.remove();
				}
			}
		}
		return model;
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
		// A cancelled request reaches the listener as a failure with an empty message, so callers
		// cannot tell it apart from a failure whose message was empty.
		if (listener != null) {
			listener.fail("");
		}
	}


}
