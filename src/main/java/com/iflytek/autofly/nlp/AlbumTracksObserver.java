/*
 * Handles the reply to an album search by playing the first album's tracks directly, with no
 * announcement and no check of what is already playing. On success it requests page 1 of that
 * album's tracks (50, ascending) and passes a non-empty list to PlayManager; an empty reply does
 * nothing. A failed album search speaks a network-error or no-results prompt based on the "http"
 * check. A failed track request logs the code and message and then speaks the network-error
 * prompt.
 */
package com.iflytek.autofly.nlp;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

import java.util.List;

final class AlbumTracksObserver extends AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>> {
    final String tips;

    AlbumTracksObserver(String ttsTips) {
        tips = ttsTips;
    }

    @Override
    public void onDefeat(BaseResult result) {
        super.onDefeat(result);
        if (result != null && result.getCode().contains("http")) {
            TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "网络异常了哦");
        } else {
            TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "没有查询到相关节目哦");
        }
    }

    @Override
    public void onSucceed(BaseResult<CategoryAlbumsEntity> result) {
        CategoryAlbumsEntity data = result.getData();
        if (data != null && data.getAlbumList() != null && data.getAlbumList().size() > 0) {
            // Only the first album is used. The track request is subscribed inside this success
            // callback, so it runs only after the album search returns at least one album.
            RemoteRepository.programSearchTracksByAlbum(data.getAlbumList().get(0).getAlbumId(), 1, 50, "asc")
                    .subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
                        @Override
                        public void onDefeat(BaseResult result) {
                            // The log checks for a null result before reading its code and
                            // message.
                            LogUtil.e(ProgramNlpAction.TAG, "album trank list onDefeat " + (result == null ? "null" : result.getCode() + "; " + result.getMessage()));
                            super.onDefeat(result);
                            TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "网络异常了哦");
                        }

                        @Override
                        public void onSucceed(BaseResult<OnePageTrackList> result) {
                            List<ProgramTrack> data = result.getData() != null ? result.getData().getTrackList() : null;
                            if (data != null && data.size() > 0) {
                                PlayManager.getInstance().playAudioList(ProgramNlpAction.PROGRAM_TYPE, data);
                            }
                        }
                    });
        }
    }
}
