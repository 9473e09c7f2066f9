/*
 * Turns a parsed voice command for the radio into playback actions, spoken tips and screen
 * changes. handleRadio is the only public method. It stores the raw JSON and its parsed
 * RadioNlpJsonBean in static fields, then branches on the operation. Launch opens the radio tab,
 * open and play go through parsePlayOperData into handlePlayOperation, and instruction dispatches
 * on the slot insType in handleInstructionType. Most instruction branches read PlayManager's
 * current media type and playing state to choose a spoken tip, a PlayManager call or a
 * RadioNlpManager call, and several post that work to the UI thread; speakTheTextByID lets a
 * follow-up action wait until a tip has ended.
 */
package com.iflytek.autofly.radio.nlp;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.IntentUriService;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.tts.TtsSpeechListener;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.Logger;
import com.iflytek.autofly.music.activity.FullAudioPlayActivity;
import com.iflytek.autofly.nlp.activity.NlpPlayFloatActivity;
import com.iflytek.autofly.playlist.PlayListFloatActivity;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.util.TtsHelper;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

import java.util.ArrayList;
import java.util.List;

public class RadioNlpAction {
    /**
     * Log tag shared by every log call in this class, passed to Log, LogUtil and Logger alike.
     */
    private static String TAG = "RadioNlpAction";
    /**
     * Filled lazily by handleRadio on its first accepted request; the handlers below call
     * RadioNlpManager.getInstance() directly instead of reading this field.
     */
    private static RadioNlpManager nlpManager;
    private static final String LAUNCH = "LAUNCH";
    private static final String OPEN = "OPEN";
    private static final String PLAY = "PLAY";
    private static final String INSTRUCTION = "INSTRUCTION";
    /**
     * Parsed form of the latest request, overwritten on each handleRadio call that parses;
     * parsePlayOperData and the synchronous instruction branches read it directly.
     */
    private static RadioNlpJsonBean radioBean;
    /**
     * Raw JSON of the latest non-empty request, passed unchanged to RadioNlpManager.playInsType by
     * the local-category path of handlePlayOperation.
     */
    private static String radioBeanData;

    /**
     * Application context taken once when the class is initialised, used for resource strings and
     * TTS calls throughout.
     */
    private static Context context= MainApplication.getAppContext();

    // 指令
    private static final String CLOSE = "CLOSE";
    private static final String CANCEL_COLLECT = "CANCEL_COLLECT";
    private static final String COLLECT = "COLLECT";
    private static final String DELETE = "DELETE";


    // 用于判断品牌电台的集合
    private static List<String> changAnList = new ArrayList<>();
    static {
        // The static block fills this list once with five station names when the class loads.
        changAnList.add("星河电台");
        changAnList.add("星河汽车Radio");
        changAnList.add("星河车研所");
        changAnList.add("星河车情局");
        changAnList.add("星河车生活");
    }


    /**
     * Entry point for one voice result. Empty input or JSON that parses to null ends the call
     * silently. An operation matching none of the four constants also does nothing.
     */
    public static void handleRadio(String radioBeanData) {
        LogUtil.D(TAG, "handleRadio--- the content is:" + radioBeanData);
        // The raw string is checked before anything is stored, so an empty call leaves the
        // previous request's fields intact.
        if (TextUtils.isEmpty(radioBeanData)) {
            return;
        }
        Logger.d(TAG, "T3-3 onHandleIntent() start contentData:" + radioBeanData);
        // Both the raw JSON and the parsed bean are kept in static fields. The runnables posted by
        // handleInstructionType use radioBean and radioBeanData as they were when posted, so a
        // newer request arriving first does not replace what they see.
        RadioNlpAction.radioBeanData = radioBeanData;
        // When this returns null the static radioBeanData already holds the new text, while
        // radioBean is null until the next successful parse.
        radioBean = GsonUtil.fromJson(radioBeanData, RadioNlpJsonBean.class);
        if (radioBean == null) {
            return;
        }
        LogUtil.D(TAG,"radioBean :" + radioBean);
        String operation = radioBean.getOperation();
        LogUtil.D(TAG,"the opertation :" + operation);
        // Lazily created once and then reused by later calls.
        if (nlpManager == null) {
            nlpManager = RadioNlpManager.getInstance();
        }
        // Operation matching ignores case, so "launch" and "LAUNCH" both open the radio tab. The
        // insType switch further down matches exactly instead.
        if (LAUNCH.equalsIgnoreCase(operation)) {
            handleOpenRadio();
        } else if (OPEN.equalsIgnoreCase(operation)) {
            RadioPlayOperBean radioPlayOperBean = parsePlayOperData();
            handlePlayOperation(radioPlayOperBean);

        } else if (PLAY.equalsIgnoreCase(operation)) {// 播放电台操作
            RadioPlayOperBean playOperBean = parsePlayOperData();
            handlePlayOperation(playOperBean);

        } else if (INSTRUCTION.equalsIgnoreCase(operation)) {// 指令操作
            // An instruction needs both semantic and slots plus a non-empty insType. This
            // guarantees the String switch in handleInstructionType never receives null.
            if (radioBean.getSemantic() == null || radioBean.getSemantic().getSlots() == null) {
                return;
            } else {
                String insType = radioBean.getSemantic().getSlots().getInsType();
                if (TextUtils.isEmpty(insType)) {
                    return;
                }
                handleInstructionOperation(insType);
            }
        }
    }

