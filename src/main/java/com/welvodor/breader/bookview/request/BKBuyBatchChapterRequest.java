/*
 * Buys a batch of chapters by posting the book ID, batch ID and chapter number to
 * /api/read/buyBatchChapter, with a progress dialog that cannot be cancelled. The only response
 * code handled here is BALANCE_NOT_ENOUGH, which is passed to onBalanceNotEnough when the listener
 * implements BuyChapterRequestListener. Success always calls listener.success(null), which leaves
 * the listener to act on the outcome.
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

public class BKBuyBatchChapterRequest extends BKRequestBase {

    public BKBuyBatchChapterRequest(
            String bookId,
            String batchId,
            int chapterNum,
            Activity context,
            BuyChapterRequestListener listener) {
        super(context, listener);
        isCancelDialog = false; // 付费中的对话框不可取消
        String url = BKAppConstant.getApiHost() + "/api/read/buyBatchChapter";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bookId", bookId);
        paramMap.put("batchId", batchId);
        paramMap.put("chapterNum", "" + chapterNum);
        onStartTaskPost(url, paramMap, "付费中...");
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object json) {
        // Only the balance code is claimed. Every other code, and the balance code when the
        // listener is not a BuyChapterRequestListener, returns false.
        if (BALANCE_NOT_ENOUGH == errorCode) {
            // Because the constructor accepts only BuyChapterRequestListener, this test fails when
            // a null listener was passed in.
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
    public boolean onRequestFailed(String errorMsg) {
        // The listener is called directly, so one must be supplied.
        listener.fail(errorMsg);
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        //所有的结果都回调成功，在listener中处理
        listener.success(null);
    }

    /**
     * No data is parsed, which matches onRequestSuccess passing null to the listener.
     */
    @Override
    public Object onParserData(JSONObject json) throws JSONException {
        return null;
    }

    @Override
    public void onRequestCancel() {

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
