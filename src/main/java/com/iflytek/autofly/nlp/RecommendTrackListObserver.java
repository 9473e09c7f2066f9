package com.iflytek.autofly.nlp;

import android.text.TextUtils;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.Picture;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

import java.util.List;

/**
 * Handles the track search behind a "not found, recommending instead" reply. outer.tips holds what
 * the user asked for.
 */
class RecommendTrackListObserver extends AbstractHttpObserver<BaseResult<OnePageTrackList>> {
    final ProgramNlpAction$26 outer;

    /**
     * Holds the found list and hands it to PlayManager only once the prompt has completed.
     */
    class PlayTracksListener implements ProgramNlpAction.NLPIStateListener {
        final List trackList;

        PlayTracksListener(List list) {
            this.trackList = list;
        }

        public void onPlayCompleted() {
            PlayManager.getInstance().playAudioList(ProgramNlpAction.PROGRAM_TYPE, this.trackList);
        }
    }

    RecommendTrackListObserver(ProgramNlpAction$26 outer) {
        this.outer = outer;
    }

    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        // A null result, or a code without "http", is reported as no matching program. Codes
        // containing "http" are reported as a network error.
        if (baseResult == null || !baseResult.getCode().contains("http")) {
            TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "没有查询到相关节目哦");
        } else {
            TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "网络异常了哦");
        }
    }

    @Override
    public void onSucceed(BaseResult<OnePageTrackList> baseResult) {
        String albumName;
        List trackList = baseResult.getData() != null ? baseResult.getData().getTrackList() : null;
        // A missing or empty track list ends silently.
        if (trackList != null && trackList.size() > 0) {
            ProgramTrack curProgramTrack = MainViewModel.getInstance().getProgramViewModel().getCurProgramTrack();
            boolean isPlaying = MainViewModel.getInstance().getProgramViewModel().isPlaying();
            // If the first track is already current, it is not restarted. The user is told it is
            // playing, or it is resumed when paused.
            if (curProgramTrack == null || !curProgramTrack.getTrackId().equals(((ProgramTrack) trackList.get(0)).getTrackId())) {
                // If reading the album name throws, a generic phrase is spoken in its place.
                try {
                    albumName = ((ProgramTrack) trackList.get(0)).getAlbumName();
                } catch (Exception e) {
                    albumName = "这个节目";
                    e.printStackTrace();
                }
                ProgramNlpAction.speakTheTextByID("没有找到" + this.outer.tips + ",为您推荐" + albumName, new PlayTracksListener(trackList));
                // Uses the first cover picture's URL when the cover is empty. A failure keeps the
                // empty value.
                String cover = ((ProgramTrack) trackList.get(0)).getCover();
                if (TextUtils.isEmpty(cover)) {
                    try {
                        cover = ((Picture) ((ProgramTrack) trackList.get(0)).getCoverPics().get(0)).getUrl();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // The full play screen opens at once, while the prompt is still speaking.
                ProgramNlpAction.gotoFullPlayActivity(((ProgramTrack) trackList.get(0)).getTrackName(), ((ProgramTrack) trackList.get(0)).getAlbumName(), cover);
            } else if (isPlaying) {
                TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "已经在播放了哦");
            } else {
                MainViewModel.getInstance().getProgramViewModel().play();
            }
        }
    }
}
