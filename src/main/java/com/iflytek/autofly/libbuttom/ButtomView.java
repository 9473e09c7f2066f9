/*
 * Shows a compact now-playing bar that mirrors the current audio reported through RemoteControl:
 * title, cover art, source logo, progress ring, favor button and one lyric line. Taps and swipes
 * are sent back to RemoteControl as play, pause, next, previous and favor commands, and the bar
 * can also start the matching media app or service. The nested MyIMediaCallback receives remote
 * events, moves UI work onto the UI thread and lyric file reading onto a worker thread.
 * mMediaType, mMediaSource, isPlaying, mIsFavor and lrcRowList hold the last known state. initData
 * rebuilds the whole view from RemoteControl queries, both at construction and each time the view
 * is attached.
 */
package com.iflytek.autofly.libbuttom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.autofly.music.util.lyric.LrcRow;
import com.iflytek.autofly.libbuttom.utils.AppUtil;
import com.iflytek.autofly.libbuttom.utils.BCarAirManager;
import com.iflytek.autofly.libbuttom.utils.BConstants;
import com.iflytek.autofly.libbuttom.utils.BDefaultLrcParser;
import com.iflytek.autofly.libbuttom.utils.BFastClickUtil;
import com.iflytek.autofly.libbuttom.utils.BThreadUtil;
import com.iflytek.autofly.libbuttom.view.BCriImageView;
import com.iflytek.autofly.libbuttom.view.BCustomerLinearLayout;
import com.iflytek.autofly.libbuttom.view.BRoundProgressBar;
import com.iflytek.autofly.mediarpc.AIParcel;
import com.iflytek.autofly.mediarpc.AudioParcel;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.mediarpc.IMediaCallback;
import com.iflytek.autofly.mediarpc.MusicParcel;
import com.iflytek.autofly.mediarpc.ProgramParcel;
import com.iflytek.autofly.mediarpc.RadioParcel;
import com.iflytek.autofly.mediarpc.RemoteControl;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Also acts as the click listener for its own child views and as the gesture listener of the music
 * strip, so swipes reported by BCustomerLinearLayout arrive in scrollLeft and scrollRight.
 */
public class ButtomView extends LinearLayout implements View.OnClickListener, BCustomerLinearLayout.OnGestureChangeListener {
    private static final String TAG = "ButtomView";

    /**
     * mStatusIc shows play versus pause through its selected state, and mLogo shows a small icon
     * for the current source.
     */
    private ImageView mPlaylistWindow, mEnjoyWindow, mStatusIc,mLogo;
    private BCriImageView mMusicPicIv;
    private BRoundProgressBar mProgress;
    private RelativeLayout mRelMusic;
    private BCustomerLinearLayout mMusicLinear;
    private LinearLayout mControlMedia;
    private TextView mTitle;
    /**
     * Button inside the first-run hint; pressing it hides the hint layout.
     */
    private TextView knowBtn;
    /**
     * First-run hint layout, made visible once by onWindowFocusChanged and hidden again by the
     * knowBtn click.
     */
    private LinearLayout mNotifyViewstub;
    /**
     * Key in Settings.Global; a value of 0 (or no value) means the first-run hint has not been
     * shown yet.
     */
    private String KEY_IS_FIRST = "buttomview_key_is_first";

    private TextView subDesText;
    /**
     * Parsed lyric rows for the current track. They are assigned and cleared only inside UI-thread
     * runnables. getLineNum finds the right row only if the rows are in ascending time order.
     */
    List<LrcRow> lrcRowList;
    private TextView mLrc;
    /**
     * -1 means no media type is known. clickMusic ignores taps while it is -1, and
     * onPlayStateChange skips its cross-type pause filter.
     */
    int mMediaType = -1;
    String mMediaSource = Constants.MediaSource.SOURCE_NULL;

    /**
     * Index of the lyric row shown last; getProgressLrc sets it as a side effect.
     */
    private int curLine;

    Context mContext;
    /**
     * Cached favor state. The favor click sends its negation, so it must be kept in step with the
     * remote state by setFavorStateChanged.
     */
    boolean mIsFavor = false;
    /**
     * True only while the last reported state was STATE_PLAYING. It decides whether a tap on the
     * picture area pauses or plays.
     */
    boolean isPlaying = false;
    /**
     * Created on the first attach and reused afterwards, so register and unregister always see the
     * same instance.
     */
    MyIMediaCallback myIMediaCallback;

    /**
     * Values passed to setDefaultView: 0 hides both the picture and the logo, 1 shows the picture
     * and the logo, and 2 hides the picture but keeps a source logo.
     */
    private final int STATE_NOPIC_ONLOGO_ONPLAY_ENENJOY_ENLIST = 0;
    private final int STATE_PIC_LOGO_PLAY_ENJOY_LIST = 1;
    private final int STATE_NOPIC_LOGO_ONPLAY_ENENJOY_ENLIST = 2;

    /**
     * Holds the view only weakly, so a registration left in RemoteControl does not keep a detached
     * view alive. Each handler first checks that the view still exists and otherwise drops the
     * event.
     */
    private static class MyIMediaCallback implements IMediaCallback {
        WeakReference<ButtomView> weakReference;

        MyIMediaCallback(ButtomView buttomView) {
            this.weakReference = new WeakReference<>(buttomView);
        }

        @Override
        public void onCustomJsonProtocol(String customJsonProtocol) {
        }

