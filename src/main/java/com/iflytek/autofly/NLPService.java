/*
 * Receives voice-semantic results as a JSON string extra, checks them and routes each command to a
 * media handler. onHandleIntent rejects payloads with no usable "service" or "rc", speaks a
 * network tip for rc 4, and handles a BACK instruction itself by injecting a back key event. It
 * then dispatches by service name to the radio, music, AI-channel or program handlers. The "app"
 * service stays local: handleChanganRadio opens media tabs through IntentUriService, pauses
 * playback, or steps next/previous after handleTts queues spoken feedback. Playback state is
 * shared through the PlayManager singleton, and spoken tips use the static application context.
 */
package com.iflytek.autofly;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.music.nlp.MusicNlpAction;
import com.iflytek.autofly.nlp.AIChannelNlpAction;
import com.iflytek.autofly.nlp.ProgramNlpAction;
import com.iflytek.autofly.nlp.activity.NlpPlayFloatActivity;
import com.iflytek.autofly.radio.nlp.RadioNlpAction;
import com.iflytek.autofly.radio.nlp.RadioNlpJsonBean;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.util.ServiceUtils;
import com.iflytek.autofly.util.TipTtsUtil;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

import java.io.IOException;

public class NLPService extends IntentService {
    private final static String TAG = "NLPService";
    private final static String CMD_CONTROL = "cmdControl";
    private final static String RADIO = "radio";
    private final static String APP = "app";
    private final static String NETRADIO = "internetRadio";
    private final static String MUSIC = "musicX";
    private final static String AICHANNEL = "AIchannel";
    private final static String NEWS = "news";
    /**
     * Intent extra key that carries the raw semantic JSON; an intent without it is ignored.
     */
    private final static String CONTENT_PARAM = "com.iflytek.autofly.media.data";
    private final static String ACTION_NLP = "com.iflytek.autofly.media.service.NlpService";
    /**
     * Captured once when the class loads and used by the TTS helpers below in place of the service
     * instance.
     */
    private static Context context = MainApplication.getAppContext();

