package com.iflytek.autofly.ent.constant;

/**
 * Ordinals run free 0, audition 1, charge 2. Reordering the constants changes ordinal().
 */
public enum TrackType {
    /** 免费节目*/
    FREE_ADMISSION,
    /** 试听节目*/
    AUDITION,
    /** 付费节目*/
    CHARGE
}