    /**
     * 播放电台操作
     */
    private static void handlePlayOperation(RadioPlayOperBean radioPlayOperBean) {
        // Picks one playback request from the slot values. A media source wins over every other
        // slot. Otherwise a frequency code, then the category, decide the reply. Finally province,
        // city and station name are joined into a search term.
        Log.e(TAG, "--------------------------handlePlayOperation----------------------");
        if (radioPlayOperBean == null) {
            return;
        }
        LogUtil.D(TAG, "RadioPlayOperBean |" + radioPlayOperBean.toString());
        String area = radioPlayOperBean.getArea();
        LogUtil.D(TAG, "handleLaunchOperation | area " + area);
        String codeValue = radioPlayOperBean.getCode();
        LogUtil.D(TAG, "handleLaunchOperation |codeValue " + codeValue);
        String category = radioPlayOperBean.getCategory();
        LogUtil.D(TAG, "handleLaunchOperation |category" + category);
        String radioName = radioPlayOperBean.getChannel_name();
        LogUtil.D(TAG, "handleLaunchOperation |radioName" + radioName);
        String cityName = radioPlayOperBean.getCity();
        LogUtil.D(TAG, "handleLaunchOperation |cityName" + cityName);
        String province = radioPlayOperBean.getProvince();
        LogUtil.D(TAG, "handleLaunchOperation |provinceName" + province);

        boolean closeChanganRadio = true;
        LogUtil.D(TAG, "CLOSE_XINGHE_RADIO" + ":" + closeChanganRadio);
        // 判断是否是更多电台频道
        if (!TextUtils.isEmpty(radioPlayOperBean.getMediaSource())) {
            LogUtil.D(TAG, "RadioPlayOperBean | mediaSource" + radioPlayOperBean.getMediaSource());
            // The media source is matched by substring against localized resource strings. For
            // like, favor or subscription, only an apology is spoken.
            if (radioPlayOperBean.getMediaSource().contains(context.getString(R.string.like)) || radioPlayOperBean.getMediaSource().contains(context.getString(R.string.favor)) || radioPlayOperBean.getMediaSource().contains(context.getString(R.string.subscription))) {
                TtsUtil.ttsPlayAsynchronous(context,"抱歉，不支持此功能");
            }
            // Independent of the check above, so a source containing both kinds of string speaks
            // the apology and also plays the recent radio for this request's sid.
            if (radioPlayOperBean.getMediaSource().contains(context.getString(R.string.recent_radio))) {
                RadioNlpManager.getInstance().playRecentRadio(radioBean.getSid());
            }
            // Any non-empty media source ends the method here, so location and name slots are
            // never searched in this case.
            return;
        }else {
            // The RadioInfo is filled from code, category and name but is not passed to any later
            // call in this method.
            RadioInfo info = new RadioInfo();
            info.setFrequency(codeValue);
            info.setType(category);
            info.setRadioName(radioName);
            // A non-empty code only gets the spoken apology; these branches do not return, so
            // execution continues into the name merge below.
            if (!TextUtils.isEmpty(codeValue)) {
                TtsHelper.getInstance().speechStr("抱歉，没有此电台哦");
            } else if (!TextUtils.isEmpty(category)) {
                // Categories are tested in order: local, FM, AM, online, then anything else. A
                // value containing both the local and FM strings takes the local branch. Only the
                // online and fallback branches return early.
                if (category.contains(context.getString(R.string.local))) {
                    RadioNlpManager.getInstance().playInsType(radioBeanData);
                }else if(category.contains(context.getString(R.string.fm_type))){
                    TtsHelper.getInstance().speechStr("抱歉，没有FM电台哦");
                }else if(category.contains(context.getString(R.string.am_type))){
                    TtsHelper.getInstance().speechStr("抱歉，没有AM电台哦");
                }else if (category.contains(context.getString(R.string.online_radio))) {
                    // Online and free-text categories return here, so a category search such as
                    // "news" never falls through to the location merge.
                    RadioNlpManager.getInstance().playOnlineRadio();
                    return;
                }else {
                    RadioNlpManager.getInstance().playSearchRadio(category);
                    return;
                }
            }
        }

        // Joins province, city and station name in that order, skipping nulls; area and country
        // take no part. Example: province "Jiangsu", city null, name "Traffic" gives
        // "JiangsuTraffic".
        String cityAreaCountryNameMerge = "";
        if (province!=null) {
            cityAreaCountryNameMerge = cityAreaCountryNameMerge + province;
        }
        if (cityName!=null) {
            cityAreaCountryNameMerge = cityAreaCountryNameMerge + cityName;
        }
        if (radioName!=null) {
            cityAreaCountryNameMerge = cityAreaCountryNameMerge + radioName;
        }
        // When all three parts are null the merged text stays empty and no search is started.
        if (!cityAreaCountryNameMerge.equals("")) {
            RadioNlpManager.getInstance().playSearchRadio(cityAreaCountryNameMerge);
        }
    }

