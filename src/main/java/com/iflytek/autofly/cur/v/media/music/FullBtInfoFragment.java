/*
 * Shows the Bluetooth track's title and artist and its play state, with previous, next and
 * play/pause buttons and swipe gestures, all routed through the device view model. initView finds
 * the views and wires the controls; onCreateView and every reshow call initSubscribe, which
 * subscribes to Bluetooth connection state and to the current Bluetooth track. When shown,
 * onHiddenChanged asks the view model to try Bluetooth playback, registers a player-init listener,
 * reports a collector event and resubscribes. When hidden, it passes false to tryBtPlay and drops
 * the listener and both subscriptions. If the connection drops while the fragment is resumed, the
 * app switches to BTFragment.
 */
package com.iflytek.autofly.cur.v.media.music;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.m.business.media.device.BtDeviceState;
import com.iflytek.autofly.cur.m.business.media.device.CurBtMusicInfo;
import com.iflytek.autofly.cur.v.media.BTFragment;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.DeviceViewModel;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.libbuttom.view.BCustomerLinearLayout;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.NoDoubleClickUtil;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.util.ToastUtil;

public class FullBtInfoFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "FullBtInfoFragment";


    TextView mBtMusicNameText; //歌曲名称
    TextView mBtMusicArtistText;//歌手
    ImageView mBtMediaImg; //播放、暂停
    ImageView mBtPreImg;//前一首音乐
    ImageView mBtNextImg;//后一首音乐
    BCustomerLinearLayout mGestureLayout;//滑动布局

    private DeviceViewModel mDeviceViewModel;
    /**
     * Last reported play state; taps use it to choose pause or play, and it avoids resetting the
     * button's selected state on unchanged updates.
     */
    private boolean isPlaying = false;
    private Observer<CurBtMusicInfo> mCurBtMusicInfoObserver;
    private Observer<BtDeviceState> mBtDeviceStateObserver;

    @Override
    protected void initData() {
        mDeviceViewModel = MainViewModel.getInstance().getDeviceViewModel();
    }

    private void initSubscribe() {


        // Removing the old observer first keeps repeated calls, from onCreateView and from each
        // reshow, from stacking observers.
        mDeviceViewModel.unsubscribeBtState(this);
        mBtDeviceStateObserver = new Observer<BtDeviceState>() {
            @Override
            public void onChanged(BtDeviceState btDeviceState) {
                // Updates that arrive while hidden, or null states, are ignored.
                if (isHidden() || btDeviceState == null) {
                    return;
                }
                if (!btDeviceState.isBtMusicConnected) {
                    //断开了
                    if (isResumed() && mDeviceViewModel.isCurrentChannel(AudioChannelManager.AudioSource.BT_MUSIC)) {
                        ToastUtil.getInstance().showText(getString(R.string.bt_disconnect_toast));
                    }
                    if (isResumed()) {
                        MainViewModel.getInstance().getAppStatusViewModel().startFragment(BTFragment.class);
                    }
                } else {
                    Log.i("test_bt", "mBtDeviceStateObserver");
                }
            }
        };
        mDeviceViewModel.subscribeBtState(this, mBtDeviceStateObserver);
        mDeviceViewModel.unsubscribeCurBtMusicInfo(this);
        mCurBtMusicInfoObserver = new Observer<CurBtMusicInfo>() {
            @Override
            public void onChanged(CurBtMusicInfo info) {
                updateBtInfo(info);
            }
        };
        mDeviceViewModel.subscribeCurBtMusicInfo(this, mCurBtMusicInfoObserver);
    }

    private void updateBtInfo(CurBtMusicInfo info) {
        String songName = null;
        // A missing track or an empty name falls back to bt_unknow_title; the artist below uses
        // the same rule with bt_unknow_artist.
        if (info.mCurMusic != null) {
            songName = info.mCurMusic.getSongName();
        }
        if (TextUtils.isEmpty(songName)) {
            songName = getString(R.string.bt_unknow_title);
        }
        String singerName = null;
        if (info.mCurMusic != null) {
            singerName = info.mCurMusic.getSingerName();
        }
        if (TextUtils.isEmpty(singerName)) {
            singerName = getString(R.string.bt_unknow_artist);
        }
        // The literal "empty" leaves the text already on screen unchanged.
        if (!TextUtils.equals("empty", songName)) {
            mBtMusicNameText.setText(songName);//歌曲名
        }
        if (!TextUtils.equals("empty", singerName)) {
            mBtMusicArtistText.setText(singerName); //歌手名
        }

        boolean isplay = (info.mPlayState == Constants.MediaPlayState.STATE_PLAYING);
        // The selected state changes only on a transition, while the tag always receives the raw
        // play state.
        if (isplay != isPlaying) {
            isPlaying = isplay;
            mBtMediaImg.setSelected(isPlaying);
        }
        mBtMediaImg.setTag(info.mPlayState);

    }


    @Override
    public int getLayout() {
        return R.layout.full_bt_info_fragment;
    }


    @Override
    public void initView(View view) {
        mBtMusicNameText = view.findViewById(R.id.bt_music_name_text);
        mBtMusicArtistText = view.findViewById(R.id.bt_music_artist_text);
        mBtMediaImg = view.findViewById(R.id.bt_media_img);
        mBtMediaImg.setOnClickListener(this);

        mBtPreImg = view.findViewById(R.id.bt_pre_img);
        mBtPreImg.setOnClickListener(this);
        mBtNextImg = view.findViewById(R.id.bt_next_img);
        mBtNextImg.setOnClickListener(this);
        mGestureLayout = view.findViewById(R.id.scroll_layout);
        // A left swipe skips to the next track and a right swipe goes to the previous one.
        mGestureLayout.setOnGestureChangeListener(new BCustomerLinearLayout.OnGestureChangeListener() {

            @Override
            public void scrollLeft() {
                mDeviceViewModel.btNext();
            }

            @Override
            public void scrollRight() {
                mDeviceViewModel.btPre();
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_pre_img:
                // Fast repeat taps are dropped before the collector call and the command.
                if (NoDoubleClickUtil.isFastClick()) {
                    break;
                }
                ChangAnDataCollector.getInstance().buildMusicParam("3", "0109");
                mDeviceViewModel.btPre();
                break;
            case R.id.bt_next_img:
                if (NoDoubleClickUtil.isFastClick()) {
                    break;
                }
                ChangAnDataCollector.getInstance().buildMusicParam("3", "0109");
                mDeviceViewModel.btNext();
                break;
            case R.id.bt_media_img:
                if (NoDoubleClickUtil.isFastClick()) {
                    break;
                }
                // Before any track update arrives, isPlaying is false, so a tap sends play.
                if (isPlaying) {
                    mDeviceViewModel.btPause();
                } else {
                    mDeviceViewModel.btPlay();
                }
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Any listener registered under TAG is cleared before the view is built; it is added again
        // when the fragment is shown.
        PlayManager.getInstance().removeOnPlayerInitListener(TAG);
        View root = super.onCreateView(inflater, container, savedInstanceState);
        initSubscribe();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PlayManager.getInstance().removeOnPlayerInitListener(initListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.i(TAG, "onHiddenChanged: invoke");
        super.onHiddenChanged(hidden);
        // The view model is fetched again from the singleton before the null check below.
        initData();
        if (mDeviceViewModel != null) {
            // Showing passes true and hiding passes false.
            mDeviceViewModel.tryBtPlay(!hidden);
        } else {
            Log.i("test_bt", "onHiddenChanged:  deviceViewModel is null");
        }

        if (!hidden) {
            PlayManager.getInstance().addOnPlayerInitListener(initListener, TAG);
            //上报蓝牙音乐的采集点打开播放器页面
            RadioInfo radioInfo = new RadioInfo();
            // The audio type and the event code passed to the collector are fixed values for this
            // screen.
            radioInfo.setAudioType(3);
            ChangAnDataCollector.getInstance().buildRadioParam(radioInfo, "0206");
            initSubscribe();
        } else {
            PlayManager.getInstance().removeOnPlayerInitListener(initListener);
            mDeviceViewModel.unsubscribeCurBtMusicInfo(this);
            mDeviceViewModel.unsubscribeBtState(this);
        }
    }

    /**
     * Reacts only to the BT_MUSIC source and only while visible, asking the view model to try
     * Bluetooth playback; the state argument is not used.
     */
    PlayManager.OnPlayerInitListener initListener = new PlayManager.OnPlayerInitListener() {
        @Override
        public void onPlayerInitListener(AudioChannelManager.AudioSource source, int state) {
            if (source == AudioChannelManager.AudioSource.BT_MUSIC) {
                Log.i("test_bt", " onPlayerInitListener hide: " + isHidden());
                if (mDeviceViewModel != null && !isHidden()) {//切换蓝牙音乐
                    mDeviceViewModel.tryBtPlay(true);
                }
            }
        }
    };

}
