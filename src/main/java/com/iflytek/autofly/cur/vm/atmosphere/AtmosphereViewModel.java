/*
 * Exposes open, pause and stop calls for the ambient light, each with an empty body.
 */
package com.iflytek.autofly.cur.vm.atmosphere;

/**
 * Describe: 车内气氛灯ViewModel
 */
public class AtmosphereViewModel {
    public void open() {
        
    }

    public void pause() {

    }

    public void stop() {

    }
}
