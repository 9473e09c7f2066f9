/*
 * Stand-in for the CATA index and search engine (an in-process, native SDK that is not available).
 * It lets CataClient run: the session reports a successful init, the index accepts every entity,
 * and every search finds nothing ("").
 */
package com.iflytek.cata;

import android.content.Context;

import com.iflytek.interfaces.ICataListener;

public class CataSession {
    private static CataSession sInstance;

    public static synchronized CataSession getInstance(Context context, ICataInitListener listener, String appId) {
        if (sInstance == null) {
            sInstance = new CataSession();
        }
        if (listener != null) {
            listener.onCataInited(true, 0);
        }
        return sInstance;
    }

    public CataIndexInst createCataIndexInst() {
        return new CataIndexInst() {
            public int create(String json, ICataListener listener) { return 0; }
            public int createEx(String json, int flags, ICataListener listener) { return 0; }
            public int destroy() { return 0; }
            public int addIdxEntity(String entity) { return 0; }
            public int endIdxEntity() { return 0; }
            public int delIdxEntity(String entity) { return 0; }
            public int reCreate(String json, ICataListener listener) { return 0; }
            public int reCreateEx(String json, int flags, ICataListener listener) { return 0; }
            public int drop() { return 0; }
        };
    }

    public CataSearchInst createCataSearchInst() {
        return new CataSearchInst() {
            public int create(String json, ICataListener listener) { return 0; }
            public int createEx(String json, int territory, ICataListener listener) { return 0; }
            public int destroy() { return 0; }
            public int setParam(int key, int value) { return 0; }
            public String searchSync(String query) { return ""; }
            public int searchAsync(String query) { return 0; }
        };
    }
}