    private static void handleInstructionTypeChangan(String insType) {
    }

    /**
     * 打开电台
     */
    private static void handleOpenRadio() {
        // Asks IntentUriService to show the radio tab by sending a start intent with the tab extra
        // set to tab_radio.
        Log.e(TAG, "--------------------------handleOpenRadio----------------------");
        Intent intent = new Intent(MainApplication.getAppContext(),IntentUriService.class);
        intent.setAction("com.iflytek.autofly.action.INTENT_MEDIA_TAB_SERVICE");
        intent.putExtra("intent_tab","tab_radio");
        MainApplication.getAppContext().startService(intent);

    }
    /**
     * 打开电台
     */
    private static void openRadio() {
        // Same intent as handleOpenRadio; the instruction path reaches it through insType OPEN.
        Intent intent = new Intent(MainApplication.getAppContext(),IntentUriService.class);
        intent.setAction("com.iflytek.autofly.action.INTENT_MEDIA_TAB_SERVICE");
        intent.putExtra("intent_tab","tab_radio");
        MainApplication.getAppContext().startService(intent);
    }

    /**
     * 指令操作
     */
    private static void handleInstructionOperation(String insType) {
        // Thin wrapper that logs the instruction type and forwards it unchanged.
        Log.e(TAG, "------------------------handleInstructionOperation----------------------"+insType);
        handleInstructionType(insType);
    }

    /**
     * 指令操作
     */
    private static void handleInstructionType(String insType) {
        // Runs one instruction. The branches that check playback state post a runnable to the UI
        // thread with zero delay; the list, broadcast and collect branches act at once on the
        // calling thread. An insType with no matching case does nothing, since the switch has no
        // default.
        LogUtil.D(TAG, "handleInstructionType---" + "insType:" + insType);
        final RadioNlpJsonBean requestBean = radioBean;
        final String requestData = radioBeanData;
        // String cases compare exactly, so a lower-case "play" matches nothing here even though
        // handleRadio accepted its operation ignoring case.
        switch (insType){
            case OPEN:
                openRadio();
                break;
            case PLAY:
                // Play checks run later on the UI thread, which is why they use the requestData
                // copy taken above rather than the static field.
                Dispatch.I.postDelayedByUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Current type is radio: if it is already playing, only a tip is spoken.
                        // If it is paused, the current station is resumed; with no current
                        // station, the request is handed to playInsType.
                        if (PlayManager.getInstance().getCurrentMediaType() == RadioNlpManager.RADIO_TYPE) {
                            if (PlayManager.getInstance().isPlaying(RadioNlpManager.RADIO_TYPE)) {
                                // 已经在播放了
                                String ttsListen2 = TtsUtil.queryTips(context, "radio_listen_2", "已经在播放了哦", null, null);
                                if (!TextUtils.isEmpty(ttsListen2)) {
                                    TtsUtil.ttsPlayAsynchronous(context, ttsListen2);
                                }
                            }else{
                                // Cast is safe only as long as PlayManager stores RadioInfo
                                // objects for the radio media type.
                                RadioInfo radioInfo = (RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(RadioNlpManager.RADIO_TYPE);
                                if (radioInfo != null) {
                                    gotoFullPlayActivity(radioInfo.getRadioName(), "", radioInfo.getRadioBpic());
                                    // The default tip embeds the station name, and the same name
                                    // is also passed to queryTips under the key radio_name.
                                    String ttsListen3 = TtsUtil.queryTips(context, "radio_listen_3", "为你继续播放" + radioInfo.getRadioName(), new String[]{"radio_name"}, new String[]{radioInfo.getRadioName()});
                                    // 播报结束后再继续播放
                                    speakTheTextByID(ttsListen3, new NLPIStateListener() {
                                        @Override
                                        public void onPlayCompleted() {
                                            LogUtil.D(TAG, "onPlayCompleted");
                                            // Playback resumes only after the tip ends, is
                                            // interrupted or fails. If the tip text is empty,
                                            // speakTheTextByID calls no listener, so this line is
                                            // not reached.
                                            PlayManager.getInstance().playByMediaType(RadioNlpManager.RADIO_TYPE);
                                        }
                                    });
                                } else {
                                    RadioNlpManager.getInstance().playInsType(requestData);
                                }
                            }
                        } else if (PlayManager.getInstance().getCurrentMediaType() != 5) {
                            // Any type other than radio and 5 sends the original request to
                            // playInsType; type 5 gets no action in the play branch.
                            RadioNlpManager.getInstance().playInsType(requestData);
                        }
                    }
                },0);

