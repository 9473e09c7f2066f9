/*
 * Shows the device media page, with one card for local storage music and one for USB music. When
 * the view is created it caches the current list info for both sources and subscribes to four
 * streams: the track list and the current track of each source. List updates refresh the track
 * count and card state, and current-track updates store the track and switch the play/pause icon.
 * Clicks open the list activity for a source, toggle or start playback, or explain in a toast why
 * USB can't be used. Each time the page is shown it is reported to the data collector.
 */
package com.iflytek.autofly.cur.v.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.m.business.media.device.LocalMusicInfo;
import com.iflytek.autofly.cur.m.business.media.device.UsbMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.DeviceViewModel;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.external.DataType;
import com.iflytek.autofly.mediagroup.model.util.NoDoubleClickUtil;
import com.iflytek.autofly.music.activity.LocalMusicListFloatActivity;
import com.iflytek.autofly.util.ToastUtil;

public class DeviceFragment extends BaseFragment implements View.OnClickListener {
    TextView tvScardNum;
    TextView tvUsbNum;
    ImageView mSdcardPlay;
    ImageView mUsbPlay;
    ImageView mUsbCheck;
    View musicLayout;
    View sdcardLayout;

    private DeviceViewModel mDeviceViewModel;
    /**
     * The latest list and current-track values, read by the click handlers. They are null until
     * initSubscribe() or an observer fills them.
     */
    private LocalMusicInfo mLocalMusicInfo = null;
    private UsbMusicInfo mUsbMusicInfo = null;
    private CurMusicInfo mLocalCurMusicInfo;

    @Override
    public int getLayout() {
        return R.layout.device_fragment;
    }

    @Override
    protected void initData() {
        mDeviceViewModel = MainViewModel.getInstance().getDeviceViewModel();
    }

    @Override
    public void initView(View view) {
        tvScardNum = view.findViewById(R.id.local_music_num);
        tvUsbNum = view.findViewById(R.id.usb_music_num);
        musicLayout = view.findViewById(R.id.usb_music_layout);
        musicLayout.setOnClickListener(this);
        sdcardLayout = view.findViewById(R.id.local_music_layout);
        sdcardLayout.setOnClickListener(this);
        mSdcardPlay = view.findViewById(R.id.local_music_card_play);
        mSdcardPlay.setOnClickListener(this);
        mUsbPlay = view.findViewById(R.id.usb_music_card_play);
        mUsbPlay.setOnClickListener(this);
        mUsbCheck = view.findViewById(R.id.usb_check);
        mUsbCheck.setOnClickListener(this);
    }

    /**
     * Null until the USB current-track observer first fires. Until then a USB play tap takes the
     * start-from-list path.
     */
    private CurMusicInfo mUsbCurMusicInfo = null;

    /**
     * The snapshot reads give the click handlers list data before any observer fires. Only the
     * observer callbacks update the card views.
     */
    private void initSubscribe() {
        mLocalMusicInfo = mDeviceViewModel.getLocalMusicInfo();
        mUsbMusicInfo = mDeviceViewModel.getUsbMusicInfo();

        mDeviceViewModel.subScribeLocalMusicInfo(this, new Observer<LocalMusicInfo>() {
            @Override
            public void onChanged(LocalMusicInfo localMusicInfo) {
                mLocalMusicInfo = localMusicInfo;
                updateSdcardCardState(mLocalMusicInfo);
            }
        });
        mDeviceViewModel.subScribeCurLocalMusicInfo(this, new Observer<CurMusicInfo>() {
            @Override
            public void onChanged(CurMusicInfo curMusicInfo) {
                updateSdcardPlayState(curMusicInfo);
            }
        });

        mDeviceViewModel.subScribeUsbMusicInfo(this, new Observer<UsbMusicInfo>() {
            @Override
            public void onChanged(UsbMusicInfo usbMusicInfo) {
                mUsbMusicInfo = usbMusicInfo;
                updateUSBCardState(mUsbMusicInfo);
            }
        });

        mDeviceViewModel.subScribeCurUsbMusicInfo(this, new Observer<CurMusicInfo>() {
            @Override
            public void onChanged(CurMusicInfo curMusicInfo) {
                updateUsbPlayState(curMusicInfo);
            }
        });
    }

    private void updateSdcardCardState(LocalMusicInfo ldata) {
        // The count goes into device_item_count as a string; for example, 12 tracks passes "12".
        // The local card is enabled on every update, unlike the USB card.
        tvScardNum.setText(getString(R.string.device_item_count, ldata.listData.size() + ""));
        sdcardLayout.setEnabled(true);
    }

    private void updateSdcardPlayState(CurMusicInfo curMusicInfo) {
        mLocalCurMusicInfo = curMusicInfo;
        // Shows the pause icon while playing and the play icon otherwise, so the icon shows what a
        // tap will do.
        mSdcardPlay.setBackgroundResource(curMusicInfo.isPlaying() ? R.drawable.skin_iflytek_mediagroup_ic_pause_card : R.drawable.skin_iflytek_mediagroup_ic_play_card);
    }


