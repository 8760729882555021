/*
 * Describes a page by name, alias and id, with an optional child that forms a chain. The full name
 * and full alias join each link's value with slashes, from this page down to the last child.
 */
package com.tornevan.lib.common.model

data class PageName(
    val name: String? = "",
    val alias: String? = "",
    val id: Long = 0,
    val child: PageName? = null
) {
    companion object {
        /**
         * Every field is set to its default value, so the result equals PageName().
         */
        fun empty() = PageName("", "", 0, null)

        @Deprecated(message = "用于老的java调用者，新方法请勿调用", level = DeprecationLevel.WARNING)
        @JvmStatic
        fun withChild(n: String, a: String, c: PageName?): PageName {
            return PageName(n, a, 0, c)
        }

    }
    /**
     * 获取完整页面标记名字
     */
    fun getFullName(): String {
        var fullName = name
        var thisCurrent = this
        var hasChild = false
        // Follows child links until one is null. With names a, b and c the result is "a/b/c". A
        // page with no child returns its own name.
        do {
            var child = thisCurrent.child
            hasChild = child != null
            if (child != null) {
                thisCurrent = child
                fullName += "/${child.name}"
            }
        } while (hasChild)
        return fullName ?: ""
    }

    /**
     * 获取完整页面名字
     */
    fun getFullAlias(): String {
        var fullName = alias
        var thisCurrent = this
        var hasChild = false
        // Does the same walk as getFullName but joins aliases instead of names.
        do {
            var child = thisCurrent.child
            hasChild = child != null
            if (child != null) {
                thisCurrent = child
                fullName += "/${child.alias}"
            }
        } while (hasChild)
        return fullName ?: ""
    }
}
