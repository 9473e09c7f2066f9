package com.iflytek.autofly.nlp;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

/**
 * Voice "next" handler. It announces the switch, skips to the next program, and may then drop the
 * skipped track from favorites.
 */
final class NextProgramTask implements Runnable {
    final ProgramTrack currentTrack;

    NextProgramTask(ProgramTrack currentTrack) {
        this.currentTrack = currentTrack;
    }

    public void run() {
        TtsUtil.ttsPlayAsynchronous(ProgramNlpAction.context, "好的，这就为你切换");
        // The prompt starts asynchronously first, so it plays while the skip runs instead of
        // holding it up.
        PlayManager.getInstance().nextByMediaType(ProgramNlpAction.PROGRAM_TYPE);
        // currentTrack is the track from before the skip. Nothing is unfavored if there was none
        // or playback has left the program type.
        if (currentTrack != null && PlayManager.getInstance().getCurrentMediaType() == ProgramNlpAction.PROGRAM_TYPE) {
            // Tracks whose source is 1002 are left untouched, as is everything when the program
            // account is not logged in.
            if (currentTrack.getSource() != 1002
                && MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {
                // A skipped track that was favored is removed from the favorites
                if (FavorSubManager.getInstance().isFavor(MainApplication.getApplication(), currentTrack.getTrackId())) {
                    RemoteRepository.programCollectTract(currentTrack.getTrackId(), "0").subscribe(new AbstractHttpObserver<BaseResult<String>>() {

                        @Override
                        public void onDefeat(BaseResult value) {
                            super.onDefeat(value);
                            if (value != null) {
                                LogUtil.D(ProgramNlpAction.TAG, "programCollectTract:" + value.getMsg());
                            }
                        }

                        @Override
                        public void onSucceed(BaseResult<String> value) {
                            if (value != null && value.isSucceed()) {
                                LogUtil.D(ProgramNlpAction.TAG, "programCollectTract:" + value.getMsg());
                                // Listeners and the local favor record change only after the
                                // server confirms. The "0" sent to the server matches the false
                                // flag here.
                                MediaFavorChangeManager.getInstance()
                                        .notifyFavorChange(ProgramNlpAction.PROGRAM_TYPE, false);
                                FavorSubManager.getInstance()
                                        .favor(MainApplication.getApplication(), currentTrack, "0");
                            }
                        }
                    });
                }
            }
        }
    }
}
