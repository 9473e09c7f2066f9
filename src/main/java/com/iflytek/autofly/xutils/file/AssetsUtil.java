package com.iflytek.autofly.xutils.file;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.iflytek.autofly.xutils.log.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * assets 文件夹相关操作工具类
 **/
public class AssetsUtil {
    private static final String TAG = "AssetsUtil";

    /**
     * get the text content from assets folder file
     *
     * @param context  the context
     * @param fileName the file name
     * @return the content of file, null when context is null, fileName is empty or reading fails
     */
    @Nullable
    public static String getTextContentFromAssetsFile(Context context, String fileName) {
        if (null == context) {
            LogUtil.e(TAG, "getTextContentFromAssetsFile() context is null, return null");
            return null;
        }

        if (TextUtils.isEmpty(fileName)) {
            LogUtil.e(TAG, "getTextContentFromAssetsFile() fileName is null or empty, return null");
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            // Assets are read through the application context's AssetManager, and fileName is a
            // path relative to the assets root.
            AssetManager assetManager = context.getApplicationContext().getAssets();
            bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String singleLine = null;
            // readLine drops line terminators, so lines are joined with no separator: "a\nb"
            // yields "ab".
            while (null != (singleLine = bufferedReader.readLine())) {
                stringBuilder.append(singleLine);
            }
        } catch (IOException e) {
            // A missing asset or a read error is printed and null is returned, so partial
            // text is never passed off as the whole content.
            e.printStackTrace();
            return null;
        } finally {
            if (null != bufferedReader) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return stringBuilder.toString();
    }
}
