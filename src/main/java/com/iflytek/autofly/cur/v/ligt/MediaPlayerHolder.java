/*
 * Plays one track at a time through MediaPlayer and feeds its audio to a Visualizer. The
 * visualizer is attached to the player's audio session, so waveform and FFT captures reach the
 * registered OnDataCaptureListener. A raw resource id gives a player that is already prepared,
 * while a path is prepared asynchronously and started from onPrepared. Every successful load first
 * calls release, which tears down player, visualizer and audio focus and restores any saved media
 * volume. play() schedules a message 500 ms later that saves the current media volume once and
 * raises it to the LightViewModel maximum, which release puts back.
 */
package com.iflytek.autofly.cur.v.ligt;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.iflytek.autofly.cur.v.atmosphere.PlayerAdapter;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;

import java.io.IOException;

public class MediaPlayerHolder implements PlayerAdapter, MediaPlayer.OnPreparedListener {

    private final String TAG = "MediaPlayerHolder";
    private MediaPlayer mediaPlayer;
    private Visualizer visualizer;
    private OnDataCaptureListener mOnDataCaptureListener;
    private AudioManager audioManager;
    private boolean isRequestAudioFocus;//是否申请音频焦点

    /**
     * -1 means no volume is saved. The handler saves only while it is -1, so repeated plays keep
     * the first saved value until release restores it.
     */
    private int currentVolume = -1;//当前媒体音量