    public NLPService() {
        super("NLPService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once when the service is created, before any intent is handled.
        ServiceUtils.setForeground(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtil.D(TAG, "handleIntent");
        if (intent != null) {
            String action = intent.getAction();
            LogUtil.D(TAG, "onHandleIntent: action = " + action);
            String rawData = intent.getStringExtra(CONTENT_PARAM);
            if (rawData == null) {
                LogUtil.D(TAG, "contentData is null");
                return;
            }
            // Every '#' in the whole payload becomes '_' before parsing, so all handlers receive
            // the replaced text; for example "a#b" reaches them as "a_b".
            String contentData = rawData.replace("#", "_");
            LogUtil.D(TAG, contentData);
            if (!TextUtils.isEmpty(contentData)) {
                Gson gson = new Gson();
                JsonObject jsonObject;
                try {
                    // Malformed JSON raises JsonParseException and ends handling here; the null
                    // check below covers documents Gson maps to null, such as whitespace-only
                    // text.
                    jsonObject = gson.fromJson(contentData, JsonObject.class);
                } catch (JsonParseException e) {
                    LogUtil.D(TAG, "contentData is not a json object");
                    return;
                }
                if (null == jsonObject) {
                    LogUtil.D(TAG, "jsonObject is null");
                    return;
                }
                LogUtil.D(TAG, "contentData:" + contentData);

                JsonElement serviceElement = jsonObject.get("service");
                // The service must be a JSON primitive so that getAsString succeeds; an object or
                // array value is rejected the same way as a missing one.
                if (serviceElement == null || !serviceElement.isJsonPrimitive()) {
                    LogUtil.D(TAG, "service is null");
                    return;
                }
                String service = serviceElement.getAsString();
                LogUtil.D(TAG, "service:" + service);

                if (jsonObject.get("rc") == null) {
                    LogUtil.D(TAG, "rc is null");
                    return;
                }
                // Defaulting to 4 means an rc that cannot be read as an int (for example "x" or
                // JSON null) is treated like rc 4: the network tip is spoken and handling stops.
                int rc = 4;
                try {
                    rc = jsonObject.get("rc").getAsInt();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LogUtil.D(TAG, "rc:" + rc);
                if (rc == 4) {
                    TtsUtil.ttsPlayAsynchronous(MainApplication.getAppContext(), "网络异常了哦");
                    return;
                }

                // Second, typed parse of the same text; requiring non-null semantic and slots here
                // is what lets handleChanganRadio dereference them without checks.
                RadioNlpJsonBean radioNlpJsonBean = GsonUtil.fromJson(contentData, RadioNlpJsonBean.class);
                if (radioNlpJsonBean == null || radioNlpJsonBean.getSemantic() == null || radioNlpJsonBean.getSemantic().getSlots() == null) {
                    return;
                }

                // A BACK instruction is honoured whatever the service is, and it returns before
                // any dispatch.
                if ("BACK".equalsIgnoreCase(radioNlpJsonBean.getSemantic().getSlots().getInsType())) {
                    Process process = null;
                    try {
                        // Runs the shell command "input keyevent 4" (the Android back key) and
                        // blocks until it exits; the process is destroyed in finally even if the
                        // wait fails.
                        process = Runtime.getRuntime().exec("input keyevent 4");
                        process.waitFor();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag instead of swallowing it, so the worker
                        // thread still sees the interruption.
                        Thread.currentThread().interrupt();
                    } finally {
                        if (process != null) {
                            process.destroy();
                        }
                    }
                    return;
                }
                // Each handler receives the full '#'-replaced JSON, not the parsed objects; "news"
                // and any unmatched service fall through with no action.
                if (TextUtils.equals(service, RADIO)) {
                    RadioNlpAction.handleRadio(contentData);

                } else if (TextUtils.equals(service, MUSIC)) {
                    MusicNlpAction.handleMusic(contentData);

                } else if (TextUtils.equals(service, AICHANNEL)) {
                    AIChannelNlpAction.handleAIChannel(contentData);
                } else if (TextUtils.equals(service, NETRADIO)) {
                    ProgramNlpAction.handleProgram(contentData);
                } else if (TextUtils.equals(service, NEWS)) {
                    // news is not handled here
                } else if (TextUtils.equals(service, APP)) {
                    handleChanganRadio(contentData);

                }
            }

        }
    }

    /**
     * 语义控制电台及媒体页面
     */
    private void handleChanganRadio(String json) {
        // Reparses the JSON and relies on onHandleIntent having already checked semantic and slots
        // for null. Operation selects the branch: LAUNCH opens a tab, EXIT pauses playback,
        // INSTRUCTION steps next/previous; any other operation does nothing.
        RadioNlpJsonBean radioNlpJsonBean = GsonUtil.fromJson(json, RadioNlpJsonBean.class);
        String name = radioNlpJsonBean.getSemantic().getSlots().getName();
        LogUtil.D(TAG, "handleChanganRadio,name:" + name);
        if ("LAUNCH".equals(radioNlpJsonBean.getOperation())) {
            LogUtil.D(TAG, "LAUNCH");

            // For these two names LAUNCH only logs; no tab is opened.
            if (TextUtils.equals(name, "长安电台") || TextUtils.equals(name, "长安品牌电台")) {
                LogUtil.D(TAG, "operation:" + radioNlpJsonBean.getOperation());
                LogUtil.D(TAG, "BuildConfig.CLOSE_CHANGAN_RADIO:true");
            } else if (TextUtils.equals(name, "电台节目") || TextUtils.equals(name, "节目电台") || TextUtils.equals(name, "节目")) {
                LogUtil.D(TAG, "operation:" + radioNlpJsonBean.getOperation());
                // Each LAUNCH name maps to one "intent_tab" value (tab_radio, tab_light, tab_atmo,
                // tab_sound, tab_qqmusic), sent to IntentUriService with the same action; a name
                // with no match does nothing.
                Intent intent = new Intent(this, IntentUriService.class);
                intent.setAction("com.iflytek.autofly.action.INTENT_MEDIA_TAB_SERVICE");
                intent.putExtra("intent_tab", "tab_radio");
                startService(intent);
            } else if (TextUtils.equals(name, "灯光秀")) {
                LogUtil.D(TAG, "operation:" + radioNlpJsonBean.getOperation());
                Intent intent = new Intent(this, IntentUriService.class);
                intent.setAction("com.iflytek.autofly.action.INTENT_MEDIA_TAB_SERVICE");
                intent.putExtra("intent_tab", "tab_light");
                startService(intent);
            } else if (TextUtils.equals(name, "舒适氛围")) {
                LogUtil.D(TAG, "operation:" + radioNlpJsonBean.getOperation());
                Intent intent = new Intent(this, IntentUriService.class);
                intent.setAction("com.iflytek.autofly.action.INTENT_MEDIA_TAB_SERVICE");
                intent.putExtra("intent_tab", "tab_atmo");
                startService(intent);
            } else if (TextUtils.equals(name, "音效设置")) {
                LogUtil.D(TAG, "operation:" + radioNlpJsonBean.getOperation());
                Intent intent = new Intent(this, IntentUriService.class);
                intent.setAction("com.iflytek.autofly.action.INTENT_MEDIA_TAB_SERVICE");
                intent.putExtra("intent_tab", "tab_sound");
                startService(intent);
            } else if (TextUtils.equals(name, "QQ音乐") || TextUtils.equals(name, "qq音乐") || TextUtils.equals(name, "在线音乐") || TextUtils.equals(name, "网络音乐")) {
                LogUtil.D(TAG, "QQ music");
                Intent intent = new Intent(this, IntentUriService.class);
                intent.setAction("com.iflytek.autofly.action.INTENT_MEDIA_TAB_SERVICE");
                intent.putExtra("intent_tab", "tab_qqmusic");
                startService(intent);
            }
        } else if ("EXIT".equals(radioNlpJsonBean.getOperation())) {
            LogUtil.D(TAG, "EXIT");
            if (TextUtils.equals(name, "长安电台") || TextUtils.equals(name, "长安品牌电台")) {
                LogUtil.D(TAG, "EXIT CHANGAN");
                LogUtil.D(TAG, "BuildConfig.CLOSE_CHANGAN_RADIO:true");
            } else if (TextUtils.equals(name, "QQ音乐") || TextUtils.equals(name, "qq音乐") || TextUtils.equals(name, "在线音乐") || TextUtils.equals(name, "网络音乐")) {
                LogUtil.D(TAG, "EXIT QQ音乐");
                // Pauses only when music is currently playing, so EXIT with nothing playing is
                // silent.
                if (PlayManager.getInstance().isPlaying(Constants.MediaType.TYPE_MUSIC)) {
                    PlayManager.getInstance().pauseByMediaType(Constants.MediaType.TYPE_MUSIC);
                }
            } else if (TextUtils.equals(name, "电台节目") || TextUtils.equals(name, "节目电台") || TextUtils.equals(name, "节目")) {
                LogUtil.D(TAG, "operation:" + radioNlpJsonBean.getOperation());
                // Unlike the music branch, this pause is wrapped in a Runnable and handed to
                // postOnUiThread instead of running inline.
                Dispatch.I.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Program is checked before radio, so when both report playing only the
                        // program is paused.
                        if (PlayManager.getInstance().isPlaying(Constants.MediaType.TYPE_PROGRAM)) {
                            PlayManager.getInstance().pauseByMediaType(Constants.MediaType.TYPE_PROGRAM);
                        } else if (PlayManager.getInstance().isPlaying(Constants.MediaType.TYPE_RADIO)) {
                            PlayManager.getInstance().pauseByMediaType(Constants.MediaType.TYPE_RADIO);
                        }
                    }
                });
            }

        } else if ("INSTRUCTION".equals(radioNlpJsonBean.getOperation())) {
            String insType = radioNlpJsonBean.getSemantic().getSlots().getInsType();
            // The media type is read once and used for both the spoken tip and the skip; handleTts
            // runs first, so the tip is requested before playback moves.
            int currentMediaType = PlayManager.getInstance().getCurrentMediaType();
            handleTts(insType, currentMediaType);
            LogUtil.D(TAG, "insType:" + insType);
            if ("NEXT".equals(insType)) {

                PlayManager.getInstance().nextByMediaType(currentMediaType);
            } else if ("PAST".equals(insType)) {
                AudioChannelManager.AudioSource currentAudioSource = PlayManager.getInstance().getCurrentAudioSource();
                Log.d(TAG, "currentMediaSource " + currentAudioSource.name());
                // Previous is blocked while the AI audio source is active; a tip from string
                // resources is played instead. NEXT has no such guard.
                if (AudioChannelManager.AudioSource.AI != currentAudioSource) {
                    PlayManager.getInstance().prevByMediaType(currentMediaType);
                } else {
                    TipTtsUtil.getInstance().playSingleDefTip(R.string.ai_control_pre, R.string.ai_control_pre_def);
                }
            }
        }
    }