    private void updateUSBCardState(UsbMusicInfo udata) {
        // A null list counts as zero tracks, so the text still updates when USB has no list yet.
        int size = 0;
        if (udata.listData != null) {
            size = udata.listData.size();
        }
        tvUsbNum.setText(getString(R.string.device_item_count, size + ""));
        // If USB is not mounted, the card is disabled and the check icon is visible, so the user
        // gets an explanation instead of an empty list. If mounted, the card is enabled and the
        // icon is hidden.
        musicLayout.setEnabled(udata.mIsMount);
        mUsbCheck.setVisibility(udata.mIsMount?View.GONE:View.VISIBLE);
    }

    private void updateUsbPlayState(CurMusicInfo curMusicInfo) {
        mUsbCurMusicInfo = curMusicInfo;
        mUsbPlay.setBackgroundResource(curMusicInfo.isPlaying() ? R.drawable.skin_iflytek_mediagroup_ic_pause_card : R.drawable.skin_iflytek_mediagroup_ic_play_card);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.local_music_layout: {//打开本地音乐列表
                Intent intent = new Intent(getContext(), LocalMusicListFloatActivity.class);
                // The "type" extra tells LocalMusicListFloatActivity which source to list, using
                // the DataType value.
                intent.putExtra("type", DataType.SDCARD.value());
                startActivity(intent);
                break;
            }
            case R.id.local_music_card_play: {//播放/暂停本地音乐
                // A fast repeat tap returns from onClick at once, so a double tap can't toggle
                // play and pause back.
                if (NoDoubleClickUtil.isFastClick()) {
                    return;
                }
                // Before the current-track observer delivers a value, no track counts as loaded. With a loaded
                // track this toggles play and pause. Otherwise it starts from the whole list, or
                // shows a toast if the list is empty.
                if (mLocalCurMusicInfo != null && mLocalCurMusicInfo.mCurMusic != null) {
                    if (mLocalCurMusicInfo.isPlaying()) {
                        mDeviceViewModel.pause(DataType.SDCARD);
                    } else {
                        mDeviceViewModel.play(DataType.SDCARD);
                    }
                } else {
                    if (mLocalMusicInfo != null
                            && mLocalMusicInfo.listData != null
                            && !mLocalMusicInfo.listData.isEmpty()) {
                        mDeviceViewModel.play_pause(DataType.SDCARD, mLocalMusicInfo.listData);
                    } else {
                        ToastUtil.getInstance().showText(getString(R.string.no_content_play));
                    }
                }
                break;
            }
            case R.id.usb_music_layout: {//打开USB音乐列表
                Intent intent = new Intent(getContext(), LocalMusicListFloatActivity.class);
                intent.putExtra("type", DataType.USB.value());
                startActivity(intent);
                break;
            }
            case R.id.usb_music_card_play: {//播放/暂停USB音乐
                if (NoDoubleClickUtil.isFastClick()) {
                    return;
                }
                // Same rule as the local card. For example, with no track loaded yet and a 5-track
                // USB list, play_pause gets those 5 tracks; with an empty or missing list the
                // toast shows instead.
                if (mUsbCurMusicInfo != null && mUsbCurMusicInfo.mCurMusic != null) {
                    if (mUsbCurMusicInfo.isPlaying()) {
                        mDeviceViewModel.pause(DataType.USB);
                    } else {
                        mDeviceViewModel.play(DataType.USB);
                    }
                } else {
                    if (mUsbMusicInfo != null
                            && mUsbMusicInfo.listData != null
                            && !mUsbMusicInfo.listData.isEmpty()) {
                        mDeviceViewModel.play_pause(DataType.USB, mUsbMusicInfo.listData);
                    } else {
                        ToastUtil.getInstance().showText(getString(R.string.no_content_play));
                    }
                }
                break;
            }
            // Cases: mounted and scanning shows a wait toast; mounted, scan finished and no tracks
            // shows the no-content toast; mounted with tracks shows nothing; not mounted or no
            // info yet shows the insert-USB toast.
            case R.id.usb_check:{//提示USB状态
                if(mUsbMusicInfo!=null && mUsbMusicInfo.mIsMount){
                    if(mUsbMusicInfo.mIsScanning){
                        ToastUtil.getInstance().showText("扫描中，请稍后");
                    }else {
                        if(mUsbMusicInfo.listData==null || mUsbMusicInfo.listData.isEmpty()){
                            ToastUtil.getInstance().showText(getString(R.string.no_content_play));
                        }
                    }
                }else {
                    ToastUtil.getInstance().showText(getString(R.string.insert_usb_str), true);
                }
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Subscribes once per view creation, after the base class has built the view.
        // onHiddenChanged leaves these subscriptions alone.
        initSubscribe();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //when show do
            RadioInfo info = new RadioInfo();
            // Showing the page reports audio type 6 with code "0206" to the data collector.
            info.setAudioType(6);
            ChangAnDataCollector.getInstance().buildRadioParam(info, "0206");
        }
    }
}
