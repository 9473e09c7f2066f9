/*
 * Recognises URLs that point into the app's assets and strips that prefix to get the asset file
 * name.
 */
package com.iflytek.autofly.ent.util;

import androidx.annotation.Nullable;

public final class AssetMusicUtil {

    public static final String ANDROID_ASSET_PREFIX = "file:///android_asset/";

    public static boolean isAssetMusic(@Nullable String url) {
        return url != null && url.startsWith(ANDROID_ASSET_PREFIX);
    }

    public static String getFileName(@Nullable String url) {
        return url == null ? null : url.replaceFirst(ANDROID_ASSET_PREFIX, "");
    }

}
