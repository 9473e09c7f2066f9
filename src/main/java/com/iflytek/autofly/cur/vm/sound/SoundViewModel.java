/*
 * Keeps one SoundEffectInfo in a LiveData and mirrors car audio settings into it: tone presets and
 * custom bands, headrest speaker options, the effect mode and the sound field position. Each
 * setter first writes through SoundManager. Only when that write returns true does it mutate the
 * shared info, tag it with an operationType and areaId, and post it so lifecycle-bound observers
 * can redraw. getSoundEffectInfo goes the other way, reading current values from SoundManager into
 * the same object. Whether headrest speakers are enabled decides both the preset band table and
 * how the sound field is written.
 */
package com.iflytek.autofly.cur.vm.sound;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.cur.m.business.sound.SoundEffectInfo;
import com.iflytek.autofly.cur.v.sound.SoundBuriedPointManager;
import com.iflytek.autofly.cur.v.sound.SoundManager;

public class SoundViewModel {
    private final String TAG = SoundViewModel.class.getSimpleName();

    /**
     * There is a single instance for the whole view model. Setters mutate it in place and repost
     * it, so observers receive the same object each time, and getValue shows a change before the
     * post is delivered. operationType tags used: 1 headrest, 2 effect mode, 3 tone, 4 sound
     * field.
     */
    private MutableLiveData<SoundEffectInfo> mSoundEffectInfoLiveData = new MutableLiveData<>();
    private Context mAppContext;

    public SoundViewModel(Context context) {
        mAppContext = context;
        init();
    }

    /**
     * Applies a tone change to the cached info and posts it with operationType 3. For areaId 1,
     * type is a tone preset; an unchanged preset skips the band recomputation but is still posted.
     * For areaIds 2 to 4, type is a custom band progress and the tone type is forced to 7,
     * matching the switch in setSoundCustomEffect. Any other areaId changes only the tags.
     */
    private void dispatchToView(SoundEffectInfo soundEffectInfo, int areaId, int type) {
        switch (areaId) {
            case 1://音调
                if (type == soundEffectInfo.mSoundInfo.mSoundType) break;
                soundEffectInfo.mSoundInfo.mSoundType = type;
                // Preset band values are recomputed from the built-in or headrest table.
                if (!getHeadSpeakerEnable())
                    setSoundValue(soundEffectInfo.mSoundInfo, type);
                else
                    setHighConfigSoundValue(soundEffectInfo.mSoundInfo, type);
                break;
            case 2://音调 Custom -》 up
                soundEffectInfo.mSoundInfo.mSoundType = 7;
                soundEffectInfo.mSoundInfo.mCustomUpProgress = type;
                break;
            case 3://音调 Custom -》 middle
                soundEffectInfo.mSoundInfo.mSoundType = 7;
                soundEffectInfo.mSoundInfo.mCustomMiddleProgress = type;
                break;
            case 4://音调 Custom -》 end
                soundEffectInfo.mSoundInfo.mSoundType = 7;
                soundEffectInfo.mSoundInfo.mCustomEndProgress = type;
                break;
            default:
                break;
        }
        soundEffectInfo.operationType = 3;
        soundEffectInfo.areaId = areaId;
        // postValue hands the update to the main thread, so this may run on any thread, but
        // several posts made before delivery reach observers as one.
        mSoundEffectInfoLiveData.postValue(soundEffectInfo);
    }

    /**
     * Runs from the constructor. LiveData.setValue must be called on the main thread, so the view
     * model has to be built there. An existing value is kept.
     */
    private void init() {
        if (mSoundEffectInfoLiveData.getValue() == null) {
            mSoundEffectInfoLiveData.setValue(new SoundEffectInfo());
        }
    }

    /**
     * Writes one custom band, then switches the tone type to 7. The view is updated only when both
     * writes return true.
     */
    private void setSoundCustomEffect(int areaId, int value) {
        Log.d(TAG, "setSoundEffect effectType=" + areaId + "&&&value=" + value);
        if (getSoundManager().setCustomEffect(areaId, value)) {
            // switch the tone type to custom
            if (getSoundManager().setCustomEffect(1, 7)) {
                Log.d(TAG, "setSoundEffect suc");
                dispatchToView(mSoundEffectInfoLiveData.getValue(), areaId, value);
            }
        }
    }

