/*
 * Full-screen music player page that mirrors the playback state held by a shared MusicViewModel
 * and AccountViewModel and forwards user actions back to them. onCreateView fetches both view
 * models, registers observers for the playlist, current track, progress, lyrics and user info, and
 * then applies the lyric-or-list choice. Each observer rewrites part of the screen. Fields such as
 * mCurMusicInfo, playingPosition and mIsCurPlaying carry the latest observed state so that click
 * handlers can decide between a fresh play and a resume. onDetach releases the same five
 * subscriptions and the list adapter.
 */
package com.iflytek.autofly.cur.v.media.music;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.iflytek.autofly.IntentUriService;
import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicLrc;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicProgram;
import com.iflytek.autofly.cur.m.business.media.music.PlayListInfo;
import com.iflytek.autofly.cur.utils.VerticalItemDecoration;
import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicListAdapter;
import com.iflytek.autofly.cur.v.media.music_adapter.SmoothScrollLayoutManager;
import com.iflytek.autofly.cur.view.AutoRecyclerView;
import com.iflytek.autofly.cur.view.CircularProgressView;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.AccountViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.ent.entity.EMusicSource;
import com.iflytek.autofly.libbuttom.view.BCustomerLinearLayout;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.UserInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.NoDoubleClickUtil;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.music.util.lyric.LyricView;
import com.iflytek.autofly.music.view.IndicatorSeekBar;
import com.iflytek.autofly.util.GlideUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.util.List;

