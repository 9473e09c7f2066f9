/*
 * Turns recognised radio voice commands into actions. Each public method reads radio state from
 * PlayManager, the stored last-play info in SharedPreferences, or the favourite and recent lists,
 * then speaks a tip and may start playback or open a play screen. Prompts that come before
 * playback go through speakTheTextByID, whose listener fires on the UI thread once speech ends, is
 * interrupted or fails, so playback follows the prompt. Keyword search is split across
 * playSearchRadio, RadioSearchObserver and operationSearchResults, which share searchResults; an
 * empty result falls back to KeywordRecommendObserver. Song or singer identification shares
 * isBroadSinger between broadcastSingerOrSong and recognizeListener.
 */
package com.iflytek.autofly.radio.nlp;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.iflytek.autofly.MediaApplication;
import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.listener.IAsynActionListener;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.OnlineRadioListEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.model.dm.RadioDataManager;
import com.iflytek.autofly.mediagroup.model.identify.MusicIdentifyManager;
import com.iflytek.autofly.mediagroup.model.identify.entity.MusicItemEntity;
import com.iflytek.autofly.mediagroup.model.identify.listener.IRecognizeListener;
import com.iflytek.autofly.mediagroup.model.mediastore.radio.RadioRecentUtil;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.tts.TtsSpeechListener;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;
import com.iflytek.autofly.music.activity.FullAudioPlayActivity;
import com.iflytek.autofly.nlp.activity.NlpPlayFloatActivity;
import com.iflytek.autofly.util.CustomActivityManager;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.util.LocationUtil;
import com.iflytek.autofly.util.TtsHelper;
import com.iflytek.autofly.voicecore.tts.TtsUtil;
import com.iflytek.locationmanager.PoiData;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RadioNlpManager {
    /**
     * Also used as the log tag by the other classes in this package.
     */
    public static String TAG = RadioNlpManager.class.getSimpleName();
    /**
     * Captured once when the class loads, from MediaApplication, and used here for tip lookups and
     * asynchronous speech.
     */
    private static Context mContext = MediaApplication.getContext();
    /**
     * Created lazily by getInstance; the constructor is also public, and each new instance
     * reassigns the static playManager.
     */
    private static RadioNlpManager radioNlpManager = null;

    /**
     * Assigned by every constructor call; only openLocal reads it, while the other methods call
     * PlayManager.getInstance() directly.
     */
    private static PlayManager playManager = null;

    // local radio database
    private RadioDataManager dataManager = null;

    /**
     * Media type value passed to PlayManager for radio in this class and in
     * KeywordRecommendListener; playSearchRadio passes the same number as an audio type.
     */
    static int RADIO_TYPE = 2;

    /**
     * Creates the instance on the first call with a plain null check and no locking.
     */
    public static RadioNlpManager getInstance() {
        if (radioNlpManager == null) {
            radioNlpManager = new RadioNlpManager();
        }
        return radioNlpManager;
    }

    public RadioNlpManager() {
        // 初始化
        playManager = PlayManager.getInstance();
        dataManager = RadioDataManager.getInstance(mContext);
        // The "#" pattern prints a frequency as a whole number with no fraction or grouping. For
        // example, 1017000.0 becomes "1017000". playLocalRadioByCode stores its frequencies
        // through this formatter.
        df = new DecimalFormat("#");
    }

    /**
     * Java runs this field initializer before the constructor body, so the formatter built in the
     * constructor is not replaced by this null.
     */
    private DecimalFormat df = null;

    /**
     * 打开广播电台
     */
    private void startRadioMainActivity(String args) {
    }

    /**
     * 打开广播节目
     */
    public void broadcastProgram() {
        LogUtil.D(TAG, "broadcastProgram");

    }

    /**
     * 播报当前播放的电台
     */
    public void broadcastRadio() {
        LogUtil.D(TAG, "broadcastRadio");
        // Speaks the station name only when a current radio item exists and radio is playing; a
        // paused radio and a missing item both get the same not-playing tip.
        RadioInfo radioInfo = (RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(RADIO_TYPE);
        String tips;
        if (radioInfo != null) {
            if (PlayManager.getInstance().isPlaying(RADIO_TYPE)) {    // 正在播放电台
                tips = TtsUtil.queryTips(mContext, "radio_askradioinfo_1", "正在播放" + radioInfo.getRadioName(), new String[]{"radio_name"}, new String[]{radioInfo.getRadioName()});
                TtsUtil.ttsPlayAsynchronous(mContext, tips);
            } else {    // 没有播放电台
                tips = TtsUtil.queryTips(mContext, "radio_askradioinfo_2", "还没有在播放电台噢", null, null);
                TtsUtil.ttsPlayAsynchronous(mContext, tips);
            }
        } else {    // 没有播放电台
            tips = TtsUtil.queryTips(mContext, "radio_askradioinfo_2", "还没有在播放电台噢", null, null);
            TtsUtil.ttsPlayAsynchronous(mContext, tips);
        }
    }


    /**
     * 查询当前播放歌手或歌曲
     */
    private boolean isBroadSinger;//是否广播歌手，true广播歌手，false广播歌曲

    public void broadcastSingerOrSong(boolean broadcastSinger, String action) {
        LogUtil.D(TAG, "broadcastSinger");
        // Nothing happens, not even a tip, unless radio is playing.
        if (!PlayManager.getInstance().isPlaying(RADIO_TYPE)) {
            return;
        }

        // The flag chooses which field of the identified track is spoken. recognizeListener is a
        // single shared object, so the value from the latest call applies to whatever result
        // arrives next.
        if (broadcastSinger)
            isBroadSinger = true;
        else
            isBroadSinger = false;

        // Reports the start of this request to the data manager; recognizeListener later reports
        // the outcome through recognResult.
        dataManager.recognAction(true, action);

        // 语音识别
        MusicIdentifyManager.getInstance().cancel();
        // Any running identification is cancelled before the shared listener is registered and a
        // new identification is started, in that order.
        MusicIdentifyManager.getInstance().registerListener(recognizeListener);
        MusicIdentifyManager.getInstance().start(true, false, false, false);

    }

    /**
     * Maps identification callbacks to speech. onPreRecongnition and onError report true and false
     * to dataManager.recognResult, and onError also speaks the failure tip. onPostRecognition
     * speaks the singer or the song name. The other callbacks only log.
     */
    private IRecognizeListener recognizeListener = new IRecognizeListener() {
        @Override
        public void onCancel() {
            LogUtil.D(TAG, "recognizeListener onCancel");
        }

        @Override
        public void onError(int error, String errorMessage) {
            LogUtil.D(TAG, "recognizeListener onError ：" + error);
            dataManager.recognResult(true, "", false);
            TtsHelper.getInstance().speechTts("radio_recognizesong_8");
        }

        @Override
        public void onFavorRecognition(MusicItemEntity musicItemEntity) {
            LogUtil.D(TAG, "recognizeListener onFavorRecognition");
        }

        @Override
        public void onPlayRecognition(MusicItemEntity musicItemEntity) {
            LogUtil.D(TAG, "recognizeListener onPlayRecognition");
        }

        @Override
        public void onPostRecognition(MusicItemEntity musicItemEntity) {
            LogUtil.D(TAG, "recognizeListener onPostRecognition");
            // With isBroadSinger true the singer is announced, otherwise the song name; a null
            // entity or empty field gives the failure tip and no screen change.
            if (isBroadSinger) {
                if (musicItemEntity != null && !TextUtils.isEmpty(musicItemEntity.getSinger())) {
                    TtsHelper.getInstance().speechTts("radio_recognizesong_6", musicItemEntity.getSinger());
                    gotoFragment("com.radio.playFragment");
                } else {
                    TtsHelper.getInstance().speechTts("radio_recognizesong_8");
                }
            } else {
                if (musicItemEntity != null && !TextUtils.isEmpty(musicItemEntity.getName())) {
                    TtsHelper.getInstance().speechTts("radio_recognizesong_6", musicItemEntity.getName());
                    gotoFragment("com.radio.playFragment");
                } else {
                    TtsHelper.getInstance().speechTts("radio_recognizesong_8");
                }
            }
        }

        @Override
        public void onPostRecognitionUpdateDesc(MusicItemEntity musicItemEntity) {
            LogUtil.D(TAG, "recognizeListener onPostRecognitionUpdateDesc");
        }

        @Override
        public void onPreRecongnition() {
            LogUtil.D(TAG, "recognizeListener onPreRecongnition");

            dataManager.recognResult(true, "", true);
        }
    };

    /**
     * 取消喜欢当前节目单
     */
    public void cancleFavorRadio(String action) {
        // Two paths, chosen by opposite results of isTopActivity. With RadioMainActivity on top,
        // it cancels the item stored as last-play info and speaks the result from the async
        // callback. Otherwise it cancels the currently playing radio item, if there is one.
        LogUtil.D(TAG, "cancleFavorRadio");

        String playInfoString = SharedPreferencesUtil.getString(SharedPreferencesUtil.RADIO_PLAYINFO, "");
        // The default passed is "", so this check only guards against getString itself returning
        // null.
        if (playInfoString != null) {

            LogUtil.D(TAG, "cancleFavorRadio playInfo :" + playInfoString);

            // 字符串转对象
            RadioInfo radioInfo = null;
            if (isTopActivity("RadioMainActivity")) {
                radioInfo = RadioInfo.parseGsonEntity(playInfoString);
                // A favoured item is cancelled and the outcome is spoken by the callback; an item
                // that is not favoured gets the failure tip at once.
                if (dataManager.isAudioFavored(radioInfo)) {
                    dataManager.cancelFavorItem(radioInfo, action, new IAsynActionListener() {
                        @Override
                        public void actionFailed(String msg) {
                            TtsHelper.getInstance().speechTts("radio_cancelfav_2");
                        }

                        @Override
                        public void actionSuccess() {
                            TtsHelper.getInstance().speechTts("radio_cancelfav_1");
                        }
                    });
                } else {
                    TtsHelper.getInstance().speechTts("radio_cancelfav_2");
                }
            }

            if (PlayManager.getInstance().isPlaying(RADIO_TYPE)) {
                dataManager.isAudioFavored(radioInfo);
            }
        }

        // 当前播放的电台
        RadioInfo radioInfo = (RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(RADIO_TYPE);
        // In this path the success tip is spoken before cancelFavorItem and no listener is passed,
        // so the tip does not depend on the outcome.
        if (!isTopActivity("RadioMainActivity") && radioInfo != null && PlayManager.getInstance().isPlaying(RADIO_TYPE)) {
            if (dataManager.isAudioFavored(radioInfo)) {
                TtsHelper.getInstance().speechTts("radio_cancelfav_1");
                dataManager.cancelFavorItem(radioInfo, action, null);
            } else {
                TtsHelper.getInstance().speechTts("radio_cancelfav_2");
            }
        }
    }

    /**
     * 关闭播放列表
     */
    public void closePlayList() {
        // Acts only while RadioMainActivity is on top; gotoFragment ignores its action, so this
        // opens the same full play screen as every other gotoFragment call.
        if (isTopActivity("RadioMainActivity")) {
            gotoFragment("com.radio.closePlaylist");
        }
    }

    /**
     * 不听了
     */
    public void dislikeRadio(String action) {
        LogUtil.D(TAG, "dislikeRadio");

        // With a non-empty radio list, the change-station tip is spoken first and nextByMediaType
        // runs only when speech ends.
        List audioList = PlayManager.getInstance().getAudioListByMediaType(RADIO_TYPE);
        if (audioList != null && audioList.size() > 0) {
            String tips = TtsUtil.queryTips(mContext, "radio_dislike_2", "已为你换台", null, null);
            speakTheTextByID(tips, new NLPIStateListener() {
                @Override
                public void onPlayCompleted() {
                    PlayManager.getInstance().nextByMediaType(RADIO_TYPE);
                }
            });
        } else {
            // This lookup has an empty default text, so the command is silent when no tip text is
            // found.
            String tips = TtsUtil.queryTips(mContext, "radio_dislike_3", "", null, null);
            if (TextUtils.isEmpty(tips)) {
                return;
            }
            TtsUtil.ttsPlayAsynchronous(mContext, tips);
        }
    }

    /**
     * 喜欢当前电台
     */
    public void favorRadio(String action) {
        // Acts only while RadioMainActivity is on top, on the item parsed from the stored
        // last-play info. A failed favour call is silent, while success and already-favoured each
        // speak a tip.
        LogUtil.D(TAG, "favorRadio");

        String playInfoString = SharedPreferencesUtil.getString(SharedPreferencesUtil.RADIO_PLAYINFO, "");
        if (playInfoString != null) {

            LogUtil.D(TAG, "favorRadio playInfo :" + playInfoString);

            if (isTopActivity("RadioMainActivity")) {
                // 字符串转对象
                RadioInfo radioInfo = RadioInfo.parseGsonEntity(playInfoString);
                if (!dataManager.isAudioFavored(radioInfo)) {
                    dataManager.setFavorItem(radioInfo, action, new IAsynActionListener() {
                        @Override
                        public void actionFailed(String msg) {
                        }

                        @Override
                        public void actionSuccess() {
                            TtsHelper.getInstance().speechTts("radio_fav_2");
                        }
                    });
                } else {
                    TtsHelper.getInstance().speechTts("radio_fav_1_1");
                }
            }
        }
    }

    /**
     * 收听本地电台
     */
    public void openLocal() {
        LogUtil.D(TAG, "openLocal");

        // 如果电台有信息，则播放有信息的电台
        String playInfoString = SharedPreferencesUtil.getString(SharedPreferencesUtil.RADIO_PLAYINFO, "");
        LogUtil.D(TAG, "openLocal --playInfo:" + playInfoString);
        // Only a stored FM or AM item is handled; an empty stored string or an online item does
        // nothing. If radio is already playing, only the tip is spoken; otherwise playByMediaType
        // is called. Both branches open the play screen.
        if (!TextUtils.isEmpty(playInfoString)) {
            // 字符串转对象
            RadioInfo radioInfo = RadioInfo.parseGsonEntity(playInfoString);
            if ("fm".equalsIgnoreCase(radioInfo.getType()) || "am".equalsIgnoreCase(radioInfo.getType())) {
                // 如果正在播放该电台，则语音提示“已经在播放了哦”
                if (playManager.isPlaying(RADIO_TYPE)) {
                    LogUtil.D(TAG, "openLocal already skin_iflytek_mediagroup_play");
                    TtsHelper.getInstance().speechTts("radio_listenlocal_2");
                    gotoFragment("com.radio.playFragment");
                } else {
                    playManager.playByMediaType(RADIO_TYPE);
                    gotoFragment("com.radio.playFragment");
                }
            }
        }
    }

    /**
     * 打开播放列表
     */
    public void openPlayList() {
        if (isTopActivity("RadioMainActivity")) {
            gotoFragment("com.radio.openPlaylist");
        }
    }

    /**
     * 暂停播放
     */
    public void pause(String action) {
        LogUtil.D(TAG, "skin_iflytek_mediagroup_pause");
        // When radio is not playing, the pause request is not sent.
        if (PlayManager.getInstance().isPlaying(RADIO_TYPE)) {
            PlayManager.getInstance().pauseByMediaType(RADIO_TYPE);
        }
    }

    /**
     * 全收听本地电台
     */
    public void playAllLocal(String cate, String radioBeanData) {
        // cate and radioBeanData are only logged. The method speaks a tip when the stored
        // last-play item is FM or AM and starts no playback.
        LogUtil.D(TAG, "playAllLocal --- cate:" + cate + "; radioBeanData:" + radioBeanData);

        String playInfoString = SharedPreferencesUtil.getString(SharedPreferencesUtil.RADIO_PLAYINFO, "");
        // 字符串转对象
        RadioInfo radioInfo = RadioInfo.parseGsonEntity(playInfoString);
        if (radioInfo != null) {
            if ("FM".equalsIgnoreCase(radioInfo.getType()) || "AM".equalsIgnoreCase(radioInfo.getType())) {
                TtsHelper.getInstance().speechTts("radio_listenlocal_2");
            }
        }
    }

    /**
     * 收听AM广播
     */
    public void playAmRadio() {
        String playInfoString = SharedPreferencesUtil.getString(SharedPreferencesUtil.RADIO_PLAYINFO, "");

        // 字符串转对象
        RadioInfo radioInfo = RadioInfo.parseGsonEntity(playInfoString);
        // Speaks a tip only when the stored item is AM; playFmRadio does the same for FM. Neither
        // method starts playback or opens a screen.
        if (radioInfo != null) {
            if ("AM".equalsIgnoreCase(radioInfo.getType())) {
                TtsHelper.getInstance().speechTts("radio_listenlocal_8");
            }
        }

    }

    /**
     * 收听收藏电台
     */
    public void playFavorRadio(String cate, String radioBeanData) {
        LogUtil.D(TAG, "playFavorRadio --cate:" + cate);

        // When there are no favourites, a tip is spoken only while radio is playing; otherwise the
        // command is silent.
        List<RadioInfo> recentRadioInfos = dataManager.getFavorList();
        if (recentRadioInfos == null || recentRadioInfos.size() <= 0) {
            if (PlayManager.getInstance().isPlaying(RADIO_TYPE)) {
                // 语音播放：没有收藏电台
                TtsHelper.getInstance().speechTts("radio_listenfav_2");
            }
        } else {
            // With a category, the first favourite whose name contains cate (a case-sensitive
            // substring match) is played alone. For example, cate "News" over names "City News"
            // and "Music" plays only "City News". With no match, the whole list plays and the
            // first name is announced.
            if (!TextUtils.isEmpty(cate)) {// 按名称播放

                boolean found = false;
                for (RadioInfo info : recentRadioInfos) {
                    if (info != null && !TextUtils.isEmpty(info.getRadioName()) && info.getRadioName().contains(cate)) {
                        TtsHelper.getInstance().speechTts("radio_listenfav_1", info.getRadioName());
                        List<RadioInfo> infos = new ArrayList<>();
                        infos.add(info);
                        PlayManager.getInstance().playAudioList(RADIO_TYPE, infos);
                        found = true;
                        break;
                    }
                }
                // 没有匹配的名称时播放全部收藏
                if (!found) {
                    TtsHelper.getInstance().speechTts("radio_listenfav_3", recentRadioInfos.get(0).getRadioName());
                    PlayManager.getInstance().playAudioList(RADIO_TYPE, recentRadioInfos);
                }
            } else {// 动态播放
                // Without a category, an FM or AM first item is announced as its type followed by
                // its stored frequency string, unscaled; other types use the name. The whole list
                // then plays from its default start.
                if ("FM".equalsIgnoreCase(recentRadioInfos.get(0).getType()) || "AM".equalsIgnoreCase(recentRadioInfos.get(0).getType())) {
                    TtsHelper.getInstance().speechTts("radio_listenfav_1", recentRadioInfos.get(0).getType() + recentRadioInfos.get(0).getFrequency());
                } else {
                    TtsHelper.getInstance().speechTts("radio_listenfav_1", recentRadioInfos.get(0).getRadioName());
                }

                PlayManager.getInstance().playAudioList(RADIO_TYPE, recentRadioInfos);
            }
            // Reached for every non-empty favourites case, so the play screen opens whether or not
            // a name matched.
            gotoFragment("com.radio.playFragment");
        }

    }

    /**
     * 收听FM广播
     */
    public void playFmRadio() {
        String playInfoString = SharedPreferencesUtil.getString(SharedPreferencesUtil.RADIO_PLAYINFO, "");

        // 字符串转对象
        RadioInfo radioInfo = RadioInfo.parseGsonEntity(playInfoString);
        if (radioInfo != null) {
            if ("FM".equalsIgnoreCase(radioInfo.getType())) {
                TtsHelper.getInstance().speechTts("radio_listenlocal_5");
            }
        }
    }

    /**
     * 按当前位置收听本地电台
     */
    public void playInsType(String insType) {
        LogUtil.D(TAG, "playInsType:" + insType);

        // insType is only logged. The coordinates come from the current POI and are passed to the
        // local-list request longitude first.
        PoiData poiData = LocationUtil.getInstance().getPoi();
        double lat = poiData.getLat();
        double lng = poiData.getLng();
        LogUtil.D(TAG, "lat:" + lat + ", lng:" + lng);

        RemoteRepository.programGetXMLYLocalRadioList(lng, lat, 1, 50).subscribe(new AbstractHttpObserver<BaseResult<OnlineRadioListEntity>>() {
            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                LogUtil.D(TAG, "localRadio onDefeat");
                if (result != null) {
                    LogUtil.D(TAG, "onDefeat:" + result.getMsg());
                    // On failure the server message itself is spoken; a null result is silent.
                    TtsHelper.getInstance().speechStr(result.getMsg());
                }
            }

            @Override
            public void onSucceed(BaseResult<OnlineRadioListEntity> response) {
                LogUtil.D(TAG, "localRadio onSucceed");
                final OnlineRadioListEntity entity = response.getData();
                // Only a list whose first entry is non-null goes on; otherwise nothing is spoken.
                // A task posted to the UI thread with zero delay opens the float screen, speaks
                // the tip, and plays the whole list from index 0 after the tip.
                if (entity != null && entity.getList() != null && entity.getList().size() > 0 && entity.getList().get(0) != null) {
                    Dispatch.I.postDelayedByUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //打开播放界面
                            gotoFullPlayActivity(entity.getList().get(0).getRadioName(), "", entity.getList().get(0).getRadioBpic());
                            LogUtil.D(TAG, "begin queryTips");
                            String str = TtsUtil.queryTips(mContext, "radio_listen_1", "即将播放" + entity.getList().get(0).getRadioName(), new String[]{"radio_name"}, new String[]{entity.getList().get(0).getRadioName()});
                            LogUtil.D(TAG, "end queryTips");
                            LogUtil.D(TAG, "str:" + str);
                            speakTheTextByID(str, new NLPIStateListener() {
                                @Override
                                public void onPlayCompleted() {
                                    LogUtil.D(TAG, "onPlayCompleted");
                                    PlayManager.getInstance().playAudioList(RADIO_TYPE, entity.getList(), 0);
                                }
                            });
                        }
                    }, 0);
                }
            }
        });

    }

    /**
     * Single callback fired after a speakTheTextByID prompt, whether speech completed, was
     * interrupted or failed.
     */
    public interface NLPIStateListener {
        void onPlayCompleted();
    }

    static void speakTheTextByID(String str, final NLPIStateListener listener) {
        // An empty tip returns here without calling the listener, so any playback chained on it
        // never starts.
        if (TextUtils.isEmpty(str)) return;

        LogUtil.D(TAG, "speakTheTextByID");
        // Completion, interruption and error all post the same listener call to the UI thread, so
        // a chained action runs even when speech did not finish; a null listener makes the prompt
        // standalone.
        final TtsSpeechListener speechListener = new TtsSpeechListener() {
            @Override
            public void onPlayBegin() {
            }

            @Override
            public void onPlayCompleted() {
                LogUtil.D(TAG, "speakTheTextByID, onPlayCompleted");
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
            public void onPlayInterrupted() {
                LogUtil.D(TAG, "speakTheTextByID, onPlayInterrupted");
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
            public void onError(int i) {
                LogUtil.D(TAG, "speakTheTextByID, onError");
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
            public void onProgress(int i) {
            }
        };
        // A tip that cannot start reports no callback, so it counts as an error at once.
        if (!com.iflytek.autofly.mediagroup.model.tts.TtsHelper.getInstance().startSpeak(str, speechListener)) {
            speechListener.onError(-1);
        }
    }


    /**
     * 收听本地电台
     */
    public void playLocalRadio() {
    }

    /**
     * 让语音识别端转换码值播放
     */
    public void playLocalRadioByCode(RadioInfo info, String codeValue) {
        LogUtil.D(TAG, "playLocalRadioByCode ：" + info + "; codeValue:" + codeValue);

        // A non-null type other than FM takes the AM path, and a null type takes the FM path. The
        // passed info is changed in place: its type and frequency are overwritten before it is
        // played as a one-item list.
        if (info.getType() != null && !"FM".equalsIgnoreCase(info.getType())) {
            info.setType("AM");
            double inputValue = 0;
            try {
                inputValue = Double.valueOf(codeValue);
                // AM input is multiplied by 10. For example, "1008" becomes 10080, which is inside
                // 5310..16290, so df stores "10080". Text that cannot be parsed leaves 0, which is
                // out of range and gets the invalid tip.
                inputValue = inputValue * 10;
            } catch (NumberFormatException e) {
                LogUtil.D(TAG, "playRadioByCode :" + codeValue);
            }
            // 有效取值范围为 531 ~ 1629
            if ((inputValue < 5310) || (inputValue > 16290)) {
                TtsHelper.getInstance().speechTts("radio_listen_10");
            } else {
                info.setFrequency(df.format(inputValue));

                List<RadioInfo> infos = new ArrayList<>();
                infos.add(info);

                PlayManager.getInstance().playAudioList(RADIO_TYPE, infos);

                // The tip repeats the caller's codeValue text, not the scaled value.
                TtsHelper.getInstance().speechTts("radio_listen_6", codeValue);

            }

        } else {
            info.setType("FM");

            double inputValue = 0;
            try {
                inputValue = Double.valueOf(codeValue);
                // A value of 108 or more that still reaches 76 after dividing by 10 is treated as
                // tenths. "1017" becomes 101.7, while "108" stays 108 because 10.8 is below 76.
                if (inputValue >= 108 && inputValue / 10 >= 76) {
                    inputValue = inputValue / 10;
                }
            } catch (NumberFormatException e) {
                LogUtil.D(TAG, "playRadioByCode :" + codeValue);
            }
            // FM is multiplied by 10000. For example, 101.7 gives 1017000 and df stores "1017000".
            // Both 87.5 and 108 pass the range check, while an unparsed 0 is rejected.
            inputValue = inputValue * 10000;

            // 有效取值范围为 87.5 ~ 108 FM
            if ((inputValue < 875000) || (inputValue > 1080000)) {
                TtsHelper.getInstance().speechTts("radio_listen_10");
            } else {
                info.setFrequency(df.format(inputValue));

                List<RadioInfo> radioInfos = new ArrayList<>();
                radioInfos.add(info);

                // Playback and the confirmation tip are started one after the other without
                // waiting for speech, unlike the prompt-then-play flows that use speakTheTextByID.
                PlayManager.getInstance().playAudioList(RADIO_TYPE, radioInfos);

                TtsHelper.getInstance().speechTts("radio_listen_11", codeValue);

            }
        }
    }

    /**
     * 下一个电台
     */
    public void playNext(String action) {
        LogUtil.D(TAG, "playNext");

        // 播放下一个
        PlayManager.getInstance().nextByMediaType(RADIO_TYPE);
    }

    /**
     * 收听网络电台
     */
    public void playOnlineRadio() {
        LogUtil.D(TAG, "playOnlineRadio");

        // Fetches the "network" list. A non-null failure speaks the network tip when its code
        // contains "http", and the not-found tip otherwise.
        RemoteRepository.programGetXMLYRadioList("network", 1, 10).subscribe(new AbstractHttpObserver<BaseResult<OnlineRadioListEntity>>() {
            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                if (result == null) {
                    return;
                }
                if (result.getCode() != null && result.getCode().contains("http")) {
                    TtsHelper.getInstance().speechStr("网络异常了哦");
                } else {
                    TtsHelper.getInstance().speechStr("没有找到相关内容哦");
                }
            }

            @Override
            public void onSucceed(BaseResult<OnlineRadioListEntity> response) {
                if (response != null) {

                    OnlineRadioListEntity onlineRadioListEntity = response.getData();
                    if (onlineRadioListEntity != null && onlineRadioListEntity.getList() != null && onlineRadioListEntity.getList().size() > 0) {
                        final List<RadioInfo> radioInfos = onlineRadioListEntity.getList();
                        LogUtil.D(TAG, "playOnlineRadio:" + radioInfos.get(0).getRadioName());
                        Dispatch.I.postDelayedByUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the first result is already the current radio item, radio is
                                // playing and the current media type is radio, only the
                                // already-playing tip is spoken. Otherwise the tip is spoken,
                                // playback from index 0 waits for it, and the float screen opens
                                // at once.
                                RadioInfo radioInfo = (RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(RADIO_TYPE);
                                if (radioInfo != null && radioInfo.getRadioId().equals(radioInfos.get(0).getRadioId())
                                        && PlayManager.getInstance().isPlaying(RADIO_TYPE) && PlayManager.getInstance().getCurrentMediaType() == RADIO_TYPE) {
                                    String tips = TtsUtil.queryTips(mContext, "radio_listen_2", "已经在播放了哦", null, null);
                                    TtsUtil.ttsPlayAsynchronous(mContext, tips);
                                } else {
                                    String str = TtsUtil.queryTips(mContext, "radio_listenonline", "好的，即将播放" + radioInfos.get(0).getRadioName(), new String[]{"radio_name"}, new String[]{radioInfos.get(0).getRadioName()});
                                    speakTheTextByID(str, new NLPIStateListener() {
                                        @Override
                                        public void onPlayCompleted() {
                                            PlayManager.getInstance().playAudioList(RADIO_TYPE, radioInfos, 0);
                                        }
                                    });
                                    gotoFullPlayActivity(radioInfos.get(0).getRadioName(), "", radioInfos.get(0).getRadioBpic());
                                }
                            }
                        }, 0);
                    } else {
                        TtsHelper.getInstance().speechStr("没有找到相关内容哦");
                    }
                } else {
                    TtsHelper.getInstance().speechStr("没有找到相关内容哦");
                }
            }
        });
    }

    /**
     * 上一个电台
     */
    public void playPrev(String action) {
        LogUtil.D(TAG, "playPrev");

        // 播放上一个
        PlayManager.getInstance().prevByMediaType(RADIO_TYPE);
    }

    /**
     * 播放最近打开的电台
     */
    public void playRecentRadio(String action) {
        LogUtil.D(TAG, "playRecentRadio");
        // The local recent list is tried first; only a null or empty list falls back to the
        // network list.
        final List<RadioInfo> recentList = new RadioRecentUtil(MainApplication.getAppContext()).queryRecentList();
        if (recentList != null && recentList.size() > 0) {
            Dispatch.I.postDelayedByUiThread(new Runnable() {
                @Override
                public void run() {
                    // A single entry is announced and played from the default start. With two or
                    // more entries, the second entry is announced and playback starts at index 1.
                    if (recentList.size() <= 1) {
                        String str = TtsUtil.queryTips(mContext, "radio_listenrecent_1", "即将播放" + recentList.get(0).getRadioName(), new String[]{"radio_name"}, new String[]{recentList.get(0).getRadioName()});
                        speakTheTextByID(str, new NLPIStateListener() {
                            @Override
                            public void onPlayCompleted() {
                                PlayManager.getInstance().playAudioList(RADIO_TYPE, recentList);
                            }
                        });

                    } else {
                        String str = TtsUtil.queryTips(mContext, "radio_listenrecent_1", "即将播放" + recentList.get(1).getRadioName(), new String[]{"radio_name"}, new String[]{recentList.get(1).getRadioName()});
                        speakTheTextByID(str, new NLPIStateListener() {
                            @Override
                            public void onPlayCompleted() {
                                PlayManager.getInstance().playAudioList(RADIO_TYPE, recentList, 1);
                            }
                        });
                    }

                }
            }, 0);
            // Runs right after the task is posted, so the float screen opens before the tip is
            // spoken.
            gotoFullPlayActivity(recentList.get(0).getRadioName(), "", recentList.get(0).getRadioBpic());
        } else {// 网络电台

            // Same flow as playOnlineRadio with a different tip. Here non-http failures are
            // silent, and the float screen opens directly without the top-window check in
            // gotoFullPlayActivity.
            RemoteRepository.programGetXMLYRadioList("network", 1, 10).subscribe(new AbstractHttpObserver<BaseResult<OnlineRadioListEntity>>() {
                @Override
                public void onDefeat(BaseResult result) {
                    super.onDefeat(result);
                    if (result==null){
                        return;
                    }
                    if (result.getCode() != null && result.getCode().contains("http")) {
                        TtsHelper.getInstance().speechStr("网络异常了哦");
                    }
                }

                @Override
                public void onSucceed(BaseResult<OnlineRadioListEntity> response) {
                    if (response != null) {

                        OnlineRadioListEntity onlineRadioListEntity = response.getData();
                        if (onlineRadioListEntity != null && onlineRadioListEntity.getList() != null && onlineRadioListEntity.getList().size() > 0) {
                            final List<RadioInfo> radioInfos = onlineRadioListEntity.getList();
                            LogUtil.D(TAG, "playOnlineRadio:" + radioInfos.get(0).getRadioName());
                            Dispatch.I.postDelayedByUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    RadioInfo radioInfo = (RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(RADIO_TYPE);
                                    if (radioInfo != null && radioInfo.getRadioId().equals(radioInfos.get(0).getRadioId())
                                            && PlayManager.getInstance().isPlaying(RADIO_TYPE) && PlayManager.getInstance().getCurrentMediaType() == RADIO_TYPE) {
                                        String tips = TtsUtil.queryTips(mContext, "radio_listen_2", "已经在播放了哦", null, null);
                                        TtsUtil.ttsPlayAsynchronous(mContext, tips);
                                    } else {
                                        String str = TtsUtil.queryTips(mContext, "radio_listenrecent_2", "抱歉，没有播放过电台，继续播放" + radioInfos.get(0).getRadioName(), new String[]{"radio_name"}, new String[]{radioInfos.get(0).getRadioName()});
                                        speakTheTextByID(str, new NLPIStateListener() {
                                            @Override
                                            public void onPlayCompleted() {
                                                PlayManager.getInstance().playAudioList(RADIO_TYPE, radioInfos, 0);
                                            }
                                        });
                                        NlpPlayFloatActivity.startNlpPlayFloatActivity(ContextUtil.libContext, 1, radioInfos.get(0).getRadioName(), "");
                                    }
                                }
                            }, 0);
                        } else {
                            TtsHelper.getInstance().speechStr("没有找到相关内容哦");
                        }
                    } else {
                        TtsHelper.getInstance().speechStr("没有找到相关内容哦");
                    }
                }
            });
        }
    }

    /**
     * Shared by three parts: RadioSearchObserver appends to it, operationSearchResults reads it,
     * and playSearchRadio clears it before each request. The posted task and listeners below read
     * this field when they run and do not take a copy.
     */
    List<RadioInfo> searchResults = new ArrayList<>();

    public void playSearchRadio(final String keyword) {
        // An empty keyword is ignored. The keyword is wrapped in a RadioInfo only for the data
        // collector call; the search request uses the plain keyword.
        if (TextUtils.isEmpty(keyword)) return;
        LogUtil.D(TAG, "playSearchRadio---keyword:" + keyword);

        RadioInfo info = new RadioInfo();
        info.setRadioName(keyword);
        info.setAudioType(2);
        ChangAnDataCollector.getInstance().buildRadioParam(info, "0203");

        searchResults.clear();
        // Clearing before subscribing keeps an earlier search's entries out of this one. The
        // observer calls operationSearchResults on both success and failure.
        RemoteRepository.radioSearchNetRadios(keyword, 1, 20).subscribe(new RadioSearchObserver(this, keyword));
    }

    final void operationSearchResults(String keyword) {
        LogUtil.D(TAG, "operationSearchResults, searchResults.size:" + searchResults.size());
        String tips;
        // With no results, only a not-found tip is spoken while radio plays. Otherwise a
        // recommendation list is fetched, and KeywordRecommendObserver speaks and plays it.
        if (searchResults.size() == 0) {
            // 如果正在播放电台，则播报没有为您找到该电台
            if (PlayManager.getInstance().isPlaying(RADIO_TYPE)) {
                tips = TtsUtil.queryTips(mContext, "radio_listen_5", "抱歉，没有为您找到" + keyword, new String[]{"radio_name"}, new String[]{keyword});
                TtsUtil.ttsPlayAsynchronous(mContext, tips);
            } else {
                RemoteRepository.programGetXMLYRadioList("network", 1, 10).subscribe(new KeywordRecommendObserver(this, keyword));
            }
        } else {
            // 为您找到电台频率
            if ("fm".equalsIgnoreCase(searchResults.get(0).getType())) {
                // The stored frequency is scaled back for speech and appended to the type. FM
                // "1017000" / 10000 gives 101.7, so the tip gets "fm101.7"; AM "10080" / 10 gives
                // 1008.0. ONLINE and other types announce nothing here. This runs before the
                // posted task relabels the types.
                TtsHelper.getInstance().speechTts("radio_listen_4", searchResults.get(0).getType() + Double.valueOf(searchResults.get(0).getFrequency()) / 10000);
            } else if ("am".equalsIgnoreCase(searchResults.get(0).getType())) {
                TtsHelper.getInstance().speechTts("radio_listen_4", searchResults.get(0).getType() + Double.valueOf(searchResults.get(0).getFrequency()) / 10);
            } else if ("ONLINE".equalsIgnoreCase(searchResults.get(0).getType())) {
            }

            LogUtil.D(TAG, "skin_iflytek_mediagroup_play:" + searchResults.get(0).getRadioName());

            // Everything below runs later on the UI thread and compares against the item current
            // at that moment.
            Dispatch.I.postDelayedByUiThread(new Runnable() {
                @Override
                public void run() {
                    // 如果正在播放指定电台，则播报“已经在播放了哦”
                    RadioInfo currentAudioByMediaType = (RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(RADIO_TYPE);
                    // A match with the current item while playing only gets the already-playing
                    // tip. The results are then set as the online-radio list without restarting
                    // playback. A paused match or a different station takes the same play path as
                    // a new search.
                    if (currentAudioByMediaType != null && currentAudioByMediaType.getRadioId().equals(searchResults.get(0).getRadioId())) {
                        if (PlayManager.getInstance().isPlaying(RADIO_TYPE)) {
                            String tips = TtsUtil.queryTips(mContext, "radio_listen_2", "已经在播放了哦", null, null);
                            TtsUtil.ttsPlayAsynchronous(mContext, tips);
                            PlayManager.getInstance().setAudioList(AudioChannelManager.AudioSource.ONLINE_RADIO, searchResults);

                        } else {
                            // Every result's type is overwritten with a fixed label before
                            // playback; the frequency tip above has already used the original
                            // type.
                            for (RadioInfo info : searchResults) {
                                info.setType("广播电台");
                            }
                            gotoFullPlayActivity(searchResults.get(0).getRadioName(), "", searchResults.get(0).getRadioBpic());
                            speakTheTextByID(TtsUtil.queryTips(mContext, "radio_listen_4", "即将播放" + searchResults.get(0).getRadioName(), new String[]{"radio_name"}, new String[]{searchResults.get(0).getRadioName()}), new NLPIStateListener() {
                                @Override
                                public void onPlayCompleted() {
                                    // Plays whatever searchResults holds when speech ends,
                                    // starting at index 0.
                                    PlayManager.getInstance().playAudioList(RADIO_TYPE, searchResults, 0);
                                }
                            });
                        }
                    } else {
                        for (RadioInfo info : searchResults) {
                            info.setType("广播电台");
                        }
                        gotoFullPlayActivity(searchResults.get(0).getRadioName(), "", searchResults.get(0).getRadioBpic());

                        speakTheTextByID(TtsUtil.queryTips(mContext, "radio_listen_4", "即将播放" + searchResults.get(0).getRadioName(), new String[]{"radio_name"}, new String[]{searchResults.get(0).getRadioName()}), new NLPIStateListener() {
                            @Override
                            public void onPlayCompleted() {
                                PlayManager.getInstance().playAudioList(RADIO_TYPE, searchResults, 0);
                            }
                        });
                    }
                }
            }, 0);
        }
    }

    /**
     * 判断当前的前台应用程序
     */
    private boolean isTopActivity(String activityName) {
        // Returns false when no top activity is tracked, the tracked one has been collected, or
        // activityName is empty. Otherwise it compares the simple class name exactly, so a
        // subclass with another name does not match.
        WeakReference<Activity> activityWeakReference = CustomActivityManager.getInstance().getTopActivity();
        if (activityWeakReference == null) {
            return false;
        }
        Activity topActivity = activityWeakReference.get();
        if (topActivity == null) {
            return false;
        }

        if ((topActivity != null && !TextUtils.isEmpty(activityName))) {
            // 类名
            LogUtil.D(TAG, "topActivity name :" + topActivity.getClass().getSimpleName());
            if (TextUtils.equals(topActivity.getClass().getSimpleName(), activityName)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 扫描电台
     */
    public void scanRadio() {
        LogUtil.D(TAG, "scanRadio");

    }

    /**
     * The action is only logged; every call opens FullAudioPlayActivity with the same arguments,
     * "13" and the list open type.
     */
    private static void gotoFragment(String action) {

        LogUtil.D(TAG, "gotoFragment action :" + action);

        FullAudioPlayActivity.startFullAudioPlayActivity(MainApplication.getAppContext(), "13", FullAudioPlayActivity.OPENTYPE_LIST);
    }

    private static void gotoFullPlayActivity(String title, String cont, String img) {
        LogUtil.D(TAG, "gotoFullPlayActivity");
        // The float screen opens only when the global top-window setting does not contain
        // FullAudioPlayActivity, so it is not started over the full play screen.
        String packageName = Settings.Global.getString(ContextUtil.libContext.getContentResolver(), "top_app_window_package");
        if (!packageName.contains("FullAudioPlayActivity")) {
            NlpPlayFloatActivity.startNlpPlayFloatActivityWithImg(ContextUtil.libContext, 1, title, cont, img);
        }
    }
}