    public MediaPlayerHolder() {
        audioManager = (AudioManager) ContextUtil.libContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Attaches callbacks only to a visualizer and player that already exist, so it must run after
     * loadMedia creates them. Each forward checks mOnDataCaptureListener at callback time, so the
     * listener may be set before or after loading.
     */
    private void initListener() {
        if (visualizer != null) {

            //byte[] 是波形或快速傅里叶变换数据
            //int samplingRate 捕获的采样率
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {

                /**定期调用此方法与波形捕获的数据
                 * @param visualizer - Visualizer object for which the listener is registered
                 * @param bytes - array of bytes containing wave form representation
                 * @param samplingRate - sampling rate of audio feeding the visualizer
                 */
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes,
                                                  int samplingRate) {
                    if (mOnDataCaptureListener != null) {
                        mOnDataCaptureListener.onWaveFormDataCapture(visualizer, bytes, samplingRate);
                    }
                }

                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] bytes,
                                             int samplingRate) {
                    if (mOnDataCaptureListener != null) {
                        StringBuffer buffer = new StringBuffer();

                        buffer.append(":");
                        for (byte aByte : bytes) {
                            buffer.append(aByte + " ");
                        }

                        mOnDataCaptureListener.onFftDataCapture(visualizer, bytes, samplingRate);
                    }
                }
                /**
                 * "getMaxCaptureRate() / 2, true, true"
                 * 第一个参数是设置捕获的速率
                 * 第二个参数是 onWaveFormDataCapture 回调使能
                 * 第三个参数是 onFftDataCapture 的回调使能
                 */
            }, Visualizer.getMaxCaptureRate() / 2, true, true
            );
        }

        // Natural end of the track is reported as onMusicStop, the same callback used when a path
        // fails to load.
        if (mediaPlayer != null) {

            //播放完成监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.i(TAG, "onCompletion------>歌曲播放完成了");
                    if (mOnDataCaptureListener != null) {
                        mOnDataCaptureListener.onMusicStop();
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.i(TAG, "onError----->歌曲加载错误");
                    // Returning false makes MediaPlayer go on to call the completion listener,
                    // which then reports onMusicStop.
                    return false;
                }
            });
        }
    }

    /**
     * 音频焦点变化的监听
     */
    private AudioManager.OnAudioFocusChangeListener onOnlineMusicFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i(TAG, " onAudioFocusChange ONLINE_MUSIC focusChange " + focusChange);
            // Only full gain maps to true, and permanent or transient loss maps to false. Other
            // codes, such as a duckable transient loss, are only logged.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (mOnDataCaptureListener != null) {
                        mOnDataCaptureListener.onAudioFocusChange(true);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (mOnDataCaptureListener != null) {
                        mOnDataCaptureListener.onAudioFocusChange(false);
                    }
                    break;


            }
        }
    };

    //保存当前媒体音量并调到最高音量
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            //保存当前媒体音量
            if (currentVolume == -1) {
                currentVolume = MainViewModel.getInstance().getLightViewModel().getMediaVolume();
            }
            //设置音量为最高音量
            MainViewModel.getInstance().getLightViewModel().setMediaVolume(MainViewModel.getInstance().getLightViewModel().maxVolume);

            // The message's what value is ignored, so any message sent to this handler performs
            // the volume change.
            return true;
        }
    });

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    //播放raw资源，mediaplayer不需要执行setDataSource或prepare。
    // 可以直接start
    @Override
    public void loadMedia(int musicFile) {
        // After release, mediaPlayer is null, so a fresh player is always created here.
        release();
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(ContextUtil.libContext, musicFile); //创建的时候就已经prepare过了。
        }

        // MediaPlayer.create returns null when the resource can't be opened; the method then
        // leaves without requesting focus or building a visualizer.
        if (mediaPlayer == null) {
            return;
        }

        // 请求音频焦点
        if (audioManager != null && !isRequestAudioFocus) {
            audioManager.requestAudioFocus(onOnlineMusicFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            isRequestAudioFocus = true;
            Log.i(TAG, "灯光秀焦点申请:" + true);
        }

        //实例化 visualizer 然后设置 captureSize 和 captureListener
        visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
        // Uses the smallest capture size the device supports, the first element of the range
        // array, so each callback carries the fewest bytes.
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
        Log.i(TAG, "initCapture: Visualizer.getCaptureSizeRange()[0] = " + Visualizer.getCaptureSizeRange()[0]);
        // Listeners are attached only after the visualizer exists, because initListener skips a
        // null visualizer.
        initListener();
    }

    //播放路径资源时，需要prepareAsync。
    @Override
    public void loadMedia(String mediaSource) {
        // A null or empty path returns before release, so whatever track is loaded keeps playing.
        if (TextUtils.isEmpty(mediaSource)) {
            return;
        }
        release();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        // 请求音频焦点
        if (audioManager != null && !isRequestAudioFocus) {
            audioManager.requestAudioFocus(onOnlineMusicFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            isRequestAudioFocus = true;
            Log.i(TAG, "灯光秀焦点申请:" + true);
        }

        Log.i(TAG, "歌曲地址：" + mediaSource);
        try {
            mediaPlayer.setDataSource(mediaSource);
            /**
             * 调用prepareAsync后, mediaplayer.isplaying返回false,
             * 当在onPrepared回调接口中调用start后，才为true
             */
            mediaPlayer.prepareAsync();
            // isPlaying stays false until onPrepared calls play, which also enables the
            // visualizer.
            mediaPlayer.setOnPreparedListener(this);

            // The visualizer binds to the session id before preparation finishes and stays
            // disabled until play().
            visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
            Log.i(TAG, "initCapture: Visualizer.getCaptureSizeRange()[0] = " + Visualizer.getCaptureSizeRange()[0]);
            initListener();
        } catch (IOException e) {
            // Only IOException is handled. The holder is released and the listener gets
            // onMusicStop, so callers see a failed load the same way as an ended track.
            e.printStackTrace();
            release();
            if (mOnDataCaptureListener != null) {
                mOnDataCaptureListener.onMusicStop();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i(TAG, "onPrepared----->歌曲准备完毕开始播放");
        play();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void play() {
        // A call while already playing does nothing, so it neither restarts the visualizer nor
        // reschedules the volume change.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (visualizer != null) {
                visualizer.setEnabled(true);
            }

            //设置音量大小
            if (handler != null) {
                // Clearing pending messages first leaves at most one scheduled volume change, 500
                // ms after the latest start.
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(1, 500);
            }

        }
    }

    @Override
    public void release() {
        // A pending volume change is cancelled first, so it can't raise the volume after the saved
        // value is restored below.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mediaPlayer != null) {
            // Listeners are detached before teardown, so no callback from this player reaches the
            // holder afterwards.
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.reset();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }

        if (audioManager != null && isRequestAudioFocus) {
            audioManager.abandonAudioFocus(onOnlineMusicFocusChangeListener);
            isRequestAudioFocus = false;
            Log.i(TAG, "灯光秀焦点申请:" + false);
        }

        // Restores the volume the handler saved and marks it unsaved again, so the next play saves
        // whatever volume is current then.
        if (currentVolume != -1) {
            MainViewModel.getInstance().getLightViewModel().setMediaVolume(currentVolume);
            currentVolume = -1;
        }

    }

    @Override
    public void reset() {
        // Resets only the player, leaving visualizer, focus and volume as they are. A reset player
        // is idle, and loading again goes through release anyway.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public void seekTo(int progress) {
        if (mediaPlayer != null) {
            // progress is passed straight to MediaPlayer.seekTo, which takes milliseconds.
            mediaPlayer.seekTo(progress);
        }
    }

    /**
     * Only one listener is held: a later call replaces it, and null stops all forwarding.
     */
    public void setOnDataCaptureListener(OnDataCaptureListener onDataCaptureListener) {
        mOnDataCaptureListener = onDataCaptureListener;
    }

}
