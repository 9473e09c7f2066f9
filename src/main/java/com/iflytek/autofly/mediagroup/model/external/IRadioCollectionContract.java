/*
 * Groups two callback interfaces for radio favorites and playback. One reports results of favor,
 * cancel, search, scan stepping and recognition actions; the other reports results of playback
 * controls, band and list selection, and play-state changes. Most methods pair a success flag with
 * a result string, and each interface has an onError taking an integer code.
 */
package com.iflytek.autofly.mediagroup.model.external;

import com.iflytek.autofly.ent.entity.RadioInfo;

public class IRadioCollectionContract {
    /**
     * Results of favor, search, scan and recognition requests; onRecognResult carries two
     * booleans, result and success.
     */
    public interface IRadioCollDataListener {
        void onCancelFavor(boolean success, String result);

        void onError(int errorCode, String errorStr);

        void onFavor(boolean success, String result);

        void onLocalNetFuse(boolean isOnlinePlay, String result);

        void onRecogn(boolean result, String resultStr);

        void onRecognResult(boolean result, String resultStr,boolean success);

        void onSearchText(String searchTxt, boolean success, String result);

        void onSearchType(int type, boolean success, String result);

        void onStartScan(boolean input, String result);

        void scanNext(boolean success, String result);

        void scanPrev(boolean success, String result);

    }

    /**
     * Results of playback controls and list selections, plus onPlayStateChange with the current
     * RadioInfo and an integer state.
     */
    public interface IRadioCollPlayLinstener {
        void onClickNext(boolean success, String result);

        void onClickPause(boolean success, String result);

        void onClickPlay(boolean success, String result);

        void onClickPrev(boolean success, String result);

        void onError(int errorCode, String result);

        void onPlayAM(boolean success, String result);

        void onPlayFM(boolean success, String result);

        void onPlayListChange(boolean success, String result);

        void onPlayListIndex(boolean success, String result);

        void onPlayMyFavor(boolean success, String result);

        void onPlayNet(boolean success, String result);

        void onPlayRecent(boolean success, String result);

        void onPlayStateChange(RadioInfo radioInfo, int state);
    }
}
