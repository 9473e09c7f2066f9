/*
 * Drives the AI recommendation screen. It shows the current track's title, announcer nickname and
 * cover, a swipeable pager of the current track list, a wallpaper background, and favor, dislike,
 * play and next buttons. LiveData observers registered in initSubscribe fill mAiPageInfo,
 * mAiPageListInfo, mIsLogin, mTrackId and collectDatdSuccess. onClick reads that shared state to
 * choose between refetching recommendations, starting the whole list, or acting on the current
 * track. Choosing a pager page asks the view model to play that index, and view model updates move
 * the pager back to the play position without animation.
 */
package com.iflytek.autofly.cur.v.media;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.m.business.media.ai.AiPageInfo;
import com.iflytek.autofly.cur.m.business.media.ai.AiPageListInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.ProgramLoginWindowManager;
import com.iflytek.autofly.cur.v.media.ai_adapter.AlphaTransform;
import com.iflytek.autofly.cur.v.media.ai_adapter.LeftViewPage;
import com.iflytek.autofly.cur.v.media.ai_adapter.TitleVpAdapter;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.AIViewModel;
import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.libbuttom.view.BCustomerLinearLayout;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramLoginStateInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.NoDoubleClickUtil;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.util.GlideUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.io.File;
import java.util.List;

