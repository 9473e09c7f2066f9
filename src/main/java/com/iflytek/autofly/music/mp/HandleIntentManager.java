/*
 * Chooses which media screen to open when the app receives an intent, and returns the last audio
 * source that PlayManager recorded. One instance is created eagerly and shared through
 * getInstance. It holds no state of its own, so each call depends only on the intent and on the
 * login, Bluetooth and last-source state it reads from the other managers. Voice intents open
 * nothing and yield null. A menu-tab intent for the music tab opens a page chosen by login. Every
 * other intent falls through to routing by the last audio source.
 */
package com.iflytek.autofly.music.mp;

import android.content.Intent;
import android.util.Log;

import com.iflytek.autofly.cur.v.media.BTFragment;
import com.iflytek.autofly.cur.v.media.DeviceFragment;
import com.iflytek.autofly.cur.v.media.MusicFragment;
import com.iflytek.autofly.cur.v.media.MusicRandomFragment;
import com.iflytek.autofly.cur.v.media.music.FullBtInfoFragment;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;

public class HandleIntentManager {
    private static final String TAG = "HandleIntentManager";

    public static final String ACTION_MENU_TAB = "com.iflytek.autofly.MENU_TAB";
    public static final String KEY_MENU = "menu_tab";

    public static final String TAB_BT = "tab_bt";
    public static final String TAB_LOCAL = "tab_local";
    public static final String TAB_CHANGAN = "tab_changan";
    public static final String TAB_RADIO = "tab_radio";
    public static final String TAB_LIGHT = "tab_light";
    public static final String TAB_SOUND = "tab_sound";
    public static final String TAB_HOME = "tab_home";
    public static final String TAB_AI = "tab_ai";
    public static final String TAB_QQMUSIC = "tab_qqmusic";

    public static final String ACTION_MAIN = "android.intent.action.MAIN";
    public static final String ACTION_NLP = "com.iflytek.autofly.ACTION_NLP";

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final HandleIntentManager ourInstance = new HandleIntentManager();

    public static HandleIntentManager getInstance() {
        return ourInstance;
    }

    private HandleIntentManager() {

    }

    /**
     * Returns null only for ACTION_NLP. Every other path, including a null intent, opens exactly
     * one fragment and returns the last audio source.
     */
    public AudioChannelManager.AudioSource handleIntentProc(Intent intent) {
        Log.d(TAG, "filterIntent intent: " + intent);
        // Stays null when the intent is null, so neither action check matches and control reaches
        // the source-based routing below.
        String aciton = null;
        if (intent != null) {
            aciton = intent.getAction();
        }
        // Read before the NLP check, so this getter runs for every intent, even ones that end up
        // returning null.
        AudioChannelManager.AudioSource currentMediaSource = PlayManager.getInstance().getLastAudioSource();
        //语音交互的intent不跳转播控页面
        if (ACTION_NLP.equals(aciton)) {
            return null;
        }
        // A menu-tab intent whose tab is anything but TAB_QQMUSIC is not handled here and falls
        // through to the source-based routing.
        if (ACTION_MENU_TAB.equals(aciton)) {
            String tab = intent.getStringExtra(KEY_MENU);
            if (TAB_QQMUSIC.equals(tab)) {
                if (MusicAccountManager.getInstance().isLogin()) {
                    MainViewModel.getInstance().getAppStatusViewModel().startFragment(MusicFragment.class);
                } else {
                    MainViewModel.getInstance().getAppStatusViewModel().startFragment(MusicRandomFragment.class);
                }
                return currentMediaSource;
            }
        }

        //仅支持保留最后一挡媒体源
        //当播控媒体为本地媒体或者usb媒体时，跳转至本地播控页面
        //当播控媒体为其它时，返回蓝牙播控页面，如果蓝牙未连接，则跳转蓝牙连接页面
        Log.d(TAG, "currentMediaSource = " + currentMediaSource);
        // Example: a last source of USB_MUSIC opens DeviceFragment. Any other value, null
        // included, goes to the Bluetooth branch.
        if (currentMediaSource == AudioChannelManager.AudioSource.LOCAL_MUSIC || currentMediaSource == AudioChannelManager.AudioSource.USB_MUSIC) {
            //open local
            MainViewModel.getInstance().getAppStatusViewModel().startFragment(DeviceFragment.class);
        } else {
            //open btconnect or playcontrol
            if (MainViewModel.getInstance().getDeviceViewModel().isBtConnected()) {
                MainViewModel.getInstance().getAppStatusViewModel().startFragment(FullBtInfoFragment.class);
            } else {
                MainViewModel.getInstance().getAppStatusViewModel().startFragment(BTFragment.class);
            }
        }
        return currentMediaSource;
    }
}
