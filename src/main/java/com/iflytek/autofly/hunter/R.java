package com.iflytek.autofly.hunter;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755070;

        private string() {
        }
    }
}
