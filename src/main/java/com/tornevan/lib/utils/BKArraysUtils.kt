package com.tornevan.lib.utils

/**
 * 集合工具
 */
object BKArraysUtils {

    /**
     * The strings in their first order, each text once.
     */
    @JvmStatic
    fun removeDuplicateString(list: Iterable<CharSequence>): Iterable<CharSequence> {
        val seen = LinkedHashMap<String, CharSequence>()
        for (item in list) {
            seen.getOrPut(item.toString()) { item }
        }
        return seen.values.toList()
    }
}
