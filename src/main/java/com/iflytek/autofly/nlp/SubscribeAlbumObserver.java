package com.iflytek.autofly.nlp;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

/**
 * Result handler for an album subscribe request. Only operationType "1" is notified as subscribed.
 */
final class SubscribeAlbumObserver extends AbstractHttpObserver<BaseResult<String>> {
    final ProgramAlbum albumEntity;
    final String operationType;

    SubscribeAlbumObserver(String operationType, ProgramAlbum programAlbum) {
        this.operationType = operationType;
        this.albumEntity = programAlbum;
    }

    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        // A null failure result ends here with no spoken tip.
        if (baseResult == null) {
            return;
        }
        TtsUtil.ttsPlayAsynchronous(ProgramNlpAction.context, "网络异常了哦");
    }

    @Override
    public void onSucceed(BaseResult<String> baseResult) {
        // Listeners are notified before the local subscription record is written with the same
        // operationType.
        MediaFavorChangeManager.getInstance()
                .notifySubscibe(ProgramNlpAction.PROGRAM_TYPE, operationType.equals("1"));
        FavorSubManager.getInstance().sub(MainApplication.getAppContext(), albumEntity, operationType);
        // The tip key is fixed. operationType affects only the flag and the stored record.
        TtsUtil.ttsPlayAsynchronous(ProgramNlpAction.context, TtsUtil.queryTips(ProgramNlpAction.context, "program_fav_5", "专辑已订阅", null, null));
    }
}
