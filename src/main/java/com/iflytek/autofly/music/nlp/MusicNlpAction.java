/*
 * Turns a parsed music voice command into playback actions and spoken replies. handleMusic parses
 * the JSON into the shared static musicBean and routes on its operation. Most operations go to a
 * handler: open a source tab, play, pause, step by position, close a source or random search.
 * INSTRUCTION operations go to handerInstruction, keyed on the instype slot. Handlers read
 * musicBean, query PlayManager, MainViewModel and the device managers, and answer through the
 * speakTheText and speakTheTextByID helpers, some of which chain a follow-up action to speech
 * completion; playback calls are often posted to the UI thread through Dispatch, and clear resets
 * musicBean.
 */
package com.iflytek.autofly.music.nlp;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.IntentUriService;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.cur.v.media.MusicRandomFragment;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.listener.IAsynActionListener;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.data.DataManager;
import com.iflytek.autofly.mediagroup.model.data.PageDataSource;
import com.iflytek.autofly.mediagroup.model.data.PagedList;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.external.BtDeviceManager;
import com.iflytek.autofly.mediagroup.model.external.DataType;
import com.iflytek.autofly.mediagroup.model.external.USBStorageManager;
import com.iflytek.autofly.mediagroup.model.manager.AudioFocusManager;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.mediastore.music.MediaRepository;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.tts.TtsManager;
import com.iflytek.autofly.mediagroup.model.tts.TtsSpeechListener;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.mediagroup.model.util.MusicUtil;
import com.iflytek.autofly.mediagroup.model.util.TopActivityUtils;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.music.activity.FullAudioPlayActivity;
import com.iflytek.autofly.nlp.OpResult;
import com.iflytek.autofly.nlp.activity.NlpPlayFloatActivity;
import com.iflytek.autofly.nlp.activity.NlpPlayNotifyFloatActivity;
import com.iflytek.autofly.playlist.PlayListFloatActivity;
import com.iflytek.autofly.program.view.dialog.LoadWindowDialog;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.util.SearchLocalSongsUtil;
import com.iflytek.autofly.voicecore.tts.TtsUtil;
import com.iflytek.autofly.xutils.log.LogUtil;

import java.io.IOException;
import java.util.List;

/**
 * All members are static, so callers use the class without an instance; the only mutable state is
 * musicBean.
 */
public class MusicNlpAction {
    private static final String TAG = "MusicNlpAction";
    /**
     * Last parsed command, written by handleMusic and read by every handler; each handleMusic call
     * replaces it, a failed parse leaves the previous value in place, and clear sets it to null.
     */
    private static MusicNlpJsonBean musicBean;

    // TAB
    private static final String OPEN = "OPEN";
    /**
     * Substrings looked for in the recognized text rather than in the slots; handleOPEN tests
     * PLAY_SAVED_TAG or PLAY_LIKE_TAG first, so text holding a favourite tag together with another
     * tag opens favourites.
     */
    private static final String PLAY_LIKE_TAG = "我喜欢的";
    private static final String PLAY_SAVED_TAG = "收藏";
    private static final String PLAY_HIST_TAG = "最近播放";
    /**
     * Used only by handleOPEN; handleCLOSE matches the literal "usb" and handlePLAY compares the
     * mediasource slot to "usb", which hold the same value.
     */
    private static final String PLAY_USB_TAG = "usb";
    private static final String PLAY_LOCAL_TAG = "本地";
    /**
     * Checked only in handleOPEN, where it shares the online branch with PLAY_ONLINE_TAG.
     */
    private static final String PLAY_NETWORK_TAG = "网络";
    private static final String PLAY_ONLINE_TAG = "在线";
    /**
     * Used by handleOPEN and handleCLOSE against the text; handlePLAY instead compares the
     * mediasource slot to the literal "bluetooth".
     */
    private static final String PLAY_BT_TAG = "bluetooth";

    // Play
    private static final String PLAY = "PLAY";

    // Close
    private static final String CLOSE = "close";
    // EXIT
    private static final String EXIT = "EXIT";

    // NAV
    private static final String PAUSE = "PAUSE";
    /**
     * PAST and NEXT are instype values handled in handerInstruction; the POS_RANK path uses
     * DIRECT_PAST and DIRECT_NEXT instead.
     */
    private static final String PAST = "PAST";
    private static final String NEXT = "NEXT";

    // LAUNCH
    private static final String LAUNCH = "LAUNCH";

    // INSTRUCTION
    private static final String INSTRUCTION = "INSTRUCTION";

    // RANDOM_SEARCH
    private static final String RANDOM_SEARCH = "RANDOM_SEARCH";

    // POS_RANK
    private static final String POS_RANK = "POS_RANK";

    // BROADCAST_SONG
    private static final String FIND_WHAT = "BROADCAST_SONG";

    // BROADCAST_SINGER
    private static final String FIND_WHO = "BROADCAST_SINGER";

    /**
     * COLLECT and LIKE share one branch in handerInstruction, CANCEL_COLLECT has its own, and
     * DISLIKE skips to the next track rather than touching favourites.
     */
    private static final String COLLECT = "COLLECT";
    private static final String CANCEL_COLLECT = "CANCEL_COLLECT";
    private static final String LIKE = "LIKE";
    private static final String DISLIKE = "DISLIKE";
    private static final String REPEAT = "REPEAT";
    private static final String ORDER_TRANS = "ORDER_TRANS";
    /**
     * Mode words are lowercase but are compared with equalsIgnoreCase; ORDER and LOOP both set
     * mode 0, RANDOM sets 1 and CYCLE sets 2.
     */
    private static final String ORDER = "order";
    private static final String LOOP = "loop";
    private static final String RANDOM = "random";
    private static final String CYCLE = "cycle";

    // 歌词
    private static final String OPEN_LYRIC = "OPEN_LYRIC";
    /**
     * OPEN_LYRIC and CLOSE_LYRIC both go through setOpenLyric, differing only in the boolean.
     */
    private static final String CLOSE_LYRIC = "CLOSE_LYRIC";

    // 播放列表
    private static final String OPEN_LIST = "OPEN_LIST";
    /**
     * A PLAY_LIST instype with a non-empty playList slot stops in handleMusic; only without a list
     * name does it reach handerInstruction, where it opens the list like OPEN_LIST.
     */
    private static final String PLAY_LIST = "PLAY_LIST";
    private static final String CLOSE_LIST = "CLOSE_LIST";

    /**
     * Compared to the posrank direct slot with TextUtils.equals, so only these exact strings act;
     * any other value, or null, does nothing.
     */
    private static final String DIRECT_NEXT = "++";
    private static final String DIRECT_PAST = "--";

