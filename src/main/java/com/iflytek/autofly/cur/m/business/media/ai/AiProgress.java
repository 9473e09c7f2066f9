/*
 * A plain progress pair, current and maximum, both zero until assigned.
 */
package com.iflytek.autofly.cur.m.business.media.ai;

public class AiProgress {
    public int progress = 0;
    public int max = 0;
}
