/*
 * Keeps the app's version info in two forms: values cached from BKAppUtils for the running build,
 * and SP-backed properties for the last recorded and previous versions. sOpenType is an in-memory
 * flag that VersionChecker sets to one of the OPEN constants for the current launch.
 */
package com.tornevan.lib.base.component.version

import com.tornevan.lib.datastore.sp.SP
import com.tornevan.lib.utils.BKAppUtils

/**
 * app version
 *
 *  数据存储, 使用sp
 */
object AppVersionConfig {

    private var sVersionName = ""

    private var sVersionCode = -1

    var sOpenType: Int = OPEN_DEFAULT //0 is default,10 is newUser Enter,20 is updateVersion Enter

    fun getAppVersionName(): String {
        // An empty string marks the value as not loaded, so an empty version name is read again on
        // every call.
        if (sVersionName.isEmpty()) {
            sVersionName = BKAppUtils.versionName
        }
        return sVersionName
    }

    fun getAppVersionCode(): Int {
        // -1 marks the value as not loaded; any real code is read once and then cached.
        if (sVersionCode == -1) {
            sVersionCode = BKAppUtils.versionCode
        }
        return sVersionCode
    }

    var versionName: String
        get() {
            return SP.getStringValue("key_version_name")
        }
        set(value) {
            SP.setValue("key_version_name", value)
        }

    var versionCode: Int
        get() {
            return SP.getIntValue("key_version_code")
        }
        set(value) {
            SP.setValue("key_version_code", value)
        }

    var oldVersionName: String
        get() {
            return SP.getStringValue("key_old_version_name")
        }
        set(value) {
            SP.setValue("key_old_version_name", value)
        }

    var oldVersionCode: Int
        get() {
            return SP.getIntValue("key_old_version_code")
        }
        set(value) {
            SP.setValue("key_old_version_code", value)
        }

    const val OPEN_DEFAULT = 0

    const val FIRST_OPEN_NEW_USER = 10

    const val FIRST_OPEN_UPDATE_USER = 20
}
