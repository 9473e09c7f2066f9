/*
 * Runs as a started, unbound foreground service that turns incoming intents into screen navigation
 * and playback commands for the media app. On creation it registers one key-event listener with
 * the KeyEventManager singleton and one login-state listener with SettingsGlobalUtil. handleIntent
 * routes each start command by its action to a tab, source, song-list, audio-source, play or
 * remote-key handler. Most of those handlers first call startIntentTop, which brings MainActivity
 * forward unless a global setting reports it already on top, and then ask the shared MainViewModel
 * to show a fragment or start playback. Remote-key intents go out to KeyEventManager and come back
 * into the listener registered here, so key handling makes a round trip through that singleton.
 */
package com.iflytek.autofly;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings.Global;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.cur.v.ProgramLoginWindowManager;
import com.iflytek.autofly.cur.v.ProgramLogoutWindowManager;
import com.iflytek.autofly.cur.v.media.AIFragment;
import com.iflytek.autofly.cur.v.media.BTFragment;
import com.iflytek.autofly.cur.v.media.DeviceFragment;
import com.iflytek.autofly.cur.v.media.MusicFragment;
import com.iflytek.autofly.cur.v.media.MusicRandomFragment;
import com.iflytek.autofly.cur.v.media.ProgramFragment;
import com.iflytek.autofly.cur.v.media.music.FullBtInfoFragment;
import com.iflytek.autofly.cur.v.sound.SoundEffectFragment;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.data.DataManager;
import com.iflytek.autofly.mediagroup.model.data.PageDataSource;
import com.iflytek.autofly.mediagroup.model.data.PagedList;
import com.iflytek.autofly.mediagroup.model.manager.AudioFocusManager;
import com.iflytek.autofly.mediagroup.model.mediastore.music.MediaRepository;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.SettingsGlobalUtil;
import com.iflytek.autofly.music.activity.FullAudioPlayActivity;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.util.ServiceUtils;

import java.util.List;

public class IntentUriService extends Service {

    private static final String TAG = "IntentUriService";
    /**
     * Action whose intent_source extra is handed to handleSource; an empty or missing source does
     * nothing.
     */
    public final String ACTION_PLAY = "com.iflytek.autofly.action.INTENT_MEDIA_PLAY_SERVICE";
    /**
     * Action carrying an intent_dissid song-list id; handleIntent plays that list and then runs
     * the source "25" path to pick a screen.
     */
    public final String ACTION_PLAY_DISSID = "com.iflytek.autofly.action.INTENT_MEDIA_PLAY_DISSID_SERVICE";
    public static final String ACTION_TAB = "com.iflytek.autofly.action.INTENT_MEDIA_TAB_SERVICE";
    /**
     * Built by appending "_LAUNCHER" to ACTION_TAB; this action reads no tab extra and always
     * opens MainActivity on the music menu tab.
     */
    public static final String ACTION_TAB_LAUNCHER = ACTION_TAB + "_LAUNCHER";
    /**
     * Action read by handlePlay, which takes its song list from the dissId and dissName extras.
     */
    public static final String ACTION_START_PLAY = "com.iflytek.autofly.action.START_PLAY_SERVICE";

    /**
     * Extra keys read by handleIntent: the source string for ACTION_PLAY, the song-list id for
     * ACTION_PLAY_DISSID and the tab name for ACTION_TAB.
     */
    public static final String INTENT_SOURCE = "intent_source";
    public static final String INTENT_DISSID = "intent_dissid";
    public static final String INTENT_TAB = "intent_tab";

    /**
     * Extra keys read only by handlePlay for ACTION_START_PLAY; the name is passed along with the
     * id.
     */
    public static final String INTENT_KEY_DISSID = "dissId";
    public static final String INTENT_KEY_DISSNAME = "dissName";