    /**
     * Only setSoundType uses this, with areaId 1. It makes a single write and does not switch to
     * custom.
     */
    private void setSoundEffect(int areaId, int value) {
        Log.d(TAG, "setSoundEffect effectType=" + areaId + "&&&value=" + value);
        if (getSoundManager().setCustomEffect(areaId, value)) {
            Log.d(TAG, "setSoundEffect suc");
            dispatchToView(mSoundEffectInfoLiveData.getValue(), areaId, value);
        }
    }

    /**
     * Replaces the cached headrest info with the caller's object rather than copying its fields.
     * It returns without posting when no info is set.
     */
    public void dispatchToView(SoundEffectInfo.HeadInfo headInfo, int areaId) {
        SoundEffectInfo soundEffectInfo = mSoundEffectInfoLiveData.getValue();
        if (soundEffectInfo == null) {
            return;
        }

        //头枕
        soundEffectInfo.mHeadInfo = headInfo;
        Log.d(TAG, "进度值：" + soundEffectInfo.mHeadInfo.mHeadAllProgress);
        Log.d(TAG, "状态值：" + soundEffectInfo.mHeadInfo.mHeadType);

        soundEffectInfo.operationType = 1;
        soundEffectInfo.areaId = areaId;
        mSoundEffectInfoLiveData.postValue(soundEffectInfo);
    }

    public boolean getHeadSpeakerEnable() {
        return getSoundManager().getHeadSpeakerEnable();
    }

    /**
     * Refreshes the cached info from SoundManager and returns it without posting, so observers are
     * not notified. Preset bands are recomputed only when the tone type is not 7. The custom band
     * progress values are always read back.
     */
    public SoundEffectInfo getSoundEffectInfo() {
        SoundEffectInfo soundEffectInfo = mSoundEffectInfoLiveData.getValue();

        //音调
        soundEffectInfo.mSoundInfo.mSoundType = getSoundManager().getCustomEffect(1);
        if (soundEffectInfo.mSoundInfo.mSoundType != 7) {
            if (!getHeadSpeakerEnable()) {
                setSoundValue(soundEffectInfo.mSoundInfo, soundEffectInfo.mSoundInfo.mSoundType);
            } else {
                setHighConfigSoundValue(soundEffectInfo.mSoundInfo, soundEffectInfo.mSoundInfo.mSoundType);
            }
        }
        soundEffectInfo.mSoundInfo.mCustomUpProgress = getSoundManager().getCustomEffect(2);
        soundEffectInfo.mSoundInfo.mCustomMiddleProgress = getSoundManager().getCustomEffect(3);
        soundEffectInfo.mSoundInfo.mCustomEndProgress = getSoundManager().getCustomEffect(4);

        //头枕
        if (getHeadSpeakerEnable()) {
            soundEffectInfo.mSoundSetInfo.mSoundType = getSoundManager().getCustomEffect(0);

            soundEffectInfo.mHeadInfo.mHeadType = getSoundManager().getHeadrestSpeaker(0);
            soundEffectInfo.mHeadInfo.mHeadBluetoothIsOpen = getSoundManager().getHeadrestSpeaker(3);
            soundEffectInfo.mHeadInfo.mHeadNavigationIsOpen = getSoundManager().getHeadrestSpeaker(2);
            soundEffectInfo.mHeadInfo.mHeadAllProgress = getSoundManager().getHeadrestSpeaker(1);
        }

        //音场
        soundEffectInfo.mSoundModeInfo.mSoundModeType = getSoundManager().getSoundField(0);
        if (!getHeadSpeakerEnable()) {
            soundEffectInfo.mSoundModeInfo.mSoundModeY = getSoundManager().getSoundField(1);
            soundEffectInfo.mSoundModeInfo.mSoundModeX = getSoundManager().getSoundField(2);
        } else {
            // With headrest speakers, mode 1 reads the stored position, modes 2 and 3 use fixed
            // coordinates, and any other mode keeps the previous X and Y.
            if (soundEffectInfo.mSoundModeInfo.mSoundModeType == 1) {
                soundEffectInfo.mSoundModeInfo.mSoundModeY = getSoundManager().getSoundField(1);
                soundEffectInfo.mSoundModeInfo.mSoundModeX = getSoundManager().getSoundField(2);
            } else if (soundEffectInfo.mSoundModeInfo.mSoundModeType == 2) {
                soundEffectInfo.mSoundModeInfo.mSoundModeY = 112;
                soundEffectInfo.mSoundModeInfo.mSoundModeX = 112;

            } else if (soundEffectInfo.mSoundModeInfo.mSoundModeType == 3) {
                soundEffectInfo.mSoundModeInfo.mSoundModeY = 154;
                soundEffectInfo.mSoundModeInfo.mSoundModeX = 182;
            }
        }

        return soundEffectInfo;
    }

