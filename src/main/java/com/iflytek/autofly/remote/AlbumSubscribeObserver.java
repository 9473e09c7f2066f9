/*
 * Handles the server reply to subscribing or unsubscribing a program album. A failure shows the
 * network-disabled toast whatever the result holds. A success notifies the media module, saves the
 * subscription through FavorSubManager.sub, shows a toast and tells the launcher through
 * RemoteBoundary whether the album is now subscribed. No loading dialog is dismissed here.
 */
package com.iflytek.autofly.remote;

import android.util.Log;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.util.ToastUtil;

class AlbumSubscribeObserver extends AbstractHttpObserver<BaseResult<String>> {

    final RemoteBoundary boundary;

    /**
     * "1" selects subscribe; any other value is treated as unsubscribe, both in the notify flag
     * and in the launcher broadcast.
     */
    final String operationType;

    final ProgramAlbum albumEntity;

    AlbumSubscribeObserver(RemoteBoundary boundary, String operationType, ProgramAlbum albumEntity) {
        this.boundary = boundary;
        this.operationType = operationType;
        this.albumEntity = albumEntity;
    }

    @Override
    public void onDefeat(BaseResult result) {
        super.onDefeat(result);
        ToastUtil.getInstance().showSkipText(R.string.network_disabled);
    }

    @Override
    public void onSucceed(BaseResult<String> result) {
        Log.d(RemoteBoundary.TAG, "TYPE_PROGRAM: unSubscribeAlbum  actionSuccess");
        // notify media module

        MediaFavorChangeManager.getInstance().notifyMeidaSubscibe(1, operationType.equals("1") ? true : false);
        // The media module is notified with code 1 before the album entity is stored.
        FavorSubManager.getInstance().sub(MainApplication.getAppContext(), albumEntity, operationType);
        if (operationType.equals("1")) {
            ToastUtil.getInstance().showSkipText("已订阅");
            boundary.sendSubscibeProgramToLauncher(true);
        } else {
            ToastUtil.getInstance().showSkipText("已取消订阅");
            boundary.sendSubscibeProgramToLauncher(false);
        }
    }
}
