/*
 * Callback pair: openAtmosphere gets the mode that was opened, and stopAtmosphere takes no
 * argument.
 */
package com.iflytek.autofly.cur.v.atmosphere;

/**
 * 舒适氛围开启 / 关闭的结果回调
 */
public interface AtmosphereResult {

    void openAtmosphere(int model);

    void stopAtmosphere();
}