public class AIFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "AIFragment";
    TextView mAiFragmentTitleText;
    TextView mAiFragmentArtistText;
    ImageView mAiFragmentFavorImg;
    ImageView mAiFragmentMediaImg;
    ImageView mControlNextImg;
    AlphaTransform alphaTransform;
    LeftViewPage title_vp;
    ConstraintLayout mAIWallpaper;
    ImageView mAIAlbumImg;
    BCustomerLinearLayout mAiLinear;
    ImageView mControlLikeImageView;
    /**
     * Taken from the MainViewModel singleton and assigned lazily in initData and HandleAIGuide.
     * initSubscribe dereferences it, so it must be set before that runs.
     */
    private AIViewModel mAiViewModel;
    /**
     * Latest list from either list observer, or the live data value read at subscription. onClick
     * refetches recommendations when it is null or its track list is empty.
     */
    private AiPageListInfo mAiPageListInfo;
    /**
     * Latest value from the page observer. When it is null or has no track info, the dislike, play
     * and next buttons start the whole list instead of acting on a track.
     */
    private AiPageInfo mAiPageInfo;
    TitleVpAdapter titleVpAdapter;
    /**
     * Set by the login observer from whether a program user is present. It gates the favor and
     * dislike buttons and decides whether the favor icon may show as filled.
     */
    private boolean mIsLogin = false;
    /**
     * Id of the track last shown by doShowInfo. It is used to look up favor state again when the
     * liked list arrives.
     */
    private String mTrackId;
    /**
     * Set to true on the first liked-list callback, whatever that callback carries, and never
     * reset. Until then a favor click only shows a loading toast.
     */
    private boolean collectDatdSuccess = false;

    /**
     * Created on first need in HandleAIGuide, then kept and reused after onPause destroys it.
     */
    AIGuidePage aiGuidePage;
    @Override
    public int getLayout() {
        return R.layout.ai_fragment;
    }

    @Override
    protected void initData() {
        // Keeps an existing instance, so a repeated initData call does not swap the view model
        // under active observers.
        if (mAiViewModel == null) {
            mAiViewModel = MainViewModel.getInstance().getAIViewModel();
        }
    }

    @Override
    public void initView(View view) {
        mAiLinear = view.findViewById(R.id.linear_ai);
        mAIWallpaper = view.findViewById(R.id.ai_wallpaper_layout);
        mAiFragmentTitleText = view.findViewById(R.id.ai_fragment_title_text);
        mAiFragmentArtistText = view.findViewById(R.id.ai_fragment_artist_text);
        mAiFragmentFavorImg = view.findViewById(R.id.ai_fragment_favor_img);
        mAiFragmentFavorImg.setOnClickListener(this);
        mAiFragmentMediaImg = view.findViewById(R.id.ai_fragment_media_img);
        mAiFragmentMediaImg.setOnClickListener(this);
        mControlNextImg = view.findViewById(R.id.ai_fragment_next_img);
        mControlNextImg.setOnClickListener(this);
        mControlLikeImageView = view.findViewById(R.id.ai_fragment_dislike);
        mControlLikeImageView.setOnClickListener(this);
        title_vp = view.findViewById(R.id.title_vp);
        titleVpAdapter =  new TitleVpAdapter(getContext());
        title_vp.setAdapter(titleVpAdapter);
        alphaTransform = new AlphaTransform(title_vp);
        mAIAlbumImg = view.findViewById(R.id.ai_album_img);
        title_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                LogUtil.D(TAG, "onPageSelected:" + position);
                // Skips the selection that setCurrentItem fires when the view model has already
                // moved the play position, so replaying the same track is avoided. For example,
                // with play position 3, setCurrentItem(3) fires onPageSelected(3) and nothing
                // plays, while a swipe to 4 calls play(4).
                if (position != mAiViewModel.getCurPlayPosition()) {
                    mAiViewModel.play(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // The only response to this pager callback is the network error toast.
        title_vp.setActionMoveListener(new LeftViewPage.ActionMoveListener() {
            @Override
            public void actionMoveNoNet() {
                ToastUtil.getInstance().showText(MainApplication.getAppContext().getString(R.string.net_error));
            }
        });
        // Must come after mAIWallpaper is looked up, because loadWallpaper sets its background.
        loadWallpaper();
    }

    /**
     * ai引导页处理
     */
    private void HandleAIGuide() {
        // Falls back to the singleton's view model if initData has not assigned the field yet.
        if (mAiViewModel == null) {
            mAiViewModel = MainViewModel.getInstance().getAIViewModel();
        }
        if (mAiViewModel.isShowGuidePage()) {
            if (aiGuidePage == null) {
                aiGuidePage = new AIGuidePage();
            }
            aiGuidePage.createAndShow();
        }
    }
    /**
     * Fills the title, announcer nickname and cover from the track. The favor icon is filled only
     * when logged in and FavorSubManager reports mTrackId as a favorite; otherwise it shows the
     * white outline. The play button's selected state is updated even when the page has no track
     * info.
     */
    private void doShowInfo(AiPageInfo aiPageInfo) {
        if (aiPageInfo.mAiTrackInfo != null) {
            mAiFragmentTitleText.setText(aiPageInfo.mAiTrackInfo.getTitle());
            mAiFragmentArtistText.setText(aiPageInfo.mAiTrackInfo.getAnnouncer().getNickname());

            if (!TextUtils.isEmpty(aiPageInfo.mAiTrackInfo.getImageUrl())) {
                GlideUtil.loadLineImg(getActivity(),aiPageInfo.mAiTrackInfo.getImageUrl(), mAIAlbumImg);
            } else {
                // With no image URL, the default list icon is set as the view's background rather
                // than loaded through Glide.
                mAIAlbumImg.setBackground(getActivity().getDrawable(R.drawable.skin_iflytek_mediagroup_default_list_icon));
            }
            mTrackId = aiPageInfo.mAiTrackInfo.getId();
            // When logged in but the track id is empty, the favor icon keeps its previous state.
            if ( mIsLogin) {
                if (!TextUtils.isEmpty(mTrackId)){
                    boolean collected = FavorSubManager.getInstance().isFavor(ContextUtil.libContext,mTrackId);
                    Log.i(TAG, "doShowInfo: collected" + collected + "mTrackId" + mTrackId);
                    mAiFragmentFavorImg.setImageResource(collected?R.drawable.skin_iflytek_mediagroup_ic_favor_touched_ai:R.drawable.skin_iflytek_mediagroup_ic_favor_white);
                }
            } else {
                Log.i(TAG, "doShowInfo: mTrackId" + mTrackId);
                mAiFragmentFavorImg.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_favor_white);
            }
        }
        // play state 5 means playing
        mAiFragmentMediaImg.setSelected(aiPageInfo.mPlayState == Constants.MediaPlayState.STATE_PLAYING);
    }

    /**
     * Resets the pager from the view model's current list and jumps to the play position without
     * animation. It returns without touching the pager when the page or track info is null, the
     * list is null, or the position lies outside 0..size-1. For example, with size 5, position 5
     * returns early and position 4 shows the last page.
     */
    private void doShowPager(AiPageInfo aiPageInfo) {
        if (aiPageInfo == null || aiPageInfo.mAiTrackInfo == null) return;
        List tracks = mAiViewModel.getCurTrackList();
        int playPosition = mAiViewModel.getCurPlayPosition();
        if (tracks == null) {
            LogUtil.D(TAG, "tracks is null");
            return;
        }
        LogUtil.D(TAG, "doShowPager, tracks.size:" + tracks.size());
        LogUtil.D(TAG, "doShowPager, playPosition:" + playPosition);
        if (playPosition < 0) return;
        if (playPosition >= tracks.size()) return;
        // Data is reset before setCurrentItem so the target index exists in the adapter.
        titleVpAdapter.resetData(tracks);
        title_vp.setCurrentItem(playPosition, false);
    }
    //添加内容，订阅监听
    private void initSubscribe() {
        mAiViewModel.subscribeProgramLoginStateInfo(this, new Observer<ProgramLoginStateInfo>() {
            @Override
            public void onChanged(ProgramLoginStateInfo programLoginStateInfo) {
                // Login is inferred only from a non-null program user. Logging out forces the
                // outline favor icon; logging in leaves the icon for doShowInfo to set.
                mIsLogin = (programLoginStateInfo.mProgramUser != null);
                Log.d(TAG, "----the login is -------------" + mIsLogin);
                if (!mIsLogin) {
                 mAiFragmentFavorImg.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_favor_white);
                }
            }
        });
        // Reads the cached list synchronously, so a fragment recreated with tracks already loaded
        // does not refetch.
        mAiPageListInfo = (AiPageListInfo) mAiViewModel.getmAiPageListInfoLiveData().getValue();
        // A fetch starts only when the remembered-play flag is off and no cached tracks exist.
        // needStartPlay tells the list observer to start playback once the result arrives.
        if (!mAiViewModel.isRememberPlay && (mAiPageListInfo == null || mAiPageListInfo.mTrackList == null || mAiPageListInfo.mTrackList.size() == 0)) {
           Log.d(TAG, "获取网络请求");
            mAiViewModel.setNeedStartPlay(true);
            mAiViewModel.getAIRecommend();
        }

        mAiViewModel.subscribeAIPageInfo(this, new Observer<AiPageInfo>() {
            @Override
            public void onChanged(AiPageInfo aiPageInfo) {
                if (aiPageInfo != null) {
                    Log.d(TAG,"subscribeAIPageInfo --PlayState" + aiPageInfo.mPlayState);
                    mAiPageInfo = aiPageInfo;
                    doShowInfo(aiPageInfo);
                    doShowPager(aiPageInfo);
                }

            }
        });

        // On a non-empty list, hides mAiLinear, loads the pager and, if a start was requested,
        // plays the list when isAutoPlay allows. The request flag is cleared either way, so later
        // list updates do not restart playback. A null or empty list shows mAiLinear instead.
        mAiViewModel.subscribeAIPageListInfo(this, new Observer<AiPageListInfo>() {
            @Override
            public void onChanged(AiPageListInfo aiPageListInfo) {
                LogUtil.D(TAG, "subscribeAIPageListInfo");
                if (aiPageListInfo != null && aiPageListInfo.mTrackList != null && aiPageListInfo.mTrackList.size() > 0) {
                    mAiLinear.setVisibility(View.GONE);
                    mAiPageListInfo = aiPageListInfo;
                    titleVpAdapter.resetData(aiPageListInfo.mTrackList);
                    if (mAiViewModel.isNeedStartPlay()) {
                        if (isAutoPlay()) {
                            Log.d(TAG, "自动播放");
                            mAiViewModel.playChannelRecommendContentList(mAiPageListInfo.mTrackList);
                        }else{
                            Log.d(TAG, "source not default");
                        }
                        mAiViewModel.setNeedStartPlay(false);
                    }
                } else {
                    LogUtil.D(TAG, "网络请求成功");
                    mAiLinear.setVisibility(View.VISIBLE);
                }
            }
        });


        // Unlike the list observer, this one also accepts an empty track list. It fills the pager
        // from the view model's current list rather than the emitted one, then moves to the
        // current play index.
        mAiViewModel.subscribeAIPlayListInfo(this, new Observer<AiPageListInfo>() {
            @Override
            public void onChanged(AiPageListInfo aiPageListInfo) {
                LogUtil.D(TAG, "subscribeAIPlayListInfo");
                if (aiPageListInfo != null && aiPageListInfo.mTrackList != null) {
                    mAiPageListInfo = aiPageListInfo;
                    mAiLinear.setVisibility(View.GONE);
                    LogUtil.D(TAG, "subscribeAIPlayListInfo,resetData");
                    titleVpAdapter.resetData(mAiViewModel.getCurTrackList());
                    int curPlayIndex = mAiViewModel.getCurPlayPosition();
                    title_vp.setCurrentItem(curPlayIndex, false);
                }
            }
        });

        // Marks the liked list as loaded. If the list has tracks and a track id is known, it
        // recomputes the favor icon; an empty list leaves the icon unchanged.
        MainViewModel.getInstance().getProgramViewModel().subscribeProgramMyLikeForPlay( this, new Observer<ProgramTracksInfo>() {
            @Override
            public void onChanged(ProgramTracksInfo programTracksInfo) {
                collectDatdSuccess = true;
                LogUtil.D(TAG, "subscribeProgramMyLikeForPlay onChanged----------------->");
                if (programTracksInfo!= null&&programTracksInfo.mProgramTrackList!=null&&programTracksInfo.mProgramTrackList.size()>0){
                    LogUtil.D(TAG, "收藏列表拉取成功");
                    if (!TextUtils.isEmpty(mTrackId)){
                        boolean collected = FavorSubManager.getInstance().isFavor(ContextUtil.libContext,mTrackId);
                        mAiFragmentFavorImg.setImageResource(collected?R.drawable.skin_iflytek_mediagroup_ic_favor_touched_ai:R.drawable.skin_iflytek_mediagroup_ic_favor_white);
                    }
                }else {
                    LogUtil.D(TAG, "subscribeProgramMyLikeForPlay no data");
                }
            }
        });

        ((MainApplication)getActivity().getApplication()).subscribeWallpaperInfo(this, new Observer<String>() {
            @Override
            public void onChanged(String path) {
                Log.i("skin_test", "onOnlineWallpaperChange: path" + path);
                // An empty path restores the default AI background; otherwise the file at that
                // path is decoded as the background.
                mAIWallpaper.setBackground(TextUtils.isEmpty(path)?getActivity().getDrawable(R.drawable.skin_iflytek_mediagroup_ai_channel_bg):Drawable.createFromPath(path));
            }
        });

    }

    /**
     * Decides whether a fetched list may start playing. A set isRememberPlay flag is consumed
     * here, being reset to false, and blocks autoplay once. Otherwise it returns true when the
     * last audio source is DEFAULT or AI, or when that source has no current audio. Any other
     * source with a current item returns false.
     */
    private boolean isAutoPlay() {
        if (mAiViewModel.isRememberPlay) {
            mAiViewModel.isRememberPlay = false;
            return  false;
        }
        AudioChannelManager.AudioSource source = PlayManager.getInstance().getLastAudioSource();
        AudioInfo curInfo = PlayManager.getInstance().getCurrentAudioByMediaType(source);
        if (source == AudioChannelManager.AudioSource.DEFAULT) {
            return true;
        } else if (source == AudioChannelManager.AudioSource.AI) {
            return true;
        } else if (curInfo == null) {
            return  true;
        } else {
            return false;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // Runs after the base class builds the view, so subscriptions are registered again on
        // every view creation.
        initSubscribe();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, it reports a radio-type record to the data
        // collector and may show the guide page.
        if (!hidden) {
            RadioInfo radio = new RadioInfo();
            radio.setAudioType(1);
            ChangAnDataCollector.getInstance().buildRadioParam(radio,"0206");
            HandleAIGuide();
        }
    }

    @Override
    public void onClick(View view) {
        // Dislike, play and next share one pattern. With no cached tracks they refetch with
        // autoplay requested; with tracks but no current track they start the whole list;
        // otherwise they act on the current track.
        switch (view.getId()) {
            case R.id.ai_fragment_favor_img:
                /**
                 * 防止连续点击
                 */
                if (NoDoubleClickUtil.isFastClickLongTime()) {
                    return;
                }
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(MainApplication.getAppContext().getString(R.string.net_error));
                    return;
                }
                if (!mIsLogin) {
                    showLogin();
                    Log.d(TAG, "return ai_fragment_favor_img");
                    return;
                }
                // Blocks toggling until the liked list has arrived once, so the favor state shown
                // can be trusted for the toggle.
                if (!collectDatdSuccess){
                    Log.d(TAG, "collectDatdSuccess " + collectDatdSuccess);
                    ToastUtil.getInstance().showText(MainApplication.getAppContext().getString(R.string.loading_program_favor));
                    return;
                }
                if (mAiPageListInfo == null || mAiPageListInfo.mTrackList == null || mAiPageListInfo.mTrackList.isEmpty()) {
                    Log.i("ai_test", "data is null  retry Data");
                    // Refetches with needStartPlay false, so the list observer only fills the
                    // pager and does not start playback.
                    mAiViewModel.setNeedStartPlay(false);
                    mAiViewModel.getAIRecommend();
                    ToastUtil.getInstance().showText("为您重新加载列表");
                } else {
                    Log.i("ai_test", "collect");
                    // With tracks loaded, the toggle goes straight to the view model without
                    // checking for a current track.
                    mAiViewModel.collectOrCancel();
                }
                break;
            case R.id.ai_fragment_dislike:
                /**
                 * 防止连续点击
                 */
                if (NoDoubleClickUtil.isFastClick()) {
                    return;
                }
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(MainApplication.getAppContext().getString(R.string.net_error));
                    return;
                }
                if (!mIsLogin) {
                    showLogin();
                    Log.d(TAG, "return ai_fragment_heart_img");
                    return;
                }
                Log.d(TAG, "ai_fragment_heart_img");
                if (mAiPageListInfo == null || mAiPageListInfo.mTrackList == null || mAiPageListInfo.mTrackList.isEmpty()) {
                    mAiViewModel.setNeedStartPlay(true);
                    mAiViewModel.getAIRecommend();
                } else {
                    if (mAiPageInfo == null || mAiPageInfo.mAiTrackInfo == null) {
                        mAiViewModel.playChannelRecommendContentList(mAiPageListInfo.mTrackList);
                    } else {
                        // With a current track, the dislike button only asks the view model for
                        // showFavorToast.
                        mAiViewModel.showFavorToast();
                    }

                }
                break;
            case R.id.ai_fragment_media_img:
                /**
                 * 防止连续点击
                 */
                if (NoDoubleClickUtil.isFastClick()) {
                    return;
                }
                Log.d(TAG, "ai_fragment_media_img");
                if (mAiPageListInfo == null || mAiPageListInfo.mTrackList == null || mAiPageListInfo.mTrackList.isEmpty()) {
                    mAiViewModel.setNeedStartPlay(true);
                    mAiViewModel.getAIRecommend();
                    Log.d(TAG, "ai_fragment_media_img getAIRecommend");
                } else {
                    // Starts the whole list when no track is current; otherwise it delegates to
                    // media() on the view model.
                    if (mAiPageInfo == null || mAiPageInfo.mAiTrackInfo == null) {
                        mAiViewModel.playChannelRecommendContentList(mAiPageListInfo.mTrackList);
                        Log.d(TAG, "ai_fragment_media_img playChannelRecommendContentList");
                    } else {
                        mAiViewModel.media();
                        Log.d(TAG, "ai_fragment_media_img media");
                    }
                }
                break;
            case R.id.ai_fragment_next_img:
                Log.d(TAG, "ai_fragment_next_img");
                // Next uses the context-taking network check and skips the debounce used by the
                // other buttons.
                if (!NetWorkUtils.isNetworkConnected(MainApplication.getAppContext())){
                    ToastUtil.getInstance().showText(MainApplication.getAppContext().getString(R.string.net_error));
                    return;
                }
                if (mAiPageListInfo == null || mAiPageListInfo.mTrackList == null || mAiPageListInfo.mTrackList.isEmpty()) {
                    mAiViewModel.setNeedStartPlay(true);
                    mAiViewModel.getAIRecommend();
                } else {
                    if (mAiPageInfo == null || mAiPageInfo.mAiTrackInfo == null) {
                        mAiViewModel.playChannelRecommendContentList(mAiPageListInfo.mTrackList);
                    } else {
                        Log.d(TAG, "next 11111");
                        mAiViewModel.next();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the login window only when not logged in. The click handlers check mIsLogin first, so
     * this inner check matters only for other callers.
     */
    public void showLogin(){
        if (!mIsLogin){
            ProgramLoginWindowManager.getInstance().createAndShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Destroys the guide page only when it is showing. The object is kept, so HandleAIGuide
        // can show it again later.
        if (aiGuidePage != null && aiGuidePage.isShow()) {
            aiGuidePage.destroy();
        }
    }

    /**
     * Reads the stored local wallpaper path. The value "stop" leaves the background unchanged, and
     * a non-empty path to a missing file falls back to the default AI background. An empty path
     * also uses the default, and an existing file is decoded with Drawable.createFromPath.
     */
    private void loadWallpaper() {
        String path = SharedPreferencesUtil.getString("LocalWallpaper", "");
        if (path.equals("stop")) {
            return;
        } else if (!TextUtils.isEmpty(path) && !(new File(path)).exists()) {
            Log.i("skin_test", "File is not Exists " + path);
            mAIWallpaper.setBackground(getActivity().getDrawable(R.drawable.skin_iflytek_mediagroup_ai_channel_bg));
        } else {
            Log.i("skin_test", "loadWallpaper: 本地加载 path" + path);
            mAIWallpaper.setBackground(TextUtils.isEmpty(path)?getActivity().getDrawable(R.drawable.skin_iflytek_mediagroup_ai_channel_bg):Drawable.createFromPath(path));
        }
    }
}