    public SoundManager getSoundManager() {
        return SoundManager.getInstance(mAppContext);
    }

    public void postValue(SoundEffectInfo soundEffectInfo) {
        mSoundEffectInfoLiveData.postValue(soundEffectInfo);
    }

    /**
     * Always writes effect value 3 to area 0, whatever the current state. The cached mode becomes
     * 3 only after that write succeeds.
     */
    public void set3DOpenClose() {
        SoundEffectInfo soundEffectInfo = mSoundEffectInfoLiveData.getValue();
        if (getSoundManager().setCustomEffect(0, 3)) {
            soundEffectInfo.mSoundSetInfo.mSoundType = 3;
            soundEffectInfo.operationType = 2;
            soundEffectInfo.areaId = 0;
            mSoundEffectInfoLiveData.postValue(soundEffectInfo);

        }
    }

    /**
     * Built-in speaker path: the two progress values are reduced to indexes and packed into one
     * value. For example, xProgress 130 and yProgress 110 give x 5 and yIndex 5, so y is 1280 and
     * the value written is 1285.
     */
    public void setBuiltSoundField(int xProgress, int yProgress, int type) {
        int x = xProgress / 26;
        int yIndex = yProgress / 22;
        int y = yIndex << 8;
        Log.i(TAG, "内置声场坐标 x:" + x + " y:" + yIndex + " y<<8=" + y);
        // The raw progress values are reported before the write, whether or not it succeeds.
        SoundBuriedPointManager.getInstance().SoundBuriedPoint(1, yProgress);
        SoundBuriedPointManager.getInstance().SoundBuriedPoint(2, xProgress);

        // y index in the high byte, x index in the low byte
        if (getSoundManager().setSoundField(0, type) && getSoundManager().setSoundEffect(9, (y | x))) {
            SoundEffectInfo soundEffectInfo = mSoundEffectInfoLiveData.getValue();
            if (soundEffectInfo == null) {
                return;
            }

            soundEffectInfo.mSoundModeInfo.mSoundModeType = type;
            // Only mode 1 stores the slider positions; other modes keep the previous X and Y in
            // the cache.
            if (type == 1) {
                soundEffectInfo.mSoundModeInfo.mSoundModeX = xProgress;
                soundEffectInfo.mSoundModeInfo.mSoundModeY = yProgress;
            }

            soundEffectInfo.operationType = 4;
            soundEffectInfo.areaId = 0;
            mSoundEffectInfoLiveData.postValue(soundEffectInfo);
        }
    }

    /**
     * Headrest path: writes the mode, then X to field 2, then Y to field 1, as raw progress values
     * without the packing used by setBuiltSoundField. Each write runs only if the one before it
     * returned true, and the cache is posted only if all three did.
     */
    public void setExternalSoundField(int xProgress, int yProgress, int type) {
        if (getSoundManager().setSoundField(0, type)) {
            if (getSoundManager().setSoundField(2, xProgress)) {
                if (getSoundManager().setSoundField(1, yProgress)) {
                    SoundEffectInfo soundEffectInfo = mSoundEffectInfoLiveData.getValue();
                    if (soundEffectInfo == null) {
                        return;
                    }

                    soundEffectInfo.mSoundModeInfo.mSoundModeType = type;
                    if (type == 1) {
                        soundEffectInfo.mSoundModeInfo.mSoundModeX = xProgress;
                        soundEffectInfo.mSoundModeInfo.mSoundModeY = yProgress;
                    }

                    soundEffectInfo.operationType = 4;
                    soundEffectInfo.areaId = 0;
                    mSoundEffectInfoLiveData.postValue(soundEffectInfo);
                }
            }
        }
    }

    public void setHeadBluetoothSource(SoundEffectInfo.HeadInfo headInfo) {
        setHeadEffect(headInfo, 3, headInfo.mHeadBluetoothIsOpen);
    }

    public void setHeadDriverProgress(SoundEffectInfo.HeadInfo headInfo) {
        setHeadEffect(headInfo, 1, headInfo.mHeadAllProgress);
    }

