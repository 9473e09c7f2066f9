/*
 * Handles the reply to an album search. On success it takes the first album and requests its
 * tracks: page 1, 50 per page, ascending. It hands that reply to an AlbumTrackListObserver, which
 * announces and plays the result. On failure it speaks a network-error or no-results prompt,
 * depending on whether the code contains "http".
 */
package com.iflytek.autofly.nlp;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

final class AlbumPlayObserver extends AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>> {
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
        // A missing or empty album list ends the call here with nothing spoken.
        if (data != null && data.getAlbumList() != null && data.getAlbumList().size() > 0) {
            RemoteRepository.programSearchTracksByAlbum(data.getAlbumList().get(0).getAlbumId(), 1, 50, "asc")
                    .subscribe(new AlbumTrackListObserver(this));
        }
    }
}
