package com.iflytek.autofly.mediarpc;

public final class R {
    public static final class string {
        public static final int app_name = 2131755070;

        private string() {
        }
    }

    private R() {
    }
}
