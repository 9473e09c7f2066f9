package com.iflytek.autofly.ent.repository;

import androidx.core.util.Predicate;

import com.iflytek.autofly.ent.entity.MusicInfo;

/**
 * Stateless filter over MusicInfo items; the result comes from
 * UsbDataManager._lambda$loadSdcardFile$13.
 */
public final class SdcardMusicPredicate implements Predicate {
    public static final SdcardMusicPredicate INSTANCE = new SdcardMusicPredicate();

    private SdcardMusicPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return UsbDataManager._lambda$loadSdcardFile$13((MusicInfo) obj);
    }
}
