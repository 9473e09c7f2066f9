/*
 * Handles the server reply to favoring or unfavoring the current program track. Both callbacks
 * post a dismissal of the shared loading dialog to the UI thread before anything else. On failure
 * the server message is logged and toasted. On a successful reply the media module is notified,
 * the change is recorded through FavorSubManager, a toast is shown and the launcher is told the
 * new favor state.
 */
package com.iflytek.autofly.remote;

import android.util.Log;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.util.ToastUtil;

class ProgramFavorObserverA extends AbstractHttpObserver<BaseResult<String>> {

    final RemoteBoundary boundary;

    /**
     * "1" means favor; any other value follows the unfavor path.
     */
    final String operationType;

    final ProgramTrack currentProgram;

    ProgramFavorObserverA(RemoteBoundary boundary, String operationType, ProgramTrack currentProgram) {
        this.boundary = boundary;
        this.operationType = operationType;
        this.currentProgram = currentProgram;
    }

    @Override
    public void onDefeat(BaseResult result) {
        super.onDefeat(result);
        Dispatch.I.postOnUiThread(
                new ProgramFavorObserverADefeatDismiss(this));
        // With a null result only the dialog dismissal happens.
        if (result != null) {
            LogUtil.D(RemoteBoundary.TAG, "actionFailed: " + result.getMsg());
            ToastUtil.getInstance().showSkipText(result.getMsg());
        }
    }

    @Override
    public void onSucceed(BaseResult<String> result) {
        Dispatch.I.postOnUiThread(
                new ProgramFavorObserverASucceedDismiss(this));
        // An unsuccessful reply still closes the dialog but skips the notify, store and launcher
        // steps; the launcher call carries only the boolean, not the track.
        if (result != null && result.isSucceed()) {
            Log.d(RemoteBoundary.TAG, "collect TYPE_PROGRAM actionSuccess");
            // notify media module

            MediaFavorChangeManager.getInstance().notifyMeidaFavor(1, operationType.equals("1") ? true : false);

            FavorSubManager.getInstance().favor(MainApplication.getApplication(), currentProgram, operationType);

            if (operationType.equals("1")) {
                ToastUtil.getInstance().showSkipText("收藏成功");
                boundary.sendFavorProgramToLauncher(true);
            } else {
                ToastUtil.getInstance().showSkipText("取消收藏");
                boundary.sendFavorProgramToLauncher(false);
            }
        }
    }
}
