/*
 * Stores the new-reader switch in SP under one key. isUseNewReader returns false until
 * userNewReader has stored a value.
 */
package com.tornevan.lib.base.config

import com.tornevan.lib.datastore.sp.SP

object CloudSwitch {

    private const val NEW_READER_SWITCH = false

    /**
     * 使用新阅读器
     */
    fun userNewReader(state: Boolean) {
        SP.setValue("new_reader_type_switch", state)
    }

    /**
     * 是否使用新阅读器
     */
    fun isUseNewReader(): Boolean {
        return SP.getBooleanValue("new_reader_type_switch", false)
    }

}
