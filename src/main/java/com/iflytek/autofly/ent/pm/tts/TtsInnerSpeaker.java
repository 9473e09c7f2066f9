/*
 * Builds a fixed list of four built-in speakers once, when the enum's single constant is created,
 * and hands that list out through getSpeakers. Each entry's id is the engine's role constant
 * turned into a string.
 */
package com.iflytek.autofly.ent.pm.tts;

import com.iflytek.autofly.tts.core.ESpeaker;

import java.util.ArrayList;
import java.util.List;

public enum TtsInnerSpeaker {
    I;

    private List<SpeakerItem> mSpeakerItems;

    /**
     * The JVM runs this constructor once, when the enum class is first initialized, so the list is
     * already filled before any caller can reach I.
     */
    TtsInnerSpeaker() {
        init();
    }

    private void init() {
        // The order of the adds sets the list order: chongchong, yifeng, jiajia, then nannan, at
        // indexes 0 to 3.
        mSpeakerItems = new ArrayList<>();
        // Each speaker gets origin 0, range "2" and empty image and extra data. Only the name,
        // file name and id differ.
        SpeakerItem chongChong = new SpeakerItem();
        chongChong.setFileName("chongchong");
        chongChong.setName("虫虫");
        chongChong.setOrigin(0);
        chongChong.setRange("2");
        // TtsInnerManager.startSpeak takes an int speaker id, so this string must be parsed back
        // to an int before it is used there.
        chongChong.setId(String.valueOf(ESpeaker.XTTS_ROLE_CHONGCHONG));
        chongChong.setImgPath("");
        chongChong.setEtraData("");
        mSpeakerItems.add(chongChong);

        SpeakerItem yiFeng = new SpeakerItem();
        yiFeng.setFileName("yifeng");
        yiFeng.setName("一峰");
        yiFeng.setOrigin(0);
        yiFeng.setRange("2");
        yiFeng.setId(String.valueOf(ESpeaker.XTTS_ROLE_YIFENG));
        yiFeng.setImgPath("");
        yiFeng.setEtraData("");
        mSpeakerItems.add(yiFeng);

        SpeakerItem jiaJia = new SpeakerItem();
        jiaJia.setFileName("jiajia");
        jiaJia.setName("嘉嘉");
        jiaJia.setOrigin(0);
        jiaJia.setRange("2");
        jiaJia.setId(String.valueOf(ESpeaker.XTTS_ROLE_JIAJIA));
        jiaJia.setImgPath("");
        jiaJia.setEtraData("");
        mSpeakerItems.add(jiaJia);

        SpeakerItem nanNan = new SpeakerItem();
        nanNan.setFileName("nannan");
        nanNan.setName("楠楠");
        nanNan.setOrigin(0);
        nanNan.setRange("2");
        nanNan.setId(String.valueOf(ESpeaker.XTTS_ROLE_NANNAN));
        nanNan.setImgPath("");
        nanNan.setEtraData("");
        mSpeakerItems.add(nanNan);
    }

    /**
     * Returns the shared mutable list itself, so a caller's changes are seen by every other
     * caller.
     */
    public List<SpeakerItem> getSpeakers() {
        return mSpeakerItems;
    }
}
