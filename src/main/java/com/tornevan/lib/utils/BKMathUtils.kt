package com.tornevan.lib.utils

import timber.log.Timber

object BKMathUtils {
    /**
     * 比较两个字符串数字的大小 返回 a>b ?
     *
     * @param [a]
     * @param [b]
     * @return [Boolean]
     */
    fun maxF(a: String, b: String): Boolean {
        // If either string cannot be parsed, the error is logged and the result is true, not
        // false.
        var bool = true
        try {
            val af = a.toFloat()
            val bf = b.toFloat()
            bool = af > bf
        } catch (e: NumberFormatException) {
            Timber.e(e, "数据类型错误")
            e.printStackTrace()
        }
        return bool
    }

    /**
     * 将amount限制在low和high之间
     *
     * @param amount 中间值
     * @param low 最小值
     * @param high 最大值
     * @return amount小于low时返回low，否则返回amount和high的最小值
     */
    @JvmStatic
    fun constrain(amount: Int, low: Int, high: Int): Int {
        // The low check comes first. For example, constrain(15, 0, 10) is 10 and constrain(-3, 0,
        // 10) is 0.
        return if (amount >= low) amount.coerceAtMost(high) else low
    }

    /**
     *
     * 将amount限制在low和high之间
     *
     * @param amount 中间值
     * @param low 最小值
     * @param high 最大值
     * @return amount小于low时返回low，否则返回amount和high的最小值
     */
    fun constrain(amount: Float, low: Float, high: Float): Float {
        // The order is the same as the Int version. A NaN amount is not below low and not above
        // high, so it comes back as NaN.
        return if (amount < low) low else amount.coerceAtMost(high)
    }

    /**
     * 在一定范围内判断两个数大小 value为范围差值
     *
     * @param a
     * @param b
     * @param value
     * @return [Boolean] true a在b - value和 b + value范围内
     */
    fun fuzzyEquals(a: Int, b: Int, value: Int): Boolean {
        // Both ends are inclusive. fuzzyEquals(7, 5, 2) is true and fuzzyEquals(8, 5, 2) is false.
        return a in b - value..b + value
    }

    /**
     * 判断amount是否在min和max之间（包含边界）
     *
     * @param amount
     * @param min
     * @param max
     * @return [Boolean]
     */
    fun inRange(amount: Int, min: Int, max: Int): Boolean {
        // Both bounds are inclusive. If min is greater than max, the result is always false.
        return min <= amount && amount <= max
    }
}
