/*
 * Holds the feature view models for the whole app in one eager instance that init fills in. init
 * stores the context, registers two broadcast receivers and then builds each view model with that
 * context; the getters return null until then. getViewModel picks the media view model that serves
 * a given audio source.
 */
package com.iflytek.autofly.cur.vm;

import android.content.Context;
import android.content.IntentFilter;

import com.iflytek.autofly.cur.vm.light.LightViewModel;
import com.iflytek.autofly.cur.vm.media.AIViewModel;
import com.iflytek.autofly.cur.vm.media.AccountViewModel;
import com.iflytek.autofly.cur.vm.media.DeviceViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.cur.vm.media.OnlineRadioViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
import com.iflytek.autofly.cur.vm.media.ViewModel;
import com.iflytek.autofly.cur.vm.sound.SoundViewModel;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.receiver.ChangAnGestureReceiver;
import com.iflytek.autofly.receiver.VoiceCoreBackHomeReceiver;

public class MainViewModel {

    /**
     * Created when the class loads, so getInstance never returns null, but the sub view models
     * exist only after init.
     */
    public static volatile MainViewModel mSelf = new MainViewModel();

    private Context mAppContext;

    private AccountViewModel mAccountViewModel;
    private AppStatusViewModel mAppStatusViewModel;
    private AIViewModel mAIViewModel;
    private MusicViewModel mMusicViewModel;
    private ProgramViewModel mProgramViewModel;
    private OnlineRadioViewModel mOnlineRadioViewModel;
    private DeviceViewModel mDeviceViewModel;
    private LightViewModel mLightViewModel;
    private SoundViewModel mSoundViewModel;


    public static MainViewModel getInstance() {

        return mSelf;
    }

    /**
     * Must run before any getter is used. It must also run on the main thread, because the
     * AppStatusViewModel constructor sets LiveData values.
     */
    public static void init(Context context) {

        mSelf._init(context);
    }

    /**
     * 注册长安协议广播接收器
     */
    private void initChangAnGestureReceiver() {

        // 隔空手势广播
        final ChangAnGestureReceiver receiver = new ChangAnGestureReceiver();

        IntentFilter filter = new IntentFilter();

        // The filter matches only the receiver's own ACTION constant.
        filter.addAction(ChangAnGestureReceiver.ACTION);

        mAppContext.registerReceiver(receiver, filter);
    }

    /**
     * 初始化其他VM
     */
    private void initOtherVM() {

        mAccountViewModel = new AccountViewModel(mAppContext);

        // The AppStatusViewModel constructor registers itself as the audio channel listener, so
        // channel changes reach it from this point on.
        mAppStatusViewModel = new AppStatusViewModel(mAppContext);

        mAIViewModel = new AIViewModel(mAppContext);

        mMusicViewModel = new MusicViewModel(mAppContext);

        mProgramViewModel = new ProgramViewModel(mAppContext);

        mOnlineRadioViewModel = new OnlineRadioViewModel(mAppContext);

        mDeviceViewModel = new DeviceViewModel(mAppContext);

        mLightViewModel = new LightViewModel(mAppContext);

        mSoundViewModel = new SoundViewModel(mAppContext);
    }

    /**
     * 初始化语音核心接收器
     */
    private void initVoiceCoreReceiver() {

        // 语音核心
        final VoiceCoreBackHomeReceiver coreBackHomeReceiver = new VoiceCoreBackHomeReceiver();

        IntentFilter filter = new IntentFilter();

        // Only this back-home action is delivered to the receiver registered below.
        filter.addAction("com.iflytek.autofly.voicecoreservice.BACK_HOME");

        mAppContext.registerReceiver(coreBackHomeReceiver, filter);
    }

    public void _init(Context context) {

        // Stored first, because both receiver registrations and every view model constructor read
        // mAppContext.
        mAppContext = context;

        // 注册语音核心广播
        initVoiceCoreReceiver();

        // 注册长安广播
        initChangAnGestureReceiver();

        // 其他VM初始化操作
        initOtherVM();
    }

    public AIViewModel getAIViewModel() {
        return mAIViewModel;
    }

    public AccountViewModel getAccountViewModel() {
        return mAccountViewModel;
    }

    public AppStatusViewModel getAppStatusViewModel() {
        return mAppStatusViewModel;
    }

    public DeviceViewModel getDeviceViewModel() {
        return mDeviceViewModel;
    }

    public LightViewModel getLightViewModel() {
        return mLightViewModel;
    }

    public MusicViewModel getMusicViewModel() {
        return mMusicViewModel;
    }

    public OnlineRadioViewModel getOnlineRadioViewModel() {
        return mOnlineRadioViewModel;
    }

    public ProgramViewModel getProgramViewModel() {
        return mProgramViewModel;
    }

    public SoundViewModel getSoundViewModel() {
        return mSoundViewModel;
    }

    /**
     * Bluetooth, local and USB sources share the device view model, and AM, FM and online radio
     * share the radio one. Any other source gets null, so callers must check the result.
     */
    public ViewModel getViewModel(AudioChannelManager.AudioSource audioSource) {
        switch (audioSource) {
            case BT_MUSIC:

            case LOCAL_MUSIC:

            case USB_MUSIC:
                return mDeviceViewModel;

            // FM 全部用电台
            case AM:
            case FM:
            case ONLINE_RADIO:
                return mOnlineRadioViewModel;

            case ONLINE_PROGRAM:
                return mProgramViewModel;

            case AI:
                return mAIViewModel;

            case ONLINE_MUSIC:
                return mMusicViewModel;

            default:
                return null;
        }
    }
}
