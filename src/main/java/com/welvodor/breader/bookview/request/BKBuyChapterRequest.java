/*
 * Buys a single chapter by posting the book ID, the chapter ID and a no-further-prompt flag to
 * /api/read/buyChapter, behind a progress dialog that cannot be cancelled. A BALANCE_NOT_ENOUGH
 * response is routed to the BuyChapterRequestListener declared in this class, and other codes are
 * not handled here. Success always reaches the listener as success(null).
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BKBuyChapterRequest extends BKRequestBase {

    /**
     * 买章节请求
     * @param bookId 书籍id
     * @param    chapterId 章节id
     * @param    isNoTip 是否不再提示
     * @param context context
     */
    public BKBuyChapterRequest(String bookId, String chapterId, boolean isNoTip, Activity context, BuyChapterRequestListener listener) {

        super(context, listener);
        isCancelDialog = false; // 付费中的对话框不可取消
        String url = BKAppConstant.getApiHost() + "/api/read/buyChapter";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bookId", bookId);
        paramMap.put("chapterId", chapterId);
        // The boolean is sent as "1" for true and "0" for false.
        paramMap.put("isNoTip", isNoTip ? "1" : "0");
        onStartTaskPost(url, paramMap, "章节付费中...");
    }

    @Override
    public Object onParserData(JSONObject json) throws JSONException {
        return null;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object json) {
        // Only the balance code is handled. The instanceof test fails for a null listener, and the
        // method then returns false.
        if (BALANCE_NOT_ENOUGH == errorCode) {
            if (listener instanceof BuyChapterRequestListener) {
                ((BuyChapterRequestListener) listener).onBalanceNotEnough(errorMsg);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        // Both result callbacks call listener directly, so a non-null listener is required.
        listener.fail(errorMsg);
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        //所有的结果都回调成功，在listener中处理
        listener.success(null);
    }

    /**
     * 客户端覆写listener，定制化处理余额不足的情况
     */
    public interface BuyChapterRequestListener extends RequestListener {
        /**
         * 余额不足时的回调
         * @param errorMsg 错误信息
         */
        void onBalanceNotEnough(String errorMsg);
    }
}
