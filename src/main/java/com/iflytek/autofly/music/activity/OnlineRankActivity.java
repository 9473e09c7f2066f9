/*
 * Shows music rank categories as a horizontal tab strip, with the rank lists of the chosen
 * category in a second horizontal list below it. A list can be played in place, or its songs can
 * be opened in a separate screen. onCreate binds the views, takes the shared view models from
 * MainViewModel and subscribes to two observers: rank tab updates drive doUpdateRank, and
 * current-music updates drive updatePlayingState. The playing track's path, kept in mPath, picks
 * the initial tab and lets both adapters mark what is playing. mPageDir and mPageInfoQueryResult
 * hold the one outstanding page load, which each new load, finish and onDestroy clear first.
 */
package com.iflytek.autofly.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.base.BaseActivity;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicRankTopTabInfo;
import com.iflytek.autofly.cur.utils.HorizontalItemDecoration;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicTopSongListAdapter;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicTopTypeAdapter;
import com.iflytek.autofly.cur.vm.AppStatusViewModel;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.data.PageDataSource;
import com.iflytek.autofly.mediagroup.model.data.PagedList;
import com.iflytek.autofly.mediagroup.model.mediastore.music.Utils;
import com.iflytek.autofly.util.StringUtil;
import com.iflytek.autofly.util.ToastUtil;

