/*
 * The app's request protocol on the server stand-in's side, for every part's routes:
 *  - params(call): the request's parameters. A normal request sends them as they are (plus "time"
 *    and "sign"); an "advanced" one sends only encrypted_param (RSA with the server's public key)
 *    and sign, which this decrypts with the server's own private key.
 *  - ok / fail / answer: the app's JSON form {"code": .., "msg": .., "data": ..}; the answer to an
 *    advanced request is encrypted with the private key and flagged "Data-Encryption: ae".
 *  - session / visitorId / xClient: what the COOKIE and X-Client headers carry.
 *  - the public-key path (/api/getPublicKey): the server's public key in the form the app reads,
 *    AES-encrypted with the app's sign key, which whoever starts the server hands in (setSignKey);
 *    the server knows no key of its own beyond the RSA pair it makes at start.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AppProtocol {
    public static final int CODE_SUCCESS = 100;
    public static final int CODE_INVALID_PUBLIC_KEY = 301;
    public static final String PUBLIC_KEY_PATH = "/api/getPublicKey";

    private static final String RSA = "RSA/ECB/PKCS1Padding";
    private static final int KEY_BITS = 1024;
    private static final KeyPair KEYS = newKeyPair();
    private static final Gson GSON = new Gson();
    private static volatile String signKey;
    /** Version of the key pair the server hands out (the app sends it back as pkv in X-Client). */
    public static volatile int keyVersion = 1;
    /** The CDN static-config version every answer names in its "cdn_ver" header (none when null). */
    public static volatile String cdnVersion;

    private AppProtocol() {
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(KEY_BITS);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's sign key, needed to hand out the public key and to check signatures. */
    public static void setSignKey(String key) {
        signKey = key;
    }

    /** Registers the public-key path. */
    public static void register(StubServer server) {
        server.route(PUBLIC_KEY_PATH, call -> {
            if (signKey == null) {
                return fail(call, 500, "no sign key");
            }
            JsonObject data = new JsonObject();
            data.addProperty("publicKey", aesEncrypt(Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded()), signKey));
            data.addProperty("pkv", keyVersion);
            return ok(call, data);
        });
    }

    // ---- the request ----

    /** True when the request came in the advanced (RSA) mode. */
    public static boolean isAdvanced(StubServer.Call call) {
        return call.params.containsKey("encrypted_param");
    }

    /**
     * The request's own parameters (query and form body, or the decrypted encrypted_param), without
     * "sign". Throws when encrypted_param can't be opened with the server's key.
     */
    public static Map<String, String> params(StubServer.Call call) {
        Map<String, String> out = new LinkedHashMap<>();
        if (isAdvanced(call)) {
            String plain = rsaDecrypt(call.params.get("encrypted_param"), KEYS.getPrivate());
            for (String pair : plain.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    out.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        } else {
            out.putAll(call.params);
        }
        out.remove("sign");
        return out;
    }

    public static String param(StubServer.Call call, String name, String fallback) {
        String value = params(call).get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /**
     * Whether the sign matches the parameters: MD5 of the sign key followed by "&k=v" for each
     * parameter in sorted order (normal mode), or of sign key + "&" + the decrypted text (advanced).
     */
    public static boolean signValid(StubServer.Call call) {
        String sign = call.params.get("sign");
        if (signKey == null || sign == null) {
            return false;
        }
        StringBuilder text = new StringBuilder(signKey);
        if (isAdvanced(call)) {
            text.append('&').append(rsaDecrypt(call.params.get("encrypted_param"), KEYS.getPrivate()));
        } else {
            List<String> pairs = new ArrayList<>();
            for (Map.Entry<String, String> e : call.params.entrySet()) {
                if (!"sign".equals(e.getKey())) {
                    pairs.add(e.getKey() + "=" + e.getValue());
                }
            }
            Collections.sort(pairs);
            for (String pair : pairs) {
                text.append('&').append(pair);
            }
        }
        return md5(text.toString()).equalsIgnoreCase(sign);
    }

    /** A value of the COOKIE header ("sessionid=..;vId=.."), or null. */
    public static String cookie(StubServer.Call call, String name) {
        String cookie = call.header("COOKIE");
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                String value = part.substring(eq + 1).trim();
                return value.isEmpty() || "null".equals(value) ? null : value;
            }
        }
        return null;
    }

    public static String session(StubServer.Call call) {
        return cookie(call, "sessionid");
    }

    public static String visitorId(StubServer.Call call) {
        return cookie(call, "vId");
    }

    /** The X-Client header's fields ("sv=..;pm=..;version=..;vId=..;..."). */
    public static Map<String, String> xClient(StubServer.Call call) {
        Map<String, String> out = new LinkedHashMap<>();
        String header = call.header("X-Client");
        if (header != null) {
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    out.put(part.substring(0, eq), part.substring(eq + 1));
                }
            }
        }
        return out;
    }

    // ---- the answer ----

    public static Object ok(StubServer.Call call, Object data) {
        return answer(call, CODE_SUCCESS, "success", data);
    }

    public static Object fail(StubServer.Call call, int code, String msg) {
        return answer(call, code, msg, null);
    }

    /**
     * {"code", "msg", "data"}: data may be JSON text, a Gson tree, or any object Gson writes. The
     * answer to an advanced request travels encrypted with the private key.
     */
    public static Object answer(StubServer.Call call, int code, String msg, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.add("data", toTree(data));
        String text = out.toString();
        StubServer.Reply reply;
        if (call != null && isAdvanced(call)) {
            reply = new StubServer.Reply(200, rsaEncrypt(text, KEYS.getPrivate()).getBytes(StandardCharsets.UTF_8))
                    .header("Content-Type", "text/plain; charset=utf-8")
                    .header("Data-Encryption", "ae");
        } else {
            reply = new StubServer.Reply(200, text.getBytes(StandardCharsets.UTF_8))
                    .header("Content-Type", "application/json; charset=utf-8");
        }
        if (cdnVersion != null) {
            reply.header("cdn_ver", cdnVersion);
        }
        return reply;
    }

    public static JsonElement toTree(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        if (data instanceof String) {
            return JsonParser.parseString((String) data);
        }
        return GSON.toJsonTree(data);
    }

    // ---- crypto ----

    private static String rsaEncrypt(String text, PrivateKey key) {
        try {
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            int block = KEY_BITS / 8 - 11;
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String rsaDecrypt(String base64, PrivateKey key) {
        try {
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.DECRYPT_MODE, key);
            int block = KEY_BITS / 8;
            byte[] data = Base64.getMimeDecoder().decode(base64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("encrypted_param can't be opened", e);
        }
    }

    /** AES as the app's AESEncry: the key's first 16 UTF-8 bytes, ECB, PKCS#5, Base64. */
    public static String aesEncrypt(String text, String key) {
        try {
            byte[] raw = new byte[16];
            byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(bytes, 0, raw, 0, Math.min(bytes.length, raw.length));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
