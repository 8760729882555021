/*
 * Provides stateless string helpers: null-safe emptiness and numeric checks, parsing with a
 * fallback, gzip-plus-Base64 compression and its inverse, whitespace, emoji and tag stripping,
 * ellipsizing, joining and span-based keyword highlighting. The object holds no fields, so its
 * functions share no state and can be called in any order. Many helpers handle a failure by
 * printing the stack trace and returning an empty string, the input or a default, so callers get a
 * value rather than an exception.
 */
package com.tornevan.lib.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object BKStringUtils {

    fun isEmpty(str: CharSequence?): Boolean {
        return str == null || str.isEmpty()
    }

    fun isEmptyOrNull(str: CharSequence?): Boolean {
        // Also true when the text is exactly "null", compared case-sensitively.
        return isEmpty(str) || TextUtils.equals("null", str)
    }

    /**
     * Every branch ends in toString, so the result differs from o.toString() only in mapping null
     * to "".
     */
    fun convertObjectToString(o: Any?): String {
        if (o == null) return ""
        return when (o) {
            is String -> o.toString()
            is Int, is Long, is Double, is Float, is Short, is Byte -> "$o"
            is Boolean -> o.toString()
            is Char -> o.toString()
            else -> o.toString()
        }

    }

    fun isNumeric(str: String?): Boolean {
        if (str == null) return false
        // The star allows zero digits, so "" counts as numeric; signs, spaces and decimal points
        // make it false.
        val pattern = Pattern.compile("[0-9]*")
        val isNum = pattern.matcher(str)
        return isNum.matches()
    }

    /**
     * 把src转为Int, 如果src为空，或者转换出问题，返回default值
     */
    @JvmOverloads
    fun safeParseInt(src: String?, default: Int = 0) : Int{
        if (!src.isNullOrEmpty()){
            return try {
                // toInt neither trims nor accepts values outside Int range, so " 12" or
                // "3000000000" fall back to default.
                src.toInt()
            } catch (e: Exception) {
                default
            }
        }
        return default
    }


    /**
     * 字符串压缩。压缩后再使用Base64转码
     *
     * @param str 待压缩字符串
     * @return 压缩结果
     */
    fun compress(str: String?): String? {
        // Null and "" are returned unchanged rather than compressed, and uncompress passes them
        // back the same way.
        if (str.isNullOrEmpty()) return str
        var out: ByteArrayOutputStream? = null
        return try {
            out = ByteArrayOutputStream()
            // use closes the gzip stream before out is read, which writes the gzip trailer;
            // reading out inside the block would give incomplete data. The text is encoded as
            // UTF-8.
            GZIPOutputStream(out).use { gzip -> gzip.write(str.toByteArray()) }
            // The compressed bytes go through BKEncryptUtils.encryptBase64 so the result is text;
            // uncompress undoes the two steps in reverse order.
            val bytes = BKEncryptUtils.encryptBase64(out.toByteArray())
            String(bytes)
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        } finally {
            if (out != null) {
                try {
                    out.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * 字符串解压。先使用Base64解码，再解压
     */
    fun uncompress(str: String?): String? {
        if (str.isNullOrEmpty()) return str
        try {
            val bytes = BKEncryptUtils.decryptBase64(str)
            ByteArrayInputStream(bytes).use { byteArrayInputStream ->
                GZIPInputStream(byteArrayInputStream).use { gzipInputStream ->
                    ByteArrayOutputStream().use { byteArrayOutputStream ->
                        var n = 0
                        val buffer = ByteArray(1024)
                        while (true) {
                            // Reads up to 1024 bytes per pass; -1 marks the end of the inflated
                            // data, and only the n bytes actually read are copied.
                            if (gzipInputStream.read(buffer).also { n = it } == -1) {
                                break
                            }
                            byteArrayOutputStream.write(buffer, 0, n)
                        }
                        // Decodes with the platform default charset, which on Android is UTF-8,
                        // the same encoding compress used.
                        return byteArrayOutputStream.toString()
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Input that decodes to bytes that are not gzip data raises ZipException, an
            // IOException, and ends here with "".
            return ""
        }

    }

    fun hashCode(value: String): Int {
        try {
            var h = 0
            val charArray = value.toCharArray()
            charArray.forEach {
                // Same polynomial as String.hashCode, and overflow wraps silently: "ab" gives
                // 31*97+98 = 3105.
                h = 31 * h + it.toInt()
            }
            return h
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }

    }

    fun replaceBlank(str: String): String {
        // \s* matches whitespace anywhere, inner runs included, so "a b\tc" becomes "abc".
        return str.replace("\\s*".toRegex(), "")
    }

    /**
     * 去除掉字符串中的emoji表情
     *
     * @param string 为null时返回空字符串
     */
    fun replaceEmoji(string: String?): String {
        var result = ""
        if (string != null) {
            // Matches only code points above U+FFFF, where most emoji lie; symbols inside the
            // basic plane are kept.
            val p = Pattern.compile("[^\\u0000-\\uFFFF]")
            result = p.matcher(string).replaceAll("")
        }
        return result
    }

    /**
     * Trim 掉字符串头尾空白符，包括全角空格和换行等
     *
     * @return trimed string
     */
    fun trim(s: String?): String? {
        var ret: String? = ""
        var strVar: String? = s
        if (s != null && "" != s) {
            strVar = strVar!!.replace("^[\u3000\n|\\s]*".toRegex(), "")
            ret = strVar.replace("[\u3000\n|\\s]*$".toRegex(), "")
        }
        return ret
    }

    fun trimLength(s: CharSequence?): Int {
        // getTrimmedLength counts what is left after dropping chars <= ' ' from both ends, so "
        // ab " gives 2.
        return if (TextUtils.isEmpty(s)) 0 else TextUtils.getTrimmedLength(s)
    }

    fun trimSBS(s: String): String {
        if (TextUtils.isEmpty(s)) {
            return s
        }
        // Full-width spaces anywhere, not only at the ends, become ASCII spaces and stay that way
        // in the result.
        var st = s.replace('　', ' ')

        var len = st.length - 1
        var st1 = 0
        var left = false

        while (st1 <= len) {
            // While left is false the scan moves forward from st1 over leading blanks; at the
            // first non-blank left turns true and the scan moves back from len.
            val ch = st[if (left == false) st1 else len]

            if (ch <= ' ') {
                if (left)
                    len--
                else
                    st1++
            } else if (left == false) {
                left = true
            } else {
                break
            }
        }
        return st.subSequence(st1, len + 1).toString()
    }

    /**
     * 超出length则替换为'...'
     */
    fun ellipsizeString(content: String?, length: Int): String {
        return ellipsizeString(content, 0, length)
    }

    /**
     * 从beginIndex开始，超出endIndex则替换为'...'  0, 5
     */
    fun ellipsizeString(content: String?, beginIndex: Int, endIndex: Int): String {
        var content = content
        try {
            if (!content.isNullOrEmpty() && content.length > endIndex) {
                // Keeps endIndex - beginIndex - 1 characters and appends "...": "abcdefg" with 0,
                // 5 gives "abcd...". An out-of-range index throws, is caught, and the content
                // comes back unchanged.
                content = content.substring(beginIndex, endIndex - 1) + "..."
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return content ?: ""

    }

    /**
     * 获取字符序列中有多少个回车
     */
    fun getEnterCount(s: CharSequence): Int {
        if (TextUtils.isEmpty(s)) return 0
        var n = 0
        for (ch in s) {
            // Counts only '\n', so "\r\n" counts once and a lone '\r' not at all.
            if (ch == '\n') n++
        }
        return n
    }

    /**
     * 将集合中的非空字符串用separator作为分割符连接成字符串
     */
    fun join(separator: CharSequence?, elements: List<CharSequence>?): String {
        val buffer = StringBuilder()
        // An empty or null separator gives "" even when elements are present.
        if (TextUtils.isEmpty(separator) || elements == null) return buffer.toString()

        elements.forEachIndexed { i, element ->
            if (!TextUtils.isEmpty(element)) {
                if (i > 0) {
                    // The separator goes in only after something was appended, so "", "a", "", "b"
                    // joined with "," gives "a,b" with no leading or doubled separator.
                    if (buffer.isNotEmpty()) buffer.append(separator)
                }
                buffer.append(element)
            }
        }
        return buffer.toString()
    }

    /**
     * 将数组中的非空字符串用separator作为分割符连接成字符串
     */
    fun join(separator: CharSequence?, elements: Array<CharSequence>?): String {
        val buffer = StringBuilder()
        if (TextUtils.isEmpty(separator) || elements == null) return buffer.toString()
        // Same skipping and separator rules as the List overload.
        elements.forEachIndexed { i, element ->
            if (!TextUtils.isEmpty(element)) {
                if (i > 0) {
                    if (buffer.isNotEmpty()) buffer.append(separator)
                }
                buffer.append(element)
            }
        }
        return buffer.toString()
    }


    fun highlight(src: String?, keyword: String?, color: Int): CharSequence {
        if (TextUtils.isEmpty(src)) return ""
        try {
            val s = SpannableString(src)
            // keyword is compiled as a regular expression, unlike the multi-keyword overload; a
            // null or invalid pattern throws, and src comes back without spans.
            val p = Pattern.compile(keyword)
            val matcher = p.matcher(s)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                s.setSpan(
                    ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return s
        } catch (e: Exception) {
            e.printStackTrace()
            return src ?: ""
        }

    }

    /**
     * 对去重后的关键字设置前景色和背景色高亮
     */
    fun highlight(
        src: CharSequence?, keywordsSrc: Iterable<CharSequence>, color: Int, bgColor: Int
    ): CharSequence {
        var keywordsSrc = keywordsSrc
        keywordsSrc = BKArraysUtils.removeDuplicateString(keywordsSrc)
        if (TextUtils.isEmpty(src)) return ""
        try {
            val s = SpannableString(src)
            for (keyword in keywordsSrc) {
                if (!TextUtils.isEmpty(keyword)) {
                    // quote makes the keyword literal, so "a.b" matches only that text;
                    // overlapping keywords each add their own pair of spans over the shared range.
                    val p = Pattern.compile(Pattern.quote(keyword.toString()))
                    val matcher = p.matcher(s)
                    while (matcher.find()) {
                        val start = matcher.start()
                        val end = matcher.end()
                        s.setSpan(
                            ForegroundColorSpan(color),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps both spans from growing when text is
                        // inserted at their edges.
                        s.setSpan(
                            BackgroundColorSpan(bgColor),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            return s
        } catch (e: Exception) {
            e.printStackTrace()
            return src ?: ""
        }

    }

    /**
     * 过滤掉html标签
     *
     * @param text 要过滤的文本
     */
    fun filterHTMLInText(text: String?): String? {
        if (text.isNullOrEmpty()) return ""
        var newText: String = text
        var startIndex: Int
        var endIndex = 0
        var outTag: String
        // Loops while a "<" exists and the first one sits at or before the first ">"; text such as
        // "x>y<z>" stops at once and is returned as is.
        while (newText.indexOf("<").also { startIndex = it } != -1 && newText.indexOf(">").also {
                endIndex = it
            } != -1 && startIndex <= endIndex
        ) {
            outTag = newText.substring(startIndex, endIndex + 1)
            // replace removes every copy of the tag at once, so "a<b>c<b>d" becomes "acd" in one
            // pass.
            newText = newText.replace(outTag, "")
        }
        return newText
    }

}