    /**
     * Values accepted in the intent_tab extra; handleTag acts on six of them, while three fall to
     * its default case and only bring MainActivity forward.
     */
    public static final String TAB_BT = "tab_bt";
    public static final String TAB_LIGHT = "tab_light";
    public static final String TAB_LOCAL = "tab_local";
    public static final String TAB_CHANGAN = "tab_changan";
    public static final String TAB_RADIO = "tab_radio";
    public static final String TAB_ATMO = "tab_atmo";
    public static final String TAB_QQMUSIC = "tab_qqmusic";
    public static final String TAB_AI = "tab_ai";
    public static final String TAB_SOUND = "tab_sound";

    public static final String INTENT_SOUND_MODEL = "currentModel";
    /**
     * Int extra of ACTION_MODE_CHANGE; when it is absent, handleIntent reads -1, which
     * handleAudioSource matches to no case.
     */
    private static final String KEY_AUDIO_SOURCE = "audio_source";
    /**
     * Action whose audio_source extra is handled later on the UI thread through Dispatch rather
     * than within the start command.
     */
    private static final String ACTION_MODE_CHANGE = "com.iflytek.autofly.media.service.MODE_CHANGE";

    /**
     * Returns null, so clients cannot bind; the service receives all of its work through start
     * commands.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Promotes the service to the foreground before registering the key and login listeners; these
     * registrations happen once for each service instance, when the system creates it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ServiceUtils.setForeground(this);
        initKeyEvent();
        initLoginSettingGlobal();
    }

    /**
     * Returns START_STICKY on every path, so the system may restart the service after it is
     * killed; a restart can deliver a null intent, which is logged and skipped.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");

        if (intent == null) {
            Log.w(TAG, "intent is null");
            return START_STICKY;
        }
        handleIntent(intent);
        return START_STICKY;

    }

    /**
     * Compares the constants against the action with equals, so a null action matches no branch
     * and the intent is dropped, as is any unknown action.
     */
    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "action= " + action);
        if (ACTION_TAB_LAUNCHER.equals(action)) {
            selectMusicTab();
        } else if (ACTION_TAB.equals(action)) {
            String tab = intent.getStringExtra(INTENT_TAB);
            Log.d(TAG, "tab= " + tab);
            // An empty or missing tab does nothing at all, not even bring MainActivity forward.
            if (!TextUtils.isEmpty(tab)) {
                handleTag(intent, tab);
            }
        } else if (ACTION_PLAY.equals(action)) {
            String source = intent.getStringExtra(INTENT_SOURCE);
            Log.d(TAG, "source= " + source);
            if (!TextUtils.isEmpty(source)) {
                handleSource(source);
            }
            //接收歌单dissId
        } else if (ACTION_PLAY_DISSID.equals(action)) {
            String dissId = intent.getStringExtra(INTENT_DISSID);
            Log.d(TAG, "歌单 dissId= " + dissId);

            MainViewModel.getInstance().getMusicViewModel().playSongListFromLauncher(dissId);
            // Reuses the source "25" branch, so which screen appears depends on the account login
            // check in handleSource.
            handleSource("25");
            //方控切换模式
        } else if (ACTION_MODE_CHANGE.equals(action)) {
            // The -1 default marks a missing extra.
            int audioSource = intent.getIntExtra(KEY_AUDIO_SOURCE, -1);
            LogUtil.D(TAG, "方控切原 audioSource = " + audioSource);
            // Runs through Dispatch instead of inline in this start command; the extra is copied
            // into the Runnable's own field.
            Dispatch.I.postOnUiThread(new Runnable() {
                final int source = audioSource;

                @Override
                public void run() {
                    handleAudioSource(source);
                }
            });

        } else if (ACTION_START_PLAY.equals(action)) {
            handlePlay(intent);
            //方控部分操作
        } else if ("com.iflytek.autofly.action.REMOTE_KEY".equals(action)) {
            int keyCode = intent.getIntExtra("keyCode", -1);
            int keyAction = intent.getIntExtra("action", -1);
            // Key codes of zero or below, including the -1 default, are dropped; the action value
            // is passed on even when it is the -1 default.
            if (keyCode > 0) {
                // isLongClick chooses the long-touch path, which seeks or skips by progress, over
                // the click-up path, which plays, pauses or changes track.
                if (intent.getBooleanExtra("isLongClick", false)) {
                    KeyEventManager.getInstance().setKeyEventLongTouch(keyCode, keyAction);
                } else {
                    KeyEventManager.getInstance().setKeyEventClickUp(keyCode, keyAction);
                }
            }
        }
    }

    @interface IntentSourceType {
    }

    /**
     * Plays the song list named by the dissId extra with its display name; a null or empty dissId
     * is ignored and no screen is opened.
     */
    private void handlePlay(Intent intent) {
        String dissId = intent.getStringExtra(INTENT_KEY_DISSID);
        String dissName = intent.getStringExtra(INTENT_KEY_DISSNAME);
        Log.d(TAG, "handlePlay 歌单 dissId = " + dissId + " dissName: " + dissName);
        if (!TextUtils.isEmpty(dissId)) {
            MainViewModel.getInstance().getMusicViewModel().playSongListFromLauncher(dissId, dissName);
        }
    }

    /**
     * Maps a source string to a screen. "25" shows MusicRandomFragment when logged out and the
     * full player otherwise. "26" shows the BT info or BT fragment by connection state. "51" does
     * nothing, and any other value opens the full player with that source. Both callers pass only
     * non-empty strings, so the string switch never sees null.
     */
    private void handleSource(String source) {
        switch (source) {
            case "25":
                if (!MusicAccountManager.getInstance().isLogin()) {
                    // Only the fragment branches call startIntentTop; the full-player branches
                    // start FullAudioPlayActivity directly from the library context.
                    startIntentTop();
                    MainViewModel.getInstance().getAppStatusViewModel().startFragment(MusicRandomFragment.class);
                } else {
                    FullAudioPlayActivity.startFullAudioPlayActivity(ContextUtil.libContext, source, 1);
                }
                break;

            // Same connection check as TAB_BT in handleTag: a connected device gets
            // FullBtInfoFragment, otherwise BTFragment.
            case "26":
                startIntentTop();
                if (MainViewModel.getInstance().getDeviceViewModel().isBtConnected()) {
                    MainViewModel.getInstance().getAppStatusViewModel().startFragment(FullBtInfoFragment.class);
                } else {
                    MainViewModel.getInstance().getAppStatusViewModel().startFragment(BTFragment.class);

                }
                break;

            case "51":
                break;

            default:
                FullAudioPlayActivity.startFullAudioPlayActivity(ContextUtil.libContext, source, 1);
                break;

        }
    }


    /**
     * Brings MainActivity forward before the switch, so even an unmatched tab value still surfaces
     * the app; matching is exact and case-sensitive against the TAB_ constants.
     */
    private void handleTag(Intent intent, String tab) {
        startIntentTop();
        switch (tab) {
            case TAB_BT:
                if (MainViewModel.getInstance().getDeviceViewModel().isBtConnected()) {
                    MainViewModel.getInstance().getAppStatusViewModel().startFragment(FullBtInfoFragment.class);
                } else {
                    MainViewModel.getInstance().getAppStatusViewModel().startFragment(BTFragment.class);
                }
                break;
            case TAB_LOCAL:
                MainViewModel.getInstance().getAppStatusViewModel().startFragment(DeviceFragment.class);
                break;
            case TAB_SOUND:
                MainViewModel.getInstance().getAppStatusViewModel().startFragment(SoundEffectFragment.class);
                break;
            case TAB_QQMUSIC:
                // Delegated because this tab may also start online playback, depending on login
                // state and cached lists.
                openQQMusicTab();
                break;
            case TAB_RADIO:
                MainViewModel.getInstance().getAppStatusViewModel().startFragment(ProgramFragment.class);
                break;
            case TAB_AI:
                MainViewModel.getInstance().getAppStatusViewModel().startFragment(AIFragment.class);
                break;
            default:
                break;

        }
    }

    /**
     * Runs on the UI thread through Dispatch after startIntentTop. Codes 10, 33 and 44 each show a
     * fragment and then request remote play of BT, USB or local music respectively, with the flag
     * set to true. Any other value, including the -1 default, only brings MainActivity forward.
     */
    private void handleAudioSource(int audioSource) {
        startIntentTop();
        switch (audioSource) {
            case 10:
                //打开音乐播放界面
                MainViewModel.getInstance().getAppStatusViewModel().startFragment(FullBtInfoFragment.class);
                MainViewModel.getInstance().getDeviceViewModel().remotePlay(AudioChannelManager.AudioSource.BT_MUSIC, true);
                break;
            case 33:
                //打开音乐播放界面
                MainViewModel.getInstance().getAppStatusViewModel().startFragment(DeviceFragment.class);
                MainViewModel.getInstance().getDeviceViewModel().remotePlay(AudioChannelManager.AudioSource.USB_MUSIC, true);
                break;
            case 44:
                //打开音乐播放界面
                MainViewModel.getInstance().getAppStatusViewModel().startFragment(DeviceFragment.class);
                MainViewModel.getInstance().getDeviceViewModel().remotePlay(AudioChannelManager.AudioSource.LOCAL_MUSIC, true);
                break;
            default:
                break;

        }
    }

    /**
     * When logged in, shows MusicFragment and then starts online music through a fallback chain.
     * It resumes the current online track, else plays the cached recent list, else the cached
     * daily list, else loads the daily page and plays its first item. When logged out, it only
     * shows MusicRandomFragment.
     */
    private void openQQMusicTab() {
        if (MusicAccountManager.getInstance().isLogin()) {
            MainViewModel.getInstance().getAppStatusViewModel().startFragment(MusicFragment.class);
            // If a current online track exists, nothing new is queued; playback is resumed only
            // when its play state equals 3, and in any other state the track is left as it is.
            if (PlayManager.getInstance().getCurrentAudioByMediaType(AudioChannelManager.AudioSource.ONLINE_MUSIC) != null) {
                Log.d(TAG, "audioInfo not null");
                if (PlayManager.getInstance().getCurrentPlayStateByAudioSource(AudioChannelManager.AudioSource.ONLINE_MUSIC) == 3) {
                    PlayManager.getInstance().playByAudioSource(AudioChannelManager.AudioSource.ONLINE_MUSIC);
                }
            } else {
                // Caches are looked up by path string; a null list and an empty list both fall
                // through to the next option.
                List cache_recent = MediaRepository.getInstance().getCache("/online/recent");
                if (cache_recent != null && cache_recent.size() != 0) {
                    Log.d(TAG, " play  SHEET_RECENT_ROOT");
                    MainViewModel.getInstance().getMusicViewModel().playRecent();
                } else {
                    Log.d(TAG, " play  SHEET_DAY_RECOMMEND_ROOT");
                    List cache = MediaRepository.getInstance().getCache("/online/day");
                    if (cache != null && cache.size() != 0) {
                        MainViewModel.getInstance().getMusicViewModel().play_pause(
                                "/online/day");
                    } else {
                        // Last resort: requests page 0 of "/online/day" through DataManager; the
                        // observer plays from index 0 only when the page converts to a non-empty
                        // list, and it returns true in every case.
                        DataManager.getInstance().loadPageData(new PageDataSource.OnResultObserver() {
                            @Override
                            public boolean onResult(PageDataSource pageDataSource, PagedList pagedList) {
                                if (pageDataSource != null) {
                                    List list = pageDataSource.convert();
                                    if (list != null && list.size() > 0) {
                                        MainViewModel.getInstance().getMusicViewModel().play(list, 0);
                                    }
                                }
                                return true;
                            }
                        }, "/online/day", 0, false);
                    }
                }
            }
        } else {
            MainViewModel.getInstance().getAppStatusViewModel().startFragment(MusicRandomFragment.class);

        }


    }

    /**
     * Opens MainActivity with action MENU_TAB and menu_tab set to TAB_QQMUSIC. NEW_TASK is
     * required because the activity is started from a Service context. Any exception is printed
     * instead of ending the service.
     */
    private void selectMusicTab() {
        try {
            Intent intent = new Intent(ContextUtil.libContext, MainActivity.class);
            intent.setAction("com.iflytek.autofly.MENU_TAB");
            intent.putExtra("menu_tab", TAB_QQMUSIC);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 前往 mediaHome 如果应用不在 前台/顶部
     */
    private void startIntentTop() {
        boolean topActivity = isTopActivity();
        Log.d(TAG, " 顶部 " + topActivity);
        // Launches MainActivity with the ACTION_NLP action only when isTopActivity reports false;
        // NEW_TASK is needed when an activity is started from a Service.
        if (!isTopActivity()) {
            Intent intent = new Intent(ContextUtil.libContext, MainActivity.class);
            intent.setAction("com.iflytek.autofly.ACTION_NLP");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Reads the global setting top_app_window_package, split on "/" into a package part and an
     * activity part. Returns true only when the package equals the media group package string
     * below and the activity name ends with MainActivity. A null or empty setting returns false,
     * and so does a value with no slash, which splits into one part.
     */
    public boolean isTopActivity() {
        String topActivity = Global.getString(ContextUtil.libContext.getContentResolver(), "top_app_window_package");
        Log.d(TAG, "topActivity = " + topActivity);
        if (!TextUtils.isEmpty(topActivity)) {
            String[] class_name = topActivity.split("/");
            if (class_name != null && class_name.length > 1) {
                String packageName = class_name[0];
                String activityName = class_name[1];
                // endsWith accepts either a short or a fully qualified activity name, as long as
                // it ends in MainActivity, within that one package.
                if ("com.iflytek.autofly.mediagroup".equals(packageName) && activityName.endsWith("MainActivity")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Registers the listener that KeyEventManager calls for remote-key intents from handleIntent.
     * Click-up drives play, pause and track changes on the current source, while long touch moves
     * the position in 10-second steps on the last source.
     */
    private void initKeyEvent() {
        KeyEventManager.getInstance().registerListener(new KeyEventManager.MediaKeyEventCallListener() {
            // Counts ACTION_DOWN events of the current long press and is reset to 0 on ACTION_UP;
            // the count changes only for seekable sources and for the next or previous keys.
            int cnt = 0;

            @Override
            public void onKeyEventClickUp(int key, int keyAction) {
                Log.d(TAG, "onKeyEventClickUp : " + key);
                // Without audio focus every click is ignored, before the current source is even
                // read.
                if (!AudioFocusManager.getInstance().hasFocus()) {
                    Log.d(TAG, "no focus");
                    return;
                }
                AudioChannelManager.AudioSource currentSource = PlayManager.getInstance().getCurrentAudioSource();
                Log.d(TAG, "onKeyEventClickUp = " + currentSource.name());
                switch (key) {
                    case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                        PlayManager.getInstance().pauseByAudioSource(currentSource);
                        break;
                    }
                    case KeyEvent.KEYCODE_MEDIA_PLAY: {
                        PlayManager.getInstance().playByAudioSource(currentSource);
                        break;
                    }
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
                        if (currentSource == AudioChannelManager.AudioSource.BT_MUSIC) {
                            // For BT music, a data-collector call with fixed arguments is made
                            // before the track change; previous and next use the same arguments.
                            ChangAnDataCollector.getInstance().buildMusicParam("1", "0109");
                        }
                        PlayManager.getInstance().prevByMediaSource(currentSource);
                        break;
                    }
                    case KeyEvent.KEYCODE_MEDIA_NEXT: {
                        if (currentSource == AudioChannelManager.AudioSource.BT_MUSIC) {
                            ChangAnDataCollector.getInstance().buildMusicParam("1", "0109");
                        }
                        PlayManager.getInstance().nextByMediaSource(currentSource);
                        break;
                    }
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                        // Toggle: a play state of 5 pauses, and every other state plays.
                        int currentPlayState = PlayManager.getInstance().getCurrentPlayStateByAudioSource(currentSource);
                        if (currentPlayState == 5) {
                            PlayManager.getInstance().pauseByAudioSource(currentSource);
                        } else {
                            PlayManager.getInstance().playByAudioSource(currentSource);
                        }
                        break;
                    }

                }
            }

            @Override
            public void onKeyEventLongTouch(int key, int keyAction) {
                // Long touch works on the last audio source, unlike click-up, which uses the
                // current one; the source is logged before the focus check.
                AudioChannelManager.AudioSource currentSource = PlayManager.getInstance().getLastAudioSource();
                Log.d(TAG, "onKeyEventLongTouch : " + key + " cur: " + currentSource);
                if (!AudioFocusManager.getInstance().hasFocus()) {
                    Log.d(TAG, "no focus");
                    return;
                }
                // Only online, local and USB music respond to long touch; any other source, BT
                // music included, ignores it.
                if (
                        (AudioChannelManager.AudioSource.ONLINE_MUSIC == currentSource)
                                || (AudioChannelManager.AudioSource.LOCAL_MUSIC == currentSource)
                                || (AudioChannelManager.AudioSource.USB_MUSIC == currentSource)
                ) {
                    long progress = PlayManager.getInstance().getProgressByMediaSource(currentSource);
                    long duration = PlayManager.getInstance().getDurationByMediaSource(currentSource);
                    long current = progress;
                    // Each event adds or subtracts 10000 ms from the live progress rather than
                    // from a running total; for example, progress 55000 with NEXT gives 65000. Any
                    // other key returns before cnt changes.
                    switch (key) {
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            current += 10000L;
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            current -= 10000L;
                            break;
                        default:
                            return;
                    }

                    // cnt becomes 1 on the first ACTION_DOWN of a press, so seekTo gets true then
                    // and on ACTION_UP, and false on the repeats in between; any other action
                    // value leaves cnt unchanged.
                    if (keyAction == KeyEvent.ACTION_DOWN) {
                        cnt++;
                    } else if (keyAction == KeyEvent.ACTION_UP) {
                        cnt = 0;
                    }


                    Log.d(TAG, "current progress " + current
                            + " current duration = " + duration);
                    // Example with duration 180000: progress 175000 plus 10000 gives 185000, above
                    // the duration, so the next track plays, while progress 4000 minus 10000 gives
                    // -6000, so the previous track plays. With a duration of 1000 ms or less
                    // neither skip happens and the target goes to seekTo. A target exactly equal
                    // to the duration does nothing.
                    int result = Long.compare(current, duration);
                    if (result > 0 && duration > 1000) {
                        PlayManager.getInstance().nextByMediaSource(currentSource);
                    } else if (current < 0 && duration > 1000) {
                        PlayManager.getInstance().prevByMediaSource(currentSource);
                    } else if (result == 0) {
                        return;
                    } else {
                        //down 第一次触发seek ， up 最后一次触发seek
                        PlayManager.getInstance().seekToByMediaSource(currentSource, current,
                                (cnt == 1 || keyAction == KeyEvent.ACTION_UP));
                    }

                }

            }
        });
    }

    /**
     * Listens for two login call types. For each, only loginState 1 acts: the first shows the
     * music login window, and the second shows the program logout window when already logged in to
     * programs, else the program login window. Other states and call types are ignored.
     */
    private void initLoginSettingGlobal() {
        SettingsGlobalUtil.getInstance().registerChangeLoginListener(new SettingsGlobalUtil.ICallChangeLoginListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void changeLogin(String callType, int loginState) {
                Log.d(TAG, " callType = " + callType + " loginState = " + loginState);
                switch (callType) {
                    case "sys.call.login.qq":
                        if (loginState == 1) {
                            MusicLoginWindowManager.getInstance().createAndShow();
                        }
                        break;
                    case "sys.call.login.xmly":
                        if (loginState == 1) {
                            if (MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {
                                ProgramLogoutWindowManager.getInstance().createAndShow();
                            } else {
                                ProgramLoginWindowManager.getInstance().createAndShow();
                            }
                        }

                        break;
                }
            }
        });
    }

}
