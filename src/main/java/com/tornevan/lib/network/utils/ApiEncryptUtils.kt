/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.tornevan.lib.network.utils

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object ApiEncryptUtils {
    //md5加密
    fun md5(str: String): String {
        var digest: MessageDigest? = null
        try {
            digest = MessageDigest.getInstance("MD5")
            digest!!.reset()
            digest!!.update(str.toByteArray(Charset.forName("UTF-8")))
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        val byteArray = digest!!.digest()
        val md5StrBuff = StringBuffer()

        for (i in byteArray.indices) {
            // Masking with 0xFF turns negative bytes into 0..255; for example, -1 becomes ff.
            // toHexString drops leading zeros, so 0x0A gives a, which is padded to 0a to keep two
            // characters per byte.
            if (Integer.toHexString(0xFF and byteArray[i].toInt()).length == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF and byteArray[i].toInt()))
            else
                md5StrBuff.append(Integer.toHexString(0xFF and byteArray[i].toInt()))
        }
        return md5StrBuff.substring(0, md5StrBuff.length)
    }
}
