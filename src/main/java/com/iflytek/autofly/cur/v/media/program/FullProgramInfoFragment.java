/*
 * Shows the current audio program track full screen, with a details pane and a paged, reorderable
 * track list, and the content and list buttons switch between the two. initSubscribe connects this
 * fragment to ProgramViewModel through observers, so view-model changes reach doShowInfo, the list
 * adapter and the count label, while clicks, swipes and seeks go back as view-model calls. The
 * fields curType, totalCount, mIsOrder, getList and curPage are shared by those callbacks and
 * decide which list deliveries are applied and whether another page is requested. initData must
 * assign the view model before initSubscribe runs, and the load-more listener registered there is
 * removed again in onDestroy.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.program.CurProgramAlbumInfo;
import com.iflytek.autofly.cur.m.business.media.program.CurProgramInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.utils.VerticalItemDecoration;
import com.iflytek.autofly.cur.v.ProgramLoginWindowManager;
import com.iflytek.autofly.cur.view.CircularProgressView;
import com.iflytek.autofly.cur.view.ProgramRecyclerView;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.libbuttom.utils.BFastClickUtil;
import com.iflytek.autofly.libbuttom.view.BCustomerLinearLayout;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.music.view.IndicatorSeekBar;
import com.iflytek.autofly.program.entity.LastAlbum;
import com.iflytek.autofly.util.GlideUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FullProgramInfoFragment extends BaseFragment {

    private static final String TAG = "FullProgramInfoFragment";
    /**
     * Bundle key read in sendBundle: 0 selects the details pane and any other value selects the
     * track list.
     */
    public static final String OPENTYPE = "open_type";
    public static final String BUNDLE_TYPE = "bundle_type";
    /**
     * Album id of the list on screen, taken from the first track of each list the observers see;
     * loadMoreData asks for further pages of this album.
     */
    private String curAlbumId;
    /**
     * List kind of the current track: source 1002 sets TYPE_AI and source 1003 sets TYPE_LIKE. A
     * track with any other source leaves the previous value, which stays null until one of those
     * two sources is seen.
     */
    private String curType;
    /**
     * Total track count for the list. It feeds the count label and is the cap on paging in
     * loadMoreData, and showCountInfo may overwrite it with the size of the view model's current
     * list.
     */
    private int totalCount;
    /**
     * True for ascending order. It is passed with every play, adapter reset and page request, so
     * all of them use the same direction.
     */
    private boolean mIsOrder = true;
    /**
     * Set to true when this fragment asks for a fresh list after an order change. The list
     * observers drop deliveries while it is false and clear it once they have applied one.
     */
    private boolean getList = false;
    /**
     * Defaults to 0, so the details pane is opened when no bundle has arrived.
     */
    private int openType = 0;

    @BindView(R.id.full_program_info_subscribe)
    TextView mFullProgramInfoSubscribe;

    /**
     * Compared with equals against curType, so only the string contents matter.
     */
    public static final String TYPE_AI = "type_ai";
    public static final String TYPE_LIKE = "type_like";

    @Override
    public int getLayout() {
        return R.layout.full_program_info_fragment;
    }

    @Override
    protected void initData() {
        // Every observer and click handler reads mProgramViewModel, so this assignment has to
        // happen before initSubscribe.
        mProgramViewModel = MainViewModel.getInstance().getProgramViewModel();
        ProgramTrack curTrack = mProgramViewModel.getCurProgramTrack();
        if (curTrack != null) {
            // Same source mapping as in initSubscribe and the state observer: 1002 gives TYPE_AI
            // and 1003 gives TYPE_LIKE.
            if (curTrack.getSource() == 1002) {
                curType = TYPE_AI;
            } else if (curTrack.getSource() == 1003) {
                curType = TYPE_LIKE;
            }
        }
    }

    @Override
    public void initView(View view) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds into the view returned here. Binding has to come before initSubscribe,
        // which uses the bound views right away.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        initSubscribe();
        return view;
    }

    @Override
    public boolean sendBundle(Bundle bundle) {
        // A null bundle leaves both the panes and openType unchanged.
        if (bundle != null) {
            openType = bundle.getInt(OPENTYPE);
            LogUtil.D(TAG,"curType:"+curType);
            LogUtil.D(TAG,"openType:"+openType);
            // The bound views are null until onCreateView has run, so an earlier call throws here
            // and the exception is swallowed. openType is stored before that point and is read
            // again at the end of initSubscribe.
            try {
                if (openType == 0) {//详情
                    mFullProgramInfoDesLayout.setVisibility(View.VISIBLE);
                    mFullProgramInfoList.setVisibility(View.INVISIBLE);
                    mFullProgramInfoContentImg.setSelected(true);
                    mFullProgramInfoListImg.setSelected(false);

                } else {//列表
                    mFullProgramInfoDesLayout.setVisibility(View.INVISIBLE);
                    mFullProgramInfoList.setVisibility(View.VISIBLE);
                    mFullProgramInfoContentImg.setSelected(false);
                    mFullProgramInfoListImg.setSelected(true);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Always returns false, whichever pane was chosen.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener that initSubscribe registered with setLoadMoreListener.
        mProgramViewModel.removeLoadMoreListener(listener);
    }

    @BindView(R.id.gesture_layout)
    BCustomerLinearLayout mGestureLayout;// 滑动布局
    @BindView(R.id.full_program_info_title_text)
    TextView mFullProgramInfoTitleText;
    @BindView(R.id.full_program_info_artist_text)
    TextView mFullProgramInfoArtistText;
    @BindView(R.id.full_program_info_album_title_text)
    TextView mFullProgramInfoAlbumTitleText;
    @BindView(R.id.full_program_info_album_artist_text)
    TextView mFullProgramInfoAlbumArtistText;

    @BindView(R.id.full_program_info_des_layout)
    View mFullProgramInfoDesLayout;
    @BindView(R.id.full_program_info_list)
    ProgramRecyclerView mFullProgramInfoList;

    @BindView(R.id.full_program_info_pic_img)
    ImageView mFullProgramInfoPicImg;
    @BindView(R.id.full_program_info_favor_img)
    ImageView mFullProgramInfoFavorImg;

    @BindView(R.id.full_program_info_order_img)
    ImageView mFullProgramInfoOrderImg;// 正序倒序
    @BindView(R.id.full_program_info_content_img)
    ImageView mFullProgramInfoContentImg;// 详情
    @BindView(R.id.full_program_info_list_img)
    ImageView mFullProgramInfoListImg;// 列表

    @BindView(R.id.full_program_info_seekbar)
    IndicatorSeekBar mFullProgramInfoSeekbar;

    @BindView(R.id.full_program_info_pre_img)
    ImageView mFullProgramInfoPreImg;
    @BindView(R.id.full_program_info_media_img)
    ImageView mFullProgramInfoMediaImg;
    @BindView(R.id.full_program_info_multiple_img)
    ImageView mFullProgramInfoMultipleImg;
    @BindView(R.id.full_program_info_next_img)
    ImageView mFullProgramInfoNextImg;
    @BindView(R.id.lay1)
    RelativeLayout lay1;

    @BindView(R.id.full_program_info_media_progress)
    CircularProgressView mFullProgramInfoMediaProgress;

    /**
     * Redraws the details pane from one CurProgramInfo: title, host, cover, favourite and
     * subscribe state, play icon and speed icon. The track-dependent parts are skipped when
     * mCurProgramTrack is null, but the play and speed icons are always set. Favourite and
     * subscribe state come from the view model's current track, not from curProgramInfo.
     */
    private void doShowInfo(CurProgramInfo curProgramInfo) {
        if (curProgramInfo.mCurProgramTrack != null) {
            mFullProgramInfoTitleText.setText(curProgramInfo.mCurProgramTrack.getTrackName());
            // The placeholder host text is written first, so a null or empty host name still
            // replaces the host of the previous track.
            mFullProgramInfoArtistText.setText(getString(R.string.program_album_host_name, "未知"));
            try {
                String hostName = curProgramInfo.mCurProgramTrack.getHostName();
                if (
                        hostName != null
                                && !hostName.equals("")
                ) {
                    mFullProgramInfoArtistText.setText(getString(R.string.program_album_host_name, hostName));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null cover leaves the previous picture in the image view.
            if (curProgramInfo.mCurProgramTrack.getCover() != null)
            {
                String url = curProgramInfo.mCurProgramTrack.getCover();
                GlideUtil.loadImage(getContext(),url,mFullProgramInfoPicImg,R.drawable.skin_iflytek_mediagroup_default_list_icon);
            }

            // 获取当前选中的track
            ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
            if (programTrack != null) {
                // 判断当前选中的是否以收藏
                boolean collect = mProgramViewModel.isCollect(programTrack);
                mFullProgramInfoFavorImg.setSelected(collect);

                LogUtil.D(TAG,"doShowInfo,mIsFavored:"+collect);

                boolean isSubscribe = mProgramViewModel.albumIsSubscribe(programTrack.getAlbumId());
                mFullProgramInfoSubscribe.setText(isSubscribe?"已订阅":"订阅节目");

                LogUtil.D(TAG,"doShowInfo,isSubscribe:"+isSubscribe);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the add
                // icon gets bounds from its intrinsic size. The subscribed state shows the label
                // text alone.
                if (isSubscribe)
                {
                    mFullProgramInfoSubscribe.setCompoundDrawables(null,null,null,null);
                }else {
                    Drawable drawable = getResources().getDrawable(R.drawable.skin_iflytek_mediagroup_ic_sub_add);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mFullProgramInfoSubscribe.setCompoundDrawables(drawable, null, null, null);
                }
            }

        }
        // Only STATE_PLAYING shows the pause icon. Every other state, including ended, shows the
        // play icon.
        mFullProgramInfoMediaImg.setImageResource(curProgramInfo.mPlayState == Constants.MediaPlayState.STATE_PLAYING ?
                R.drawable.skin_iflytek_mediagroup_icon_pause_selected :
                R.drawable.skin_iflytek_mediagroup_icon_play_selected);
        // Exact float comparison works because 0.5, 1.0 and 1.5 are exact binary values. Any other
        // rate leaves the icon as it was.
        if (curProgramInfo.mMultiple == 0.5f) {
            mFullProgramInfoMultipleImg.setImageResource(R.drawable.icon_rate_half_selected);
        } else if (curProgramInfo.mMultiple == 1.0f) {
            mFullProgramInfoMultipleImg.setImageResource(R.drawable.icon_rate_one_selected);
        } else if (curProgramInfo.mMultiple == 1.5f) {
            mFullProgramInfoMultipleImg.setImageResource(R.drawable.icon_rate_onehalf_selected);
        }
    }

    /**
     * Created empty in initSubscribe. The list is always replaced whole through resetData, never
     * edited row by row.
     */
    ProgramPlayAdapter mProgramAdapter;
    /**
     * Last page requested for the adapter; 0 means no extra page has been loaded since the last full
     * reset.
     */
    private volatile int curPage = 0;

    @SuppressLint("WrongConstant")
    private void initSubscribe() {
        ProgramTrack curProgramTrack = mProgramViewModel.getCurProgramTrack();
        if (curProgramTrack != null)
        {
            if (curProgramTrack.getSource() == 1002)
            {
                curType = TYPE_AI;
            }else if (curProgramTrack.getSource() == 1003){
                curType = TYPE_LIKE;
            }
        }

        // An AI track cannot be favourited or subscribed: the favourite button is deactivated and
        // made unclickable, and the subscribe label is hidden. Any other type, including null,
        // restores them.
        if (curType != null && curType.equals(TYPE_AI))
        {
            mFullProgramInfoFavorImg.setActivated(false);
            mFullProgramInfoFavorImg.setClickable(false);
            mFullProgramInfoSubscribe.setVisibility(View.INVISIBLE);
        }else {
            mFullProgramInfoFavorImg.setActivated(true);
            mFullProgramInfoFavorImg.setClickable(true);
            mFullProgramInfoSubscribe.setVisibility(View.VISIBLE);
        }
        // A left swipe plays the next track and a right swipe plays the previous one.
        mGestureLayout.setOnGestureChangeListener(new BCustomerLinearLayout.OnGestureChangeListener() {
            @Override
            public void scrollLeft() {
                // 左滑 下一首
                mProgramViewModel.next();
            }

            @Override
            public void scrollRight() {
                // 右滑 上一首
                mProgramViewModel.pre();
            }
        });
        // Pages requested by loadMoreData come back through this listener.
        mProgramViewModel.setLoadMoreListener(listener);

        ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
        if (programTrack != null) {
            // 判断当前选中的是否以收藏
            boolean collect = mProgramViewModel.isCollect(programTrack);
            mFullProgramInfoFavorImg.setSelected(collect);

            boolean isSubscribe = mProgramViewModel.albumIsSubscribe(programTrack.getAlbumId());
            mFullProgramInfoSubscribe.setText(isSubscribe?"已订阅": "订阅节目");
            if (isSubscribe)
            {
                mFullProgramInfoSubscribe.setCompoundDrawables(null,null,null,null);
            }else {
                Drawable drawable = getResources().getDrawable(R.drawable.skin_iflytek_mediagroup_ic_sub_add);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mFullProgramInfoSubscribe.setCompoundDrawables(drawable, null, null, null);
            }
        }

        // Starts with no rows. The observers below fill it.
        mProgramAdapter = new ProgramPlayAdapter(new ArrayList<>(0), getContext());
        mProgramAdapter.setOnItemClickListener(new ProgramListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, ProgramTrack track) {
                // A track that is paid and not free opens the payment view when the user is not
                // logged in or has not bought its album. The view uses the track cover, or else
                // the first cover picture, and shows nothing if neither exists. In every one of
                // these cases the click stops there.
                if (track.isIs_paid() && !track.isIs_free())//vip
                {
                    if (!MainViewModel.getInstance().getAccountViewModel().isProgramLogin() ||
                            !mProgramViewModel.isInMyBuy(track.getAlbumId())) {//未登录或者没有购买
                        if (track.getCover() != null) {
                            mProgramViewModel.showPay(track.getCover(), track.getAlbumId());
                        } else if (track.getCoverPics() != null && track.getCoverPics().size() > 0 && track.getCoverPics().get(0) != null) {
                            mProgramViewModel.showPay(track.getCoverPics().get(0).getUrl(), track.getAlbumId());
                        }
                        return;
                    }

                    if (track.isIs_paid() && track.isIs_free() && !MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {//登录才可以播放试听节目
                        ProgramLoginWindowManager.getInstance().createAndShow();
                        return;
                    }
                }
                // Plays the adapter's whole list from the tapped index in the current order, so
                // the player receives exactly the rows shown.
                mProgramViewModel.play(mProgramAdapter.getData(), index, mIsOrder);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFullProgramInfoList.setLayoutManager(mLayoutManager);
        mFullProgramInfoList.addItemDecoration(new VerticalItemDecoration(10, getContext()));
        mFullProgramInfoList.setAdapter(mProgramAdapter);

        mFullProgramInfoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView,newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls count. When the last fully visible row is the last item,
                // the next page is requested. For example, with 50 rows a last visible position of
                // 49 meets 49 ≥ 49 and calls loadMoreData(false).
                if (dy > 0)
                {
                    //列表已经滑动到最后一行
                    //最后一个可见的条目
                    int lastvisiableitem = mLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastvisiableitem >= mProgramAdapter.getItemCount() - 1)
                    {
                        // 加载更多
                        loadMoreData(false);
                    }
                }

            }
        });


        // A play-list change only refreshes the previous and next buttons.
        mProgramViewModel.subscribePlayList(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showPreNextState();
            }
        });

        mProgramViewModel.subscribeCurProgramInfo(this, new Observer<CurProgramInfo>() {
            @Override
            public void onChanged(CurProgramInfo curProgramInfo) {
                doShowInfo(curProgramInfo);
            }
        });

        mProgramViewModel.subscribePreProgramTracksInfo(this, new Observer<ProgramTracksInfo>() {
            @Override
            public void onChanged(ProgramTracksInfo tracksInfo) {
                Log.d(TAG, "onChanged programTracksInfo");
                // Null or empty deliveries are ignored. Like and AI lists are handled by their own
                // observers, so this one returns for those types before it touches totalCount.
                if (tracksInfo != null && tracksInfo.mProgramTrackList != null && tracksInfo.mProgramTrackList.size() > 0) {
                    if (curType != null && curType.equals(TYPE_LIKE))
                    {
                        return;
                    }

                    if (curType != null && curType.equals(TYPE_AI))
                    {
                        return;
                    }

                    totalCount = tracksInfo.mMaxSize;
                    showCountInfo();
                    List<ProgramTrack> list = tracksInfo.mProgramTrackList;
                    // The album id and count are updated even while getList is false, so paging
                    // follows the latest album. Only the adapter reset waits for a pending
                    // request.
                    curAlbumId = list.get(0).getAlbumId();
                    if (!getList)
                        return;

                    // A new list restarts paging from curPage 0. updatePlayList and showListState
                    // then push the list and locate the playing track in it.
                    curPage = 0;
                    mProgramAdapter.resetData(list, totalCount, tracksInfo.mIsOrder);
                    getList = false;
                    updatePlayList();
                    showListState();
                }
            }
        });

        mProgramViewModel.subscribeStateProgramInfo(this, new Observer<CurProgramInfo>() {
            @Override
            public void onChanged(CurProgramInfo curProgramInfo) {
                // Runs on every play-state change. It redraws the details and rebuilds the adapter
                // from the view model's current program list, and it skips the list work when that
                // list is null or empty.
                LogUtil.D(TAG,"subscribeStateProgramInfo,state:"+curProgramInfo.mPlayState);
                doShowInfo(curProgramInfo);
                List<ProgramTrack> list = mProgramViewModel.getCurProgramList();
                if (list != null && list.size() > 0) {
                    ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
                    if (programTrack != null) {
                        try {
                        // Uses the cover, or else the first cover picture. An exception from a
                        // missing picture list is caught and leaves the old image.
                        if (curProgramInfo.mCurProgramTrack.getCover() != null) {
                            String url = curProgramInfo.mCurProgramTrack.getCover();
                            GlideUtil.loadImage(getContext(), url, mFullProgramInfoPicImg, R.drawable.skin_iflytek_mediagroup_default_list_icon);
                        } else {
                            GlideUtil.loadImage(getContext(), programTrack.getCoverPics().get(0).getUrl(), mFullProgramInfoPicImg, R.drawable.skin_iflytek_mediagroup_default_list_icon);
                        }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        mFullProgramInfoAlbumTitleText.setText(programTrack.getAlbumName());

                        // Re-derives curType from the playing track, so a change of source
                        // switches which list observer applies later deliveries.
                        if (programTrack.getSource() == 1003)
                        {
                            curType = TYPE_LIKE;
                        }else if (programTrack.getSource() == 1002){
                            curType = TYPE_AI;
                        }

                        showCountInfo();

                        if (programTrack.getSource() == 1002)
                        {
                            mFullProgramInfoFavorImg.setActivated(false);
                            mFullProgramInfoFavorImg.setClickable(false);
                            mFullProgramInfoSubscribe.setVisibility(View.INVISIBLE);
                        }else {
                            mFullProgramInfoFavorImg.setActivated(true);
                            mFullProgramInfoFavorImg.setClickable(true);
                            mFullProgramInfoSubscribe.setVisibility(View.VISIBLE);
                        }
                    }
                    // The order follows the view model, except while a reordered list is pending
                    // (getList true). In that case the adapter's order is kept until the new list
                    // arrives.
                    mIsOrder = mProgramViewModel.isOrder();
                    if (getList) {
                        mIsOrder = mProgramAdapter.isOrder();
                    }

                    LogUtil.D(TAG,"subscribeStateProgramInfo,mIsOrder:"+mIsOrder);
                    curAlbumId = list.get(0).getAlbumId();
                    // For STATE_ENDED the reset and scroll run on the UI thread after 100 ms.
                    // finalMIsOrder fixes the order as it is now, because the field can change
                    // before the runnable runs.
                    if (curProgramInfo.mPlayState == Constants.MediaPlayState.STATE_ENDED) {
                        boolean finalMIsOrder = mIsOrder;
                        Dispatch.I.postDelayedByUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProgramAdapter.resetData(list,totalCount, finalMIsOrder);
                                int currentPlayPosition = getCurrentPlayPosition();
                                LogUtil.D(TAG,"currentPlayPosition:"+currentPlayPosition);
                                mFullProgramInfoList.setScrollPosition(currentPlayPosition);
                            }
                        },100L);
                    } else {
                        // Every other state resets the list and scrolls to the playing track
                        // immediately.
                        mProgramAdapter.resetData(list,totalCount, mIsOrder);
                        int currentPlayPosition = getCurrentPlayPosition();
                        LogUtil.D(TAG,"currentPlayPosition:"+currentPlayPosition);
                        mFullProgramInfoList.setScrollPosition(currentPlayPosition);
                    }
                    showPreNextState();
                }
            }
        });

        mProgramViewModel.subscribeProcessData(this, new Observer<CurProgramInfo>() {
            @Override
            public void onChanged(CurProgramInfo curProgramInfo) {
                // Total, progress and buffer are cast to int, so the seek bar works in the same
                // units as mTotal.
                mFullProgramInfoSeekbar.setMax((int) curProgramInfo.mTotal);
                mFullProgramInfoSeekbar.setProgress((int) curProgramInfo.mProgress);
                mFullProgramInfoSeekbar.setSecondaryProgress((int) curProgramInfo.mBuffer);
            }
        });

        mProgramViewModel.subscribeProgramMyLikeForPlay(this, new Observer<ProgramTracksInfo>() {
            @Override
            public void onChanged(ProgramTracksInfo tracksInfo) {

                // Applies only while curType is TYPE_LIKE and a list request is pending. The total
                // comes from the delivery's mMaxSize.
                if (curType == null)
                    return;

                if (!curType.equals(TYPE_LIKE))
                    return;

                LogUtil.D(TAG,"subscribeProgramMyLikeForPlay");
                if (tracksInfo != null && tracksInfo.mProgramTrackList != null && tracksInfo.mProgramTrackList.size() > 0)
                {

                    LogUtil.D(TAG,"subscribeProgramMyLikeForPlay, getList:"+getList);
                    if (!getList)
                        return;

                    List<ProgramTrack> list = tracksInfo.mProgramTrackList;
                    totalCount = tracksInfo.mMaxSize;
                    showCountInfo();
                    curPage = 0;
                    mProgramAdapter.resetData(list, totalCount, mIsOrder);
                    updatePlayList();
                    getList = false;
                    showListState();
                }
            }
        });

        mProgramViewModel.subscribeAiListData(this, new Observer<ProgramTracksInfo>() {
            @Override
            public void onChanged(ProgramTracksInfo tracksInfo) {
                // Applies only while curType is TYPE_AI and getList is true. Here the total is the
                // size of the delivered list, not a reported maximum.
                if (curType == null)
                    return;

                if (!curType.equals(TYPE_AI))
                    return;
                LogUtil.D(TAG, "subscribeAiListData");
                if (tracksInfo != null && tracksInfo.mProgramTrackList != null && tracksInfo.mProgramTrackList.size() > 0)
                {
                    if (!getList)
                        return;

                    List<ProgramTrack> list = tracksInfo.mProgramTrackList;
                    totalCount = list.size();
                    showCountInfo();
                    curPage = 0;
                    mProgramAdapter.resetData(list, totalCount, mIsOrder);
                    updatePlayList();
                    getList = false;
                    int currentPlayPosition = getCurrentPlayPosition();
                    LogUtil.D(TAG,"currentPlayPosition:"+currentPlayPosition);
                    // After the reset the list scrolls to the playing track and the previous and
                    // next buttons are refreshed.
                    mFullProgramInfoList.setScrollPosition(currentPlayPosition);
                    showPreNextState();
                }
            }
        });

        mProgramViewModel.subscribeOrderData(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                LogUtil.D(TAG,"subscribeOrderData:"+integer);
                // Value 0 means ascending and any other value means descending. The icon is set
                // before the unchanged check, so it always matches the latest value.
                boolean order = (integer == 0);
                if(order)
                {
                    GlideUtil.loadImage(FullProgramInfoFragment.this.getContext(), R.drawable.icon_asc_selected, mFullProgramInfoOrderImg);
                }else {
                    GlideUtil.loadImage(FullProgramInfoFragment.this.getContext(),R.drawable.icon_desc_selected,mFullProgramInfoOrderImg);
                }

                // If the order is unchanged, nothing else happens.
                if (mIsOrder == order)
                    return;

                mIsOrder = order;

                LogUtil.D(TAG,"subscribeOrderData, curType:"+curType);

                // For all types except the like list, a reorder only goes ahead when the adapter
                // list belongs to the playing track's album, with the same album id and source in
                // the first row. Otherwise mIsOrder has already changed, but no new list is
                // requested.
                List<ProgramTrack> list = mProgramAdapter.getData();
                if (curType != null && curType.equals(TYPE_LIKE))
                {
                    LogUtil.D(TAG,"subscribeOrderData, TYPE_LIKE");
                }else {
                    if (!isInAlbum(list))//不在专辑中
                        return;
                }

                LogUtil.D(TAG,"subscribeOrderData,curType:"+curType);
                // AI lists fetch page 1 again in the new order. Like lists are reversed locally by
                // showLikeOrder. Any other list runs an album search from page 1 with the known
                // totalCount. getList is set so that the matching observer accepts the result.
                if (curType != null && curType.equals(TYPE_AI))
                {
                    getList = true;
                    ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
                    mProgramViewModel.aiGetTrackList(programTrack.getAlbumName(), programTrack.getAlbumId(),1, mIsOrder,programTrack.getCover(),false,getBaseActivity());
                }else if(curType != null && curType.equals(TYPE_LIKE))
                {

                    showLikeOrder();

                }else {
                    getList = true;
                    mProgramViewModel.getSearchTrackByAlbumIdForOrder("", curAlbumId, 1, mIsOrder,mProgramViewModel.getCurProgramTrack(),totalCount);
                }


            }
        });

        mProgramViewModel.subscribeSubData(this, new Observer<CurProgramAlbumInfo>() {
            @Override
            public void onChanged(CurProgramAlbumInfo curProgramAlbumInfo) {
                if (curProgramAlbumInfo == null)
                    return;

                // When a current track exists, the payload's value is replaced by albumIsSubscribe
                // for that track's album. Without a current track nothing on screen changes.
                boolean isSubscribe = curProgramAlbumInfo.mIsSubscribe;
                LogUtil.D(TAG,"subscribeSubData:"+isSubscribe);
                ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
                if (programTrack != null)
                {
                    isSubscribe = mProgramViewModel.albumIsSubscribe(programTrack.getAlbumId());
                    mFullProgramInfoSubscribe.setText(isSubscribe?"已订阅": "订阅节目");
                    if (isSubscribe) {
                        mFullProgramInfoSubscribe.setCompoundDrawables(null, null, null, null);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.skin_iflytek_mediagroup_ic_sub_add);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        mFullProgramInfoSubscribe.setCompoundDrawables(drawable, null, null, null);
                    }
                }
            }
        });

        mProgramViewModel.subscribeFavorData(this, new Observer<CurProgramInfo>() {
            @Override
            public void onChanged(CurProgramInfo curProgramInfo) {
                if (curProgramInfo == null)
                    return;

                // The view model's isCollect for the current track takes precedence. The payload's
                // mIsFavored is used only when there is no current track.
                boolean isFavored = curProgramInfo.mIsFavored;
                LogUtil.D(TAG,"subscribeFavorData:"+isFavored);
                ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
                if (programTrack != null)
                {
                    isFavored = mProgramViewModel.isCollect(programTrack);
                }

                mFullProgramInfoFavorImg.setSelected(isFavored);
            }
        });

        mProgramViewModel.subscribeLastAlbum(this, new Observer<LastAlbum>() {
            @Override
            public void onChanged(LastAlbum album) {
                if (album == null)
                    return;

                // A non-null last album is only logged.
                LogUtil.D(TAG,"subscribeLastAlbum");
            }
        });

        mFullProgramInfoSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks once, when the drag ends, not on each progress change. The position is in the
            // units that setMax received from mTotal.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mFullProgramInfoSeekbar.setProgress(seekBar.getProgress());
                mProgramViewModel.seekPos(seekBar.getProgress());

            }
        });

        // The details pane opens only when the bundle asked for it; a list request, which came
        // before the views were bound, keeps the list.
        if (openType == 0) {
            // performClick goes through the content_img case of onViewClicked, which shows the
            // details pane and selects its button.
            mFullProgramInfoContentImg.performClick();
        }
    }

    /**
     * Returns true only when the list's first track has the same album id and source as the
     * current track. A null or empty list, or no current track, gives false, and only the first
     * row is checked.
     */
    private boolean isInAlbum(List<ProgramTrack> list)
    {
        if (list != null && list.size() > 0)
        {
            ProgramTrack curTrack = mProgramViewModel.getCurProgramTrack();
            if (curTrack == null)
                return false;

            if (curTrack.getAlbumId().equals(list.get(0).getAlbumId()) &&
                    curTrack.getSource() == list.get(0).getSource())
            {
                return true;
            }else {
                return false;
            }

        }else {
            return false;
        }
    }

    /**
     * Scans every row for one whose track id and source both match the current track. A null or
     * empty list, or no current track, gives false.
     */
    private boolean isInPlayList(List<ProgramTrack> list)
    {
        if (list != null && list.size() > 0)
        {
            ProgramTrack curTrack = mProgramViewModel.getCurProgramTrack();
            if (curTrack == null)
                return false;

            for (ProgramTrack mTrack : list)
            {
                if (mTrack.getTrackId().equals(curTrack.getTrackId()) && mTrack.getSource() == curTrack.getSource())
                {
                    return true;
                }
            }
            return false;
        }else {
            return false;
        }
    }

    /**
     * Receives pages fetched by loadMoreTrackByAlbum. Every delivered page, whatever isPlay is, is
     * appended to a new list of the adapter rows, the adapter is reset with it and pageNo is
     * stored in curPage. For a page fetched to play, showListState runs again and either finds the
     * playing track or asks for another page.
     */
    private ProgramViewModel.MoreTrackListener listener = new ProgramViewModel.MoreTrackListener() {
        @Override
        public void loadMore(OnePageTrackList trackList, boolean isPlay, int pageNo) {
            if (trackList == null)
                return;

            LogUtil.D(TAG,"loadMore:"+isPlay);
            curPage = pageNo;
            List<ProgramTrack> list = new ArrayList<>();
            list.addAll(mProgramAdapter.getData());
            list.addAll(trackList.getTrackList());
            mProgramAdapter.resetData(list, totalCount, mIsOrder);
            updatePlayList();

            if (isPlay)
            {
                showListState();
            }

        }
    };

    /**
     * Requests the next page of curAlbumId only while the adapter holds fewer rows than
     * totalCount, so a totalCount of 0 never requests anything. The page number assumes 50 rows
     * per page: 120 rows give 120 / 50 + 1 = 3, and 100 rows also give page 3. Like lists are
     * never paged here.
     */
    final void loadMoreData(boolean isPlay) {
        LogUtil.D(TAG, "loadMoreData:"+isPlay + ", totalCount:" + totalCount);
        if (curType != null && curType.equals(TYPE_LIKE))
        {
            return;
        }

        if (mProgramAdapter.getItemCount() < totalCount) {
            int pageNo = mProgramAdapter.getItemCount() / 50 + 1;
            LogUtil.D(TAG,"pageNo:"+pageNo+",curPage:"+curPage);
            // Scroll events keep firing while a page is in flight. curPage is set when a list page
            // is requested, so this stops the same page being requested twice. Any full list reset
            // puts curPage back to 0.
            if (curPage == pageNo)
                return;
            // A page fetched to play (isPlay) is not delivered to the list, so only a list page
            // marks curPage.
            if (!isPlay)
                curPage = pageNo;

            LogUtil.D(TAG,"loadMoreData,pageNo:"+pageNo+",mIsOrder:"+mIsOrder);


                // The result comes back through listener, with the same isPlay flag and the
                // current order.
                mProgramViewModel.loadMoreTrackByAlbum("",curAlbumId,pageNo,isPlay,mIsOrder);
        }
    }

    private ProgramViewModel mProgramViewModel;

    @OnClick({R.id.full_program_info_subscribe,R.id.full_program_info_favor_img, R.id.full_program_info_list_img, R.id.full_program_info_order_img,
            R.id.full_program_info_content_img,
            R.id.full_program_info_pre_img, R.id.full_program_info_media_img,
            R.id.full_program_info_multiple_img, R.id.full_program_info_next_img
            , R.id.tv_play_list, R.id.tv_reverse_playback, R.id.tv_forward_play, R.id.return_img})
    public void onViewClicked(View view) {
        // Each case handles one button. Several of them need a network connection and show a toast
        // and stop without one.
        switch (view.getId()) {
            case R.id.full_program_info_subscribe://订阅

                // 如果没有网络
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                //没有登陆
                if(!ProgramAccountManager.getInstance(ContextUtil.libContext).isLogin())
                {
                    ProgramLoginWindowManager.getInstance().createAndShow();
                    return;
                }

                ProgramTrack curTrack = mProgramViewModel.getCurProgramTrack();
                if (curTrack != null)
                {
                    ProgramAlbum programAlbum = new ProgramAlbum();
                    programAlbum.setAlbumId(curTrack.getAlbumId());

                    mProgramViewModel.doSubscribe(programAlbum);
                }

                break;
            case R.id.full_program_info_favor_img:

                // 如果没有网络
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }

                // The fast-click guard runs after the network check, so repeated taps while
                // offline still show the toast.
                if (BFastClickUtil.isFastClick()) {
                    return;
                }

                if (mProgramViewModel.getCurProgramTrack() == null)
                    return;

                // AI tracks cannot be favourited, which matches the unclickable button set up for
                // them.
                if (mProgramViewModel.getCurProgramTrack().getSource() == 1002)
                    return;
                // 判断是否未登录
                if (!ProgramAccountManager.getInstance(ContextUtil.libContext).isLogin()) {
                    ProgramLoginWindowManager.getInstance().createAndShow();
                    return;
                } else {
                    // The icon is flipped at once, before likeOrDislike is called. The favourite
                    // observer sets it again from isCollect whenever favourite data arrives.
                    if (mFullProgramInfoFavorImg.isSelected()) {
                        mFullProgramInfoFavorImg.setSelected(false);
                    } else {
                        mFullProgramInfoFavorImg.setSelected(true);
                    }
                    mProgramViewModel.likeOrDislike();
                }

                break;
            case R.id.full_program_info_list_img:
                // Toggles between the two panes, but leaves the content button's selection
                // unchanged.
                if (mFullProgramInfoListImg.isSelected()) {
                    mFullProgramInfoDesLayout.setVisibility(View.VISIBLE);
                    mFullProgramInfoList.setVisibility(View.INVISIBLE);
                    mFullProgramInfoListImg.setSelected(false);
                } else {
                    mFullProgramInfoDesLayout.setVisibility(View.INVISIBLE);
                    mFullProgramInfoList.setVisibility(View.VISIBLE);
                    mFullProgramInfoListImg.setSelected(true);
                }
                break;
            case R.id.full_program_info_order_img:
            {
                // 如果没有网络
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }

                // The order button only switches the play mode through reverseList. The list
                // itself is reordered in the order observer.
                reverseList();
                break;
            }

            case R.id.full_program_info_content_img:
                mFullProgramInfoDesLayout.setVisibility(View.VISIBLE);
                mFullProgramInfoList.setVisibility(View.INVISIBLE);
                mFullProgramInfoContentImg.setSelected(true);
                mFullProgramInfoListImg.setSelected(false);
                break;
            case R.id.tv_play_list:
                mFullProgramInfoDesLayout.setVisibility(View.INVISIBLE);
                mFullProgramInfoList.setVisibility(View.VISIBLE);
                mFullProgramInfoListImg.setSelected(true);
                break;
            case R.id.tv_reverse_playback:
                // 如果没有网络
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                // Reverse playback only moves mode 0 to 3, and forward play below only moves 3 to
                // 0. Any other mode is left alone.
                if (mProgramViewModel.getPlayMode() == 0) {
                    mProgramViewModel.setPlayMode(3);
                }
                break;
            case R.id.tv_forward_play:
                // 如果没有网络
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                if (mProgramViewModel.getPlayMode() == 3) {
                    mProgramViewModel.setPlayMode(0);
                }
                break;
            case R.id.full_program_info_pre_img:
                mProgramViewModel.pre();
                break;
            case R.id.full_program_info_media_img:
                mProgramViewModel.media();
                break;
            case R.id.full_program_info_multiple_img:
                mProgramViewModel.doMultiple();
                break;
            case R.id.full_program_info_next_img:
                mProgramViewModel.next();
                break;
            case R.id.return_img:
                // Closes the host activity. When the fragment is detached, getActivity is null and
                // nothing happens.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the play mode between 0 and 3. Any mode other than 0 becomes 0.
     */
    private void reverseList() {

        LogUtil.D(TAG, "reverseList");
        if (mProgramViewModel.getPlayMode() == 0) {
            mProgramViewModel.setPlayMode(3);
        } else {
            mProgramViewModel.setPlayMode(0);
        }
    }

    /**
     * Writes the host name, or an empty one when it is null, and totalCount into the album label.
     * For source 1002, and whenever totalCount is still 0, it first replaces totalCount with the
     * size of the view model's current list. This also changes the cap that loadMoreData uses. For
     * example, with totalCount 0 and a current list of 30 rows, the label shows 30 and paging
     * stops at 30.
     */
    private void showCountInfo()
    {
        ProgramTrack curTrack = mProgramViewModel.getCurProgramTrack();
        if (curTrack == null)
            return;

        if (curTrack.getSource() == 1002)//ai推荐
        {
            totalCount = mProgramViewModel.getCurProgramList().size();
        }

        if (totalCount == 0)
        {
            totalCount = mProgramViewModel.getCurProgramList().size();
        }

        String hostName = "";
        if (curTrack.getHostName() != null)
            hostName = curTrack.getHostName();

        mFullProgramInfoAlbumArtistText.setText(getString(R.string.program_album_describe, hostName, totalCount));
    }

    /**
     * Like lists are reversed on the device instead of being fetched again. A copy of the adapter
     * rows is reversed and the adapter is reset with it. The order comes from the view model, the
     * reversed list is pushed through updatePlayList and the list scrolls to the playing track. It
     * returns early when the view model's current list is null or empty.
     */
    private void showLikeOrder()
    {
        LogUtil.D(TAG,"showLikeOrder");
        List<ProgramTrack> list = mProgramViewModel.getCurProgramList();
        if (list == null || list.size()  <= 0)
            return;

        if (mProgramViewModel.getCurProgramTrack() != null)
        {
            showCountInfo();
        }


        mIsOrder = mProgramViewModel.isOrder();
        LogUtil.D(TAG,"showLikeOrder,mIsOrder:"+mIsOrder);

        List<ProgramTrack> reversedList = new ArrayList<>();
        reversedList.addAll(mProgramAdapter.getData());
        Collections.reverse(reversedList);
        mProgramAdapter.resetData(reversedList,totalCount,mIsOrder);

        updatePlayList();
        int currentPlayPosition = getCurrentPlayPosition();
        LogUtil.D(TAG,"showLikeOrder,currentPlayPosition:"+currentPlayPosition);
        mFullProgramInfoList.setScrollPosition(currentPlayPosition);
    }

    /**
     * Covers three cases. If the playing track is in the list, the dialog is dismissed and the
     * list scrolls to the track. If the list is from the same album but lacks the track, the
     * dialog is shown and a page is fetched to play. Otherwise the dialog is dismissed.
     */
    private void showListState() {
        boolean isInAlb = isInAlbum(mProgramAdapter.getData());
        boolean isInList = isInPlayList(mProgramAdapter.getData());

        LogUtil.D(TAG,"isInAlbum:"+isInAlb+",isInList:"+isInList);


        if (isInList) {
            MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            int currentPlayPosition = getCurrentPlayPosition();
            LogUtil.D(TAG, "currentPlayPosition:" + currentPlayPosition);
            mFullProgramInfoList.setScrollPosition(currentPlayPosition);
            showPreNextState();
        } else {
            if (isInAlb) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
                loadMoreData(true);
            }else {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }
        }
    }

    /**
     * Each button is made clickable and enabled only when the view model reports a previous or
     * next track.
     */
    private void showPreNextState() {
        if (!(mProgramViewModel.hasPrev())) {
            mFullProgramInfoPreImg.setClickable(false);
            mFullProgramInfoPreImg.setEnabled(false);
        } else {
            mFullProgramInfoPreImg.setClickable(true);
            mFullProgramInfoPreImg.setEnabled(true);
        }

        if (!(mProgramViewModel.hasNext())) {
            mFullProgramInfoNextImg.setClickable(false);
            mFullProgramInfoNextImg.setEnabled(false);
        } else {
            mFullProgramInfoNextImg.setClickable(true);
            mFullProgramInfoNextImg.setEnabled(true);
        }
    }

    /**
     * Matches on track id only, not source. It returns 0 for the first row, for a track not found
     * and for no current track, so in the last two cases the list scrolls to the top.
     */
    private int getCurrentPlayPosition() {
        ProgramTrack curTrack = mProgramViewModel.getCurProgramTrack();
        if (curTrack == null)
            return 0;

        for (int i = 0; i < mProgramAdapter.getData().size(); i++) {
            if (curTrack.getTrackId().equals(mProgramAdapter.getData().get(i).getTrackId())) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Pushes the adapter rows to the view model only when the playing track is among them, so a
     * list without the playing track is never pushed.
     */
    private void updatePlayList()
    {
        LogUtil.D(TAG,"updatePlayList");
        List<ProgramTrack> list = mProgramAdapter.getData();
        if (!isInPlayList(list))
            return;

        mProgramViewModel.updatePlayList(list);
    }
}
