/*
 * Formats epoch milliseconds as date strings, parses them back, and builds Chinese relative-time
 * labels. Each pattern-based call goes through getSafeDateFormat, which keeps one SimpleDateFormat
 * per pattern per thread in a ThreadLocal map. The defaultFormat getter runs on every access, so
 * each default argument fetches the calling thread's cached instance. formatDiffTime builds on the
 * pattern helpers and on BKDateUtils day comparisons.
 */
package com.tornevan.lib.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

import kotlin.jvm.JvmStatic

object BKTimeUtils {

    /**
     * Each thread gets its own empty map on its first get, so cached formats are never shared
     * across threads.
     */
    private val SDF_THREAD_LOCAL = object : ThreadLocal<MutableMap<String, SimpleDateFormat>>() {
        override fun initialValue(): MutableMap<String, SimpleDateFormat> {
            return HashMap()
        }
    }

    private val defaultFormat: SimpleDateFormat
        get() = getSafeDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * @return yyyy-MM-dd
     */
    @JvmStatic
    fun getYMDFormat(millis: Long): String {
        return millis2String(millis, "yyyy-MM-dd")
    }

    /**
     * @return yyyy-MM-dd HH:mm
     */
    fun getYMDHMFormat(millis: Long): String {
        return millis2String(millis, "yyyy-MM-dd HH:mm")
    }

    /**
     * @return HH:mm
     */
    fun getHMFormat(millis: Long): String {
        return millis2String(millis, "HH:mm")
    }

    /**
     * 获取安全的SimpleDateFormat。因为SimpleDateFormat非线程安全
     */
    private fun getSafeDateFormat(pattern: String): SimpleDateFormat {
        var sdfMap = SDF_THREAD_LOCAL.get()
        // initialValue never returns null, so the map is always present.
        var sdf: SimpleDateFormat? = sdfMap!!.get(pattern)
        if (sdf == null) {
            // Built with the default locale and time zone at first use; instances already cached
            // keep those settings.
            sdf = SimpleDateFormat(pattern)
            sdfMap[pattern] = sdf
        }
        return sdf
    }

    /**
     * @param time String time with the default format
     * @return milliseconds
     */
    fun string2MillisDefault(time: String?): Long {
        return string2Millis(time)
    }

    /**
     * @param time   String time
     * @param format The format
     * @return milliseconds
     */
    fun string2Millis(time: String?, format: DateFormat = defaultFormat): Long {
        // Null, empty and unparseable input all give -1, the only failure signal.
        if (time.isNullOrEmpty()) return -1
        try {
            // A format passed in by the caller is used directly, outside the per-thread cache.
            return format.parse(time)?.time ?: -1
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return -1
    }

    private fun millis2String(millis: Long, pattern: String): String {
        return millis2String(millis, getSafeDateFormat(pattern))
    }

    /**
     * @param millis milliseconds
     * @return String default format
     */
    @JvmOverloads
    fun millis2String(millis: Long, format: DateFormat = defaultFormat): String {
        return format.format(Date(millis))
    }

    /**
     * 毫秒
     */
    @JvmStatic
    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * 获取当前时间的秒，用于各种记录时间
     */
    fun currentTimeSecond(): Long {
        return System.currentTimeMillis() / 1000
    }

    /**
     * 返回与当前时间差日期，例如2天前这样的字符串
     */
    fun formatDiffTime(time: Long): String {
        val nowTime = currentTimeMillis()
        val diffTime = nowTime - time
        // Times in the future report "0秒前".
        if (diffTime < 0) {
            return "0秒前"
        }
        if (diffTime < 60 * 1000) {
            // Integer division truncates: 59,999 ms gives "59秒前", and 90,000 ms falls to the next
            // branch as "1分钟前".
            val s = diffTime / 1000
            return s.toString() + "秒前"
        } else if (diffTime < 60 * 60 * 1000) {
            val m = diffTime / 1000 / 60
            return m.toString() + "分钟前"
        } else if (BKDateUtils.isSameDay(nowTime, time)) { //今天
            return "今天  " + BKTimeUtils.getHMFormat(time)
        } else if (BKDateUtils.diffDayThan(nowTime, time) == 1) { // 昨天
            return "昨天  " + BKTimeUtils.getHMFormat(time)
        }
        return BKTimeUtils.getYMDHMFormat(time)
    }

    /**
     * 返回距离推荐查看新的时间范围，封面中显示的
     */
    fun formatUpdateTime(currentTime: Long, endTime: Long): String {
        val diff = endTime - currentTime
        val hour = diff / (60 * 60 * 1000)
        // Minutes are the remainder after whole hours: 5,400,000 ms gives "1小时30分钟".
        var minute = diff / (60 * 1000) % 60
        val second = diff / 1000
        if (second < 60) {
            // Less than a minute left rounds up, so 30 s gives "1分钟" rather than "0分钟".
            minute += 1
        }
        // The hour part is left out only when hour is zero.
        return if (hour == 0L) {
            minute.toString() + "分钟"
        } else hour.toString() + "小时" + minute + "分钟"
    }
}
