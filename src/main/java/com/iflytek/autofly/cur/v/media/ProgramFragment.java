/*
 * Builds the program home screen: a login header, five category tabs, a my-like play button, a
 * local-radio label and shortcut tiles that open the detail screens. initData takes two view
 * models from the MainViewModel singleton. initView binds the views and routes every click to
 * onClick. onCreateView then calls initSubscribe, which starts the data requests and registers
 * observers. Those observers keep the shared fields mIsLogin, mHomeEntity and city current and
 * redraw the header, tabs, city label and play icon. onClick reads those same fields to decide
 * whether to show a login window or start ProgramDetailActivity with a mode string and a Bundle.
 */
package com.iflytek.autofly.cur.v.media;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.m.business.media.program.CurProgramInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramHomeInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.ProgramLoginWindowManager;
import com.iflytek.autofly.cur.v.ProgramLogoutWindowManager;
import com.iflytek.autofly.cur.v.ProgramPayWindowManager;
import com.iflytek.autofly.cur.v.media.program.FullProgramTabAllFloatActivity;
import com.iflytek.autofly.cur.v.media.program.ProgramDetailActivity;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.AccountViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;
import com.iflytek.autofly.ent.repository.entity.program.ProgramHomeEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramLoginStateInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.GlideUtil;
import com.iflytek.autofly.util.ToastUtil;
import com.iflytek.locationmanager.PoiData;

import java.util.List;

/**
 * One OnClickListener implementation serves every clickable view, and onClick tells them apart by
 * view id.
 */
