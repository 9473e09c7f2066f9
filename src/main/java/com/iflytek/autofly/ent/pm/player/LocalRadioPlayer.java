/*
 * Drives the FM/AM radio through one shared enum instance that wraps a RadioManager. init must run
 * first, because it registers radioListener and stores the returned manager, and every control and
 * query method calls that manager directly. Service callbacks come back through radioListener.
 * Scan start and end go to the scan listener, every state is mapped by toPlayState and passed to
 * the play listener, and service status updates are cached for isServiceConnected.
 */
package com.iflytek.autofly.ent.pm.player;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.constant.Constant;
import com.iflytek.autofly.ent.listener.IRadioScanListener;
import com.iflytek.autofly.ent.util.LogUtil;
import com.iflytek.autofly.radioservice.util.IRadioListener;
import com.iflytek.autofly.radioservice.util.RadioManager;
import com.iflytek.autofly.radioservice.util.RadioServiceCons;

import java.util.Map;

/**
 * 本地收音机（FM/AM），通过 RadioManager 使用车机电台服务
 */
public enum LocalRadioPlayer {
    /**
     * The single instance, so its listeners and manager are shared by every caller.
     */
    I;

    private static final String TAG = "LocalRadioPlayer";

    public interface IRadioPlayListener {
        void onPlayError(int error);

        void onPlayStateChange(int state);
    }

    private RadioManager radioManager;
    private IRadioPlayListener radioPlayListener;
    private IRadioScanListener radioScanListener;
    /**
     * Starts as not bound and changes only when the service reports a status through
     * onServiceStatusChanged.
     */
    private int serviceStatus = RadioServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;

    private final IRadioListener radioListener = new IRadioListener() {
        @Override
        public void onStateChange(int state) {
            LogUtil.D(TAG, "onStateChange:" + state);
            // The scan type comes from the current band: if getBand returns AM the type is
            // RadioType.AM, and anything else gives FM.
            if (state == RadioServiceCons.RadioState.AUTOSCAN_START && radioScanListener != null) {
                radioScanListener.onScanStart(getBand() == RadioServiceCons.RadioBand.AM
                        ? RadioServiceCons.RadioType.AM : RadioServiceCons.RadioType.FM);
            } else if ((state == RadioServiceCons.RadioState.AUTOSCAN_END
                    || state == RadioServiceCons.RadioState.SCANOVER) && radioScanListener != null) {
                // Both AUTOSCAN_END and SCANOVER end a scan, and the station list is read from the
                // manager at that moment.
                radioScanListener.onScanStop(radioManager.getRadioListInfo());
            }
            // The play listener receives every state, scan states included, after the scan
            // listener has been told.
            if (radioPlayListener != null) {
                radioPlayListener.onPlayStateChange(toPlayState(state));
            }
        }

        @Override
        public void onScanFrequency(int frequency, boolean isOver) {
            if (radioScanListener != null) {
                radioScanListener.onScanFrequency(frequency, isOver);
            }
        }

        @Override
        public void onBandChange(int band) {
        }

        @Override
        public void onServiceStatusChanged(int state) {
            LogUtil.D(TAG, "onServiceStatusChanged:" + state);
            // Only cached here, for getServiceStatus and isServiceConnected.
            serviceStatus = state;
        }

        @Override
        public void onEncodeTune(int value) {
        }

        @Override
        public void onFrequencyChanged(int frequency) {
        }

        @Override
        public void onSignalStrengthChanged(int strength) {
        }

        @Override
        public void onParametersChanged(Map<String, String> parameters) {
        }
    };

    /**
     * 电台服务的状态值转换为 Constant.LocalRadioPlayer 的播放状态
     */
    private static int toPlayState(int radioState) {
        switch (radioState) {
            case RadioServiceCons.RadioState.PLAYING:
                return Constant.LocalRadioPlayer.PLAY_STATE_PLAY;
            case RadioServiceCons.RadioState.PLAYSTOP:
                return Constant.LocalRadioPlayer.PLAY_STATE_PAUSE;
            case RadioServiceCons.RadioState.SCANING:
                return Constant.LocalRadioPlayer.PLAY_STATE_SCANNING;
            case RadioServiceCons.RadioState.SCANOVER:
                return Constant.LocalRadioPlayer.PLAY_STATE_SCANOVER;
            case RadioServiceCons.RadioState.AUTOSCAN_START:
                return Constant.LocalRadioPlayer.PLAY_STATE_AUTOSCAN_START;
            case RadioServiceCons.RadioState.AUTOSCAN_END:
                return Constant.LocalRadioPlayer.PLAY_STATE_AUTOSCAN_END;
            // Any state not listed above, such as a band or service value, is reported as
            // PLAY_STATE_UNKNOWN.
            default:
                return Constant.LocalRadioPlayer.PLAY_STATE_UNKNOWN;
        }
    }

    public synchronized void init() {
        // Because the method is synchronized around this check, concurrent init calls register the
        // listener only once, and later calls do nothing.
        if (radioManager == null) {
            radioManager = RadioManager.registerListener(ENT.I.getContext(), radioListener);
        }
    }

    public void registerRadioPlayListener(IRadioPlayListener listener) {
        // Only one listener is kept, so a new registration replaces the old one and null stops the
        // callbacks.
        radioPlayListener = listener;
    }

    public void registerScanListener(IRadioScanListener listener) {
        radioScanListener = listener;
    }

    public void play() {
        radioManager.startPlay();
    }

    public void pause() {
        // Pausing stops playback on the service, and the resulting PLAYSTOP state is reported as
        // PLAY_STATE_PAUSE.
        radioManager.stopPlay();
    }

    public void setBand(String band) {
        radioManager.setBand(band);
    }

    /**
     * 1 为 AM，其他为 FM
     */
    public int getBand() {
        return radioManager.getBand();
    }

    public void setFrequency(int frequency) {
        radioManager.setFrequency(frequency);
    }

    public int getFrequency() {
        return radioManager.getFrequency();
    }

    public int scanNext() {
        // The manager's int result is returned unchanged, and the same holds for the other scan
        // calls.
        return radioManager.scanNext();
    }

    public int scanPrev() {
        return radioManager.scanPrevious();
    }

    public int startScan(String band) {
        return radioManager.scanRadio(band);
    }

    public int stopScan() {
        return radioManager.stopScan();
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public boolean isServiceConnected() {
        // Both BOUND and READY count as connected. Any other status, including the initial
        // not-bound value, does not.
        return serviceStatus == RadioServiceCons.AidlStatus.SERVICE_AIDL_BOUND
                || serviceStatus == RadioServiceCons.AidlStatus.SERVICE_READY;
    }
}
