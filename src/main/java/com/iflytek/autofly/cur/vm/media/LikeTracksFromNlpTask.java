/*
 * Loads the user's collected program tracks page by page from the third-party collected-list API,
 * turns them into ProgramTrack objects and publishes them as the "LIKE" track list. run sends the
 * first request, and one anonymous observer handles every page: it appends each page to a list
 * shared across requests and subscribes itself again for the next page while fewer tracks than the
 * reported total have arrived. When loading ends, the list may be reversed, is posted to the view
 * model's like-play LiveData, the like list screen may be opened, and, if play is set, a spoken
 * notice or a spoken prompt with playback and a floating card follows. A failure carrying the
 * empty-result message finishes with whatever was collected so far; any other failure speaks a
 * network notice or plays a recommendation.
 */
package com.iflytek.autofly.cur.vm.media;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.Picture;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.util.ParameterUtil;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.nlp.ProgramNlpAction;
import com.iflytek.autofly.nlp.activity.NlpPlayFloatActivity;
import com.iflytek.autofly.program.entity.CollectTrack;
import com.iflytek.autofly.program.entity.CollectedList;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class LikeTracksFromNlpTask implements Runnable {
    /**
     * Supplies the network API scheduling, LiveData, navigation, play-state checks and playback
     * entry point used by the callbacks.
     */
    final ProgramViewModel viewModel;
    final Context context;
    final boolean gotoFragment;
    /**
     * When false, the finished list is reversed in place before it is published or played.
     */
    final boolean order;
    /**
     * Page number of the first request; later pages count up from it through curPage.
     */
    final int pageNo;
    final int pageSize;
    /**
     * When true, loading ends with the play decision: a notice if a favourite is already playing,
     * otherwise a prompt and playback.
     */
    final boolean play;

    LikeTracksFromNlpTask(ProgramViewModel programViewModel, int pageNo, int pageSize, boolean order, boolean gotoFragment, Context context, boolean play) {
        this.viewModel = programViewModel;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.order = order;
        this.gotoFragment = gotoFragment;
        this.context = context;
        this.play = play;
    }

    @Override
    public void run() {
        // Shared by every page callback, so pages accumulate here across requests; the same object
        // later becomes mProgramTrackList.
        final ArrayList<ProgramTrack> programTracks = new ArrayList<>();
        // One-element array so the anonymous observer can advance the page number while the
        // captured reference stays effectively final.
        final int[] curPage = {this.pageNo};
        HashMap map = new HashMap(10);
        map.put("uId", ParameterUtil.getUid());
        map.put("pageSize", Integer.valueOf(this.pageSize));
        int page = curPage[0];
        map.put("pageNo", Integer.valueOf(page));
        map.put("needUrl", 1);
        // The observer passed here is also reused for every later page, which is what keeps
        // programTracks and curPage alive across requests.
        this.viewModel.subscribeOn(ProgramViewModel.getNetworkApi().getThirdPartyCollectedList(map)).subscribe(new AbstractHttpObserver<BaseResult<CollectedList>>() {
            @Override
            public void onDefeat(BaseResult baseResult) {
                // The base handling runs first, even for a null result, which then returns without
                // speaking anything.
                super.onDefeat(baseResult);
                if (baseResult == null) {
                    return;
                }
                LogUtil.D("ProgramViewModel", "programGetLikeFromNlp,onDefeat:" + baseResult.getMsg());
                // The empty-result message is not treated as an error; what happens depends on
                // whether earlier pages already produced tracks.
                if (baseResult.getMsg().equals("信源查询结果为空")) {
                    // Nothing collected: play a recommendation, clear the local favourite store,
                    // and post an empty list with mMaxSize 0 so observers see no likes.
                    if (programTracks.size() == 0) {
                        ProgramNlpAction.playRecommend("相关节目");
                        FavorSubManager.getInstance().deleteAllFavor(LikeTracksFromNlpTask.this.viewModel.mAppContext);
                        ProgramTracksInfo programTracksInfo = new ProgramTracksInfo();
                        programTracksInfo.mProgramTrackList = new ArrayList<>();
                        programTracksInfo.mMaxSize = 0;
                        programTracksInfo.mAlbumId = "LIKE";
                        programTracksInfo.mAlbumName = "我喜欢的";
                        LikeTracksFromNlpTask.this.viewModel.mPreProgramTracksInfoLiveDataLikePlay.postValue(programTracksInfo);
                    } else {
                        // Earlier pages succeeded, so the collected tracks are finished exactly as
                        // on the success path.
                        final ProgramTracksInfo programTracksInfo = new ProgramTracksInfo();
                        programTracksInfo.mProgramTrackList = programTracks;
                        programTracksInfo.mMaxSize = programTracks.size();
                        programTracksInfo.mAlbumId = "LIKE";
                        programTracksInfo.mAlbumName = "我喜欢的";
                        if (programTracksInfo.mProgramTrackList.size() > 0) {
                            // The list's host label is the first track's host name, with a fixed
                            // fallback for null or empty names.
                            programTracksInfo.mAlbumSinger = programTracksInfo.mProgramTrackList.get(0).getHostName();
                            if (programTracksInfo.mAlbumSinger == null || programTracksInfo.mAlbumSinger.equals("")) {
                                programTracksInfo.mAlbumSinger = "未知主播";
                            }
                        } else {
                            programTracksInfo.mAlbumSinger = "未知主播";
                        }
                        if (!LikeTracksFromNlpTask.this.order) {
                            // mProgramTrackList is the same object as programTracks, so this
                            // reverse also changes the list searched below and the one played in
                            // the callbacks; for pages [A, B, C] playback starts at C.
                            Collections.reverse(programTracksInfo.mProgramTrackList);
                        }
                        if (LikeTracksFromNlpTask.this.gotoFragment) {
                            LikeTracksFromNlpTask.this.viewModel.gotoSplideProgramListActivity(null, "type_like", LikeTracksFromNlpTask.this.context);
                        }
                        if (LikeTracksFromNlpTask.this.play) {
                            // The current program track comes from PlayManager and is cast without
                            // a type check.
                            ProgramTrack currentTrack = (ProgramTrack) PlayManager.getInstance().getCurrentAudioByMediaType(1);
                            boolean inList = false;
                            if (currentTrack != null) {
                                Iterator iterator = programTracks.iterator();
                                while (iterator.hasNext()) {
                                    ProgramTrack track = (ProgramTrack) iterator.next();
                                    // A match needs the same track id and the current track's
                                    // source 1003, the source every converted favourite is given
                                    // in onSucceed.
                                    if (currentTrack.getTrackId().equals(track.getTrackId()) && currentTrack.getSource() == 1003) {
                                        inList = true;
                                        break;
                                    }
                                }
                            }
                            // A favourite is already playing, so only a spoken notice is given and
                            // playback is not restarted.
                            if (currentTrack != null && LikeTracksFromNlpTask.this.viewModel.isPlaying() && inList) {
                                TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "已经在播放了哦");
                                return;
                            }
                            // A favourite is current but paused: the prompt and floating card
                            // describe the current track, yet playback starts from index 0 of the
                            // list.
                            if (currentTrack != null && inList && !LikeTracksFromNlpTask.this.viewModel.isPlaying()) {
                                String albumName = "";
                                String trackName = "";
                                String url = "";
                                // Cover pictures are set only for tracks with a cover, so the
                                // get(0) here can throw; the catch keeps the album and track names
                                // read so far and leaves url empty.
                                try {
                                    albumName = currentTrack.getAlbumName();
                                    trackName = currentTrack.getTrackName();
                                    url = ((Picture) currentTrack.getCoverPics().get(0)).getUrl();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Looks up the prompt text by key, with the album name filled into
                                // the album_name placeholder and a default text that already
                                // contains it.
                                String tips = TtsUtil.queryTips(MainApplication.getAppContext(), "program_listen_4", "即将为您播放" + albumName, new String[]{"album_name"}, new String[]{albumName});
                                // The floating card is shown only when the top-window setting does
                                // not name FullAudioPlayActivity.
                                if (!Settings.Global.getString(ContextUtil.libContext.getContentResolver(), "top_app_window_package").contains("FullAudioPlayActivity")) {
                                    NlpPlayFloatActivity.startNlpPlayFloatActivityWithImg(ContextUtil.libContext, 1, trackName, albumName, url);
                                }
                                // Playback is handed to speakTheTextByID as a callback instead of
                                // being started directly, and so depends on how that method runs
                                // it.
                                ProgramViewModel.speakTheTextByID(tips, new Runnable() {
                                    @Override
                                    public void run() {
                                        LikeTracksFromNlpTask.this.viewModel.programPlayMediasFromNLPDynamic(programTracks, 0, 0.0d, programTracks.get(0).getAlbumId(), programTracks.get(0).getAlbumName(), "收藏列表", ViewModelBase.ON_SHOW_SHOW_FLAG);
                                    }
                                });
                                return;
                            }
                            // No current track, or it is not one of the favourites: prompt with
                            // the first listed track and play the list from index 0.
                            String albumName = "";
                            String trackName = "";
                            String url = "";
                            try {
                                albumName = programTracksInfo.mProgramTrackList.get(0).getAlbumName();
                                trackName = programTracksInfo.mProgramTrackList.get(0).getTrackName();
                                url = ((Picture) programTracksInfo.mProgramTrackList.get(0).getCoverPics().get(0)).getUrl();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ProgramViewModel.speakTheTextByID(TtsUtil.queryTips(MainApplication.getAppContext(), "program_listen_4", "即将为您播放" + albumName, new String[]{"album_name"}, new String[]{albumName}), new Runnable() {
                                @Override
                                public void run() {
                                    LikeTracksFromNlpTask.this.viewModel.programPlayMediasFromNLPDynamic(programTracksInfo.mProgramTrackList, 0, 0.0d, programTracksInfo.mProgramTrackList.get(0).getAlbumId(), programTracksInfo.mProgramTrackList.get(0).getAlbumName(), "收藏列表", ViewModelBase.ON_SHOW_SHOW_FLAG);
                                }
                            });
                            // In this branch the card check runs after the prompt has been handed
                            // over, the reverse of the paused-favourite branch.
                            if (!Settings.Global.getString(ContextUtil.libContext.getContentResolver(), "top_app_window_package").contains("FullAudioPlayActivity")) {
                                NlpPlayFloatActivity.startNlpPlayFloatActivityWithImg(ContextUtil.libContext, 1, trackName, albumName, url);
                            }
                        }
                    }
                }
                // Both empty-result cases return here, so the network notice and recommendation
                // below are reached only for other messages.
                if (baseResult.getMsg().equals("信源查询结果为空")) {
                    if (programTracks.size() == 0) {
                        return;
                    }
                    return;
                }
                // A code containing "http" gets a network notice; every other failure falls back
                // to a recommendation.
                if (baseResult.getCode().contains("http")) {
                    TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "网络异常了哦");
                } else {
                    ProgramNlpAction.playRecommend("相关节目");
                }
            }

            @Override
            public void onSucceed(BaseResult<CollectedList> baseResult) {
                CollectedList data = baseResult.getData();
                boolean empty = data == null || data.getList() == null || data.getList().size() <= 0;
                // An empty or missing first page ends the load with a recommendation. An empty
                // later page ends it with the tracks already collected, as below.
                if (empty && programTracks.size() == 0) {
                    ProgramNlpAction.playRecommend("相关节目");
                    return;
                }
                // On an empty later page total becomes the collected count, so the paging
                // condition below fails and loading ends; with 40 tracks collected, 40 < 40 is
                // false.
                int total = empty ? programTracks.size() : data.getTotal();
                LogUtil.D("ProgramViewModel", "programGetLikeFromNlp, total:" + total);
                List<CollectTrack> list = empty ? new ArrayList<CollectTrack>() : data.getList();
                LogUtil.D("ProgramViewModel", "collectTracks.size:" + list.size());
                // Copies each collected item field by field into a new ProgramTrack and tags it
                // with source 1003, the value the play-state check matches against.
                for (CollectTrack collectTrack : list) {
                    ProgramTrack programTrack = new ProgramTrack();
                    programTrack.setAlbumId(collectTrack.getAlbumId());
                    programTrack.setAlbumName(collectTrack.getAlbumName());
                    programTrack.setTrackId(collectTrack.getTrackId());
                    programTrack.setTrackName(collectTrack.getTrackName());
                    programTrack.setDuration(collectTrack.getDuration());
                    programTrack.setCover(collectTrack.getCover());
                    programTrack.setHostName(collectTrack.getAnnouncerName());
                    programTrack.setIs_paid(collectTrack.isPaid());
                    programTrack.setIs_free(collectTrack.isFree());
                    programTrack.setSource(1003);
                    // With no cover URL the track keeps its default cover list, which is why the
                    // cover lookups in the play branches sit inside try blocks.
                    if (!TextUtils.isEmpty(collectTrack.getCover())) {
                        ArrayList coverPics = new ArrayList();
                        Picture picture = new Picture();
                        picture.setUrl(collectTrack.getCover());
                        coverPics.add(picture);
                        programTrack.setCoverPics(coverPics);
                    }
                    programTrack.setPlayUrl(collectTrack.getPlayUrl());
                    programTrack.setExtraUrl(collectTrack.getExtraUrl());
                    programTracks.add(programTrack);
                }
                // With pageSize 20 and total 45, after page one 20 < 45 and 45 > 20, so page two
                // is requested, then page three, and loading stops at 45; a total of at most
                // pageSize never pages.
                if (programTracks.size() < total && total > LikeTracksFromNlpTask.this.pageSize) {
                    // Advances the shared counter so each follow-up asks for the next page.
                    curPage[0] = curPage[0] + 1;
                    HashMap hashMap = new HashMap(10);
                    hashMap.put("uId", ParameterUtil.getUid());
                    hashMap.put("pageSize", Integer.valueOf(LikeTracksFromNlpTask.this.pageSize));
                    hashMap.put("pageNo", Integer.valueOf(curPage[0]));
                    hashMap.put("needUrl", 1);
                    // The follow-up request map carries the same keys as the first request.
                    LikeTracksFromNlpTask.this.viewModel.subscribeOn(ProgramViewModel.getNetworkApi().getThirdPartyCollectedList(hashMap)).subscribe(this);
                    return;
                }
                // Hides the app-status dialog only once every page is in; the failure callback
                // never calls it.
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                // Builds the published info with the same fixed album id and name and the same
                // host fallback as the failure path.
                final ProgramTracksInfo programTracksInfo = new ProgramTracksInfo();
                programTracksInfo.mProgramTrackList = programTracks;
                programTracksInfo.mMaxSize = programTracks.size();
                programTracksInfo.mAlbumId = "LIKE";
                programTracksInfo.mAlbumName = "我喜欢的";
                if (programTracksInfo.mProgramTrackList.size() > 0) {
                    programTracksInfo.mAlbumSinger = programTracksInfo.mProgramTrackList.get(0).getHostName();
                    if (programTracksInfo.mAlbumSinger == null || programTracksInfo.mAlbumSinger.equals("")) {
                        programTracksInfo.mAlbumSinger = "未知主播";
                    }
                } else {
                    programTracksInfo.mAlbumSinger = "未知主播";
                }
                if (!LikeTracksFromNlpTask.this.order) {
                    // Reverses the shared list in place, so the posted info and the playback below
                    // see the same order.
                    Collections.reverse(programTracksInfo.mProgramTrackList);
                }
                // The list is posted before navigation and any playback decision, so observers get
                // it even when play is false.
                LikeTracksFromNlpTask.this.viewModel.mPreProgramTracksInfoLiveDataLikePlay.postValue(programTracksInfo);
                if (LikeTracksFromNlpTask.this.gotoFragment) {
                    LikeTracksFromNlpTask.this.viewModel.gotoSplideProgramListActivity(null, "type_like", LikeTracksFromNlpTask.this.context);
                }
                // Same three-way choice as the failure path: notice if a favourite is playing,
                // resume the list for a paused favourite, else start from the first track.
                if (LikeTracksFromNlpTask.this.play) {
                    ProgramTrack currentTrack = (ProgramTrack) PlayManager.getInstance().getCurrentAudioByMediaType(1);
                    boolean inList = false;
                    if (currentTrack != null) {
                        Iterator iterator = programTracks.iterator();
                        while (iterator.hasNext()) {
                            ProgramTrack track = (ProgramTrack) iterator.next();
                            if (currentTrack.getTrackId().equals(track.getTrackId()) && currentTrack.getSource() == 1003) {
                                inList = true;
                                break;
                            }
                        }
                    }
                    // The current track must be playing and found in the favourites; otherwise the
                    // code falls through to a prompt and playback.
                    if (currentTrack != null && LikeTracksFromNlpTask.this.viewModel.isPlaying() && inList) {
                        TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "已经在播放了哦");
                        return;
                    }
                    // A paused favourite: the prompt names the current track's album, while
                    // playback still starts from index 0.
                    if (currentTrack != null && inList && !LikeTracksFromNlpTask.this.viewModel.isPlaying()) {
                        String albumName = "";
                        String trackName = "";
                        String url = "";
                        try {
                            albumName = currentTrack.getAlbumName();
                            trackName = currentTrack.getTrackName();
                            url = ((Picture) currentTrack.getCoverPics().get(0)).getUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Prompt text comes from the prompt key with the album name substituted,
                        // as in the failure path.
                        String tips = TtsUtil.queryTips(MainApplication.getAppContext(), "program_listen_4", "即将为您播放" + albumName, new String[]{"album_name"}, new String[]{albumName});
                        if (!Settings.Global.getString(ContextUtil.libContext.getContentResolver(), "top_app_window_package").contains("FullAudioPlayActivity")) {
                            NlpPlayFloatActivity.startNlpPlayFloatActivityWithImg(ContextUtil.libContext, 1, trackName, albumName, url);
                        }
                        ProgramViewModel.speakTheTextByID(tips, new Runnable() {
                            @Override
                            public void run() {
                                LikeTracksFromNlpTask.this.viewModel.programPlayMediasFromNLPDynamic(programTracks, 0, 0.0d, programTracks.get(0).getAlbumId(), programTracks.get(0).getAlbumName(), "收藏列表", ViewModelBase.ON_SHOW_SHOW_FLAG);
                            }
                        });
                        return;
                    }
                    // Fallback for no current track or a non-favourite one: details come from the
                    // first track of the possibly reversed list.
                    String albumName = "";
                    String trackName = "";
                    String url = "";
                    try {
                        albumName = programTracksInfo.mProgramTrackList.get(0).getAlbumName();
                        trackName = programTracksInfo.mProgramTrackList.get(0).getTrackName();
                        url = ((Picture) programTracksInfo.mProgramTrackList.get(0).getCoverPics().get(0)).getUrl();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ProgramViewModel.speakTheTextByID(TtsUtil.queryTips(MainApplication.getAppContext(), "program_listen_4", "即将为您播放" + albumName, new String[]{"album_name"}, new String[]{albumName}), new Runnable() {
                        @Override
                        public void run() {
                            LikeTracksFromNlpTask.this.viewModel.programPlayMediasFromNLPDynamic(programTracksInfo.mProgramTrackList, 0, 0.0d, programTracksInfo.mProgramTrackList.get(0).getAlbumId(), programTracksInfo.mProgramTrackList.get(0).getAlbumName(), "收藏列表", ViewModelBase.ON_SHOW_SHOW_FLAG);
                        }
                    });
                    // The floating card is started after the prompt is handed over and only when
                    // the top-window setting does not name FullAudioPlayActivity.
                    if (!Settings.Global.getString(ContextUtil.libContext.getContentResolver(), "top_app_window_package").contains("FullAudioPlayActivity")) {
                        NlpPlayFloatActivity.startNlpPlayFloatActivityWithImg(ContextUtil.libContext, 1, trackName, albumName, url);
                    }
                }
            }
        });
    }
}
