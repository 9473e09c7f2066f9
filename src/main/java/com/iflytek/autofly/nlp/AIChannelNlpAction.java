/*
 * Turns voice-semantic JSON for the AI recommendation channel into playback, UI and spoken-tip
 * actions. handleAIChannel parses the JSON into the static aiChannelJsonBean, matches its
 * operation case-insensitively, and then opens the media tab, plays, pauses, or hands the
 * instruction slot to handerInstruction. Playing goes through handlePLAY, which speaks a tip and
 * calls handlePlayAI once TTS ends. handlePlayAI resumes the cached track list, or calls
 * getAIRecommendData to fetch, filter and play a new list when the view model holds none. All
 * state is static, and the collect commands require a logged-in program account.
 */
package com.iflytek.autofly.nlp;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.IntentUriService;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.ProgramLoginWindowManager;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendEntity;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRemoteRepository;
import com.iflytek.autofly.mediagroup.model.interfac.OnResultListener;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.tts.TtsHelper;
import com.iflytek.autofly.mediagroup.model.tts.TtsSpeechListener;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.util.TipTtsUtil;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

public class AIChannelNlpAction {
    private static final String TAG = "AIChannelNlpAction";
    /**
     * Operation and instruction keywords, always compared with equalsIgnoreCase, so "play" and
     * "PLAY" match alike; PLAY and CLOSE serve both as top-level operations and as instruction
     * slot values.
     */
    private static final String LAUNCH = "LAUNCH";
    private static final String OPEN = "OPEN";
    private static final String PLAY = "PLAY";
    private static final String CLOSE = "CLOSE";
    private static final String INSTRUCTION = "INSTRUCTION";
    private static final String PAUSE = "PAUSE";
    private static final String DISLIKE = "DISLIKE";
    private static final String NEXT = "NEXT";
    private static final String PAST = "PAST";
    private static final String COLLECT = "COLLECT";
    private static final String CANCEL_COLLECT = "CANCEL_COLLECT";
    private static final String OPEN_LIST = "OPEN_LIST";
    /**
     * Ids from the ai_invalid_id array resource, read on first use by the filter below and then
     * kept for the process lifetime.
     */
    private static String[] invalidIds;
    /**
     * Package-visible so other code in this package can read the last parsed command.
     */
    static AIChannelJsonBean aiChannelJsonBean;