public class OnlineRankActivity extends BaseActivity {
    RecyclerView mFullMusicRankTopTabRecycler;
    TextView mFullMusicRankTabTitle;
    RecyclerView mFullMusicRankAlbumRecycler;
    private MusicTopTypeAdapter mTabAdapter;
    private MusicTopSongListAdapter mAlbumAdapter;
    /**
     * Set from every current-music update and passed with mPath to both adapters.
     */
    private boolean mIsOnlinePlaying = false;
    private AppStatusViewModel mAppStatusViewModel;
    private MusicViewModel mMusicViewModel;
    private CurMusicInfo mCurMusicInfo;
    /**
     * Path of the current track, kept from the last update that carried a track; an update with a
     * null mCurMusic leaves it unchanged.
     */
    private String mPath = null;
    /**
     * Directory of the page load this screen currently owns; it is passed to clear together with
     * its observer before either is replaced.
     */
    String mPageDir = null;
    /**
     * Observer of the latest page load; each callback compares itself with this field, so results
     * of an older load that arrive after a newer click are ignored.
     */
    private PageDataSource.OnResultObserver mPageInfoQueryResult = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_music_rank_activity);
        // initView must run before initSubscribe, which writes the title view, and initData must
        // run before it too, since it calls mMusicViewModel.
        initView();
        initData();
        initSubscribe();


    }

    /**
     * A null or empty tab list leaves the screen untouched. Otherwise the first tab is the
     * default, and when mSeletedId is non-empty and mPath is known, the first tab whose rank path
     * is a prefix of mPath wins. For example, with three tabs and mPath starting with the third
     * tab's path, index becomes 2 and the lower list shows that tab's categories.
     */
    private void doUpdateRank(MusicRankTopTabInfo songListInfo) {
        if (songListInfo.mRankTopTabList != null && songListInfo.mRankTopTabList.size() > 0) {
            int index = 0;
            MusicTypeEntity.TypeInfoBean tmpType = songListInfo.mRankTopTabList.get(0);
            if (!TextUtils.isEmpty(songListInfo.mSeletedId)) {
                int position = 0;
                // position counts every entry, including those skipped while mPath is null, so
                // index stays aligned with the list order.
                for (MusicTypeEntity.TypeInfoBean dir : songListInfo.mRankTopTabList) {
                    if (mPath != null) {
                        String path = Utils.getRankPath(dir);
                        if (mPath.startsWith(path)) {
                            index = position;
                            tmpType = dir;
                            break;
                        }
                    }
                    position++;
                }
            }
            // Adapters are built only on the first update; later updates just reset their data, so
            // layout managers and listeners are set once.
            if (mTabAdapter == null) {
                mTabAdapter = new MusicTopTypeAdapter(getContext(), index, songListInfo.mRankTopTabList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mFullMusicRankTopTabRecycler.setLayoutManager(layoutManager);
                mFullMusicRankTopTabRecycler.setAdapter(mTabAdapter);
                mTabAdapter.setOnClick(new MusicTopTypeAdapter.OnItemOnClickListener() {
                    @Override
                    public void onClick(int index) {
                        // A tab click scrolls the lower list back to its start and swaps in the
                        // clicked tab's categories.
                        if (mTabAdapter.getItem(index) != null) {
                            MusicTypeEntity.TypeInfoBean item = mTabAdapter.getItem(index);
                            mFullMusicRankAlbumRecycler.scrollToPosition(0);
                            mAlbumAdapter.resetData(item, item.getCatagoryArray());
                        }
                    }
                });
            } else {
                mTabAdapter.resetData(index, songListInfo.mRankTopTabList);
            }

            if (mAlbumAdapter == null) {

                mAlbumAdapter = new MusicTopSongListAdapter(getContext(), tmpType, tmpType.getCatagoryArray());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                // Added only when the adapter is created, because each addItemDecoration call adds
                // another decoration and the spacing would stack.
                mFullMusicRankAlbumRecycler.addItemDecoration(new HorizontalItemDecoration(40, getContext()));
                mFullMusicRankAlbumRecycler.setLayoutManager(layoutManager);
                mFullMusicRankAlbumRecycler.setAdapter(mAlbumAdapter);
                mAlbumAdapter.setOnClickListener(new MusicTopSongListAdapter.OnItemOnClickListener() {
                    @Override
                    public void onClick(int index, View view) {
                        // Offline clicks are refused unless the clicked view is selected, which
                        // lets a selected item through without the network check.
                        if (!NetWorkUtils.isNetworkConnected(getActivity()) && !view.isSelected()) {
                            ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
                            return;
                        }
                        String dir = Utils.StringUtilsRankPath(mAlbumAdapter.getTypeInfoBean(), index);
                        // A first play_pause call is tried on the list path. If it fails, the
                        // previous load is cleared, the path is adopted as mPageDir and the call
                        // is retried. If that also fails, page 0 is loaded and playback is
                        // attempted from the callback.
                        boolean result = mMusicViewModel.play_pause(dir);
                        if (!result) {
                            mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);
                            mPageDir = dir;
                            result = mMusicViewModel.play_pause(mPageDir);
                            if (!result) {
                                mPageInfoQueryResult = new PageDataSource.OnResultObserver() {
                                    @Override
                                    public boolean onResult(PageDataSource pageDataSource, PagedList pagedList) {
                                        // Results of a load that a later click has replaced are
                                        // dropped.
                                        if (mPageInfoQueryResult != this) {
                                            return true;
                                        }
                                        hideLoadingView();
                                        if (pagedList.isSuccess()) {
                                            // A second failure after a successful load means the
                                            // list has nothing to play, so a no-data toast is
                                            // shown.
                                            boolean played = mMusicViewModel.play_pause(mPageDir);
                                            if (!played) {
                                                ToastUtil.getInstance().showText("无播放数据");
                                            }
                                        } else {
                                            ToastUtil.getInstance().showText(StringUtil.getErrorString(getContext(), pagedList.getCode()));
                                        }
                                        return true;
                                    }
                                };
                                // The loading view appears only when loadPageData reports that a
                                // load is in progress.
                                boolean isLoading = mMusicViewModel.loadPageData(mPageInfoQueryResult, mPageDir, 0);
                                if (isLoading) {
                                    showLoadingView();
                                }
                            }
                        }
                    }

                    @Override
                    public void onItemClick(int index) {
                        // Opening a list always needs the network, even for a selected item.
                        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                            ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
                            return;
                        }
                        String dir = Utils.StringUtilsRankPath(mAlbumAdapter.getTypeInfoBean(), index);
                        String headName = mAlbumAdapter.getItem(index).getType();
                        String headImg = mAlbumAdapter.getItem(index).getPicUrl();
                        // The intent is prepared now but started only after page 0 of the list
                        // loads successfully.
                        final Intent playListActivity = new Intent(MainApplication.getAppContext(), OnlineMusicListFloatActivity.class);
                        playListActivity.putExtra("dir", dir);
                        playListActivity.putExtra("headName", headName);
                        playListActivity.putExtra("headImg", headImg);
                        playListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);
                        mPageDir = dir;
                        mPageInfoQueryResult = new PageDataSource.OnResultObserver() {
                            @Override
                            public boolean onResult(PageDataSource pageDataSource, PagedList pagedList) {
                                // A superseded observer returns false here, while the play
                                // callback above returns true in the same case.
                                if (mPageInfoQueryResult != this) {
                                    return false;
                                }

                                // When the screen is finishing, no UI work is done and false is
                                // returned. Exceptions thrown while starting the activity or
                                // showing the toast are swallowed.
                                if (!isFinishing()) {
                                    hideLoadingView();
                                    try {
                                        if (pagedList.isSuccess()) {

                                            startActivity(playListActivity);
                                        } else {
                                            ToastUtil.getInstance().showText(StringUtil.getErrorString(getContext(), pagedList.getCode()));
                                        }
                                    } catch (Exception e) {
                                    }
                                    return true;
                                }
                                return false;
                            }
                        };
                        boolean isLoading = mMusicViewModel.loadPageData(mPageInfoQueryResult, mPageDir, 0);
                        if (isLoading) {
                            showLoadingView();
                        }

                    }
                });
            } else {
                mAlbumAdapter.resetData(tmpType, tmpType.getCatagoryArray());
            }

            updatePlayingState(mIsOnlinePlaying, mPath);
        }

    }


    @Override
    public void finish() {
        // The pending load is cleared here as well as in onDestroy, so it is cleared whichever way
        // the screen ends.
        mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);
        super.finish();
    }

    private void initSubscribe() {
        // Clicking this title returns to the main activity's tab and closes the screen.
        mFullMusicRankTabTitle.setText("排行榜单");
        // The tab list arrives through the rank tab subscription below, which calls doUpdateRank.
        mMusicViewModel.getRankTopTabList();
        mMusicViewModel.subScribeCurMusicInfo(this, new Observer<CurMusicInfo>() {
            @Override
            public void onChanged(CurMusicInfo curMusicInfo) {
                mIsOnlinePlaying = curMusicInfo.isPlaying();
                if (curMusicInfo.mCurMusic != null) {
                    mPath = curMusicInfo.mCurMusic.getPath();
                }
                // The update is stored in full, but only the playing flag and path are pushed to
                // the adapters.
                mCurMusicInfo = curMusicInfo;
                updatePlayingState(mIsOnlinePlaying, mPath);
            }
        });
        mMusicViewModel.subScribeMusicRankTopTabInfo(this, new Observer<MusicRankTopTabInfo>() {
            @Override
            public void onChanged(MusicRankTopTabInfo musicRankTopTabInfo) {
                doUpdateRank(musicRankTopTabInfo);
            }
        });
    }

    private void initView() {
        mFullMusicRankTopTabRecycler = findViewById(R.id.full_music_rank_top_tab_recycler);
        mFullMusicRankTabTitle = findViewById(R.id.full_music_rank_tab_title);
        mFullMusicRankAlbumRecycler = findViewById(R.id.full_music_rank_album_recycler);
        mFullMusicRankTabTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainActivity("tab_qqmusic");
                finish();
            }
        });
    }

    protected void initData() {
        mAppStatusViewModel = MainViewModel.getInstance().getAppStatusViewModel();
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
    }

    /**
     * The mPath parameter shadows the field, and every caller passes the field itself.
     */
    private void updatePlayingState(boolean isOnlinePlaying, String mPath) {
        if (mAlbumAdapter != null) {
            mAlbumAdapter.updatePlayingState(isOnlinePlaying, mPath);
        }
        if (mTabAdapter != null) {
            mTabAdapter.updatePlayingState(isOnlinePlaying, mPath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clear call runs after super.onDestroy and repeats the one in finish, covering
        // destruction that does not go through finish.
        mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);

    }

}
