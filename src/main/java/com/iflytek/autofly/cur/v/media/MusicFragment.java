/*
 * Backs the music home card: it wires the card's clickable views to one click handler, mirrors
 * playback and category state from MusicViewModel into the views, and tracks login state from
 * AccountViewModel only while the fragment is visible. Each playback or browse click is gated on
 * network and login state, then either toggles playback of an online directory, requests a first
 * page of data and acts when it arrives, or opens a detail activity. mPageDir and
 * mPageInfoQueryResult hold the single outstanding page request; each new request clears the
 * previous one through MusicViewModel.clear, and onDetach clears the last. The user head image is
 * loaded through a delayed runnable that is re-posted after failures, on becoming visible and when
 * the network returns.
 */
package com.iflytek.autofly.cur.v.media;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicAITabInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicPlayList;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.cur.vm.AppStatusViewModel;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.AccountViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.ent.constant.AudioConstants;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.UserInfo;
import com.iflytek.autofly.mediagroup.model.data.PageDataSource;
import com.iflytek.autofly.mediagroup.model.data.PagedList;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.mediastore.music.MediaRepository;
import com.iflytek.autofly.mediagroup.model.mediastore.music.Utils;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.NoDoubleClickUtil;
import com.iflytek.autofly.music.activity.OnlineDetailsActivity;
import com.iflytek.autofly.music.activity.OnlineDetailsFloatActivity;
import com.iflytek.autofly.music.activity.OnlineRankActivity;
import com.iflytek.autofly.music.activity.OnlineSelectSheetActivity;
import com.iflytek.autofly.util.GlideUtil;
import com.iflytek.autofly.util.SharePreferenceUtils;
import com.iflytek.autofly.util.StringUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.util.LinkedList;
import java.util.List;

