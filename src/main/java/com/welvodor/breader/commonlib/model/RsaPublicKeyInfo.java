package com.welvodor.breader.commonlib.model;

/**
 * The server's RSA public key (AES-encrypted with the sign key) and its version (pkv).
 */
public class RsaPublicKeyInfo {
    public String publicKey;
    public int pkv;

    public RsaPublicKeyInfo() {
    }
}
