/*
 * Lets a page report its PageName, which may hold a chain of child names.
 */
package com.tornevan.lib.common.func

import com.tornevan.lib.common.model.PageName

/**
 * 获取当前页面的标记名称
 */
interface INamed {
    fun name(): PageName
}
