package com.welvodor.breader.commonlib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the request protocol: the device ids sent in X-Client and the RSA public key the server
 * hands out are AES-encrypted with the sign key. The key's first 16 UTF-8 bytes (zero-padded)
 * make an AES-128 key; ECB with PKCS#5 padding; cipher text travels as Base64.
 */
public class AESEncry {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static SecretKeySpec keySpec(String key) {
        byte[] raw = new byte[16];
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, raw, 0, Math.min(bytes.length, raw.length));
        return new SecretKeySpec(raw, "AES");
    }

    public static String encryptAES(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static byte[] decryptAES(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        return cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
    }
}