    public static void getAIRecommendData() {
        // Without a network connection the network_disabled tip is spoken and no request is made.
        if (!NetWorkUtils.isNetworkConnected(ContextUtil.libContext)) {
            AIChannelNlpAction.speakTheText(ContextUtil.libContext.getString(R.string.network_disabled));
            return;
        }

        try {
            // The response's track list is emitted track by track, filtered, and gathered back
            // into one list, so the subscriber receives a single list once the request completes.
            AIChannelRemoteRepository.getAIChannelRecommendList().flatMap(new Function<BaseResult<AIChannelRecommendEntity>, ObservableSource<AIChannelRecommendTrack>>() {
                @Override
                public ObservableSource<AIChannelRecommendTrack> apply(final BaseResult<AIChannelRecommendEntity> result) throws Exception {
                    if (result != null && result.getData() != null && result.getData().getTrackList() != null && result.getData().getTrackList().size() > 0) {
                        return Observable.fromIterable(result.getData().getTrackList());
                    } else {
                        return null;
                    }
                }
            }).filter(new Predicate<AIChannelRecommendTrack>() {
                @Override
                public boolean test(AIChannelRecommendTrack track) throws Exception {
                    // Lazy load so the resource is read only when the first track is tested.
                    if (invalidIds == null) {
                        invalidIds = ContextUtil.libContext.getResources().getStringArray(com.iflytek.changan.R.array.ai_invalid_id);
                    }
                    // A track whose id equals any listed id is dropped; for example, if the array
                    // holds two ids and the response has five tracks, one of which matches, four
                    // reach toList.
                    for (String id : invalidIds) {
                        if (track.getId().equals(id)) {
                            return false;
                        }
                    }
                    return true;
                }
            }).toList().subscribe(new Consumer<List<AIChannelRecommendTrack>>() {
                @Override
                public void accept(List<AIChannelRecommendTrack> audioData) throws Exception {
                    // If every track was filtered out, nothing is published or played.
                    if (audioData != null && audioData.size() > 0) {
                        // The view model gets the list before playback starts at index 0, so a
                        // later handlePlayAI call finds it through getCurTrackList and resumes
                        // instead of fetching again.
                        MainViewModel.getInstance().getAIViewModel().notifyLiveData(audioData);
                        PlayManager.getInstance().playAudioList(AudioChannelManager.AudioSource.AI, audioData, 0);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Request or pipeline errors only reach this log; no tip is spoken.
                    Log.i(TAG, "onDefeat " + throwable.getMessage());
                }
            });
        } catch (Exception ex) {
            // Catches exceptions thrown while the chain is built and subscribed, not those
            // delivered later through onError.
            Log.i(TAG, "onDefeat " + ex.getMessage());
        }
    }

    /**
     * Entry point for one NLP result; content is the raw JSON, and an operation that matches no
     * keyword is ignored.
     */
    public static void handleAIChannel(final String content) {
        Log.d(TAG, "handleAIChannel--- the content is:" + content);
        try {
            // aiChannelJsonBean is a static field and is reassigned on every call. If GsonUtil
            // throws, it is cleared so the bean left from the previous call is not dispatched.
            aiChannelJsonBean = GsonUtil.fromJson(content, AIChannelJsonBean.class);
        } catch (Exception e) {
            aiChannelJsonBean = null;
            e.printStackTrace();
        }
        // A null bean, whether from failed parsing or from GsonUtil returning null, ends handling
        // with no action.
        if (aiChannelJsonBean != null) {
            String operation = aiChannelJsonBean.getOperation();
            Log.e(TAG, "the operation is " + operation);
            if (LAUNCH.equalsIgnoreCase(operation)) {
                AIChannelNlpAction.handleLaunch();
            } else if (OPEN.equalsIgnoreCase(operation)) {
                AIChannelNlpAction.handleOPEN();
            } else if (PLAY.equalsIgnoreCase(operation)) {
                AIChannelNlpAction.handlePLAY();
            } else if (CLOSE.equalsIgnoreCase(operation)) {
                // Pausing is posted to the UI thread, unlike the PlayManager calls in
                // handerInstruction, which run on the caller's thread.
                Dispatch.I.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PlayManager.getInstance().pauseByMediaType(4);
                    }
                });
            } else if (INSTRUCTION.equalsIgnoreCase(operation)) {
                // An instruction without semantic or slots, or with an empty insType, is dropped
                // silently.
                if (aiChannelJsonBean.getSemantic() == null || aiChannelJsonBean.getSemantic().getSlots() == null) {
                    return;
                }
                String insType = aiChannelJsonBean.getSemantic().getSlots().getInsType();
                Log.e(TAG, "the insType is " + insType);
                if (TextUtils.isEmpty(insType)) {
                    return;
                }
                AIChannelNlpAction.handerInstruction(insType);
            }
        }
    }


    /**
     * Starts AI playback after a spoken tip unless the AI media type is already playing, in which
     * case only the ai_open_already tip is spoken.
     */
    private static void handlePLAY() {
        // media type 4 is the AI channel, play state 5 means it is already playing
        if (PlayManager.getInstance().getCurrentPlayStateByMediaType(4) == 5) {
            TipTtsUtil.getInstance().playSingleDefTip(R.string.ai_open_already, R.string.ai_open_already_def);
            return ;
        }
        // The tip text comes from TtsUtil.queryTips, built from the ai_open_foreground and
        // ai_open_def strings.
        String speakText = TtsUtil.queryTips(ContextUtil.libContext, ContextUtil.libContext.getString(R.string.ai_open_foreground),
                ContextUtil.libContext.getString(R.string.ai_open_def), null,  null);

        // Fallback so startSpeak never receives an empty string.
        if (TextUtils.isEmpty(speakText)) {
            speakText = "即将为您播放AI推荐";
        }
        // A tip that cannot start (no TTS session, or an error code) reports no callback, so the
        // AI channel then plays at once.
        if (!TtsHelper.getInstance().startSpeak(speakText, new TtsSpeechListener() {
            @Override
            public void onProgress(int position) {

            }

            @Override
            public void onError(int errorID) {
                handlePlayAI();
            }

            @Override
            public void onPlayBegin() {

            }

            // Playback starts only after the tip ends, whether it completes, is interrupted or fails.
            // onPlayBegin does nothing.
            @Override
            public void onPlayInterrupted() {
                handlePlayAI();
            }

            @Override
            public void onPlayCompleted() {
                handlePlayAI();

            }
        })) {
            handlePlayAI();
        }
    }

    /**
     * Chooses between resuming and fetching: a non-empty cached list means the AI audio source is
     * replayed as it stands; a null or empty list triggers a network fetch, which plays from the
     * first track when it succeeds.
     */
    private static void handlePlayAI() {
        List<AIChannelRecommendTrack> aiChannelRecommendTracks = MainViewModel.getInstance().getAIViewModel().getCurTrackList();
        if (aiChannelRecommendTracks != null && aiChannelRecommendTracks.size() > 0) {
            PlayManager.getInstance().playByAudioSource(AudioChannelManager.AudioSource.AI);
        } else {
            getAIRecommendData();
        }

    }

    private static void handleOPEN() {
        // Asks IntentUriService to show the AI tab of the media UI; nothing here waits for or
        // checks the result.
        Intent intent = new Intent(ContextUtil.libContext, IntentUriService.class);
        intent.setAction("com.iflytek.autofly.action.INTENT_MEDIA_TAB_SERVICE");
        intent.putExtra("intent_tab", "tab_ai");
        ContextUtil.libContext.startService(intent);
    }

    private static void handleLaunch() {

    }

    /**
     * Null or empty text is skipped, so callers may pass a string resource result without checking
     * it.
     */
    private static void speakTheText(String content) {
        if (!TextUtils.isEmpty(content)) {
            TtsUtil.ttsPlayAsynchronous(ContextUtil.libContext, content);
        }
    }

    /**
     * Handles the insType slot. Each PlayManager call is wrapped so that an exception is printed
     * and not thrown back to handleAIChannel; an unmatched instruction does nothing.
     */
    private static void handerInstruction(String instruction) {
        // PLAY here resumes the AI media type directly, with no tip and no fetch, unlike the
        // top-level PLAY operation.
        if (PLAY.equalsIgnoreCase(instruction)) {
            try {
                PlayManager.getInstance().playByMediaType(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (CLOSE.equalsIgnoreCase(instruction)) {
            try {
                PlayManager.getInstance().pauseByMediaType(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PAUSE.equalsIgnoreCase(instruction)) {
            // CLOSE and PAUSE lead to the same pause call.
            try {
                PlayManager.getInstance().pauseByMediaType(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (DISLIKE.equalsIgnoreCase(instruction)) {
            // The dislike tip is started before skipping to the next AI track.
            TipTtsUtil.getInstance().playSingleDefTip(R.string.ai_dislike, R.string.ai_dislike_def);
            try {
                PlayManager.getInstance().nextByMediaType(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PAST.equalsIgnoreCase(instruction)) {
            // PAST only speaks the ai_control_pre tip, and only while the AI source is current and
            // in play state 5; playback position is not changed.
            AudioChannelManager.AudioSource audioSource = PlayManager.getInstance().getCurrentAudioSource();
            if (AudioChannelManager.AudioSource.AI == audioSource && 5 == PlayManager.getInstance().getCurrentPlayStateByAudioSource(audioSource)) {
                TipTtsUtil.getInstance().playSingleDefTip(R.string.ai_control_pre, R.string.ai_control_pre_def);
            }
        } else if (NEXT.equalsIgnoreCase(instruction)) {
            try {
                PlayManager.getInstance().nextByMediaType(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (CANCEL_COLLECT.equalsIgnoreCase(instruction)) {
            // Without a login, the not-logged-in text is spoken and the login window is posted to
            // the UI thread; no unfavor request is made.
            if (!ProgramAccountManager.getInstance(ContextUtil.libContext).isLogin()) {
                AIChannelNlpAction.speakTheText("您还没有登录噢");
                Dispatch.I.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgramLoginWindowManager.getInstance().createAndShow();
                    }
                });

            } else {
                // The current audio of media type 4 is cast to AIChannelRecommendTrack.
                AIChannelRecommendTrack aiChannelRecommendTrack = (AIChannelRecommendTrack) PlayManager.getInstance().getCurrentAudioByMediaType(4);
                // Unfavoring is only requested for a track that FavorSubManager reports as
                // favored. Otherwise, or with no current AI track, the "not collected" tip is
                // spoken and nothing changes.
                boolean isFavorSub = aiChannelRecommendTrack != null && FavorSubManager.getInstance().isFavor(MainApplication.getApplication(), aiChannelRecommendTrack.getId());
                if (!isFavorSub) {
                    TipTtsUtil.getInstance().playSingleDefTip(R.string.ai_collect_no, R.string.ai_collect_no_def);
                    return;
                }
                // The result tip is spoken from the callback, so it follows the unCollect outcome
                // rather than this call returning.
                MainViewModel.getInstance().getAIViewModel().unCollect(new OnResultListener() {
                    @Override
                    public void onResult(boolean isOK, Object object) {
                        // The first resource is the same either way; isOK selects only the default
                        // text, ai_collect_cancel_def on success and ai_collect_cancel_fail_def on
                        // failure.
                        TipTtsUtil.getInstance().playSingleDefTip(R.string.ai_collect_cancel, isOK ? R.string.ai_collect_cancel_def : R.string.ai_collect_cancel_fail_def);
                    }
                });
            }
        } else if (COLLECT.equalsIgnoreCase(instruction)) {
            // Same login gate as CANCEL_COLLECT, but a logged-in user's request goes straight to
            // collect, with no check of current favor state.
            if (!ProgramAccountManager.getInstance(ContextUtil.libContext).isLogin()) {
                AIChannelNlpAction.speakTheText("您还没有登录噢");
                Dispatch.I.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgramLoginWindowManager.getInstance().createAndShow();
                    }
                });

            } else {
                // The spoken tip depends on isOK, choosing ai_collect_suc_def or
                // ai_collect_add_fail_def as the default text.
                MainViewModel.getInstance().getAIViewModel().collect(new OnResultListener() {
                    @Override
                    public void onResult(boolean isOK, Object object) {
                        TipTtsUtil.getInstance().playSingleDefTip(R.string.ai_collect_suc, isOK ? R.string.ai_collect_suc_def : R.string.ai_collect_add_fail_def);
                    }
                });
            }
        } else if (OPEN_LIST.equalsIgnoreCase(instruction)) {
            // OPEN_LIST only speaks the ai_open_list tip, and only while the AI media type is
            // playing; otherwise nothing happens.
            if (PlayManager.getInstance().getCurrentPlayStateByMediaType(4) == 5) {
                TipTtsUtil.getInstance().playSingleDefTip(R.string.ai_open_list, R.string.ai_open_list_def);
            }
        }
    }
}
