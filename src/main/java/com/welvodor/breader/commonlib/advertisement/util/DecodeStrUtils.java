/*
 * Converts bytes to text and back with a Base64-style scheme. Each 3 bytes become four 6-bit
 * values, each value is shifted by its character position modulo 64, and the result indexes a
 * 64-character alphabet. decode reverses this through a 256-entry reverse table built once in the
 * static block, so it expects strings made by encode. No padding characters are written; the
 * output length alone tells decode how many bytes the tail holds.
 */
package com.welvodor.breader.commonlib.advertisement.util;

import java.util.Arrays;

public class DecodeStrUtils {



    private final static char[] ENCODE_DIC = "nwLtS16mobdYrV9kIOBUGp3H-2M8RgJvDE5xuNseyaPKQ4AX_z0jiTZchlqfFW7C".toCharArray();


    private final static byte[] DECODE_DIC = new byte[256];


    static {

        // Entries start at -1 so characters outside the alphabet stand apart; each alphabet
        // character then maps to its index 0..63.
        Arrays.fill(DECODE_DIC, (byte)-1);

        for (int i = 0; i < ENCODE_DIC.length; i++) {

            DECODE_DIC[ENCODE_DIC[i]] = (byte)i;

        }

    }


    /**

     * 编码byte数组

     */

    public static String encode(byte[] data) {

        if (data == null) {

            return "";

        }

        if (data.length == 0) {

            // An empty array encodes to a single character, and decode turns any one-character
            // string back into an empty array, so the two stay inverse.
            return new String( new char[] {ENCODE_DIC[0]});

        }

        // 3 byte encoded to 4 byte. Optimized for no padding.

        char[] char_buf = new char[((data.length * 4 - 1) / 3) + 1];

        // The buffer above holds ceil(len*4/3) characters: 4 bytes give ((16-1)/3)+1 = 6
        // characters, 3 bytes give 4, and 5 bytes give 7.
        int max_length = data.length / 3; // ignore padding

        for (int i = 0; i < max_length; i++) {

            int p = i*3;

            int d1 = data[p] & 0xff;

            int d2 = data[p+1] & 0xff;

            int d3 = data[p+2] & 0xff;


            int ch_p = i*4;

            // The bits split as 6, 2+4, 4+2 and 6 across the three bytes. Each value is shifted by
            // its own output position ch_p, so equal bytes at different offsets encode to
            // different characters.
            char_buf[ch_p] = ENCODE_DIC[encrypt(ch_p,d1 >>> 2)];

            ch_p++;

            char_buf[ch_p] = ENCODE_DIC[encrypt(ch_p,((   d1 & 0x3) << 4) | (d2 >>> 4))];

            ch_p++;

            char_buf[ch_p] = ENCODE_DIC[encrypt(ch_p,(((d2 & 0xf) << 2) | (d3 >>> 6)))];

            ch_p++;

            char_buf[ch_p] = ENCODE_DIC[encrypt(ch_p,d3 & 0x3f)];

        }


        // padding

        int left = data.length % 3;

        // A remainder of 2 bytes yields 3 characters and a remainder of 1 yields 2, with the
        // unused low bits set to zero.
        switch (left) {

            case 2: {

                int p = max_length*3;

                int d1 = data[p] & 0xff;

                int d2 = data[p+1] & 0xff;


                int ch_p = max_length*4;

                char_buf[ch_p] = ENCODE_DIC[encrypt(ch_p,d1 >>> 2)];

                ch_p++;

                char_buf[ch_p] = ENCODE_DIC[encrypt(ch_p,((   d1 & 0x3) << 4) | (d2 >>> 4))];

                ch_p++;

                char_buf[ch_p] = ENCODE_DIC[encrypt(ch_p,(((d2 & 0xf) << 2)))];

                break;

            }

            case 1: {

                int p = max_length*3;

                int d1 = data[p] & 0xff;


                int ch_p = max_length*4;

                char_buf[ch_p] = ENCODE_DIC[encrypt(ch_p,d1 >>> 2)];

                ch_p++;

                char_buf[ch_p] = ENCODE_DIC[encrypt(ch_p,((   d1 & 0x3) << 4))];

                break;

            }

        }

        return new String(char_buf);

    }


    /**
         * 解码
         */

    public static byte[] decode(String data) {
        // null or "" returns null, while encode returns "" for null.
        if (data == null || data.length() == 0) {
            return null;
        } else if (data.length() == 1) {
            return new byte[0];
        }

        char[] char_buf = data.toCharArray();

        // Byte length is ((chars-1)*3/4)+1: 6 characters give 15/4+1 = 4 bytes, 7 give 5, and 4
        // give 3.
        byte[] byte_buf = new byte[((char_buf.length - 1) * 3 / 4) + 1];

        int max_len = char_buf.length / 4;

        int left_len = char_buf.length % 4;


        for (int i = 0; i < max_len; i++) {

            int ch_p = i*4;

            int ch_p_2 = ch_p + 1;

            int ch_p_3 = ch_p + 2;

            int ch_p_4 = ch_p + 3;

            int d1 = decrypt(ch_p, (int) DECODE_DIC[char_buf[ch_p]]);
            int d2 = decrypt(ch_p_2, (int) DECODE_DIC[char_buf[ch_p_2]]);
            int d3 = decrypt(ch_p_3, (int) DECODE_DIC[char_buf[ch_p_3]]);
            int d4 = decrypt(ch_p_4, (int) DECODE_DIC[char_buf[ch_p_4]]);

            int byte_p = i*3;

            byte_buf[byte_p] = (byte)((d1 << 2) | (d2  >>> 4));

            byte_buf[byte_p+1] = (byte)((d2 << 4) | (d3  >>> 2));

            byte_buf[byte_p+2] = (byte)((d3 << 6) | d4);

        }

        // padding

        switch (left_len) {

            case 3: {

                int ch_p = max_len*4;

                int d1 = decrypt(ch_p,(int)DECODE_DIC[char_buf[ch_p]]);

                int d2 = decrypt(ch_p+1,(int)DECODE_DIC[char_buf[ch_p+1]]);

                int d3 = decrypt(ch_p+2,(int)DECODE_DIC[char_buf[ch_p+2]]);

                int byte_p = max_len*3;

                byte_buf[byte_p] = (byte)((d1 << 2) | (d2  >>> 4));

                byte_buf[byte_p+1] = (byte)((d2 << 4) | (d3  >>> 2));

                break;

            }

            case 2: {

                int ch_p = max_len*4;

                int d1 = decrypt(ch_p,(int)DECODE_DIC[char_buf[ch_p]]);

                int d2 = decrypt(ch_p+1,(int)DECODE_DIC[char_buf[ch_p+1]]);

                int byte_p = max_len*3;

                byte_buf[byte_p] = (byte)((d1 << 2) | (d2  >>> 4));

                break;

            }

        }

        return byte_buf;

    }


    /**

     * 加密

     */

    private static int encrypt(int index,int encryptNum)

    {

        // For example, index 5 and value 62 give 67 % 64 = 3.
        return (index+encryptNum) % 64;

    }


    /**
        	 * 解密
         */
    private static int decrypt(int index,int crptyNum)
    {
        // Undoes encrypt: index 5 and stored value 3 give 3 - 5 = -2, and adding 64 restores 62.
        int num = crptyNum - index % 64;
        if(num < 0 ){
            num += 64;
        }
        return num;
    }




}
