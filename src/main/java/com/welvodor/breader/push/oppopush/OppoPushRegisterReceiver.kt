package com.welvodor.breader.push.oppopush

import com.heytap.msp.push.callback.ICallBackResultService
import com.welvodor.breader.push.PushManager
import com.welvodor.breader.push.base.PlatformType
import com.welvodor.breader.push.bean.PushDataPlatform

/**
 * oppo推送注册结果回调
 */
class OppoPushRegisterReceiver : ICallBackResultService {

    override fun onRegister(responseCode: Int, registerID: String?) {
        // 0 is success; the id is handed on like the other channels' results.
        if (responseCode == 0 && !registerID.isNullOrEmpty()) {
            PushManager.instance?.getHandler()?.pushReceiver
                ?.onRegisterSucceed(PushDataPlatform(PlatformType.OPPO.value, registerID))
        }
    }

    override fun onUnRegister(responseCode: Int) {
    }

    override fun onSetPushTime(responseCode: Int, pushTime: String?) {
    }

    override fun onGetPushStatus(responseCode: Int, status: Int) {
    }

    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
    }

    override fun onError(errorCode: Int, message: String?) {
    }
}
