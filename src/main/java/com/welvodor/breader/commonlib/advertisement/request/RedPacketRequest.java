package com.welvodor.breader.commonlib.advertisement.request;

import com.melrevia.common.request.callback.DataCallback;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

/**
 * 领取每日红包（takingRedPacketInfo，不带来源），结果为 RedPacketInfoModel
 */
public class RedPacketRequest extends GetRedPacketExchangeCoinRequest {

    public RedPacketRequest(final DataCallback callback) {
        super(0, new RequestListener() {
            @Override
            public void success(Object o) {
                if (callback != null) {
                    callback.success(o);
                }
            }

            @Override
            public void fail(String msg) {
                if (callback != null) {
                    callback.fail(msg);
                }
            }
        });
    }
}
