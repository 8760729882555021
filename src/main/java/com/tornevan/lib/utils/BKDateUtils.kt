package com.tornevan.lib.utils

import java.util.Calendar

/**
 * 日期比较
 */
object BKDateUtils {

    /**
     * Both times fall on the same calendar day (local time zone).
     */
    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean = diffDayThan(time1, time2) == 0

    /**
     * Calendar days from time2 to time1: 1 when time2 was yesterday of time1, negative when it is later.
     */
    @JvmStatic
    fun diffDayThan(time1: Long, time2: Long): Int {
        return ((startOfDay(time1) - startOfDay(time2)) / (24 * 60 * 60 * 1000.0)).let { Math.round(it).toInt() }
    }

    private fun startOfDay(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
