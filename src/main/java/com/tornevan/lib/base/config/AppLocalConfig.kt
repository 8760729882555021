/*
 * Keeps the privacy agreement and basic mode flags in SP, both defaulting to false. platformNumber
 * is held only in memory and is not persisted.
 */
package com.tornevan.lib.base.config

import com.tornevan.lib.datastore.sp.SP

object AppLocalConfig {

    /**
     * 是否已经确认隐私协议
     */
    fun isConfirmAgreement(): Boolean {
        return SP.getBooleanValue("privacy_agreement_is_show", false)
    }

    /**
     * 确认隐私协议
     */
    fun confirmAgreement() {
        // Only ever writes true; nothing here clears the confirmation once it is set.
        SP.setValue("privacy_agreement_is_show", true)
    }

    /**
     * 平台编号
     */
    var platformNumber: String? = null

    /**
     * 是否是基础模式
     */
    fun isBasicModel(): Boolean {
        return SP.getBooleanValue("is_app_basic_model", false)
    }

    /**
     * 设置基础模式
     */
    fun setBasicModel(isOn: Boolean) {
        SP.setValue("is_app_basic_model", isOn)
    }
}
