/*
 * Shows a full-screen music rank page: a horizontal row of rank tabs above a horizontal row of the
 * selected tab's song lists, both marking what is playing. Creating the view binds the widgets,
 * asks the music view model for the tab list and subscribes to three streams: the current track,
 * the play list and the rank tab info. Rank tab info drives doUpdateRank, which builds both
 * adapters on the first delivery and afterwards only resets the song-list adapter. The other two
 * streams update mIsOnlinePlaying, mPath and mCurOnlineAlbumId, which updatePlayingState pushes
 * into whichever adapters exist.
 */
package com.iflytek.autofly.cur.v.media.music;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.iflytek.autofly.cur.m.business.media.music.MusicRankTopTabInfo;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicTopSongListAdapter;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicTopTypeAdapter;
import com.iflytek.autofly.cur.vm.AppStatusViewModel;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.mediastore.music.Utils;
import com.iflytek.autofly.mediarpc.Constants;

public class FullMusicRankFragment extends BaseFragment {
    @BindView(R.id.full_music_rank_top_tab_recycler)
    RecyclerView mFullMusicRankTopTabRecycler;
    @BindView(R.id.full_music_rank_tab_title)
    TextView mFullMusicRankTabTitle;
    @BindView(R.id.full_music_rank_album_recycler)
    RecyclerView mFullMusicRankAlbumRecycler;

    /**
     * True only while the latest CurMusicInfo reports STATE_PLAYING; it is paired with
     * mCurOnlineAlbumId for every highlight update.
     */
    private boolean mIsOnlinePlaying = false;
    /**
     * Album id from the latest MusicPlayList; starts as an empty string until the first play list
     * arrives.
     */
    private String mCurOnlineAlbumId = "";
    @BindView(R.id.return_img)
    View mReturnImg;

    private AppStatusViewModel mAppStatusViewModel;
    private MusicViewModel mMusicViewModel;
    private MusicTopSongListAdapter mAlbumAdapter;
    private MusicTopTypeAdapter mTabAdapter;

    /**
     * Path of the current track from the last CurMusicInfo that carried a non-null mCurMusic;
     * while it is null doUpdateRank keeps the first tab.
     */
    private String mPath = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initSubscribe, because that method writes the title view and
        // its observers touch the bound recyclers.
        ButterKnife.bind(this, view);
        initSubscribe();
        return view;
    }

    /**
     * Picks the tab to show and builds or refreshes both lists; a null or empty tab list leaves
     * everything unchanged. Example: tabs A, B, C, a non-empty mSeletedId and an mPath that starts
     * with Utils.getRankPath(B) select B; with an empty mSeletedId the loop is skipped and A is
     * used.
     */
    private void doUpdateRank(MusicRankTopTabInfo musicRankTopTabInfo){
        if (musicRankTopTabInfo.mRankTopTabList != null && musicRankTopTabInfo.mRankTopTabList.size() > 0){
            MusicTypeEntity.TypeInfoBean defaultType = musicRankTopTabInfo.mRankTopTabList.get(0);
            if (!TextUtils.isEmpty(musicRankTopTabInfo.mSeletedId)){
                // prefer the tab whose rank path matches the currently playing song
                for (MusicTypeEntity.TypeInfoBean typeInfoBean : musicRankTopTabInfo.mRankTopTabList) {
                    if (mPath != null && mPath.startsWith(Utils.getRankPath(typeInfoBean))){
                        defaultType = typeInfoBean;
                        break;
                    }
                }
            }
            // The tab adapter is created once, from the first list delivered; later deliveries
            // don't pass their list to it.
            if (mTabAdapter == null){
                mTabAdapter = new MusicTopTypeAdapter(getContext(), -1, musicRankTopTabInfo.mRankTopTabList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mFullMusicRankTopTabRecycler.setLayoutManager(layoutManager);
                mFullMusicRankTopTabRecycler.setAdapter(mTabAdapter);
                // A tab tap swaps the song-list adapter to that tab's categories; mAlbumAdapter is
                // created further down in this same call, so it exists before any tap can arrive.
                mTabAdapter.setOnClick((position)->{
                    if (mTabAdapter.getItem(position) != null){
                        MusicTypeEntity.TypeInfoBean typeInfoBean = mTabAdapter.getItem(position);
                        mAlbumAdapter.resetData(typeInfoBean, typeInfoBean.getCatagoryArray());
                    }

                });

            }
            // The first delivery creates the song-list adapter for defaultType; each later one
            // resets it to defaultType, so the row returns to the tab matched for the playing
            // track.
            if (mAlbumAdapter == null){
                mAlbumAdapter = new MusicTopSongListAdapter(getContext(), defaultType, defaultType.getCatagoryArray());
                LinearLayoutManager layoutManage = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                mFullMusicRankAlbumRecycler.setLayoutManager(layoutManage);
                mFullMusicRankAlbumRecycler.setAdapter(mAlbumAdapter);
                mAlbumAdapter.setOnClickListener(new MusicTopSongListAdapter.OnItemOnClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }

                    @Override
                    public void onClick(int position, View view) {
                    }
                });
            }else{
                mAlbumAdapter.resetData(defaultType,defaultType.getCatagoryArray());
            }
        }
    }

    /**
     * mMusicViewModel must already be set by initData, or this throws. Only the rank tab info
     * observer calls doUpdateRank.
     */
    private void initSubscribe(){
        mFullMusicRankTabTitle.setText("排行榜单");
        mMusicViewModel.getRankTopTabList();
        mMusicViewModel.subScribeCurMusicInfo(this, new Observer<CurMusicInfo>() {
            @Override
            public void onChanged(CurMusicInfo info) {
                mIsOnlinePlaying = info.mPlayState == Constants.MediaPlayState.STATE_PLAYING;
                // A null mCurMusic keeps the previous mPath instead of clearing it.
                if (info.mCurMusic != null){
                    mPath = info.mCurMusic.getPath();
                }
                updatePlayingState(mIsOnlinePlaying,mCurOnlineAlbumId);
            }
        });

        mMusicViewModel.subScribeMusicPlayList(this, new Observer<MusicPlayList>() {
            @Override
            public void onChanged(MusicPlayList musicPlayList) {
                // A null mCurAlbumId here replaces the empty default and is passed on to the
                // adapters as is.
                mCurOnlineAlbumId = musicPlayList.mCurAlbumId;
                updatePlayingState(mIsOnlinePlaying, mCurOnlineAlbumId);
            }
        });

        mMusicViewModel.subScribeMusicRankTopTabInfo(this, new Observer<MusicRankTopTabInfo>() {
            @Override
            public void onChanged(MusicRankTopTabInfo musicRankTopTabInfo) {
                doUpdateRank(musicRankTopTabInfo);
            }
        });
    }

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
    public void initView(View rootView) {

    }

    @OnClick(R.id.return_img)
    public void onViewClicked() {
        finish();
    }

    /**
     * Either adapter can still be null before the first rank info arrives, so each one is checked
     * separately.
     */
    private void updatePlayingState(boolean isOnline, String albumId){
        if (mAlbumAdapter != null){
            mAlbumAdapter.updatePlayingState(isOnline, albumId);
        }
        if (mTabAdapter != null){
            mTabAdapter.updatePlayingState(isOnline, albumId);
        }
    }
}