    /**
     * Spoken feedback exists only for the program and radio types; any other current media type
     * skips silently.
     */
    private void handleTts(String insType, int type) {
        if (Constants.MediaType.TYPE_PROGRAM == type) {
            handProgramPreNext(insType);
        } else if (Constants.MediaType.TYPE_RADIO == type) {
            handOnLineRadioPreNext(insType);
        }
    }

    /**
     * 在线节目的上一首和下一首的tts
     *
     * @param insType 在线节目指令类型
     */
    private void handProgramPreNext(String insType) {
        // With no current program audio, tip key program_control_6 is spoken. Otherwise hasPrev
        // decides: program_control_5 if there is a previous episode, else a fixed "no previous
        // episode" phrase. A tip that queryTips returns empty is not spoken.
        if ("PAST".equals(insType)) {
            if (PlayManager.getInstance().getCurrentAudioByMediaType(Constants.MediaType.TYPE_PROGRAM) == null) {
                String tts = TtsUtil.queryTips(context, "program_control_6", "", null, null);
                if (!TextUtils.isEmpty(tts)) {
                    TtsUtil.ttsPlayAsynchronous(context, tts);
                }
            } else {
                boolean hasPre = MainViewModel.getInstance().getProgramViewModel().hasPrev();
                if (hasPre) {
                    String tts = TtsUtil.queryTips(context, "program_control_5", "", null, null);
                    if (!TextUtils.isEmpty(tts)) {
                        TtsUtil.ttsPlayAsynchronous(context, tts);
                    }
                } else {
                    String tts = "没有上一集了哦";
                    if (!TextUtils.isEmpty(tts)) {
                        TtsUtil.ttsPlayAsynchronous(context, tts);
                    }
                }
            }

        } else if ("NEXT".equals(insType)) {
            // Mirrors the PAST branch, using hasNext and a fixed "no next episode" phrase when at
            // the end.
            if (PlayManager.getInstance().getCurrentAudioByMediaType(Constants.MediaType.TYPE_PROGRAM) == null) {
                String tts = TtsUtil.queryTips(context, "program_control_6", "", null, null);
                if (!TextUtils.isEmpty(tts)) {
                    TtsUtil.ttsPlayAsynchronous(context, tts);
                }
            } else {
                boolean hasNext = MainViewModel.getInstance().getProgramViewModel().hasNext();
                if (hasNext) {
                    String tts = TtsUtil.queryTips(context, "program_control_5", "", null, null);
                    if (!TextUtils.isEmpty(tts)) {
                        TtsUtil.ttsPlayAsynchronous(context, tts);
                    }
                } else {
                    String tts = "没有下一集了哦";
                    if (!TextUtils.isEmpty(tts)) {
                        TtsUtil.ttsPlayAsynchronous(context, tts);
                    }
                }
            }
        }
    }

