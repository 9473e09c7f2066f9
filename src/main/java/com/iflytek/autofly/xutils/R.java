package com.iflytek.autofly.xutils;

/**
 * 项目R File
 */
public final class R {
    private R() {
    }

    public final static class string {
        private string() {
        }

        public static final int app_name = 2131755070;
    }
}
