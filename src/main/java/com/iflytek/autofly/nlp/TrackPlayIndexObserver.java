/*
 * Handles a page of tracks and plays it from a requested position. When the page holds a track at
 * playIndex, that track is compared with the current programme track. A match either reports that
 * it is already playing or resumes it. Otherwise the album is announced and, once the prompt
 * finishes, the list plays starting at playIndex. A page that is empty or too short for playIndex
 * falls back to playRecommend. On failure, a network-error or no-results prompt is spoken before
 * the base handler runs.
 */
package com.iflytek.autofly.nlp;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

import java.util.List;

final class TrackPlayIndexObserver extends AbstractHttpObserver<BaseResult<OnePageTrackList>> {
    final int playIndex;

    TrackPlayIndexObserver(int position) {
        playIndex = position;
    }

    @Override
    public void onDefeat(BaseResult result) {
        if (result != null && result.getCode().contains("http")) {
            TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "网络异常了哦");
        } else {
            TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "没有查询到相关节目哦");
        }
        super.onDefeat(result);
    }

    @Override
    public void onSucceed(BaseResult<OnePageTrackList> result) {
        // The size() > playIndex check makes trackList.get(playIndex) valid below. For example,
        // playIndex 5 needs at least 6 tracks, so a page of 5 goes to the recommendation branch.
        if (result.getData() != null && result.getData().getTrackList() != null
                && !result.getData().getTrackList().isEmpty()
                && result.getData().getTrackList().size() > playIndex) {
            List<ProgramTrack> trackList = result.getData().getTrackList();
            ProgramTrack curProgramTrack = MainViewModel.getInstance().getProgramViewModel().getCurProgramTrack();
            boolean isPlaying = MainViewModel.getInstance().getProgramViewModel().isPlaying();
            // The check uses the track at playIndex. So the resume branch is taken only when the
            // requested track is already the current one.
            if (curProgramTrack != null && curProgramTrack.getTrackId().equals(trackList.get(playIndex).getTrackId())) {
                if (isPlaying) {
                    TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "已经在播放了哦");
                } else {
                    MainViewModel.getInstance().getProgramViewModel().play();
                }
                return;
            }

            String cmdTemple = "program_listen_4";
            // The announcement names the album of the first track, not of the track at playIndex.
            String content = "即将为您播放" + trackList.get(0).getAlbumName();
            String keys = "album_name";
            String value = trackList.get(0).getAlbumName();
            String txtContent = TtsUtil.queryTips(MainApplication.getAppContext(),
                    cmdTemple, content, new String[]{keys}, new String[]{value});

            ProgramNlpAction.speakTheTextByID(txtContent, new ProgramNlpAction.NLPIStateListener() {
                @Override
                public void onPlayCompleted() {
                    // 播报结束后从指定位置播放节目列表
                    PlayManager.getInstance().playAudioList(ProgramNlpAction.PROGRAM_TYPE, trackList, playIndex);
                }
            });
        } else {
            // Covers a missing list as well as an index past the end of the list.
            ProgramNlpAction.playRecommend("相关节目");
        }
    }
}
