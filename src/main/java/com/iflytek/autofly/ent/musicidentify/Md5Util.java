/*
 * Hashes text, encoded with the charset named by key, to lowercase MD5 hex: 32 digits, or the
 * middle 16 when bit is 16.
 */
package com.iflytek.autofly.ent.musicidentify;

import java.security.MessageDigest;

class Md5Util {
    static String md5Encode(String text, String key, int bit) {
        StringBuffer hex = new StringBuffer(32);
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes(key));
            byte[] digest = messageDigest.digest();
            for (byte b : digest) {
                int i = b & 0xFF;
                // Bytes below 16 get a leading zero so each byte yields two digits, e.g. 0x0A
                // gives "0a".
                if (i < 0x10) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(i));
            }
            if (bit == BIT_16) {
                // Keeps hex digits 8 to 23, which are digest bytes 4 to 11.
                return hex.toString().substring(8, 24);
            } else {
                return hex.toString();
            }
        } catch (Exception e) {
            throw new RuntimeException("ERROR:MD5 encode error! Detail Message: ", e);
        }
    }

    private static final int BIT_16 = 16;
}
