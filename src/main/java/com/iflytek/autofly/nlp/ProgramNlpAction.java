/*
 * Turns the JSON result of voice understanding for audio programs into player actions and spoken
 * replies. handleProgram parses the JSON into a ProgramBaseBean and posts it to handleOperation.
 * For an INSTRUCTION, handleOperation maps insType to a number code and then to pause, resume,
 * next or previous, list screens, query answers, or favourite and subscription changes; PLAY, OPEN
 * and QUERY go to play for album, chapter or keyword lookups. Track pages come from
 * RemoteRepository observables or a Retrofit search built per call and are handed to PlayManager,
 * mostly after a spoken prompt from speakTheTextByID and with the full-play float screen opened.
 * PlayManager, MainViewModel and FavorSubManager's local favour and subscription lists are shared
 * state; those local lists change only inside the success callback of the matching server request,
 * and collect, subscribe and their cancels first check the program login.
 */
package com.iflytek.autofly.nlp;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.IntentUriService;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.v.ProgramLoginWindowManager;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.INetworkApiProgram;
import com.iflytek.autofly.ent.constant.Constant;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.repository.network.HttpHolder;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.hunter.XBaseUrl;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.tts.TtsSpeechListener;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.music.activity.FullAudioPlayActivity;
import com.iflytek.autofly.nlp.activity.NlpPlayFloatActivity;
import com.iflytek.autofly.nlp.bean.ProgramSearchList;
import com.iflytek.autofly.nlp.bean.TrackSearch;
import com.iflytek.autofly.playlist.PlayListFloatActivity;
import com.iflytek.autofly.program.constants.OperationConstant;
import com.iflytek.autofly.program.entity.voice.ChapterBean;
import com.iflytek.autofly.program.entity.voice.DataBean;
import com.iflytek.autofly.program.entity.voice.ProgramBaseBean;
import com.iflytek.autofly.program.entity.voice.ResultBean;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.util.ToastUtil;
import com.iflytek.autofly.util.TtsHelper;
import com.iflytek.autofly.voicecore.tts.TtsUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description 进行nlp语音语义理解后， 节目的语义处理类
 */
public class ProgramNlpAction {

    static String TAG = ProgramNlpAction.class.getSimpleName();
    /**
     * Read once, when the class is initialised. The queryTips and ttsPlayAsynchronous calls that
     * pass context use this value, while other calls fetch MainApplication.getAppContext() again.
     */
    static Context context = MainApplication.getAppContext();
    /**
     * Holds the last parsed NLP result; written by handleProgram, whose posted runnable takes its
     * own copy.
     */
    private static ProgramBaseBean programBaseBean;

    /**
     * Media-type key passed to each PlayManager call that takes one, and compared with
     * getCurrentMediaType() to tell whether program audio is the active player. It is a non-final
     * static, so a write anywhere changes every later call.
     */
    static int PROGRAM_TYPE = 1;

    /**
     * 跳转到全屏播放显示页面
     */
    static void gotoFullPlayActivity(String srcName, String artistName, String picUrl) {

        LogUtil.D(TAG, "gotoFullPlayActivity");

        // Reads the string the system publishes under the global setting top_app_window_package.
        // If it contains FullAudioPlayActivity, the full-play screen is already in front and
        // nothing is launched. The value is used without a null check, so the setting is expected
        // to be present.
        String topActivity = Settings.Global.getString(ContextUtil.libContext.getContentResolver(), "top_app_window_package");
        if (topActivity.contains("FullAudioPlayActivity")) {
            return;
        }
        // Otherwise opens the floating now-playing screen. Callers pass the track name first, the
        // album name second and a cover URL that may be empty or null when no cover was found.
        NlpPlayFloatActivity.startNlpPlayFloatActivityWithImg(ContextUtil.libContext, 2, srcName, artistName, picUrl);
    }

    /**
     * 跳转到播放列表页面
     *
     * @param isClose 是否关闭列表
     */
    private static void gotoPlayListActivity(boolean isClose) {
        // One activity serves both opening and closing the play list; the extra below tells the
        // two apart.
        LogUtil.D(TAG, "gotoPlayListActivity:" + isClose);
        Intent intent = new Intent(ContextUtil.libContext, PlayListFloatActivity.class);
        // Lets the start succeed when libContext is not an Activity context, because Android then
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The isColse extra is added only for a close request, so an intent without it is an open
        // request. The key is used exactly as spelled.
        if (isClose) {
            intent.putExtra("isColse", isClose);
        }
        ContextUtil.libContext.startActivity(intent);
    }

