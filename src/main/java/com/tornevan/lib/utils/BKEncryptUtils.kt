package com.tornevan.lib.utils

import cn.hutool.crypto.digest.DigestUtil

import java.io.InputStream

object BKEncryptUtilsKt {
    /**
     * Md5加密
     * @param [str]
     * @return [String]
     */
    fun md5Encode(str: String?): String {
        // Returns the MD5 digest as 32 hex characters.
        return DigestUtil.digester("MD5").digestHex(str)
    }

    /**
     * md5加密
     *
     * @param [inputStream]
     * @return [String]
     */
    fun md5Encode(inputStream: InputStream): String {
        return DigestUtil.digester("MD5").digestHex(inputStream)
    }

    /**
     * Md5加密16位
     *
     * @param [str]
     * @return [String]
     */
    fun md5Encode16(str: String): String {
        // Keeps characters 8 to 23 of the 32-character hex digest, which are the middle 16.
        return md5Encode(str).substring(8, 24)
    }
}
