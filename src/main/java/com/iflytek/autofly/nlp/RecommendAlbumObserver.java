package com.iflytek.autofly.nlp;

import android.text.TextUtils;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.ToastUtil;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

import java.util.List;

/**
 * Fallback for a query that found nothing. It plays the first album of a category search and says
 * what is recommended instead. presenter, program and tags are the user's query terms, used only
 * to build that prompt.
 */
final class RecommendAlbumObserver extends AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>> {
    final String presenter;
    final String program;
    final String tags;

    RecommendAlbumObserver(String presenter, String program, String tags) {
        this.presenter = presenter;
        this.program = program;
        this.tags = tags;
    }

    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        // A null result is silent. Otherwise the server message is shown as a toast.
        if (baseResult == null) {
            return;
        }
        ToastUtil.getInstance().showText(baseResult.getMsg());
    }

    @Override
    public void onSucceed(BaseResult<CategoryAlbumsEntity> baseResult) {
        CategoryAlbumsEntity data = baseResult.getData();
        // A missing or empty album list ends here without any feedback.
        if (!(data == null || data.getAlbumList() == null || data.getAlbumList().size() <= 0)) {
            // Requests page 1 of the first album's tracks, at most 50, in ascending order.
            RemoteRepository.programSearchTracksByAlbum(data.getAlbumList().get(0).getAlbumId(), 1, 50, "asc").subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {

                @Override
                public void onDefeat(BaseResult baseResult) {
                    super.onDefeat(baseResult);
                    // A null failure result is silent.
                    if (baseResult == null) {
                        return;
                    }
                    if (baseResult.getCode().equals("http_error")) {
                        ProgramNlpAction.speakTheText("网络异常了哦");
                    } else {
                        ProgramNlpAction.speakTheText("网络异常了哦");
                    }
                }

                @Override
                public void onSucceed(BaseResult<OnePageTrackList> baseResult) {
                    String tips;
                    List trackList = baseResult.getData() != null ? baseResult.getData().getTrackList() : null;
                    // A missing or empty track list ends without feedback.
                    if (trackList != null && trackList.size() > 0) {
                        // Prompt precedence: presenter first, then program, then tags. With none
                        // of them, a plain "about to play" line is used. Null and "" both count as
                        // absent.
                        if (presenter != null && !presenter.equals("")) {
                            // queryTips takes a template key, a default text, and parallel key and
                            // value arrays. Here "singer" and "album_name" are filled with
                            // presenter and the album name.
                            tips = TtsUtil.queryTips(MainApplication.getAppContext(), "program_listen_5", "没有找到" + presenter + "的节目,为你推荐" + ((ProgramTrack) trackList.get(0)).getAlbumName(), new String[]{"singer", "album_name"}, new String[]{presenter, ((ProgramTrack) trackList.get(0)).getAlbumName()});
                        } else if (program == null || program.equals("")) {
                            if (tags == null || tags.equals("")) {
                                tips = "即将为您播放" + ((ProgramTrack) trackList.get(0)).getAlbumName();
                            } else {
                                tips = TtsUtil.queryTips(MainApplication.getAppContext(), "program_listen_5", "没有找到" + tags + ",为你推荐" + ((ProgramTrack) trackList.get(0)).getAlbumName(), new String[]{"radio_type", "album_name"}, new String[]{tags, ((ProgramTrack) trackList.get(0)).getAlbumName()});
                            }
                        } else {
                            tips = TtsUtil.queryTips(MainApplication.getAppContext(), "program_listen_5", "没有找到" + program + ",为你推荐" + ((ProgramTrack) trackList.get(0)).getAlbumName(), new String[]{"radio_type", "album_name"}, new String[]{program, ((ProgramTrack) trackList.get(0)).getAlbumName()});
                        }
                        ProgramTrack curProgramTrack = MainViewModel.getInstance().getProgramViewModel().getCurProgramTrack();
                        boolean isPlaying = MainViewModel.getInstance().getProgramViewModel().isPlaying();
                        // Only a different first track starts a new playlist. If the same track is
                        // current, it is reported as playing or resumed.
                        if (curProgramTrack == null || !curProgramTrack.getTrackId().equals(((ProgramTrack) trackList.get(0)).getTrackId())) {
                            LogUtil.D(ProgramNlpAction.TAG, "speakTheTextByID:" + tips);
                            // The playlist is started from the prompt's completion callback, once
                            // it has been spoken.
                            ProgramNlpAction.speakTheTextByID(tips, new ProgramNlpAction.NLPIStateListener() {

                                public void onPlayCompleted() {
                                    PlayManager.getInstance().playAudioList(ProgramNlpAction.PROGRAM_TYPE, trackList);
                                }
                            });
                            // Falls back to the first cover picture's URL. Any exception there
                            // keeps the earlier value, which may be empty.
                            String cover = ((ProgramTrack) trackList.get(0)).getCover();
                            if (TextUtils.isEmpty(cover)) {
                                try {
                                    cover = ((ProgramTrack) trackList.get(0)).getCoverPics().get(0).getUrl();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The full play screen opens right away, without waiting for the
                            // prompt.
                            ProgramNlpAction.gotoFullPlayActivity(((ProgramTrack) trackList.get(0)).getTrackName(), ((ProgramTrack) trackList.get(0)).getAlbumName(), cover);
                        } else if (isPlaying) {
                            TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "已经在播放了哦");
                        } else {
                            MainViewModel.getInstance().getProgramViewModel().play();
                        }
                    }
                }
            });
        }
    }
}
