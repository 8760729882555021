/*
 * Picks one push channel for the device and sends its callbacks into app logic. register runs only
 * in the main process. It attaches MyIPushReceiver to the shared PushHandler and adds one provider
 * per platform type to an insertion-ordered map. It then registers the first provider whose
 * isSupport accepts the context and keeps it as the active channel. MyIPushReceiver stores
 * registration ids for non-Huawei channels, may send a tag request, and passes notification clicks
 * to PushUtils.
 */
package com.welvodor.breader.push

import android.content.Context
import android.text.TextUtils
import com.melrevia.common.ApplicationData
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper
import com.welvodor.breader.commonlib.external.BKUserManager
import com.welvodor.breader.commonlib.helper.UmengPushHelper
import com.welvodor.breader.commonlib.http.listener.RequestListener
import com.welvodor.breader.commonlib.utils.DeviceUtils
import com.welvodor.breader.commonlib.utils.ProcessUtil
import com.welvodor.breader.push.base.BasePushProvider
import com.welvodor.breader.push.base.IPushReceiver
import com.welvodor.breader.push.base.PlatformType
import com.welvodor.breader.push.bean.PushDataMessage
import com.welvodor.breader.push.bean.PushDataPlatform
import com.welvodor.breader.push.getuipush.GeTuiPushProvider
import com.welvodor.breader.push.hwpush.HWPushProvider
import com.welvodor.breader.push.mipush.MiPushProvider
import com.welvodor.breader.push.oppopush.OppoPushProvider
import com.welvodor.breader.push.utils.PushUtils
import com.welvodor.breader.push.vivopush.VivoPushProvider
import com.welvodor.breader.request.BKPushTagRequest
import java.util.LinkedHashMap

open class PushManager private constructor() {
    /**
     * Holds the provider chosen by register; it stays null until a supporting provider is
     * registered.
     */
    private var notificationPushProvider: BasePushProvider? = null
    /**
     * Keyed by PlatformType.value; LinkedHashMap keeps insertion order, and that order sets which
     * provider is preferred.
     */
    private val pushManagerMap: LinkedHashMap<String, BasePushProvider> =
        LinkedHashMap()
    private val handler = PushHandler()

    fun register(context: Context) {
        // In other processes this returns before any provider is created, so no channel is
        // registered there.
        if (!ProcessUtil.mainProcess(context)) {
            return
        }
        handler.setCallPushReceiver(MyIPushReceiver)
        //小米
        addPlatformProviderByType(PlatformType.XIAOMI)
        //oppo
        addPlatformProviderByType(PlatformType.OPPO)
        //vivo
        addPlatformProviderByType(PlatformType.VIVO)
        //华为
        addPlatformProviderByType(PlatformType.HUAWEI)
        //个推
        addPlatformProviderByType(PlatformType.GETUI)
        // 按注册顺序选出第一个支持当前设备的通道
        var provider: BasePushProvider? = null
        // Iteration follows insertion order: if both MiPushProvider and GeTuiPushProvider report
        // support, Xiaomi wins because it was added first.
        for (s in pushManagerMap.keys) {
            val tempPushProvider: BasePushProvider? = pushManagerMap[s]
            if (tempPushProvider != null && tempPushProvider.isSupport(context)) {
                provider = tempPushProvider
                break
            }
        }
        // If no provider supports the device, nothing is registered and notificationPushProvider
        // keeps its current value.
        if(provider != null){
            provider?.register(context)
            notificationPushProvider = provider
        }

    }



    private fun addPlatformProviderByType(platformType: PlatformType?) {
        // A null platformType falls to the empty else branch and adds nothing.
        when(platformType){
            PlatformType.XIAOMI -> {
                // 小米
                addPlatformProvider(PlatformType.XIAOMI.value, MiPushProvider())
            }
            PlatformType.OPPO -> {
                // oppo
                addPlatformProvider(PlatformType.OPPO.value, OppoPushProvider())
            }
            PlatformType.VIVO -> {
                //vivo
                addPlatformProvider(PlatformType.VIVO.value, VivoPushProvider())
            }
            PlatformType.HUAWEI -> {
                //华为
                addPlatformProvider(
                    PlatformType.HUAWEI.value,
                    HWPushProvider()
                )
            }
            PlatformType.GETUI -> {
                //个推
                addPlatformProvider(PlatformType.GETUI.value, GeTuiPushProvider())
            }
            else->{

            }
        }

    }

    private fun addPlatformProvider(platformName: String, provider: BasePushProvider) {
        // Duplicate keys are ignored, so a second register call keeps the provider objects from
        // the first call.
        if (pushManagerMap.containsKey(platformName)) return
        pushManagerMap[platformName] = provider
    }

    fun getHandler(): PushHandler {
        return handler
    }

    object MyIPushReceiver : IPushReceiver {
        override fun onRegisterSucceed(pushData: PushDataPlatform?) {
            // Exceptions from storing ids or building the request are caught and discarded.
            try {
                if (pushData == null) {
                    return
                }
                // Huawei registrations skip the branch below: no regId or platform is stored and
                // no tag request is sent.
                if (PlatformType.HUAWEI.value == pushData.platformName) {
                } else {
                    UmengPushHelper.getInstance().regId = pushData.regId
                    UmengPushHelper.getInstance().platform = pushData.platformName

                    //设备检查未命中且有visitorId时发送推送标签请求
                    if (!DeviceUtils.checkDevice() && !TextUtils.isEmpty(BKUserManager.getVisitorId())) {
                        // Both listener callbacks are empty, so the outcome of the tag request has
                        // no effect here.
                        BKPushTagRequest("", "2", object : RequestListener<Any?> {
                            override fun success(data: Any?) {
                                //success skip
                            }

                            override fun fail(errorMsg: String) {
                                //fail skip
                            }
                        })
                    }
                }
            } catch (e: Exception) {

            }
        }

        override fun onNotificationMessageClicked(message: PushDataMessage?) {
            try {
                val mContext = ApplicationData.globalContext
                // A null message yields a null extra, which is still passed to PushUtils.
                PushUtils.onNotificationMessageClicked(mContext, message?.let {
                    return@let it.extra
                } ?: null)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // The failure is reported with the code BVANMC; appending an empty string turns a
                // null message into the text "null".
                CacheAdEventReportHelper.commonExceptionEvent("BVANMC", e.message + "")
            }
        }

        override fun onNotificationMessageArrived(message: PushDataMessage?) {
        }

        override fun onPassThroughMessageArrived(message: PushDataMessage?) {
        }

    }

    //1.声明一个私有的静态属性
    companion object {
        @Volatile
        private var manager: PushManager? = null

        //2.外界访问属性的方法
        @JvmStatic
        val instance: PushManager?
            get() {
                // Double-checked locking: the outer check avoids locking once the instance exists,
                // and @Volatile makes the new instance visible to other threads.
                if (manager == null) {
                    synchronized(PushManager::class.java) {
                        if (manager == null) {
                            manager = PushManager()
                        }
                    }
                }
                return manager
            }
    }
}
