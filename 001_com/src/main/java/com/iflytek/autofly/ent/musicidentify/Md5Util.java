package com.iflytek.autofly.ent.musicidentify;

import java.security.MessageDigest;

class Md5Util {
    static String md5Encode(String text, String key, int bit) {
        StringBuffer mS = new StringBuffer(32);
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes(key));
            byte[] d = messageDigest.digest();
            for (byte b : d) {
                int i = (int) b & 0xFF;
                // Pads each byte to two hex digits, e.g. 0x0a to "0a", keeping 32 characters.
                if (i < 0x10) {
                    mS.append("0");
                }
                mS.append(Integer.toHexString(i));
            }
            if (bit == 16) {
                // Keeps the middle 16 hex characters; any other bit value returns all 32.
                return mS.toString().substring(8, 24);
            } else {
                return mS.toString();
            }
        } catch (Exception e) {
            throw new RuntimeException("ERROR:MD5 encode error! Detail Message: ", e);
        }
    }

    private static final int BIT_16 = 16;
}