public class MusicFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int getLayout() {
        return R.layout.music_fragment;
    }

    /**
     * Fetched from the MainViewModel singleton in initData; the fragment does not read it again
     * after that.
     */
    private AppStatusViewModel mAppStatusViewModel;
    ImageView mMusicUserHeadImg;
    ImageView mMusicUserHeadImgType;
    TextView mMusicUserHeadText;
    ImageView mMusicMyLikeMediaImg;
    ImageView musicRecentMediaImg;
    ImageView mMusicDayMediaImg;
    TextView mMusicTabOneText;
    TextView mMusicTabTwoText;
    TextView mMusicTabThreeText;
    TextView mMusicTabFourText;
    TextView mMusicTabFiveText;
    ImageView mMusicDayImg;
    ImageView mMusicSelectImg;
    ImageView mMusicRankImg;
    ImageView mMusicMyLikeListImg;
    ImageView mMusicMyRecentListImg;
    TextView mMusicMoreThanBtn;
    ImageView mGreenVipHead;

    private MusicViewModel mMusicViewModel;
    /**
     * Last play state reported by the current-music LiveData; it feeds the selected state of the
     * three quick-play buttons.
     */
    private boolean mCurIsPlaying = false;
    /**
     * Path of the last reported track. It is kept when an update carries no track, so a button can
     * stay selected for the previous path while mCurIsPlaying is still true.
     */
    private String mPath = null;
    private AccountViewModel mAccountViewModel;
    /**
     * Set only by HandleLoginInfo. Almost every click branch checks it before doing anything else.
     */
    private boolean mIsLogin = false;
    /**
     * Last tab info delivered by the LiveData. It is re-applied whenever the current track changes
     * so the tab highlight follows the new path.
     */
    private MusicAITabInfo mInfo = null;
    /**
     * Head image URL of the logged-in user, or null when logged out. Together with the view tag it
     * decides whether a retry is worth posting.
     */
    private String mHeadUrl = null;
    /**
     * Glide callbacks drive the head-image retry cycle. A failure marks the view with a non-null
     * tag and re-posts retryRunnable after 2000 ms. A success removes any queued retry and clears
     * the tag. Both return false, so Glide still applies its own error or result handling. The
     * isAttachedToWindow check stops retries once the view leaves the window.
     */
    private RequestListener mRequestListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            if (mMusicUserHeadImg != null && mMusicUserHeadImg.isAttachedToWindow()) {
                Log.i(TAG, "onLoadFailed: reload");
                mMusicUserHeadImg.setTag("reload");
                postLoadHeadImg(2000);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            if (mMusicUserHeadImg != null && mMusicUserHeadImg.isAttachedToWindow()) {
                Log.i(TAG, "onResourceReady: ok");
                mMusicUserHeadImg.removeCallbacks(retryRunnable);
                mMusicUserHeadImg.setTag(null);
            }
            return false;
        }
    };

    /**
     * Loads mHeadUrl as a circular image with the default head drawable as placeholder and
     * mRequestListener attached. A failure therefore schedules this same runnable again.
     */
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            GlideUtil.loadCircleImg(getContext(), mHeadUrl, mMusicUserHeadImg,
                    R.drawable.skin_iflytek_mediagroup_icon_login_head, mRequestListener);
        }
    };

    @Override
    protected void initData() {
        // Resolves all three view models from the MainViewModel singleton. initSubscribe
        // dereferences mMusicViewModel, so this must run before onCreateView reaches it.
        // onHiddenChanged calls it again when the fragment is shown.
        mAppStatusViewModel = MainViewModel.getInstance().getAppStatusViewModel();
        mAccountViewModel = MainViewModel.getInstance().getAccountViewModel();
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
    }

    @Override
    public void initView(View view) {
        // Binds each view and registers this fragment as the click listener. The green VIP badge
        // is the only bound view with no click handler.
        mMusicUserHeadImg = view.findViewById(R.id.music_user_head_img);
        mMusicUserHeadImg.setOnClickListener(this);
        mMusicUserHeadImgType = view.findViewById(R.id.music_user_head_img_type);
        mMusicUserHeadText = view.findViewById(R.id.music_user_head_text);
        mMusicUserHeadText.setOnClickListener(this);
        mMusicMyLikeMediaImg = view.findViewById(R.id.music_my_like_media_img);
        mMusicMyLikeMediaImg.setOnClickListener(this);
        musicRecentMediaImg = view.findViewById(R.id.music_recent_media_img);
        musicRecentMediaImg.setOnClickListener(this);
        mMusicDayMediaImg = view.findViewById(R.id.music_day_media_img);
        mMusicDayMediaImg.setOnClickListener(this);
        mMusicTabOneText = view.findViewById(R.id.music_tab_one_text);
        mMusicTabOneText.setOnClickListener(this);
        mMusicTabTwoText = view.findViewById(R.id.music_tab_two_text);
        mMusicTabTwoText.setOnClickListener(this);
        mMusicTabThreeText = view.findViewById(R.id.music_tab_three_text);
        mMusicTabThreeText.setOnClickListener(this);
        mMusicTabFourText = view.findViewById(R.id.music_tab_four_text);
        mMusicTabFourText.setOnClickListener(this);
        mMusicTabFiveText = view.findViewById(R.id.music_tab_five_text);
        mMusicTabFiveText.setOnClickListener(this);
        mMusicDayImg = view.findViewById(R.id.music_day_img);
        mMusicDayImg.setOnClickListener(this);
        mMusicSelectImg = view.findViewById(R.id.music_select_img);
        mMusicSelectImg.setOnClickListener(this);
        mMusicRankImg = view.findViewById(R.id.music_rank_img);
        mMusicRankImg.setOnClickListener(this);
        mMusicMyLikeListImg = view.findViewById(R.id.music_my_like_img);
        mMusicMyLikeListImg.setOnClickListener(this);
        mMusicMyRecentListImg = view.findViewById(R.id.music_my_recent_img);
        mMusicMyRecentListImg.setOnClickListener(this);
        mMusicMoreThanBtn = view.findViewById(R.id.music_tab_more_text);
        mMusicMoreThanBtn.setOnClickListener(this);
        mGreenVipHead = view.findViewById(R.id.music_user_head_green_img);
    }

    @Override
    public void onClick(View view) {

        // Rapid repeated taps are dropped here, before any branch runs, so one tap never starts
        // two loads or activities.
        if (NoDoubleClickUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.music_user_head_img:
            case R.id.music_user_head_text:
                // 登录逻辑
                MusicLoginWindowManager.getInstance().createAndShow();
                break;
            case R.id.music_my_like_media_img:
                // When the button is already selected (favorites are playing), the network check
                // is skipped. A tap can then still pause playback offline.
                if (!NetWorkUtils.isNetworkConnected(getActivity()) && !mMusicMyLikeMediaImg.isSelected()) {
                    ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
                    return;
                }

                if (!mIsLogin) {
                    ToastUtil.getInstance().showText("请登录QQ音乐");
                    return;
                }

                // Cancels the previous page request before switching directories. Its result
                // observer is then replaced, and any late callback fails its identity check.
                mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);
                mPageDir = "/online/favor";

                // Decides between toggling and reloading. If a track with a non-empty path is
                // current, MediaRepository reports it favored, and its path starts with
                // "/online/favor", the favorites queue is toggled with play_pause. In every other
                // case loadDataPlay fetches favorites page 0 and starts playing. Example: a
                // favored track at "/online/favor/x" is paused or resumed, while a track at
                // "/online/day/x" triggers a fresh favorites load.
                CurMusicInfo curMusicInfo = mMusicViewModel.getmCurMusicInfoLiveData().getValue();
                if (curMusicInfo != null) {
                    AudioMeta info = curMusicInfo.mCurMusic;
                    boolean isPlay = !(curMusicInfo.mCurMusic == null || TextUtils.isEmpty(curMusicInfo.mCurMusic.getPath()));
                    if (isPlay) {
                        String nextPath = curMusicInfo.mCurMusic.getPath();
                        if (MediaRepository.getInstance().isAudioFavored(AudioConstants.AUDIO_TYPE_MUSIC, info) && nextPath.startsWith("/online/favor")) {
                            if (!mMusicViewModel.play_pause(mPageDir)) {
                                ToastUtil.getInstance().showText("无播放数据");
                            }
                        } else {
                            loadDataPlay();
                        }
                    } else {
                        loadDataPlay();
                    }
                } else {
                    loadDataPlay();
                }
                break;
            case R.id.music_recent_media_img:
                if (!mIsLogin) {
                    ToastUtil.getInstance().showText("请登录QQ音乐");
                    return;
                }
                // Recent history needs no network check and no page load. play_pause returning
                // false means nothing could be played, which is reported as no history.
                if (!mMusicViewModel.play_pause("/online/recent")) {
                    ToastUtil.getInstance().showText("无历史播放数据");
                }
                break;
            case R.id.music_day_media_img:
                // Same offline exception as the favorites button: a selected (playing) day button
                // can still be toggled without a network.
                if (!NetWorkUtils.isNetworkConnected(getActivity()) && !mMusicDayMediaImg.isSelected()) {
                    ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
                    return;
                }

                if (!mIsLogin) {
                    ToastUtil.getInstance().showText("请登录QQ音乐");
                    return;
                }

                mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);
                mPageDir = "/online/day";
                // First tries to toggle the day directory directly. Only when that fails is page 0
                // requested, and the observer retries play_pause once the data has arrived.
                if (!mMusicViewModel.play_pause(mPageDir)) {
                    mPageInfoQueryResult = new PageDataSource.OnResultObserver() {
                        @Override
                        public boolean onResult(PageDataSource source, PagedList pagedList) {
                            hideLoadingView();
                            // Any earlier observer that is no longer the current request ignores
                            // its result. hideLoadingView has already run above, so the spinner is
                            // dismissed either way.
                            if (mPageInfoQueryResult != this) {
                                return true;
                            }
                            if (pagedList.isSuccess()) {
                                if (!mMusicViewModel.play_pause(mPageDir)) {
                                    ToastUtil.getInstance().showText("无播放数据");
                                }
                            } else {
                                ToastUtil.getInstance().showText(StringUtil.getErrorString(getContext(), pagedList.getCode()));
                            }
                            return true;
                        }
                    };
                    // The loading view is shown only when loadPageData returns true. The observer
                    // hides it again when the result arrives.
                    if (mMusicViewModel.loadPageData(mPageInfoQueryResult, mPageDir, 0)) {
                        showLoadingView();
                    }
                }
                break;
            case R.id.music_day_img:
                // Unlike the quick-play buttons, these browse cards have no offline exception:
                // they always need a network.
                if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
                    return;
                }

                if (!mIsLogin) {
                    ToastUtil.getInstance().showText("请登录QQ音乐");
                    return;
                }

                mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);
                mPageDir = "/online/day";
                // Loads day page 0 and then calls preDayRecommend. This observer returns before
                // hideLoadingView when it has been replaced, so only the current request dismisses
                // the loading view. Exceptions raised while handling the result are swallowed.
                mPageInfoQueryResult = new PageDataSource.OnResultObserver() {
                    @Override
                    public boolean onResult(PageDataSource source, PagedList pagedList) {
                        if (mPageInfoQueryResult != this) {
                            return true;
                        }
                        hideLoadingView();
                        try {
                            if (pagedList.isSuccess()) {
                                mMusicViewModel.preDayRecommend();
                            } else {
                                ToastUtil.getInstance().showText(StringUtil.getErrorString(getContext(), pagedList.getCode()));
                            }
                        } catch (Exception ignore) {
                        }
                        return true;
                    }
                };
                if (mMusicViewModel.loadPageData(mPageInfoQueryResult, mPageDir, 0)) {
                    showLoadingView();
                }
                break;
            case R.id.music_rank_img:
                if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
                    return;
                }

                if (!mIsLogin) {
                    ToastUtil.getInstance().showText("请登录QQ音乐");
                    return;
                }

                // The rank and selection cards open their activities with the online directory
                // passed as the "dir" extra. No data is loaded here.
                Intent rankIntent = new Intent(getContext(), OnlineRankActivity.class);
                rankIntent.putExtra("dir", "/online/rank");
                startActivity(rankIntent);
                break;
            case R.id.music_select_img:
                if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
                    return;
                }

                if (!mIsLogin) {
                    ToastUtil.getInstance().showText("请登录QQ音乐");
                    return;
                }

                Intent selectsheetIntent = new Intent(getContext(), OnlineSelectSheetActivity.class);
                selectsheetIntent.putExtra("dir", "/online/office");
                startActivity(selectsheetIntent);
                break;
            case R.id.music_my_like_img:
                if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
                    return;
                }

                if (!mIsLogin) {
                    ToastUtil.getInstance().showText("请登录QQ音乐");
                    return;
                }

                // Loads favorites page 0 and hands off to preLike on success, rather than playing
                // directly as the favorites quick-play button does.
                mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);
                mPageDir = "/online/favor";
                mPageInfoQueryResult = new PageDataSource.OnResultObserver() {
                    @Override
                    public boolean onResult(PageDataSource source, PagedList pagedList) {
                        hideLoadingView();
                        if (mPageInfoQueryResult != this) {
                            return true;
                        }
                        try {
                            if (pagedList.isSuccess()) {
                                mMusicViewModel.preLike();
                            } else {
                                String errorCode = pagedList.getCode();
                                // The generic "empty" code is remapped to "empty_favor" so that
                                // StringUtil.getErrorString can look up a favorites-specific
                                // message.
                                if ("empty".equals(errorCode)) {
                                    errorCode = "empty_favor";
                                }

                                ToastUtil.getInstance().showText(StringUtil.getErrorString(getContext(), errorCode));
                            }
                        } catch (Exception ignore) {
                        }
                        return true;
                    }
                };
                if (mMusicViewModel.loadPageData(mPageInfoQueryResult, mPageDir, 0)) {
                    showLoadingView();
                }
                break;
            case R.id.music_my_recent_img:
                if (!mIsLogin) {
                    ToastUtil.getInstance().showText("请登录QQ音乐");
                    return;
                }

                // Recent list needs login only, with no network check, and delegates entirely to
                // preRecent.
                mMusicViewModel.preRecent();

                break;
            case R.id.music_tab_one_text:
            case R.id.music_tab_two_text:
            case R.id.music_tab_three_text:
            case R.id.music_tab_four_text:
            case R.id.music_tab_five_text:
                if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
                    return;
                }

                if (!mIsLogin) {
                    ToastUtil.getInstance().showText("请登录QQ音乐");
                    return;
                }

                // Each tab's tag is the HomeCategory stored by updateTabInfo. Before tab info has
                // arrived the tag is null, and the tap does nothing.
                if (null != view.getTag()) {
                    doTabDetail((MusicAITabInfo.HomeCategory) view.getTag());
                }
                break;
            case R.id.music_tab_more_text:
                // Uses the no-argument network check, unlike the other branches, which pass
                // getActivity().
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
                    return;
                }

                if (!mIsLogin) {
                    ToastUtil.getInstance().showText("请登录QQ音乐");
                    return;
                }

                Intent intent = new Intent(getContext(), OnlineDetailsFloatActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subscriptions and background rotation run after the base class builds the view.
        // setMusicBg reads the image fields, so the views must already be bound at this point.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initSubscribe();
        setMusicBg();
        return rootView;
    }

    /**
     * 轮换卡片背景
     */
    private void setMusicBg() {
        int nRand = SharePreferenceUtils.getInt(ContextUtil.libContext, "bg_index", 0);
        Log.d(TAG, "bg_index = " + nRand);
        int n = nRand % 3;
        if (n == 0) {
            mMusicDayImg.setImageResource(R.drawable.skin_iflytek_mediagroup_bg_dya_recommend);
            mMusicSelectImg.setImageResource(R.drawable.skin_iflytek_mediagroup_bg_select);
            mMusicRankImg.setImageResource(R.drawable.skin_iflytek_mediagroup_bg_rank);
        } else if (n == 1) {
            mMusicDayImg.setImageResource(R.drawable.skin_iflytek_mediagroup_bg_dya_recommend1);
            mMusicSelectImg.setImageResource(R.drawable.skin_iflytek_mediagroup_bg_select1);
            mMusicRankImg.setImageResource(R.drawable.skin_iflytek_mediagroup_bg_rank1);
        } else if (n == 2) {
            mMusicDayImg.setImageResource(R.drawable.skin_iflytek_mediagroup_bg_dya_recommend2);
            mMusicSelectImg.setImageResource(R.drawable.skin_iflytek_mediagroup_bg_select2);
            mMusicRankImg.setImageResource(R.drawable.skin_iflytek_mediagroup_bg_rank2);
        }
        int nextIndex = nRand + 1;
        if (nRand >= Integer.MAX_VALUE) {
            nextIndex = 0;
        }
        SharePreferenceUtils.putInt(ContextUtil.libContext, "bg_index", nextIndex);
    }

    /**
     * Login is rechecked even though the tab click branch already checked it. A null tab still
     * opens the details screen, with empty id and name extras.
     */
    private void doTabDetail(MusicAITabInfo.HomeCategory tab) {
        if (!mIsLogin) {
            ToastUtil.getInstance().showText("请登录QQ音乐");
            return;
        }

        Intent intent = new Intent(getContext(), OnlineDetailsActivity.class);
        if (null != tab) {
            intent.putExtra("bundle_category_id", tab.id);
            intent.putExtra("bundle_category_name", tab.name);
        } else {
            intent.putExtra("bundle_category_id", "");
            intent.putExtra("bundle_category_name", "");
        }
        startActivity(intent);
    }

    private void initSubscribe() {
        // Applies whatever tab info the view model already holds, then subscribes. The
        // subscriptions are tied to this fragment as lifecycle owner.
        updateTabInfo(mMusicViewModel.getMusicAITabList());
        mMusicViewModel.subScribeCurMusicInfo(this, new Observer<CurMusicInfo>() {
            @Override
            public void onChanged(CurMusicInfo curMusicInfo) {
                Log.d(TAG, "curMusicInfo.mPlayState = " + curMusicInfo.mPlayState);

                // Play state is stored first, then the path, then the buttons are refreshed.
                // updatePlayImg reads both fields, so the order matters.
                mCurIsPlaying = curMusicInfo.isPlaying();

                if (curMusicInfo.mCurMusic != null) {
                    mPath = curMusicInfo.mCurMusic.getPath();
                }

                updatePlayImg(curMusicInfo.mIsFavored);

                if (mInfo != null) {
                    updateTabInfo(mInfo);
                }
            }
        });

        // The tab info is cached in mInfo so later track changes can recompute the tab highlight
        // without waiting for a new delivery.
        mMusicViewModel.subScribeMusicAITabInfo(this, new Observer<MusicAITabInfo>() {
            @Override
            public void onChanged(@Nullable MusicAITabInfo info) {
                mInfo = info;
                updateTabInfo(info);
            }
        });

        mMusicViewModel.subScribeMusicPlayList(this, new Observer<MusicPlayList>() {
            @Override
            public void onChanged(MusicPlayList musicPlayList) {
                Log.d(TAG, "musicPlayList.mInputType = " + musicPlayList.mInputType);
            }
        });
    }

    private void updatePlayImg(boolean isLike) {
        // A button is selected only while playing and the current path starts with its directory.
        // Favorites also require the track to be favored. Example: path "/online/recent/5" with
        // playback running selects only the recent button; a paused track selects none.
        mMusicMyLikeMediaImg.setSelected(mPath != null && mPath.startsWith("/online/favor") && mCurIsPlaying && isLike);
        musicRecentMediaImg.setSelected(mPath != null && mPath.startsWith("/online/recent") && mCurIsPlaying);
        mMusicDayMediaImg.setSelected(mPath != null && mPath.startsWith("/online/day") && mCurIsPlaying);
    }

    private void updateTabInfo(MusicAITabInfo info) {
        // Skips empty info. For non-empty info the loop reads indexes 0 to 4, so it relies on at
        // least five categories.
        if (info.isEmpty()) {
            return;
        }

        LinkedList<MusicAITabInfo.HomeCategory> infos = info.getTypeInfoBean();

        int i = 0;
        for (TextView tv : new TextView[]{mMusicTabOneText, mMusicTabTwoText, mMusicTabThreeText, mMusicTabFourText, mMusicTabFiveText,}) {
            MusicAITabInfo.HomeCategory t = infos.get(i);
            // A tab is highlighted when the current path starts with the path that
            // Utils.StringUtilsDissPath builds from the category id and name. The category is
            // stored as the tag so the click handler can read it back.
            tv.setSelected(mPath != null && mPath.startsWith(Utils.StringUtilsDissPath(t.id, t.name)));
            tv.setText(t.name);
            tv.setTag(t);
            i++;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the outstanding page request so its observer is dropped when the fragment
        // detaches.
        mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);
    }

    private void HandleLoginInfo(UserInfo userInfo) {
        Log.i("test_account", "MusicFragment onChanged: " + (userInfo == null || userInfo.userInfoEntity == null));
        // A user with a non-null userInfoEntity counts as logged in. A null user or a null entity
        // is handled as logged out.
        if (userInfo != null && userInfo.userInfoEntity != null) {
            mIsLogin = true;
            mMusicUserHeadText.setText(userInfo.userInfoEntity.getNickName());
            mGreenVipHead.setVisibility(userInfo.isGreenVip() ? View.VISIBLE : View.GONE);
            if (userInfo.isGreenVip()) {
                mGreenVipHead.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.skin_iflytek_mediagroup_music_green_vip));
            } else {
                mGreenVipHead.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.skin_iflytek_mediagroup_music_green_vip_no));
            }
            mHeadUrl = userInfo.userInfoEntity.getHeadImgUrl();

            Log.i(TAG, "onChanged: update header" + mHeadUrl);
            // Posts the head load with no delay. It goes through retryRunnable so that any retry
            // already queued is replaced rather than duplicated.
            postLoadHeadImg(0);

            // Sets the badge that shows the login method from the external type code. Codes other
            // than the three listed leave the badge's previous background in place.
            if (userInfo != null && userInfo.userInfoEntity != null) {
                // 登录方式: 5 QQ, 6 微信, 7 QQ音乐
                if ("5".equals(userInfo.userInfoEntity.getExternalType())) {
                    mMusicUserHeadImgType.setBackgroundResource(R.drawable.skin_iflytek_mediagroup_qq_touched);
                }
                if ("6".equals(userInfo.userInfoEntity.getExternalType())) {
                    mMusicUserHeadImgType.setBackgroundResource(R.drawable.skin_iflytek_mediagroup_wx_touched);
                }
                if ("7".equals(userInfo.userInfoEntity.getExternalType())) {
                    mMusicUserHeadImgType.setBackgroundResource(R.drawable.skin_iflytek_mediagroup_qqmusic_touched);
                }
            }
        } else {
            mIsLogin = false;
            mMusicUserHeadText.setText(getString(R.string.user_default_name));
            // On logout, any queued head retry is cancelled and the reload tag is cleared, so
            // neither a later visibility change nor a network change restarts the load. The
            // fragment then asks AppStatusViewModel to switch to MusicRandomFragment.
            mMusicUserHeadImg.removeCallbacks(retryRunnable);
            mMusicUserHeadImg.setTag(null);
            mHeadUrl = null;
            mMusicUserHeadImg.setImageResource(R.drawable.skin_iflytek_mediagroup_icon_login_head);
            MainViewModel.getInstance().getAppStatusViewModel().startFragment(MusicRandomFragment.class);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The login window is closed when the fragment pauses so it does not stay over another
        // screen.
        if (MusicLoginWindowManager.getInstance().getCurrentIsShow()) {
            MusicLoginWindowManager.getInstance().destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // 切换fragment, 取消等待中的头像重试
        if (mMusicUserHeadImg != null) {
            // 停止refresh
            mMusicUserHeadImg.removeCallbacks(retryRunnable);
        }

        if (!hidden) {
            // When shown, records a collector event for audio type 2, re-resolves the view models
            // and refreshes the tab list.
            RadioInfo info = new RadioInfo();
            info.setAudioType(2);
            ChangAnDataCollector.getInstance().buildRadioParam(info, "0206");
            // 刷新一下
            initData();

            if (mMusicViewModel != null) {
                mMusicViewModel.getMusicAITabList();
            }

            // A non-null tag means the last head load failed and is still owed a retry. The retry
            // is posted at once, but only if a URL is known.
            if (mMusicUserHeadImg != null && mMusicUserHeadImg.getTag() != null && !TextUtils.isEmpty(mHeadUrl)) {
                postLoadHeadImg(0);
            }

            // 取消关注
            mAccountViewModel.unsubscribeUserInfo(this);
            // 设置监听登录信息变化
            mAccountViewModel.subscribeUserInfo(this, new Observer<UserInfo>() {
                @Override
                public void onChanged(UserInfo userInfo) {
                    HandleLoginInfo(userInfo);
                }
            });
        } else {
            // 取消关注.不在显示了. 忽略login变化
            mAccountViewModel.unsubscribeUserInfo(this);
        }
    }

    /**
     * Directory of the current page request. It is passed to MusicViewModel.clear together with
     * its observer before being replaced.
     */
    private String mPageDir = null;
    /**
     * Observer of the current page request. Each result callback compares itself with this field
     * and ignores its result once it has been superseded.
     */
    private PageDataSource.OnResultObserver mPageInfoQueryResult = null;

    /**
     * Always requests favorites page 0, whatever mPageDir holds. On success it converts the source
     * to AudioMeta items and plays from index 0. An empty or null list is reported as no play
     * data, and exceptions raised while handling the result are swallowed.
     */
    private void loadDataPlay() {
        mPageInfoQueryResult = new PageDataSource.OnResultObserver() {
            @Override
            public boolean onResult(PageDataSource source, PagedList pagedList) {
                hideLoadingView();

                if (mPageInfoQueryResult != this) {
                    return true;
                }

                try {
                    if (pagedList.isSuccess()) {
                        List<AudioMeta> musicList = source.convert();
                        if (musicList != null && musicList.size() > 0) {
                            mMusicViewModel.play(musicList, 0);
                        } else {
                            ToastUtil.getInstance().showText("无播放数据");
                        }
                    } else {
                        ToastUtil.getInstance().showText(StringUtil.getErrorString(getContext(), pagedList.getCode()));
                    }
                } catch (Exception ignore) {
                }
                return true;
            }
        };
        if (mMusicViewModel.loadPageData(mPageInfoQueryResult, "/online/favor", 0)) {
            showLoadingView();
        }
    }

    @Override
    public void onNetWorkAvailable(int connectType) {
        super.onNetWorkAvailable(connectType);
        // When connectivity returns, the tab list is refreshed. A head load that failed earlier,
        // marked by a non-null tag, is retried after 500 ms.
        if (mMusicViewModel != null) {
            mMusicViewModel.getMusicAITabList();
        }

        if (mMusicUserHeadImg != null) {
            Log.i(TAG, "net change mMusicUserHeadImg.getTag()" + mMusicUserHeadImg.getTag());
        } else {
            Log.i(TAG, "net change mHeadUrl" + mHeadUrl);
        }

        if (mHeadUrl != null && mMusicUserHeadImg.getTag() != null) {
            Log.i(TAG, "net change Retry");
            postLoadHeadImg(500);
        }
    }

    /**
     * Removes any queued retry before posting, so at most one head load is pending for this view
     * at a time. A delay of 0 runs on the next pass of the view's message queue.
     */
    public void postLoadHeadImg(long dis) {
        mMusicUserHeadImg.removeCallbacks(retryRunnable);
        mMusicUserHeadImg.postDelayed(retryRunnable, dis);
    }
}