        @Override
        public void onFavorStateChange(int mediaType, String mediaSource, boolean isFavor, AudioParcel audio) {
            Log.d(TAG, "onFavorStateChange: "
                    + "mediaType = " + mediaType
                    + " mediaSource : = " + mediaSource
                    + " isFavor : = " + isFavor
                    + " audio : = " + audio);
            ButtomView buttomView = weakReference.get();
            if (buttomView == null) {
                return;
            }
            // The check uses the source stored on the view, not the source passed with the event,
            // so the favor button follows whatever source the bar is currently showing.
            if (buttomView.isNeedShowFavorState(mediaType, weakReference.get().mMediaSource, audio)) {
                buttomView.setFavorStateChanged(mediaType, isFavor, audio);
            } else {
                Log.d(TAG, "enable false");
                // The button state is changed on the UI thread because this callback is not
                // guaranteed to run there.
                BThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        buttomView.mEnjoyWindow.setEnabled(false);
                        buttomView.mEnjoyWindow.setSelected(false);
                    }
                });
            }
        }


        @Override
        public void onLrcLoad(int mediaType, String mediaSource, final String lrcPath, AudioParcel audio) {
            Log.d(TAG, "onLrcLoad mediaType = " + mediaType + " mediaSource =" + mediaSource + " lrcPath = " + lrcPath);
            // Reading and parsing the lyric file is file I/O, so it runs on a worker thread;
            // loadLrc then posts only the resulting list back to the UI thread.
            BThreadUtil.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    ButtomView buttomView = weakReference.get();
                    if (buttomView == null) {
                        return;
                    }
                    buttomView.loadLrc(lrcPath);
                }
            });
        }

        @Override
        public void onPlayAudioChange(final int mediaType, final String mediaSource, final AudioParcel audio, int state) {
            Log.e(TAG, "  切原 onPlayAudioChange: mediaType = " + mediaType + "mediaSource = " + mediaSource + " state: " + state);
            ButtomView buttomView = weakReference.get();
            if (buttomView == null) {
                return;
            }
            // Type and source are stored right away on the calling thread, before the UI update is
            // posted. A play-state event that follows immediately is therefore filtered against
            // the new audio and not the old one.
            weakReference.get().mMediaType = mediaType;
            weakReference.get().mMediaSource = mediaSource;
            BThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    weakReference.get().setPlayAudioChange(mediaType, mediaSource, audio);
                }
            });

        }

        @Override
        public void onPlayAudioListChange(int mediaType, String mediaSource) {
            Log.d(TAG, "onPlayAudioListChanged: mediaType = " + mediaType);
        }

        @Override
        public void onPlayModeChange(int mediaType, String mediaSource, int mode) {

        }

        @Override
        public void onPlayMultipleChange(int mediaType, String mediaSource, float multiple) {

        }

        @Override
        public void onPlayStateChange(final int mediaType, final String mediaSource, final int state) {
            Log.d(TAG, "onPlayStateChange: " + "mediaType = " + mediaType + " mediaSource : = " + mediaSource + " state : = " + state);
            ButtomView buttomView = weakReference.get();
            if (buttomView == null) {
                return;
            }

            // A pause from a media type other than the one shown is treated as that type losing
            // focus, and is ignored so the play icon stays as it is. Example: the bar shows music
            // and radio reports STATE_PAUSE, so the event is dropped.
            if (weakReference.get().mMediaType != -1 &&
                    weakReference.get().mMediaType != mediaType &&
                    state == Constants.MediaPlayState.STATE_PAUSE) {
                Log.d(TAG, "mediaType = " + mediaType + " mediaSource = " + mediaSource + " 失去焦点");
                return;
            }

            // The same filter applies between music sources. If the bar shows one music source and
            // a different music source reports a pause, the event is dropped. This check only runs
            // when a source is already stored.
            if (mediaType == Constants.MediaType.TYPE_MUSIC &&
                    state == Constants.MediaPlayState.STATE_PAUSE &&
                    !TextUtils.isEmpty(weakReference.get().mMediaSource) &&
                    !weakReference.get().mMediaSource.equals(mediaSource)) {
                Log.d(TAG, " mediaSource = " + mediaSource + " 失去焦点");
                return;
            }

            BThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    weakReference.get().setPlayStateChange(mediaType, mediaSource, state);
                }
            });

        }

        @Override
        public void onProgress(int mediaType, String mediaSource, final long progress, final long total) {
            Log.d(TAG, "onProgress: " + "mediaType = " + mediaType + " progress : = " + progress + " total : = " + total);
            ButtomView buttomView = weakReference.get();
            if (buttomView == null) {
                return;
            }
            // Progress updates are applied on the UI thread, where the progress bar and the lyric
            // line are drawn.
            BThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (buttomView != null) {
                        buttomView.setViewProgress(mediaType, mediaSource, progress, total);
                    }
                }
            });
        }

        @Override
        public void onSourceStateChange(String source, int sourceState) {
            Log.d(TAG, "onSourceStateChange: " + "mediaSource = " + source + " state: " + sourceState);

        }

        @Override
        public void onServiceBindStateChanged(int state) {
            Log.d(TAG, "onServiceBindStateChanged: " + "state = " + state);
            ButtomView buttomView = weakReference.get();
            if (buttomView == null) {
                return;
            }
            // Once the service is bound, the full state is pulled again through initData. When it
            // is unbound, the bar falls back to state 0, the empty layout with no picture and no
            // logo.
            if (state == Constants.ServiceBindState.STATE_BOUND) {
                BThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        buttomView.initData();
                    }
                });

            } else if (state == Constants.ServiceBindState.STATE_NOT_BOUND) {
                BThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        buttomView.setDefaultView(0, -1, Constants.MediaSource.SOURCE_NULL);
                    }
                });


            }

        }

        @Override
        public void onSubscribeStateChange(int mediaType, String mediaSource, boolean isSubscribed, String programId) {

        }

        @Override
        public void onBuffered(int mediaType, String mediaSource, long duration, long buffered) {

        }

    }

    public ButtomView(Context context) {
        this(context, null);
    }

    public ButtomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters. The layout must be inflated and its views looked up before anything
     * writes to them, and RemoteControl must be initialised before initData queries it.
     */
    public ButtomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflates straight into this LinearLayout, so the layout's views become children of this
        // view.
        ViewGroup buttomView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.blayout_buttom, this);
        initView(buttomView);
        initService();
        initData();
    }

    /**
     * Both managers need to be initialised before any RemoteControl.getInstance() call in this
     * class.
     */
    private void initService() {
        RemoteControl.init(AppUtil.application);
        BCarAirManager.getInstance().init(mContext);
    }

    /**
     * 控件初始化，设置默认状态
     */
    private void initView(@NonNull View buttomView) {
        mMusicPicIv = buttomView.findViewById(R.id.iv_music_pic);
        mProgress = buttomView.findViewById(R.id.progress);
        mStatusIc = buttomView.findViewById(R.id.ic_status);
        mRelMusic = buttomView.findViewById(R.id.music_rel);
        mLogo = buttomView.findViewById(R.id.logo);
        mTitle = buttomView.findViewById(R.id.title);
        mLrc = buttomView.findViewById(R.id.lrc);
        mMusicLinear = buttomView.findViewById(R.id.linear_music);
        mEnjoyWindow = buttomView.findViewById(R.id.window_enjoy);
        mPlaylistWindow = buttomView.findViewById(R.id.window_playlist);
        mControlMedia = buttomView.findViewById(R.id.media_control);
        mNotifyViewstub = buttomView.findViewById(R.id.frist_notify_layout);
        knowBtn = buttomView.findViewById(R.id.bsubmit);
        subDesText = buttomView.findViewById(R.id.sub_des_text);
        // Dismissing the hint only hides it; the "already shown" flag is written when the hint is
        // first shown, not here.
        buttomView.findViewById(R.id.bsubmit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mNotifyViewstub.setVisibility(View.GONE);
                Log.i(TAG, "ViewStub is click");
            }
        });
        // Starts in the fully empty layout, before any remote state is known.
        setDefaultView(STATE_NOPIC_ONLOGO_ONPLAY_ENENJOY_ENLIST,-1,Constants.MediaSource.SOURCE_NULL);
        setClickListener();
    }


    /**
     * Pulls the current type, source, audio and play state from RemoteControl and pushes them
     * through the same setters the callbacks use, so a fresh view and a live view end up in the
     * same state.
     */
    private void initData(){
        try {
            mMediaType = RemoteControl.getInstance().getCurrentMediaType();
            Log.d(TAG, " initData mMediaType = " + mMediaType);
            // A value of 0 or more is an active media type. In that case the audio is applied
            // first, because setPlayAudioChange resets the progress and switches the layout. The
            // play state comes next, and the lyric and progress refresh comes last.
            if (mMediaType > -1) {
                mMediaSource = RemoteControl.getInstance().getCurrentMediaSource();
                Log.d(TAG, " initData mMediaType = " + mMediaType + " mMediaSource = " + mMediaSource);
                AudioParcel curAudio = RemoteControl.getInstance().getCurrentAudioByMediaType(mMediaType);
                setPlayAudioChange(mMediaType, mMediaSource, curAudio);
                int state = RemoteControl.getInstance().getPlayStateByMediaType(mMediaType);
                setPlayStateChange(mMediaType, mMediaSource, state);
                setLrcViewEnable(mMediaType, mMediaSource, curAudio);
            } else if (mMediaType == -2) {
                setDefaultView(STATE_NOPIC_LOGO_ONPLAY_ENENJOY_ENLIST,Constants.MediaType.TYPE_MUSIC,Constants.MediaSource.SOURCE_USB1);
            } else if (mMediaType == -3) {
                setDefaultView(STATE_NOPIC_LOGO_ONPLAY_ENENJOY_ENLIST, Constants.MediaType.TYPE_MUSIC, Constants.MediaSource.SOURCE_BT_MUSIC);
            } else {
                setDefaultView(STATE_NOPIC_ONLOGO_ONPLAY_ENENJOY_ENLIST,-1,Constants.MediaSource.SOURCE_NULL);
            }

            // If the first-run hint is showing, its button and description texts are loaded again
            // from the resources.
            if (mNotifyViewstub != null &&
                    mNotifyViewstub.getVisibility() == View.VISIBLE) {
                Log.i(TAG, "ViewStub reBuildText");
                knowBtn.setText(getResources().getString(R.string.buttom_submit));
                subDesText.setText(getResources().getString(R.string.buttom_notify));
            } else {
                Log.i(TAG, "ViewStub is null");
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setClickListener() {
        // The strip gets both a gesture listener for swipes and a click listener for opening the
        // media app.
        mMusicLinear.setOnGestureChangeListener(this);
        mMusicLinear.setOnClickListener(this);
        mPlaylistWindow.setOnClickListener(this);
        mRelMusic.setOnClickListener(this);
        mEnjoyWindow.setOnClickListener(this);
    }


    //按状态设置默认显示
    private void setDefaultView(int state, int mediaType, String mediaSource) {
        // State 1 only shows and enables views. It leaves the title, the buttons and the progress
        // as the caller set them, so callers must set the title before calling it. State 2 and
        // state 0 both disable the strip, the title and both buttons, show the default title,
        // reset the progress and hide the lyric. State 2 keeps a source logo; state 0 hides the
        // logo.
        switch (state) {
            case STATE_PIC_LOGO_PLAY_ENJOY_LIST:
                mRelMusic.setVisibility(VISIBLE);
                mLogo.setVisibility(VISIBLE);
                mMusicLinear.setEnabled(true);
                mMusicLinear.setSelected(true);
                break;
            case STATE_NOPIC_LOGO_ONPLAY_ENENJOY_ENLIST:

                mRelMusic.setVisibility(INVISIBLE);
                mLogo.setVisibility(VISIBLE);
                // setLogoSrc sets the logo visible again itself, and hides it for media types it
                // does not handle.
                setLogoSrc(mediaType, mediaSource);
                mMusicLinear.setEnabled(false);
                mMusicLinear.setSelected(false);
                mTitle.setEnabled(false);
                mTitle.setSelected(false);
                Log.d(TAG, "  暂无播放内容2");
                mTitle.setText(R.string.buttom_play_default);
                mEnjoyWindow.setEnabled(false);
                mEnjoyWindow.setSelected(false);
                mPlaylistWindow.setEnabled(false);
                mPlaylistWindow.setSelected(false);
                mProgress.setProgress(0);
                mLrc.setVisibility(GONE);
                break;
            case STATE_NOPIC_ONLOGO_ONPLAY_ENENJOY_ENLIST:
                mRelMusic.setVisibility(INVISIBLE);
                mLogo.setVisibility(INVISIBLE);
                mMusicLinear.setEnabled(false);
                mMusicLinear.setSelected(false);
                mTitle.setEnabled(false);
                mTitle.setSelected(false);
                Log.d(TAG, "  暂无播放内容");
                mTitle.setText(R.string.buttom_play_default);
                mEnjoyWindow.setEnabled(false);
                mEnjoyWindow.setSelected(false);
                mPlaylistWindow.setEnabled(false);
                mPlaylistWindow.setSelected(false);
                mProgress.setProgress(0);
                mLrc.setVisibility(GONE);
                break;
            // Any unknown state value is treated exactly like state 0.
            default:
                mRelMusic.setVisibility(INVISIBLE);
                mLogo.setVisibility(INVISIBLE);
                mMusicLinear.setEnabled(false);
                mMusicLinear.setSelected(false);
                mTitle.setEnabled(false);
                mTitle.setSelected(false);
                Log.d(TAG, "  暂无播放内容3");
                mTitle.setText(R.string.buttom_play_default);
                mEnjoyWindow.setEnabled(false);
                mEnjoyWindow.setSelected(false);
                mPlaylistWindow.setEnabled(false);
                mPlaylistWindow.setSelected(false);
                mProgress.setProgress(0);
                mLrc.setVisibility(GONE);
                break;
        }

    }

    /**
     * The whole method is synchronized on the view. The progress is reset before new audio is
     * shown, so the old track's position never sticks to the new one. Music, radio and other are
     * the only types handled here; for any other media type only the progress reset happens.
     */
    private void setPlayAudioChange(final int mediaType, String mediaSource, AudioParcel audio) {
        synchronized (this) {
            mProgress.setProgress(0);
            switch (mediaType) {
                case Constants.MediaType.TYPE_MUSIC:
                    // The parcel value is cast to the class that matches the media type, so the
                    // value inside audio must be of that class.
                    final MusicParcel musicParcel = audio != null ?
                            (MusicParcel) audio.getValue() : null;
                    if (musicParcel != null) {
                        Log.d(TAG, "getSongName = " + musicParcel.getSongName() + " getSingerName = " + musicParcel.getSingerName());
                        String singerNameStr;

                        // A singer name of exactly "empty" puts the "unknown" string on both sides
                        // of the dash. Example: if that string is X, the title becomes "X-X" and
                        // the real song name is not shown.
                        if (TextUtils.equals(musicParcel.getSingerName(), "empty")) {
                            singerNameStr = getResources().getString(R.string.buttom_know);
                            mTitle.setText(singerNameStr + "-" + singerNameStr);
                        } else {
                            mTitle.setText(musicParcel.getSongName() + "-" + musicParcel.getSingerName());
                        }
                        String picUrl = musicParcel.getCoverPic();
                        mRelMusic.setVisibility(VISIBLE);
                        mRelMusic.setEnabled(true);
                        // The layout switches to state 1 after the title is written, because state
                        // 1 does not overwrite the title.
                        setDefaultView(STATE_PIC_LOGO_PLAY_ENJOY_LIST, mediaType, mediaSource);
                        setAudioInfoValue(mediaType, mediaSource, audio, picUrl);
                    } else {
                        Log.e(TAG, "  TYPE_MUSIC audio is null");
                        setDefaultView(STATE_NOPIC_LOGO_ONPLAY_ENENJOY_ENLIST, mediaType, mediaSource);
                    }
                    break;
                case Constants.MediaType.TYPE_RADIO:
                    // Radio shows only the station name and uses the large station picture as the
                    // cover.
                    RadioParcel radioParcel = audio != null ? (RadioParcel) audio.getValue() : null;
                    if (radioParcel != null) {
                        Log.d(TAG, " TYPE_RADIO " + radioParcel.getRadioName() + "-" + radioParcel.getType());
                        mTitle.setText(radioParcel.getRadioName());
                        String picUrl = radioParcel.getRadioLargePic();
                        mProgress.setProgress(0);
                        mRelMusic.setVisibility(VISIBLE);
                        mRelMusic.setEnabled(true);
                        setDefaultView(STATE_PIC_LOGO_PLAY_ENJOY_LIST, mediaType, mediaSource);
                        setAudioInfoValue(mediaType, mediaSource, audio, picUrl);
                    } else {
                        Log.e(TAG, "  TYPE_RADIO audio is null");
                        setDefaultView(STATE_NOPIC_LOGO_ONPLAY_ENENJOY_ENLIST, mediaType, mediaSource);
                    }
                    break;
                case Constants.MediaType.TYPE_OTHER:
                    // The "other" media type also carries a RadioParcel, so it is shown exactly
                    // like radio.
                    RadioParcel netRadioParcel = audio != null ? (RadioParcel) audio.getValue() : null;
                    if (netRadioParcel != null) {
                        mTitle.setText(netRadioParcel.getRadioName());
                        String picUrl = netRadioParcel.getRadioLargePic();
                        Log.d(TAG, "picUrl=  " + picUrl);
                        mRelMusic.setVisibility(VISIBLE);
                        mRelMusic.setEnabled(true);
                        setDefaultView(STATE_PIC_LOGO_PLAY_ENJOY_LIST, mediaType, mediaSource);
                        setAudioInfoValue(mediaType, mediaSource, audio, picUrl);
                    } else {
                        setDefaultView(STATE_NOPIC_LOGO_ONPLAY_ENENJOY_ENLIST,
                                mediaType, mediaSource);
                    }
                    break;
            }
        }
    }

    /**
     * Applies the cover, source logo, button enablement and lyric/progress in that order. The
     * favor state is fetched last, and only for media that supports favoring.
     */
    private void setAudioInfoValue(int mediaType, String mediaSource, AudioParcel audio, String url) {
        loadCircleImg(mediaSource, audio, mContext, url, mMusicPicIv, R.drawable.skin_iflytek_mediagroup_b_load_default_circle);
        setLogoSrc(mediaType, mediaSource);
        setViewEnable(mediaType, mediaSource, audio);
        setLrcViewEnable(mediaType, mediaSource, audio);
        if (isNeedShowFavorState(mediaType, mediaSource, audio)) {
            requestAudioIsFavor(audio);
        }
    }

    /**
     * Request the audio is favor.
     */
    private void requestAudioIsFavor(AudioParcel audio) {
        // Synchronous remote query; the result goes through setFavorStateChanged so the button is
        // updated on the UI thread. audio must not be null.
        mIsFavor = RemoteControl.getInstance().audioIsFavor(audio);
        Log.d(TAG, "requestAudioIsFavor: " + mIsFavor);
        setFavorStateChanged(audio.getMediaType(), mIsFavor, audio);
    }

    private void setLrcViewEnable(int mediaType, String mediaSource, AudioParcel audio) {
        Log.d(TAG, "setLrcViewEnable mMediaType =" + mediaType + " mMediaSource = " + mediaSource);
        // The returned array holds the progress at index 0 and the duration at index 1.
        final long[] progressAndDuration = RemoteControl.getInstance().getProgressAndDuration(mediaType, mediaSource);
        switch (mediaType) {
            // Only program and music media refresh the progress here; radio, news, AI and other
            // just hide the lyric line.
            case Constants.MediaType.TYPE_PROGRAM:
                setViewProgress(mediaType, mediaSource, progressAndDuration[0], progressAndDuration[1]);
                // 更新进度后同样隐藏歌词
            case Constants.MediaType.TYPE_RADIO:
            case Constants.MediaType.TYPE_NEWS:
            case Constants.MediaType.TYPE_AI:
            case Constants.MediaType.TYPE_OTHER:
                mLrc.setVisibility(GONE);
                break;
            case Constants.MediaType.TYPE_MUSIC:
                if (audio == null) {
                    Log.d(TAG, "currentAudio is null");
                    mLrc.setVisibility(GONE);
                    return;
                }
                MusicParcel musicParcel = (MusicParcel) audio.getValue();
                if (musicParcel == null) {
                    Log.d(TAG, "MusicParcel is null");
                    mLrc.setVisibility(GONE);
                    return;
                }
                // Bluetooth music gets no lyric and no progress refresh; setViewProgress would
                // reset it to 0 in any case.
                if (mediaSource.equals(Constants.MediaSource.SOURCE_BT_MUSIC)) {
                    mLrc.setVisibility(GONE);
                    return;
                }
                // setViewProgress also updates the lyric line for this position, through
                // setProgressLrc.
                setViewProgress(mediaType, mediaSource, progressAndDuration[0], progressAndDuration[1]);
                break;
        }
    }


    /**
     * Only STATE_PLAYING counts as playing. Every other state clears the icon's selected state, so
     * the next tap on the picture will send play.
     */
    private void setPlayStateChange(final int mediaType, String mediaSource, int state) {
        mMediaType = mediaType;
        mMediaSource = mediaSource;
        isPlaying = state == Constants.MediaPlayState.STATE_PLAYING;
        mStatusIc.setSelected(isPlaying);

    }


    /**
     * Favor state changed, used for update the state of button
     */
    private void setFavorStateChanged(final int mediaType, final boolean isFavor, final AudioParcel audio) {
        Log.e(TAG, "mEnjoyWindow v_onFavorStateChanged"
                + " mediaType = " + mediaType + " isFavor= " + isFavor);
        BThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean needShow = isNeedShowFavorState(
                        mediaType, mMediaSource, audio);
                if (needShow) {
                    mIsFavor = isFavor;
                    if (isFavor) {
                        mEnjoyWindow.setEnabled(true);
                        mEnjoyWindow.setSelected(true);
                    } else {
                        mEnjoyWindow.setEnabled(true);
                        mEnjoyWindow.setSelected(false);
                    }
                } else {
                    mEnjoyWindow.setEnabled(false);
                    mEnjoyWindow.setSelected(false);
                }
            }
        });

    }

    /**
     * Judge if current media supports favor operation.
     *
     * @param mediaType The specific media type.
     * @param audio     the current Audio.
     */
    public boolean isNeedShowFavorState(int mediaType, String mediaSource, AudioParcel audio) {
        // AI media always supports favoring. Music supports it only from the online source with a
        // music value present. Programs support it unless their source is TB_SOURCE. Radio, news,
        // other and unknown types return false. For the music and program cases, audio (and for
        // music, mediaSource) must not be null.
        boolean needShow = false;
        switch (mediaType) {
            case Constants.MediaType.TYPE_AI:
                needShow = true;
                break;
            case Constants.MediaType.TYPE_MUSIC:
                if (mediaSource.equals(Constants.MediaSource.SOURCE_ONLINE_MUSIC)) {
                    MusicParcel musicParcel = (MusicParcel) audio.getValue();
                    if (musicParcel != null) {
                        needShow = true;
                    }
                }
                break;
            case Constants.MediaType.TYPE_PROGRAM:
                ProgramParcel programParcel = (ProgramParcel) audio.getValue();
                Log.d(TAG, " getSource = " + (programParcel == null ? "null" : programParcel.getSource()));
                if (programParcel != null && programParcel.getSource() != Constants.ProgramSource.TB_SOURCE) {
                    needShow = true;
                }
                break;
            default:
        }
        return needShow;
    }


    /**
     * Local and USB sources always get the default picture and the URL is ignored. An empty URL
     * also gives the default. Otherwise Glide loads a circle-cropped image and uses the default
     * picture when the load fails. Nothing is loaded while the given context is a finishing or
     * destroyed Activity.
     */
    public void loadCircleImg(String mediaSource, AudioParcel audio, Context context, String url, BCriImageView imageView, int defaultResourceId) {
        if (Constants.MediaSource.SOURCE_LOCAL_MUSIC.equals(mediaSource) ||
                Constants.MediaSource.SOURCE_USB1.equals(mediaSource) ||
                Constants.MediaSource.SOURCE_USB2.equals(mediaSource) ||
                Constants.MediaSource.SOURCE_USB3.equals(mediaSource) ||
                Constants.MediaSource.SOURCE_USB4.equals(mediaSource)) {
            imageView.setImageResource(defaultResourceId);
        } else {
            Log.d(TAG, "loadCircleImg url" + url);
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(defaultResourceId);
            } else {
                RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).error(defaultResourceId);
                if (!isDestroyed(context)) {
                    Glide.with(mContext).load(url).apply(options).into(imageView);
                }

            }
        }
    }

    /**
     * Music picks a Bluetooth, USB or local icon. Any other music source keeps the previous image.
     * Radio clears the image but stays visible, "other" keeps the previous image, and any other
     * type hides the logo.
     */
    private void setLogoSrc(int mediaType, String mediaSource) {
        Log.d(TAG, "setLogoSrc mMediaType =" + mediaType + " mMediaSource = " + mediaSource);
        mLogo.setVisibility(View.VISIBLE);
        switch (mediaType) {
            case Constants.MediaType.TYPE_MUSIC:
                if (mediaSource.equals(Constants.MediaSource.SOURCE_BT_MUSIC)) {
                    mLogo.setImageResource(R.drawable.skin_iflytek_mediagroup_b_little_bluetooth);
                } else if (mediaSource.equals(Constants.MediaSource.SOURCE_USB1) ||
                        mediaSource.equals(Constants.MediaSource.SOURCE_USB2) ||
                        mediaSource.equals(Constants.MediaSource.SOURCE_USB3) ||
                        mediaSource.equals(Constants.MediaSource.SOURCE_USB4)) {
                    mLogo.setImageResource(R.drawable.skin_iflytek_mediagroup_b_little_usb);
                } else if (mediaSource.equals(Constants.MediaSource.SOURCE_LOCAL_MUSIC)) {
                    mLogo.setImageResource(R.drawable.skin_iflytek_mediagroup_b_little_local);
                }
                break;
            case Constants.MediaType.TYPE_RADIO:
                mLogo.setImageResource(0);
                break;
            case Constants.MediaType.TYPE_OTHER:
                break;
            default:
                mLogo.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Sets which buttons are usable for each type. Playlist is enabled for online music, local or
     * USB music, programs, radio and other. Favor is enabled for online music with a value, for
     * programs not from TB_SOURCE and for AI with a value. Bluetooth music and news disable both.
     * Unknown types leave both buttons as they were.
     */
    private void setViewEnable(int mediaType, String mediaSource, AudioParcel audio) {
        Log.d(TAG, "setViewEnable mMediaType =" + mediaType + " mMediaSource = " + mediaSource);
        switch (mediaType) {
            case Constants.MediaType.TYPE_MUSIC:
                Log.d(TAG, "mEnjoyWindow  TYPE_MUSIC");
                if (mediaSource.equals(Constants.MediaSource.SOURCE_ONLINE_MUSIC)) {
                    if ((MusicParcel) audio.getValue() != null) {
                        mEnjoyWindow.setEnabled(true);
                        mPlaylistWindow.setEnabled(true);
                        mPlaylistWindow.setSelected(true);
                    } else {
                        mEnjoyWindow.setEnabled(false);
                        mPlaylistWindow.setEnabled(false);
                        mPlaylistWindow.setSelected(false);
                    }
                } else if (mediaSource.equals(Constants.MediaSource.SOURCE_BT_MUSIC)) {
                    mEnjoyWindow.setEnabled(false);
                    mEnjoyWindow.setSelected(false);
                    mPlaylistWindow.setEnabled(false);
                    mPlaylistWindow.setSelected(false);
                } else {
                    mEnjoyWindow.setEnabled(false);
                    mEnjoyWindow.setSelected(false);
                    mPlaylistWindow.setEnabled(true);
                    mPlaylistWindow.setSelected(true);
                }
                break;
            case Constants.MediaType.TYPE_PROGRAM:
                Log.d(TAG, "mEnjoyWindow  TYPE_PROGRAM");
                // Assumes the program value is present; it is read without a null check.
                if (((ProgramParcel) audio.getValue()).getSource() == Constants.ProgramSource.TB_SOURCE) {
                    mEnjoyWindow.setEnabled(false);
                } else {
                    mEnjoyWindow.setEnabled(true);
                }
                mPlaylistWindow.setEnabled(true);
                mPlaylistWindow.setSelected(true);
                break;
            case Constants.MediaType.TYPE_RADIO:
            case Constants.MediaType.TYPE_OTHER:
                Log.d(TAG, "mEnjoyWindow  TYPE_RADIO");
                mEnjoyWindow.setEnabled(false);
                mEnjoyWindow.setSelected(false);
                mPlaylistWindow.setEnabled(true);
                mPlaylistWindow.setSelected(true);
                break;
            case Constants.MediaType.TYPE_NEWS:
                Log.d(TAG, "mEnjoyWindow  TYPE_NEWS");
                mEnjoyWindow.setEnabled(false);
                mEnjoyWindow.setSelected(false);
                mPlaylistWindow.setEnabled(false);
                mPlaylistWindow.setSelected(false);
                break;
            case Constants.MediaType.TYPE_AI:
                Log.d(TAG, "mEnjoyWindow  TYPE_AI");
                if ((AIParcel) audio.getValue() != null) {
                    mEnjoyWindow.setEnabled(true);
                } else {
                    mEnjoyWindow.setEnabled(false);
                }
                mPlaylistWindow.setEnabled(false);
                mPlaylistWindow.setSelected(false);
                break;
            default:
                break;
        }
    }

    /**
     * Radio, other and Bluetooth music have no meaningful position, so the ring is reset to 0. A
     * duration of 0 or less leaves the ring and the lyric unchanged. Example: progress 65000 with
     * duration 200000 sets max to 200000 and progress to 65000, and looks up the lyric at 65.
     */
    private void setViewProgress(final int mediaType, String mediaSource,
                                 long progress, long duration) {
        if (mediaType == Constants.MediaType.TYPE_RADIO
                || mediaType == Constants.MediaType.TYPE_OTHER
                || Constants.MediaSource.SOURCE_BT_MUSIC.equals(mediaSource)) {
            mProgress.setProgress(0);
            return;
        }
        if (duration <= 0) {
            return;
        }
        // Both values are narrowed to int because the progress bar API takes ints.
        int durationInt = (int) duration;
        int progressInt = (int) progress;
        setProgressLrc(mediaType, progressInt);
        mProgress.setMax(durationInt);
        mProgress.setProgress(progressInt);
    }

    //根据进度显示歌词
    private void setProgressLrc(final int mediaType, final int progress) {
        // Checks the view's stored source, not a parameter. Lyrics are shown only for music from
        // the online, local or USB sources, and only when a non-empty row text is found for this
        // position.
        if (mediaType == Constants.MediaType.TYPE_MUSIC
                && (mMediaSource.equals(Constants.MediaSource.SOURCE_ONLINE_MUSIC) ||
                mMediaSource.equals(Constants.MediaSource.SOURCE_LOCAL_MUSIC) ||
                mMediaSource.equals(Constants.MediaSource.SOURCE_USB1) ||
                mMediaSource.equals(Constants.MediaSource.SOURCE_USB2) ||
                mMediaSource.equals(Constants.MediaSource.SOURCE_USB3) ||
                mMediaSource.equals(Constants.MediaSource.SOURCE_USB4))) {
            if (null != lrcRowList && lrcRowList.size() > 0) {
                // The position is divided by 1000 so it is compared on the same scale as
                // getLineNum, which also divides each row time by 1000.
                String lineStr = getProgressLrc(lrcRowList, progress / 1000);
                if (!TextUtils.isEmpty(lineStr)) {
                    mLrc.setText(lineStr);
                    mLrc.setVisibility(VISIBLE);
                } else {
                    mLrc.setVisibility(GONE);
                }
            } else {
                mLrc.setVisibility(GONE);
            }
        } else {
            mLrc.setVisibility(GONE);
        }
    }

    //获取歌词
    private void loadLrc(String filePath) {
        // Runs on a worker thread. The file is read and parsed there, and only the list assignment
        // is posted to the UI thread, so setProgressLrc never sees a half-built list. A missing
        // file hides the lyric line and empties the current list.
        File file = new File(filePath);
        if (file.exists()) {
            String rowsString =getLrcRows(file);
            Log.d(TAG, "getLrcInfo: " + rowsString);
            final List<LrcRow> rows = BDefaultLrcParser.getIstance().parseLrcRows(rowsString);
            BThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lrcRowList = rows;
                }
            });
        } else {
            BThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLrc.setVisibility(GONE);
                    if (null != lrcRowList) {
                        // clear() empties the current list object itself instead of replacing the
                        // field.
                        lrcRowList.clear();
                    }
                }
            });
        }
    }

    //读取音频文件内嵌的封面图
    private Bitmap analysisBitmap(String playUrl) {
        // Returns null when the path does not exist, the file has no embedded picture, or reading
        // or decoding fails. The retriever is always released in finally, even after a failure.
        Log.d(TAG, "analysisBitmap playUrl = " + playUrl);
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        try {
            if (new File(playUrl).exists()) {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(playUrl);
                byte[] embeddedPicture = retriever.getEmbeddedPicture();
                if (embeddedPicture != null && embeddedPicture.length > 0) {
                    bitmap = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
                }
            }
        } catch (Exception e) {
            bitmap = null;
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    //获取编码格式
    private String charsetDetect(File file){
        // Starts from GBK and switches only on a byte-order mark or on a UTF-8 pattern found in
        // the bytes. An empty file also returns GBK.
        String encode = "GBK";
        byte[] first3Bytes = new byte[3];
        BufferedInputStream bufferedInputStream = null;
        try
        {
            boolean checked = false;
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            bufferedInputStream.mark(0);

            int read = bufferedInputStream.read(first3Bytes, 0, 3);

            if (read == -1)
            {
                try
                {
                    bufferedInputStream.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return "GBK";
            }

            // Java bytes are signed, so -1, -2, -17, -69 and -65 are 0xFF, 0xFE, 0xEF, 0xBB and
            // 0xBF. The byte-order marks FF FE, FE FF and EF BB BF select UTF-16LE, UTF-16BE and
            // UTF-8.
            if (first3Bytes[0] == -1 && first3Bytes[1] == -2)
            {
                encode = "UTF-16LE";
                checked = true;
            }
            else if (first3Bytes[0] == -2 && first3Bytes[1] == -1)
            {
                encode = "UTF-16BE";
                checked = true;
            }
            else if (first3Bytes[0] == -17 && first3Bytes[1] == -69 && first3Bytes[2] == -65)
            {
                encode = "UTF-8";
                checked = true;
            }

            bufferedInputStream.mark(0);
            if (!checked)
            {
                // read() returns 0 to 255, or -1 at the end. ASCII bytes are skipped. A byte of
                // 240 or more, or a lone 128–191, stops the scan and keeps GBK. A 192–223 lead
                // followed by a 128–191 byte continues the scan. Only a 224–239 lead followed by
                // two 128–191 bytes sets UTF-8; the scan then stops. Example: bytes 228, 184, 173
                // give UTF-8; an all-ASCII file stays GBK.
                while ((read = bufferedInputStream.read()) != -1)
                {
                    if (read >= 240)
                        break;
                    if ((128 <= read) && (read <= 191))
                        break;
                    if ((192 <= read) && (read <= 223))
                    {
                        read = bufferedInputStream.read();
                        if ((128 <= read) && (read <= 191))
                            continue;
                        break;
                    }

                    if ((224 <= read) && (read <= 239))
                    {
                        read = bufferedInputStream.read();
                        if ((128 <= read) && (read <= 191))
                        {
                            read = bufferedInputStream.read();
                            if ((128 <= read) && (read <= 191)) {
                                encode = "UTF-8";
                            }
                            break;
                        }
                        break;
                    }
                }
            }

            bufferedInputStream.close();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if (bufferedInputStream != null)
            {
                try
                {
                    bufferedInputStream.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return encode;

    }

    //获取整个行歌词
    private String getLrcRows(File file) {
        // charsetDetect opens the file separately first, and then the whole file is read line by
        // line and joined with "\n". A missing file or a read error returns an empty string,
        // because lrcText is only set after the whole loop finishes.
        BufferedReader bufferedReader = null;
        String lrcText = "";
        try {
            FileInputStream fis = new FileInputStream(file);
            InputStreamReader insReader = null;
            insReader = new InputStreamReader(fis, charsetDetect(file));
            bufferedReader = new BufferedReader(insReader);
            String tempLrc = null;
            StringBuilder lrcBuilder = new StringBuilder();
            while ((tempLrc = bufferedReader.readLine()) != null) {
                lrcBuilder.append(tempLrc).append("\n");
            }
            lrcText = lrcBuilder.toString();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            Log.e(TAG, "getLrcRows: there is no lyric");
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return lrcText;
    }

    //根据播放时间获取当前歌词
    public String getProgressLrc(List<LrcRow> lrcRowList, int second) {
        String txt;
        if (null == lrcRowList) {
            txt = "";
            Log.d(TAG, "lrcRowList is null");

        } else if (lrcRowList.size() <= 0) {
            txt = "";
            Log.d(TAG, "lrcRowList size  is 0");

        } else {
            curLine = getLineNum(second);
            txt = lrcRowList.get(curLine).getContent();
            Log.d(TAG, "getProgressLrc content " + txt);
        }

        return txt;
    }

    //根据时间获取行数
    private int getLineNum(int second) {

        if (null == lrcRowList) {
            return 0;
        }
        if (lrcRowList.size() <= 0) {
            return 0;
        }

        int num = 0;
        for (int i = lrcRowList.size() - 1; i >= 0; i--) {
            if (lrcRowList.get(i).getTime() / 1000 <= second) {
                num = i;
                break;
            }
        }
        return num;
    }

    /**
     * 检测Activity是否销毁
     *
     * @param context
     * @return true:已销毁
     */
    private boolean isDestroyed(Context context) {
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // The playlist button is throttled to one press per 400 and the favor button uses the
        // utility's default interval. The picture area toggles play or pause based on isPlaying,
        // and the strip opens the media app.
        int id = view.getId();
        if (id == R.id.window_playlist) {
            if (BFastClickUtil.isFastClick(400)) {
                Log.d(TAG, "window_playlist  fast click");
                return;
            }
            Log.d(TAG, "window_playlist");
            RemoteControl.getInstance().getAudioListSize(mMediaType, mMediaSource);
        } else if (id == R.id.window_enjoy) {
            if (BFastClickUtil.isFastClick()) {
                Log.d(TAG, "window_enjoy  fast click");
                return;
            }
            Log.d(TAG, "window_enjoy");
            // Sends the opposite of the cached state. The button itself changes only when the
            // service reports the change back through onFavorStateChange.
            RemoteControl.getInstance().changeFavorState(mMediaType, mMediaSource, !mIsFavor);
        } else if (id == R.id.music_rel) {
            Log.d(TAG, "music_rel mMediaType " + mMediaType);
            if (isPlaying) {
                try {
                    RemoteControl.getInstance().pauseByMediaType(mMediaType);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                RemoteControl.getInstance().playByMediaType(mMediaType);
            }

        } else if (id == R.id.linear_music) {
            clickMusic();
        }
    }

    // 打开媒体页面
    public void clickMusic() {
        if (-1 == mMediaType) {
            return;
        }

        switch (mMediaType) {
            case Constants.MediaType.TYPE_RADIO:
                startLocalRadio();
                break;
            case Constants.MediaType.TYPE_MUSIC:
                intnetMusic();
                break;
            case Constants.MediaType.TYPE_OTHER:
                startService(Constants.MediaSource.SOURCE_OTHER);
                break;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        // Registers the callback on every attach, then posts initData so the bar catches up on
        // anything that changed while it was detached.
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow");
        if (myIMediaCallback == null) {
            myIMediaCallback = new MyIMediaCallback(this);
        }
        RemoteControl.getInstance().registerMediaCallback(myIMediaCallback);
        BThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters the same callback instance and cancels any pending cover load for the
        // picture view; an exception from Glide here is swallowed.
        Log.d(TAG, "onDetachedFromWindow");
        if (myIMediaCallback != null) {
            RemoteControl.getInstance().unregisterMediaCallback(myIMediaCallback);
        }
        try {
            Glide.with(mContext).clear(mMusicPicIv);
        } catch (Exception e) {

        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // On the first window focus while the stored flag is 0, the hint is shown and the flag is
        // set to 1 in global settings, so later focus changes and later view instances do not show
        // it again.
        if (hasWindowFocus) {
            int isFirst = Settings.Global.getInt(getContext().getContentResolver(), KEY_IS_FIRST, 0);
            if (isFirst == 0) {
                mNotifyViewstub.setVisibility(View.VISIBLE);
                Settings.Global.putInt(getContext().getContentResolver(), KEY_IS_FIRST, 1);
            }
        }
    }

    @Override
    public void scrollLeft() {
        Log.d(TAG, "scrollLeft mMediaType " + mMediaType);
        RemoteControl.getInstance().playNextByMediaType(mMediaType);
    }

    @Override
    public void scrollRight() {
        Log.d(TAG, "scrollRight");
        if (mMediaType == Constants.MediaType.TYPE_AI) {
            return;
        }
        RemoteControl.getInstance().playPrevByMediaType(mMediaType);

    }


    //按音源跳转关联应用
    private void intnetMusic() {
        // The source string is mapped to an index and the index back to the same source. Online
        // music and any unlisted source give -1, which starts nothing.
        int source;
        switch (mMediaSource) {
            case Constants.MediaSource.SOURCE_BT_MUSIC:
                source = 0;
                break;
            case Constants.MediaSource.SOURCE_LOCAL_MUSIC:
                source = 1;
                break;
            case Constants.MediaSource.SOURCE_USB1:
                source = 2;
                break;
            case Constants.MediaSource.SOURCE_USB2:
                source = 3;
                break;
            case Constants.MediaSource.SOURCE_USB3:
                source = 4;
                break;
            case Constants.MediaSource.SOURCE_USB4:
                source = 5;
                break;
            default:
                source = -1;
        }
        switch (source) {
            case 0:
                startService(Constants.MediaSource.SOURCE_BT_MUSIC);
                break;
            case 1:
                startService(Constants.MediaSource.SOURCE_LOCAL_MUSIC);
                break;
            case 2:
                startService(Constants.MediaSource.SOURCE_USB1);
                break;
            case 3:
                startService(Constants.MediaSource.SOURCE_USB2);
                break;
            case 4:
                startService(Constants.MediaSource.SOURCE_USB3);
                break;
            case 5:
                startService(Constants.MediaSource.SOURCE_USB4);
                break;
            default:
                break;
        }
    }

    //跳转service
    private void startService(String intentSource) {
        // The intent names the package and the action explicitly, and passes the chosen source as
        // the "intent_source" extra.
        Intent intent = new Intent();
        intent.setPackage(BConstants.MEDIAGROUP_CLASS_NAME);
        intent.setAction("com.iflytek.autofly.action.INTENT_MEDIA_PLAY_SERVICE");
        intent.putExtra("intent_source", intentSource);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startService(intent);
    }

    //打开内置收音机
    private void startLocalRadio() {
        PackageManager pm = mContext.getPackageManager();
        // The launch intent is null when the radio package is not installed, in which case nothing
        // is started.
        Intent intent = pm.getLaunchIntentForPackage("com.zhonghong.radio");
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

}