    /**
     * 进行nlp语音语义理解后， 处理节目的播放控制
     *
     * @param strJson NLP理解后的内部结果
     */
    public static void handleProgram(String strJson) {

        // Null or empty JSON ends the call at once and leaves programBaseBean as the previous
        // command set it.
        if (TextUtils.isEmpty(strJson)) {
            return;
        }
        // The parsed bean replaces the shared static field before validation, so a bean that fails
        // the checks below still becomes the stored value.
        programBaseBean = GsonUtil.fromJson(strJson, ProgramBaseBean.class);
        // Rejecting a bean without semantic or slots here is what lets handleOperation and play
        // call getSemantic().getSlots() without further null checks.
        if (programBaseBean == null
                || programBaseBean.getSemantic() == null
                || programBaseBean.getSemantic().getSlots() == null) {
            Log.e(TAG, "programBaseBean or semantic or slots null,return");
            return;
        }

        String host = programBaseBean.getSemantic().getSlots().getPresenter();
        String album = programBaseBean.getSemantic().getSlots().getProgram();
        if (TextUtils.isEmpty(host) && TextUtils.isEmpty(album)) {
        }

        // An empty operation stops processing. Past this point operation is non-null, so
        // handleOperation can call operation.equals directly.
        String operation = programBaseBean.getOperation();
        if (TextUtils.isEmpty(operation)) {
            Log.e(TAG, "parseData operation isEmpty");
            return;
        } else {
            LogUtil.D(TAG, "programBean = " + programBaseBean.toString());
        }

        // The posted runnable handles the bean parsed by this call, even if handleProgram is
        // called again before it runs.
        final ProgramBaseBean bean = programBaseBean;
        // handleProgram returns before any command runs; all work happens later in the posted
        // runnable, and nothing is queued for rejected input.
        Dispatch.I.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleOperation(bean);
            }
        });
    }

    /**
     * INSTRUCTION commands are translated in two steps: the first switch turns the insType string
     * into an int code, and the second switch acts on that code, so a new command needs a case in
     * both. Example: insType NEXT maps to 9, which posts the next-track runnable.
     */
    private static void handleOperation(ProgramBaseBean programBaseBean) {
        String operation = programBaseBean.getOperation();

        // insType may be null. It is only read for INSTRUCTION, where an empty value returns
        // before either switch.
        String insType = programBaseBean.getSemantic().getSlots().getInsType();

        LogUtil.D(TAG, "operation = " + operation + ", insType = " + insType);

        if (operation.equals("INSTRUCTION")) {

            if (TextUtils.isEmpty(insType)) {
                return;
            }
            int insTypeInt = -1;
            // Player state is sampled once here, before any runnable is posted. The PLAY, query
            // and account cases use these snapshots, while the pause, next, previous and list
            // cases query PlayManager again when their runnable runs.
            final ProgramTrack currentTrack = (ProgramTrack) PlayManager.getInstance().getCurrentAudioByMediaType(PROGRAM_TYPE);
            final boolean isPlaying = PlayManager.getInstance().isPlaying(PROGRAM_TYPE);

            // An insType not listed keeps the value -1, which falls to default in the second
            // switch and does nothing. Matching is case-sensitive, so open does not match OPEN.
            switch (insType) {
                case "OPEN":
                    insTypeInt = 0;
                    break;

                case "CLOSE":
                    insTypeInt = 1;
                    break;

                case "EXIT":
                    insTypeInt = 2;
                    break;

                case "PLAY":
                    insTypeInt = 3;
                    break;

                case "BROADCAST_PROGRAM":
                    insTypeInt = 4;
                    break;

                case "BROADCAST_HOST":
                    insTypeInt = 5;
                    break;

                case "BROADCAST_SONG":
                    insTypeInt = 6;
                    break;

                case "BROADCAST_SINGER":
                    insTypeInt = 7;
                    break;

                case "PAUSE":
                    insTypeInt = 8;
                    break;

                case "NEXT":
                    insTypeInt = 9;
                    break;

                case "PREVIOUS":
                    insTypeInt = 10;
                    break;

                case "PAST":
                    insTypeInt = 11;
                    break;

                case "REPEAT":
                    insTypeInt = 12;
                    break;

                case "ORDER":
                    insTypeInt = 13;
                    break;

                case "REVERSE":
                    insTypeInt = 14;
                    break;

                case "ORDER_TRANS":
                    insTypeInt = 15;
                    break;

                case "PLAY_LIST":
                    insTypeInt = 16;
                    break;

                case "OPEN_LIST":
                    insTypeInt = 17;
                    break;

                case "CLOSE_LIST":
                    insTypeInt = 18;
                    break;

                case "BOOK":
                    insTypeInt = 19;
                    break;

                case "LIKE":
                    insTypeInt = 20;
                    break;

                case "COLLECT":
                    insTypeInt = 21;
                    break;

                case "CANCEL_BOOK":
                    insTypeInt = 22;
                    break;

                case "DISLIKE":
                    insTypeInt = 23;
                    break;

                case "CANCEL_COLLECT":
                    insTypeInt = 24;
                    break;
            }

            switch (insTypeInt) {
                // OPEN only asks IntentUriService to show the radio tab; it starts no playback.
                case 0:
                    //handle OPEN
                    startProgramHomeActivity(programBaseBean);
                    break;

                // CLOSE and EXIT share one handler, the same body as PAUSE: pause with tip
                // program_control_3 when audio is playing, otherwise speak tip program_control_4
                // only.
                case 1:
                case 2:
                    //handle 退出和关闭
                    Dispatch.I.postDelayedByUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // State is checked when the runnable runs, not taken from the
                            // snapshot, so a track that stopped in between gets tip
                            // program_control_4 and no pause call.
                            if (PlayManager.getInstance().isPlaying(PROGRAM_TYPE)) {
                                String tips = TtsUtil.queryTips(context, "program_control_3", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                                PlayManager.getInstance().pauseByMediaType(PROGRAM_TYPE);
                            } else {
                                String tips = TtsUtil.queryTips(context, "program_control_4", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                            }
                        }
                    }, 0);
                    break;

                // PLAY resumes in priority order: already playing, then the current track, then
                // the first entry of the player's list, then the album in the bean's own result
                // data.
                case 3:
                    //handle PLAY
                    Dispatch.I.postDelayedByUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Uses the snapshot taken before posting. When it shows playback, only
                            // tip program_control_2 is spoken and nothing is started.
                            if (isPlaying) {
                                //已经在播放
                                String tips = TtsUtil.queryTips(context, "program_control_2", "", null, null);
                                TtsUtil.ttsPlayAsynchronous(context, tips);
                            } else if (currentTrack != null) {
                                LogUtil.D(TAG, "currentTrack != null");
                                String musicResponse = "好的，即将为您播放";
                                // Tip id program_listen_4 is queried with the album name bound to
                                // the album_name key. A literal built from 好的，即将为您播放 and the album
                                // name is passed alongside the id.
                                String tips = TtsUtil.queryTips(MainApplication.getAppContext(), "program_listen_4", musicResponse + currentTrack.getAlbumName(), new String[]{"album_name"}, new String[]{currentTrack.getAlbumName()});
                                TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), tips);
                                String picUrl = currentTrack.getCover();
                                // Cover lookup used across this file: getCover first, then the
                                // first entry of getCoverPics. Any exception from a null or empty
                                // list is caught, and picUrl keeps its empty value.
                                if (TextUtils.isEmpty(picUrl)) {
                                    try {
                                        picUrl = currentTrack.getCoverPics().get(0).getUrl();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                gotoFullPlayActivity(currentTrack.getTrackName(), currentTrack.getAlbumName(), picUrl);
                                // Speech and playback start together here, with nothing waiting on
                                // the tip; the screen is opened first, then the player resumes the
                                // current item.
                                PlayManager.getInstance().playByMediaType(PROGRAM_TYPE);
                            } else {
                                //无当前节目，从历史列表播放
                                List mHistoryList = PlayManager.getInstance().getAudioListByMediaType(PROGRAM_TYPE);
                                // Entries are cast to ProgramTrack. The list is replayed from
                                // index 0, so its first entry is both what the screen shows and
                                // what plays.
                                if (mHistoryList != null
                                        && mHistoryList.size() > 0) {
                                    String albumName = ((ProgramTrack) mHistoryList.get(0)).getAlbumName();
                                    String trackName = ((ProgramTrack) mHistoryList.get(0)).getTrackName();
                                    String picUrl = ((ProgramTrack) mHistoryList.get(0)).getCover();
                                    if (TextUtils.isEmpty(picUrl)) {
                                        try {
                                            picUrl = ((ProgramTrack) mHistoryList.get(0)).getCoverPics().get(0).getUrl();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    gotoFullPlayActivity(trackName, albumName, picUrl);
                                    PlayManager.getInstance().playAudioList(PROGRAM_TYPE, mHistoryList, 0);
                                } else {
                                    // With no current track and an empty or null list, playback
                                    // falls back to the album id in the bean's result data. If
                                    // that is missing too, nothing is spoken or played.
                                    LogUtil.D(TAG, "no history, skin_iflytek_mediagroup_play program from semantic");
                                    //play program from semantic
                                    playProgramFromSemantic(programBaseBean);
                                }
                            }
                        }
                    }, 0);
                    break;

                // BROADCAST_PROGRAM answers which program is on. The snapshot must show playback
                // and a current track; otherwise programme_askplayer_3 is spoken and
                // handleOperation returns.
                case 4:
                    //广播节目
                    if (!isPlaying || currentTrack == null) {
                        TtsHelper.getInstance().speechTts("programme_askplayer_3");
                        return;
                    }

                    // Reply choice: no album name gives programme_askprogramme_3, album plus host
                    // gives programme_askprogramme_1 with both values, and album only gives
                    // programme_askprogramme_2. Example: album set and host empty selects the
                    // third branch.
                    if (TextUtils.isEmpty(currentTrack.getAlbumName())) {
                        TtsHelper.getInstance().speechTts("programme_askprogramme_3");
                    } else if (!TextUtils.isEmpty(currentTrack.getHostName())) {
                        TtsHelper.getInstance().speechTts("programme_askprogramme_1", currentTrack.getAlbumName(), currentTrack.getHostName());
                    } else {
                        TtsHelper.getInstance().speechTts("programme_askprogramme_2", currentTrack.getAlbumName());
                    }
                    break;

                // BROADCAST_HOST uses the same playing gate. A non-empty host name selects
                // programme_askplayer_1 with album and host; an empty one selects
                // programme_askplayer_2.
                case 5:
                    //主播
                    if (!isPlaying || currentTrack == null) {
                        TtsHelper.getInstance().speechTts("programme_askplayer_3");
                        return;
                    }
                    if (!TextUtils.isEmpty(currentTrack.getHostName())) {
                        TtsHelper.getInstance().speechTts("programme_askplayer_1", currentTrack.getAlbumName(), currentTrack.getHostName());
                    } else if (TextUtils.isEmpty(currentTrack.getHostName())) {
                        TtsHelper.getInstance().speechTts("programme_askplayer_2");
                    }
                    break;

                // BROADCAST_SONG and BROADCAST_SINGER are recognised but produce no action or
                // speech.
                case 6:
                    //歌曲
                    break;

                case 7:
                    break;

                // PAUSE runs the same body as CLOSE and EXIT and also reads the live playing state
                // inside the runnable.
                case 8:
                    Dispatch.I.postDelayedByUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (PlayManager.getInstance().isPlaying(PROGRAM_TYPE)) {
                                String tips = TtsUtil.queryTips(context, "program_control_3", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                                PlayManager.getInstance().pauseByMediaType(PROGRAM_TYPE);
                            } else {
                                String tips = TtsUtil.queryTips(context, "program_control_4", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                            }
                        }
                    }, 0);
                    break;

                // NEXT first needs a current program item, read live. Without one, tip
                // program_control_6 is spoken and the player does not move.
                case 9:
                    //NEXT
                    Dispatch.I.postDelayedByUiThread(new Runnable() {

                        @Override
                        public void run() {
                            //获取当前播放的节目
                            if (PlayManager.getInstance().getCurrentAudioByMediaType(PROGRAM_TYPE) == null) {
                                String tips = TtsUtil.queryTips(context, "program_control_6", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                                return;
                            }

                            // The program view model, not PlayManager, decides whether a following
                            // item exists. When one does, tip program_control_5 is spoken and
                            // PlayManager advances; otherwise a literal reply with no tip id is
                            // spoken.
                            if (MainViewModel.getInstance().getProgramViewModel().hasNext()) {
                                //调用播放器的下一曲
                                String tips = TtsUtil.queryTips(context, "program_control_5", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                                PlayManager.getInstance().nextByMediaType(PROGRAM_TYPE);
                            } else {
                                String tipsText = "没有下一集了哦";
                                if (!TextUtils.isEmpty(tipsText)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tipsText);
                                }
                            }
                        }
                    }, 0);
                    break;

                // PREVIOUS and PAST share one handler that mirrors NEXT, using hasPrev,
                // prevByMediaType and the same tip id program_control_5.
                case 10:
                case 11:
                    //PREVIOUS and past
                    Dispatch.I.postDelayedByUiThread(new Runnable() {

                        @Override
                        public void run() {
                            //获取当前播放的节目
                            if (PlayManager.getInstance().getCurrentAudioByMediaType(PROGRAM_TYPE) == null) {
                                String tips = TtsUtil.queryTips(context, "program_control_6", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                                return;
                            }

                            if (MainViewModel.getInstance().getProgramViewModel().hasPrev()) {
                                //调用播放器的上一曲
                                String tips = TtsUtil.queryTips(context, "program_control_5", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                                PlayManager.getInstance().prevByMediaType(PROGRAM_TYPE);
                            } else {
                                String tips = "没有上一集了哦";
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                            }
                        }
                    }, 0);
                    break;

                // REPEAT, ORDER, REVERSE and ORDER_TRANS are recognised but produce no action or
                // speech.
                case 12:
                case 13:
                case 14:
                case 15:
                    break;

                // PLAY_LIST and OPEN_LIST open the list only when program audio is the current
                // media type. With another media type active, the command is dropped without
                // speech.
                case 16:
                case 17:
                    //打开列表
                    Dispatch.I.postDelayedByUiThread(new Runnable() {

                        @Override
                        public void run() {
                            int playType = PlayManager.getInstance().getCurrentMediaType();
                            if (playType == PROGRAM_TYPE) {
                                //打开列表
                                openOrCloseProgramList(true);
                            }
                        }
                    }, 0);
                    break;

                // CLOSE_LIST uses the same media-type gate as opening.
                case 18:
                    //关闭列表
                    Dispatch.I.postDelayedByUiThread(new Runnable() {

                        @Override
                        public void run() {
                            int playType = PlayManager.getInstance().getCurrentMediaType();
                            if (playType == PROGRAM_TYPE) {
                                //关闭列表
                                openOrCloseProgramList(false);
                            }
                        }
                    }, 0);
                    break;

                // LIKE and COLLECT both mark the current track as a favourite.
                case 21:
                case 20:
                    //收藏
                    Dispatch.I.postDelayedByUiThread(new Runnable() {

                        @Override
                        public void run() {

                            // A missing snapshot track and a non-program active media type give
                            // the same tip, program_fav_2, so the reply is the same for both.
                            if (currentTrack == null) {
                                String tips = TtsUtil.queryTips(context, "program_fav_2", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                                return;
                            }

                            int playType = PlayManager.getInstance().getCurrentMediaType();
                            if (playType != PROGRAM_TYPE) {
                                String tips = TtsUtil.queryTips(context, "program_fav_2", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                            } else {
                                // Tracks whose source equals Constant.ProgramSource.TB_SOURCE are
                                // refused with a spoken literal before any login check or request.
                                // The same gate appears in each account case.
                                if (currentTrack.getSource() == Constant.ProgramSource.TB_SOURCE) {
                                    String tips = "不支持收藏哦";
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                    return;
                                }
                                //收藏
                                collect(currentTrack);
                            }
                        }
                    }, 0);
                    break;

                // CANCEL_BOOK unsubscribes the album of the snapshot track and uses tip
                // program_fav_8 for the missing-track and wrong-media cases.
                case 22:
                    //取消订阅
                    Dispatch.I.postDelayedByUiThread(new Runnable() {

                        @Override
                        public void run() {

                            if (currentTrack == null) {
                                String tips = TtsUtil.queryTips(context, "program_fav_8", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                                return;
                            }

                            int playType = PlayManager.getInstance().getCurrentMediaType();
                            if (playType != PROGRAM_TYPE) {
                                String tips = TtsUtil.queryTips(context, "program_fav_8", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                            } else {
                                if (currentTrack.getSource() == Constant.ProgramSource.TB_SOURCE) {
                                    String tips = "不支持取消订阅哦";
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                    return;
                                }
                                //取消訂閱
                                cancelSubscribe(currentTrack.getAlbumId());
                            }
                        }
                    }, 0);
                    break;

                // BOOK subscribes to the snapshot track's album and uses tip program_fav_6 for the
                // missing-track and wrong-media cases.
                case 19:
                    //订阅
                    Dispatch.I.postDelayedByUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (currentTrack == null) {
                                String tips = TtsUtil.queryTips(context, "program_fav_6", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                                return;
                            }

                            int playType = PlayManager.getInstance().getCurrentMediaType();
                            if (playType != PROGRAM_TYPE) {
                                String tips = TtsUtil.queryTips(context, "program_fav_6", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                            } else {
                                if (currentTrack.getSource() == Constant.ProgramSource.TB_SOURCE) {
                                    String tips = "不支持订阅哦";
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                    return;
                                }
                                //訂閱
                                subscribe(currentTrack.getAlbumId());
                            }
                        }
                    }, 0);
                    break;

                // DISLIKE cancels the favour of the current track (doCollect "0"), with the same
                // guards as above and the program_feedback_1 tip.
                case 23:
                    //不喜歡
                    Dispatch.I.postDelayedByUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (currentTrack == null) {
                                String tips = TtsUtil.queryTips(context, "program_feedback_1", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                                return;
                            }

                            int playType = PlayManager.getInstance().getCurrentMediaType();
                            if (playType != PROGRAM_TYPE) {
                                String tips = TtsUtil.queryTips(context, "program_feedback_1", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                            } else {
                                if (currentTrack.getSource() == Constant.ProgramSource.TB_SOURCE) {
                                    String tips = "不支持不喜欢哦";
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                    return;
                                }
                                //不喜歡當前節目
                                MainViewModel.getInstance().getProgramViewModel().doCollect("0", currentTrack);
                            }
                        }
                    }, 0);
                    break;

                // CANCEL_COLLECT removes the snapshot track from favourites and uses tip
                // program_fav_4 for the missing-track and wrong-media cases.
                case 24:
                    //取消收藏
                    Dispatch.I.postDelayedByUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (currentTrack == null) {
                                String tips = TtsUtil.queryTips(context, "program_fav_4", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                                return;
                            }

                            int playType = PlayManager.getInstance().getCurrentMediaType();
                            if (playType != PROGRAM_TYPE) {
                                String tips = TtsUtil.queryTips(context, "program_fav_4", "", null, null);
                                if (!TextUtils.isEmpty(tips)) {
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                }
                            } else {
                                if (currentTrack.getSource() == Constant.ProgramSource.TB_SOURCE) {
                                    String tips = "不支持取消收藏哦";
                                    TtsUtil.ttsPlayAsynchronous(context, tips);
                                    return;
                                }
                                //取消收藏
                                cancelCollect(currentTrack);
                            }
                        }
                    }, 0);
                    break;

                // Reached by -1 from an unrecognised insType and by any code without its own case.
                default:
                    break;
            }
        } else if (operation.equals("PLAY")
                || operation.equals("OPEN")
                || operation.equals("QUERY")) {
            // Any other operation value reaches neither branch and is ignored without speech.
            play(programBaseBean);
        }
    }

    /**
     * Opens or closes the play list according to what the top-window setting names, speaking a tip
     * before each launch. When the full-play screen is on top, the list is toggled by restarting
     * FullAudioPlayActivity with its own arguments instead of launching PlayListFloatActivity.
     */
    private static void openOrCloseProgramList(boolean open) {
        LogUtil.D(TAG, "openOrCloseProgramList:" + open);
        String topActivity = Settings.Global.getString(ContextUtil.libContext.getContentResolver(), "top_app_window_package");
        LogUtil.D(TAG, "openOrCloseProgramList topActivity = " + topActivity);
        if (open) {
            // A list already in front makes an open request a no-op with no speech.
            if (topActivity.contains("PlayListFloatActivity")) {
                LogUtil.D(TAG, "openOrCloseProgramList:列表已经是打开的");
                return;
            }
            // Example: the full-play screen is on top and open is requested, so tip
            // program_control_7 plays and FullAudioPlayActivity starts with last argument 1. A
            // close request in the same state passes 0 instead.
            if (topActivity.contains("FullAudioPlayActivity")) {
                String tips = TtsUtil.queryTips(context, "program_control_7", "", null, null);
                if (!TextUtils.isEmpty(tips)) {
                    TtsUtil.ttsPlayAsynchronous(context, tips);
                }
                FullAudioPlayActivity.startFullAudioPlayActivity(ContextUtil.libContext, "31", 1);
            } else {
                String tips = TtsUtil.queryTips(context, "program_control_7", "", null, null);
                if (!TextUtils.isEmpty(tips)) {
                    TtsUtil.ttsPlayAsynchronous(context, tips);
                }
                gotoPlayListActivity(false);
            }
        } else {
            if (topActivity.contains("FullAudioPlayActivity")) {
                String tips = TtsUtil.queryTips(context, "program_control_9", "", null, null);
                if (!TextUtils.isEmpty(tips)) {
                    TtsUtil.ttsPlayAsynchronous(context, tips);
                }
                FullAudioPlayActivity.startFullAudioPlayActivity(ContextUtil.libContext, "31", 0);
                return;
            }
            // Closing with neither screen on top speaks program_control_10 and launches nothing.
            // Only a list that is actually in front is closed through gotoPlayListActivity(true).
            if (!topActivity.contains("PlayListFloatActivity")) {
                String tips = TtsUtil.queryTips(context, "program_control_10", "", null, null);
                if (!TextUtils.isEmpty(tips)) {
                    TtsUtil.ttsPlayAsynchronous(context, tips);
                }
                LogUtil.D(TAG, "openOrCloseProgramList:列表已经是关闭的");
                return;
            }
            String tips = TtsUtil.queryTips(context, "program_control_9", "", null, null);
            if (!TextUtils.isEmpty(tips)) {
                TtsUtil.ttsPlayAsynchronous(context, tips);
            }
            gotoPlayListActivity(true);
        }
    }

    private static void startProgramHomeActivity(ProgramBaseBean programBaseBean) {
        Intent i = new Intent(MainApplication.getAppContext(), IntentUriService.class);
        i.setAction("com.iflytek.autofly.action.INTENT_MEDIA_TAB_SERVICE");
        i.putExtra("intent_tab", "tab_radio");
        MainApplication.getAppContext().startService(i);
    }

    /**
     * Single callback for chaining work after a spoken prompt. speakTheTextByID calls it when
     * speech ends, is cut off or fails.
     */
    public static interface NLPIStateListener {

        void onPlayCompleted();
    }

    /**
     * Speaks through the mediagroup TtsHelper, named in full because the imported TtsHelper is a
     * different class. An empty ttsId does nothing and the listener is never called, so work
     * chained on it does not run.
     */
    static void speakTheTextByID(String ttsId, final NLPIStateListener listener) {
        if (!TextUtils.isEmpty(ttsId)) {
            final TtsSpeechListener speechListener = new TtsSpeechListener() {
                @Override
                public void onPlayBegin() {

                }

                // Completion, interruption and error each report onPlayCompleted through
                // postOnUiThread, so chained playback starts however the speech ends. onPlayBegin
                // and onProgress are ignored.
                @Override
                public void onPlayCompleted() {
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null listener is allowed; the speech still plays.
                            if (listener != null) {
                                listener.onPlayCompleted();
                            }
                        }
                    });
                }

                @Override
                public void onPlayInterrupted() {
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onPlayCompleted();
                            }
                        }
                    });
                }

                @Override
                public void onProgress(int percent) {

                }

                @Override
                public void onError(int code) {
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onPlayCompleted();
                            }
                        }
                    });
                }
            };
            // A tip that cannot start reports no callback, so it counts as an error at once.
            if (!com.iflytek.autofly.mediagroup.model.tts.TtsHelper.getInstance().startSpeak(ttsId, speechListener)) {
                speechListener.onError(-1);
            }
        }
    }

    /**
     * Plain text is spoken through TtsUtil and nothing waits for it, so callers that also start
     * playback do so while it is speaking. Empty text is skipped.
     */
    static void speakTheText(String text) {
        LogUtil.D(TAG, "speakTheText:" + text);
        if (!TextUtils.isEmpty(text)) {
            TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), text);
        }
    }

    /**
     * Handles PLAY, OPEN and QUERY. For PLAY, the album id of the first result entry wins, and a
     * chapter slot selects a page and index. Without one, the slots choose between the liked or
     * favourite lists, a keyword search, or a guess-you-like request. OPEN and QUERY only play the
     * result album or say nothing was found.
     */
    private static void play(ProgramBaseBean programBaseBean) {
        String operation = programBaseBean.getOperation();
        String mediaSource = programBaseBean.getSemantic().getSlots().getMediaSource();
        LogUtil.D(TAG, "skin_iflytek_mediagroup_play:operation=" + operation + ",skin_iflytek_mediagroup_source=" + mediaSource);

        if (operation.equals("PLAY")) {
            DataBean mDataBean = programBaseBean.getData();
            if (mDataBean != null) {
                List<ResultBean> mResultBeans = mDataBean.getResult();
                // Only the first result entry is examined. An entry with an empty album id sends
                // PLAY on to the slot-based handling below instead of trying later entries.
                if (mResultBeans != null && mResultBeans.size() != 0) {
                    final ResultBean resultBean = mResultBeans.get(0);
                    if (resultBean != null && !TextUtils.isEmpty(resultBean.getAlbumId())) {
                        ChapterBean chapterBean = programBaseBean.getSemantic().getSlots().getChapter();
                        if (chapterBean != null) {
                            // The chapter offset is a 1-based decimal string; a non-numeric value
                            // makes parseInt throw NumberFormatException.
                            int position = Integer.parseInt(chapterBean.getOffset());
                            position = position - 1;//从0开始
                            // Pages hold 50 tracks. Example: offset 75 gives position 74 and page
                            // 74/50 = 1, so page 2 is requested, and since 75 > 50 the index is 74
                            // % 50 = 24. Offset 50 gives position 49, page 1 and index 49, because
                            // 50 is not above 50.
                            int albumPage = position / 50;
                            int playIndex = position;
                            if (position + 1 > 50) {
                                playIndex = position % 50;
                            }
                            //获得offset所在页的节目
                            getProgramList(resultBean.getAlbumId(), albumPage + 1, playIndex, resultBean.getAlbumName(), chapterBean.getOffset());
                        } else {
                            // Without a chapter, the whole album plays from page 1 through
                            // playAlbum.
                            playAlbum(resultBean.getAlbumId(), false);
                        }

                        // Returns as soon as an album id is found, so the slot-based fallbacks
                        // below run only when the result data gives nothing usable.
                        return;
                    }
                }
            }

            LogUtil.D(TAG, "no result data");
            String host = programBaseBean.getSemantic().getSlots().getPresenter();
            String album = programBaseBean.getSemantic().getSlots().getProgram();
            String tag = programBaseBean.getSemantic().getSlots().getTags();
            LogUtil.D(TAG, "slots:" + programBaseBean.getSemantic().getSlots().toString());
            LogUtil.D(TAG, "presenter:" + host + ",program:" + album + ",tags:" + tag);
            // The liked and favourite lists are used only when presenter, program and tags are all
            // empty; any filled slot turns the request into a search.
            if (TextUtils.isEmpty(host)
                    && TextUtils.isEmpty(album)
                    && TextUtils.isEmpty(tag)) {

                // OperationConstant.SOURCE_LIKE is tested first, so a media source it contains
                // never reaches the literal 收藏 and 喜欢 comparisons below, both of which go to
                // playCollect.
                if (!TextUtils.isEmpty(mediaSource)
                        && OperationConstant.SOURCE_LIKE.contains(mediaSource)) {
                    //如果是“喜欢”来源，则播放订阅的专辑
                    playSubscribe();
                    return;
                } else if (!TextUtils.isEmpty(mediaSource)
                        && TextUtils.equals(mediaSource, "收藏")) {
                    //收藏
                    playCollect();
                    return;
                } else if (!TextUtils.isEmpty(mediaSource)
                        && TextUtils.equals(mediaSource, "喜欢")) {
                    //喜欢
                    playCollect();
                    return;
                }
            }

            if (!TextUtils.isEmpty(host)
                    || !TextUtils.isEmpty(album)
                    || !TextUtils.isEmpty(tag)) {
                // The program slot is sent as programName and the album parameter is empty here;
                // 20 is passed as the size.
                programSearchAlbum(host, "", tag, album, 20);
            } else {
                //获得生态猜你喜欢的列表
                Observable<BaseResult<CategoryAlbumsEntity>> observable = RemoteRepository.programGetGuessLikeAlbums(1, 50);
                Observer<BaseResult<CategoryAlbumsEntity>> observer = new Observer<BaseResult<CategoryAlbumsEntity>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult<CategoryAlbumsEntity> entityBaseResult) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof SocketTimeoutException) {//超时处理
                            String msg = MainApplication.getAppContext().getString(R.string.timeout_retry);
                            speakTheText(msg);
                        } else {
                            String msg = MainApplication.getAppContext().getString(R.string.net_error_connect);
                            speakTheText(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                };
                observable.subscribe(observer);
            }
        } else if (operation.equals("OPEN")
                || operation.equals("QUERY")) {
            // OPEN and QUERY read neither slots nor media source; they act only on the first
            // result entry's album id.
            DataBean mDataBean = programBaseBean.getData();
            if (mDataBean != null) {
                List<ResultBean> mResultBeans = mDataBean.getResult();
                if (mResultBeans != null && mResultBeans.size() != 0) {
                    final ResultBean resultBean = mResultBeans.get(0);
                    if (resultBean != null && !TextUtils.isEmpty(resultBean.getAlbumId())) {
                        //进入专辑播放
                        Dispatch.I.postDelayedByUiThread(new Runnable() {

                            @Override
                            public void run() {
                                playAlbum(resultBean.getAlbumId(), false);

                            }
                        }, 0);
                        return;


                    }
                }
            }

            // Reached when the data, the result list, the first entry or its album id is missing.
            speakTheText("没有找到相关节目哦");
        }
    }

    /**
     * Plays an album by fetching its first page of 50 tracks through the three-argument
     * getProgramList; needPlay is forwarded unchanged.
     */
    private static void playAlbum(String albumId, boolean needPlay) {
        LogUtil.D(TAG, "playAlbum:" + albumId);
        getProgramList(albumId, 1, needPlay);
    }

    /**
     * Fetches up to 50 tracks for the album and its track id. With needPlay, the album tip is
     * spoken first and the page starts at index 0 once speech ends; without it, the page starts at
     * once. An empty page speaks the not-found text.
     */
    private static void playAlbumToTrack(final ProgramAlbum album, final boolean needPlay) {
        //专辑下所选的trackId节目列表
        RemoteRepository.programGetTracksByAlbumTrack(album.getAlbumId(), album.getTrackId(), 50).subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
            @Override
            public void onSucceed(BaseResult<OnePageTrackList> result) {
                // getData() may be null, and a null or empty track list both lead to the not-found
                // speech.
                List data = result.getData() != null ? result.getData().getTrackList() : null;
                if (data != null && data.size() > 0) {
                    LogUtil.D(TAG, "trackList != null");
                    if (needPlay) {
                        String musicResponse = "即将为您播放";
                        String tips = TtsUtil.queryTips(MainApplication.getAppContext(), "program_listen_4", musicResponse + album.getAlbumName(), new String[]{"album_name"}, new String[]{album.getAlbumName()});
                        speakTheTextByID(tips, new NLPIStateListener() {

                            @Override
                            public void onPlayCompleted() {
                                PlayManager.getInstance().playAudioList(PROGRAM_TYPE, data, 0);
                            }
                        });
                    } else {
                        PlayManager.getInstance().playAudioList(PROGRAM_TYPE, data, 0);
                    }

                } else {
                    LogUtil.D(TAG, "trackList == null");
                    //语音提示
                    speakTheText("没有找到相关节目哦");
                }
            }
        });
    }

    /**
     * Searches up to 10 albums by keyword and plays the first hit through searchTrackByAlbumId. A
     * failed request, or an empty level anywhere in the result, speaks a not-found text.
     */
    private static void searchAlbumByKey(String key) {
        //根据关键字搜索专辑，然后播放第一个专辑
        RemoteRepository.programSearchAlbum(key, 10).subscribe(new AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>>() {
            @Override
            public void onDefeat(BaseResult defeat) {
                super.onDefeat(defeat);
                speakTheText("没有找到相关的节目哦");
            }

            @Override
            public void onSucceed(BaseResult<CategoryAlbumsEntity> result) {
                if (result != null && result.getData() != null) {
                    CategoryAlbumsEntity entity = result.getData();
                    if (entity != null && entity.getAlbumList() != null && entity.getAlbumList().size() > 0) {
                        List<ProgramAlbum> albumList = entity.getAlbumList();
                        if (albumList != null && albumList.size() > 0) {
                            searchTrackByAlbumId(albumList.get(0).getAlbumId());
                        } else {
                            speakTheText("没有找到相关节目哦");
                        }
                    } else {
                        speakTheText("没有找到相关节目哦");
                    }
                } else {
                    speakTheText("没有找到相关节目哦");
                }
            }
        });
    }

    /**
     * Fetches page 1 with 50 tracks in asc order and plays it from index 0 at once, with no spoken
     * prompt or screen change.
     */
    private static void searchTrackByAlbumId(String albumId) {
        LogUtil.D(TAG, "searchTrackByAlbumId:" + albumId);
        //根据albumid查询节目列表
        RemoteRepository.programSearchTracksByAlbum(albumId, 1, 50, "asc").subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
            @Override
            public void onDefeat(BaseResult onDefeat) {
                super.onDefeat(onDefeat);
                LogUtil.D(TAG, "onDefeat");
                // A failure code containing http is treated as a network error, with a toast and
                // spoken net_error_connect. Any other code, or a null one, speaks the not-found
                // text.
                if (onDefeat.getCode() != null && onDefeat.getCode().contains("http")) {
                    ToastUtil.getInstance().showText(R.string.net_error_connect);
                    String msg = MainApplication.getAppContext().getResources().getString(R.string.net_error_connect);
                    speakTheText(msg);
                } else {
                    speakTheText("没有找到相关节目哦");
                }
            }

            @Override
            public void onSucceed(BaseResult<OnePageTrackList> result) {
                List data = result.getData() != null ? result.getData().getTrackList() : null;
                if (data != null && data.size() > 0) {
                    LogUtil.D(TAG, "trackList != null");
                    PlayManager.getInstance().playAudioList(PROGRAM_TYPE, data, 0);
                } else {
                    LogUtil.D(TAG, "trackList == null");
                    //语音提示
                    speakTheText("没有找到相关节目哦");
                }
            }
        });
    }

    /**
     * Plays the user's liked programs. Without a program login, the login window and a spoken
     * not-logged-in reply are posted, and nothing is fetched.
     */
    private static void playCollect() {

        //判断是否登录
        if (!MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {
            Dispatch.I.postDelayedByUiThread(new Runnable() {

                @Override
                public void run() {
                    ProgramLoginWindowManager.getInstance().createAndShow();
                    speakTheText("您还没有登录哦");
                }
            }, 0);
            return;
        }
        // Hands the fetch and playback to the program view model for page 1 with 50 items; the
        // boolean flags and the context are passed as they stand.
        MainViewModel.getInstance().getProgramViewModel().programGetLikeFromNlp(1, 50, true, false, context, true);
    }

    /**
     * Builds a new Retrofit client on each call around the OkHttpClient from HttpHolder, with Gson
     * conversion, RxJava2 call adaptation and the base URL read from XBaseUrl at call time, so a
     * changed base URL takes effect on the next search.
     */
    private static INetworkApiProgram getNetworkApi() {
        OkHttpClient okHttpClient = HttpHolder.getInstance().getOkHttpClient();
        return new Retrofit.Builder().client(okHttpClient).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(XBaseUrl.getBaseUrlFromSystem())
                .build().create(INetworkApiProgram.class);
    }

    /**
     * Searches online programs by host, album, tag and program name. On success, the tip naming
     * the first result is spoken, the converted tracks start at index 0 once speech ends, and the
     * full-play screen opens at once with the first track. An empty or missing list falls back to
     * playRecommend, and a failed request speaks not-found.
     */
    public static void programSearchAlbum(String presenter, String program, String tag, String programName, int size) {
        LogUtil.D(TAG, "programSearchAlbum,host:" + presenter + ",album:" + program + ", tag:" + tag + ",programName:" + programName);
        // Null arguments become empty strings, so each of the four keys is always present in the
        // query map.
        if (presenter == null) {
            presenter = "";
        }
        if (program == null) {
            program = "";
        }
        if (tag == null) {
            tag = "";
        }
        if (programName == null) {
            programName = "";
        }
        Map<String, String> params = new HashMap(10);
        params.put("host", presenter);
        params.put("album", program);
        params.put("tag", tag);
        params.put("programName", programName);

        //执行节目搜索
        Observable<BaseResult<ProgramSearchList>> observableSearch = getNetworkApi().searchOnlineProgram(params);
        // Goes through subscribeOn, so the request runs on the io scheduler and its callbacks
        // return on the main thread.
        subscribeOn(observableSearch).subscribe(new AbstractHttpObserver<BaseResult<ProgramSearchList>>() {

            @Override
            public void onDefeat(BaseResult defeat) {
                super.onDefeat(defeat);
                LogUtil.D(TAG, "programSearchAlbum,onDefeat:" + defeat.getMsg());
                speakTheText("没有找到相关节目哦");
            }

            @Override
            public void onSucceed(BaseResult<ProgramSearchList> result) {
                LogUtil.D(TAG, "programSearchAlbum, onSucceed");
                final ProgramSearchList data = result.getData();
                if (data != null) {
                    LogUtil.D(TAG, "onePageTrackList != null");
                    List<TrackSearch> trackList = data.getProgramList();
                    if (trackList != null && trackList.size() > 0) {
                        // The tip is built from the search item's program name, bound to
                        // album_name, while the list that plays comes from data.toProgramTrack().
                        String tips = TtsUtil.queryTips(MainApplication.getAppContext(), "program_listen_4", "即将为您播放" + trackList.get(0).getProgramName(), new String[]{"album_name"}, new String[]{trackList.get(0).getProgramName()});
                        final List<ProgramTrack> tracks = data.toProgramTrack();
                        // Playback waits for the spoken tip to end, be interrupted or fail; the
                        // screen call below runs without waiting.
                        speakTheTextByID(tips, new NLPIStateListener() {

                            @Override
                            public void onPlayCompleted() {
                                PlayManager.getInstance().playAudioList(PROGRAM_TYPE, tracks, 0);
                            }
                        });
                        // Here the cover comes only from getCoverPics, not getCover, and a missing
                        // list leaves an empty URL.
                        String picUrl = "";
                        try {
                            picUrl = tracks.get(0).getCoverPics().get(0).getUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        gotoFullPlayActivity(tracks.get(0).getTrackName(), tracks.get(0).getAlbumName(), picUrl);
                    } else {
                        LogUtil.D(TAG, "trackList == null");
                        // 相关节目 is the keyword that playRecommend puts into its spoken reply.
                        playRecommend("相关节目");
                    }
                } else {
                    LogUtil.D(TAG, "onePageTrackList == null");
                    playRecommend("相关节目");
                }
            }
        });
    }

    /**
     * Subscribes on the io scheduler, fails the stream when no item arrives within 10 seconds, and
     * delivers results on the Android main thread.
     */
    private static <T> Observable<T> subscribeOn(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 如果搜索不到相应的内容：当前播放器有节目时，提示并继续播放当前节目；否则播放生态猜你喜欢的相应节目
     *
     * @param keyword 未找到的内容，用于语音提示
     */
    public static void playRecommend(final String keyword) {
        //同时也提示keyword的内容
        final ProgramTrack currentTrack = (ProgramTrack) PlayManager.getInstance().getCurrentAudioByMediaType(PROGRAM_TYPE);
        // With a current program item, the reply names its album, the player resumes once the
        // reply ends, and the full-play screen opens right away. Example: keyword 相关节目 and album A
        // give 没有找到相关节目,为您推荐A.
        if (currentTrack != null) {
            String text = "没有找到" + keyword + ",为您推荐" + currentTrack.getAlbumName();
            // The built sentence goes to speakTheTextByID as its ttsId argument, so the resume is
            // chained on that call's callbacks.
            speakTheTextByID(text, new NLPIStateListener() {
                @Override
                public void onPlayCompleted() {
                    PlayManager.getInstance().playByMediaType(PROGRAM_TYPE);
                }
            });

            String picUrl = currentTrack.getCover();
            if (TextUtils.isEmpty(picUrl)) {
                try {
                    picUrl = currentTrack.getCoverPics().get(0).getUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            gotoFullPlayActivity(currentTrack.getTrackName(), currentTrack.getAlbumName(), picUrl);
        } else {
            // Without a current item, the first of up to 50 guess-you-like albums plays from page
            // 1 through getProgramList. The not-found reply is spoken whether or not an album came
            // back; null data skips the album step.
            final String text = "没有找到" + keyword + ",为您推荐生态猜你喜欢";
            //获得生态猜你喜欢的列表，然后播放第一个节目
            Observable<BaseResult<CategoryAlbumsEntity>> observable = RemoteRepository.programGetGuessLikeAlbums(1, 50);
            Observer<BaseResult<CategoryAlbumsEntity>> observer = new Observer<BaseResult<CategoryAlbumsEntity>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BaseResult<CategoryAlbumsEntity> result) {
                    LogUtil.D(TAG, "playRecommend -> programGetGuessLikeAlbums() onSucceed");
                    CategoryAlbumsEntity entity = result.getData();
                    if (entity == null) {
                        //语音提示
                        speakTheText(text);
                        return;
                    }
                    List<ProgramAlbum> albumList = entity.getAlbumList();
                    if (albumList != null && !albumList.isEmpty()) {
                        //根据专辑排序重新获取节目
                        getProgramList(albumList.get(0).getAlbumId(), 1, false);

                        //语音提示
                        speakTheText(text);
                    } else {
                        LogUtil.D(TAG, "no favor program, skin_iflytek_mediagroup_play program from semantic");
                        speakTheText(text);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (e instanceof SocketTimeoutException) {//超时处理
                        String msg = MainApplication.getAppContext().getString(R.string.timeout_retry);
                        speakTheText(msg);
                    } else {
                        String msg = MainApplication.getAppContext().getString(R.string.net_error_connect);
                        speakTheText(msg);
                    }
                }

                @Override
                public void onComplete() {

                }
            };
            observable.subscribe(observer);
        }
    }

    /**
     * Plays followed albums. After the login gate, up to 50 followed albums are fetched. The
     * current item resumes if its album is followed, otherwise the first followed album plays; an
     * empty list or a non-network failure falls back to playGuess.
     */
    private static void playSubscribe() {
        //判断是否登录
        if (!MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {
            Dispatch.I.postDelayedByUiThread(new Runnable() {

                @Override
                public void run() {
                    ProgramLoginWindowManager.getInstance().createAndShow();
                    speakTheText("您还没有登录哦");
                }
            }, 0);
            return;
        }

        //获得关注的专辑列表
        RemoteRepository.programGetXMLYFavorList(50).subscribe(new AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>>() {

            @Override
            public void onDefeat(BaseResult defeat) {
                // dialogShowOrDismiss(false) is called on failure before any reply.
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                // Same rule as in searchTrackByAlbumId: a code containing http means a network
                // error, with toast and speech; any other failure tries guess-you-like playback
                // instead.
                if (defeat.getCode() != null && defeat.getCode().contains("http")) {
                    ToastUtil.getInstance().showText(R.string.net_error_connect);
                    speakTheText(MainApplication.getAppContext().getResources().getString(R.string.net_error_connect));
                } else {
                    playGuess();
                }
            }

            @Override
            public void onSucceed(BaseResult<CategoryAlbumsEntity> result) {
                LogUtil.D(TAG, "requestFavorList() onSucceed");
                CategoryAlbumsEntity entity = result.getData();
                // Null data ends the callback with no speech or playback.
                if (entity == null) {
                    return;
                }
                //如果当前专辑在关注列表中，则继续播放当前节目
                final ProgramTrack currentTrack = (ProgramTrack) PlayManager.getInstance().getCurrentAudioByMediaType(PROGRAM_TYPE);
                List<ProgramAlbum> albumList = entity.getAlbumList();
                if (albumList != null && !albumList.isEmpty()) {
                    // Membership is checked through the program view model's albumIsSubscribe, not
                    // against the albumList just fetched. The fetched list only needs to be
                    // non-empty here and supplies the first album for the else branch.
                    if (currentTrack != null && albumIsSubscribe(currentTrack.getAlbumId())) {
                        //判断播放状态，进入播放
                        if (PlayManager.getInstance().isPlaying(PROGRAM_TYPE)) {
                            // Already playing: tip program_control_2 only. Otherwise tip
                            // program_control_1 plays, the player resumes and the full-play screen
                            // opens.
                            String tips = TtsUtil.queryTips(context, "program_control_2", "", null, null);
                            TtsUtil.ttsPlayAsynchronous(context, tips);
                        } else {
                            //开始播放
                            String tips = TtsUtil.queryTips(context, "program_control_1", "", null, null);
                            TtsUtil.ttsPlayAsynchronous(context, tips);
                            PlayManager.getInstance().playByMediaType(PROGRAM_TYPE);
                            String picUrl = currentTrack.getCover();
                            if (TextUtils.isEmpty(picUrl)) {
                                try {
                                    picUrl = currentTrack.getCoverPics().get(0).getUrl();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            gotoFullPlayActivity(currentTrack.getTrackName(), currentTrack.getAlbumName(), picUrl);
                        }
                    } else {
                        playAlbum(albumList.get(0).getAlbumId(), false);
                    }
                } else {
                    LogUtil.D(TAG, "no favor program, skin_iflytek_mediagroup_play program from semantic");
                    playGuess();
                }
            }
        });
    }

    /**
     * Fetches up to 50 guess-you-like albums and plays the first one's first page. Null data or an
     * empty list ends without speech, and a request error speaks timeout_retry or
     * net_error_connect.
     */
    public static void playGuess() {
        //获得生态猜你喜欢的列表，然后播放第一个节目
        Observable<BaseResult<CategoryAlbumsEntity>> observable = RemoteRepository.programGetGuessLikeAlbums(1, 50);
        Observer<BaseResult<CategoryAlbumsEntity>> observer = new Observer<BaseResult<CategoryAlbumsEntity>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResult<CategoryAlbumsEntity> result) {
                LogUtil.D(TAG, "playGuess -> programGetGuessLikeAlbums() onSucceed");
                CategoryAlbumsEntity entity = result.getData();
                if (entity == null) {
                    return;
                }
                List<ProgramAlbum> albumList = entity.getAlbumList();
                if (albumList != null && !albumList.isEmpty()) {
                    //根据专辑排序重新获取节目
                    playAlbum(albumList.get(0).getAlbumId(), false);
                } else {
                    LogUtil.D(TAG, "no favor program, skin_iflytek_mediagroup_play program from semantic");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (e instanceof SocketTimeoutException) {//超时处理
                    String msg = MainApplication.getAppContext().getString(R.string.timeout_retry);
                    speakTheText(msg);
                } else {
                    String msg = MainApplication.getAppContext().getString(R.string.net_error_connect);
                    speakTheText(msg);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribe(observer);
    }

    /**
     * Delegates to the program view model's followed-album check.
     */
    private static boolean albumIsSubscribe(String albumId) {
        //关注的专辑列表
        return MainViewModel.getInstance().getProgramViewModel().albumIsSubscribe(albumId);
    }

    /**
     * Plays the album of the first result entry. Missing data, an empty list or an empty album id
     * ends with no speech.
     */
    private static void playProgramFromSemantic(ProgramBaseBean programBaseBean) {
        DataBean mDataBean = programBaseBean.getData();
        if (mDataBean != null) {
            List<ResultBean> mResultBeans = mDataBean.getResult();
            if (mResultBeans != null && mResultBeans.size() != 0) {
                ResultBean resultBean = mResultBeans.get(0);
                if (resultBean != null && !TextUtils.isEmpty(resultBean.getAlbumId())) {
                    //进入专辑播放
                    playAlbum(resultBean.getAlbumId(), false);
                }
            }
        }
    }

    /**
     * Every caller here passes page 1. If the first track of the page is already the current
     * track, the user hears it is playing or the current track resumes; otherwise the tip is
     * spoken and the whole page plays from index 0 once speech ends. An empty page or a failure
     * ends with no speech, only a log.
     */
    private static void getProgramList(String albumId, int currentPage, boolean needPlay) {
        LogUtil.D(TAG, "getProgramList -- start");
        RemoteRepository.programSearchTracksByAlbum(albumId, currentPage, 50, "asc").subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
            @Override
            public void onSucceed(BaseResult<OnePageTrackList> result) {
                LogUtil.D(TAG, "getProgramList -- end");
                if (result.getData() != null
                        && result.getData().getTrackList() != null) {
                    final List trackList = result.getData().getTrackList();
                    if (!trackList.isEmpty()) {
                        LogUtil.D(TAG, "playTrackList");
                        LogUtil.D(TAG, "playUrl:" + ((ProgramTrack) trackList.get(0)).getPlayUrl());
                        //保存相应的节目
                        final ProgramTrack currentTrack = MainViewModel.getInstance().getProgramViewModel().getCurProgramTrack();
                        boolean isPlaying = MainViewModel.getInstance().getProgramViewModel().isPlaying();

                        //判断当前节目是否和语音指定的播放一致
                        if (currentTrack != null && currentTrack.getTrackId().equals(((ProgramTrack) trackList.get(0)).getTrackId())) {
                            if (isPlaying) {//如果切换到同一个节目
                                String text = "已经在播放了哦";
                                TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), text);
                            } else {
                                String tips = TtsUtil.queryTips(MainApplication.getAppContext(), "program_listen_4", "好的，即将为您播放" + currentTrack.getAlbumName(), new String[]{"album_name"}, new String[]{currentTrack.getAlbumName()});
                                TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), tips);
                                String picUrl = currentTrack.getCover();
                                if (TextUtils.isEmpty(picUrl)) {
                                    try {
                                        picUrl = currentTrack.getCoverPics().get(0).getUrl();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The tip and the screen start without waiting, and then the view
                                // model's play() resumes the item.
                                gotoFullPlayActivity(currentTrack.getTrackName(), currentTrack.getAlbumName(), picUrl);
                                //正常播放到指定的进度开始播放
                                MainViewModel.getInstance().getProgramViewModel().play();
                            }
                            return;
                        }

                        //先切换界面，播报结束后再播放节目
                        String musicResponse = "即将为您播放";
                        // The tip names the album of the page's first track.
                        final String tips = TtsUtil.queryTips(MainApplication.getAppContext(), "program_listen_4", musicResponse + ((ProgramTrack) trackList.get(0)).getAlbumName(), new String[]{"album_name"}, new String[]{((ProgramTrack) trackList.get(0)).getAlbumName()});
                        speakTheTextByID(tips, new NLPIStateListener() {
                            @Override
                            public void onPlayCompleted() {
                                PlayManager.getInstance().playAudioList(PROGRAM_TYPE, trackList, 0);
                            }
                        });
                        // The screen shows the first track, which is also index 0, the track that
                        // will play.
                        String picUrl = ((ProgramTrack) trackList.get(0)).getCover();
                        if (TextUtils.isEmpty(picUrl)) {
                            try {
                                picUrl = ((ProgramTrack) trackList.get(0)).getCoverPics().get(0).getUrl();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        gotoFullPlayActivity(((ProgramTrack) trackList.get(0)).getTrackName(), ((ProgramTrack) trackList.get(0)).getAlbumName(), picUrl);

                    }
                }
            }

            @Override
            public void onDefeat(BaseResult onDefeat) {
                super.onDefeat(onDefeat);
                // A null failure object or a null message returns before logging.
                if (onDefeat == null || onDefeat.getMsg() == null) {
                    return;
                }
                LogUtil.D(TAG, "getProgramList defeat:" + onDefeat.getMsg());
            }
        });
    }

    /**
     * Fetches the given page of 50 tracks in asc order and plays from playIndex within that page.
     * Unlike the three-argument form, the tip is spoken with speakTheText and playback starts at
     * once, not after speech.
     */
    private static void getProgramList(String albumId, int currentPage, final int playIndex, String albumName, final String trackPosition) {
        LogUtil.D(TAG, "pageNo = " + currentPage + " , playIndex = " + playIndex);
        Observable<BaseResult<OnePageTrackList>> observable = RemoteRepository.programSearchTracksByAlbum(albumId, currentPage, 50, "asc");
        Observer<BaseResult<OnePageTrackList>> observer = new Observer<BaseResult<OnePageTrackList>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResult<OnePageTrackList> result) {
                // playIndex must fall inside the returned page; a short page or missing data
                // speaks not-found. Example: page 2 holds 30 tracks and playIndex is 24, so it
                // plays, while playIndex 35 would be rejected.
                if (result.getData() != null
                        && result.getData().getTrackList() != null
                        && playIndex < result.getData().getTrackList().size()) {
                    final List trackList = result.getData().getTrackList();
                    //保存相应的节目
                    final ProgramTrack currentTrack = MainViewModel.getInstance().getProgramViewModel().getCurProgramTrack();
                    boolean isPlaying = MainViewModel.getInstance().getProgramViewModel().isPlaying();

                    //判断当前节目是否和语音指定的播放一致
                    if (currentTrack != null && currentTrack.getTrackId().equals(((ProgramTrack) trackList.get(playIndex)).getTrackId())) {
                        if (isPlaying) {//如果切换到同一个节目
                            String text = "已经在播放了哦";
                            TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), text);
                        } else {
                            String tips = TtsUtil.queryTips(MainApplication.getAppContext(), "program_listen_4", "好的，即将为您播放" + currentTrack.getAlbumName(), new String[]{"album_name"}, new String[]{currentTrack.getAlbumName()});
                            TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), tips);
                            String picUrl = currentTrack.getCover();
                            if (TextUtils.isEmpty(picUrl)) {
                                try {
                                    picUrl = currentTrack.getCoverPics().get(0).getUrl();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            gotoFullPlayActivity(currentTrack.getTrackName(), currentTrack.getAlbumName(), picUrl);
                            //正常播放到指定的进度开始播放
                            MainViewModel.getInstance().getProgramViewModel().play();
                        }
                        return;
                    } else if (!trackList.isEmpty()) {
                        LogUtil.D(TAG, "playTrackList");
                        // The tip and the screen use the page's first track, not the one at
                        // playIndex, for the name, album and cover.
                        String trackAlbumName = ((ProgramTrack) trackList.get(0)).getAlbumName();
                        String tips = TtsUtil.queryTips(context, "program_listen_4", "即将为您播放" + trackAlbumName, new String[]{"album_name"}, new String[]{trackAlbumName});
                        speakTheText(tips);
                        PlayManager.getInstance().playAudioList(PROGRAM_TYPE, trackList, playIndex);

                        //切换界面
                        String picUrl = ((ProgramTrack) trackList.get(0)).getCover();
                        if (TextUtils.isEmpty(picUrl)) {
                            try {
                                picUrl = ((ProgramTrack) trackList.get(0)).getCoverPics().get(0).getUrl();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        gotoFullPlayActivity(((ProgramTrack) trackList.get(0)).getTrackName(), ((ProgramTrack) trackList.get(0)).getAlbumName(), picUrl);

                    }
                } else {
                    // Also spoken when the data or its track list is null.
                    speakTheText("没有找到相关节目哦");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Any request error, timeouts included, gives the same not-found reply.
                speakTheText("没有找到相关节目哦");
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribe(observer);
    }

    private static void getProgramList50(String albumId, int currentPage) {
        RemoteRepository.programSearchTracksByAlbum(albumId, currentPage, 50, "asc").subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
            @Override
            public void onSucceed(BaseResult<OnePageTrackList> result) {
                if (result.getData() != null
                        && result.getData().getTrackList() != null) {
                    final List trackList = result.getData().getTrackList();
                    if (!trackList.isEmpty()) {

                    }
                }
            }
        });
    }

    /**
     * Marks a track as favourite on the server, then records its id in FavorSubManager's local
     * list. Without a login, the login window and a spoken reply are posted and no request is
     * sent.
     */
    private static void collect(ProgramTrack currentTrack) {
        //判断是否登录
        if (!MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {
            Dispatch.I.postDelayedByUiThread(new Runnable() {

                @Override
                public void run() {
                    ProgramLoginWindowManager.getInstance().createAndShow();
                    speakTheText("您还没有登录哦");
                }
            }, 0);
            return;
        }
        //判断是否已经收藏
        if (FavorSubManager.getInstance().isFavor(MainApplication.getApplication(), currentTrack.getTrackId())) {
            String tips = TtsUtil.queryTips(context, "program_fav_1", "节目已收藏", null, null);
            TtsUtil.ttsPlayAsynchronous(context, tips);
        } else {
            // Sends 1 to add the favourite. The track is handed to the observer, and onSucceed
            // reads it back as trackInfo.
            RemoteRepository.programCollectTract(currentTrack.getTrackId(), "1").subscribe(new AbstractHttpObserver<BaseResult<String>>("1", currentTrack) {

                @Override
                public void onSucceed(BaseResult<String> result) {
                    // The local list is read, changed and saved only after the server reports
                    // success, so a failed request leaves it untouched. Ids are stored as strings
                    // through String.valueOf.
                    List list = FavorSubManager.getInstance().getFavorList(MainApplication.getApplication());
                    list.add(String.valueOf(((ProgramTrack) trackInfo).getTrackId()));
                    FavorSubManager.getInstance().saveFavorListToDb(MainApplication.getApplication(), list);
                    LogUtil.D(TAG, "Adding favor succeed!");
                    String tips = TtsUtil.queryTips(MainApplication.getAppContext(), "program_fav_1_1", "收藏成功", null, null);
                    TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), tips);
                }
            });
        }
    }

    /**
     * Inverse of collect: only a track present in the local favour list triggers a request with 0;
     * otherwise tip program_fav_3_1 is spoken. The same login gate applies first.
     */
    private static void cancelCollect(ProgramTrack currentTrack) {

        //判断是否登录
        if (!MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {
            Dispatch.I.postDelayedByUiThread(new Runnable() {

                @Override
                public void run() {
                    ProgramLoginWindowManager.getInstance().createAndShow();
                    speakTheText("您还没有登录哦");
                }
            }, 0);
            return;
        }

        //判断是否已经收藏
        if (FavorSubManager.getInstance().isFavor(MainApplication.getApplication(), currentTrack.getTrackId())) {
            RemoteRepository.programCollectTract(currentTrack.getTrackId(), "0").subscribe(new AbstractHttpObserver<BaseResult<String>>("0", currentTrack) {
                @Override
                public void onSucceed(BaseResult<String> result) {
                    List list = FavorSubManager.getInstance().getFavorList(MainApplication.getApplication());
                    // List.remove(Object) drops the first equal string id, so the id text must
                    // match what collect stored through String.valueOf.
                    list.remove(String.valueOf(((ProgramTrack) trackInfo).getTrackId()));
                    FavorSubManager.getInstance().saveFavorListToDb(MainApplication.getApplication(), list);
                    LogUtil.D(TAG, "Removing favor succeed!");
                    String tips = TtsUtil.queryTips(MainApplication.getAppContext(), "program_fav_4_1", "取消收藏成功", null, null);
                    TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), tips);
                }
            });
        } else {
            String tips = TtsUtil.queryTips(context, "program_fav_3_1", "当前节目还未收藏", null, null);
            TtsUtil.ttsPlayAsynchronous(context, tips);
        }
    }


    /**
     * albumId is the current track's album id. It is wrapped in a ProgramAlbum for the observer;
     * "1" subscribes, while cancelSubscribe sends "0".
     */
    private static void subscribe(String albumId) {
        //判断是否登录
        if (!MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {
            Dispatch.I.postDelayedByUiThread(new Runnable() {

                @Override
                public void run() {
                    ProgramLoginWindowManager.getInstance().createAndShow();
                    speakTheText("您还没有登录哦");
                }
            }, 0);
            return;
        }
        // The album id is wrapped so the observer can carry it, and onSucceed reads it back from
        // trackInfo.
        ProgramAlbum album = new ProgramAlbum();
        album.setAlbumId(albumId);
        // An album already in the local subscription list speaks tip program_fav_5 and sends no
        // request.
        if (FavorSubManager.getInstance().isSub(MainApplication.getApplication(), albumId)) {
            String tips = TtsUtil.queryTips(context, "program_fav_5", "专辑已订阅", null, null);
            TtsUtil.ttsPlayAsynchronous(context, tips);
        } else {
            RemoteRepository.programSubscribeAlbum(album.getAlbumId(), "1").subscribe(new AbstractHttpObserver<BaseResult<String>>("1", album) {
                @Override
                public void onSucceed(BaseResult<String> result) {
                    // The local subscription list is updated and saved only after the server
                    // reports success.
                    List list = FavorSubManager.getInstance().getSubList(MainApplication.getApplication());
                    list.add(((ProgramAlbum) trackInfo).getAlbumId());
                    FavorSubManager.getInstance().saveSubListToDb(MainApplication.getApplication(), list);
                    LogUtil.D(TAG, "Adding subscribe succeed!");
                    String tips = TtsUtil.queryTips(MainApplication.getAppContext(), "program_fav_5_1", "订阅成功", null, null);
                    TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), tips);
                }
            });
        }

    }

    /**
     * Mirror of subscribe behind the same login gate. A request with 0 is sent only when the album
     * is in the local subscription list; otherwise a reply is spoken with tip id program_fav_7_1.
     */
    private static void cancelSubscribe(String albumId) {

        //判断是否登录
        if (!MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {
            Dispatch.I.postDelayedByUiThread(new Runnable() {

                @Override
                public void run() {
                    ProgramLoginWindowManager.getInstance().createAndShow();
                    speakTheText("您还没有登录哦");
                }
            }, 0);
            return;
        }

        final ProgramAlbum album = new ProgramAlbum();
        album.setAlbumId(albumId);
        if (FavorSubManager.getInstance().isSub(MainApplication.getApplication(), albumId)) {
            RemoteRepository.programSubscribeAlbum(album.getAlbumId(),
                    "0").subscribe(new AbstractHttpObserver<BaseResult<String>>(
                    "0", album) {
                @Override
                public void onSucceed(BaseResult<String> result) {
                    List list = FavorSubManager.getInstance().getSubList(MainApplication.getApplication());
                    // Removes the first matching album id and saves the list.
                    list.remove(((ProgramAlbum) trackInfo).getAlbumId());
                    FavorSubManager.getInstance().saveSubListToDb(MainApplication.getApplication(), list);
                    LogUtil.D(TAG, "Removing subscribe succeed!");
                    String tips = TtsUtil.queryTips(MainApplication.getAppContext(), "program_fav_7_1", "取消订阅成功", null, null);
                    TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), tips);
                }
            });
        } else {
            String tips = TtsUtil.queryTips(context, "program_fav_7_1", "当前专辑还未订阅", null, null);
            TtsUtil.ttsPlayAsynchronous(context, tips);
        }
    }
}
