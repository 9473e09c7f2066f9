/*
 * Carries the episode slot as an offset kept as an unparsed string.
 */
package com.iflytek.autofly.program.entity.voice;

/**
 * 语义中的第几集（从 1 开始）
 */
public class ChapterBean {
    private String offset;

    public String getOffset() {
        return offset;
    }
}
