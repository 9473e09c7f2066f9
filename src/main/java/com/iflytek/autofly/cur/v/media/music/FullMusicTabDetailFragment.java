/*
 * Shows the song lists of one music category in a horizontal row under the category name, and lets
 * the user play, pause or open the album the player has loaded. The category id and name arrive
 * through sendBundle, and loadData asks the music view model for that category's detail, right
 * away when the view exists and otherwise from onCreateView. The detail stream sets the title and
 * feeds doTabList. The current-track and play-list streams keep mIsOnlinePlaying and
 * mCurOnlineAlbumId up to date for the adapter's highlight and for both click handlers.
 */
package com.iflytek.autofly.cur.v.media.music;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.iflytek.autofly.cur.m.business.media.music.MusicTabDetailInfo;
import com.iflytek.autofly.cur.utils.HorizontalItemDecoration;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicTabDetalListAdapter;
import com.iflytek.autofly.cur.vm.AppStatusViewModel;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediarpc.Constants;

import java.util.List;

public class FullMusicTabDetailFragment extends BaseFragment {
    /**
     * Log tag.
     */
    public static final String TAG = "FullMusicTabDetailFragment";

    @BindView(R.id.full_music_tab_detail_title)
    TextView mFullMusicTabDetailTitle;
    @BindView(R.id.return_img)
    FrameLayout mReturnImg;
    @BindView(R.id.full_music_tab_detail_album_recycler)
    RecyclerView mFullMusicTabDetailAlbumRecycler;

    private AppStatusViewModel mAppStatusViewModel;
    private MusicViewModel mMusicViewModel;
    private boolean mIsOnlinePlaying = false;
    private String mCurOnlineAlbumId = "";
    private MusicTabDetalListAdapter mAdapter;
    /**
     * Bundle key for the category id; a missing key leaves the id empty and no detail is
     * requested.
     */
    public static final String BUNDLE_CATEGORY_ID = "bundle_category_id";
    public static final String BUNDLE_CATEGORY_NAME = "bundle_category_name";
    private String mBundleCategoryId = "";
    private String mBundleCategoryName = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Covers a bundle that came before the view existed; with no id received yet, loadData
        // does nothing.
        loadData();
        initSubscribe();
        return view;
    }

    @OnClick(R.id.return_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.full_music_tab_detail_fragment;
    }

    @Override
    protected void initData() {
        mAppStatusViewModel = MainViewModel.getInstance().getAppStatusViewModel();
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
    }

    @Override
    public void initView(View rootView) {

    }

    /**
     * Creates the adapter, layout manager, decoration and click handlers once; later lists only
     * reset the data, so the decoration is never stacked. The playing state is pushed at the end
     * in both branches, so new items show the current highlight even if no play-state event
     * follows.
     */
    private void doTabList(List<MusicDiss> tabList){
        if (mAdapter == null){
            mAdapter = new MusicTabDetalListAdapter(getContext(),tabList);
            LinearLayoutManager layoutManage = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            mFullMusicTabDetailAlbumRecycler.setLayoutManager(layoutManage);
            mFullMusicTabDetailAlbumRecycler.setAdapter(mAdapter);
            mFullMusicTabDetailAlbumRecycler.addItemDecoration(new HorizontalItemDecoration(40, getContext()));
            mAdapter.setOnClickListener(new MusicTabDetalListAdapter.OnItemOnClickListener() {

                // Acts only on the album the player has loaded: while it plays,
                // FullMusicInfoFragment opens, and while paused, playback resumes. Example:
                // mCurOnlineAlbumId "x", item dissId "x", not playing, leads to play(). This
                // handler does nothing for any other item.
                @Override
                public void onClick(int position, View view) {
                    if (mAdapter.getItem(position) != null){
                        MusicDiss musicDiss = mAdapter.getItem(position);
                        if (mCurOnlineAlbumId != null && mCurOnlineAlbumId.equals(musicDiss.getDissId())){
                            if (mIsOnlinePlaying) {
                                startFragment(FullMusicInfoFragment.class);
                            }else{
                                mMusicViewModel.play();
                            }
                        }
                    }

                }

                @Override
                public void onMediaClick(int position, View v) {
                    if (mAdapter.getItem(position) != null){
                        MusicDiss musicDiss = mAdapter.getItem(position);
                        if (mCurOnlineAlbumId != null && mCurOnlineAlbumId.equals(musicDiss.getDissId())){
                            if (mIsOnlinePlaying){
                                mMusicViewModel.pause();
                            }else{
                                mMusicViewModel.play();
                            }
                        }
                    }
                }
            });
        }else{
            mAdapter.resetData(tabList);
        }
        mAdapter.updatePlayingState(mIsOnlinePlaying, mCurOnlineAlbumId);
    }

    private void initSubscribe(){
        mMusicViewModel.subScribeCurMusicInfo(this, new Observer<CurMusicInfo>() {
            @Override
            public void onChanged(CurMusicInfo info) {
                // Only STATE_PLAYING counts as playing; every other state means the click handlers
                // choose play().
                mIsOnlinePlaying = info.mPlayState == Constants.MediaPlayState.STATE_PLAYING;
                updatePlayingState(mIsOnlinePlaying, mCurOnlineAlbumId);
            }
        });

        mMusicViewModel.subScribeMusicPlayList(this, new Observer<MusicPlayList>() {
            @Override
            public void onChanged(MusicPlayList musicPlayList) {
                mCurOnlineAlbumId = musicPlayList.mCurAlbumId;
                updatePlayingState(mIsOnlinePlaying, mCurOnlineAlbumId);
            }
        });

        mMusicViewModel.subScribeMusicTabDetailInfo(this, new Observer<MusicTabDetailInfo>() {
            @Override
            public void onChanged(MusicTabDetailInfo musicTabDetailInfo) {
                // The title comes from the detail data, not from the name passed in the bundle.
                mFullMusicTabDetailTitle.setText(musicTabDetailInfo.categoryName);
                doTabList(musicTabDetailInfo.musicDissInfos);
            }
        });
    }

    private void updatePlayingState(boolean isOnline, String albumId) {
        if (mAdapter != null){
            mAdapter.updatePlayingState(isOnline,albumId);
        }
    }

    @Override
    public boolean sendBundle(Bundle bundle) {
        if (super.sendBundle(bundle)) {
            if (bundle != null){
                mBundleCategoryId = bundle.getString(BUNDLE_CATEGORY_ID, "");
                mBundleCategoryName = bundle.getString(BUNDLE_CATEGORY_NAME, "");
                if (rootView != null){
                    Log.d(TAG, "loadData");
                    loadData();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * An empty id skips the request.
     */
    private void loadData(){
        if (!TextUtils.isEmpty(mBundleCategoryId)){
            mMusicViewModel.getTabDetail(mBundleCategoryId, mBundleCategoryName);
        }
    }
}
