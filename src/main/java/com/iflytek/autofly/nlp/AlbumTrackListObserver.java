/*
 * Handles a page of tracks for a recommended album. If the first returned track is already the
 * current programme track, it either reports that the track is already playing or resumes it.
 * Otherwise it speaks a recommendation naming the album and opens the full-screen player with the
 * first track's name, album and cover. Playback of the list is deferred to an
 * AlbumTrackListListener, which starts it once the prompt finishes.
 */
package com.iflytek.autofly.nlp;

import android.text.TextUtils;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

import java.util.List;

class AlbumTrackListObserver extends AbstractHttpObserver<BaseResult<OnePageTrackList>> {
    final AlbumPlayObserver playObserver;

    AlbumTrackListObserver(AlbumPlayObserver playObserver) {
        this.playObserver = playObserver;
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
    public void onSucceed(BaseResult<OnePageTrackList> result) {
        // A missing data object and an empty list both end the call without speaking anything.
        List<ProgramTrack> trackList = result.getData() != null ? result.getData().getTrackList() : null;
        if (trackList != null && trackList.size() > 0) {
            ProgramTrack curProgramTrack = MainViewModel.getInstance().getProgramViewModel().getCurProgramTrack();
            boolean isPlaying = MainViewModel.getInstance().getProgramViewModel().isPlaying();
            // Only the first track is compared, so a current track from elsewhere in the same
            // album still leads to the recommendation.
            if (curProgramTrack != null && curProgramTrack.getTrackId().equals(trackList.get(0).getTrackId())) {
                if (isPlaying) {
                    TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "已经在播放了哦");
                } else {
                    MainViewModel.getInstance().getProgramViewModel().play();
                }
                return;
            }

            String cmdTemple = "program_listen_12";
            String content = "没有订阅过节目，为您推荐" + trackList.get(0).getAlbumName();
            String keys = "album_name";
            String value = trackList.get(0).getAlbumName();
            // queryTips receives the template id, a sentence already built from the album name,
            // and the album_name key/value pair.
            String txtContent = TtsUtil.queryTips(MainApplication.getAppContext(),
                    cmdTemple, content, new String[]{keys}, new String[]{value});

            ProgramNlpAction.speakTheTextByID(txtContent, new AlbumTrackListListener(this, trackList));
            String coverUrl = trackList.get(0).getCover();
            // When the track has no cover string, the first cover picture's URL is tried. Any
            // exception there is caught and printed, and coverUrl keeps its empty value.
            if (TextUtils.isEmpty(coverUrl)) {
                try {
                    coverUrl = trackList.get(0).getCoverPics().get(0).getUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ProgramNlpAction.gotoFullPlayActivity(trackList.get(0).getTrackName(), trackList.get(0).getAlbumName(), coverUrl);
        }
    }
}
