package com.iflytek.autofly.xutils.file;

import android.Manifest;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import com.iflytek.autofly.xutils.log.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
    private static final String TAG = "FileUtil";

    /**
     * zip
     *
     * @param sourceFilePath 源路径sdcard/.xxx/xxx或者/sdcard/.xxx/
     * @param destZipPath    目标zip文件路径
     * @return 参数无效或压缩失败时为false，否则为true
     */
    @RequiresPermission(allOf = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public static boolean zip(String sourceFilePath, String destZipPath) {
        if (TextUtils.isEmpty(sourceFilePath)) {
            LogUtil.d(TAG, "zip() sourceDir is null or empty, return false");
            return false;
        }

        if (TextUtils.isEmpty(destZipPath)) {
            LogUtil.d(TAG, "zip() desZipFile is null or empty, return false");
            return false;
        }

        File sourceFile = new File(sourceFilePath);

        if (!sourceFile.exists()) {
            LogUtil.d(TAG, "zip() sourceFile is not exist, return false");
            return false;
        }

        // true 表示压缩成功；为 false 时删除目标文件
        boolean zipped = false;
        File desZipfile = new File(destZipPath);
        // FileOutputStream fails if the parent directory is missing.
        if (desZipfile.getParentFile() != null && !desZipfile.getParentFile().exists()) {
            desZipfile.getParentFile().mkdirs();
        }
        OutputStream outputStream = null;
        BufferedOutputStream bos = null;
        ZipOutputStream zs = null;
        try {
            outputStream = new FileOutputStream(destZipPath);
            bos = new BufferedOutputStream(outputStream);
            zs = new ZipOutputStream(bos);

            if (sourceFile.isFile()) {
                zipped = zipFile(sourceFile, "", zs);
            } else {
                // The source directory itself gets no entry; its children sit at the archive root,
                // e.g. "sub/a.txt".
                File[] listFiles = sourceFile.listFiles();
                for (int i = 0; i < listFiles.length; i++) {
                    // Stops at the first child that fails; the false flag then makes finally
                    // delete the partial archive. An empty source directory also leaves it false.
                    zipped = zipFile(listFiles[i], "", zs);
                    if (!zipped) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            zipped = false;
        } finally {
            try {
                if (zs != null) {
                    zs.closeEntry();
                    zs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // An archive that could not be finished is deleted below.
                zipped = false;
            }
            try {
                if (bos != null) {
                    bos.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Runs after the streams are closed, so the file is no longer held open when deleted.
            if (!zipped) {
                File partialZip = new File(destZipPath);

                if (partialZip.exists()) {
                    partialZip.delete();
                }
            }
        }

        // False whenever the archive was deleted above.
        return zipped;
    }

    /**
     * @param sourceFile   源文件或目录
     * @param fileNamePath 条目名前缀
     * @param zos          输出流
     * @return true/false
     */
    private static boolean zipFile(File sourceFile, String fileNamePath, ZipOutputStream zos) {
        if (sourceFile == null) {
            LogUtil.d(TAG, "zipFile() sourceFile is null, return false");
            return false;
        }

        if (zos == null) {
            LogUtil.d(TAG, "zipFile() zipOutStream is null, return false");
            return false;
        }

        boolean zipped = false;
        InputStream is = null;
        byte[] buf = new byte[1024];

        try {
            if (!sourceFile.isDirectory()) {
                is = new FileInputStream(sourceFile);
            } else {
                File[] listFiles = sourceFile.listFiles();
                for (int i = 0; i < listFiles.length; i++) {
                    // The prefix grows by one directory per level, so each entry keeps its path
                    // relative to the top.
                    zipped = zipFile(listFiles[i], fileNamePath + sourceFile.getName() + "/", zos);
                    if (!zipped) {
                        return false;
                    }
                }
                // An empty directory adds no entry and does not abort the archive.
                return true;
            }

            // A lone file is stored under its own name alone.
            zos.putNextEntry(new ZipEntry(fileNamePath + sourceFile.getName()));
            int temp = 0;
            while ((temp = is.read(buf)) != -1) {
                zos.write(buf, 0, temp);
            }
            zos.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * unZip
     *
     * @param sourceFilePath zip文件路径
     * @param destDir        解压目标目录
     * @return true/false
     */
    @RequiresPermission(allOf = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public static boolean unZip(String sourceFilePath, String destDir) {
        if (TextUtils.isEmpty(sourceFilePath)) {
            LogUtil.d(TAG, "unZip() sourceFile is null or empty, return false");
            return false;
        }

        if (TextUtils.isEmpty(destDir)) {
            LogUtil.d(TAG, "unZip() destDir is null or empty, return false");
            return false;
        }

        // The trailing separator lets the entry name be joined directly, e.g. "/sdcard/out" plus
        // "a/b.txt" gives "/sdcard/out/a/b.txt".
        if (!destDir.endsWith(File.separator)) {
            destDir = destDir + File.separator;
        }

        ZipFile zipFile = null;
        InputStream ins = null;
        BufferedOutputStream bos = null;
        OutputStream ops = null;
        byte[] buf = new byte[1024];

        try {
            zipFile = new ZipFile(new File(sourceFilePath));
            // The separator is appended so a sibling sharing the prefix, such as /sdcard/outX
            // against /sdcard/out, fails the startsWith test below.
            String destCanonicalPath = new File(destDir).getCanonicalPath() + File.separator;

            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                // Entry names come from the archive and may contain "..", so only the canonical
                // form of this path is checked.
                File outPutFile = new File(destDir + zipEntry.getName());
                LogUtil.d(TAG, "outPutFile is " + outPutFile.getAbsolutePath());
                // 跳过会解压到目标目录之外的条目
                if (!outPutFile.getCanonicalPath().startsWith(destCanonicalPath)) {
                    LogUtil.d(TAG, "unZip() entry is outside destDir, skip");
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    outPutFile.mkdirs();
                } else {
                    // Archives may list a file before its directory entry, or have none, so
                    // parents are created here.
                    if (!outPutFile.getParentFile().exists()) {
                        outPutFile.getParentFile().mkdirs();
                    }

                    ops = new FileOutputStream(outPutFile);
                    bos = new BufferedOutputStream(ops);
                    ins = zipFile.getInputStream(zipEntry);
                    int byteCount = 0;
                    while ((byteCount = ins.read(buf)) > 0) {
                        bos.write(buf, 0, byteCount);
                    }
                    bos.flush();
                    bos.close();
                    ins.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (ins != null) {
                    ins.close();
                }

                if (bos != null) {
                    bos.close();
                }

                if (ops != null) {
                    ops.close();
                }

                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
