/*
 * Callbacks that deliver radio data to a presenter. Scan events carry a band name, a frequency, a
 * failure or the final result list. Methods that pass favorite, recent, valid, synced or scanned
 * station lists also pass a userCode string with the list.
 */
package com.iflytek.autofly.mediagroup.model.external;

import com.iflytek.autofly.ent.entity.RadioInfo;

import java.util.List;

public interface IRadioPresenterContract {
    public void asynLocalToPresenter(List<RadioInfo> radios, String userCode);

    public void onProgressScanByFreq(int fre);

    public void onScanError();

    public void onScanStart(String band);

    public void onScanStop(List<RadioInfo> scanResult, String userCode);

    public void updateFavorList(List<RadioInfo> favors, String userCode);

    public void updatePlayList(List<RadioInfo> recents, String userCode);

    void validRadioChanaged(List<RadioInfo> validList, String userCode);
}
