/*
 * Shows an online music list in a floating activity, with a header (cover, title, track count)
 * above a vertical RecyclerView filled by a cursor adapter. onCreate reads the "dir", "headImg"
 * and "headName" extras, binds views, takes the music and account view models from the
 * MainViewModel singleton, then wires the adapter and observers before running the first header
 * fill. The content observer calls initData to redraw the header and the empty state from the
 * adapter's item count. The current-music observer updates the play-all button and the play-state
 * text, and highlights and scrolls to the playing item when its path lies under this directory.
 */
package com.iflytek.autofly.music.activity;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.base.AutoFinishBaseActivity;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicCursorAdapter;
import com.iflytek.autofly.cur.view.AutoRecyclerView;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.AccountViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.UserInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.RBPointManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.util.GlideUtil;
import com.iflytek.autofly.util.ToastUtil;

/**
 * 在线音乐列表浮窗页面，列表通过cursor适配器与recyclerview绑定，
 * 使用 test_launch 日志标记启动和刷新耗时
 */
public class OnlineMusicCursorFloatActivity extends AutoFinishBaseActivity implements View.OnClickListener {
    private MusicViewModel mMusicViewModel;
    private AccountViewModel mAccountViewModel;
    AutoRecyclerView mSplideMusicListRecycler;
    MusicCursorAdapter mMusicAdapter;

    /**
     * True only when the current track's path starts with mDir and it is playing; drives the
     * play-all button's selected state.
     */
    private boolean mIsCurPlaying = false;
    /**
     * Directory path from the "dir" extra, matched by prefix against "/online/..." values and
     * against track paths.
     */
    String mDir = null;
    private String mDirImgUrl = null;
    private String mDirName = null;
    /**
     * Set true for the favor and recent lists; nothing in this class sets it back to false.
     */
    private boolean isPersonDir = false;

    ImageView mListPlayAll;
    ImageView mListInfoAlbumImg;
    TextView mListInfoAlbumTitleText;
    TextView mListInfoAlbumInfoText;
    TextView mListPlayState;
    LinearLayout mEmptyLayout;
    TextView mEmptyDataDes;

    /**
     * List position of the current track, copied from CurMusicInfo.mIndex only when that track
     * belongs to this directory; stays -1 until then.
     */
    private int mIndex = -1;
    private AudioMeta mCurMusicInfo;


