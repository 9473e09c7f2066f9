/*
 * Holds one nested PlayUrl, so the address is read as getPlay24Aac().getUrl(). That call throws
 * NullPointerException when the nested object is absent.
 */
package com.iflytek.autofly.ent.repository.entity.program;

/**
 * 付费声音的播放地址
 */
public class PlayUrlEntity {
    private PlayUrl play24Aac;

    public PlayUrl getPlay24Aac() {
        return play24Aac;
    }

    public static class PlayUrl {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
