/*
 * Handles the reply to a paid play-URL request for one track. On success it writes the URL from
 * getPlay24Aac into the track and passes the track to the listener. On failure it logs the server
 * message and shows it as a toast.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.entity.program.PlayUrlEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.ToastUtil;

class PayPlayUrlObserver extends AbstractHttpObserver<BaseResult<PlayUrlEntity>> {
    final ProgramViewModel programViewModel;
    final ProgramViewModel.GetPayPlayUrlListener listener;
    final ProgramTrack trackEntity;

    PayPlayUrlObserver(ProgramViewModel programViewModel, ProgramTrack programTrack, ProgramViewModel.GetPayPlayUrlListener getPayPlayUrlListener) {
        super();
        this.programViewModel = programViewModel;
        this.trackEntity = programTrack;
        this.listener = getPayPlayUrlListener;
    }


    @Override
    public void onDefeat(BaseResult baseResult) {
        // A null result is dropped with no log and no toast.
        if (baseResult == null) {
            return;
        }
        LogUtil.D("ProgramViewModel", "getPayPlayUrl:" + baseResult.getMsg());
        ToastUtil.getInstance().showText(baseResult.getMsg());
    }


    @Override
    public void onSucceed(BaseResult<PlayUrlEntity> playUrlBaseResult) {
        PlayUrlEntity data = playUrlBaseResult.getData();
        // With no data or no getPlay24Aac entry, the track keeps its old play URL and the listener
        // is not called.
        if (data == null || data.getPlay24Aac() == null) {
            LogUtil.D("ProgramViewModel", "getPlayUrl() is null");
            return;
        }
        String url = data.getPlay24Aac().getUrl();
        // The track is changed in place, so every holder of this ProgramTrack sees the new URL,
        // not only the listener.
        this.trackEntity.setPlayUrl(url);
        // A null listener is allowed, and the URL is still stored on the track.
        if (this.listener != null) {
            this.listener.payPlayUrl(this.trackEntity);
        }
        LogUtil.D("ProgramViewModel", "getPlayUrl().getPlay_24_aac() = " + url);
    }
}
