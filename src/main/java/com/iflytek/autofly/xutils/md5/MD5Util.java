/*
 * Computes MD5 digests as lowercase hex strings, either of a string's bytes in a chosen charset or
 * of a file's contents read in fixed-size blocks. The 16-character form is cut from the middle of
 * the 32-character string form, so both share the same empty-input rule. String hashing returns an
 * empty string for empty input and wraps charset or algorithm failures in RuntimeException. File
 * hashing returns null for an empty path, a missing or zero-length file, or any I/O failure, and
 * logs the cause at debug level.
 */
package com.iflytek.autofly.xutils.md5;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.iflytek.autofly.xutils.file.FileUtil;
import com.iflytek.autofly.xutils.log.LogUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    private final static String TAG = "MD5Util";
    /**
     * Lookup table that maps a 4-bit value to its lowercase hex character; only the file digest
     * uses it.
     */
    private static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
            'f'};

    /**
     * 16位md5
     *
     * @param charset  默认使用utf-8
     * @param waitCalc 计算md5前的源字符串
     * @return *MD5值（16进制字符串）
     */
    public static String md5Decode16(String waitCalc, String charset) {
        String md5 = md5Decode32(waitCalc, charset);
        // 空内容时md5Decode32返回空串
        if (md5.isEmpty()) {
            return md5;
        }
        // Keeps hex characters 8 through 23 of the 32, which are digest bytes 4 to 11.
        return md5.substring(8, 24);
    }

    /**
     * 32位md5
     *
     * @param waitCalc 计算md5前 的字符串
     * @param charset  默认使用utf-8
     * @return MD5值（16进制字符串）
     */
    public static String md5Decode32(String waitCalc, String charset) {
        if (TextUtils.isEmpty(waitCalc)) {
            LogUtil.d(TAG, "md5Decode32() content is null or empty return empty string");
            return "";
        }
        if (TextUtils.isEmpty(charset)) {
            // Falls back to UTF-8 when no charset name is given. An unknown non-empty name
            // surfaces as UnsupportedEncodingException and is rethrown below.
            charset = Charset.forName("UTF-8").name();
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(waitCalc.getBytes(charset));
            StringBuffer result = new StringBuffer(bytes.length * 2);
            for (byte b : bytes) {
                // Masking turns the signed byte into 0..255. Values below 16 get a leading zero so
                // every byte takes exactly two characters; for example, 0x0A gives "0a" rather
                // than "a".
                int i = b & 0xFF;
                if (i < 0x10)
                    result.append("0");
                result.append(Integer.toHexString(i));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
    }

    /**
     * 计算文件文件md5
     *
     * @param filePath 待计算文件路径
     * @return 文件的md5值
     */
    @Nullable
    @RequiresPermission(value = Manifest.permission.READ_EXTERNAL_STORAGE)
    public static String md5EncodeFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.d(TAG, "md5EncodeFile() filePath is null or empty return null");
            return null;
        }
        if (!FileUtil.isFileExist(filePath)) {
            LogUtil.d(TAG, "md5EncodeFile() filePath is null or not exist return null");
            return null;
        }
        RandomAccessFile in = null;
        try {
            byte buffer[] = new byte[BUFF_SIZE];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new RandomAccessFile(filePath, "r");
            // A zero-length file returns null instead of the digest of no bytes.
            if (in.length() <= 0) {
                LogUtil.d(TAG, "md5EncodeFile file length <= 0 return null");
                return null;
            }
            in.seek(0);
            while (true) {
                int len;
                // read returns -1 at end of file, which ends the loop. Each block of up to
                // BUFF_SIZE bytes is fed to the digest in order.
                if ((len = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, len);
                } else {
                    break;
                }
            }
            byte[] bytes;
            bytes = digest.digest();
            char str[] = new char[bytes.length * 2];
            int k = 0;
            // 二进制转字符
            for (int i = 0, l = bytes.length; i < l; i++) {
                byte byte0 = bytes[i];
                // High nibble first. The byte is sign-extended, shifted right by 4, then masked
                // with 0xf; for example, byte 0xA5 yields 'a' and then '5'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }

            // 转换成字符串
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            Log.d(TAG, "md5EncodeFile() error", e);
        } catch (FileNotFoundException e) {
            Log.d(TAG, "md5EncodeFile() error", e);
        } catch (IOException ex) {
            Log.d(TAG, "md5EncodeFile() error", ex);
        } finally {
            // Closes the file on every path, including the early null return for an empty file.
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                Log.d(TAG, "md5EncodeFile() error", e);
            }
        }
        return null;
    }

    /**
     * Size in bytes of each block read for the file digest.
     */
    private final static int BUFF_SIZE = 4096;
}
