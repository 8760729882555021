package com.welvodor.breader.commonlib.advertisement.adn.utils;

import com.welvodor.breader.commonlib.advertisement.util.DecodeStrUtils;

import java.nio.charset.StandardCharsets;

/**
 * 广告接口 data 字段的打包与解包（UTF-8 文本经 DecodeStrUtils 编码）
 */
public class CryptoUtil {

    public static String assembleData(String data) {
        if (data == null) {
            return "";
        }
        return DecodeStrUtils.encode(data.getBytes(StandardCharsets.UTF_8));
    }

    public static String disassemble(String data) {
        byte[] bytes = DecodeStrUtils.decode(data);
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