public class FullMusicInfoFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "FullMusicInfoFragment";
    /**
     * Mirrors CurMusicInfo.isPlaying() from the latest track update and is read by the list item
     * click handler to decide whether a resume is needed.
     */
    private boolean mIsCurPlaying = false;
    private MusicViewModel mMusicViewModel;
    private AccountViewModel mAccountViewModel;
    /**
     * The three cached progress values start at -1 so that the first program update carrying a
     * different value is always pushed to the seek bar; later equal values are skipped.
     */
    private long mCurProgress = -1; //当前播放进度
    private long mCurMax = -1;//当前进度最大值
    private long mCurBuffer = -1;//缓存进度
    /**
     * Last play mode reported by the view model (0 list, 1 random, 2 single, per doShowListMode);
     * it is handed back to checkMode when the mode button is tapped.
     */
    private int mMode = 0;//播放模式
    ImageView mFullMusicInfoFavorImg;
    ImageView mFullMusicInfoModeImg;
    TextView mFullMusicInfoTitleText;
    TextView mFullMusicInfoArtistText;
    ImageView mFullMusicInfoMediaImg;
    ImageView mFullMusicInfoPreImg;
    ImageView mFullMusicInfoNextImg;
    IndicatorSeekBar mFullMusicInfoSeekbar;
    LyricView mFullMusicInfoLrcview;
    CircularProgressView fullMusicInfoMediaProgress;
    AutoRecyclerView mFullMusicInfoList;
    ImageView mFullMusicInfoLrcImg;
    ImageView mFullMusicInfoListImg;
    /**
     * Requested lyric-or-list panel, set by sendBundle and applied again in every onCreateView so
     * that a request made before the view exists is not lost.
     */
    boolean open_lrc;
    /**
     * List index of the current track from the latest CurMusicInfo, -1 until the first update;
     * compared with the tapped position in the item click handler.
     */
    int playingPosition = -1;
    ImageView mVip;
    ImageView mLightimg;
    ImageView mFullMusicInfoPicImg;
    BCustomerLinearLayout mGestureLayout;
    RelativeLayout mLrcviewRel;
    FrameLayout returnImg;
    TextView empty_lyric_view;
    private MusicListAdapter mMusicPlayAdapter;

    @Override
    protected void initData() {
        // Both view models come from the MainViewModel singleton, so this page shares its playback
        // and account state with the rest of the app.
        mAccountViewModel = MainViewModel.getInstance().getAccountViewModel();
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
    }

    @Override
    public void initView(View view) {
        // Every clickable control registers this fragment as its listener, so each tap arrives in
        // onClick and is routed by view id.
        this.mFullMusicInfoFavorImg = view.findViewById(R.id.full_music_info_favor_img);
        mFullMusicInfoFavorImg.setOnClickListener(this);

        this.mFullMusicInfoModeImg = view.findViewById(R.id.full_music_info_mode_img);
        mFullMusicInfoModeImg.setOnClickListener(this);

        this.mFullMusicInfoTitleText = view.findViewById(R.id.full_music_info_title_text);
        this.mFullMusicInfoArtistText = view.findViewById(R.id.full_music_info_artist_text);
        this.mFullMusicInfoMediaImg = view.findViewById(R.id.full_music_info_media_img);
        mFullMusicInfoMediaImg.setOnClickListener(this);

        this.mFullMusicInfoPreImg = view.findViewById(R.id.full_music_info_pre_img);
        mFullMusicInfoPreImg.setOnClickListener(this);

        this.mFullMusicInfoNextImg = view.findViewById(R.id.full_music_info_next_img);
        mFullMusicInfoNextImg.setOnClickListener(this);

        this.mFullMusicInfoSeekbar = view.findViewById(R.id.full_music_info_seekbar);
        this.mFullMusicInfoLrcview = view.findViewById(R.id.full_music_info_lrcview);
        this.mFullMusicInfoList = view.findViewById(R.id.full_music_info_list);

        this.fullMusicInfoMediaProgress = view.findViewById(R.id.full_music_info_media_progress);

        this.mFullMusicInfoLrcImg = view.findViewById(R.id.full_music_info_lrc_img);
        mFullMusicInfoLrcImg.setOnClickListener(this);
        this.mFullMusicInfoListImg = view.findViewById(R.id.full_music_info_list_img);
        mFullMusicInfoListImg.setOnClickListener(this);
        this.mVip = view.findViewById(R.id.full_music_vip);

        this.mLightimg = view.findViewById(R.id.full_music_info_light_img);
        mLightimg.setOnClickListener(this);

        this.mFullMusicInfoPicImg = view.findViewById(R.id.pic_img);

        this.mGestureLayout = view.findViewById(R.id.gesture_layout);

        mLrcviewRel = view.findViewById(R.id.full_lrcview_rel);

        returnImg = view.findViewById(R.id.return_img);
        returnImg.setOnClickListener(this);

        this.empty_lyric_view = view.findViewById(R.id.empty_lyric_view);
        // The empty-lyric text is fixed here; later updates change only its visibility, using the
        // lyric view's hasLrc().
        this.empty_lyric_view.setText(R.string.music_lrc_empty);
    }

    @Override
    public int getLayout() {
        return R.layout.full_music_info_fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.full_music_info_favor_img: //收藏
                Log.d(TAG, "full_music_info_favor_img");
                this.mMusicViewModel.doFavorOrUnfavor();
                break;

            case R.id.full_music_info_mode_img: //播放模式
                Log.d(TAG, "full_music_info_mode_img");
                // Sends the mode from the last CurMusicInfo; the displayed icon changes only when
                // a new CurMusicInfo arrives with the updated mode.
                this.mMusicViewModel.checkMode(mMode);
                break;

            case R.id.full_music_info_media_img: //暂停\开始
                Log.d(TAG, "full_music_info_media_img");
                mMusicViewModel.media();
                break;

            case R.id.full_music_info_pre_img: //上一首
                Log.d(TAG, "full_music_info_pre_img");
                // Both previous and next are throttled by NoDoubleClickUtil.isFastClick(), and a
                // throttled tap returns before anything is logged or sent; the swipe gestures in
                // initSubscribe are not throttled.
                if(NoDoubleClickUtil.isFastClick()){
                    return;
                }
                mMusicViewModel.pre();
                break;

            case R.id.full_music_info_next_img: //下一首
                Log.d(TAG, "full_music_info_next_img");
                if(NoDoubleClickUtil.isFastClick()){
                    return;
                }
                // The next button uses playNextByMode while a left swipe calls next(), so the two
                // paths can behave differently under random or single-loop mode.
                this.mMusicViewModel.playNextByMode();
                break;

            case R.id.full_music_info_lrc_img: //歌词图标
                Log.d(TAG, "full_music_info_lrc_img");
                //点击歌词 显示歌词界面
                openLrc();
                break;

            case R.id.full_music_info_list_img: //列表
                Log.d(TAG, "full_music_info_list_img");
                openPlayList();
                break;
            case R.id.full_music_info_light_img: //lightfragment
                Log.d(TAG, "full_music_info_light_img");
                openLightTab();
                break;


            case R.id.return_img:
                Log.d(TAG, "return_img");
                finishHost();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData and initSubscribe use the view fields, so these calls must come after the base
        // inflation; initSubscribe ends by showing the list, and the open_lrc check below then
        // overrides that with the requested panel.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        initSubscribe();
        if (open_lrc) {
            openLrc();
        } else {
            closeLrc();
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The adapter is released first, then the five subscriptions made in initSubscribe are
        // removed, one for each observer registered there.
        if (mMusicPlayAdapter != null) {
            mMusicPlayAdapter.onDestroy();
        }
        this.mAccountViewModel.unsubscribeUserInfo(this);
        this.mMusicViewModel.unsubScribePlayList(this);
        this.mMusicViewModel.unsubScribeCurMusicInfo(this);
        this.mMusicViewModel.unsubScribeCurMusicProgram(this);
        this.mMusicViewModel.unsubScribeLrcListInfo(this);
    }

    /**
     * 传递数据
     *
     * @param bundle
     */
    @Override
    public boolean sendBundle(Bundle bundle) {
        // Reads open_lrc, defaulting to false, and switches panels at once only while the fragment
        // is added; otherwise the stored flag is applied by the next onCreateView. Returns true in
        // every case, including a null bundle.
        if (bundle != null) {
            open_lrc = bundle.getBoolean("open_lrc", false);
            Log.d(TAG, "open_lrc = " + open_lrc);
            if (isAdded()) {
                if (open_lrc) {
                    openLrc();
                } else {
                    closeLrc();
                }
            }
        }
        return true;
    }

    /**
     * 打开歌词
     */
    private void openLrc() {
        // Lyrics and list share the same area: one is VISIBLE, the other INVISIBLE, and the two
        // tab icons take the matching selected states.
        mLrcviewRel.setVisibility(View.VISIBLE);
        mFullMusicInfoList.setVisibility(View.INVISIBLE);
        mFullMusicInfoLrcImg.setSelected(true);
        mFullMusicInfoListImg.setSelected(false);
    }

    /**
     * 关闭歌词
     */
    private void closeLrc() {
        // Identical in effect to openPlayList; both leave the list shown and the list tab
        // selected.
        mLrcviewRel.setVisibility(View.INVISIBLE);
        mFullMusicInfoList.setVisibility(View.VISIBLE);
        mFullMusicInfoLrcImg.setSelected(false);
        mFullMusicInfoListImg.setSelected(true);
    }

    /**
     * 打开列表
     */
    private void openPlayList() {
        //打开列表
        mLrcviewRel.setVisibility(View.INVISIBLE);
        mFullMusicInfoList.setVisibility(View.VISIBLE);
        mFullMusicInfoLrcImg.setSelected(false);
        mFullMusicInfoListImg.setSelected(true);
    }

    private void openLightTab() {
        // Starts IntentUriService with the media-tab action, asks for the light tab and passes
        // currentModel 2, then pauses playback and closes this page, in that order, so the music
        // stops before the host goes away.
        Intent intent = new Intent(ContextUtil.libContext, IntentUriService.class);
        intent.setAction("com.iflytek.autofly.action.INTENT_MEDIA_TAB_SERVICE").putExtra("intent_tab", "tab_light");
        //当前模块id
        intent.putExtra("currentModel",2);
        ContextUtil.libContext.startService(intent);
        //暂停音乐
        mMusicViewModel.pause();
        //关闭全数据fragment
        finishHost();
    }

    /**
     * Cached copy of the last non-null track, compared with equals in doShowInfo so that artwork
     * and lyrics are reloaded only when the track actually changes.
     */
    private AudioMeta mCurMusicInfo;//保存当前播放的音乐,用来判断是否是同一首音乐

    /**
     * Applies one CurMusicInfo to the header. Text and VIP badge are refreshed on every call,
     * while artwork and lyrics load only for a new track. Play state, favourite and mode are
     * applied even when mCurMusic is null, using the cached track if one exists.
     */
    private void doShowInfo(CurMusicInfo curMusicInfo) {

        if (curMusicInfo.mCurMusic != null) {

            mVip.setVisibility(curMusicInfo.mCurMusic.getVip() == 1 ? View.VISIBLE : View.GONE);

            String title = curMusicInfo.mCurMusic.getSongName();
            String desc = curMusicInfo.mCurMusic.getSingerName();
            String albumName = curMusicInfo.mCurMusic.getAlbumName();

            mFullMusicInfoTitleText.setText(title);
            // Shown as singer, a dash, then album, e.g. "Singer-Album"; a null part is appended by
            // StringBuilder as the text "null".
            mFullMusicInfoArtistText.setText(new StringBuilder().append(desc).append("-").append(albumName).toString());

            if (!curMusicInfo.mCurMusic.equals(mCurMusicInfo)) {
                mCurMusicInfo = curMusicInfo.mCurMusic;

                //设置它的专辑图片
                GlideUtil.loadCornersImgNoError(getActivity(), curMusicInfo.mCurMusic.getPicMax(), mFullMusicInfoPicImg, 6);

                // An empty album id disables the lyric button without a request. With an album id,
                // old lyrics are cleared and the empty view is shown until the observer delivers
                // rows. A request is made only when the source info has a non-empty original id. A
                // null source info leaves the lyric button in its previous enabled state.
                if (!TextUtils.isEmpty(curMusicInfo.mCurMusic.getAlbumId())) {
                    //歌词可用
                    //重置 之前的歌词数据
                    mFullMusicInfoLrcview.reset();
                    empty_lyric_view.setVisibility(mFullMusicInfoLrcview.hasLrc() ? View.GONE : View.VISIBLE);
                    if (curMusicInfo.mCurMusic.getSourceInfo() != null) {
                        if (!TextUtils.isEmpty(curMusicInfo.mCurMusic.getSourceInfo().getOriginalId())) {
                            mFullMusicInfoLrcImg.setEnabled(true);
                            mMusicViewModel.getLrcInfo(curMusicInfo.mCurMusic.getSourceInfo().getOriginalId());
                        } else {
                            mFullMusicInfoLrcImg.setEnabled(false);
                        }
                    }
                } else {
                    mFullMusicInfoLrcImg.setEnabled(false);
                }
            }
        }
        //5: 播放中
        mFullMusicInfoMediaImg.setSelected(curMusicInfo.mPlayState == Constants.MediaPlayState.STATE_PLAYING);
        Log.d(TAG, "doShowInfo mIsFavored: " +curMusicInfo.mIsFavored);
        // The favourite button appears only when the cached track's source equals the online
        // source name; it is INVISIBLE, not GONE, otherwise, so the layout keeps its space.
        if (mCurMusicInfo != null && EMusicSource.ONLINE_MUSIC_SOURCE.getSourceName().equals(mCurMusicInfo.getSource())) {
            mFullMusicInfoFavorImg.setVisibility(View.VISIBLE);
            mFullMusicInfoFavorImg.setSelected(curMusicInfo.mIsFavored);
        } else {
            mFullMusicInfoFavorImg.setVisibility(View.INVISIBLE);
        }
        // The light button is hidden on every update, so openLightTab cannot be reached from this
        // page while updates arrive.
        mLightimg.setVisibility(View.GONE);
        this.mMode = curMusicInfo.mPlayMode;
        doShowListMode(this.mMode);
    }

    //显示循环模式
    private void doShowListMode(int mode) {
        // Only modes 0, 1 and 2 have icons; any other value leaves the previous icon in place.
        switch (mode) {
            case 0:  //顺序
                mFullMusicInfoModeImg.setImageResource(R.drawable.icon_repeat_list_selected);
                break;
            case 1:  //随机
                mFullMusicInfoModeImg.setImageResource(R.drawable.icon_repeat_random_selected);
                break;
            case 2:
                mFullMusicInfoModeImg.setImageResource(R.drawable.icon_repeat_one_selected);//单循环
                break;
        }
    }

    private void initSubscribe() {
        this.mGestureLayout.setOnGestureChangeListener(new BCustomerLinearLayout.OnGestureChangeListener() {
            @Override
            public void scrollLeft() {
                mMusicViewModel.next();
            }

            @Override
            public void scrollRight() {
                mMusicViewModel.pre();
            }
        });

        // The adapter starts with no data; the playlist observer below fills it through resetData.
        this.mMusicPlayAdapter = new MusicListAdapter(null, mFullMusicInfoList,true);
        this.mMusicPlayAdapter.setOnItemClickListener(new MusicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AudioMeta audioMeta) {
                if (!mMusicPlayAdapter.hasCopyRight(audioMeta)) {
                    //版权不支持
                    ToastUtil.getInstance().showText(R.string.music_no_copyright);
                    return;
                }

                if(!mMusicPlayAdapter.hasVip(audioMeta)){
                    //跳转VIP 购买页面
                    MusicLoginWindowManager.getInstance().createAndShowPurchase(audioMeta.getPicMax());
                    return;
                }

                // A new play by index is started when no track is known, the tapped row differs
                // from playingPosition, or the rows hold different tracks. Tapping the row of the
                // current track only resumes it when paused and does nothing while it plays.
                // Example: playingPosition 3 and a tap on row 3 of the same track while paused
                // calls play(), not playByIndex(3).
                if(mCurMusicInfo == null || playingPosition != position || !audioMeta.unique(mCurMusicInfo)){
                    mMusicViewModel.playByIndex(position);
                }else{
                    if(!mIsCurPlaying){
                        mMusicViewModel.play();
                    }
                }
            }
        });

        SmoothScrollLayoutManager mCurMusciLayoutManager = new SmoothScrollLayoutManager(getActivity());
        mCurMusciLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mFullMusicInfoList.setLayoutManager(mCurMusciLayoutManager);
        this.mFullMusicInfoList.addItemDecoration(new VerticalItemDecoration(10, getActivity()));
        this.mFullMusicInfoList.setAdapter(mMusicPlayAdapter);

        // Each subscription is preceded by an unsubscribe for this fragment, so the registration
        // that initSubscribe makes on every onCreateView starts from a cleared slot.
        this.mAccountViewModel.unsubscribeUserInfo(this);
        this.mAccountViewModel.subscribeUserInfo(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (mMusicPlayAdapter != null) {
                    mMusicPlayAdapter.setUserInfo(userInfo);
                }
            }
        });

        this.mMusicViewModel.unsubScribePlayList(this);
        this.mMusicViewModel.subScribePlayList(this, new Observer<PlayListInfo>() {
            @Override
            public void onChanged(PlayListInfo playListInfo) {
                if (mMusicPlayAdapter != null) {
                    mMusicPlayAdapter.resetData(playListInfo.mPlayList);
                }
                Log.i("test_online", " playList: index: " + playListInfo.mIndex);
                // An index of -1 means no current entry, so the list keeps its scroll position;
                // any other index scrolls to that row after the data has been replaced.
                if (playListInfo.mIndex != -1) {
                    //初始化索引
                    mFullMusicInfoList.setScrollPosition(playListInfo.mIndex);
                }
            }
        });

        this.mMusicViewModel.unsubScribeCurMusicInfo(this);
        this.mMusicViewModel.subScribeCurMusicInfo(this, new Observer<CurMusicInfo>() {
            @Override
            public void onChanged(CurMusicInfo curMusicInfo) {
                // The playing flag and position are stored before doShowInfo runs, so the item
                // click handler always compares against the newest update. The list scrolls only
                // when the index changes, not on every progress or state update.
                mIsCurPlaying = curMusicInfo.isPlaying();
                if(curMusicInfo.mIndex != playingPosition){
                    playingPosition = curMusicInfo.mIndex;
                    Log.d(TAG,"playingPosition= " + playingPosition);
                    mFullMusicInfoList.scrollToPosition(playingPosition);
                }
                doShowInfo(curMusicInfo);
                mMusicPlayAdapter.updatePlaying(curMusicInfo.mCurMusic, curMusicInfo.mPlayState);
                // The adapter token is taken from the track's parent, and only when the track has
                // a non-empty path; otherwise the previous token stays.
                if (curMusicInfo.mCurMusic != null && !TextUtils.isEmpty(curMusicInfo.mCurMusic.getPath())) {
                    //设置token
                    mMusicPlayAdapter.setToken(curMusicInfo.mCurMusic.getParent());
                }
            }
        });

        this.mMusicViewModel.unsubScribeCurMusicProgram(this);
        this.mMusicViewModel.subScribeCurMusicProgram(this, new Observer<CurMusicProgram>() {
            @Override
            public void onChanged(CurMusicProgram curMusicProgram) {
                if (mCurMax != curMusicProgram.mTotal) {
                    mCurMax = curMusicProgram.mTotal;
                    // The total, progress and buffer are cast from long to int for the seek bar,
                    // so values beyond the int range would wrap.
                    mFullMusicInfoSeekbar.setMax((int) curMusicProgram.mTotal);
                }

                if (mCurProgress != curMusicProgram.mProgress) {
                    mCurProgress = curMusicProgram.mProgress;
                    mFullMusicInfoSeekbar.setProgress((int) curMusicProgram.mProgress);
                    //歌词进度
                    mFullMusicInfoLrcview.setProgress((int) curMusicProgram.mProgress / 1000, false);
                }
                if (mCurBuffer != curMusicProgram.mBuffer) {
                    mCurBuffer = curMusicProgram.mBuffer;
                    mFullMusicInfoSeekbar.setSecondaryProgress((int) curMusicProgram.mBuffer);
                }
            }
        });

        this.mMusicViewModel.unsubScribeLrcListInfo(this);
        this.mMusicViewModel.subScribeLrcListInfo(this, new Observer<CurMusicLrc>() {

            @Override
            public void onChanged(CurMusicLrc curMusicLrc) {
                Log.d(TAG, "歌词加载成功");
                // Rows are accepted only while a current track is cached and the lyric object is
                // non-null; an empty or null row list, or a missing track, resets the lyric view,
                // and the empty view then follows hasLrc().
                if (curMusicLrc != null && mCurMusicInfo != null) {
                    Log.d(TAG, "歌词加载成功 " + mCurMusicInfo.getSongName() + "  getAlbumId = " + (mCurMusicInfo.getSourceInfo() == null ? null : mCurMusicInfo.getSourceInfo().getOriginalId()) + "  getOriginalId = " + curMusicLrc.getOriginalId());
                    List lrcRowList = curMusicLrc.getLrcRowList();
                    Log.d(TAG, "歌词加载成功 lrcRowList size = " + (lrcRowList == null ? 0 : lrcRowList.size()));
                    if (lrcRowList != null && lrcRowList.size() > 0) {
                        mFullMusicInfoLrcview.setLrcRows(lrcRowList);
                    } else {
                        mFullMusicInfoLrcview.reset();
                    }
                    //设置空歌词 显示的界面
                    empty_lyric_view.setVisibility(mFullMusicInfoLrcview.hasLrc() ? View.GONE : View.VISIBLE);
                } else {
                    mFullMusicInfoLrcview.reset();
                    //设置空歌词 显示的界面
                    empty_lyric_view.setVisibility(mFullMusicInfoLrcview.hasLrc() ? View.GONE : View.VISIBLE);
                }
            }
        });

        this.mFullMusicInfoSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking is sent only when the drag ends, with the final bar position, so
                // dragging does not produce a stream of seek requests.
                mFullMusicInfoSeekbar.setProgress(seekBar.getProgress());
                mMusicViewModel.seekPos(seekBar.getProgress());
            }
        });

        //打开列表
        openPlayList();
    }
}
