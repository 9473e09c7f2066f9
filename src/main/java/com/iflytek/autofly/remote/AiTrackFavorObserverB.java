/*
 * Processes the server reply to favoring or unfavoring an AI-type track. Both callbacks begin by
 * posting a dismissal of the shared loading dialog to the UI thread. A failure toasts the server
 * message. A successful reply notifies the media module, stores the change through
 * FavorSubManager, shows a toast and reports the track's favor state through RemoteBoundary.
 */
package com.iflytek.autofly.remote;

import android.util.Log;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.util.ToastUtil;

class AiTrackFavorObserverB extends AbstractHttpObserver<BaseResult<String>> {

    final RemoteBoundary boundary;

    /**
     * Only "1" counts as favoring; every other value takes the unfavor branch.
     */
    final String operationType;

    final ProgramTrack track;

    AiTrackFavorObserverB(RemoteBoundary boundary, String operationType, ProgramTrack track) {
        this.boundary = boundary;
        this.operationType = operationType;
        this.track = track;
    }

    @Override
    public void onDefeat(BaseResult result) {
        // The superclass handling runs before the dialog dismissal is posted; a null result then
        // skips logging and the toast.
        super.onDefeat(result);
        Dispatch.I.postOnUiThread(
                new AiTrackFavorObserverBDefeatDismiss(this));
        if (result != null) {
            LogUtil.D(RemoteBoundary.TAG, "actionFailed: " + result.getMsg());
            ToastUtil.getInstance().showSkipText(result.getMsg());
        }
    }

    @Override
    public void onSucceed(BaseResult<String> result) {
        Dispatch.I.postOnUiThread(
                new AiTrackFavorObserverBSucceedDismiss(this));

        // A reply that arrives but is not successful closes the dialog and leaves favor state
        // untouched.
        if (result != null && result.isSucceed()) {
            Log.d(RemoteBoundary.TAG, "collect TYPE_AI actionSuccess");
            // notify media module
            MediaFavorChangeManager.getInstance().notifyMeidaFavor(4, operationType.equals("1") ? true : false);
            FavorSubManager.getInstance().favor(MainApplication.getApplication(), track, operationType);
            if (operationType.equals("1")) {
                ToastUtil.getInstance().showSkipText(R.string.ai_favor_success_toast);
                boundary.sendProgramFavorStateChange(4, track, true);
            } else {
                ToastUtil.getInstance().showSkipText("已取消收藏");
                boundary.sendProgramFavorStateChange(4, track, false);
            }
        }
    }
}
