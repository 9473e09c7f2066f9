/*
 * Handles the reply to a track-list request for an album and resumes playback where that album was
 * last left. On success it searches the returned page for the album's saved track id. If it finds
 * the id, it starts the list at that index and seeks to the album's break time. If the id is not
 * in the page, it starts from index 0 without seeking. On failure it speaks a network-error prompt
 * or a no-results prompt, depending on whether the result code contains "http". The spoken
 * album-name prompt is skipped when isRandom is true.
 */
package com.iflytek.autofly.nlp;

import android.text.TextUtils;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.TtsHelper;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

import java.util.List;

final class AlbumBreakTimeObserver extends AbstractHttpObserver<BaseResult<OnePageTrackList>> {
    final ProgramAlbum album;
    final boolean isRandom;

    AlbumBreakTimeObserver(ProgramAlbum album, boolean isRandom) {
        this.album = album;
        this.isRandom = isRandom;
    }

    @Override
    public void onDefeat(BaseResult result) {
        super.onDefeat(result);
        // A null result, or a code without "http", is treated as "no programme found" rather than
        // as a network error.
        if (result != null && result.getCode().contains("http")) {
            TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "网络异常了哦");
        } else {
            TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "没有查询到相关节目哦");
        }
    }

    @Override
    public void onSucceed(BaseResult<OnePageTrackList> result) {

        LogUtil.D("Statistics_Time", "T3-7 getProgramList -- end");

        if (result.getData() != null && result.getData().getTrackList() != null) {
            List<ProgramTrack> trackList = result.getData().getTrackList();
            if (!trackList.isEmpty()) {

                for (int k = 0; k < trackList.size(); k++) {
                    if (TextUtils.equals(trackList.get(k).getTrackId(), album.getTrackId())) {
                        // The seek follows playAudioList, so it applies to the track just started
                        // at index k. For example, a match at k = 3 plays the fourth track from
                        // the album's break time.
                        PlayManager.getInstance().playAudioList(ProgramNlpAction.PROGRAM_TYPE, trackList, k);
                        LogUtil.D(ProgramNlpAction.TAG, "progress = " + album.getBreakTime());
                        PlayManager.getInstance().seekToByMediaType(ProgramNlpAction.PROGRAM_TYPE, album.getBreakTime());
                        if (!isRandom) {
                            TtsHelper.getInstance().speechTts("programme_listen_5", album.getAlbumName());
                        }
                        return;
                    }
                }

                // No track in this page matched the saved id, so the list starts at its first
                // track and the break time is not applied.
                PlayManager.getInstance().playAudioList(ProgramNlpAction.PROGRAM_TYPE, trackList, 0);
                if (!isRandom) {
                    TtsHelper.getInstance().speechTts("programme_listen_5", album.getAlbumName());
                }
            }
        }
    }
}
