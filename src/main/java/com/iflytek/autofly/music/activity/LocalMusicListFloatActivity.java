/*
 * Shows the songs stored on either the SD card or USB storage, picked by the intent's "type" extra
 * (SDCARD when absent), and lets the user play, resume or pause them. onCreate binds the views,
 * fetches the shared DeviceViewModel, then runs parseIntent, which calls initSubscribe to drop
 * earlier observers and observe the list, current-track and audio-source data for the chosen type.
 * List updates flow into updateListData, and current-track updates flow into updatePlayState.
 * updatePlayState stores mCurMusicInfo, mIsCurPlaying and isCurrentSource, which the item-click
 * and play-all handlers later read to decide between starting the list, resuming or pausing.
 * onNewIntent repeats parseIntent, so a running instance can switch storage type.
 */
package com.iflytek.autofly.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.iflytek.autofly.base.AutoFinishBaseActivity;
import com.iflytek.autofly.cur.m.business.media.device.LocalMusicInfo;
import com.iflytek.autofly.cur.m.business.media.device.UsbMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.v.media.music_adapter.DeviceMusicListAdapter;
import com.iflytek.autofly.cur.view.AutoRecyclerView;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.DeviceViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.external.DataType;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.RBPointManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicListFloatActivity extends AutoFinishBaseActivity implements View.OnClickListener {

    ImageView mListInfoAlbumImg;
    TextView mListInfoAlbumTitleText;
    TextView mListInfoAlbumInfoText;
    TextView mlist_play_state;
    ImageView mListPlayAll;
    LinearLayout mEmptyLayout;
    AutoRecyclerView mSplideMusicListRecycler;

    private AudioMeta mCurMusicInfo;
    private LocalMusicInfo mLocalMusicInfo = null;
    private UsbMusicInfo mUsbMusicInfo = null;
    private DeviceViewModel mDeviceViewModel;

    private DeviceMusicListAdapter mMusicAdapter;
    private boolean mIsCurPlaying = false;
    DataType mType = DataType.SDCARD;
    private boolean hasPlayRecord = false;

    boolean isCurrentSource = false;

    /**
     * Opens FullAudioPlayActivity in list mode, passing "21" for USB and "27" for every other
     * type, SDCARD included.
     */
    private void gotoPlayFragment() {
        if (mType == DataType.USB) {
            FullAudioPlayActivity.startFullAudioPlayActivity(ContextUtil.libContext, "21", FullAudioPlayActivity.OPENTYPE_LIST);
        } else {
            FullAudioPlayActivity.startFullAudioPlayActivity(ContextUtil.libContext, "27", FullAudioPlayActivity.OPENTYPE_LIST);
        }
    }

    /**
     * Needs initView and initData to have run, since it writes to the views and uses
     * mDeviceViewModel. All five observers are removed first, so repeated calls from onNewIntent
     * don't stack duplicates and switching from SDCARD to USB leaves no observers for the old
     * type.
     */
    private void initSubscribe() {
        initAdapter();
        //获取 本地或 usb播放记录
        if (mType == DataType.SDCARD) {
            // The play-record check is keyed by storage root path: "/sdcard" for SDCARD,
            // "/storage" for USB; any other type leaves the previous value.
            hasPlayRecord = RBPointManager.getInstance().hasPlayRecord("/sdcard");
        } else if (mType == DataType.USB) {
            hasPlayRecord = RBPointManager.getInstance().hasPlayRecord("/storage");
        }
        mlist_play_state.setText(hasPlayRecord ? R.string.play_state_all_continue_play : R.string.play_state_all_play);
        mDeviceViewModel.unsubScribeCurLocalMusicInfo(this);
        mDeviceViewModel.unsubScribeCurUsbMusicInfo(this);
        mDeviceViewModel.unsubScribeUsbMusicInfo(this);
        mDeviceViewModel.unsubScribeLocalMusicInfo(this);
        mDeviceViewModel.unsubScribeSource(this);

        mDeviceViewModel.subScribeSource(this, new Observer<AudioChannelManager.AudioSource>() {
            @Override
            public void onChanged(AudioChannelManager.AudioSource audioSource) {
                // When the active audio source stops matching this list's type, the adapter's
                // playing marker is cleared by passing a null track.
                if ((mType == DataType.SDCARD && audioSource != AudioChannelManager.AudioSource.LOCAL_MUSIC)//切换到其他源
                        ||
                        (mType == DataType.USB && audioSource != AudioChannelManager.AudioSource.USB_MUSIC)
                ) {
                    if (mMusicAdapter != null) {
                        mMusicAdapter.updatePlaying(null, 1);
                    }
                }
            }
        });

        if (mType == DataType.SDCARD) {
            mListInfoAlbumTitleText.setText(R.string.local_music_sdcard);
            mLocalMusicInfo = mDeviceViewModel.getLocalMusicInfo();
            mDeviceViewModel.subScribeLocalMusicInfo(this, new Observer<LocalMusicInfo>() {
                @Override
                public void onChanged(LocalMusicInfo localMusicInfo) {
                    // The latest info replaces the cached copy before its list is shown.
                    mLocalMusicInfo = localMusicInfo;
                    updateListData(mLocalMusicInfo.listData);
                }
            });
            mDeviceViewModel.subScribeCurLocalMusicInfo(this, new Observer<CurMusicInfo>() {
                @Override
                public void onChanged(CurMusicInfo curMusicInfo) {
                    updatePlayState(mType, curMusicInfo);
                }
            });
        } else if (mType == DataType.USB) {
            mListInfoAlbumTitleText.setText(R.string.local_music_usb);
            mUsbMusicInfo = mDeviceViewModel.getUsbMusicInfo();
            mDeviceViewModel.subScribeUsbMusicInfo(this, new Observer<UsbMusicInfo>() {
                @Override
                public void onChanged(UsbMusicInfo usbMusicInfo) {
                    mUsbMusicInfo = usbMusicInfo;
                    updateListData(mUsbMusicInfo.listData);
                    // The list is refreshed first; if the same update reports the USB device as no
                    // longer mounted, the screen closes.
                    if (!usbMusicInfo.mIsMount) {//data更新发现usb拔出则 退出播放界面
                        finish();
                    }
                }
            });
            mDeviceViewModel.subScribeCurUsbMusicInfo(this, new Observer<CurMusicInfo>() {
                @Override
                public void onChanged(CurMusicInfo curMusicInfo) {
                    updatePlayState(mType, curMusicInfo);
                }
            });
        }

    }

    private void initView() {
        mSplideMusicListRecycler = (AutoRecyclerView) findViewById(R.id.splide_music_list_recycler);
        mListPlayAll = findViewById(R.id.list_play_all);
        mListPlayAll.setOnClickListener(this);
        mListInfoAlbumImg = findViewById(R.id.list_info_album_img);
        mListInfoAlbumTitleText = findViewById(R.id.list_info_album_title_text);
        mListInfoAlbumInfoText = findViewById(R.id.list_info_album_info_text);
        mlist_play_state = findViewById(R.id.list_play_state);
        mEmptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        View viewById = findViewById(R.id.empty_data_des);
        if (viewById != null) {
            viewById.setVisibility(View.GONE);
        }
        mListInfoAlbumImg = findViewById(R.id.list_info_album_img);
        mListInfoAlbumTitleText = findViewById(R.id.list_info_album_title_text);
        mListInfoAlbumInfoText = findViewById(R.id.list_info_album_info_text);
        mlist_play_state = findViewById(R.id.list_play_state);
        findViewById(R.id.close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSplideMusicListRecycler.setLayoutManager(layoutManager);
    }

    /**
     * A missing intent or a "type" of -1 keeps the current mType, so a later intent without the
     * extra reuses the previous type; initSubscribe runs in every case.
     */
    private void parseIntent(Intent intent) {
        if (intent != null) {
            int type = intent.getIntExtra("type", -1);
            if (type != -1) {
                mType = DataType.valueOf(type);
            }
        }
        initSubscribe();
    }

    private void updateListData(List<AudioMeta> data) {
        // A null list is counted as 0 items.
        mListInfoAlbumInfoText.setText(ContextUtil.libContext.getString(R.string.device_item_count, data != null ? data.size() : 0));
        if (mMusicAdapter != null) {
            mMusicAdapter.resetData(data);
            // The empty placeholder is toggled from the adapter's count after the reset, and only
            // when the adapter exists.
            mEmptyLayout.setVisibility(mMusicAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * The stored track, play flag and source flag are updated whatever the source, but the label,
     * list marker and scroll position change only when this list's source is the current channel.
     * For example, an SDCARD list gets no highlight while USB music plays.
     */
    private void updatePlayState(DataType type, CurMusicInfo curMusicInfo) {
        mCurMusicInfo = curMusicInfo.mCurMusic;
        mIsCurPlaying = curMusicInfo.isPlaying();
        mListPlayAll.setSelected(mIsCurPlaying);
        switch (type) {
            // Types other than SDCARD and USB leave isCurrentSource at its previous value.
            case SDCARD:
                isCurrentSource = mDeviceViewModel.isCurrentChannel(AudioChannelManager.AudioSource.LOCAL_MUSIC);
                break;
            case USB:
                isCurrentSource = mDeviceViewModel.isCurrentChannel(AudioChannelManager.AudioSource.USB_MUSIC);
                break;
        }
        if (isCurrentSource) {
            // State code 5 selects the play_state_all_playing text and 3 the continue text; any
            // other code leaves the label as it was.
            if (curMusicInfo.mPlayState == 5) {
                mlist_play_state.setText(R.string.play_state_all_playing);
            } else if (curMusicInfo.mPlayState == 3) {
                mlist_play_state.setText(R.string.play_state_all_continue_play);
            }
            if (mMusicAdapter != null) {//更新播放、暂停标志
                mMusicAdapter.updatePlaying(mCurMusicInfo, curMusicInfo.mPlayState);
            }
            // Scrolls so the current track's index in the playing list is visible.
            mSplideMusicListRecycler.setScrollPosition(curMusicInfo.mIndex);

        }

    }

    /**
     * 初始化适配器
     */
    public void initAdapter() {
        // The adapter is built once and kept across calls; only the binding to the RecyclerView is
        // repeated.
        if (mMusicAdapter == null) {
            mMusicAdapter = new DeviceMusicListAdapter(new ArrayList<AudioMeta>(0), this);
            mMusicAdapter.setOnItemClickListener(new DeviceMusicListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, AudioMeta audioMeta) {
                    // With no current track, a different track, or this list not being the current
                    // source, the whole adapter list is played from the tapped position. Tapping
                    // the current track while it is paused resumes it, and while it plays does
                    // nothing.
                    if (mCurMusicInfo == null || !(audioMeta.unique(mCurMusicInfo) && isCurrentSource)) {//非当前播放音频
                        mDeviceViewModel.playList(mType, mMusicAdapter.getList(), position);
                    } else {
                        if (!mIsCurPlaying && isCurrentSource) {//当前暂停状态
                            mDeviceViewModel.play(mType);
                        }
                    }
                }
            });
        }
        mSplideMusicListRecycler.setAdapter(mMusicAdapter);
    }

    protected void initData() {
        mDeviceViewModel = MainViewModel.getInstance().getDeviceViewModel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.list_play_all) {
            List<AudioMeta> data = mMusicAdapter.getList();
            if (data == null || data.isEmpty()) {
                ToastUtil.getInstance().showText(R.string.no_content_play);
                return;
            }

            Log.i("test_music", "mCurMusicInfo: " + mCurMusicInfo);
            // The current track is compared with the list's entries using contains; if it is not
            // found, play_pause receives the whole list. Otherwise the button pauses the track
            // when it is playing and resumes it when it is not.
            if (mCurMusicInfo == null || !data.contains(mCurMusicInfo)) {
                mDeviceViewModel.play_pause(mType, data);
            } else if (mIsCurPlaying) {
                mDeviceViewModel.pause(mType);
            } else {
                mDeviceViewModel.play(mType);
            }
        }
    }

    /**
     * The order matters: views must exist and the view model must be set before parseIntent
     * triggers initSubscribe.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splide_music_list_fragment);
        initView();
        initData();
        parseIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }
}