    /**
     * onChange logs and then always calls initData; onCreate calls it directly with false for the
     * first fill.
     */
    private ContentObserver listContentObserver = new ContentObserver(getHandler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (mMusicAdapter != null) {
                Log.i("test_launch", "ContentObserver start");
                if (mDir.startsWith("/online/recent")) {

                }
                Log.i("test_launch", "ContentObserver end");
            }
            initData();
        }
    };

    /**
     * Chooses the title by the prefix of mDir, e.g. "/online/day/x" gives "每日推荐", and an unmatched
     * path uses the headName extra; needs mDir set and views bound first.
     */
    final void initData() {
        String dirStr = null;

        if (mDir.startsWith("/online/favor")) {
            isPersonDir = true;
            dirStr = "我喜欢的";
        } else if (mDir.startsWith("/online/day")) {
            dirStr = "每日推荐";
        } else if (mDir.startsWith("/online/recent")) {
            isPersonDir = true;
            dirStr = "最近播放";
        } else {
            dirStr = mDirName;
        }
        // Only the favor and recent lists replace the empty-state text; other lists keep the text
        // the layout already holds.
        if (dirStr.equals("我喜欢的")) {
            mEmptyDataDes.setText(getString(R.string.empty_string_favor_des));
        } else if (dirStr.equals("最近播放")) {
            mEmptyDataDes.setText(getString(R.string.empty_string_recent_des));
        }
        if (mMusicAdapter != null) {
            // An adapter with 0 items shows the empty layout, any positive count hides it.
            mEmptyLayout.setVisibility(mMusicAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
        // Loads the headImg URL into the cover view, passing 6 as the corner argument.
        GlideUtil.loadonLineCornersImg(this, mDirImgUrl, mListInfoAlbumImg, 6);
        mListInfoAlbumTitleText.setText(dirStr);
        // The count reads "共N首", e.g. 12 items gives "共12首".
        mListInfoAlbumInfoText.setText("共" + mMusicAdapter.getItemCount() + "首");
    }

    /**
     * Sets a vertical linear layout, attaches the adapter, then registers both observers with this
     * activity as lifecycle owner.
     */
    private void initSubscribe() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mSplideMusicListRecycler.setLayoutManager(linearLayoutManager);
        initAdapter();

        // Passes each user info update on to the adapter.
        mAccountViewModel.subscribeUserInfo(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (mMusicAdapter != null) {
                    mMusicAdapter.setUserInfo(userInfo);
                }
            }
        });
        mMusicViewModel.subScribeCurMusicInfo(this, new Observer<CurMusicInfo>() {
            @Override
            public void onChanged(CurMusicInfo curMusicInfo) {
                mCurMusicInfo = curMusicInfo.mCurMusic;
                boolean isCurrentDir = false;
                // Prefix test, e.g. mDir "/online/day" and track path "/online/day/7" makes
                // isCurrentDir true; a null track or path leaves it false.
                if (mCurMusicInfo != null && mCurMusicInfo.getPath() != null && mCurMusicInfo.getPath().startsWith(mDir)) {
                    isCurrentDir = true;
                }
                mIsCurPlaying = isCurrentDir && curMusicInfo.isPlaying();
                mListPlayAll.setSelected(mIsCurPlaying);
                // The play record is looked up only when this list is not playing; the text is
                // then "playing", else "continue" if a record exists, else "play".
                boolean hasPlayRecord = mIsCurPlaying ? true : (RBPointManager.getInstance().hasPlayRecord("/online", mDir));
                mListPlayState.setText(mIsCurPlaying ? R.string.play_state_all_playing : (hasPlayRecord ? R.string.play_state_all_continue_play : R.string.play_state_all_play));
                // Item highlighting and scrolling happen only while online music is the current
                // audio channel.
                if (mMusicViewModel.isCurrentChannel(AudioChannelManager.AudioSource.ONLINE_MUSIC)) {
                    if (mMusicAdapter != null) {
                        //刷新正在播放的item
                        mMusicAdapter.updatePlaying(mCurMusicInfo,mIsCurPlaying);
                    }
                    // Scrolls only for a track from this directory, so its index refers to
                    // positions in this list.
                    if (mSplideMusicListRecycler != null&&isCurrentDir) {
                        //刷新滚动位置
                        mIndex = curMusicInfo.mIndex;
                        mSplideMusicListRecycler.setScrollPosition(curMusicInfo.mIndex);
                    }
                }

            }
        });

    }

    private void initView() {
        mSplideMusicListRecycler = (AutoRecyclerView) findViewById(R.id.splide_music_list_recycler);
        mListPlayAll = (ImageView) findViewById(R.id.list_play_all);
        mListPlayAll.setOnClickListener(this);
        mListInfoAlbumImg = (ImageView) findViewById(R.id.list_info_album_img);
        mListInfoAlbumTitleText = (TextView) findViewById(R.id.list_info_album_title_text);
        mListInfoAlbumInfoText = (TextView) findViewById(R.id.list_info_album_info_text);
        mListPlayState = (TextView) findViewById(R.id.list_play_state);
        mEmptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        mEmptyDataDes = (TextView) findViewById(R.id.empty_data_des);
    }

    /**
     * Creates the adapter once with a null cursor and 0 flags; later calls reuse it but always
     * reattach it to the recycler.
     */
    public void initAdapter() {
        if (mMusicAdapter == null) {
            mMusicAdapter = new MusicCursorAdapter(getContext(), null, 0);
            mMusicAdapter.setOnItemClickListener(new MusicCursorAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, AudioMeta item) {
                    if (!mMusicAdapter.hasCopyRight(item)) {
                        ToastUtil.getInstance().showText(R.string.music_no_copyright);
                        return;
                    }
                    if (!mMusicAdapter.hasVip(item)) {
                        MusicLoginWindowManager.getInstance().createAndShowPurchase(item.getPicMax());
                        return;
                    }
                    if (mCurMusicInfo == null ||
                            !item.unique(mCurMusicInfo)) {
                        int currentIndex = mIndex;
                    }
                    FullAudioPlayActivity.startFullAudioPlayActivity(OnlineMusicCursorFloatActivity.this, "25",FullAudioPlayActivity.OPENTYPE_LIST);

                }
            });
        }
        mSplideMusicListRecycler.setAdapter(mMusicAdapter);
    }

    @Override
    public void onClick(View v) {
        // A missing or empty adapter makes play-all show the "no content" toast.
        if (v.getId() == R.id.list_play_all) {
            if (mMusicAdapter == null || mMusicAdapter.getItemCount() == 0) {
                ToastUtil.getInstance().showText(R.string.no_content_play);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The test_launch tags mark start and end points so launch time can be measured from the
        // log.
        Log.i("test_launch", "onCreate start");
        {
            Intent intent = getIntent();
            // Without an intent, mDir stays null, which the prefix checks in initData cannot
            // handle.
            if (intent != null) {
                mDir = intent.getStringExtra("dir");
                mDirImgUrl = intent.getStringExtra("headImg");
                mDirName = intent.getStringExtra("headName");
            }
        }
        // Order matters: views must exist before initSubscribe sets the adapter, and the view
        // models before observers subscribe.
        setContentView(R.layout.splide_music_list_fragment);
        initView();
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
        mAccountViewModel = MainViewModel.getInstance().getAccountViewModel();
        initSubscribe();
        // Runs initData synchronously so the header is filled before the first frame.
        listContentObserver.onChange(false);
        Log.i("test_launch", "onCreate end");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the resume point for launch timing only.
        Log.i("test_launch", "onResume");

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Logs the first focus gain, marking when the window is actually shown.
            Log.i("test_launch", "focus");
        }

    }

}
