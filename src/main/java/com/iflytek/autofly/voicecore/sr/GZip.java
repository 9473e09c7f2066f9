/*
 * Converts text to and from gzip-compressed bytes entirely in memory, with compress and decompress
 * meant to be used as a pair. decompress decodes the inflated bytes as UTF-8, and both methods
 * return null instead of throwing when an IOException occurs.
 */
package com.iflytek.autofly.voicecore.sr;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZip {

    public static byte[] compress(String string) {
        try {
            // The string length is only an initial capacity hint, and the buffer grows as needed.
            ByteArrayOutputStream os = new ByteArrayOutputStream(string.length());
            GZIPOutputStream gos = new GZIPOutputStream(os);
            gos.write(string.getBytes());
            // Closing the gzip stream before toByteArray flushes the remaining deflate data and
            // writes the gzip trailer, so reading the buffer earlier would give truncated output.
            gos.close();
            byte[] compressed = os.toByteArray();
            os.close();
            return compressed;
        } catch (IOException e) {
            return null;
        }
    }

    public static String decompress(byte[] compressed) {
        try {
            final int BUFFER_SIZE = 32;
            StringBuilder sb = new StringBuilder();
            ByteArrayInputStream is = new ByteArrayInputStream(compressed);
            GZIPInputStream gis = new GZIPInputStream(is, BUFFER_SIZE);
            InputStreamReader in = new InputStreamReader(gis, "UTF-8");
            BufferedReader bf = new BufferedReader(in);

            char[] cbuf = new char[128];
            int n = 0;
            // Each pass reads up to 128 chars until read returns -1, and only the n chars actually
            // read are appended.
            while ((n = bf.read(cbuf)) != -1) {
                sb.append(new String(cbuf, 0, n));
            }

            in.close();
            gis.close();
            is.close();

            return sb.toString();
        } catch (IOException e) {
            return null;
        }
    }
}
