/*
 * Shows a horizontal list of selected playlists built from MusicDiss items. Tapping an item loads
 * page 0 of its songs and then opens them in OnlineMusicListFloatActivity, while tapping its media
 * control plays the playlist in place. onCreate binds the views, takes MusicViewModel and
 * subscribes to the playlist list and the current-music info. The playlist list feeds doDissList,
 * which builds the adapter once and resets it afterwards, and the current-music info feeds
 * updatePlayingState. As in the rank screen, mPageDir and mPageInfoQueryResult track the single
 * outstanding page load, and that load is cleared before a new one starts and again in finish and
 * onDestroy.
 */
package com.iflytek.autofly.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.base.BaseActivity;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.utils.HorizontalItemDecoration;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicTabDetalListAdapter;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.data.PageDataSource;
import com.iflytek.autofly.mediagroup.model.data.PagedList;
import com.iflytek.autofly.mediagroup.model.mediastore.music.Utils;
import com.iflytek.autofly.util.StringUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.util.List;

public class OnlineSelectSheetActivity extends BaseActivity {
    public static final String TAG = "OnlineSelectSheetActivity";
    TextView full_music_tab_detail_title;
    View viewSeparator;
    RecyclerView mFullMusicTabDetailAlbumRecycler;
    private MusicTabDetalListAdapter mAdapter;
    private boolean mIsOnlinePlaying = false;
    private MusicViewModel mMusicViewModel;
    private CurMusicInfo mCurMusicInfo = null;
    /**
     * Directory of the page load this screen currently owns; it is passed to clear with its
     * observer before being replaced.
     */
    String mPageDir = null;
    /**
     * Observer of the latest load; callbacks that no longer match it do nothing.
     */
    private PageDataSource.OnResultObserver mPageInfoQueryResult = null;
    /**
     * Path of the current track, kept from the last update that carried a track.
     */
    private String mPath = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_music_tab_detail_activity);
        initView();
        initData();
        initSubscribe();
    }

    /**
     * The first call builds the adapter, layout and listeners, and later calls only reset the
     * data. The "/online/office" directory is set on both paths. The call ends by pushing the
     * playing state so that newly bound rows mark the current track.
     */
    private void doDissList(List<MusicDiss> dissDoNewList) {
        if (mAdapter == null) {
            mAdapter = new MusicTabDetalListAdapter(getContext(), dissDoNewList);
            mAdapter.setDir("/online/office");
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mFullMusicTabDetailAlbumRecycler.setLayoutManager(layoutManager);
            mFullMusicTabDetailAlbumRecycler.setAdapter(mAdapter);
            // Added only on creation, because repeated addItemDecoration calls stack spacing.
            mFullMusicTabDetailAlbumRecycler.addItemDecoration(new HorizontalItemDecoration(40, getContext()));
            mAdapter.setOnClickListener(new MusicTabDetalListAdapter.OnItemOnClickListener() {
                @Override
                public void onClick(int index, View view) {
                    Log.i("test_page", " onClick: v" + index);
                    // Opening a playlist always needs the network.
                    if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                        ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
                        return;
                    }

                    // A click on a position with no item is ignored.
                    if (mAdapter.getItem(index) != null) {
                        MusicDiss item = mAdapter.getItem(index);
                        String dir = Utils.StringUtilsOfficePath(item);
                        final String headName = item.getDissName();
                        final String headImg = item.getDissPic();
                        // The intent is started from the application context once page 0 loads,
                        // which is why it carries FLAG_ACTIVITY_NEW_TASK.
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
                                // Every branch of this callback returns true, whether it is stale,
                                // the screen is finishing or it handled the result.
                                if (mPageInfoQueryResult != this) {
                                    return true;
                                }

                                // While the screen is finishing, neither the loading view nor the
                                // activity launch is touched.
                                if (!isFinishing()) {
                                    hideLoadingView();
                                    try {
                                        if (pagedList.isSuccess()) {

                                            MainApplication.getAppContext().startActivity(playListActivity);
                                        } else {
                                            ToastUtil.getInstance().showText(StringUtil.getErrorString(getContext(), pagedList.getCode()));
                                        }
                                    } catch (Exception e) {
                                    }
                                    return true;
                                }
                                return true;
                            }
                        };
                        boolean isLoading = mMusicViewModel.loadPageData(mPageInfoQueryResult, mPageDir, 0);
                        if (isLoading) {
                            showLoadingView();
                        }

                    }
                }

                @Override
                public void onMediaClick(int index, View view) {
                    // Offline clicks are refused unless the clicked view is selected.
                    if (!NetWorkUtils.isNetworkConnected(getActivity()) && !view.isSelected()) {
                        ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
                        return;
                    }
                    String dir = Utils.StringUtilsOfficePath(mAdapter.getItem(index));
                    // The previous load is cleared and mPageDir is replaced before the single
                    // play_pause attempt, unlike the rank screen, which first tries without
                    // clearing.
                    mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);
                    mPageDir = dir;

                    boolean result = mMusicViewModel.play_pause(dir);
                    if (!result) {
                        mPageInfoQueryResult = new PageDataSource.OnResultObserver() {
                            @Override
                            public boolean onResult(PageDataSource pageDataSource, PagedList pagedList) {
                                if (mPageInfoQueryResult != this) {
                                    return true;
                                }
                                hideLoadingView();
                                if (pagedList.isSuccess()) {
                                    // Playback after the load uses the captured dir rather than
                                    // mPageDir, so it targets the clicked playlist.
                                    boolean played = mMusicViewModel.play_pause(dir);
                                    if (!played) {
                                        ToastUtil.getInstance().showText("无播放数据");
                                    }
                                } else {
                                    ToastUtil.getInstance().showText(StringUtil.getErrorString(getContext(), pagedList.getCode()));
                                }
                                return true;
                            }
                        };
                        // Page 0 is loaded; the loading view appears only when loadPageData
                        // reports a load in progress.
                        boolean isLoading = mMusicViewModel.loadPageData(mPageInfoQueryResult, dir, 0);
                        if (isLoading) {
                            showLoadingView();
                        }
                    }
                }
            });
        } else {
            mAdapter.setDir("/online/office");
            mAdapter.resetData(dissDoNewList);
        }
        mAdapter.updatePlayingState(mIsOnlinePlaying, mPath);
    }

    @Override
    public void finish() {
        // The pending load is cleared before finishing, and onDestroy clears it again.
        mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);
        super.finish();
    }

    private void initSubscribe() {
        full_music_tab_detail_title.setText(R.string.music_select_sheet);
        // The title comes from a string resource and the separator view is hidden on this screen.
        viewSeparator.setVisibility(View.GONE);
        // The requested playlists arrive through the subscription below, which calls doDissList.
        mMusicViewModel.getOfficeTabList();
        mMusicViewModel.subScribeMusicOfficeInfo(this, new Observer<List<MusicDiss>>() {
            @Override
            public void onChanged(List<MusicDiss> dissDoNewList) {
                doDissList(dissDoNewList);
            }
        });
        mMusicViewModel.subScribeCurMusicInfo(this, new Observer<CurMusicInfo>() {
            @Override
            public void onChanged(CurMusicInfo curMusicInfo) {
                mIsOnlinePlaying = curMusicInfo.isPlaying();
                // A null mCurMusic leaves mPath as it was, so the last known track stays marked.
                if (curMusicInfo.mCurMusic != null) {
                    mPath = curMusicInfo.mCurMusic.getPath();
                }
                mCurMusicInfo = curMusicInfo;
                updatePlayingState(mIsOnlinePlaying, mPath);
            }
        });
    }

    private void initView() {
        full_music_tab_detail_title = findViewById(R.id.full_music_tab_detail_title);
        mFullMusicTabDetailAlbumRecycler = findViewById(R.id.full_music_tab_detail_album_recycler);
        full_music_tab_detail_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainActivity("tab_qqmusic");
                finish();
            }
        });
        viewSeparator = findViewById(R.id.view_separator);
    }

    protected void initData() {
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
    }

    /**
     * The mPath parameter shadows the field, and callers pass the field. Updates that arrive
     * before the adapter exists are skipped; doDissList applies the stored state once the adapter
     * is created.
     */
    private void updatePlayingState(boolean isOnlinePlaying, String mPath) {
        if (mAdapter != null) {
            mAdapter.updatePlayingState(isOnlinePlaying, mPath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clear call runs after super.onDestroy, covering destruction that does not go through
        // finish.
        mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);

    }
}
