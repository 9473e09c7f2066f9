/*
 * Static helpers for file paths on local and removable storage: existence checks, splitting a path
 * into name and parent, relocating a path onto the USB mount roots from Constant, and writing a
 * string to a file. Every helper keeps its own state; failures give false or an empty string
 * instead of throwing, except that writeToFile prints the error and returns nothing.
 */
package com.iflytek.autofly.mediagroup.model.external;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileHelper {
    private static final String TAG = FileHelper.class.getSimpleName();

    public static boolean checkAudioFile(String filePath) {
        return isExist(filePath);
    }

    public static boolean checkFolder(String directoryPath) {
        boolean isFolderExists = false;
        // True only for an existing directory that lists at least one entry; an empty or
        // unreadable directory gives false.
        if (directoryPath != null && directoryPath.length() > 0) {
            File dir = new File(directoryPath);
            if (dir.exists() && dir.isDirectory()) {
                String[] list = dir.list();
                if (list != null && list.length > 0) {
                    isFolderExists = true;
                }
            }
        }
        return isFolderExists;
    }

    /**
     * 从路径中获取到文件名
     *
     * @param path
     * @return
     */
    public static String getDisplayName(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        // Returns the text after the last slash: "/mnt/udisk/a.mp3" gives "a.mp3". A path ending
        // in "/" gives "", and so does a name with no slash.
        int startPos = path.lastIndexOf("/");//判断是否有“/”
        if (startPos == -1) {
            return "";
        }
        startPos++;
        if (startPos < 0 || startPos > path.length()) {
            return "";
        }
        return path.substring(startPos);
    }

    //获取文件的父目录
    public static String getParentPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // "/mnt/udisk/a.mp3" gives "/mnt/udisk". "/a.mp3" gives "" because the slash sits at index
        // 0, and a bare name with no slash also gives "".
        int startPos = path.lastIndexOf("/");//判断是否有“/”
        if (startPos < 0) {
            return "";
        }
        return (String) path.subSequence(0, startPos);
    }

    public static boolean isExist(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        boolean exists;
        // If File.exists throws, for example a SecurityException, the answer is false, so callers
        // cannot tell a missing file from an unreadable one.
        try {
            exists = new File(url).exists();
        } catch (Exception e) {
            return false;
        }
        if (exists) {
            return true;
        }
        return false;
    }

    /**
     * @param url 这里会遍历存储设备下的文件来查找
     * @return
     */

    public static String isGlobalExist(String url) {

        if (url == null || url.isEmpty()) {
            return "";
        }
        if (isExist(url)) {
            return url;
        }
        // The limit of 4 keeps the tail intact: "/mnt/udisk/music/a.mp3" splits into "", "mnt",
        // "udisk", "music/a.mp3". The first two directory levels are dropped, and "music/a.mp3" is
        // retried under each USB root. "/a/b" yields only three parts and returns "".
        String[] parse = url.split("/", 4);
        if (parse.length < 4) {
            return "";
        }

        String path = parse[3];
        if (path == null || path.isEmpty()) {
            return "";
        }
        List<String> list = new ArrayList<>();
        list.add(Constant.USB0_URI_HEAD + "/" + path);
        list.add(Constant.USB1_URI_HEAD + "/" + path);
        list.add(Constant.USB2_URI_HEAD + "/" + path);
        list.add(Constant.USB3_URI_HEAD + "/" + path);
        // The first existing candidate wins, checked from usb0 to usb3; if none exists the result
        // is "".
        for (String s : list) {
            if (isExist(s)) {
                return s;
            }
        }
        return "";

    }

    /**
     * Synchronized on the class, so concurrent writes never interleave. The stream opens without
     * append, so it truncates the file, and the text is encoded in the platform default charset.
     * Any failure, including a null content, is printed and swallowed, so the caller gets no error
     * signal.
     */
    public synchronized static void writeToFile(File file, String content) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