public class ProgramFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "ProgramFragment";

    /**
     * The five tab text views get their captions and a TypeListBean tag from initClassify, and
     * onClick reads that tag back to open the matching category.
     */
    private TextView mProgramTabHotText;
    private TextView mProgramTabXiangshengText;
    private TextView mProgramTabFunText;
    private TextView mProgramTabHeadlineText;
    private TextView mProgramTabItText;
    /**
     * Play/pause toggle whose icon is set only by showPlayState.
     */
    private ImageView mProgramMyLike;
    private TextView mProgramUserHeadText;
    private ImageView mProgramUserHeadImg;
    private ImageView mProgramAnimImg;
    private TextView program_local_radio;
    private AccountViewModel mAccountViewModel;
    private ProgramViewModel mProgramViewModel;
    /**
     * Cached login flag, seeded from the account view model in initSubscribe and overwritten by
     * the login observer. Many click branches open the login window instead of navigating while it
     * is false.
     */
    private boolean mIsLogin = false;
    /**
     * Last non-null home entity. While it stays null, initSubscribe and onNetWorkAvailable request
     * the home data again.
     */
    private ProgramHomeEntity mHomeEntity;
    /**
     * Default city label, kept until the POI observer delivers a city name. It is passed as "CITY"
     * when the local radio screen opens.
     */
    private String city = "本网";

    @Override
    protected void initData() {
        // Both view models come from the MainViewModel singleton rather than being created here,
        // so every observer in initSubscribe attaches to those instances.
        mAccountViewModel = MainViewModel.getInstance().getAccountViewModel();
        mProgramViewModel = MainViewModel.getInstance().getProgramViewModel();
    }

    @Override
    public int getLayout() {
        return R.layout.program_fragment;
    }

    @Override
    public void initView(View v) {
        // The fields are assigned here, and the observers in initSubscribe write to them, so these
        // views must be bound before any callback fires.
        mProgramUserHeadImg = v.findViewById(R.id.program_user_head_img);
        mProgramUserHeadText = v.findViewById(R.id.program_user_head_text);
        mProgramTabHotText = v.findViewById(R.id.program_tab_hot_text);
        mProgramTabXiangshengText = v.findViewById(R.id.program_tab_xiangsheng_text);
        mProgramTabFunText = v.findViewById(R.id.program_tab_fun_text);
        mProgramTabHeadlineText = v.findViewById(R.id.program_tab_headline_text);
        mProgramTabItText = v.findViewById(R.id.program_tab_it_text);
        mProgramAnimImg = v.findViewById(R.id.program_album_anim_img);
        mProgramMyLike = v.findViewById(R.id.img_my_like);
        program_local_radio = v.findViewById(R.id.program_local_radio);

        // Every listener is this fragment, so all taps end up in the one onClick switch.
        mProgramUserHeadImg.setOnClickListener(this);
        mProgramUserHeadText.setOnClickListener(this);
        mProgramTabHotText.setOnClickListener(this);
        mProgramTabXiangshengText.setOnClickListener(this);
        mProgramTabFunText.setOnClickListener(this);
        mProgramTabHeadlineText.setOnClickListener(this);
        mProgramTabItText.setOnClickListener(this);
        mProgramAnimImg.setOnClickListener(this);
        mProgramMyLike.setOnClickListener(this);
        program_local_radio.setOnClickListener(this);

        // These views have no field because they only need a click listener.
        v.findViewById(R.id.program_my_like_img).setOnClickListener(this);
        v.findViewById(R.id.program_my_recent_img).setOnClickListener(this);
        v.findViewById(R.id.program_my_buy_img).setOnClickListener(this);
        v.findViewById(R.id.program_my_subscribe_img).setOnClickListener(this);
        v.findViewById(R.id.program_guess_img).setOnClickListener(this);
        v.findViewById(R.id.program_online_radio_img).setOnClickListener(this);
        v.findViewById(R.id.program_ai_radio_img).setOnClickListener(this);

        // These ids were already registered through their fields above. Calling setOnClickListener
        // again replaces the listener with the same one, so behaviour does not change.
        v.findViewById(R.id.program_tab_hot_text).setOnClickListener(this);
        v.findViewById(R.id.program_tab_xiangsheng_text).setOnClickListener(this);
        v.findViewById(R.id.program_tab_fun_text).setOnClickListener(this);
        v.findViewById(R.id.program_tab_headline_text).setOnClickListener(this);
        v.findViewById(R.id.program_tab_it_text).setOnClickListener(this);
        v.findViewById(R.id.program_tab_more_text).setOnClickListener(this);

        v.findViewById(R.id.program_our_radio_img).setOnClickListener(this);
        v.findViewById(R.id.img_my_like).setOnClickListener(this);
        v.findViewById(R.id.tv_my_like).setOnClickListener(this);

        v.findViewById(R.id.tv_program_recen).setOnClickListener(this);
        v.findViewById(R.id.tv_my_buy).setOnClickListener(this);
        v.findViewById(R.id.tv_my_subscribe).setOnClickListener(this);
        v.findViewById(R.id.tv_guess).setOnClickListener(this);
        v.findViewById(R.id.tv_online_radio).setOnClickListener(this);
        v.findViewById(R.id.tv_ai_radio).setOnClickListener(this);
        v.findViewById(R.id.program_local_radio).setOnClickListener(this);
    }

    /**
     * Marks onClick as needing API level 26 (Android O) for lint checks.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        // Most branches first check the network, then show the network_disabled toast and return
        // when offline. The recent-plays branch skips both the network and the login check.
        switch (v.getId()) {
            case R.id.program_my_like_img:
            case R.id.tv_my_like:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                // Without a login the like list is not fetched, and only the login window is
                // shown.
                if (!mIsLogin) {
                    ProgramLoginWindowManager.getInstance().createAndShow();
                    return;
                }
                ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
                // isOrder defaults to true. It takes the view model's value only when the current
                // track has source 1003 and is collected, so an unrelated track never sets the
                // order used for the like list.
                boolean isOrder = true;
                if (programTrack != null && programTrack.getSource() == 1003
                        && mProgramViewModel.isCollect(programTrack)) {
                    isOrder = mProgramViewModel.isOrder();
                }
                // Same request as the end of clickLikePlay, but the fourth and sixth flags are
                // swapped (true, false here against false, true there) and the activity is passed
                // instead of getContext().
                mProgramViewModel.programGetLike(1, 50,
                        isOrder, true, getBaseActivity(), false);
                break;
            case R.id.img_my_like:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                // The icon button does not fetch a list straight away. clickLikePlay first tries
                // to toggle playback of a liked track.
                clickLikePlay();
                break;
            case R.id.program_user_head_img:
            case R.id.program_user_head_text:
                // When logged in, the logout window opens even when offline. The toast only warns,
                // because this branch has no return.
                if (mIsLogin) {
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.getInstance().showText(R.string.network_disabled);
                    }
                    ProgramLogoutWindowManager.getInstance().createAndShow();
                } else {
                    ProgramLoginWindowManager.getInstance().createAndShow();
                }
                break;
            case R.id.program_tab_hot_text:
            case R.id.program_tab_xiangsheng_text:
            case R.id.program_tab_fun_text:
            case R.id.program_tab_headline_text:
            case R.id.program_tab_it_text:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                // The tag is null until initClassify has run, or when the home list held fewer
                // types than there are tabs. For example, with three types the fourth and fifth
                // tabs carry no tag, so tapping them requests the home data again instead of
                // navigating.
                ProgramHomeEntity.TypeDataBean.TypeListBean typeListBean =
                        (ProgramHomeEntity.TypeDataBean.TypeListBean) v.getTag();
                if (typeListBean != null) {
                    doTabDetail(typeListBean);
                } else {
                    mProgramViewModel.getHomeData();
                }
                break;
            case R.id.program_tab_more_text:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                // The more tab needs no login and opens the full category list activity.
                startActivity(new Intent(getContext(), FullProgramTabAllFloatActivity.class));
                break;
            case R.id.program_my_buy_img:
            case R.id.tv_my_buy:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                if (!mIsLogin) {
                    ProgramLoginWindowManager.getInstance().createAndShow();
                } else {
                    // The mode string "TYPE_PROGRAM_USER" together with the "bundle_tab_TYPE"
                    // value picks which user list ProgramDetailActivity shows. Buy, subscribe and
                    // recent share this pattern.
                    Bundle mBuyBundle = new Bundle();
                    mBuyBundle.putString("bundle_tab_TYPE", "BUNDLE_TYPE_BUY");
                    ProgramDetailActivity.startProgramDetailActivity(
                            getContext(), "TYPE_PROGRAM_USER", mBuyBundle);
                }
                break;
            case R.id.program_our_radio_img:
            case R.id.program_local_radio:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                Bundle mRadioBundle = new Bundle();
                // RADIO_TYPE 1 carries the current city value. The online radio branch below sends
                // RADIO_TYPE 2 with no city.
                mRadioBundle.putInt("RADIO_TYPE", 1);
                mRadioBundle.putString("CITY", city);
                ProgramDetailActivity.startProgramDetailActivity(
                        getContext(), "TYPE_RADIO_DETAIL", mRadioBundle);
                break;
            case R.id.tv_online_radio:
            case R.id.program_online_radio_img:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                Bundle mOnlineBundle = new Bundle();
                mOnlineBundle.putInt("RADIO_TYPE", 2);
                ProgramDetailActivity.startProgramDetailActivity(
                        getContext(), "TYPE_RADIO_DETAIL", mOnlineBundle);
                break;
            case R.id.tv_guess:
            case R.id.program_guess_img:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                if (!mIsLogin) {
                    ProgramLoginWindowManager.getInstance().createAndShow();
                } else {
                    Bundle mGuessBundle = new Bundle();
                    // The guess tile reuses the category detail mode with a fixed tab id instead
                    // of an id from the home data.
                    mGuessBundle.putString("bundle_tab_id",
                            "tab_guess");
                    ProgramDetailActivity.startProgramDetailActivity(
                            getContext(), "TYPE_PROGRAM_DETAIL", mGuessBundle);
                }
                break;
            case R.id.tv_program_recen:
            case R.id.program_my_recent_img:
                // Recent plays open with no network or login check.
                Bundle mRecentBundle = new Bundle();
                mRecentBundle.putString("bundle_tab_TYPE", "BUNDLE_TYPE_RECENT");
                ProgramDetailActivity.startProgramDetailActivity(
                        getContext(), "TYPE_PROGRAM_USER", mRecentBundle);
                break;
            case R.id.tv_my_subscribe:
            case R.id.program_my_subscribe_img:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                if (!mIsLogin) {
                    ProgramLoginWindowManager.getInstance().createAndShow();
                } else {
                    Bundle mSubBundle = new Bundle();
                    mSubBundle.putString("bundle_tab_TYPE", "BUNDLE_TYPE_SUB");
                    ProgramDetailActivity.startProgramDetailActivity(
                            getContext(), "TYPE_PROGRAM_USER", mSubBundle);
                }
                break;
            case R.id.tv_ai_radio:
            case R.id.program_ai_radio_img:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                // The AI radio screen opens with a null bundle, right after getAllTabAlbum is
                // called.
                mProgramViewModel.getAllTabAlbum(getContext());
                ProgramDetailActivity.startProgramDetailActivity(getContext(),
                        ProgramDetailActivity.TYPE_RADIO_AI, null);
                break;

            default:
                break;
        }
    }

    /**
     * Copies the tab's id and name into a TypeInfoEntity, then moves them into the bundle.
     * "bundle_type_home" marks the request as coming from a home tab.
     */
    private void doTabDetail(ProgramHomeEntity.TypeDataBean.TypeListBean typeListBean) {
        CategoryListEntity.TypeInfoEntity typeInfoEntity =
                new CategoryListEntity.TypeInfoEntity(typeListBean.getTypeId(), typeListBean.getTypeName());
        Bundle mTabBundle = new Bundle();
        mTabBundle.putString("bundle_tab_id", typeInfoEntity.getTypeId());
        mTabBundle.putString("bundle_tab_title", typeInfoEntity.getTypeName());
        mTabBundle.putString("bundle_type", "bundle_type_home");
        ProgramDetailActivity.startProgramDetailActivity(getContext(),
                "TYPE_PROGRAM_DETAIL", mTabBundle);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes from BaseFragment's onCreateView. Subscribing afterwards ties each
        // observer to this fragment as its lifecycle owner.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        initSubscribe();
        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again. It reports a RadioInfo with audio
        // type 4 and event code "0206" to the data collector.
        if (!hidden) {
            RadioInfo info = new RadioInfo();
            info.setAudioType(4);
            ChangAnDataCollector.getInstance().buildRadioParam(info, "0206");
        }
    }


    /**
     * 登录、播放状态、收藏状态 订阅
     */
    private void initSubscribe() {
        // Starts the tab, home and POI requests before the observers are registered. Results that
        // arrive later are delivered through those observers.
        mProgramViewModel.getAllTab();
        // Reads the login state synchronously, so clicks made before the first login callback
        // still use the current state.
        mIsLogin = mAccountViewModel.isProgramLogin();
        // The fragment's fields outlive its view, so an entity loaded earlier prevents a repeated
        // home request when the view is recreated.
        if (mHomeEntity == null) {
            LogUtil.D(TAG, "getHomeData");
            mProgramViewModel.getHomeData();
        }
        mProgramViewModel.getPoi();
        //登录状态变化订阅
        mAccountViewModel.subscribeProgramLoginStateInfo(this, new Observer<ProgramLoginStateInfo>() {
            @Override
            public void onChanged(ProgramLoginStateInfo programLoginStateInfo) {
                // A null state is ignored, which leaves mIsLogin and the header unchanged.
                if (programLoginStateInfo == null) {
                    return;
                }
                // Logged in means exactly that mProgramUser is non-null. The header then shows the
                // nickname and avatar, and otherwise falls back to the default name and icon.
                mIsLogin = programLoginStateInfo.mProgramUser != null;
                LogUtil.D(TAG, "subscribeProgramLoginStateInfo:" + mIsLogin);
                if (mIsLogin) {
                    mProgramUserHeadText.setText(programLoginStateInfo.mProgramUser.getNickName());
                    // Loads the avatar as a circle, with the default head drawable as its
                    // placeholder.
                    GlideUtil.loadCircleImg(getContext(), programLoginStateInfo.mProgramUser.getHeadImgUrl(), mProgramUserHeadImg, R.drawable.skin_iflytek_mediagroup_icon_login_head);
                } else {
                    mProgramUserHeadText.setText(getString(R.string.user_default_name));
                    mProgramUserHeadImg.setImageResource(R.drawable.skin_iflytek_mediagroup_icon_login_head);
                }
            }
        });
        //首页信息订阅
        mProgramViewModel.subscribeProgramHomeInfo(this, new Observer<ProgramHomeInfo>() {
            @Override
            public void onChanged(ProgramHomeInfo programHomeInfo) {
                LogUtil.D(TAG, "subscribeProgramHomeInfo");
                // updateHomeInfo drops a null entity, so an empty result keeps the tabs that are
                // already shown.
                updateHomeInfo(programHomeInfo.mProgramHomeEntity);
            }
        });
        // This observer only logs, and nothing on screen changes.
        mProgramViewModel.subscribePreProgramTracksInfo(this, new Observer<ProgramTracksInfo>() {
            @Override
            public void onChanged(ProgramTracksInfo programTracksInfo) {
                LogUtil.D(TAG, "subscribePreProgramTracksInfo");
            }
        });
        mProgramViewModel.subscribeProgramMyLikeForPlay(this, new Observer<ProgramTracksInfo>() {
            @Override
            public void onChanged(ProgramTracksInfo programTracksInfo) {
                LogUtil.D(TAG, "subscribeProgramMyLikeForPlay");
                // A finished like-list load can change the current track, so the icon is
                // recomputed.
                showPlayState();
            }
        });
        mProgramViewModel.subscribePoiData(this, new Observer<PoiData>() {
            @Override
            public void onChanged(PoiData poiData) {
                LogUtil.D(TAG, "poiData:" + poiData.toString());
                // Removes 市 from the city name before it is formatted into the local_radio string.
                // A name ending in 市 is therefore shown without it, and the stripped value is also
                // what the local radio click sends.
                city = poiData.getCity();
                if (city.endsWith("市")) {
                    city = city.replace("市", "");
                }
                String text = getString(R.string.local_radio, city);
                program_local_radio.setText(text);
            }
        });
        mProgramViewModel.subscribeStateProgramInfo(this, new Observer<CurProgramInfo>() {
            @Override
            public void onChanged(CurProgramInfo curProgramInfo) {
                // Play-state changes and favourite changes both lead to showPlayState, because the
                // icon depends on both.
                LogUtil.D(TAG, "播放状态变化回调");
                //播放状态变化
                showPlayState();
            }
        });
        mProgramViewModel.subscribeFavorData(this, new Observer<CurProgramInfo>() {
            @Override
            public void onChanged(CurProgramInfo curProgramInfo) {
                LogUtil.D(TAG, "subscribeFavorData");
                //收藏状态变化
                showPlayState();
            }
        });
    }

    private void updateHomeInfo(ProgramHomeEntity entity) {
        if (entity == null) {
            return;
        }
        // The entity is stored before initClassify, which reads it from the field rather than
        // taking it as a parameter.
        mHomeEntity = entity;
        initClassify();
    }

    private void initClassify() {
        // An empty or null type list leaves the tabs as the layout defined them.
        List<ProgramHomeEntity.TypeDataBean.TypeListBean> typeListBeanList = mHomeEntity.getTypeData().getTypeList();
        if (typeListBeanList == null || typeListBeanList.isEmpty()) {
            return;
        }

        // Fills at most count (5) tabs by position, index 0 to 4. With three types only the hot,
        // xiangsheng and fun tabs change, and the last two keep their layout text and no tag.
        int total = typeListBeanList.size();
        int i;
        int count = 5;
        for (i = 0; i < total && i < count; i++) {
            ProgramHomeEntity.TypeDataBean.TypeListBean typeListBean = typeListBeanList.get(i);
            if (i == 0) {
                mProgramTabHotText.setText(typeListBean.getTypeName());
                mProgramTabHotText.setTag(typeListBean);
            } else if (i == 1) {
                mProgramTabXiangshengText.setText(typeListBean.getTypeName());
                mProgramTabXiangshengText.setTag(typeListBean);
            } else if (i == 2) {
                mProgramTabFunText.setText(typeListBean.getTypeName());
                mProgramTabFunText.setTag(typeListBean);
            } else if (i == 3) {
                mProgramTabHeadlineText.setText(typeListBean.getTypeName());
                mProgramTabHeadlineText.setTag(typeListBean);
            } else {
                mProgramTabItText.setText(typeListBean.getTypeName());
                mProgramTabItText.setTag(typeListBean);
            }
        }

        // A type named "热门" past the first five then takes the hot tab. For [A,B,C,D,E,热门], the
        // hot tab shows 热门 instead of A. Among the first five it already has its own tab, so it
        // never appears twice.
        for (int j = count; j < total; j++) {
            ProgramHomeEntity.TypeDataBean.TypeListBean typeListBean = typeListBeanList.get(j);
            LogUtil.D(TAG, "bean.getTypeName():" + typeListBean.getTypeName());
            // Stops at the first match, so only one later 热门 entry can take over the hot tab.
            if (typeListBean.getTypeName().equals("热门")) {
                mProgramTabHotText.setText(typeListBean.getTypeName());
                mProgramTabHotText.setTag(typeListBean);
                break;
            }
        }
    }

    /**
     * 显示播放按钮
     */
    private void showPlayState() {
        // The play icon is the default. Pause appears only when all three conditions hold: the
        // track has source 1003, playback is running, and the track is collected.
        mProgramMyLike.setImageResource(R.drawable.skin_iflytek_mediagroup_play);

        ProgramTrack track = mProgramViewModel.getCurProgramTrack();
        if (track == null) {
            mProgramMyLike.setImageResource(R.drawable.skin_iflytek_mediagroup_play);
            return;
        }

        if (track.getSource() != 1003) {
            mProgramMyLike.setImageResource(R.drawable.skin_iflytek_mediagroup_play);
            return;
        }

        boolean isPlaying = mProgramViewModel.isPlaying();
        boolean isCollect = mProgramViewModel.isCollect(track);

        // For example, a collected source-1003 track that is paused shows play, and the same track
        // while playing shows pause.
        if (isPlaying && isCollect) {
            mProgramMyLike.setImageResource(R.drawable.skin_iflytek_mediagroup_pause);
        } else {
            mProgramMyLike.setImageResource(R.drawable.skin_iflytek_mediagroup_play);
        }

    }

    /**
     * 播放我的收藏
     */
    private void clickLikePlay() {
        LogUtil.D(TAG, "click img_my_like");

        // isMyLike becomes true only for a source-1003 current track that FavorSubManager reports
        // as a favourite by its track id.
        boolean isMyLike = false;

        // Login is checked before any track lookup, so a logged-out tap shows only the login
        // window.
        if (!mIsLogin) {
            ProgramLoginWindowManager.getInstance().createAndShow();
            return;
        }

        ProgramTrack track = mProgramViewModel.getCurProgramTrack();
        if (track != null) {
            if (mProgramViewModel.getCurProgramTrack().getSource() == 1003) {
                isMyLike = FavorSubManager.getInstance().isFavor(
                        MainApplication.getAppContext(), track.getTrackId());
            }
        }

        // When the current track is already a favourite, the button only toggles play and pause.
        // It does not reload the like list.
        if (isMyLike) {
            boolean isPlaying = mProgramViewModel.isPlaying();
            LogUtil.D(TAG, "isPlaying:" + isPlaying);
            if (isPlaying) {
                mProgramViewModel.pause();
            } else {
                mProgramViewModel.play();
            }
            return;
        }

        //播放收藏
        boolean isOrder = true;
        // Unlike the onClick branch, here isOrder depends only on source 1003 and not on the
        // collect check.
        ProgramTrack curTrack = mProgramViewModel.getCurProgramTrack();
        if (curTrack != null && curTrack.getSource() == 1003) {
            isOrder = mProgramViewModel.isOrder();
        }

        // Fetches the like list with the flags swapped from the onClick branch (false, true),
        // using getContext().
        mProgramViewModel.programGetLike(1, 50,
                isOrder, false, getContext(), true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause calls destroy on the login, logout and pay window singletons.
        ProgramLoginWindowManager.getInstance().destroy();
        ProgramLogoutWindowManager.getInstance().destroy();
        ProgramPayWindowManager.getInstance().destroy();
    }

    @Override
    public void onNetWorkAvailable(int networkType) {
        super.onNetWorkAvailable(networkType);
        // When the network comes back, the home data is requested again only if none has loaded
        // yet, which covers a first load that failed offline.
        if (mHomeEntity == null) {
            mProgramViewModel.getHomeData();
        }
    }
}
