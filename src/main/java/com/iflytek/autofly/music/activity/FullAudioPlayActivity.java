package com.iflytek.autofly.music.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StringDef;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.base.BaseActivity;
import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.device.UsbMusicInfo;
import com.iflytek.autofly.cur.utils.stack.FragmentStack;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.cur.v.media.BTFragment;
import com.iflytek.autofly.cur.v.media.MusicRandomFragment;
import com.iflytek.autofly.cur.v.media.music.FullBtInfoFragment;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.AccountViewModel;
import com.iflytek.autofly.cur.vm.media.DeviceViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.external.DataType;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class FullAudioPlayActivity extends BaseActivity implements FragmentStack.OnFragmentChanged {

    private static final String TAG = "FullAudioPlayActivitys";
    /**
     * Action that routes an intent through handleIntentUri instead of reading extras.
     */
    public static final String ACTION_MEDIA = "com.iflytek.autofly.MEDIA";
    /**
     * intent
     */
    public static final String INTENT_MEDIASOURCE = "intent_mediaSource";

    /**
     * Extra key for an int open type, OPENTYPE_LRC or OPENTYPE_LIST; handleIntent falls back to
     * OPENTYPE_LIST when it is absent.
     */
    public static final String INTENT_OPENTYPE = "intent_opentype";
    /**
     * Extra key for a string, PROGRAM_AI or PROGRAM_LIKE, read by startProgram to choose the
     * bundle_type it passes on.
     */
    public static final String INTENT_OPENAITYPE = "intent_openaitype";
    public static final int OPENTYPE_LRC = 0;
    public static final int OPENTYPE_LIST = 1;


    public static final String PROGRAM = "program";
    public static final String PROGRAM_AI = "type_ai";//AI节目
    public static final String PROGRAM_LIKE = "type_like";//收藏节目


    /**
     * mMediaSource 要打开的页面
     */
    public String mMediaSource = "";

    public String mMOpenAIype = "";//Ai节目类型：type_ai是AI推荐，type_like是收藏电台
    public int mOpenType = OPENTYPE_LIST;//0是打开歌词页面，1是打开列表页面

    private boolean isFirst = true;//是否是第一次进入页面

    /**
     * Container navigated by every start* helper; initView binds it, and that must happen before
     * handleIntent can navigate it.
     */
    FragmentStack mMediaFragStack;

    /**
     * Last audio source seen, used both to drop repeated channel notifications and by the USB
     * observer to tell whether USB music is the current source.
     */
    AudioChannelManager.AudioSource mAudioSource;
    /**
     * Created with the activity but only points back to it after set() in onCreate; until then its
     * weak reference field is null.
     */
    private ChlManager mOnAudioChannelChanged = new ChlManager();

    private DeviceViewModel mDeviceViewModel;

    private String tempUserId;


    /**
     * Limits the int open-type parameters to the two OPENTYPE constants for lint checks; source
     * retention keeps it out of the class file.
     */
    @IntDef({OPENTYPE_LRC, OPENTYPE_LIST})
    @Retention(RetentionPolicy.SOURCE)
    @interface OpenLrcListType {
    }

    /**
     * Limits AI-type string parameters to PROGRAM_AI and PROGRAM_LIKE for lint checks.
     */
    @StringDef({PROGRAM_AI, PROGRAM_LIKE})
    @Retention(RetentionPolicy.SOURCE)
    @interface OpenAiType {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.D(TAG, "onCreate");
        setContentView(R.layout.activity_full_audio_play);
        // initView binds the fragment stack before handleIntent runs, since every page chosen from
        // the intent navigates that stack.
        initView();
        handleIntent(getIntent());

        // 注册音源监听
        mAudioSource = AudioChannelManager.getInstance().getCurrentSource();
        // The forwarder must hold this activity before it is registered, otherwise a callback
        // would dereference an unset reference.
        mOnAudioChannelChanged.set(this);
        // Clears any listener registered under TAG before this one is registered under the same
        // tag.
        AudioChannelManager.getInstance().removeAudioChannelChangedListener(TAG);
        AudioChannelManager.getInstance().setAudioChannelChangedListener(mOnAudioChannelChanged, TAG);
        mDeviceViewModel = MainViewModel.getInstance().getDeviceViewModel();
        mAccountViewModel = MainViewModel.getInstance().getAccountViewModel();
        // Closes the screen when the USB device is reported unmounted while USB music is the
        // tracked source; an unmount while another source plays is ignored.
        mDeviceViewModel.subScribeUsbMusicInfo(this, new Observer<UsbMusicInfo>() {
            @Override
            public void onChanged(UsbMusicInfo usbMusicInfo) {
                if(!usbMusicInfo.mIsMount && mAudioSource == AudioChannelManager.AudioSource.USB_MUSIC){
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the three hooks set up in initView and onCreate: the stack callback, the
        // channel listener and the USB subscription.
        mMediaFragStack.setFragmentStackChanged(null);
        if (mOnAudioChannelChanged != null) {
            AudioChannelManager.getInstance().removeAudioChannelChangedListener(mOnAudioChannelChanged);
        }
        if(mDeviceViewModel != null){
            mDeviceViewModel.unsubScribeUsbMusicInfo(this);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-runs the same routing as onCreate, so a reused instance switches page according to
        // the new intent.
        handleIntent(intent);
    }

    /**
     * 处理Intent
     *
     * @param intent
     */
    private void handleIntent(Intent intent) {
        // ACTION_MEDIA intents are routed only by their URI; any other intent is routed by its
        // extras through setMediaSource.
        if (intent != null) {
            if (ACTION_MEDIA.equals(intent.getAction())) {
                LogUtil.D(TAG, "ACTION_MEDIA");
                handleIntentUri(intent);

            } else {
                // mMediaSource changes only when the extra is present, so an intent without it
                // reopens the page for the previous code.
                if (intent.hasExtra(INTENT_MEDIASOURCE)) {
                    mMediaSource = intent.getStringExtra(INTENT_MEDIASOURCE);
                    Log.d(TAG, "handleintent mMediaSource = " + mMediaSource);
                }
                // Unlike mMediaSource, these two are overwritten every time: a missing AI type
                // becomes null and a missing open type becomes OPENTYPE_LIST.
                mMOpenAIype = intent.getStringExtra(INTENT_OPENAITYPE);
                mOpenType = intent.getIntExtra(INTENT_OPENTYPE, OPENTYPE_LIST);
                LogUtil.D(TAG, "handleIntent mMediaSource = " + mMediaSource + " mOpenType= " + mOpenType);
                setMediaSource();
            }

        }
    }


    /**
     * 处理隐式跳转的Intent
     *
     * @param intent
     */
    private void handleIntentUri(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String scheme = intent.getScheme();
            Uri uri1 = intent.getData();
            // An intent without data reaches only the final log, with no navigation and no finish.
            if (uri1 != null) {

                String host = intent.getData().getHost();

                Uri uri = intent.getData();

                // Matches the whole URI text, so it must equal a case exactly; an extra query
                // parameter such as dissId, or parameters in another order, lands in default and
                // finishes the activity.
                switch (uri.toString()) {
                    //在线电台
                    case "media://radio?mediaSource=13":
                        LogUtil.D(TAG, "onNewIntent,在线电台");
                        startOnlineRadio();
                        break;
                    //音乐节目
                    case "media://program?mediaSource=31":
                        LogUtil.D(TAG, "onNewIntent,在线节目");
                        startProgram(OPENTYPE_LRC);
                        break;
                    case "media://radio?mediaSource=11":
                        LogUtil.D(TAG, "onNewIntent,Acme电台");
                        startChangAnRadio();
                        break;
                    //在线音乐
                    case "media://music?mediaSource=25":
                        LogUtil.D(TAG, "onNewIntent,在线音乐");
                        // When logged out, the random-music fragment is opened through the app
                        // status model and this activity closes, unlike startOnLineFragment, which
                        // only opens that fragment.
                        boolean online = MusicAccountManager.getInstance().isLogin();
                        if (online) {
                            startOnLineFragment(OPENTYPE_LIST);
                        } else {
                            MainViewModel.getInstance().getAppStatusViewModel().startFragment(MusicRandomFragment.class);
                            finish();
                        }
                        break;
                    //本地音乐
                    case "media://music?mediaSource=27":
                        LogUtil.D(TAG, "onNewIntent,本地音乐");
                        // Local and USB sources share one fragment and differ only in the DataType
                        // value in the bundle; mOpenType keeps whatever value the last extras
                        // intent set.
                        startLocalFragment(DataType.SDCARD.value());
                        break;

                    //usb
                    case "media://music?mediaSource=21":
                    case "media://music?mediaSource=22":
                    case "media://music?mediaSource=23":
                    case "media://music?mediaSource=24":
                        LogUtil.D(TAG, "onNewIntent,usb");
                        startLocalFragment(DataType.USB.value());
                        break;
                    //蓝牙
                    case "media://music?mediaSource=26":
                        LogUtil.D(TAG, "onNewIntent,蓝牙");
                        // Bluetooth here always opens the full info fragment and closes this
                        // activity, while the extras path in startChangeBT checks the connection
                        // first.
                        MainViewModel.getInstance().getAppStatusViewModel().startFragment(FullBtInfoFragment.class);
                        finish();
                        break;
                    //ai
                    case "media://ai":
                        LogUtil.D(TAG, "onNewIntent,ai");
                        finish();
                        break;
                    default:
                        LogUtil.D(TAG, "default");
                        finish();
                        break;
                }
                String mediaSource = intent.getData().getQueryParameter("mediaSource");
                String dissId = uri.getQueryParameter("dissId");
                String dissName = intent.getStringExtra("dissName");
                if (!TextUtils.isEmpty(dissId)) {
                    LogUtil.D(TAG, "歌单 dissId= " + dissId);
                    MainViewModel.getInstance().getMusicViewModel().playSongListFromLauncher(dissId, dissName);
                }


                Log.e(TAG, "uri = " + intent.getData());
                Log.e(TAG, "action = " + action + " scheme= " + scheme + " host= " + host + " mediaSource= " + mediaSource);
            }
            LogUtil.D(TAG, "action = " + action + " scheme= " + scheme);
        }
    }

    private void initView() {
        mMediaFragStack = findViewById(R.id.media_fragment_stack);
        // Registers this activity for stack changes; onDestroy clears the registration again.
        mMediaFragStack.setFragmentStackChanged(this);
    }


    /**
     * 设置媒体源
     */
    private void setMediaSource() {
        // Codes not listed, including the initial empty string, do nothing; "21" to "24" all open
        // the USB view, and mOpenType decides between lyric and list view for "25" and "31".
        switch (mMediaSource) {
            case "25":
                startOnLineFragment(mOpenType);
                break;
            case "27":
                startLocalFragment(DataType.SDCARD.value());
                break;
            case "21":
            case "22":
            case "23":
            case "24":
                //本地音乐（本地和usb）
                startLocalFragment(DataType.USB.value());
                break;
            case "26":
                //蓝牙
                startChangeBT();
                break;
            case "13":
                //在线电台
                startOnlineRadio();
                break;
            case "31":
                //音乐节目
                startProgram(mOpenType);
                break;
            case "61":
                startChangAnRadio();
                break;
            case "51":
                //AI
                break;

        }
    }

    private void startChangAnRadio() {
    }

    private void startChangeBT() {
        // Brings the main activity forward first when this screen is on top, then opens
        // FullBtInfoFragment if Bluetooth is connected or BTFragment otherwise.
        startIntentTop();
        if (MainViewModel.getInstance().getDeviceViewModel().isBtConnected()) {
            MainViewModel.getInstance().getAppStatusViewModel().startFragment(FullBtInfoFragment.class);
        } else {
            MainViewModel.getInstance().getAppStatusViewModel().startFragment(BTFragment.class);
        }
    }


    /**
     * 启动全屏歌词
     */
    public static void startFullAudioPlayActivity(Context context, @OpenLrcListType int OpenType) {
        // Carries only the open type; with FLAG_ACTIVITY_SINGLE_TOP an instance already on top
        // gets onNewIntent, and because no source extra is sent it reopens the page for its stored
        // mMediaSource.
        Intent intent = new Intent(context, FullAudioPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(INTENT_OPENTYPE, OpenType);
        context.startActivity(intent);
    }

    /**
     * 启动全屏歌词页面
     *
     * @param mediaSource 打开歌词的页面
     */
    public static void startFullAudioPlayActivity(Context context, String mediaSource, @OpenLrcListType int OpenType) {
        // Unlike the first overload, this one sets no single-top flag and does carry the media
        // source.
        Intent intent = new Intent(context, FullAudioPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_OPENTYPE, OpenType);
        intent.putExtra(INTENT_MEDIASOURCE, mediaSource);
        context.startActivity(intent);
    }

    /**
     * 启动全屏歌词页面
     *
     * @param mediaSource 打开歌词的页面
     */
    public static void startFullAudioPlayActivity(Context context, String mediaSource, @OpenAiType String AiType) {
        // No open type is put, so handleIntent reads OPENTYPE_LIST; the AI type takes effect in
        // startProgram when the source is "31".
        Intent intent = new Intent(context, FullAudioPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_OPENAITYPE, AiType);
        intent.putExtra(INTENT_MEDIASOURCE, mediaSource);
        context.startActivity(intent);
    }


    private void startIntentTop() {
        boolean isOk = isTopActivity();
        Log.d(TAG, " 顶部 " + isOk);
        if (isTopActivity()) { // 音乐界面在顶部时，切换为后台应用
            // Uses the library context and a new task to bring MainActivity forward with the NLP
            // action.
            Intent intent = new Intent(ContextUtil.libContext, MainActivity.class);
            intent.setAction("com.iflytek.autofly.ACTION_NLP");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }


    public boolean isTopActivity() {
        // Reads a global setting expected to hold "package/class" of the top window; a value whose
        // first part is the media group package and whose second part ends in
        // FullAudioPlayActivity gives true, while a null, empty or slash-free value gives false.
        String topActivity = Settings.Global.getString(ContextUtil.libContext.getContentResolver(), "top_app_window_package");
        Log.d(TAG, "topActivity = " + topActivity);
        if (!TextUtils.isEmpty(topActivity)) {
            String[] strings = topActivity.split("/");
            String cls = "";
            String pck = "";
            if (strings != null && strings.length > 1) {
                pck = strings[0];
                cls = strings[1];
                if ("com.iflytek.autofly.mediagroup".equals(pck) && cls.endsWith("FullAudioPlayActivity")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }


    @Override
    public void onFragmentChanged(BaseFragment fragment) {

    }

    /**
     * Reads the field mOpenType, not a parameter: any value other than OPENTYPE_LIST sets open_lrc
     * true, so OPENTYPE_LRC (0) opens lyrics.
     */
    private void startLocalFragment(int type) {//本地音乐（USB、SD卡、本地）
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        if (mOpenType != OPENTYPE_LIST) {
            bundle.putBoolean("open_lrc", true);
        } else {
            bundle.putBoolean("open_lrc", false);
        }
        mMediaFragStack.navi(R.id.frag_full_device_music_info, bundle);
    }


    /**
     * 在线音乐列表界面和歌词界面
     *
     * @param openType 0打开全屏歌词 1打开全屏列表
     */
    private void startOnLineFragment(int openType) {
        // When logged out, only the random-music fragment is started and the stack is left
        // untouched.
        boolean online = MusicAccountManager.getInstance().isLogin();
        if (!online) {
            MainViewModel.getInstance().getAppStatusViewModel().startFragment(MusicRandomFragment.class);
            return;
        }
        Bundle bundle = new Bundle();
        if (openType == OPENTYPE_LRC) {
            //打开全屏歌词
            bundle.putBoolean("open_lrc", true);
        } else {
            //打开全屏列表
            bundle.putBoolean("open_lrc", false);
        }
        mMediaFragStack.navi(R.id.frag_full_music_info, bundle);
    }

    /**
     * 在线电台节目列表界面
     *
     * @param openType 0打开全屏歌词列表 1打开电台节目列表
     */
    private void startProgram(int openType) {
        Bundle bundle = new Bundle();
        // bundle_type is put only for the two known AI types; null or any other value leaves it
        // out, while open_type is passed on either way.
        if (!TextUtils.isEmpty(mMOpenAIype) && PROGRAM_AI.equals(mMOpenAIype)) {
            //打开我的电台：type_ai打开AI推荐
            bundle.putString("bundle_type", "type_ai");
        } else if (!TextUtils.isEmpty(mMOpenAIype) && PROGRAM_LIKE.equals(mMOpenAIype)) {
            //打开我的电台：type_like打开收藏电台
            bundle.putString("bundle_type", "type_like");
        }
        bundle.putInt("open_type", openType);

        mMediaFragStack.navi(R.id.frag_full_program_info, bundle);
    }


    /**
     * 打开电台页面
     */
    private void startOnlineRadio() {
        Bundle bundle = new Bundle();
        // Uses the stored mOpenType, so a URI-launched radio page gets whatever open type the last
        // extras intent left.
        bundle.putInt("open_type", mOpenType);
        mMediaFragStack.navi(R.id.frag_full_online_radio_info, bundle);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        // Unregisters the channel listener; nothing in this class registers it again outside
        // onCreate.
        super.onSaveInstanceState(outState, outPersistentState);
        if (mOnAudioChannelChanged != null) {
            AudioChannelManager.getInstance().removeAudioChannelChangedListener(mOnAudioChannelChanged);
        }
    }


    private AccountViewModel mAccountViewModel;

    public void audioChannelChanged(int
                                            oldChannel, AudioChannelManager.AudioSource audioSource) {
        Log.e(TAG, " onAudioChannelChanged type = " + oldChannel + " audioSource " + audioSource.name());
        // Repeated notices for the tracked source are dropped, so navigation happens only on a
        // real change.
        if (mAudioSource == audioSource) {
            LogUtil.D(TAG, "source  return");
            return;
        }
        mAudioSource = audioSource;
        // Maps the new source back to a code that setMediaSource understands; for example
        // USB_MUSIC gives "21", which opens the USB device view, and any unlisted source falls
        // back to "51".
        if (audioSource == AudioChannelManager.AudioSource.ONLINE_MUSIC) {
            mMediaSource = "25";
        } else if (audioSource == AudioChannelManager.AudioSource.LOCAL_MUSIC) {
            mMediaSource = "27";
            //usb还是在此判断
        } else if (audioSource == AudioChannelManager.AudioSource.USB_MUSIC) {
            mMediaSource = "21";
        } else if (audioSource == AudioChannelManager.AudioSource.BT_MUSIC) {
            mMediaSource = "26";
        } else if (audioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            mMediaSource = "13";
        } else if (audioSource == AudioChannelManager.AudioSource.ONLINE_PROGRAM) {
            mMediaSource = "31";
        } else if (audioSource == AudioChannelManager.AudioSource.CHANGAN_RADIO) {
            mMediaSource = "61";
        } else if (audioSource == AudioChannelManager.AudioSource.AI) {
            //AI
            mMediaSource = "51";
        } else {
            mMediaSource = "51";
        }
        // The tracked source and code are updated even while the activity is closing, and only the
        // navigation is skipped; it is posted through the activity handler instead of running
        // inside this callback.
        if (isDestroyed() || isFinishing()) return;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                setMediaSource();
            }
        });
    }


    /**
     * 接收底层监听的回调
     */
    private static class ChlManager implements AudioChannelManager.OnAudioChannelChanged {

        /**
         * Weak, so the listener kept by AudioChannelManager does not by itself hold the activity;
         * once the activity is collected, callbacks are ignored.
         */
        private WeakReference<FullAudioPlayActivity> fullAudioPlayActivity;

        public void set(FullAudioPlayActivity activity) {
            this.fullAudioPlayActivity = new WeakReference<>(activity);
        }

        ChlManager() {
        }

        @Override
        public void onAudioChannelChanged(int oldChannel, AudioChannelManager.AudioSource audioSource) {
            // get() needs set() to have run first, since the reference field starts null.
            FullAudioPlayActivity activity = this.fullAudioPlayActivity.get();
            if (activity != null) {
                activity.audioChannelChanged(oldChannel, audioSource);
            }
        }
    }


}
