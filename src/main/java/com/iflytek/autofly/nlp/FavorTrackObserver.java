package com.iflytek.autofly.nlp;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

/**
 * Result handler for a track favor request. operationType is what was sent, and only "1" is
 * notified as favored.
 */
final class FavorTrackObserver extends AbstractHttpObserver<BaseResult<String>> {
    final ProgramTrack currentTrack;
    final String operationType;

    FavorTrackObserver(String operationType, ProgramTrack programTrack) {
        this.operationType = operationType;
        this.currentTrack = programTrack;
    }

    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        // The server's own message is spoken as the failure tip, or a network error when there is no result.
        TtsUtil.ttsPlayAsynchronous(ProgramNlpAction.context, baseResult != null ? baseResult.getMsg() : "网络异常了哦");
    }

    @Override
    public void onSucceed(BaseResult<String> baseResult) {
        // A null or unsuccessful reply is spoken as a network error, and local state is left as it
        // was.
        if (baseResult != null && baseResult.isSucceed()) {
            MediaFavorChangeManager.getInstance()
                    .notifyFavorChange(ProgramNlpAction.PROGRAM_TYPE, operationType.equals("1"));
            FavorSubManager.getInstance().favor(MainApplication.getApplication(), currentTrack, operationType);
            // The tip key is fixed. operationType changes only the notified flag and the stored
            // record.
            TtsUtil.ttsPlayAsynchronous(ProgramNlpAction.context, TtsUtil.queryTips(ProgramNlpAction.context, "program_fav_1", "节目已收藏", null, null));
        } else {
            TtsUtil.ttsPlayAsynchronous(ProgramNlpAction.context, "网络异常了哦");
        }
    }
}
