/*
 * Hosts the media screen: a FragmentStack of media pages, a row of tab views that highlight the
 * current page, a mini player strip and a wallpaper background. onCreate binds the views, then
 * subscribes to the app-status stream, which picks a page through the stack and highlights the
 * matching tab. It also subscribes to wallpaper path updates from the application. Tab clicks do
 * not touch the stack directly; they ask the app-status view model to start a fragment class.
 * Launch intents go through HandleIntentManager, and the audio source returned for the first one
 * is passed to PlayManager.
 */
package com.iflytek.autofly.cur.v;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.base.BaseActivity;
import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.m.status.AppStatus;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.utils.stack.FragmentStack;
import com.iflytek.autofly.cur.v.media.AIFragment;
import com.iflytek.autofly.cur.v.media.BTFragment;
import com.iflytek.autofly.cur.v.media.DeviceFragment;
import com.iflytek.autofly.cur.v.media.ProgramFragment;
import com.iflytek.autofly.cur.v.media.music.FullBtInfoFragment;
import com.iflytek.autofly.cur.v.sound.SoundEffectFragment;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;
import com.iflytek.autofly.music.activity.SearchActivity;
import com.iflytek.autofly.music.mp.HandleIntentManager;
import com.iflytek.autofly.util.ToastUtil;

import io.reactivex.annotations.NonNull;

import java.io.File;

/**
 * The stack reports page changes through OnFragmentChanged, and every clickable tab shares this
 * class as its click listener.
 */
