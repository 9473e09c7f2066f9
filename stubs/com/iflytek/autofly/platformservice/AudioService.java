// Stand-in for the head unit's iFly platform audio service (package com.iflytek.autofly.platformservice,
// action com.iflytek.autofly.audioservice), the binder AudioManager binds. Audio focus works as a
// stack: a request is always granted (1); the holder it displaces is told AUDIOFOCUS_LOSS (-1) and
// leaves the stack when the new request is long (duration 1); a transient request (2, 4) sends
// AUDIOFOCUS_LOSS_TRANSIENT (-2), one that allows ducking (3) sends
// AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK (-3), and the holder stays below. When a holder
// abandons, the one below it regains focus (AUDIOFOCUS_GAIN, 1). Every other setting is a value
// kept in memory: a set stores it, a get reads it back (0 if never set), and each control is valid.
package com.iflytek.autofly.platformservice;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.autofly.audioservice.aidl.Balance;
import com.iflytek.autofly.audioservice.aidl.IAudioServiceAIDL;
import com.iflytek.autofly.audioservice.aidl.IAudioServiceAIDLListener;
import com.iflytek.autofly.audioservice.aidl.IiflyAudioFocusDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioService extends IAudioServiceAIDL.Stub {
    private static final String TAG = "AudioService";
    private static final int FOCUS_GAIN = 1;
    private static final int FOCUS_LOSS = -1;
    private static final int FOCUS_LOSS_TRANSIENT = -2;
    private static final int FOCUS_LOSS_TRANSIENT_CAN_DUCK = -3;
    private static final int DURATION_LONG = 1;
    private static final int DURATION_MAY_DUCK = 3;

    private static final class Holder {
        final IiflyAudioFocusDispatcher dispatcher;
        final int channel;

        Holder(IiflyAudioFocusDispatcher dispatcher, int channel) {
            this.dispatcher = dispatcher;
            this.channel = channel;
        }
    }

    /** Focus holders, the current one last. */
    private final List<Holder> mFocusStack = new ArrayList<>();
    private final List<IAudioServiceAIDLListener> mListeners = new ArrayList<>();
    private final Map<String, Integer> mSettings = new HashMap<>();
    private Balance mBalance = new Balance();

    @Override
    public synchronized int registerListener(IAudioServiceAIDLListener listener) {
        mListeners.add(listener);
        return 0;
    }

    @Override
    public synchronized int unregisterListener(IAudioServiceAIDLListener listener) {
        return mListeners.remove(listener) ? 0 : -1;
    }

    @Override
    public int requestAudioFocus(IiflyAudioFocusDispatcher afdd, int channel, int duration) {
        return requestAudioFocusForAndroidP(afdd, channel, duration, 0);
    }

    @Override
    public int requestAudioFocusForAndroidP(IiflyAudioFocusDispatcher afdd, int channel, int duration, int flags) {
        Holder displaced;
        synchronized (this) {
            if (!mFocusStack.isEmpty() && top().dispatcher.asBinder() == afdd.asBinder()) {
                return 1;
            }
            remove(afdd.asBinder());
            displaced = mFocusStack.isEmpty() ? null : top();
            if (displaced != null && duration == DURATION_LONG) {
                mFocusStack.remove(displaced);
            }
            mFocusStack.add(new Holder(afdd, channel));
        }
        if (displaced != null) {
            dispatch(displaced, duration == DURATION_LONG ? FOCUS_LOSS
                    : duration == DURATION_MAY_DUCK ? FOCUS_LOSS_TRANSIENT_CAN_DUCK : FOCUS_LOSS_TRANSIENT);
        }
        return 1;
    }

    @Override
    public int abandonAudioFocus(IiflyAudioFocusDispatcher afdd, int channel) {
        Holder regained = null;
        synchronized (this) {
            int index = remove(afdd.asBinder());
            if (index >= 0 && index == mFocusStack.size() && index > 0) {
                regained = mFocusStack.get(index - 1);
            }
        }
        if (regained != null) {
            dispatch(regained, FOCUS_GAIN);
        }
        return 1;
    }

    @Override
    public synchronized boolean isAudioFocusOccupy() {
        return !mFocusStack.isEmpty();
    }

    @Override
    public synchronized int getCurrentChannel() {
        return mFocusStack.isEmpty() ? -1 : top().channel;
    }

    @Override
    public int switchChannel(int channel) {
        return set("SwitchChannel", channel);
    }

    @Override
    public synchronized Balance getBalance() {
        return mBalance;
    }

    @Override
    public Balance getBalanceMax() {
        return new Balance();
    }

    @Override
    public Balance getBalanceMin() {
        return new Balance();
    }

    @Override
    public synchronized int setBalance(Balance ban) {
        mBalance = ban;
        return 0;
    }

    @Override
    public List<String> getEQBandNames() {
        return new ArrayList<>();
    }

    @Override public int getCurrentChannelWithState(int mode) { return get("CurrentChannelWithState:" + mode); }
    @Override public int getLastMusicSourceChannel() { return get("LastMusicSourceChannel"); }
    @Override public int closeChannel(int channel) { return set("closeChannel", channel); }
    @Override public int SetAudioSource(int source) { return set("SetAudioSource", source); }
    @Override public int SetRadioFreq(int band, int freq) { return set("SetRadioFreq:" + band, freq); }
    @Override public int getVolume(int channel) { return get("Volume:" + channel); }
    @Override public int setVolume(int channel, int value) { return set("Volume:" + channel, value); }
    @Override public int getMaxVolume(int channel) { return get("MaxVolume:" + channel); }
    @Override public int isVolumeControlValid(int channel) { return 1; }
    @Override public int getMuteEnableState() { return get("MuteEnableState"); }
    @Override public int setMuteEnable(boolean enable) { return set("MuteEnableState", enable ? 1 : 0); }
    @Override public int getEQ(int index) { return get("EQ:" + index); }
    @Override public int setEQ(int band, int value) { return set("EQ:" + band, value); }
    @Override public int getEQMode() { return get("EQMode"); }
    @Override public int setEQMode(int mode) { return set("EQMode", mode); }
    @Override public int getEQBandCount() { return get("EQBandCount"); }
    @Override public int getEQMaxVal() { return get("EQMaxVal"); }
    @Override public int getEQMinVal() { return get("EQMinVal"); }
    @Override public int getChannelGain(int channel) { return get("ChannelGain:" + channel); }
    @Override public int setChannelGain(int channel, int value) { return set("ChannelGain:" + channel, value); }
    @Override public int isChannelGainControlValid() { return 1; }
    @Override public int getKeyToneEnableState() { return get("KeyToneEnableState"); }
    @Override public int setKeyToneEnable(boolean enable) { return set("KeyToneEnableState", enable ? 1 : 0); }
    @Override public int isKeyToneControlValid() { return 1; }
    @Override public int getLoudnessCompensationEnableState() { return get("LoudnessCompensationEnableState"); }
    @Override public int setLoudnessCompensationEnable(boolean enable) { return set("LoudnessCompensationEnableState", enable ? 1 : 0); }
    @Override public int getNaviMixEnableState() { return get("NaviMixEnableState"); }
    @Override public int setNaviMixEnable(boolean enable) { return set("NaviMixEnableState", enable ? 1 : 0); }
    @Override public int getNaviMixScale() { return get("NaviMixScale"); }
    @Override public int setNaviMixScale(int percent) { return set("NaviMixScale", percent); }
    @Override public int getNaviMixScaleMax() { return get("NaviMixScaleMax"); }
    @Override public int getNaviMixScaleMin() { return get("NaviMixScaleMin"); }
    @Override public int isNaviMixScaleValid() { return 1; }
    @Override public int getOffScreenMuteEnableState() { return get("OffScreenMuteEnableState"); }
    @Override public int setOffScreenMuteEnable(boolean enable) { return set("OffScreenMuteEnableState", enable ? 1 : 0); }
    @Override public int getReverseMuteEnableState() { return get("ReverseMuteEnableState"); }
    @Override public int setReverseMuteEnable(boolean enable) { return set("ReverseMuteEnableState", enable ? 1 : 0); }
    @Override public int getSystemCallRingEnableState() { return get("SystemCallRingEnableState"); }
    @Override public int setSystemCallRingEnable(boolean enable) { return set("SystemCallRingEnableState", enable ? 1 : 0); }
    @Override public int isSystemCallRingControlValid() { return 1; }
    @Override public int getVolumeOnSpeedEnableState() { return get("VolumeOnSpeedEnableState"); }
    @Override public int setVolumeOnSpeedEnable(boolean enable) { return set("VolumeOnSpeedEnableState", enable ? 1 : 0); }
    @Override public int isVolumeOnSpeedControlValid() { return 1; }
    @Override public int getEnvironmentMode() { return get("EnvironmentMode"); }
    @Override public int changeEnvironmentMode(int mode) { return set("EnvironmentMode", mode); }
    @Override public int getFuncMode() { return get("FuncMode"); }
    @Override public int changeFuncMode(int mode) { return set("FuncMode", mode); }
    @Override public int getBeamForming() { return get("BeamForming"); }
    @Override public int changeFuncBeamForming(int mic, int type) { return set("FuncBeamForming:" + mic, type); }
    @Override public int getSampleRate() { return get("SampleRate"); }
    @Override public int changeSampleRate(int rate) { return set("SampleRate", rate); }
    @Override public int getMicMode() { return get("MicMode"); }
    @Override public int setMicMode(int mode) { return set("MicMode", mode); }
    @Override public int getVoiceMode() { return get("VoiceMode"); }
    @Override public int setVoiceMode(int mode) { return set("VoiceMode", mode); }
    @Override public int getPassby() { return get("Passby"); }
    @Override public int setPassby(int time) { return set("Passby", time); }
    @Override public int configDefault(int index, int def) { return set("configDefault:" + index, def); }
    @Override public int configWaterMark(int index) { return set("configWaterMark", index); }
    @Override public int setAudioName(int index, int name, String str) { return set("AudioName:" + index + ":" + name, 0); }
    @Override public int setPhoneStatus(int index, int name, String str) { return set("PhoneStatus:" + index + ":" + name, 0); }
    @Override public int denoiseUpdateFirmware(String path) { return set("denoiseUpdateFirmware", 0); }
    @Override public int getVersion() { return get("Version"); }

    private Holder top() {
        return mFocusStack.get(mFocusStack.size() - 1);
    }

    /** Removes the holder with this binder; returns its index, or -1. */
    private int remove(IBinder binder) {
        for (int i = 0; i < mFocusStack.size(); i++) {
            if (mFocusStack.get(i).dispatcher.asBinder() == binder) {
                mFocusStack.remove(i);
                return i;
            }
        }
        return -1;
    }

    private static void dispatch(Holder holder, int focusChange) {
        try {
            holder.dispatcher.dispatchAudioFocusChange(focusChange);
        } catch (RemoteException e) {
            Log.e(TAG, "dispatchAudioFocusChange", e);
        }
    }

    private synchronized int get(String key) {
        Integer value = mSettings.get(key);
        return value == null ? 0 : value;
    }

    private synchronized int set(String key, int value) {
        mSettings.put(key, value);
        return 0;
    }
}
