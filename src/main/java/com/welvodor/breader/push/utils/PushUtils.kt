/*
 * Handles a click on a notification that arrived through a vendor channel, and maps push platform
 * names to numeric code strings. onNotificationMessageClicked reads the scheme from the message
 * extras. It picks the welcome or home screen depending on whether a visitor ID exists, records
 * analytics events, and then starts that screen. getPlatformType stands alone and falls back to
 * "0".
 */
package com.welvodor.breader.push.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper
import com.welvodor.breader.commonlib.external.BKActivityManager
import com.welvodor.breader.commonlib.external.BKDialogManager
import com.welvodor.breader.commonlib.external.BKUserManager
import com.welvodor.breader.commonlib.helper.UmengPushHelper
import com.welvodor.breader.commonlib.log.sensorDataEvent.PushClickEvent
import com.welvodor.breader.commonlib.utils.DeviceUtils
import com.welvodor.breader.push.base.PlatformType
import com.welvodor.breader.request.BKPushClickRequest
import com.welvodor.breader.view.BKHomeActivity
import com.welvodor.breader.view.BKWelcomeActivity
import com.umeng.analytics.MobclickAgent
import java.util.HashMap
import java.util.Stack

object PushUtils {
    /**
     * 点击厂商通道通知后的跳转
     */
    @JvmStatic
    fun onNotificationMessageClicked(context: Context, msg: Map<String?, String?>?) {
        // Any exception in the steps below stops the navigation and is reported through
        // commonExceptionEvent with the exception message.
        try {
            // This is null when the key is absent and empty when msg is null. Every check below
            // treats both cases as empty.
            val scheme = getValueFromPushMessage(msg, "scheme")
            val intent: Intent
            // Without a visitor ID, the scheme is not put on the intent. It is handed to
            // BKDialogManager as a pending scheme under "A5".
            if (TextUtils.isEmpty(BKUserManager.getVisitorId())) {
                //没有访客ID，跳转到欢迎页
                intent = Intent(context, BKWelcomeActivity::class.java)
                if (!TextUtils.isEmpty(scheme)) {
                    BKDialogManager.getInstance().setPendingScheme(scheme, "A5")
                }
            } else {
                //已有访客ID，跳转到首页
                intent = Intent(context, BKHomeActivity::class.java)
                // For the home screen, the scheme goes inside a nested Bundle stored under
                // home_bundle_key.
                if (!TextUtils.isEmpty(scheme)) {
                    val bundle = Bundle()
                    bundle.putString("scheme", scheme)
                    intent.putExtra("home_bundle_key", bundle)
                }
            }
            if (!TextUtils.isEmpty(scheme)) {
                //解析scheme中的推送参数
                val parse = Uri.parse(scheme)
                val params: MutableMap<String, String?> = HashMap()
                // Missing query parameters give null values. For example,
                // "...?userPushTaskId=7&source=a" yields pushId "7" and pushSource "a".
                params["pushId"] = parse.getQueryParameter("userPushTaskId")
                params["pushSource"] = parse.getQueryParameter("source")
                MobclickAgent.onEvent(context, "UMMENG_PUSH_CLICK", params)
            }
            // This runs even when the scheme is empty. The channel label is the helper's current
            // platform name with a suffix added.
            PushClickEvent.trackPushClickEvent(
                    "",
                    "",
                    "厂商通道",
                    UmengPushHelper.getInstance().platform + "通道推送",
                    scheme
            )
            // Starting from the top tracked activity needs no flag. With an empty or missing
            // stack, the given context may not be an activity, so FLAG_ACTIVITY_NEW_TASK is
            // required.
            val stack: Stack<Activity>? = BKActivityManager.getStack()
            if (stack != null && !stack.isEmpty()) {
                stack.peek().startActivity(intent)
            } else {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            MobclickAgent.onEvent(context, "PUSH_CLICK")
            // A click request is built only when the platform name is OPPO or HUAWEI, or when
            // DeviceUtils.checkDevice() passes.
            if (UmengPushHelper.getInstance().platform == PlatformType.OPPO.value
                    || UmengPushHelper.getInstance().platform == PlatformType.HUAWEI.value
                    || DeviceUtils.checkDevice()) {
                //上报推送点击
                BKPushClickRequest(scheme, null)
            }
        } catch (exception: Exception) {
            CacheAdEventReportHelper.commonExceptionEvent("BVPUNMC", "" + exception.message)
        }
    }


    private fun getValueFromPushMessage(
        extra: Map<String?, String?>?,
        key: String
    ): String? {
        return try {
            // A null map gives "", a missing key gives null, and any exception during the lookup
            // is printed and gives "".
            if (extra != null) extra[key] else ""
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun getPlatformType(platformName: String?): String {
        // Null, empty, UMENG and any unmatched name all give "0". Known names map to fixed codes:
        // for example, XIAOMI gives "1" and GETUI gives "6".
        if (TextUtils.isEmpty(platformName)) {
            return "0"
        } else if (platformName == PlatformType.UMENG.value) {
            return "0"
        } else if (platformName == PlatformType.XIAOMI.value) {
            return "1"
        } else if (platformName == PlatformType.HUAWEI.value) {
            return "2"
        } else if (platformName == PlatformType.VIVO.value) {
            return "3"
        } else if (platformName == PlatformType.OPPO.value) {
            return "4"
        } else if (platformName == PlatformType.MEIZU.value) {
            return "5"
        } else if (platformName == PlatformType.GETUI.value) {
            return "6"
        }
        return "0"
    }

}
