/*
 * Static helpers for files on the device: copying a file or a whole directory tree, copying a
 * stream into a file, creating and deleting directories, testing whether paths exist, and reading
 * or appending UTF-8 text. Failures are not thrown to the caller; they are logged through LogUtil
 * or printed as stack traces and turned into a false, null or 0 result. copyFile asks hasFileExist
 * whether a source is worth copying, deleteFileFromPath hands off to the private deleteDirectory
 * and deleteFile, which call each other to empty a tree from the bottom up, and readStringFromFile
 * relies on isFileExist so that a directory path gives null. Calls share no state apart from the
 * constant log tag.
 */
package com.iflytek.autofly.xutils.file;

import android.Manifest;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.iflytek.autofly.xutils.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

/**
 * 文件读写工具类
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * 拷贝文件或文件夹
     *
     * @param src
     * @param dest
     */
    @RequiresPermission(allOf = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public static void copyFile(File src, File dest) {
        // A null source returns at once and dest is never touched.
        if (null == src) {
            LogUtil.d(TAG, "copyFile() src is null, return");
            return;
        }

        // hasFileExist treats an empty directory as absent, so an empty source directory is
        // skipped and no destination directory is created for it. A non-empty directory or any
        // regular file goes on to be copied.
        if (!hasFileExist(src.getAbsolutePath())) {
            LogUtil.d(TAG, "copyFile() src is empty or not exist, return");
            return;
        }

        // Directory branch: the destination is created along with any missing parents, and then
        // each child name is copied by recursion. A nested tree is therefore copied depth-first,
        // and empty subdirectories are dropped by the check above.
        if (src.isDirectory()) {
            if (!dest.exists()) {
                dest.mkdirs();
                LogUtil.d(TAG, "Directory copied from " + src + "  to " + dest);
            }

            String list[] = src.list();

            for (String file : list) {
                File childDest = new File(dest, file);
                File childSrc = new File(src, file);
                copyFile(childSrc, childDest);
            }

        } else {
            // File branch: the input is opened before the output, so if the output cannot be
            // opened the input is still closed in finally. Errors are only printed; the caller
            // gets no signal, and a partly written dest may be left behind.
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(src);
                // FileOutputStream without the append flag truncates an existing dest, so the copy
                // replaces its content rather than adding to it.
                outputStream = new FileOutputStream(dest);

                // Data moves in 1024-byte chunks; a 2500-byte file takes reads of 1024, 1024 and
                // 452 bytes.
                byte[] buffer = new byte[1024];

                int len;
                while ((len = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, len);
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each close has its own try, so a failure closing the input does not stop the
                // output from being closed.
                if (null != inputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 拷贝文件
     *
     * @param inputStream 输入流
     * @param dest        目标文件路径（包含文件名）
     */
    @RequiresPermission(allOf = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public static void copyFileFromInputStream(InputStream inputStream, String dest) {
        // This early return leaves the caller's stream open. Only past this check does the method
        // take ownership of the stream and close it in finally.
        if (null == inputStream || TextUtils.isEmpty(dest)) {
            LogUtil.d(TAG, "copyFile() inputStream or dest is null, return");
            return;
        }

        FileOutputStream fileOutputStream = null;
        try {
            // The file is created or truncated, but its parent directory must already exist;
            // otherwise a FileNotFoundException is printed and nothing is written.
            fileOutputStream = new FileOutputStream(dest);

            byte[] buffer = new byte[1024];

            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, len);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The caller's stream is closed here even though this method did not open it, so it
            // cannot be reused after the call.
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 创建文件夹
     *
     * @param folderpath
     * @return 创建成功，则返回 true
     */
    @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public static boolean createDirectory(String folderpath) {
        if (TextUtils.isEmpty(folderpath)) {
            LogUtil.d(TAG, "createDirectory() folderPath is null or empty, return false");
            return false;
        }

        // An existing directory gives true without any change. If the path names an existing
        // regular file, this check is false and mkdirs then fails, so the method returns false.
        if (isDirectoryExist(folderpath)) {
            LogUtil.d(TAG, "createDirectory() " + folderpath + " is existed, return true");
            return true;
        }

        File folder = new File(folderpath);
        // mkdirs also creates missing parent directories; it returns false when any part cannot be
        // created.
        return folder.mkdirs();
    }

    /**
     * 删除该文件夹及其下的所有文件
     *
     * @param directoryPath 文件夹路径
     * @return false 删除失败。true 删除成功
     */
    private static boolean deleteDirectory(String directoryPath) {
        // Reached only from deleteFileFromPath and from its own recursion, so callers have already
        // checked that the path exists.
        if (TextUtils.isEmpty(directoryPath)) {
            LogUtil.d(TAG, "deleteDirectory() directoryPath is null or empty, return false");
            return false;
        }

        if (!directoryPath.endsWith(File.separator)) {
            directoryPath = directoryPath + File.separator;
        }

        File fileDir = new File(directoryPath);
        if (!fileDir.exists() || !fileDir.isDirectory()) {
            LogUtil.d(TAG, "deleteDirectory() directoryPath is not exist or not a directory, return false");
            return false;
        }

        boolean deleteResult = true;

        // Files are removed through deleteFile and subdirectories by recursion. The loop stops at
        // the first failure, and entries deleted before it stay deleted, so a failed call can
        // leave a tree half removed.
        File[] files = fileDir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                deleteResult = deleteFile(files[i].getAbsolutePath());
                if (!deleteResult) {
                    break;
                }
            } else {
                deleteResult = deleteDirectory(files[i].getAbsolutePath());
                if (!deleteResult) {
                    break;
                }
            }
        }

        if (!deleteResult) {
            return false;
        }

        // A directory can only be removed once it is empty, which is why its children are deleted
        // first.
        return fileDir.delete();
    }

    /**
     * 删除文件
     *
     * @param filePath
     * @return true文件删除成功,false文件删除失败.
     */
    private static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.d(TAG, "deleteFile() filePath is null or empty, return false");
            return false;
        }

        boolean deleteResult = false;
        try {
            File file = new File(filePath);
            // Only regular files are deleted here; a directory path leaves the result false.
            if (file.exists() && file.isFile()) {
                deleteResult = file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deleteResult;
    }

    /**
     * 删除文件目录或文件
     *
     * @param sourceFilePath
     * @return false删除失败, true删除成功.
     */
    @RequiresPermission(allOf = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public static boolean deleteFileFromPath(String sourceFilePath) {
        if (TextUtils.isEmpty(sourceFilePath)) {
            LogUtil.d(TAG, "deleteFileFromPath() sourceFilePath is null or empty, return false");
            return false;
        }

        boolean deleteResult = false;
        try {
            File file = new File(sourceFilePath);
            // A missing path returns false; otherwise the path is sent to the directory or file
            // helper depending on its type.
            if (file.exists()) {
                if (file.isDirectory()) {
                    deleteResult = deleteDirectory(sourceFilePath);
                } else {
                    deleteResult = deleteFile(sourceFilePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteResult;
    }

    /**
     * 文件(非空文件夹)是否存在
     *
     * @param sourceFilePath
     * @return false(不存在或为空文件夹), true(存在)
     */
    @RequiresPermission(allOf = Manifest.permission.READ_EXTERNAL_STORAGE)
    public static boolean hasFileExist(String sourceFilePath) {
        if (TextUtils.isEmpty(sourceFilePath)) {
            LogUtil.d(TAG, "hasFileExist() sourceFilePath is null or empty, return false");
            return false;
        }

        try {
            File file = new File(sourceFilePath);
            if (!file.exists()) {
                return false;
            }

            if (file.isFile()) {
                return true;
            }

            // A directory counts as present only when it holds at least one entry: an empty folder
            // gives false, and a folder with one file gives true.
            if (file.isDirectory()) {
                int length = file.listFiles().length;
                if (length > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 文件夹是否存在
     *
     * @param directoryPath
     * @return false(不存在), true(存在)
     */
    public static boolean isDirectoryExist(String directoryPath) {
        if (TextUtils.isEmpty(directoryPath)) {
            LogUtil.d(TAG, "isDirectoryExist() directoryPath is null or empty, return false");
            return false;
        }

        File file = new File(directoryPath);
        if (file.exists()) {
            // An existing path gives true only when it is a directory.
            return file.isDirectory();
        }

        return false;
    }

    /**
     * 文件是否存在
     *
     * @param filePath
     * @return false(不存在), true(存在)
     */
    public static boolean isFileExist(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.d(TAG, "isFileExist() filePath is null or empty, return false");
            return false;
        }

        File file = new File(filePath);
        if (file.exists()) {
            // An existing path gives true only when it is a regular file, so a directory path
            // gives false.
            return file.isFile();
        }

        return false;
    }

    /**
     * 读取文件内容
     *
     * @param filePath 文件路径（包含文件名）
     * @return 读取的内容；路径为空、文件不存在或读取失败时返回 null
     */
    @Nullable
    @RequiresPermission(allOf = Manifest.permission.READ_EXTERNAL_STORAGE)
    public static String readStringFromFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.d(TAG, "readStringFromFile() filePath is null or empty return null");
            return null;
        }

        // A directory path fails this check, so only regular files are read.
        if (!isFileExist(filePath)) {
            LogUtil.d(TAG, "readStringFromFile() filePath is not exist return null");
            return null;
        }

        StringBuffer stringBuffer = new StringBuffer();
        // 先收集全部字节再解码，避免多字节字符被缓冲区边界截断
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = null;
        try {
            File file = new File(filePath);
            fileInputStream = new FileInputStream(file);
            byte[] bytes = new byte[1024];
            int readLen = 0;
            while ((readLen = fileInputStream.read(bytes)) != -1) {
                byteStream.write(bytes, 0, readLen);
            }
        } catch (IOException e) {
            // A read error is printed and null is returned rather than the bytes read so far.
            e.printStackTrace();
            return null;
        } finally {
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The whole byte array is decoded once as UTF-8. Bytes that are not valid UTF-8 become
        // replacement characters rather than causing an error.
        stringBuffer.append(new String(byteStream.toByteArray(), Charset.forName("UTF-8")));
        return stringBuffer.toString();
    }

    /**
     * 写内容到指定文本文件
     *
     * @param pathStr       文本文件路径（包含文件名）
     * @param text          要写到文本文件中的内容字符串
     * @param isRecreateFile 文件已存在时是否删除后重新创建文件
     * @return 写入后文件的长度
     */
    @RequiresPermission(allOf = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public static int writeContentToFile(String pathStr, String text, boolean isRecreateFile) {
        if (TextUtils.isEmpty(pathStr)) {
            LogUtil.d(TAG, "writeContentToFile() filePath is null or empty, return 0");
            return 0;
        }

        // Empty text writes nothing, even when isRecreateFile is true, so an existing file keeps
        // its content.
        if (TextUtils.isEmpty(text)) {
            LogUtil.d(TAG, "writeContentToFile() text is null or empty, return 0");
            return 0;
        }

        int length = 0;
        try {
            File file = new File(pathStr);
            if (!file.exists()) {
                file.createNewFile();
            } else {
                // When isRecreateFile is false, the existing content is kept and the new text is
                // added after it.
                if (isRecreateFile) {
                    file.delete();
                    file.createNewFile();
                }
            }

            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            try {
                // Seeking to the current length makes the write append rather than overwrite from
                // the start.
                randomAccessFile.seek(randomAccessFile.length());
                randomAccessFile.write(text.getBytes(Charset.forName("UTF-8")));
                // The result is the whole file length in bytes, not the number of bytes written.
                // For an existing 10-byte file and text "abc", the result is 13 without recreation
                // and 3 with it; a Chinese character adds 3 bytes.
                length = (int) randomAccessFile.length();
            } finally {
                randomAccessFile.close();
            }
        } catch (IOException e) {
            // An IOException before the length is read leaves the result at 0.
            e.printStackTrace();
        }

        return length;
    }
}