    /**
     * Handles PLAY in two parts that can both run for one command. A song slot starts a search
     * across the local and USB lists. The source choice then goes by the text containing
     * PLAY_LOCAL_TAG first, then mediasource equal to "bluetooth" or "usb". With neither a song
     * nor a mediasource the method returns before doing anything.
     */
    private static void handlePLAY() {
        Log.i(TAG, "handlePLAY");
        if (musicBean == null || musicBean.getSemantic() == null || musicBean.getSemantic().getSlots() == null) {
            Log.i(TAG, "handlePLAY:  musicBean null");
            return;
        }
        // Either slot alone is enough to continue, for example a song with no mediasource searches
        // and then matches no source branch unless the text contains PLAY_LOCAL_TAG.
        String mediaSource = musicBean.getSemantic().getSlots().mediasource;
        String song = musicBean.getSemantic().getSlots().getSong();
        if (TextUtils.isEmpty(mediaSource) && TextUtils.isEmpty(song)) {
            Log.i(TAG, "handlePLAY:  condition is null");
            return;
        }
        // The search runs on the calling thread and only its result is posted to the UI thread
        // with zero delay; a success just logs, a failure speaks the local-other reply.
        if (!TextUtils.isEmpty(song)) {
            List<AudioMeta> localMusicInfos = MainViewModel.getInstance().getDeviceViewModel().getLocalMusicInfo().listData;
            List<AudioMeta> usbMusicInfos = MainViewModel.getInstance().getDeviceViewModel().getUsbMusicInfo().listData;
            // Both lists are read from the device view model at this moment, so tracks still being
            // scanned are not searched.
            final boolean ret = SearchLocalSongsUtil.getInstance().searchSong(song, localMusicInfos, usbMusicInfos);
            Dispatch.I.postDelayedByUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ret) {
                        Log.i(TAG, "search: suc");
                    } else {
                        Log.i(TAG, "search: error");
                        speakTheText(ContextUtil.libContext.getResources().getString(R.string.tts_music_local_other));
                    }
                }
            }, 0L);
        }

        // Local is decided by the raw text, not the slot, so an utterance containing
        // PLAY_LOCAL_TAG goes local even when mediasource names another source.
        String mediasource = musicBean.getSemantic().getSlots().mediasource;
        // 本地
        if (musicBean.getText().contains(PLAY_LOCAL_TAG)) {
            Log.d(TAG, "play 本地");
            List<AudioMeta> localMusicInfos = MainViewModel.getInstance().getDeviceViewModel().getLocalMusicInfo().listData;
            // With no local tracks the previous audio source decides: DEFAULT speaks the
            // local-other reply, BT_MUSIC announces and starts Bluetooth after speech, and any
            // other source gets no reply or action.
            if (localMusicInfos == null || localMusicInfos.size() <= 0) {
                AudioChannelManager.AudioSource lastAudioSource = PlayManager.getInstance().getCurrentAudioSource();
                Log.d(TAG, "lastAudioSource = " + lastAudioSource);
                if (lastAudioSource == AudioChannelManager.AudioSource.DEFAULT) {
                    speakTheText(ContextUtil.libContext.getResources().getString(R.string.tts_music_local_other));
                } else {
                    if (lastAudioSource == AudioChannelManager.AudioSource.BT_MUSIC) {
                        speakTheText(ContextUtil.libContext.getString(R.string.tts_music_local_play_bt), new NLPIStateListener() {
                            @Override
                            public void onPlayCompleted() {
                                MainViewModel.getInstance().getDeviceViewModel().btPlay();
                            }
                        });
                    }
                }
            } else {
                // With tracks present, state 5 on the current LOCAL_MUSIC source only speaks the
                // already-playing reply; any other source or state calls nlpPlayLocal(-1).
                final AudioChannelManager.AudioSource currentAudiosource = PlayManager.getInstance().getCurrentAudioSource();
                final int playStateByAudioSource = PlayManager.getInstance()
                        .getCurrentPlayStateByAudioSource(AudioChannelManager.AudioSource.LOCAL_MUSIC);
                if (currentAudiosource == AudioChannelManager.AudioSource.LOCAL_MUSIC && playStateByAudioSource == 5) {
                    speakTheTextByID(ContextUtil.libContext.getString(R.string.tts_music_local_playing), "music_local_1", null, null, new NLPIStateListener() {
                        @Override
                        public void onPlayCompleted() {
                        }
                    });
                } else {
                    nlpPlayLocal(-1);
                }
            }
        } else if (TextUtils.equals(mediasource, "bluetooth")) {
            Log.d(TAG, "蓝牙");
            // Bluetooth needs a connected music link first; without one the connect prompt is
            // spoken and nothing is started.
            boolean btMusicConnectionState = BtDeviceManager.getInstance(ContextUtil.libContext)
                    .getBtMusicConnectionState();
            if (btMusicConnectionState) {
                // When Bluetooth is already current, state 5 only speaks and any other state
                // speaks the continue reply and resumes after it; when another source is current
                // the switch is announced and Bluetooth starts after speech.
                if (PlayManager.getInstance().getCurrentAudioSource() == AudioChannelManager.AudioSource.BT_MUSIC) {
                    int playStateByAudioSource = PlayManager.getInstance()
                            .getCurrentPlayStateByAudioSource(AudioChannelManager.AudioSource.BT_MUSIC);
                    Log.d(TAG, "蓝牙 playState= " + playStateByAudioSource);
                    if (playStateByAudioSource == 5) {
                        speakTheTextByID(ContextUtil.libContext.getResources().getString(R.string.tts_music_hasmusicplaying), "music_bluetooth_1", null, null, new NLPIStateListener() {
                            @Override
                            public void onPlayCompleted() {
                            }
                        });
                        Log.i(TAG, "handlePLAY: bt is playing  no op ");
                    } else {
                        speakTheTextByID(ContextUtil.libContext.getString(R.string.tts_music_continue_bt), "music_bluetooth_2", null, null, new NLPIStateListener() {
                            @Override
                            public void onPlayCompleted() {
                                // btPlay runs from the completion callback, and the wrapper
                                // forwards only completion, so an interrupted or failed speech
                                // leaves Bluetooth not started.
                                MainViewModel.getInstance().getDeviceViewModel().btPlay();
                                Log.i(TAG, "handlePLAY: bt is pause  now  con play  ");
                            }
                        });
                    }
                } else {
                    Log.i(TAG, "handlePLAY:  meidasource not bt  now play bt  ");
                    speakTheTextByID(ContextUtil.libContext.getString(R.string.tts_music_play_bt), "music_bluetooth_2_1", null, null, new NLPIStateListener() {
                        @Override
                        public void onPlayCompleted() {
                            MainViewModel.getInstance().getDeviceViewModel().btPlay();
                        }
                    });
                }
            } else {
                //蓝牙没有连接
                speakTheTextByID(ContextUtil.libContext.getResources().getString(R.string.tts_music_connect_bt),
                        "music_bluetooth_5", null, null, new NLPIStateListener() {
                            @Override
                            public void onPlayCompleted() {

                            }
                        });
                Log.i(TAG, "handlePLAY:  bt is not connect");
            }
        } else if (TextUtils.equals(mediasource, "usb")) {
            Log.d(TAG, "play usb");
            // USB checks run in order: mounted, then scanning, then a non-empty track list; each
            // failing step speaks its own reply and starts nothing.
            boolean usbConnectionStatus = USBStorageManager.getInstance(ContextUtil.libContext).isUSBMounted();
            if (!usbConnectionStatus) {
                // 说明没连接
                speakTheTextByID(ContextUtil.libContext.getString(R.string.tts_music_usb_unmount),
                        "music_listenUSB_3", null, null, new NLPIStateListener() {
                            @Override
                            public void onPlayCompleted() {

                            }
                        });
                Log.i(TAG, "handlePLAY:  usb is not connect");
                return;
            } else {
                // During a scan the same tips text is spoken and shown in the notify float window,
                // and no playback starts.
                boolean usbScanning = USBStorageManager.getInstance(ContextUtil.libContext).isUSBScanning();
                if (usbScanning) {
                    String tips = ContextUtil.libContext.getString(R.string.tts_music_usb_scanning);
                    speakTheTextByID(tips, "music_listenUSB_3_1", null, null, new NLPIStateListener() {
                        @Override
                        public void onPlayCompleted() {

                        }
                    });
                    // 提醒扫描中
                    NlpPlayNotifyFloatActivity.startNlpNotifyFloatActivity(ContextUtil.libContext, tips);
                } else {
                    List<AudioMeta> usbMusicInfos = MainViewModel.getInstance().getDeviceViewModel().getUsbMusicInfo().listData;
                    if (usbMusicInfos != null && usbMusicInfos.size() > 0) {
                        // Plays from the /storage path with index -1, the same index handlePLAY
                        // hands nlpPlayLocal; onResult receives an AudioMeta that the announcement
                        // and float window are built from.
                        MainViewModel.getInstance().getDeviceViewModel().remotePlay(AudioChannelManager.AudioSource.USB_MUSIC, "/storage", -1, new OpResult<AudioMeta>() {
                            @Override
                            public void onResult(AudioMeta meta, int id) {
                                // 播放第一个
                                Log.i(TAG, "handlePLAY:  usb play finish");
                                // displayName is worked out for every result but used only when
                                // the song or singer name is empty.
                                String displayName = MusicUtil.ID3ByDisplayName(meta.getDisplayName());
                                String singerName = meta.getSingerName();
                                String songName = meta.getSongName();
                                String songImgUrl = meta.getPicMax();
                                // Both names must be non-empty to use the two-argument template,
                                // e.g. singer A and song B fill tts_music_local_play_and_singer as
                                // (A, B), and the same pair is passed as the singer and song where
                                // arguments; otherwise the display name fills the one-argument
                                // template.
                                if (!TextUtils.isEmpty(songName) && !TextUtils.isEmpty(singerName)) {
                                    Log.d(TAG, " singerName = " + singerName + " songName= " + songName);
                                    String playing = ContextUtil.libContext.getResources().getString(R.string.tts_music_local_play_and_singer);
                                    String text = String.format(playing, singerName, songName);
                                    NLPIStateListener listener = new NLPIStateListener() {
                                        @Override
                                        public void onPlayCompleted() {
                                        }
                                    };
                                    speakTheTextByID(text, "music_listenUSB_1", new String[]{"singer", "song"},
                                            new String[]{singerName, songName}, listener);
                                    // The float window gets 4 on this USB path, while nlpPlayLocal
                                    // passes 3 and the song and singer queries pass 0.
                                    NlpPlayFloatActivity.startNlpPlayFloatActivityWithImg(ContextUtil.libContext, 4, songName, singerName, songImgUrl);
                                } else {
                                    Log.d(TAG, " displayName = " + displayName);
                                    String playing = ContextUtil.libContext.getResources().getString(R.string.tts_music_local_play);
                                    String text = String.format(playing, displayName);
                                    // This branch speaks raw text without a TTS id, so it skips
                                    // the queryTips lookup that the singer-and-song branch uses.
                                    speakTheText(text, new NLPIStateListener() {
                                        @Override
                                        public void onPlayCompleted() {
                                        }
                                    });
                                    NlpPlayFloatActivity.startNlpPlayFloatActivityWithImg(ContextUtil.libContext, 4, displayName, "", songImgUrl);
                                }
                            }
                        });
                    } else {
                        // The mounted-but-empty case speaks the no-music reply and shows the same
                        // text in the notify float window.
                        String tips = ContextUtil.libContext.getString(R.string.tts_music_usb_nomusic);
                        Log.i(TAG, "handlePLAY:  usb none  music");
                        speakTheTextByID(tips, "music_listenUSB_2", null, null, new NLPIStateListener() {
                            @Override
                            public void onPlayCompleted() {

                            }
                        });
                        // usb没有音频
                        NlpPlayNotifyFloatActivity.startNlpNotifyFloatActivity(ContextUtil.libContext, tips);
                    }
                }
            }
        }
    }

    /**
     * Serves RANDOM_SEARCH and instype PLAY. With no current music item it calls
     * playRandomSearch(null). Otherwise state 5 only speaks, state 3 resumes the current source,
     * and any other state also calls playRandomSearch(null).
     */
    public static void handleTheRandomSearch() {
        // The music-type current audio is cast to MusicInfo; a null result is allowed and selects
        // the random-play branch below.
        MusicInfo musicInfo = (MusicInfo) PlayManager.getInstance().getCurrentAudioByMediaType(Constants.MediaType.TYPE_MUSIC);
        Log.i(TAG, "handleTheRandomSearch: 1111");
        if (musicInfo != null) {
            Log.i(TAG, "handleTheRandomSearch: 2222");
            int playState = PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_MUSIC);
            if (playState == 5) {
                Log.d(TAG, "RANDOM_SEARCH 有音乐正在播放");
                //当前正在播放音乐
                speakTheTextByID(ContextUtil.libContext.getString(R.string.tts_music_hasmusicplaying), "music_listen_4", null, null, new NLPIStateListener() {
                    @Override
                    public void onPlayCompleted() {

                    }
                });
            } else if (playState == 3) {
                // The try covers the whole resume path; any exception is printed and swallowed, so
                // the user gets no reply in that case.
                try {
                    Log.d(TAG, "RANDOM_SEARCH 暂停状态，继续播放");
                    // 继续播放
                    AudioChannelManager.AudioSource currentAudioSource = PlayManager.getInstance().getCurrentAudioSource();
                    // Bluetooth resume is chained to the end of the continue reply, so it waits
                    // for speech to finish.
                    if (currentAudioSource == AudioChannelManager.AudioSource.BT_MUSIC) {
                        speakTheText(ContextUtil.libContext.getString(R.string.tts_music_continue_bt), new NLPIStateListener() {
                            @Override
                            public void onPlayCompleted() {
                                MainViewModel.getInstance().getDeviceViewModel().btPlay();
                            }
                        });
                    } else {
                        // Local and USB resume at once through play with their DataType and speak
                        // nothing; any other source goes through the announce-then-resume path
                        // below.
                        if (currentAudioSource == AudioChannelManager.AudioSource.LOCAL_MUSIC) {
                            MainViewModel.getInstance().getDeviceViewModel().play(DataType.SDCARD);
                        } else if (currentAudioSource == AudioChannelManager.AudioSource.USB_MUSIC) {
                            MainViewModel.getInstance().getDeviceViewModel().play(DataType.USB);
                        } else {
                            //当前播放音乐暂停，继续播放当前
                            String singer = musicInfo.getSingerName();
                            String song = musicInfo.getSongName();
                            String songImgUrl = musicInfo.getPicMax();
                            // The float window is started before speech, so it shows while the
                            // song name is being spoken.
                            NlpPlayFloatActivity.startNlpPlayFloatActivityWithImg(ContextUtil.libContext, 0, song, singer, songImgUrl);
                            String tips = String.format(ContextUtil.libContext.getResources().
                                    getString(R.string.tts_music_local_play), song);
                            speakTheText(tips, new NLPIStateListener() {
                                @Override
                                public void onPlayCompleted() {
                                    // Playback resumes only in the completion callback, after the
                                    // announcement ends.
                                    PlayManager.getInstance().playByMediaType(Constants.MediaType.TYPE_MUSIC, true);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                MainViewModel.getInstance().getDeviceViewModel().playRandomSearch(null);
            }
        } else {
            //普通随机 播放
            Log.d(TAG, "musicInfo is null");
            MainViewModel.getInstance().getDeviceViewModel().playRandomSearch(null);
        }
    }

    private static void handleSearchSong(String source) {
    }


    /**
     * Entry point for one command: parses content into musicBean, then compares operation
     * case-insensitively against each known value in turn. An unknown or null operation matches no
     * branch and does nothing. A parse exception speaks the parse-error reply and returns before
     * any dispatch.
     */
    public static void handleMusic(String content) {
        try {
            musicBean = GsonUtil.fromJson(content, MusicNlpJsonBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            speakTheText(ContextUtil.libContext.getString(R.string.tts_music_json_parse_error));
            return;
        }
        String operation = musicBean.getOperation();
        String text = musicBean.getText();
        LogUtil.d(TAG, "the content is " + content);
        Log.e(TAG, "the operation is " + operation);

        if (LAUNCH.equalsIgnoreCase(operation)) {
            // 启动指令不做处理
        } else if (OPEN.equalsIgnoreCase(operation)) {
            handleOPEN();
        } else if (RANDOM_SEARCH.equalsIgnoreCase(operation)) {
           handleTheRandomSearch();
        } else if (PLAY.equalsIgnoreCase(operation)) {
            handlePLAY();
        } else if (PAUSE.equalsIgnoreCase(operation)) {
            // The pause itself runs later on the UI thread; the try only catches a failure to post
            // it.
            try {
                Dispatch.I.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PlayManager.getInstance().pauseByMediaType(Constants.MediaType.TYPE_MUSIC);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (INSTRUCTION.equalsIgnoreCase(operation)) {
            /**
             * 播放指令
             */
            if (musicBean.semantic == null || musicBean.semantic.slots == null) {
                return;
            }
            // Reached only when semantic and slots exist and instype is non-empty; any of those
            // missing returns silently with no reply.
            String playList = musicBean.semantic.slots.playList;
            String insType = musicBean.semantic.slots.instype;
            Log.e(TAG, "the insType is " + insType);
            if (TextUtils.isEmpty(insType)) {
                return;
            } else {
                if (PLAY_LIST.equals(insType) && !TextUtils.isEmpty(playList)) {

                    Log.d(TAG, "playList is " + playList);
                    return;
                }
                // Every instype except the PLAY_LIST-with-name case above ends up here.
                handerInstruction(insType);
            }


        } else if (CLOSE.equalsIgnoreCase(operation)) {
            handleCLOSE();
        } else if (POS_RANK.equalsIgnoreCase(operation)) {
            handlePOS();
        }

    }

    /**
     * Steps to the previous or next music track based on the posrank direct slot. Missing
     * semantic, slots or posrank returns after a log. It is called from handleMusic right after
     * parsing, and reads musicBean without a further null check on the bean itself.
     */
    private static void handlePOS() {


        if (musicBean.semantic == null || musicBean.semantic.slots == null ||
                musicBean.semantic.getSlots().posrank == null) {
            Log.i(TAG, "handlePOS:  is null");
            return;
        }
        String direct = musicBean.semantic.getSlots().posrank.getDirect();
        if (TextUtils.equals(direct, DIRECT_PAST)) {
            // Both directions are posted to the UI thread, so the track change happens after this
            // method has returned.
            Dispatch.I.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "handlePOS:  is past");
                    PlayManager.getInstance().prevByMediaType(Constants.MediaType.TYPE_MUSIC);
                }
            });
        } else if (TextUtils.equals(direct, DIRECT_NEXT)) {
            Dispatch.I.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "handlePOS:  is next");
                    PlayManager.getInstance().nextByMediaType(Constants.MediaType.TYPE_MUSIC);
                }
            });

        }


    }

    /**
     * Pauses rather than stops one audio source chosen by substring of the text, checked in the
     * order local, Bluetooth tag, online tag, literal usb. The first match wins, and text matching
     * none does nothing. A null musicBean or empty text returns first.
     */
    private static void handleCLOSE() {
        if (musicBean == null) {
            return;
        }
        String text = musicBean.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        //本地
        if (musicBean.getText().contains(PLAY_LOCAL_TAG)) {
            Log.d(TAG, "关闭本地");
            PlayManager.getInstance().pauseByAudioSource(AudioChannelManager.AudioSource.LOCAL_MUSIC);
        } else if (musicBean.getText().contains(PLAY_BT_TAG)) {
            Log.d(TAG, "关闭蓝牙");
            PlayManager.getInstance().pauseByAudioSource(AudioChannelManager.AudioSource.BT_MUSIC);
        } else if (musicBean.getText().contains(PLAY_ONLINE_TAG)) {
            Log.d(TAG, "关闭网络");
            PlayManager.getInstance().pauseByAudioSource(AudioChannelManager.AudioSource.ONLINE_MUSIC);
        } else if (musicBean.getText().contains("usb")) {
            Log.d(TAG, musicBean.getText());
            PlayManager.getInstance().pauseByAudioSource(AudioChannelManager.AudioSource.USB_MUSIC);
        }
    }

    /**
     * Opens a music view chosen by substring of the text. Favourites are checked first, then
     * recent, local, Bluetooth, online or network, and USB; the first match wins. A null bean,
     * empty text or no match does nothing.
     */
    private static void handleOPEN() {
        if (musicBean == null) {
            return;
        }
        String text = musicBean.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        //我喜欢的
        if (musicBean.getText().contains(PLAY_SAVED_TAG) || musicBean.getText().contains(PLAY_LIKE_TAG)) {
            // Favourites require a logged-in account; when not logged in, the login prompt is
            // spoken and the login window is created on the UI thread unless it is already
            // showing, which keeps a second window from opening.
            Log.d(TAG, "open 收藏");
            if (!MusicAccountManager.getInstance().isLogin()) {
                speakTheTextByID(ContextUtil.libContext.getResources().getString(R.string.tts_music_login),
                        "music_openfav_3", null, null);
                //未登录
                Dispatch.I.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!MusicLoginWindowManager.getInstance().isShow()) {
                            MusicLoginWindowManager.getInstance().createAndShow();
                        }
                    }
                });
            } else {
                // A true isInvalid leads to loading favourites and a false one to the
                // login-failure reply and login window.
                if (MusicAccountManager.getInstance().isInvalid()) {
                    // In the background with state 3 the method returns without loading or
                    // speaking.
                    boolean topActivity = TopActivityUtils.isTopActivity();
                    int currentPlayState = PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_MUSIC);
                    if (!topActivity && 3 == currentPlayState) {
                        // 后台不要播放
                        Log.d(TAG, "打开收藏,后台暂停");
                        return;
                    }
                    // Requests page 0 of /online/favor. A failed page speaks the network-disabled
                    // text. A success with a null data source or an empty converted list speaks
                    // the no-favourites reply. Otherwise preLike is called on the music view
                    // model. The observer returns true in every branch.
                    DataManager.getInstance().loadPageData(new PageDataSource.OnResultObserver() {
                        @Override
                        public boolean onResult(PageDataSource dataSource, PagedList pagedList) {
                            if (pagedList.isSuccess()) {
                                if (dataSource != null) {
                                    List<AudioMeta> audioMetas = dataSource.convert();
                                    Log.d(TAG, " audioMetas size = " + (audioMetas == null ? 0 : audioMetas.size()));
                                    if (audioMetas == null || audioMetas.size() <= 0) {
                                        speakTheTextByID(ContextUtil.libContext.getString(R.string.tts_music_nofovar),
                                                "music_openfav_2", null, null);
                                    } else {
                                        //播放
                                        MainViewModel.getInstance().getMusicViewModel().preLike();
                                    }
                                } else {
                                    //空数据
                                    speakTheTextByID(ContextUtil.libContext.getString(R.string.tts_music_nofovar),
                                            "music_openfav_2", null, null);
                                }

                            } else {
                                speakTheText(ContextUtil.libContext.getString(R.string.network_disabled));
                            }
                            return true;
                        }
                    }, "/online/favor", 0, true);

                } else {
                    speakTheText(ContextUtil.libContext.getString(R.string.tts_music_login_failure));
                    //token 无效
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!MusicLoginWindowManager.getInstance().isShow()) {
                                MusicLoginWindowManager.getInstance().createAndShow();
                            }
                        }
                    });
                }
            }
        }
        //最近播放
        else if (musicBean.getText().contains(PLAY_HIST_TAG)) {
            Log.d(TAG, "最近播放");
            // Recent plays need no login or data checks here; preRecent is called directly.
            MainViewModel.getInstance().getMusicViewModel().preRecent();
        }
        //本地
        else if (musicBean.getText().contains(PLAY_LOCAL_TAG)) {
            Log.d(TAG, "本地");
            openMusic("tab_local");
        }
        //蓝牙
        else if (musicBean.getText().contains(PLAY_BT_TAG)) {
            Log.d(TAG, "蓝牙");
            // Unlike the bare OPEN instype, which only opens the tab, this also calls btPlay right
            // away without waiting for speech.
            openMusic("tab_bt");
            MainViewModel.getInstance().getDeviceViewModel().btPlay();
        }
        //网络
        else if (musicBean.getText().contains(PLAY_ONLINE_TAG) || musicBean.getText().contains(PLAY_NETWORK_TAG)) {
            Log.d(TAG, "网络");
            // Either the online or the network tag opens the same online tab.
            openMusic("tab_qqmusic");
        }
        //usb
        else if (musicBean.getText().contains(PLAY_USB_TAG)) {
            Log.d(TAG, "打开USB/U盘音乐");
            // USB first needs a detected device, otherwise a fixed reply is spoken; with a device,
            // the local tab opens only when checkUsbData is true, and false ends silently.
            boolean usbCheck = MainViewModel.getInstance().getDeviceViewModel().checkUsbDevice();
            if (!usbCheck) {
                speakTheText("请检查USB设备连接情况");
                return;
            } else {
                boolean canPlay = MainViewModel.getInstance().getDeviceViewModel().checkUsbData();
                //可播放
                if (canPlay) {
                    openMusic("tab_local");
                }
                return;
            }
        }
    }

    /**
     * Asks IntentUriService to switch the media UI to a tab by starting it with a fixed action and
     * the tab name in the intent_tab extra; the values used in this class are tab_local, tab_bt
     * and the online tab.
     */
    private static void openMusic(String value) {
        Intent intent = new Intent(ContextUtil.libContext, IntentUriService.class);
        intent.setAction("com.iflytek.autofly.action.INTENT_MEDIA_TAB_SERVICE");
        intent.putExtra("intent_tab", value);
        ContextUtil.libContext.startService(intent);
    }

    /**
     * Dispatches one instype value, compared case-insensitively against each known value in order;
     * the first match wins and unmatched values do nothing. Transport commands are posted to the
     * UI thread, while favourite, query, lyric and list commands mostly answer by speech or by
     * opening a screen.
     */
    private static void handerInstruction(String insType) {
        if (PLAY.equalsIgnoreCase(insType)) {
            handleTheRandomSearch();
        } else if (CLOSE.equalsIgnoreCase(insType) || EXIT.equalsIgnoreCase(insType)) {
            try {
                Dispatch.I.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PlayManager.getInstance().pauseByMediaType(Constants.MediaType.TYPE_MUSIC);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PAUSE.equalsIgnoreCase(insType)) {
            try {
                Dispatch.I.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PlayManager.getInstance().pauseByMediaType(Constants.MediaType.TYPE_MUSIC);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PAST.equalsIgnoreCase(insType)) {
            try {
                Dispatch.I.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PlayManager.getInstance().prevByMediaType(Constants.MediaType.TYPE_MUSIC);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (NEXT.equalsIgnoreCase(insType)) {
            //切换下一首歌
            Dispatch.I.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlayManager.getInstance().nextByMediaType(Constants.MediaType.TYPE_MUSIC);
                }
            });
        } else if (OPEN.equalsIgnoreCase(insType)) {
            //默认打开蓝牙音乐
            openMusic("tab_bt");
        } else if (FIND_WHAT.equalsIgnoreCase(insType)) {
            doFindWhat();
        } else if (FIND_WHO.equalsIgnoreCase(insType)) {
            doFindWho();
        } else if (CANCEL_COLLECT.equalsIgnoreCase(insType)) {
            // Cancelling a favourite passes gates in order: network connected, current media
            // source id "25", not background with state 3, logged in, isInvalid true, and the
            // track being a favourite; each failing gate gives its own reply or returns silently.
            if (!NetWorkUtils.isNetworkConnected(ContextUtil.libContext)) {
                    speakTheTextByID(ContextUtil.libContext.getString(R.string.tts_music_fovar_nonetwork),
                            "music_cancelfav_1_3", null, null);
                return;
            }
            String playSourceId = PlayManager.getInstance().getCurrentMediaSource();
            // Only the media source id "25" passes; any other id, including null, speaks the
            // not-supported reply.
            if (!"25".equals(playSourceId)) {
                //非收藏列表不支持取消收藏
                speakTheTextByID(ContextUtil.libContext.getString(R.string.tts_music_fovar_nosupport),
                        "music_fav_2_2", null, null);
                return;
            }
            boolean topActivity = TopActivityUtils.isTopActivity();
            int currentPlayState = PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_MUSIC);
            if (!topActivity && 3 == currentPlayState) {
                // 后台不要播放
                Log.d(TAG, "取消收藏,后台暂停");
                return;
            }
            // 取消收藏

            if (!MusicAccountManager.getInstance().isLogin()) {
                speakTheTextByID(ContextUtil.libContext.getResources().getString(R.string.tts_music_login),
                        "music_cancelfav_1_2_os", null, null);
                //未登录
                Dispatch.I.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!MusicLoginWindowManager.getInstance().isShow()) {
                            MusicLoginWindowManager.getInstance().createAndShow();
                        }
                    }
                });
            } else {
                if (MusicAccountManager.getInstance().isInvalid()) {
                    // Wraps the current item in an AudioMeta under /online/favor and asks the
                    // repository whether it is a favourite; if it is not, only the
                    // has-no-favourite reply is spoken.
                    MusicInfo audioInfo = (MusicInfo) PlayManager.getInstance()
                            .getCurrentAudioByMediaType(Constants.MediaType.TYPE_MUSIC);
                    String path = "/online/favor";
                    AudioMeta audioMeta = new AudioMeta(path, audioInfo);
                    boolean favor = MediaRepository.getInstance().isFavor(audioMeta);
                    Log.d(TAG, " favor = " + favor);
                    if (favor) {
                        // The loading dialog is shown before the asynchronous cancel, and both the
                        // success and the failure callback dismiss it, so each outcome closes it
                        // once.
                        Dispatch.I.postOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadWindowDialog.ourInstance.show();
                            }
                        });
                        // The same number 112 is passed to isAudioFavored and favorAudio in the
                        // COLLECT branch.
                        MediaRepository.getInstance().cancleFavorAudio(112, audioMeta, new IAsynActionListener() {
                            @Override
                            public void actionSuccess() {
                                Dispatch.I.postOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadWindowDialog.ourInstance.dismiss();
                                    }
                                });
                                speakTheTextByID(ContextUtil.libContext.getString(R.string.tts_music_nufovar),
                                        "music_cancelfav_1_1", null, null);
                                // Listeners are told of the change with false here, while a
                                // successful COLLECT passes true.
                                MediaFavorChangeManager.getInstance().notifyFavorChange(0,false);
                            }

                            @Override
                            public void actionFailed(String errorCode) {
                                Dispatch.I.postOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadWindowDialog.ourInstance.dismiss();
                                    }
                                });
                                // An errorCode of "-1" selects the no-network failure text; any
                                // other code, or null, selects the generic failure text.
                                if ("-1".equals(errorCode)) {
                                    speakTheText(ContextUtil.libContext.getString(R.string.favor_unfail_toast_nowork));
                                } else {
                                    speakTheText(ContextUtil.libContext.getString(R.string.favor_unfail_toast));
                                }
                            }
                        });
                    } else {
                        speakTheTextByID(ContextUtil.libContext.getString(R.string.tts_music_has_no_fovar),
                                "music_cancelfav_2", null, null);
                    }
                } else {
                    speakTheText(ContextUtil.libContext.getString(R.string.tts_music_login_failure));
                    //token 无效
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!MusicLoginWindowManager.getInstance().isShow()) {
                                MusicLoginWindowManager.getInstance().createAndShow();
                            }
                        }
                    });
                }
            }
        } else if (COLLECT.equalsIgnoreCase(insType) || LIKE.equalsIgnoreCase(insType)) {
            // COLLECT and LIKE use the same gates as cancelling, but test the MusicInfo directly
            // with isAudioFavored; a track that is already a favourite gets no reply and no
            // action.
            if (!NetWorkUtils.isNetworkConnected(ContextUtil.libContext)) {
                speakTheTextByID(ContextUtil.libContext.getString(R.string.tts_music_fovar_nonetwork),
                        "music_fav_2_3", null, null);
                return;
            }
            String playSourceId = PlayManager.getInstance().getCurrentMediaSource();
            if (!"25".equals(playSourceId)) {
                speakTheTextByID(ContextUtil.libContext.getString(R.string.tts_music_fovar_nosupport),
                        "music_fav_2_2", null, null);
                return;
            }
            boolean topActivity = TopActivityUtils.isTopActivity();
            int currentPlayState = PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_MUSIC);
            if (!topActivity && 3 == currentPlayState) {
                // 后台不要播放
                Log.d(TAG, "收藏,后台暂停");
                return;
            }
            if (!MusicAccountManager.getInstance().isLogin()) {
                speakTheTextByID(ContextUtil.libContext.getResources().getString(R.string.tts_music_login),
                        "music_fav_1_2_os", null, null);
                //提示未登录
                Dispatch.I.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!MusicLoginWindowManager.getInstance().isShow()) {
                            MusicLoginWindowManager.getInstance().createAndShow();
                        }
                    }
                });

            } else {
                if (MusicAccountManager.getInstance().isInvalid()) {
                    MusicInfo audioInfo = (MusicInfo) PlayManager.getInstance()
                            .getCurrentAudioByMediaType(Constants.MediaType.TYPE_MUSIC);
                    if (!MediaRepository.getInstance().isAudioFavored(112, audioInfo)) {
                        Dispatch.I.postOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadWindowDialog.ourInstance.show();
                            }
                        });
                        MediaRepository.getInstance().favorAudio(112, audioInfo, new IAsynActionListener() {
                            @Override
                            public void actionSuccess() {
                                Dispatch.I.postOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadWindowDialog.ourInstance.dismiss();
                                    }
                                });
                                // The first entry of the music_fav_1_normal array is the default
                                // text handed to queryTips.
                                speakTheTextByID(ContextUtil.libContext.getResources().getStringArray(R.array.music_fav_1_normal)[0],
                                        "music_fav_1_1", null, null);
                                MediaFavorChangeManager.getInstance().notifyFavorChange(0,true);
                            }

                            @Override
                            public void actionFailed(String errorCode) {
                                Dispatch.I.postOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadWindowDialog.ourInstance.dismiss();
                                    }
                                });
                                if ("-1".equals(errorCode)) {
                                    speakTheText(ContextUtil.libContext.getString(R.string.favor_fail_toast_nowork));
                                } else {
                                    speakTheText(ContextUtil.libContext.getString(R.string.favor_fail_toast));
                                }
                            }
                        });
                    }
                } else {
                    speakTheText(ContextUtil.libContext.getString(R.string.tts_music_login_failure));
                    //token 无效
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!MusicLoginWindowManager.getInstance().isShow()) {
                                MusicLoginWindowManager.getInstance().createAndShow();
                            }
                        }
                    });
                }
            }
        } else if (DISLIKE.equalsIgnoreCase(insType)) {
            // 切换下一首
            Log.d(TAG, "这首歌不好听");
            // DISLIKE in the foreground always speaks and then skips; in the background it acts
            // only when music is the current media type, and it uses a different TTS id. The skip
            // waits for speech to complete.
            if (TopActivityUtils.isTopActivity()) {
                speakTheTextByID("已为你切换", "music_dislike_5", null, null, new NLPIStateListener() {
                    @Override
                    public void onPlayCompleted() {
                        Dispatch.I.postOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PlayManager.getInstance().nextByMediaType(Constants.MediaType.TYPE_MUSIC, true);
                            }
                        });
                    }
                });
            } else {
                if (PlayManager.getInstance().getCurrentMediaType() == Constants.MediaType.TYPE_MUSIC) {
                    speakTheTextByID("已为你切换", "music_dislike_7", null, null, new NLPIStateListener() {
                        @Override
                        public void onPlayCompleted() {
                            Dispatch.I.postOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PlayManager.getInstance().nextByMediaType(Constants.MediaType.TYPE_MUSIC, true);
                                }
                            });
                        }
                    });
                }
            }

        } else if (REPEAT.equalsIgnoreCase(insType)) {
            // 播放当前歌曲
            if (TopActivityUtils.isTopActivity()) {
                // 前台播放当前
                Dispatch.I.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Repeat seeks the current music to position 0; in the foreground this
                        // happens in any state, in the background only in state 5.
                        PlayManager.getInstance().seekToByMediaType(Constants.MediaType.TYPE_MUSIC, 0L);
                    }
                });
            } else {
                if (PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_MUSIC) == 5) {
                    // 后台播放
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PlayManager.getInstance().seekToByMediaType(Constants.MediaType.TYPE_MUSIC, 0L);
                        }
                    });
                }
            }

        } else if (OPEN_LYRIC.equalsIgnoreCase(insType)) {
            setOpenLyric(true);
        } else if (CLOSE_LYRIC.equalsIgnoreCase(insType)) {
            setOpenLyric(false);
        } else if (OPEN_LIST.equalsIgnoreCase(insType)) {
            // OPEN_LIST and PLAY_LIST both open the list; CLOSE_LIST is the only closing value.
            openOrCloseMusicList(true);
        } else if (PLAY_LIST.equalsIgnoreCase(insType)) {
            openOrCloseMusicList(true);
        } else if (CLOSE_LIST.equalsIgnoreCase(insType)) {
            openOrCloseMusicList(false);
        } else if (ORDER_TRANS.equalsIgnoreCase(insType)) {
            // checkMode derives the new mode from the current one, and the result is applied
            // through the same path as the explicit mode words below.
            int mode = PlayManager.getInstance().getCurrentPlayModeByMediaType(Constants.MediaType.TYPE_MUSIC);
            int newMode = MainViewModel.getInstance().getMusicViewModel().checkMode(mode);
            nlpCheckModel(newMode);
        } else if (ORDER.equalsIgnoreCase(insType) || LOOP.equalsIgnoreCase(insType)) {
            // Mode numbers line up with the texts in nlpCheckModel: 0 with the order text, 1 with
            // random and 2 with single.
            int newMode = 0;
            nlpCheckModel(newMode);
            Log.i(TAG, "nlpCheckModel:  set mode ORDER");
        } else if (RANDOM.equalsIgnoreCase(insType)) {
            int newMode = 1;
            nlpCheckModel(newMode);
            Log.i(TAG, "nlpCheckModel:  set mode RANDOM");
        } else if (CYCLE.equalsIgnoreCase(insType)) {
            int newMode = 2;
            nlpCheckModel(newMode);
            Log.i(TAG, "nlpCheckModel:  set mode CYCLE");
        } else if ("BACK".equalsIgnoreCase(insType)) {
            Process process = null;
            try {
                // Key code 4 is Android's KEYCODE_BACK. The shell "input" command injects it as a
                // back-key press. The started process is waited for and then destroyed.
                process = Runtime.getRuntime().exec("input keyevent 4");
                process.waitFor();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                // The interrupt flag is restored rather than dropped, so code further up this
                // thread can still see it.
                Thread.currentThread().interrupt();
            } finally {
                if (process != null) {
                    process.destroy();
                }
            }
        }
    }

    /**
     * Applies a play mode only in state 5; in any other state nothing is spoken or changed. Media
     * source id "26" gets the not-supported reply instead. Otherwise the switch reply names the
     * mode and the mode is set on the current audio source.
     */
    private static void nlpCheckModel(int check) {
        int playState = PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_MUSIC);
        int newMode = check;
        if (playState == 5) {
            // Despite its name, this holds the media source id string from getCurrentMediaSource,
            // not an AudioSource value.
            String currentAudioSource = PlayManager.getInstance().getCurrentMediaSource();
            if ("26".equals(currentAudioSource)) {
                speakTheText(ContextUtil.libContext.getResources().getString(R.string.tts_music_no_support));
                return;
            }
            //设置模式
            String checkMode = "";
            // Any mode outside 0, 1 and 2 leaves checkMode as an empty string in the spoken reply.
            if (newMode == 0) {
                checkMode = ContextUtil.libContext.getResources().getString(R.string.tts_music_order);
            } else if (newMode == 1) {
                checkMode = ContextUtil.libContext.getResources().getString(R.string.tts_music_random);
            } else if (newMode == 2) {
                checkMode = ContextUtil.libContext.getResources().getString(R.string.tts_music_single);
            }
            String str = ContextUtil.libContext.getResources().getString(R.string.tts_music_switch_suc);
            NLPIStateListener listener = new NLPIStateListener() {
                @Override
                public void onPlayCompleted() {

                }
            };
            // Speech is started and the mode is set right after without waiting for completion;
            // the listener is empty, so the two run independently.
            speakTheTextByID(str, "music_mode_1", new String[]{"playmode"}, new String[]{checkMode},listener);
            PlayManager.getInstance().setPlayModeByMediaSource(newMode, PlayManager.getInstance().getCurrentAudioSource());
            Log.i(TAG, "nlpCheckModel:  set mode  currentMediaSource" + currentAudioSource);
        }
    }

    /**
     * Starts local playback from the /sdcard path at the given index (handlePLAY passes -1). It
     * then announces the AudioMeta that onResult receives and shows the float window with 3. The
     * announcement uses singer and song when both are present, and the display name otherwise.
     */
    private static void nlpPlayLocal(int index) {
        MainViewModel.getInstance().getDeviceViewModel().remotePlay(AudioChannelManager.AudioSource.LOCAL_MUSIC, "/sdcard", index, new OpResult<AudioMeta>() {
            @Override
            public void onResult(AudioMeta meta, int id) {
                // 播放第一个
                String displayName = MusicUtil.ID3ByDisplayName(meta.getDisplayName());
                String singerName = meta.getSingerName();
                String songName = meta.getSongName();
                String songImgUrl = meta.getPicMax();
                // For example singer A and song B give format(tts_music_local_play_and_singer, A,
                // B) under TTS id music_local_2; a missing name switches to the one-argument
                // template filled with the display name.
                if (!TextUtils.isEmpty(songName) && !TextUtils.isEmpty(singerName)) {
                    Log.d(TAG, " singerName = " + singerName + " songName= " + songName);
                    String playing = ContextUtil.libContext.getResources().getString(R.string.tts_music_local_play_and_singer);
                    String format = String.format(playing, singerName, songName);
                    NLPIStateListener listener = new NLPIStateListener() {
                        @Override
                        public void onPlayCompleted() {

                        }
                    };
                    speakTheTextByID(format, "music_local_2", new String[]{"singer", "song"}, new String[]{singerName, songName},listener);
                    NlpPlayFloatActivity.startNlpPlayFloatActivityWithImg(ContextUtil.libContext, 3, songName, singerName, songImgUrl);
                } else {
                    Log.d(TAG, " displayName = " + displayName);
                    String playing = ContextUtil.libContext.getResources().getString(R.string.tts_music_local_play);
                    String format = String.format(playing, displayName);
                    // This branch speaks through TtsUtil with plain text, so no TTS id lookup and
                    // no completion callback are involved.
                    speakTheText(format);
                    NlpPlayFloatActivity.startNlpPlayFloatActivityWithImg(ContextUtil.libContext, 3, displayName, "", songImgUrl);
                }
            }
        });
    }

    /**
     * Starts speech through TtsUtil and returns at once; null or empty text is skipped silently,
     * and no completion is reported.
     */
    private static void speakTheText(String text) {
        if (!TextUtils.isEmpty(text)) {
            TtsUtil.ttsPlayAsynchronous(ContextUtil.libContext, text);
        }
    }

    /**
     * Speaks raw text through TtsManager and forwards only completion to the listener, which may
     * be null; begin, interruption, errors and progress are ignored, so actions chained to
     * completion never run in those cases.
     */
    private static void speakTheText(String text, final NLPIStateListener listener) {
        if (!TextUtils.isEmpty(text)) {
            TtsManager.getInstance().startTts(text, new TtsSpeechListener() {
                @Override
                public void onPlayBegin() {

                }

                @Override
                public void onPlayCompleted() {
                    if (listener != null) {
                        listener.onPlayCompleted();
                    }
                }

                @Override
                public void onPlayInterrupted() {

                }

                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onProgress(int percent) {

                }
            });
        }
    }

    /**
     * Public, callback-free form: queryTips receives the TTS id, the default text and placeholder
     * names with their values in matching positions, e.g. {"singer","song"} with {singerName,
     * songName}, and its result is what is spoken. Null or empty default text skips both the
     * lookup and the speech.
     */
    public static void speakTheTextByID(String text, String id,
                                        String[] where, String[] whereArgs) {
        if (!TextUtils.isEmpty(text)) {
            String ttsFilterText = TtsUtil.queryTips(ContextUtil.libContext, id,
                    text, where, whereArgs);
            TtsManager.getInstance().startTts(ttsFilterText);
        }
    }

    /**
     * Same lookup as the public form, but completion is forwarded to the listener, while
     * interruption and errors are only logged; a null or empty text means the listener is never
     * called.
     */
    private static void speakTheTextByID(String text, String id,
                                         String[] where, String[] whereArgs,
                                         final NLPIStateListener listener) {
        if (!TextUtils.isEmpty(text)) {
            String ttsFilterText = TtsUtil.queryTips(ContextUtil.libContext, id,
                    text, where, whereArgs);
            TtsManager.getInstance().startTts(ttsFilterText, new TtsSpeechListener() {
                @Override
                public void onPlayBegin() {

                }

                @Override
                public void onPlayCompleted() {
                    Log.e(TAG, "onPlayCompleted");
                    if (listener != null) {
                        listener.onPlayCompleted();
                    }
                }

                @Override
                public void onPlayInterrupted() {
                    Log.e(TAG, "onPlayInterrupted");
                }

                @Override
                public void onError(int errorCode) {
                    Log.e(TAG, "onError errorCode = " + errorCode);
                }

                @Override
                public void onProgress(int percent) {

                }
            });
        }
    }

    /**
     * Callback for the end of a spoken reply, used to chain playback actions such as btPlay or a
     * track skip after speech.
     */
    public interface NLPIStateListener {
        void onPlayCompleted();
    }

    /**
     * Answers which song is playing. It stays silent unless this app holds audio focus, and
     * Bluetooth gets the not-supported reply. When music is the current media type, the song (with
     * the singer if known) is spoken and shown in the float window with 0. A non-music type gets
     * the no-song reply, and a music type with no current item gets nothing.
     */
    private static void doFindWhat() {
        if (!AudioFocusManager.getInstance().hasFocus()) {
            return;
        }
        AudioChannelManager.AudioSource currentAudioSource = PlayManager.getInstance().getCurrentAudioSource();
        if (currentAudioSource != null && currentAudioSource == AudioChannelManager.AudioSource.BT_MUSIC) {
            speakTheText(ContextUtil.libContext.getResources().getString(R.string.tts_music_no_support));
            return;
        }
        if (PlayManager.getInstance().getCurrentMediaType() == Constants.MediaType.TYPE_MUSIC) {
            MusicInfo currentAudioInfo =
                    (MusicInfo) PlayManager.getInstance().
                            getCurrentAudioByMediaType(Constants.MediaType.TYPE_MUSIC);
            if (currentAudioInfo != null) {
                String singer = currentAudioInfo.getSingerName();
                String song = currentAudioInfo.getSongName();
                String songImgUrl = currentAudioInfo.getPicMax();
                String fromatTest;
                // With no singer, the first entry of music_song_3_cute is filled with the song
                // alone, e.g. song X gives format(template, X); otherwise the first entry of
                // music_singer_1_cute gets (singer, song), and the TTS id changes to match.
                if (TextUtils.isEmpty(singer)) {
                    fromatTest = ContextUtil.libContext.getResources()
                            .getStringArray(R.array.music_song_3_cute)[0];
                    String text = String.format(fromatTest, song);
                    speakTheTextByID(text,
                            "music_song_4", new String[]{"song"},
                            new String[]{song});
                    NlpPlayFloatActivity.startNlpPlayFloatActivityWithImg(ContextUtil.libContext, 0, song, "", songImgUrl);
                } else {
                    fromatTest = ContextUtil.libContext.getResources()
                            .getStringArray(R.array.music_singer_1_cute)[0];
                    String text = String.format(fromatTest, singer, song);
                    speakTheTextByID(text,
                            "music_song_1", new String[]{"singer", "song"},
                            new String[]{singer, song});
                    NlpPlayFloatActivity.startNlpPlayFloatActivityWithImg(ContextUtil.libContext, 0, song, singer, songImgUrl);
                }
            }
        } else {
            speakTheTextByID(ContextUtil.libContext.getString(R.string.tts_music_singer_nosong),
                    "music_song_7", null,
                    null);
        }
    }

    /**
     * Answers who is singing, with the same focus, Bluetooth and media-type gates as doFindWhat.
     * An empty singer speaks the no-find reply without a float window, and a known singer fills
     * tts_music_know_who with (singer, song) and shows the float window.
     */
    private static void doFindWho() {
        if (!AudioFocusManager.getInstance().hasFocus()) {
            return;
        }
        AudioChannelManager.AudioSource currentAudioSource = PlayManager.getInstance().getCurrentAudioSource();
        if (currentAudioSource != null && currentAudioSource == AudioChannelManager.AudioSource.BT_MUSIC) {
            speakTheText(ContextUtil.libContext.getResources().getString(R.string.tts_music_no_support));
            return;
        }
        if (PlayManager.getInstance().getCurrentMediaType() == Constants.MediaType.TYPE_MUSIC) {
            MusicInfo currentAudioInfo =
                    (MusicInfo) PlayManager.getInstance().
                            getCurrentAudioByMediaType(Constants.MediaType.TYPE_MUSIC);
            if (currentAudioInfo != null) {
                String singer = currentAudioInfo.getSingerName();
                String song = currentAudioInfo.getSongName();
                String songImgUrl = currentAudioInfo.getPicMax();
                String fromatTest;
                if (TextUtils.isEmpty(singer)) {
                    String text = ContextUtil.libContext.getString(R.string.tts_music_no_find);
                    NLPIStateListener l = new NLPIStateListener() {
                        @Override
                        public void onPlayCompleted() {

                        }
                    };
                    speakTheTextByID(text,
                            "music_singer_5", null,
                            null, l);
                } else {
                    fromatTest = ContextUtil.libContext.getResources().getString(R.string.tts_music_know_who);
                    String text = String.format(fromatTest, singer, song);
                    NLPIStateListener l = new NLPIStateListener() {
                        @Override
                        public void onPlayCompleted() {

                        }
                    };
                    speakTheTextByID(text,
                            "music_singer_1", new String[]{"singer", "song"},
                            new String[]{singer, song}, l);
                    NlpPlayFloatActivity.startNlpPlayFloatActivityWithImg(ContextUtil.libContext, 0, song, singer, songImgUrl);
                }
            }
        } else {
            String text = ContextUtil.libContext.getString(R.string.tts_music_singer_nosong);
            NLPIStateListener listener = new NLPIStateListener() {
                @Override
                public void onPlayCompleted() {

                }
            };
            speakTheTextByID(text,
                    "music_singer_6", null,
                    null, listener);
        }
    }

    /**
     * Opens or leaves the lyric page of the full-screen player. Bluetooth gets the not-supported
     * reply. When not logged in with online music current, MusicRandomFragment is opened instead.
     * The remaining path needs state 5.
     */
    private static void setOpenLyric(boolean isOpen) {
        AudioChannelManager.AudioSource currentAudioSource = PlayManager.getInstance().getCurrentAudioSource();
        if (currentAudioSource != null && currentAudioSource == AudioChannelManager.AudioSource.BT_MUSIC) {
            speakTheText(ContextUtil.libContext.getResources().getString(R.string.tts_music_no_support));
            return;
        }
        if (!MusicAccountManager.getInstance().isLogin() && currentAudioSource != null &&
                currentAudioSource == AudioChannelManager.AudioSource.ONLINE_MUSIC) {
            MainViewModel.getInstance().getAppStatusViewModel().startFragment(MusicRandomFragment.class);
            return;
        }
        // The foreground window package is read from the global setting top_app_window_package and
        // tested by substring.
        String topActivity = Settings.Global.getString(
                ContextUtil.libContext.getContentResolver(), "top_app_window_package");
        LogUtil.d(TAG, "setOpenLyric topActivity = " + topActivity);
        boolean needDeal = false;
        // Opening always proceeds, while closing proceeds only when the full-screen player is on
        // top, so closing elsewhere ends silently.
        if (isOpen) {
            needDeal = true;
        } else {
            // 关闭歌词只在全屏播放页处理
            if (topActivity.contains("FullAudioPlayActivity")) {
                needDeal = true;
            }
        }
        if (!needDeal) {
            return;
        }
        String currentMediaSource = PlayManager.getInstance().getCurrentMediaSource();
        int currentPlayState = PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_MUSIC);
        if (currentPlayState != 5) {
            return;
        }
        // Opening starts the player on its lyric page and closing starts it on its list page,
        // passing the current media source id both times.
        if (isOpen) {
            FullAudioPlayActivity.startFullAudioPlayActivity(ContextUtil.libContext, currentMediaSource, FullAudioPlayActivity.OPENTYPE_LRC);
        } else {
            FullAudioPlayActivity.startFullAudioPlayActivity(ContextUtil.libContext, currentMediaSource, FullAudioPlayActivity.OPENTYPE_LIST);
        }
    }

    /**
     * Shows or hides the play list. Bluetooth gets the not-supported reply. A null or DEFAULT last
     * source, or an empty list for that source, returns silently. The action then depends on which
     * window is on top.
     */
    private static void openOrCloseMusicList(boolean isOpen) {
        LogUtil.d(TAG, "openOrCloseMusicList:" + isOpen);
        if (PlayManager.getInstance().getCurrentAudioSource() == AudioChannelManager.AudioSource.BT_MUSIC) {
            speakTheText(ContextUtil.libContext.getResources().getString(R.string.tts_music_no_support));
            return;
        }
        AudioChannelManager.AudioSource lastAudioSource = PlayManager.getInstance().getLastAudioSource();
        if (lastAudioSource == null || lastAudioSource == AudioChannelManager.AudioSource.DEFAULT) {
            Log.d(TAG, "lastAudioSource is null");
            return;
        }
        List audioInfoList = PlayManager.getInstance().getAudioListBySource(lastAudioSource);
        if (audioInfoList == null || audioInfoList.isEmpty()) {
            Log.d(TAG, "audioInfoList is null");
            return;
        }
        String topActivity = Settings.Global.getString(
                ContextUtil.libContext.getContentResolver(), "top_app_window_package");
        LogUtil.d(TAG, "openOrCloseMusicList topActivity = " + topActivity);
        // In the full-screen player, open switches it to the list page and close to the lyric
        // page; elsewhere open starts the float list unless it is already on top, where the
        // already-open reply is spoken.
        if (isOpen) {
            if (topActivity.contains("FullAudioPlayActivity")) {
                FullAudioPlayActivity.startFullAudioPlayActivity(ContextUtil.libContext, FullAudioPlayActivity.OPENTYPE_LIST);
            } else {
                if (!topActivity.contains("PlayListFloatActivity")) {
                    gotoPlayListActivity(false);
                } else {
                    speakTheText(ContextUtil.libContext.getResources().getString(R.string.tts_music_list_is_open));
                }
            }
        } else {
            if (topActivity.contains("FullAudioPlayActivity")) {
                FullAudioPlayActivity.startFullAudioPlayActivity(ContextUtil.libContext, FullAudioPlayActivity.OPENTYPE_LRC);
            } else {
                // Closing outside the full-screen player only relaunches the float list with the
                // close flag when that list is on top; otherwise the already-closed reply is
                // spoken.
                if (!topActivity.contains("PlayListFloatActivity")) {
                    speakTheText(ContextUtil.libContext.getResources().getString(R.string.tts_music_list_is_close));
                } else {
                    gotoPlayListActivity(true);
                }
            }
        }
    }

    private static void gotoPlayListActivity(boolean isClose) {
        LogUtil.d(TAG, "gotoPlayListActivity:" + isClose);

        Intent
                intent = new Intent(ContextUtil.libContext, PlayListFloatActivity.class);
        // The new-task flag is required when starting an activity from a context that is not an
        // Activity, as this shared context is used here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isClose) {
            // The isColse extra is put only when closing, so opening sends no such key at all.
            intent.putExtra("isColse", isClose);
        }
        ContextUtil.libContext.startActivity(intent);
    }

    /**
     * Resets the shared parsed command to null; the next handleMusic call sets it again.
     */
    public static void clear() {
        musicBean = null;
    }
}
