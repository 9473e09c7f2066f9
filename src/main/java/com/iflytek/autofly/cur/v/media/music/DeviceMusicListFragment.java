/*
 * Shows the song list of an SD card or USB source, chosen by a "type" bundle value, and keeps a
 * header title, a song count and the rows' playing marker in step with the device view model.
 * sendBundle sets mType before the view is built. onCreateView binds the views, then initSubscribe
 * builds the adapter and registers two observers on the source that mType picks: one replaces the
 * list data, the other tracks the current song and play state. Tapping a row or the play-all
 * button starts playback only when it isn't already playing from this list, then opens
 * FullMusicDeviceFragment with the same type.
 */
package com.iflytek.autofly.cur.v.media.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.device.LocalMusicInfo;
import com.iflytek.autofly.cur.m.business.media.device.UsbMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.v.media.music_adapter.DeviceMusicListAdapter;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.DeviceViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.external.DataType;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediarpc.Constants;

import java.util.ArrayList;
import java.util.List;

public class DeviceMusicListFragment extends BaseFragment {


    @BindView(R.id.splide_music_list_recycler)
    RecyclerView mSplideMusicListRecycler;
    @BindView(R.id.list_play_all)
    ImageView mListPlayAll;
    private DeviceViewModel mDeviceViewModel;
    private MusicViewModel mMusicViewModel;
    /**
     * Last current song reported by the current-music observer, null until the first report; list
     * entries are compared against it with equals to decide whether playback must restart.
     */
    private AudioMeta mCurMusicInfo;

    /**
     * Stays SDCARD when no valid type arrives; it is also forwarded to the play screen.
     */
    DataType mType = DataType.SDCARD;
    private DeviceMusicListAdapter mMusicAdapter;
    /**
     * Mirrors whether the reported state is STATE_PLAYING and drives the selected look of the
     * play-all button.
     */
    private boolean mIsCurPlaying = false;

    @BindView(R.id.list_info_album_img)
    ImageView mListInfoAlbumImg;
    @BindView(R.id.list_info_album_title_text)
    TextView mListInfoAlbumTitleText;
    @BindView(R.id.list_info_album_info_text)
    TextView mListInfoAlbumInfoText;
    /**
     * Latest snapshot for the active source; only the one matching mType is ever filled.
     */
    private LocalMusicInfo mLocalMusicInfo = null;
    private UsbMusicInfo mUsbMusicInfo = null;

    @Override
    protected void initData() {
        // initSubscribe and both click paths dereference mDeviceViewModel, so this lookup must
        // happen before them.
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
        mDeviceViewModel = MainViewModel.getInstance().getDeviceViewModel();
    }


    @OnClick({R.id.empty_layout, R.id.list_play_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.empty_layout:
                // The empty area acts as the back control and closes this fragment.
                finish();//返回btn
                break;
            case R.id.list_play_all:
                List<AudioMeta> fragmentDataList = mMusicAdapter.getList();
                // contains relies on AudioMeta equals; if the current song is already one of these
                // rows, playback is left alone and only the play screen opens.
                if (mCurMusicInfo == null || !fragmentDataList.contains(mCurMusicInfo)) {
                    mDeviceViewModel.playList(mType, mMusicAdapter.getList());
                }
                gotoPlayFragment();
                break;
        }
    }

    private void gotoPlayFragment() {
        Bundle bundle = new Bundle();
        // The play screen receives the same numeric type, so it shows the matching source.
        bundle.putInt("type", mType.value());
        startFragment(FullMusicDeviceFragment.class, bundle);
    }

