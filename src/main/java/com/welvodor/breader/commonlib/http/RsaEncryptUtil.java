package com.welvodor.breader.commonlib.http;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key for the "advanced" request mode: parameters are encrypted
 * with it, and responses the server flags "ae" are decrypted with it. Texts longer than one RSA
 * block go block by block (PKCS#1 padding); cipher text travels as Base64.
 */
public class RsaEncryptUtil {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final int PADDING = 11;

    private static String sPublicKeyString;
    private static RSAPublicKey sPublicKey;

    public static synchronized String getPublicKeyString() {
        return sPublicKeyString;
    }

    /**
     * The key as Base64 of its X.509 encoding; PEM armour and line breaks are tolerated.
     */
    public static synchronized void setPublicKeyString(String publicKeyString) {
        sPublicKeyString = publicKeyString;
        sPublicKey = null;
    }

    private static synchronized RSAPublicKey publicKey() throws Exception {
        if (sPublicKey == null) {
            if (TextUtils.isEmpty(sPublicKeyString)) {
                throw new IllegalStateException("no public key");
            }
            String base64 = sPublicKeyString.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            byte[] der = Base64.decode(base64, Base64.DEFAULT);
            sPublicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        }
        return sPublicKey;
    }

    public static String encryptByPublicKey(String content) throws Exception {
        RSAPublicKey key = publicKey();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        int block = (key.getModulus().bitLength() + 7) / 8 - PADDING;
        byte[] data = content.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Opens what the server encrypted with its private key.
     */
    public static String decryptByPublicKey(String content) throws Exception {
        RSAPublicKey key = publicKey();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        int block = (key.getModulus().bitLength() + 7) / 8;
        byte[] data = Base64.decode(content.trim(), Base64.DEFAULT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
