/*
 * Reads device and system details: SDK level and release name, model, brand, default-locale
 * language, ANDROID_ID and IMEI. The ANDROID_ID and IMEI lookups go through splitties' application
 * context and cache their first result in the object's fields, so later calls return that value
 * without querying again. The getters wrapped in try blocks turn failures into empty strings, or 0
 * for the SDK level.
 */
package com.tornevan.lib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import java.util.Locale

import splitties.init.appCtx

object BKPhoneUtils {
    /**
     * Public and cached: once set, even to an empty string after a failure, getIMEI returns it
     * without asking the TelephonyManager again; assigning null here forces a new lookup.
     */
    var sImei: String? = null
    private var sAndroidId: String? = null


    /**
     * 获取SDK版本号      23
     *
     * @return [Int]
     */
    fun getSDKVersionNumber(): Int {
        var sdkVersion: Int
        try {
            appCtx
            sdkVersion = Build.VERSION.SDK_INT
        } catch (e: Exception) {
            sdkVersion = 0
            e.printStackTrace()
        }
        return sdkVersion
    }

    /**
     * 获取SDK版本名     "6.0"
     *
     * @return [String]
     */
    fun getSDKVersionName(): String {
        var sdkVersion = ""
        try {
            val os = Build.VERSION.RELEASE
            if (os != null) {
                sdkVersion = os
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sdkVersion
    }

    /**
     * 获取手机型号
     *
     * @return [String]
     */
    fun getPhoneModel(): String {
        var phoneModel = ""
        try {
            val mod = Build.MODEL
            if (mod != null) {
                phoneModel = mod
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return phoneModel
    }

    /**
     * 获取系统语言
     *
     * @return [String]
     */
    fun getSystemLanguage(): String {
        return Locale.getDefault().language
    }

    /**
     * 获取手机制造商
     *
     * @return [String]
     */
    fun getPhoneBrand(): String {
        return Build.BRAND
    }

    @SuppressLint("HardwareIds")
    fun getAndroidID(): String {
        // Null means not yet looked up; a failed or empty lookup stores an empty string, which
        // then stays cached.
        if (sAndroidId == null) {
            var androidId: String? = ""
            try {
                androidId = Settings.Secure.getString(
                    appCtx.applicationContext
                        .contentResolver, Settings.Secure.ANDROID_ID
                )
                // This particular fixed value is treated as no ID and replaced with an empty
                // string.
                if ("9774d56d682e549c" == androidId) {
                    androidId = ""
                }
                // Settings.Secure.getString can return null; this turns null into an empty string
                // as well.
                if (TextUtils.isEmpty(androidId)) {
                    androidId = ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            sAndroidId = androidId
        }
        return sAndroidId ?: ""
    }

    fun getIMEI(): String? {
        if (sImei == null) {
            var imei: String
            try {
                val telephonymanager: TelephonyManager = getTelephonyManager()
                // From API 26 the public getImei call is used; earlier levels look the method up
                // reflectively on the manager's class.
                if (Build.VERSION.SDK_INT >= 26) {
                    imei = telephonymanager.getImei() ?: ""
                } else {
                    val m = telephonymanager.javaClass.getDeclaredMethod("getImei")
                    m.setAccessible(true)
                    imei = m.invoke(telephonymanager) as String;
                    if (imei == null) {
                        imei = ""
                    }
                }
            } catch (e: Exception) {
                Log.e("PhoneUtils getIMEI: ", "imei获取失败");
                imei = ""
            }
            sImei = imei
        }
        return sImei;
    }

    private fun getTelephonyManager(): TelephonyManager {
        return appCtx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }
}
