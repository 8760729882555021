/*
 * Classifies each launch by comparing the version name stored in SP with the running build's, and
 * records the result. check() must run before the isXxxFirstEnter queries, because they read
 * AppVersionConfig.sOpenType, which only check() sets and which is not persisted. A new user gets
 * both install times and the current version saved. An upgraded user gets the old version saved
 * and data migration run before the callback.
 */
package com.tornevan.lib.base.component.version

import com.tornevan.lib.datastore.sp.SP
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VersionChecker @Inject constructor(val dataMigrate: VersionDataMigrateExecutor) {

    /**
     * All three callbacks are optional, and exactly one branch runs per call. The comparison uses
     * only the version name, so name "1.2.0" with code 5 stored and code 6 running counts as a
     * normal launch, and the stored code is not updated.
     */
    fun check(newUserEnter: ((Version) -> Unit)? = null, updateUserEnter: ((Version, Version) -> Unit)? = null, normalEnter: (()-> Unit)? = null) {
        val oldVName = AppVersionConfig.versionName
        val oldVCode = AppVersionConfig.versionCode
        val currentVName = AppVersionConfig.getAppVersionName()
        val currentVCode = AppVersionConfig.getAppVersionCode()
        // An empty stored name means no version was ever recorded, as on the first launch after
        // install.
        if (oldVName.isNullOrEmpty()) { //新用户
            val time = System.currentTimeMillis()
            AppVersionConfig.sOpenType = AppVersionConfig.FIRST_OPEN_NEW_USER
            AppVersionConfig.versionName = currentVName
            AppVersionConfig.versionCode = currentVCode
            SP.setValue("key_app_install_time", time)
            SP.setValue("key_app_update_install_time", time)
            newUserEnter?.invoke(Version(currentVName, currentVCode))
        } else {
            if(currentVName == oldVName){
                // 正常进入
                normalEnter?.invoke()
            }else{
                val time = System.currentTimeMillis()
                AppVersionConfig.sOpenType = AppVersionConfig.FIRST_OPEN_UPDATE_USER
                AppVersionConfig.oldVersionName = oldVName
                AppVersionConfig.oldVersionCode = oldVCode
                AppVersionConfig.versionName = currentVName
                AppVersionConfig.versionCode = currentVCode
                // The first-install time is left as it is; only the current-version install time
                // is refreshed.
                SP.setValue("key_app_update_install_time", time)
                // 更新用户
                dataMigrate.migrate()
                updateUserEnter?.invoke(
                    Version(oldVName, oldVCode),
                    Version(currentVName, currentVCode)
                )
            }
        }
    }

    /**
     * 新用户第一次进入
     */
    fun isNewUserFirstEnter(): Boolean{
        return AppVersionConfig.sOpenType == AppVersionConfig.FIRST_OPEN_NEW_USER
    }

    /**
     * 更新版本用户第一次进入
     */
    fun isUpdateUserFirstEnter(): Boolean{
        return AppVersionConfig.sOpenType == AppVersionConfig.FIRST_OPEN_UPDATE_USER
    }

    /**
     * 是否是更新用户
     */
    fun isUpdateUser(): Boolean{
        // Depends on oldVersionName, which check() writes only on an upgrade. It therefore stays
        // true on every later launch after any upgrade, while isUpdateUserFirstEnter is true only
        // on the upgrade launch itself.
        return AppVersionConfig.oldVersionName.isNullOrEmpty().not()
    }

    /**
     * 是否是新用户
     */
    fun isNewUser(): Boolean {
        return AppVersionConfig.oldVersionName.isNullOrEmpty()
    }

    /**
     * 首次安装时间
     */
    fun appInstallTime(): Long {
        return SP.getLongValue("key_app_install_time")
    }

    /**
     * 当前版本安装时间
     */
    fun appUpdateInstallTime(): Long {
        return SP.getLongValue("key_app_update_install_time")
    }

    /**
     * 当前版本名称
     */
    fun currentVersionName(): String {
        return AppVersionConfig.versionName
    }

    /**
     * 当前版本码
     */
    fun currentVersionCode(): Int {
        return AppVersionConfig.versionCode
    }

    /**
     * 老版本名称
     */
    fun oldVersionName(): String {
        return AppVersionConfig.oldVersionName
    }

    /**
     * 老版本码
     */
    fun oldVersionCode() : Int {
        return AppVersionConfig.oldVersionCode
    }

}
