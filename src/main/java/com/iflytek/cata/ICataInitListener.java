package com.iflytek.cata;

/**
 * Told whether CataSession could load its resources (errorCode 0 on success).
 */
public interface ICataInitListener {
    void onCataInited(boolean success, int errorCode);
}