    /**
     * Headrest areaIds match the reads in getSoundEffectInfo: 0 type, 1 overall progress, 2
     * navigation, 3 bluetooth. The caller's headInfo should already hold the new value, because it
     * replaces the cached one as it is.
     */
    public void setHeadEffect(SoundEffectInfo.HeadInfo headInfo, int areaId, int value) {
        if (getSoundManager().setHeadrestSpeaker(areaId, value)) {
            dispatchToView(headInfo, areaId);
        }
    }

    public void setHeadModelHeadrest(SoundEffectInfo.HeadInfo headInfo, int value) {
        setHeadEffect(headInfo, 0, value);
    }

    public void setHeadNaViSource(SoundEffectInfo.HeadInfo headInfo) {
        setHeadEffect(headInfo, 2, headInfo.mHeadNavigationIsOpen);
    }

    /**
     * Preset table for headrest speakers: sets the three bands as offsets from progressNum. For
     * example, progressNum 10 with type 3 gives 11, 9 and 15. Types outside 1 to 6, including
     * custom 7, leave the bands unchanged.
     */
    public void setHighConfigSoundValue(SoundEffectInfo.SoundInfo mSoundInfo, int soundType) {
        int progressNum = mSoundInfo.progressNum;
        switch (soundType) {
            case 1:
                mSoundInfo.mUpProgress = progressNum;
                mSoundInfo.mMiddleProgress = progressNum;
                mSoundInfo.mEndProgress = progressNum;
                break;
            case 2:
                mSoundInfo.mUpProgress = progressNum + 3;
                mSoundInfo.mMiddleProgress = progressNum - 1;
                mSoundInfo.mEndProgress = progressNum + 3;
                break;
            case 3:
                mSoundInfo.mUpProgress = progressNum + 1;
                mSoundInfo.mMiddleProgress = progressNum - 1;
                mSoundInfo.mEndProgress = progressNum + 5;
                break;
            case 4:
                mSoundInfo.mUpProgress = progressNum + 1;
                mSoundInfo.mMiddleProgress = progressNum + 3;
                mSoundInfo.mEndProgress = progressNum;
                break;
            case 5:
                mSoundInfo.mUpProgress = progressNum + 2;
                mSoundInfo.mMiddleProgress = progressNum + 1;
                mSoundInfo.mEndProgress = progressNum + 3;
                break;
            case 6:
                mSoundInfo.mUpProgress = progressNum;
                mSoundInfo.mMiddleProgress = progressNum + 4;
                mSoundInfo.mEndProgress = progressNum - 2;
                break;
        }
    }

    public void setSoundEndProgress(int progress) {
        setSoundCustomEffect(4, progress);
    }

    /**
     * Headrest speakers take the raw three-write path; otherwise the packed built-in path is used.
     */
    public void setSoundField(int xProgress, int yProgress, int type) {
        if (getHeadSpeakerEnable()) {
            setExternalSoundField(xProgress, yProgress, type);
        } else {
            setBuiltSoundField(xProgress, yProgress, type);
        }
    }

    public void setSoundInactive() {
        SoundEffectInfo soundEffectInfo = mSoundEffectInfoLiveData.getValue();
        if (getSoundManager().setCustomEffect(0, 0)) {
            soundEffectInfo.mSoundSetInfo.mSoundType = 0;
            soundEffectInfo.operationType = 2;
            soundEffectInfo.areaId = 0;
            mSoundEffectInfoLiveData.postValue(soundEffectInfo);
        }
    }

    public void setSoundMiddleProgress(int progress) {
        setSoundCustomEffect(3, progress);
    }

    /**
     * Changing one axis sets the cached mode to 1, the only mode whose X and Y come from sliders,
     * but sends no mode write to SoundManager. areaId 2 matches the field index; the Y setter uses
     * 1.
     */
    public void setSoundModeCustomXProgress(int progress) {
        if (getSoundManager().setSoundField(2, progress)) {
            SoundEffectInfo soundEffectInfo = mSoundEffectInfoLiveData.getValue();
            if (soundEffectInfo == null) {
                return;
            }
            soundEffectInfo.mSoundModeInfo.mSoundModeType = 1;
            soundEffectInfo.mSoundModeInfo.mSoundModeX = progress;
            soundEffectInfo.operationType = 4;
            soundEffectInfo.areaId = 2;
            mSoundEffectInfoLiveData.postValue(soundEffectInfo);
        }
    }