                break;
            case "PAUSE":

                Dispatch.I.postDelayedByUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String ttsPause;
                        // Radio type: when playing, speak the pause tip then pause; when already
                        // paused, only the second tip is spoken.
                        if (PlayManager.getInstance().getCurrentMediaType() == RadioNlpManager.RADIO_TYPE) {
                            if (PlayManager.getInstance().isPlaying(RadioNlpManager.RADIO_TYPE)) {
                                ttsPause = TtsUtil.queryTips(context, "radio_pause_1", "", null, null);
                                TtsUtil.ttsPlayAsynchronous(context, ttsPause);
                                PlayManager.getInstance().pauseByMediaType(RadioNlpManager.RADIO_TYPE);
                            } else {
                                ttsPause = TtsUtil.queryTips(context, "radio_pause_2", "", null, null);
                                TtsUtil.ttsPlayAsynchronous(context, ttsPause);
                            }
                        } else if (PlayManager.getInstance().getCurrentMediaType() == 5) {
                            // isPlaying(5) is read before the pause is issued, so the tip chosen
                            // reflects the state before the pause call.
                            if (PlayManager.getInstance().isPlaying(5)) {
                                ttsPause = TtsUtil.queryTips(context, "changanradio_pause_1", "", null, null);
                                if (!TextUtils.isEmpty(ttsPause)) {
                                    TtsUtil.ttsPlayAsynchronous(context, ttsPause);
                                }
                                PlayManager.getInstance().pauseByMediaType(5);
                                return;
                            } else {
                                ttsPause = TtsUtil.queryTips(context, "changanradio_pause_2", "", null, null);
                                if (!TextUtils.isEmpty(ttsPause)) {
                                    TtsUtil.ttsPlayAsynchronous(context, ttsPause);
                                }
                            }
                        } else {
                            // Types other than radio and 5 fall back to RadioNlpManager.pause with
                            // the session id of the request captured at posting time.
                            RadioNlpManager.getInstance().pause(requestBean.getSid());
                        }
                    }
                },0);

                break;
            case "NEXT":
                // 播放下一个电台

                Dispatch.I.postDelayedByUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String ttsNext;
                        // Next station: the switch tip and nextByMediaType run only if a current
                        // radio item exists; otherwise the "cannot switch" tip is spoken.
                        if (PlayManager.getInstance().getCurrentMediaType() == RadioNlpManager.RADIO_TYPE) {
                            if (PlayManager.getInstance().getCurrentAudioByMediaType(RadioNlpManager.RADIO_TYPE) != null) {
                                RadioInfo radioInfo = (RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(RadioNlpManager.RADIO_TYPE);
                                LogUtil.D(TAG, "test_sam:" + radioInfo.toString());
                                ttsNext = TtsUtil.queryTips(context, "radio_switch_1", "", null, null);
                                if (!TextUtils.isEmpty(ttsNext)) {
                                    TtsUtil.ttsPlayAsynchronous(context, ttsNext);
                                }
                                PlayManager.getInstance().nextByMediaType(RadioNlpManager.RADIO_TYPE);
                            } else {
                                ttsNext = TtsUtil.queryTips(context, "radio_switch_2", "", null, null);
                                if (!TextUtils.isEmpty(ttsNext)) {
                                    TtsUtil.ttsPlayAsynchronous(context, ttsNext);
                                }
                            }
                        } else if (PlayManager.getInstance().getCurrentMediaType() != 5) {
                            // A type other than radio and 5 gets the "cannot switch" tip; type 5
                            // gets no action here.
                            ttsNext = TtsUtil.queryTips(context, "radio_switch_2", "", null, null);
                            if (!TextUtils.isEmpty(ttsNext)) {
                                TtsUtil.ttsPlayAsynchronous(context, ttsNext);
                            }
                        }
                    }
                },0);

                break;
            case "PAST":
                // 播放上一个电台

                Dispatch.I.postDelayedByUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String ttsPrev;
                        // Mirrors the next-station branch, using prevByMediaType and the same two
                        // tip keys.
                        if (PlayManager.getInstance().getCurrentMediaType() == RadioNlpManager.RADIO_TYPE) {
                            if (PlayManager.getInstance().getCurrentAudioByMediaType(RadioNlpManager.RADIO_TYPE) != null) {
                                ttsPrev = TtsUtil.queryTips(context, "radio_switch_1", "", null, null);
                                if (!TextUtils.isEmpty(ttsPrev)) {
                                    TtsUtil.ttsPlayAsynchronous(context, ttsPrev);
                                }
                                PlayManager.getInstance().prevByMediaType(RadioNlpManager.RADIO_TYPE);
                            } else {
                                ttsPrev = TtsUtil.queryTips(context, "radio_switch_2", "", null, null);
                                if (!TextUtils.isEmpty(ttsPrev)) {
                                    TtsUtil.ttsPlayAsynchronous(context, ttsPrev);
                                }
                            }
                        } else if (PlayManager.getInstance().getCurrentMediaType() != 5) {
                            ttsPrev = TtsUtil.queryTips(context, "radio_switch_2", "", null, null);
                            if (!TextUtils.isEmpty(ttsPrev)) {
                                TtsUtil.ttsPlayAsynchronous(context, ttsPrev);
                            }
                        }
                    }
                },0);

                break;
            case "BROADCAST_SONG":
                // A song name can only be announced for the four music sources; any other audio
                // source speaks the "no song" tip, whose default text comes from a string
                // resource.
                if (PlayManager.getInstance().getCurrentAudioSource() != AudioChannelManager.AudioSource.ONLINE_MUSIC
                        && PlayManager.getInstance().getCurrentAudioSource() != AudioChannelManager.AudioSource.BT_MUSIC
                        && PlayManager.getInstance().getCurrentAudioSource() != AudioChannelManager.AudioSource.LOCAL_MUSIC
                        && PlayManager.getInstance().getCurrentAudioSource() != AudioChannelManager.AudioSource.USB_MUSIC) {
                    LogUtil.D(TAG, "BROADCAST_SONG, souce is not music");
                    String ttsSong = TtsUtil.queryTips(context, "music_song_7", context.getResources().getString(R.string.tts_music_singer_nosong), null, null);
                    TtsUtil.ttsPlayAsynchronous(context, ttsSong);
                    // The break exits the switch early. For a music source only a log line is
                    // written.
                    break;
                }
                LogUtil.D(TAG, "BROADCAST_SONG, souce is music");
                break;
            case "BROADCAST_RADIO":
                // Radio and program announcements share the same RadioNlpManager call.
                RadioNlpManager.getInstance().broadcastRadio();
                break;
            case "BROADCAST_PROGRAM":
                RadioNlpManager.getInstance().broadcastRadio();
                break;
            case "SEARCH":
                // Scanning for stations is delegated entirely to RadioNlpManager.
                RadioNlpManager.getInstance().scanRadio();
                break;
            // Opening the list works the same for radio and type 5; only when playing is a tip
            // spoken after the list opens. Any other type calls playPrev with the current
            // request's sid.
            case "PLAY_LIST":
            case "OPEN_LIST":
                // 打开列表
                if (PlayManager.getInstance().getCurrentMediaType() == RadioNlpManager.RADIO_TYPE) {
                    if (PlayManager.getInstance().isPlaying(RadioNlpManager.RADIO_TYPE)) {
                        openOrCloseProgramList(true);
                        String ttsPause = TtsUtil.queryTips(context, "radio_openlist_1", "", null, null);
                        if (!TextUtils.isEmpty(ttsPause)) {
                            TtsUtil.ttsPlayAsynchronous(context, ttsPause);
                        }
                    }else{
                        openOrCloseProgramList(true);
                    }
                } else if (PlayManager.getInstance().getCurrentMediaType() == 5) {
                    if (PlayManager.getInstance().isPlaying(5)) {
                        openOrCloseProgramList(true);
                        String ttsPause = TtsUtil.queryTips(context, "changanradio_openlist_1", "", null, null);
                        if (!TextUtils.isEmpty(ttsPause)) {
                            TtsUtil.ttsPlayAsynchronous(context, ttsPause);
                        }
                    }else{
                        openOrCloseProgramList(true);
                    }
                } else {
                    // Runs synchronously, so reading the static radioBean here still gives this
                    // request's bean.
                    RadioNlpManager.getInstance().playPrev(radioBean.getSid());
                }
                break;
            case "CLOSE_LIST":
                // 关闭列表
                if (PlayManager.getInstance().getCurrentMediaType() == RadioNlpManager.RADIO_TYPE) {
                    // Closing mirrors opening: the close tip is spoken only while the source is
                    // playing.
                    if (PlayManager.getInstance().isPlaying(RadioNlpManager.RADIO_TYPE)) {
                        openOrCloseProgramList(false);
                        String ttsPause = TtsUtil.queryTips(context, "radio_closelist_1", "", null, null);
                        if (!TextUtils.isEmpty(ttsPause)) {
                            TtsUtil.ttsPlayAsynchronous(context, ttsPause);
                        }
                    }else{
                        openOrCloseProgramList(false);
                    }
                } else if (PlayManager.getInstance().getCurrentMediaType() == 5) {
                    if (PlayManager.getInstance().isPlaying(5)) {
                        openOrCloseProgramList(false);
                        String ttsPause = TtsUtil.queryTips(context, "changanradio_closelist_1", "", null, null);
                        if (!TextUtils.isEmpty(ttsPause)) {
                            TtsUtil.ttsPlayAsynchronous(context, ttsPause);
                        }
                    }else{
                        openOrCloseProgramList(false);
                    }
                } else {
                    // As in the open branch, a type other than radio or 5 calls playPrev instead
                    // of touching the list.
                    RadioNlpManager.getInstance().playPrev(radioBean.getSid());
                }
                break;
            case CANCEL_COLLECT:
                // 取消收藏
                TtsUtil.ttsPlayAsynchronous(context, "不支持取消收藏哦");
                break;
            case COLLECT:
            case "LIKE":
                // 收藏
                TtsUtil.ttsPlayAsynchronous(context, "不支持收藏哦");
                break;
            case "DISLIKE":
                // Dislike passes the current request's session id to RadioNlpManager.
                RadioNlpManager.getInstance().dislikeRadio(radioBean.getSid());
                break;
            case CLOSE:

                // Close pauses radio through PlayManager when radio is current; otherwise it asks
                // RadioNlpManager to pause using the captured request's sid.
                Dispatch.I.postDelayedByUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PlayManager.getInstance().getCurrentMediaType() == RadioNlpManager.RADIO_TYPE) {
                            PlayManager.getInstance().pauseByMediaType(RadioNlpManager.RADIO_TYPE);
                        } else {
                            RadioNlpManager.getInstance().pause(requestBean.getSid());

                        }
                    }
                },0);

                break;
            case "EXIT":

                // Exit behaves exactly like close.
                Dispatch.I.postDelayedByUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PlayManager.getInstance().getCurrentMediaType() == RadioNlpManager.RADIO_TYPE) {
                            PlayManager.getInstance().pauseByMediaType(RadioNlpManager.RADIO_TYPE);
                        } else {
                            RadioNlpManager.getInstance().pause(requestBean.getSid());

                        }
                    }
                },0);

                break;
        }
    }

    /**
     * Callback run on the UI thread once a spoken tip has finished, been interrupted or failed.
     */
    public interface NLPIStateListener{
        void onPlayCompleted();
    }

    /**
     * Speaks text through the TtsHelper in the mediagroup tts package, written fully qualified
     * because the simple name TtsHelper is taken by the other import.
     */
    private static void speakTheTextByID( String text, final NLPIStateListener listener){
        // Empty text starts no speech, and the listener is never called.
        if(!TextUtils.isEmpty(text)){
            LogUtil.D(TAG,"speakTheTextByID");
            final TtsSpeechListener speechListener = new TtsSpeechListener() {
                @Override
                public void onPlayBegin() {

                }

                @Override
                public void onPlayInterrupted() {
                    LogUtil.D(TAG,"speakTheTextByID, onPlayInterrupted");
                    // Interrupted, completed and error all post the same listener call to the UI
                    // thread, so the follow-up runs exactly once whichever way speech ends.
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onPlayCompleted();
                            }
                        }
                    });
                }

                @Override
                public void onPlayCompleted() {
                    LogUtil.D(TAG,"speakTheTextByID, onPlayCompleted");
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onPlayCompleted();
                            }
                        }
                    });
                }

                @Override
                public void onError(int errorCode) {
                    LogUtil.D(TAG,"speakTheTextByID, onError");
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onPlayCompleted();
                            }
                        }
                    });
                }

                @Override
                public void onProgress(int percent) {

                }
            };
            // A tip that cannot start reports no callback, so it counts as an error at once.
            if (!com.iflytek.autofly.mediagroup.model.tts.TtsHelper.getInstance().startSpeak(text, speechListener)) {
                speechListener.onError(-1);
            }
        }
    }

    /**
     * Logs the content and returns false for every input.
     */
    private static boolean playChangan(String content){
        LogUtil.D(TAG,"playChangan："+content);
        return  false;
    }

    private static void gotoFullPlayActivity(String title, String subTitle, String picUrl) {
        LogUtil.D(TAG, "gotoFullPlayActivity");
        // Reads the package name of the top window from the global setting
        // "top_app_window_package" to decide whether a player screen is already showing.
        String topActivity = Settings.Global.getString(ContextUtil.libContext.getContentResolver(), "top_app_window_package");
        // When the full player is already on top, no float window is opened over it.
        if (topActivity.contains("FullAudioPlayActivity")) {
            return;
        }
        // Opens the float play window with mode 1 and the given title, subtitle and picture URL.
        NlpPlayFloatActivity.startNlpPlayFloatActivityWithImg(ContextUtil.libContext, 1, title, subTitle, picUrl);
    }
    /**
     * Shows or hides the program list depending on which window is on top. Open: an existing list
     * is left alone; a full player switches to list mode; otherwise the list activity starts.
     * Close: a full player switches to lyric mode; a visible list gets a close request; otherwise
     * nothing happens.
     */
    private static void openOrCloseProgramList(boolean isopen) {
        LogUtil.D(TAG, "openOrCloseProgramList:" + isopen);
        String topActivity = Settings.Global.getString(ContextUtil.libContext.getContentResolver(), "top_app_window_package");
        LogUtil.D(TAG, "openOrCloseProgramList topActivity = " + topActivity);
        // Media source starts as 13 and becomes 61 only when media type is 5; the radio branch
        // sets 13 again, so every other type also ends with 13.
        String mediaSource = "13";
        if (PlayManager.getInstance().getCurrentMediaType() == 5) {
            mediaSource = "61";
        } else if (PlayManager.getInstance().getCurrentMediaType() == RadioNlpManager.RADIO_TYPE) {
            mediaSource = "13";
        }
        LogUtil.D(TAG, "mediaSource:" + mediaSource);
        // Example: isopen true with FullAudioPlayActivity on top restarts that activity with
        // OPENTYPE_LIST instead of starting the float list.
        if (isopen) {
            if (topActivity.contains("PlayListFloatActivity")) {
                LogUtil.D(TAG, "openOrCloseProgramList:列表已经是打开的");
                return;
            } else {
                if (topActivity.contains("FullAudioPlayActivity")) {
                    FullAudioPlayActivity.startFullAudioPlayActivity(ContextUtil.libContext, mediaSource, FullAudioPlayActivity.OPENTYPE_LIST);
                } else {
                    gotoPlayListActivity(false);
                }
            }
        } else {
            // Closing from the full player reopens it in lyric mode rather than closing any
            // window.
            if (topActivity.contains("FullAudioPlayActivity")) {
                FullAudioPlayActivity.startFullAudioPlayActivity(ContextUtil.libContext, mediaSource, FullAudioPlayActivity.OPENTYPE_LRC);
                return;
            } else if (topActivity.contains("PlayListFloatActivity")) {
                gotoPlayListActivity(true);
            } else {
                LogUtil.D(TAG, "openOrCloseProgramList:列表已经是关闭的");
                return;
            }
        }
    }

    /**
     * Starts PlayListFloatActivity. With isColse true it is started again carrying the close flag,
     * so the running list can react.
     */
    private static void gotoPlayListActivity(boolean isColse) {
        LogUtil.D(TAG, "gotoPlayListActivity:" + isColse);
        Intent intent = new Intent(ContextUtil.libContext, PlayListFloatActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isColse) {
            // The extra is added only when true, so an open request carries no isColse extra at
            // all.
            intent.putExtra("isColse", isColse);
        }

        ContextUtil.libContext.startActivity(intent);
    }

    /**
     * 解析播放电台操作的参数
     */
    private static RadioPlayOperBean parsePlayOperData() {
        // Copies slot values from the static radioBean into a RadioPlayOperBean. It returns null
        // when bean, semantic or slots is missing, and otherwise returns the bean even if copying
        // stopped part way.
        RadioPlayOperBean mRadioPlayOperBean = new RadioPlayOperBean();
        // The bean above is created before this check, but null is what callers see on missing
        // data.
        if (radioBean==null||radioBean.getSemantic() == null || radioBean.getSemantic().getSlots() == null) {
            return null;
        }

        try {
            Log.e(TAG, "parseData | waveBand = " + radioBean.getSemantic().getSlots().getWaveband() + " category = " + radioBean.getSemantic().getSlots().getCategory());
            // 1 类型字段
            if(!TextUtils.isEmpty(radioBean.getSemantic().getSlots().getCategory())){
                mRadioPlayOperBean.setCategory(radioBean.getSemantic().getSlots().getCategory());
            }
            // 2 波段
            if(!TextUtils.isEmpty(radioBean.getSemantic().getSlots().getWaveband())){
                // Waveband is written into the same category field after category, so it wins:
                // category "local" with waveband "FM" leaves category "FM".
                mRadioPlayOperBean.setCategory(radioBean.getSemantic().getSlots().getWaveband());
            }
            // 3 更多电台
            if(!TextUtils.isEmpty(radioBean.getSemantic().getSlots().getMediaSource())){
                // Only a non-empty media source is copied, so an empty slot leaves the field unset
                // and handlePlayOperation skips the media source branch.
                mRadioPlayOperBean.setMediaSource(radioBean.getSemantic().getSlots().getMediaSource());
            }
            // 4 电台操作指令
            mRadioPlayOperBean.setInsType(radioBean.getSemantic().getSlots().getInsType());

            // Instruction type, operation, code and original station name are copied as they are,
            // with null values included.
            mRadioPlayOperBean.setOperation(radioBean.getOperation());
            // 5 频率
            mRadioPlayOperBean.setCode(radioBean.getSemantic().getSlots().getCode());
            // 6 电台名称
            mRadioPlayOperBean.setChannel_name(radioBean.getSemantic().getSlots().getNameOrig());
            // 7 位置信息操作
            if (radioBean.getSemantic().getSlots().getLocation()!=null){
                // Each location part is copied only when non-empty, and location itself may be
                // absent.
                if(!TextUtils.isEmpty(radioBean.getSemantic().getSlots().getLocation().getAreaAddr())){
                    mRadioPlayOperBean.setArea(radioBean.getSemantic().getSlots().getLocation().getAreaAddr());
                }
                if(!TextUtils.isEmpty(radioBean.getSemantic().getSlots().getLocation().getCityAddr())){
                    mRadioPlayOperBean.setCity(radioBean.getSemantic().getSlots().getLocation().getCityAddr());
                }
                if(!TextUtils.isEmpty(radioBean.getSemantic().getSlots().getLocation().getProvinceAddr())){
                    mRadioPlayOperBean.setProvince(radioBean.getSemantic().getSlots().getLocation().getProvinceAddr());
                }
                if(!TextUtils.isEmpty(radioBean.getSemantic().getSlots().getLocation().getCountry())){
                    mRadioPlayOperBean.setCountry(radioBean.getSemantic().getSlots().getLocation().getCountry());
                }
            }
        } catch (Exception e) {
            // An exception in the middle leaves the fields set before it and still returns the
            // partly filled bean.
            Log.e(TAG, "parseData", e);
        }
        // Callers receive a bean whose unset fields are null, which handlePlayOperation treats as
        // absent.
        return mRadioPlayOperBean;
    }
}
