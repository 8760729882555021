package com.tornevan.lib.utils;

import android.util.Base64;

/**
 * 加密/编码：MD5 (BKEncryptUtilsKt) and Base64 (no line wraps).
 */
public final class BKEncryptUtils {

    private BKEncryptUtils() {
    }

    public static String encryptMD5(String str) {
        return BKEncryptUtilsKt.INSTANCE.md5Encode(str);
    }

    public static byte[] encryptBase64(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decryptBase64(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }
}
