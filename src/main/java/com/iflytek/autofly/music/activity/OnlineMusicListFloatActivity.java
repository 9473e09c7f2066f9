/*
 * Shows one online music directory as a floating list, given by the "dir" extra together with a
 * header image URL and a header name. onCreate binds the views and hands the intent to init, which
 * onNewIntent also calls: initView sets the header, initSubscribe creates or retargets the adapter
 * and registers observers, and initData loads the cached rows and count. The observers follow
 * login state, audio source and the current track from the shared MainViewModel. They keep the
 * play-all button, the state label and the highlighted row in step with the player. They also set
 * mIndex and mIsCurPlaying, which decide whether taps resume or pause the current playback or
 * start a new queue.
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
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.base.AutoFinishBaseActivity;
import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicListAdapter;
import com.iflytek.autofly.cur.v.media.music_adapter.PageListAdapter;
import com.iflytek.autofly.cur.v.media.music_adapter.SmoothScrollLayoutManager;
import com.iflytek.autofly.cur.view.AutoRecyclerView;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.AccountViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.UserInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.mediastore.music.MediaRepository;
import com.iflytek.autofly.mediagroup.model.pm.RBPointManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.util.GlideUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.util.List;

public class OnlineMusicListFloatActivity extends AutoFinishBaseActivity implements View.OnClickListener {
    private AccountViewModel mAccountViewModel;
    private MusicViewModel mMusicViewModel;
    AutoRecyclerView mSplideMusicListRecycler;
    LinearLayout mEmptyLayout;
    ImageView mListPlayAll;
    private MusicListAdapter mMusicAdapter;
    /**
     * Directory key; its prefix picks the header, the empty-state text and the favourite check,
     * and its value also serves as the cache token. It must be non-null once init runs, because
     * initView calls startsWith on it.
     */
    private String mDir = null;
    private String mDirImgUrl = null;
    private String mDirName = null;
    ImageView mListInfoAlbumImg;
    TextView mListInfoAlbumTitleText;
    TextView mListInfoAlbumInfoText;
    TextView mListPlayState;
    TextView mEmptyDataDes;
    private AudioMeta mCurMusicInfo;
    private boolean isPersonDir = false;
    /**
     * Position of the current track in this list, or -1 when the current track does not belong to
     * this directory.
     */
    private int mIndex = -1;
    /**
     * True only while a track from this directory is playing; it decides whether play-all pauses
     * or resumes.
     */
    private boolean mIsCurPlaying = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
        mAccountViewModel = MainViewModel.getInstance().getAccountViewModel();
        setContentView(R.layout.splide_music_list_fragment);
        mSplideMusicListRecycler = findViewById(R.id.splide_music_list_recycler);
        mListPlayAll = findViewById(R.id.list_play_all);
        mListPlayAll.setOnClickListener(this);
        mListInfoAlbumImg = findViewById(R.id.list_info_album_img);
        mListInfoAlbumTitleText = findViewById(R.id.list_info_album_title_text);
        mListInfoAlbumInfoText = findViewById(R.id.list_info_album_info_text);
        mListPlayState = findViewById(R.id.list_play_state);
        findViewById(R.id.play_all_list).setOnClickListener(this);
        mEmptyLayout = findViewById(R.id.empty_layout);
        mEmptyDataDes = findViewById(R.id.empty_data_des);
        findViewById(R.id.close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init(getIntent());
    }

    /**
     * The order matters: initView needs mDir, initSubscribe creates the adapter, and initData then
     * fills it. If the intent is null, the previous extras are kept.
     */
    private void init(Intent intent) {
        if (intent != null) {
            mDir = intent.getStringExtra("dir");
            mDirImgUrl = intent.getStringExtra("headImg");
            mDirName = intent.getStringExtra("headName");
        }
        // Cleared so that a position from a previously shown directory is not taken for the
        // current track.
        mIndex = -1;
        initView();
        initSubscribe();
        initData();
    }

    private void initData() {
        int cnt = 0;
        String token = mDir;
        if (mMusicAdapter != null) {
            // Fills the adapter from the repository cache, using the directory as the token.
            mMusicAdapter.resetData(MediaRepository.getInstance().getCache(token));
            cnt = mMusicAdapter.getItemCount();
            // the adapter holds only loaded pages; take the full count from the cache db
            if (mMusicAdapter != null && cnt != 0) {
                // Recent lists keep the adapter's count, while the others show the database total.
                // For example, with 20 of 150 favoured songs loaded, the label shows 150 rather
                // than 20.
                if (!token.startsWith("/online/recent")) {
                    cnt = MediaRepository.getInstance().getCacheCount(token);
                    Log.i("test_list", "list read db cnt: " + cnt);
                }
            }
            // Set after the reset so that later page loads replace the count with the value the
            // adapter reports.
            mMusicAdapter.setOnPageChangedListener(mPageListener);
        }
        updateDataCnt(cnt);

        Log.i("test_list", "list mDir : " + mDir + ", cnt: " + cnt);
    }

    private PageListAdapter.OnPageChangedListener mPageListener = new PageListAdapter.OnPageChangedListener() {
        @Override
        public void onPageChanged(int page, int count) {
            // Posted to the activity handler so the views are updated from that handler's thread
            // rather than from the caller's.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    updateDataCnt(count);
                }
            });
        }
    };

    private void initSubscribe() {
        initAdapter();
        // Removed first because init runs again from onNewIntent, and a second registration would
        // otherwise be added.
        mAccountViewModel.unsubscribeUserInfo(this);
        mAccountViewModel.subscribeUserInfo(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (mMusicAdapter != null) {
                    mMusicAdapter.setUserInfo(userInfo);
                }
                // Logging out closes the list after the adapter has received the new user info.
                if (!userInfo.isLogin()) {
                    finish();
                }
            }
        });
        mMusicViewModel.unsubScribeSource(this);
        mMusicViewModel.subScribeSource(this, new Observer<AudioChannelManager.AudioSource>() {
            @Override
            public void onChanged(AudioChannelManager.AudioSource audioSource) {
                // When another source takes over, the row highlight is cleared by passing no track
                // and state 1.
                if (audioSource != AudioChannelManager.AudioSource.ONLINE_MUSIC) {
                    if (mMusicAdapter != null) {
                        mMusicAdapter.updatePlaying(null, 1);
                    }
                }
            }
        });

        // Sets the initial label from the stored play record, before any track update arrives.
        boolean hasPlayRecord = RBPointManager.getInstance().hasPlayRecord("/online", mDir);
        mListPlayState.setText(hasPlayRecord ? R.string.play_state_all_continue_play : R.string.play_state_all_play);
        mMusicViewModel.unsubScribeCurMusicInfo(this);
        mMusicViewModel.subScribeCurMusicInfo(this, new Observer<CurMusicInfo>() {
            @Override
            public void onChanged(CurMusicInfo curMusicInfo) {
                mCurMusicInfo = curMusicInfo.mCurMusic;
                boolean isCur = false;
                if (mCurMusicInfo != null) {
                    String path = mCurMusicInfo.getPath();
                    // Membership is a plain prefix match: with mDir "/online/favor", a path such
                    // as "/online/favor/123" counts as current.
                    isCur = path != null && path.startsWith(mDir);
                }
                if (!isCur) {
                    mIndex = -1;
                }

                // In the favourites list, a current track that is no longer favoured resets the
                // label and returns early. This skips the button state, the highlight and the
                // scroll.
                if (mDir.startsWith("/online/favor")) {
                    if (!MediaRepository.getInstance().isAudioFavored(112, mCurMusicInfo)) {
                        mListPlayState.setText(R.string.play_state_all_play);
                        return;
                    }
                }
                mIsCurPlaying = isCur && curMusicInfo.isPlaying();
                mListPlayAll.setSelected(mIsCurPlaying);
                if (isCur) {
                    // Only states 3 and 5 change the label; any other state leaves the previous
                    // text in place.
                    switch (curMusicInfo.mPlayState) {
                        case 3:
                            mListPlayState.setText(R.string.play_state_all_continue_play);
                            break;
                        case 5:
                            mListPlayState.setText(R.string.play_state_all_playing);
                            break;
                    }
                }
                // The highlight and scroll are applied only while online music is the active
                // channel. The scroll also records the track's index in mIndex.
                if (mMusicViewModel.isCurrentChannel(AudioChannelManager.AudioSource.ONLINE_MUSIC)) {
                    if (mMusicAdapter != null) {
                        mMusicAdapter.updatePlaying(mCurMusicInfo, curMusicInfo.mPlayState);
                    }
                    if (mSplideMusicListRecycler != null && isCur) {
                        mIndex = curMusicInfo.mIndex;
                        mSplideMusicListRecycler.setScrollPosition(curMusicInfo.mIndex);
                    }
                }
            }
        });
    }

    private void initView() {
        String mHeadName = mDirName;
        // Fixed headers replace the intent's name for the favourite, daily and recent prefixes;
        // any other directory keeps the name from the intent.
        if (mDir.startsWith("/online/favor")) { // 我喜欢
            isPersonDir = true;
            mHeadName = "我喜欢的";
        } else if (mDir.startsWith("/online/day")) { // 每日推荐
            mHeadName = "每日推荐";
        } else if (mDir.startsWith("/online/recent")) {
            isPersonDir = true;
            mHeadName = "最近播放";
        }
        // The empty-state text is chosen by comparing the resolved header text, not the directory
        // prefix.
        if (mHeadName.equals("我喜欢的")) {
            mEmptyDataDes.setText(getString(R.string.empty_string_favor_des));
        } else if (mHeadName.equals("最近播放")) {
            mEmptyDataDes.setText(getString(R.string.empty_string_recent_des));
        } else {
            mEmptyDataDes.setText(getString(R.string.empty_string_sheet_des));
        }
        GlideUtil.loadonLineCornersImg(this, mDirImgUrl, mListInfoAlbumImg, 6);
        ChangAnDataCollector.getInstance().buildMusicParam(mHeadName, "0103");
        mListInfoAlbumTitleText.setText(mHeadName);
    }

    /**
     * A zero count shows the empty layout and a toast, but only once the adapter exists. The count
     * text is written in every case.
     */
    private void updateDataCnt(int cnt) {
        if (mMusicAdapter != null) {
            mEmptyLayout.setVisibility(cnt > 0 ? View.GONE : View.VISIBLE);
            if (cnt == 0) {
                ToastUtil.getInstance().showText(R.string.tips_no_content);
            }
        }
        mListInfoAlbumInfoText.setText(ContextUtil.libContext.getString(R.string.device_item_count, cnt + ""));
    }

    public void initAdapter() {
        // The adapter is built once per activity instance. A later init only points it at the new
        // directory token.
        if (mMusicAdapter == null) {
            SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mSplideMusicListRecycler.setLayoutManager(layoutManager);
            mMusicAdapter = new MusicListAdapter(mDir, mSplideMusicListRecycler);
            mMusicAdapter.setOnItemClickListener(new MusicListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, AudioMeta audioMeta) {
                    if (!mMusicAdapter.hasCopyRight(audioMeta)) {
                        ToastUtil.getInstance().showText(R.string.music_no_copyright);
                        return;
                    }
                    if (!(mMusicAdapter.hasVip(audioMeta))) {
                        MusicLoginWindowManager.getInstance().createAndShowPurchase(audioMeta.getPicMax());
                        return;
                    }

                    if (mCurMusicInfo != null && mIndex == position && audioMeta.unique(mCurMusicInfo)) {
                        if (!mIsCurPlaying) {
                            mMusicViewModel.play();
                        }
                    } else {
                        mMusicViewModel.play(mMusicAdapter.getList(), position);
                    }
                }
            });
            mSplideMusicListRecycler.setAdapter(mMusicAdapter);
        } else {
            mMusicAdapter.setToken(mDir);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both play-all views share this path. If the current track is in the list and has a
        // position, they toggle pause and play; otherwise they start the list from item 0.
        if (id == R.id.list_play_all || id == R.id.play_all_list) {
            if (mMusicAdapter != null && mMusicAdapter.getItemCount() != 0) {
                List<AudioMeta> list = mMusicAdapter.getList();
                if (mCurMusicInfo != null && list.contains(mCurMusicInfo) && mIndex >= 0) {
                    if (mIsCurPlaying) {
                        mMusicViewModel.pause();
                    } else {
                        mMusicViewModel.play();
                    }
                } else {
                    mMusicViewModel.play(list, 0);
                }
            } else {
                // Shown when there is no adapter or the list has no items.
                ToastUtil.getInstance().showText(R.string.no_content_play);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused, so the new extras are reloaded through the same init sequence.
        init(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the adapter release its own resources when the activity is destroyed.
        if (mMusicAdapter != null) {
            mMusicAdapter.onDestroy();
        }
    }
}