    /**
     * 在线电台的上一首和下一首的tts
     *
     * @param insType 在线电台指令类型
     */
    private void handOnLineRadioPreNext(String insType) {
        // PAST and NEXT behave the same here: radio_switch_1 when a radio item is current,
        // radio_switch_2 when none is, and nothing is spoken if the queried tip is empty.
        if ("PAST".equals(insType)) {
            if (PlayManager.getInstance().getCurrentAudioByMediaType(Constants.MediaType.TYPE_RADIO) != null) {
                String tts = TtsUtil.queryTips(context, "radio_switch_1", "", null, null);
                if (!TextUtils.isEmpty(tts)) {
                    TtsUtil.ttsPlayAsynchronous(context, tts);
                }
            } else {
                String tts = TtsUtil.queryTips(context, "radio_switch_2", "", null, null);
                if (!TextUtils.isEmpty(tts)) {
                    TtsUtil.ttsPlayAsynchronous(context, tts);
                }
            }
        } else if ("NEXT".equals(insType)) {
            if (PlayManager.getInstance().getCurrentAudioByMediaType(Constants.MediaType.TYPE_RADIO) != null) {
                String tts = TtsUtil.queryTips(context, "radio_switch_1", "", null, null);
                if (!TextUtils.isEmpty(tts)) {
                    TtsUtil.ttsPlayAsynchronous(context, tts);
                }
            } else {
                String tts = TtsUtil.queryTips(context, "radio_switch_2", "", null, null);
                if (!TextUtils.isEmpty(tts)) {
                    TtsUtil.ttsPlayAsynchronous(context, tts);
                }
            }
        }
    }

    private void gotoChangAnFull(String pck, String cls) {
        LogUtil.D(TAG, "gotoFullPlayActivity");
        // Opens NlpPlayFloatActivity as a radio-type player for the given package and class,
        // started from ContextUtil.libContext rather than from this service.
        NlpPlayFloatActivity.startNlpPlayFloatActivity(ContextUtil.libContext, NlpPlayFloatActivity.MEDIATYPE_RADIO, pck, cls);
    }
}
