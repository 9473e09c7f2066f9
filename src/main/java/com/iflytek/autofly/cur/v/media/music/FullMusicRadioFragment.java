/*
 * Shows radio categories as a horizontal tab row, with the stations of one category in a
 * horizontal list below it. One observer tracks the current album id from the play list; another
 * tracks whether playback is on and the current track's path. Both push changes to the two
 * adapters through updatePlayingState. When category data arrives, doUpdateRank picks the category
 * whose path prefix matches the current track, or the first one if none matches. It creates both
 * adapters on the first call and resets their data on later calls. Tapping a tab swaps the station
 * list, and tapping a station requests that radio's detail from the view model.
 */
package com.iflytek.autofly.cur.v.media.music;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicPlayList;
import com.iflytek.autofly.cur.m.business.media.music.MusicRadioTopTabInfo;
import com.iflytek.autofly.cur.utils.HorizontalItemDecoration;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicRadioListAdapter;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicRadioTitleAdapter;
import com.iflytek.autofly.cur.vm.AppStatusViewModel;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.ent.repository.entity.music.MusicRadioListEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.mediastore.music.Utils;
import com.iflytek.autofly.mediarpc.Constants;

public class FullMusicRadioFragment extends BaseFragment {
    @BindView(R.id.full_music_rank_top_tab_recycler)
    RecyclerView mFullMusicRankTopTabRecycler;
    @BindView(R.id.full_music_rank_tab_title)
    TextView mFullMusicRankTabTitle;
    @BindView(R.id.full_music_rank_album_recycler)
    RecyclerView mFullMusicRankAlbumRecycler;
    @BindView(R.id.return_img)
    View mReturnImg;
    private MusicRadioTitleAdapter mTabAdapter;
    private MusicRadioListAdapter mAlbumAdapter;
    private MusicViewModel mMusicViewModel;

    /**
     * Last seen playing flag; updatePlayingState runs only when this flips.
     */
    private boolean mIsOnlinePlaying = false;
    /**
     * Starts empty, and a null album id from the play list is stored as empty, so the equals check
     * below always has a non-null receiver.
     */
    private String mCurOnlineAlbumId = "";
    private AppStatusViewModel mAppStatusViewModel;
    /**
     * Path of the current track, or null when there is none; doUpdateRank uses it to choose the
     * selected category.
     */
    private String mPath;

    @Override
    public int getLayout() {
        return R.layout.full_music_rank_fragment;
    }

    @Override
    protected void initData() {
        mAppStatusViewModel = MainViewModel.getInstance().getAppStatusViewModel();
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
    }