public class MainActivity extends BaseActivity implements FragmentStack.OnFragmentChanged, View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * This is the saved-state Bundle key that holds fragment state; onSaveInstanceState removes it
     * so the stack is rebuilt on recreation rather than restored.
     */
    private static final String FRAGMENTS_TAG = "android:support:fragments";
    /**
     * Becomes true after the first onResume loads the stored wallpaper, so the stored wallpaper is
     * read only once; later changes arrive through the wallpaper subscription.
     */
    private boolean isSettingWallpaper = false;

    public final static String OPEN_CHANGAN_RADIO = "open_changan_radio";
    public final static String OPEN_RADIO = "open_radio";
    public final static String OPEN_QQMUSIC = "open_qqmusic";
    public final static String SERVICE_VALUE = "service_value";
    /**
     * Sentinel path value: both loadWallpaper and the wallpaper observer return early on it and
     * leave the current background as it is.
     */
    public final static String STOP_FLAG = "stop";

    /**
     * 初始化订阅消息
     */
    private void initSubscript() {
        MainViewModel.getInstance().getAppStatusViewModel().subScribeAppStatus(this, new Observer<AppStatus>() {
            @Override
            public void onChanged(AppStatus appStatus) {
                Log.i("test", " switchPage appStatus: " + appStatus);
                if (mMediaFragStack != null) {
                    BaseFragment fragment = null;
                    // Priority is an explicit class, then a resource id above 0, then AIFragment;
                    // for example, a status with a null mClass and mResId 0 opens AIFragment with
                    // no bundle.
                    if (appStatus.mClass != null) {
                        fragment = mMediaFragStack.navi(appStatus.mClass, appStatus.mBundle);
                    } else if (appStatus.mResId > 0) {
                        fragment = mMediaFragStack.navi(appStatus.mResId, appStatus.mBundle);
                    } else {
                        fragment = mMediaFragStack.navi(AIFragment.class, null);
                    }
                    // navi may return null, in which case neither the tab highlight nor the mini
                    // player changes.
                    if (fragment != null) {
                        int fragment_id = fragment.getFragmentId();
                        setTab(fragment_id);
                    }
                }
            }
        });
        ((MainApplication) getApplication()).subscribeWallpaperInfo(this, new Observer<String>() {
            @Override
            public void onChanged(String path) {
                Log.i("skin_test", "subscribeWallpaperInfo: path" + path);
                if (TextUtils.equals(STOP_FLAG, path)) {
                    return;
                }
                // A null or empty path falls back to the default skin drawable; any other path is
                // decoded from the file.
                mWallpaper.setBackground(TextUtils.isEmpty(path) ? getDrawable(R.drawable.skin_iflytek_launcher_app_background) : Drawable.createFromPath(path));
            }
        });
    }

    private void loadWallpaper() {
        // The default is "" rather than null, so the equals calls below cannot throw.
        String path = SharedPreferencesUtil.getString("LocalWallpaper", "");
        Log.i("skin_test", "main loadWallpaper: no data" + path.equals(STOP_FLAG));
        if (path.equals(STOP_FLAG)) return;
        // The cases are: STOP_FLAG leaves the background alone; an empty path gives the default; a
        // non-empty path whose file is gone, such as a deleted image, also gives the default; an
        // existing file is decoded.
        if (!TextUtils.isEmpty(path) && !new File(path).exists()) {
            Log.i("skin_test", "File is not Exists " + path);
            mWallpaper.setBackground(getDrawable(R.drawable.skin_iflytek_launcher_app_background));
            return;
        }
        Log.i("skin_test", "main loadWallpaper: 本地加载 path" + path);
        mWallpaper.setBackground(TextUtils.isEmpty(path) ? getDrawable(R.drawable.skin_iflytek_launcher_app_background) : Drawable.createFromPath(path));
    }

    /**
     * mini player 控制，处于未登录音乐界面或搜索界面时不显示
     *
     * @param fragmentId
     */
    private void handleMiniPlayer(int fragmentId) {
        // The mini player is shown for every page except the logged-out music page and the search
        // page.
        mMiniView.setVisibility((fragmentId != R.id.frag_media_music_unlogin && fragmentId != R.id.frag_full_media_search) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        // This removes the close animation, matching the override in onCreate.
        overridePendingTransition(0, 0);
    }

    /**
     * init view component and set onClick
     */
    private void initView() {
        // Requires setContentView to have run; initSubscript and loadWallpaper later use
        // mMediaFragStack and mWallpaper, which are bound here.
        mMediaFragStack = findViewById(R.id.media_fragment_stack);
        media_others = findViewById(R.id.media_others);
        mTabbar = findViewById(R.id.media_tab_menu);

        mMediaLookAroundTextview = findViewById(R.id.media_look_around_tv);
        mMediaLookAroundLayout = findViewById(R.id.media_look_around_layout);
        mMediaLookAroundLayout.setOnClickListener(this);
        // The look-around, QQ music, program, atmosphere, light and search entries are hidden at
        // start, while bluetooth, radio, USB and sound effect keep their layout visibility.
        mMediaLookAroundLayout.setVisibility(View.GONE);

        mMediaQQMusicTextview = findViewById(R.id.media_qq_music_tv);
        mMediaQQMusicLayout = findViewById(R.id.media_qq_music_layout);
        mMediaQQMusicLayout.setOnClickListener(this);
        mMediaQQMusicLayout.setVisibility(View.GONE);

        mMediaBluetoothTextview = findViewById(R.id.media_bluetooth_music_tv);
        mMediaBluetoothLayout = findViewById(R.id.media_bluetooth_music_layout);
        mMediaBluetoothLayout.setOnClickListener(this);

        mMediaProgramTextview = findViewById(R.id.media_program_tv);
        mMediaProgramLayout = findViewById(R.id.media_program_layout);
        mMediaProgramLayout.setOnClickListener(this);
        mMediaProgramLayout.setVisibility(View.GONE);

        mMediaRadioTextview = findViewById(R.id.media_radio_tv);
        // For radio the text view itself is the click target, and onClick sends it to
        // ProgramFragment together with the program layout.
        mMediaRadioTextview.setOnClickListener(this);

        mMediaUsbTextview = findViewById(R.id.media_usb_tv);
        mMediaUsbLayout = findViewById(R.id.media_usb_layout);
        mMediaUsbLayout.setOnClickListener(this);

        mMediaAtmosphereTextview = findViewById(R.id.media_atmosphere_tv);
        mMediaAtmosphereLayout = findViewById(R.id.media_atmosphere_layout);
        mMediaAtmosphereLayout.setOnClickListener(this);
        mMediaAtmosphereLayout.setVisibility(View.GONE);

        mMediaLightTextview = findViewById(R.id.media_light_tv);
        mMediaLightTextLayout = findViewById(R.id.media_light_layout);
        mMediaLightTextLayout.setOnClickListener(this);
        mMediaLightTextLayout.setVisibility(View.GONE);

        mMediaSoundEffectTextview = findViewById(R.id.media_sound_effect_tv);
        mMediaSoundEffectLayout = findViewById(R.id.media_sound_effect_layout);
        mMediaSoundEffectLayout.setOnClickListener(this);

        mMediaSearchImg = findViewById(R.id.media_search_iv);
        mMediaSearchImg.setOnClickListener(this);
        mMediaSearchImg.setVisibility(View.GONE);

        mMiniView = findViewById(R.id.mini_view);

        mWallpaper = findViewById(R.id.main_wallpaper);

        media_changan_tab =  findViewById(R.id.media_changan_tab);
        LogUtil.D(TAG, "CLOSE_CHANGAN_RADIO:" + true);
        // The changan tab is always hidden, and the log records that choice.
        media_changan_tab.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        // The steps must run in this order: the layout is set, then views are bound, and only then
        // are observers attached, because their callbacks reference the bound views.
        setContentView(R.layout.activity_main);
        initView();
        initSubscript();
        mMediaFragStack.setFragmentStackChanged(this);
        // Only the launch intent's returned source is passed to PlayManager; the second argument
        // is true here.
        AudioChannelManager.AudioSource source = HandleIntentManager.getInstance().handleIntentProc(getIntent());
        PlayManager.getInstance().notifyInit(source, true);
    }

    @Override
    public void onFragmentChanged(BaseFragment fragment) {
        // Only the mini player is updated here; the tab highlight changes only through the
        // app-status path in initSubscript.
        handleMiniPlayer(fragment.getFragmentId());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents are processed, but their returned source is not forwarded to PlayManager.
        HandleIntentManager.getInstance().handleIntentProc(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the first resume, returning to the activity does not reread the stored wallpaper.
        if (!isSettingWallpaper) {
            loadWallpaper();
            isSettingWallpaper = true;
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Tab clicks call startFragment on the same app-status view model whose stream drives navi
        // in initSubscript.
        switch (v.getId()) {
            case R.id.media_bluetooth_music_layout:
                // When bluetooth is connected, the click shows the full track info page; otherwise
                // it opens the bluetooth page.
                if (MainViewModel.getInstance().getDeviceViewModel().isBtConnected()) {
                    MainViewModel.getInstance().getAppStatusViewModel().startFragment(FullBtInfoFragment.class);
                } else {
                    MainViewModel.getInstance().getAppStatusViewModel().startFragment(BTFragment.class);
                }
                break;
            case R.id.media_sound_effect_layout:
                MainViewModel.getInstance().getAppStatusViewModel().startFragment(SoundEffectFragment.class);
                break;
            case R.id.media_usb_layout:
                MainViewModel.getInstance().getAppStatusViewModel().startFragment(DeviceFragment.class);
                break;
            case R.id.media_radio_tv:
            case R.id.media_program_layout:
                MainViewModel.getInstance().getAppStatusViewModel().startFragment(ProgramFragment.class);
                break;
            case R.id.media_search_iv:
                // Search opens only with a network connection; without one a toast is shown and no
                // activity starts.
                if (NetWorkUtils.isNetworkConnected(getActivity())){
                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    intent.putExtra("search_type", 0);
                    startActivity(intent);
                }else {
                    ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
                }
                break;
        }
    }

    /**
     * 不保存Fragment状态，从bundle中移除
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is removed after super has filled the Bundle, so the fragment state it wrote is
        // dropped.
        outState.remove(FRAGMENTS_TAG);
    }

    /**
     * 根据传入的选中id来设置底部tab高亮效果
     *
     * @param fragmentId selected id
     */
    private void setTab(int fragmentId) {
        // The mini player is updated even for ids the switch does not list, such as the search
        // page, which leave the current highlight unchanged.
        handleMiniPlayer(fragmentId);
        switch (fragmentId) {
            case R.id.frag_media_ai:
                selectTab(mMediaLookAroundTextview);
                break;
            case R.id.frag_media_music:
            // The logged-in and logged-out music pages both highlight the QQ music tab.
            case R.id.frag_media_music_unlogin:
                selectTab(mMediaQQMusicTextview);
                break;
            case R.id.frag_media_radio:
                selectTab(mMediaRadioTextview);
                break;
            case R.id.frag_secend_tab_sound:
                selectTab(mMediaSoundEffectTextview);
                break;
            case R.id.frag_secend_tab_atmosphere:
                selectTab(mMediaAtmosphereTextview);
                break;
            case R.id.frag_media_light:
                selectTab(mMediaLightTextview);
                break;
            case R.id.frag_media_program:
                selectTab(mMediaProgramTextview);
                break;
            case R.id.frag_full_bt_info:
            case R.id.frag_media_bt:
                selectTab(mMediaBluetoothTextview);
                break;
            case R.id.frag_media_device:
                selectTab(mMediaUsbTextview);
                break;
        }
    }

    /**
     * All nine tabs are cleared before one is set, so at most one stays selected; any new tab view
     * must be added to this list.
     */
    private void selectTab(TextView tab) {
        mMediaLookAroundTextview.setSelected(false);
        mMediaQQMusicTextview.setSelected(false);
        mMediaBluetoothTextview.setSelected(false);
        mMediaProgramTextview.setSelected(false);
        mMediaRadioTextview.setSelected(false);
        mMediaUsbTextview.setSelected(false);
        mMediaAtmosphereTextview.setSelected(false);
        mMediaLightTextview.setSelected(false);
        mMediaSoundEffectTextview.setSelected(false);
        tab.setSelected(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only logs, using isSettingWallpaper to label the draw as first or repeated.
        if (hasFocus) {
            if (this.isSettingWallpaper) {
                Log.i(TAG, "onWindowFocusChanged: every UI draw complete");
            } else {
                Log.i(TAG, "onWindowFocusChanged: first UI draw complete");
            }
        }
    }


    /**
     * The navigation container for media pages, bound in initView and registered for change
     * callbacks in onCreate.
     */
    FragmentStack mMediaFragStack;

    View media_others;


    TextView mMediaLookAroundTextview;
    TextView mMediaQQMusicTextview;
    TextView mMediaBluetoothTextview;
    TextView mMediaProgramTextview;
    TextView mMediaUsbTextview;

    TextView mMediaRadioTextview;

    TextView mMediaAtmosphereTextview;
    TextView mMediaLightTextview;
    TextView mMediaSoundEffectTextview;

    ImageView mMediaSearchImg;

    FrameLayout mMediaLookAroundLayout;
    FrameLayout mMediaQQMusicLayout;
    FrameLayout mMediaBluetoothLayout;
    FrameLayout mMediaProgramLayout;
    FrameLayout mMediaUsbLayout;


    FrameLayout mMediaAtmosphereLayout;
    FrameLayout mMediaLightTextLayout;
    FrameLayout mMediaSoundEffectLayout;

    View mTabbar;
    /**
     * Shown or hidden by handleMiniPlayer according to the current page id.
     */
    View mMiniView;
    /**
     * Target of both wallpaper paths: the one-time load in onResume and the application's
     * wallpaper updates.
     */
    FrameLayout mWallpaper;
    FrameLayout media_changan_tab;
}