    private void initSubscribe() {
        //recyclerview相关
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSplideMusicListRecycler.setLayoutManager(linearLayoutManager);
        initAdapter();

        // mType is read only here, so a type that sendBundle sets after the view is created does
        // not change these subscriptions.
        if (mType == DataType.SDCARD) {
            mListInfoAlbumTitleText.setText(R.string.local_music_sdcard);
            // This snapshot is only stored; the rows themselves are filled only by updateListData,
            // called from the list observer below.
            mLocalMusicInfo = mDeviceViewModel.getLocalMusicInfo();
            mDeviceViewModel.subScribeCurLocalMusicInfo(this, new Observer<CurMusicInfo>() {
                @Override
                public void onChanged(CurMusicInfo curMusicInfo) {
                    updatePlayState(curMusicInfo);
                }
            });
            mDeviceViewModel.subScribeLocalMusicInfo(this, new Observer<LocalMusicInfo>() {
                @Override
                public void onChanged(LocalMusicInfo localMusicInfo) {
                    mLocalMusicInfo = localMusicInfo;
                    // listData must be non-null because updateListData calls size() on it.
                    updateListData(mLocalMusicInfo.listData);
                }
            });
        } else if (mType == DataType.USB) {
            mListInfoAlbumTitleText.setText(R.string.usb_text);
            mUsbMusicInfo = mDeviceViewModel.getUsbMusicInfo();
            mDeviceViewModel.subScribeCurUsbMusicInfo(this, new Observer<CurMusicInfo>() {
                @Override
                public void onChanged(CurMusicInfo curMusicInfo) {
                    updatePlayState(curMusicInfo);
                }
            });
            mDeviceViewModel.subScribeUsbMusicInfo(this, new Observer<UsbMusicInfo>() {
                @Override
                public void onChanged(UsbMusicInfo usbMusicInfo) {
                    mUsbMusicInfo = usbMusicInfo;
                    updateListData(mUsbMusicInfo.listData);
                }
            });
        }
    }

    private void updateListData(List<AudioMeta> listData) {
        // The count is formatted into device_item_count, so a list of 12 songs passes 12 to that
        // string.
        mListInfoAlbumInfoText.setText(ContextUtil.libContext.getString(R.string.device_item_count, listData.size()));
        if (mMusicAdapter != null) {
            mMusicAdapter.resetData(listData);
        }
    }

    private void updatePlayState(CurMusicInfo curMusicInfo) {
        mCurMusicInfo = curMusicInfo.mCurMusic;
        // Any state other than STATE_PLAYING, such as paused, deselects the play-all button.
        mIsCurPlaying = (curMusicInfo.mPlayState == Constants.MediaPlayState.STATE_PLAYING);
        mListPlayAll.setSelected(mIsCurPlaying);//更新全部播放按钮状态
        if (mMusicAdapter != null) {
            mMusicAdapter.updatePlaying(mCurMusicInfo, curMusicInfo.mPlayState);//更新播放状态
        }
    }


    @Override
    public int getLayout() {
        return R.layout.splide_music_list_fragment;
    }


    @Override
    public void initView(View view) {
    }


    /**
     * The adapter is created once with an empty list and then reused; it is reattached to the
     * recycler on every call, so a recreated view gets the existing rows back.
     */
    public void initAdapter() {
        if (mMusicAdapter == null) {
            mMusicAdapter = new DeviceMusicListAdapter(new ArrayList<>(), getContext());
            mMusicAdapter.setOnItemClickListener(new DeviceMusicListAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position, AudioMeta item) {
                    // Tapping the song that is already current only opens the play screen; any
                    // other row replays the whole list starting at the tapped position.
                    if (mCurMusicInfo == null || !item.equals(mCurMusicInfo)) {
                        mDeviceViewModel.playList(mType, mMusicAdapter.getList(), position);
                    }
                    gotoPlayFragment();
                }
            });
        }
        mSplideMusicListRecycler.setAdapter(mMusicAdapter);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initSubscribe, which writes to the bound views.
        ButterKnife.bind(this, root);
        initSubscribe();
        return root;
    }

    @Override
    public boolean sendBundle(Bundle bundle) {
        // -1 marks a missing type and leaves mType unchanged; the method returns true in every
        // case.
        int type = bundle.getInt("type", -1);
        if (type != -1) {
            mType = DataType.valueOf(type);
        }
        return true;
    }
}