    @Override
    public void initView(View v) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        initSubscribe();
        return view;
    }

    private void initSubscribe() {
        mMusicViewModel.subScribeMusicRadioTopTabInfo(this, new Observer<MusicRadioTopTabInfo>() {
            @Override
            public void onChanged(MusicRadioTopTabInfo musicRadioTopTabInfo) {
                doUpdateRank(musicRadioTopTabInfo);
            }
        });

        mMusicViewModel.subScribeCurMusicInfo(this, new Observer<CurMusicInfo>() {
            @Override
            public void onChanged(CurMusicInfo curMusicInfo) {
                // Only STATE_PLAYING counts as playing; every other state counts as not playing.
                boolean isOnlinePlaying = curMusicInfo.mPlayState == Constants.MediaPlayState.STATE_PLAYING;
                if (mIsOnlinePlaying != isOnlinePlaying) {
                    mIsOnlinePlaying = isOnlinePlaying;
                    updatePlayingState(mIsOnlinePlaying, mCurOnlineAlbumId);
                }
                // mPath is stored after the state check and does not refresh the adapters itself;
                // it only affects which category the next doUpdateRank selects.
                mPath = curMusicInfo.mCurMusic == null ? null : curMusicInfo.mCurMusic.getPath();

            }
        });

        mMusicViewModel.subScribeMusicPlayList(this, new Observer<MusicPlayList>() {
            @Override
            public void onChanged(MusicPlayList musicPlayList) {
                Log.d(TAG, "onChanged: musicPlayList = " + musicPlayList);
                if (musicPlayList == null || mCurOnlineAlbumId == null) {
                    return;
                }
                // A null incoming album id compares as empty; for example, current "" and incoming
                // null are equal, so no update happens.
                if (!mCurOnlineAlbumId.equals(musicPlayList.mCurAlbumId == null ? "" : musicPlayList.mCurAlbumId)) {
                    mCurOnlineAlbumId = musicPlayList.mCurAlbumId == null ? "" : musicPlayList.mCurAlbumId;
                    updatePlayingState(mIsOnlinePlaying, mCurOnlineAlbumId);
                }
            }
        });
    }

    private void updatePlayingState(boolean isOnlinePlaying, String onlineAlbumId) {
        // Both adapters stay null until doUpdateRank first runs, so any state change before then
        // is skipped here.
        if (mAlbumAdapter != null) {
            mAlbumAdapter.updatePlayingState(isOnlinePlaying, onlineAlbumId);
        }
        if (mTabAdapter != null) {
            mTabAdapter.updatePlayingState(isOnlinePlaying);
        }
    }


    /**
     * 更新电台分类和所选分类的电台列表，优先选中当前播放路径所属的分类
     */
    private void doUpdateRank(MusicRadioTopTabInfo musicRadioTopTabInfo) {
        // A null or empty category list leaves both lists as they were.
        if (musicRadioTopTabInfo.mMusicRadioTabList == null || musicRadioTopTabInfo.mMusicRadioTabList.size() <= 0) {
            return;
        }
        // Defaults to the first category; if mPath starts with the second category's prefix, the
        // loop picks the second one instead.
        MusicRadioListEntity.GroupInfoBean selectedItem = musicRadioTopTabInfo.mMusicRadioTabList.get(0);
        for (MusicRadioListEntity.GroupInfoBean groupInfoBean : musicRadioTopTabInfo.mMusicRadioTabList) {
            // The prefix comes from Utils.StringUtilsDissPath on the group name and type id; the
            // first matching group wins.
            if (mPath != null && mPath.startsWith(Utils.StringUtilsDissPath(groupInfoBean.getGroupName(), groupInfoBean.getGroupTypeId()))) {
                selectedItem = groupInfoBean;
                break;
            }
        }
        if (mTabAdapter == null) {
            mTabAdapter = new MusicRadioTitleAdapter(getContext(), musicRadioTopTabInfo.mMusicRadioTabList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mFullMusicRankTopTabRecycler.setLayoutManager(layoutManager);
            // Item decorations are added only when the adapter is first created, so repeated data
            // deliveries do not add extra spacing.
            mFullMusicRankTopTabRecycler.addItemDecoration(new HorizontalItemDecoration(10, getContext()));
            mFullMusicRankTopTabRecycler.setAdapter(mTabAdapter);
            mTabAdapter.setOnClick(new MusicRadioTitleAdapter.OnItemOnClickListener() {
                @Override
                public void onClick(int position) {
                    if (mTabAdapter.getItem(position) != null) {
                        MusicRadioListEntity.GroupInfoBean item = mTabAdapter.getItem(position);
                        // A tab tap replaces only the station list, and it does so directly on
                        // mAlbumAdapter.
                        mAlbumAdapter.resetData(item.getRadioList());
                    }
                }
            });
        } else {
            // Later deliveries reuse the existing adapter and its click listener.
            mTabAdapter.resetData(musicRadioTopTabInfo.mMusicRadioTabList);
        }

        if (mAlbumAdapter == null) {
            mAlbumAdapter = new MusicRadioListAdapter(getContext(), selectedItem.getRadioList());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mFullMusicRankAlbumRecycler.setLayoutManager(layoutManager);
            mFullMusicRankAlbumRecycler.addItemDecoration(new HorizontalItemDecoration(40, getContext()));
            mFullMusicRankAlbumRecycler.setAdapter(mAlbumAdapter);
            mAlbumAdapter.setOnClickListener(new MusicRadioListAdapter.OnItemOnClickListener() {
                @Override
                public void onClick(int position, View view) {
                    // Requests the station's detail with the MUSIC_RADIO album type, passing the
                    // picture and name along with the radio id.
                    mMusicViewModel.getRadioDetail(mAlbumAdapter.getItem(position).getRadioId(), MusicPlayList.DefaultAlbum.MUSIC_RADIO.name(),
                            mAlbumAdapter.getItem(position).getRadioPic(), mAlbumAdapter.getItem(position).getRadioName());
                }
            });
        } else {
            // On later deliveries, the station list follows the category chosen above.
            mAlbumAdapter.resetData(selectedItem.getRadioList());
        }

    }


    @OnClick(R.id.return_img)
    public void onViewClicked() {
        finish();
    }
}