    public void setSoundModeCustomYProgress(int progress) {
        if (getSoundManager().setSoundField(1, progress)) {
            SoundEffectInfo soundEffectInfo = mSoundEffectInfoLiveData.getValue();
            if (soundEffectInfo == null) {
                return;
            }
            soundEffectInfo.mSoundModeInfo.mSoundModeType = 1;
            soundEffectInfo.mSoundModeInfo.mSoundModeY = progress;
            soundEffectInfo.operationType = 4;
            soundEffectInfo.areaId = 1;
            mSoundEffectInfoLiveData.postValue(soundEffectInfo);
        }
    }

    /**
     * Only the mode is changed; the cached X and Y keep their previous values.
     */
    public void setSoundModeType(int type) {
        if (getSoundManager().setSoundField(0, type)) {
            SoundEffectInfo soundEffectInfo = mSoundEffectInfoLiveData.getValue();
            if (soundEffectInfo == null) {
                return;
            }
            soundEffectInfo.mSoundModeInfo.mSoundModeType = type;
            soundEffectInfo.operationType = 4;
            soundEffectInfo.areaId = 0;
            mSoundEffectInfoLiveData.postValue(soundEffectInfo);
        }
    }

    public void setSoundType(int type) {
        setSoundEffect(1, type);
    }

    public void setSoundUpProgress(int progress) {
        setSoundCustomEffect(2, progress);
    }

    /**
     * Preset table for built-in speakers, with offsets different from setHighConfigSoundValue. For
     * example, progressNum 10 with type 2 gives 13, 7 and 15. Types outside 1 to 6 leave the bands
     * unchanged.
     */
    public void setSoundValue(SoundEffectInfo.SoundInfo mSoundInfo, int soundType) {
        int progressNum = mSoundInfo.progressNum;
        switch (soundType) {
            case 1:
                mSoundInfo.mUpProgress = progressNum;
                mSoundInfo.mMiddleProgress = progressNum;
                mSoundInfo.mEndProgress = progressNum;
                break;
            case 2:
                mSoundInfo.mUpProgress = progressNum + 3;
                mSoundInfo.mMiddleProgress = progressNum - 3;
                mSoundInfo.mEndProgress = progressNum + 5;
                break;
            case 3:
                mSoundInfo.mUpProgress = progressNum + 3;
                mSoundInfo.mMiddleProgress = progressNum - 3;
                mSoundInfo.mEndProgress = progressNum + 3;
                break;
            case 4:
                mSoundInfo.mUpProgress = progressNum + 3;
                mSoundInfo.mMiddleProgress = progressNum + 2;
                mSoundInfo.mEndProgress = progressNum - 2;
                break;
            case 5:
                mSoundInfo.mUpProgress = progressNum + 2;
                mSoundInfo.mMiddleProgress = progressNum + 2;
                mSoundInfo.mEndProgress = progressNum - 3;
                break;
            case 6:
                mSoundInfo.mUpProgress = progressNum + 3;
                mSoundInfo.mMiddleProgress = progressNum + 4;
                mSoundInfo.mEndProgress = progressNum - 4;
                break;
        }
    }

    /**
     * Writes effect value 2 to area 0 on every call. The cache is updated and posted only when
     * that write succeeds.
     */
    public void setStereoSoundOnOff() {
        SoundEffectInfo soundEffectInfo = mSoundEffectInfoLiveData.getValue();
        if (getSoundManager().setCustomEffect(0, 2)) {
            soundEffectInfo.mSoundSetInfo.mSoundType = 2;
            soundEffectInfo.operationType = 2;
            soundEffectInfo.areaId = 0;
            mSoundEffectInfoLiveData.postValue(soundEffectInfo);
        }
    }

    /**
     * The observer follows the owner's lifecycle and receives the latest value when it becomes
     * active.
     */
    public void subscribeSoundEffectInfo(@NonNull LifecycleOwner owner, @NonNull Observer<SoundEffectInfo> observer) {
        mSoundEffectInfoLiveData.observe(owner, observer);
    }

    public void unSubscribeSoundEffectInfo(@NonNull LifecycleOwner owner) {
        // This removes every observer registered with this owner, not just one.
        mSoundEffectInfoLiveData.removeObservers(owner);
    }
}
