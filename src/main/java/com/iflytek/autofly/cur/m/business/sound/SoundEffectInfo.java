/*
 * Groups sound effect settings into four nested holders plus an operation type and area id. Each
 * holder is created with the outer object, and its constructor sets its own starting values, so a
 * new SoundEffectInfo never has a null group. The groups share no state; callers read and write
 * their public fields directly.
 */
package com.iflytek.autofly.cur.m.business.sound;

public class SoundEffectInfo {
    public int operationType;
    public int areaId;
    public HeadInfo mHeadInfo = new HeadInfo();
    public SoundInfo mSoundInfo = new SoundInfo();
    public SoundModeInfo mSoundModeInfo = new SoundModeInfo();
    public SoundSetInfo mSoundSetInfo = new SoundSetInfo();

    public static class HeadInfo {
        public int mHeadType;
        public int mHeadAllProgress;
        public int mHeadBluetoothIsOpen;
        public int mHeadNavigationIsOpen;

        public HeadInfo() {
            mHeadType = 1;
            mHeadAllProgress = 15;
            mHeadBluetoothIsOpen = 1;
            mHeadNavigationIsOpen = 1;
        }
    }

    public static class SoundInfo {
        public int mSoundType;
        public int progressNum;
        public int mUpProgress;
        public int mMiddleProgress;
        public int mEndProgress;
        public int mCustomUpProgress;
        public int mCustomMiddleProgress;
        public int mCustomEndProgress;

        public SoundInfo() {
            mSoundType = 1;
            // progressNum is set before the six levels because they copy it, so all start at 7;
            // assigning them first would copy 0.
            progressNum = 7;
            mCustomUpProgress = progressNum;
            mCustomMiddleProgress = progressNum;
            mCustomEndProgress = progressNum;
            mUpProgress = progressNum;
            mMiddleProgress = progressNum;
            mEndProgress = progressNum;
        }
    }

    public static class SoundModeInfo {
        public int mSoundModeType;
        public int mSoundModeX;
        public int mSoundModeY;

        public SoundModeInfo() {
            mSoundModeType = -1;
            mSoundModeX = 182;
            mSoundModeY = 154;
        }
    }

    public static class SoundSetInfo {
        public int mSoundType;
        public boolean mSoundIsOpen;

        public SoundSetInfo() {
            // Both mode and set groups start their type at -1, while SoundInfo starts its type at
            // 1.
            mSoundType = -1;
            mSoundIsOpen = false;
        }
    }
}
