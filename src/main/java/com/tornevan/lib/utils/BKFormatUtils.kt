package com.tornevan.lib.utils

import java.text.DecimalFormat

object BKFormatUtils {
    /**
     * val decimalStr = BKFormatUtils.format2DeciFloat(123.123456) // 返回字符串: 123.12
     *
     * @param [number]          要格式化的小数
     * @param [append]  要附加的内容
     * @return [String]
     */
    fun format2DeciFloat(number: Double, append: String = ""): String {
        // NaN gives an empty string and drops the suffix. Any other value always shows two
        // decimals, so 5.0 becomes "5.00".
        return if (number.isNaN()) "" else DecimalFormat("0.00").format(number) + append
    }
}
