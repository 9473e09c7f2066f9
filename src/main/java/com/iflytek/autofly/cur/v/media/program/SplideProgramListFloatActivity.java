/*
 * Shows a floating track list for one of three sources, chosen by the launching intent: the liked
 * list (TYPE_LIKE), an AI-picked album (TYPE_AI), or otherwise a plain album. onCreate requests no
 * data itself. Instead, initSubscribe registers observers on the shared ProgramViewModel; each
 * observer drops updates meant for another type, fills the header and passes the tracks to
 * doShowList, which settles the sort order and resets the ProgramListAdapter. Play-state updates
 * flow into showPlayState, and scrolling to the bottom flows into loadMoreData, whose pages return
 * through the MoreTrackListener attached between onResume and onPause. Every path reads and
 * rewrites the same state: the adapter's data, mIsOrder, totalCount, curAlbumId and curPage.
 * isInAlbum and isInPlayList compare the adapter data with the view model's current track to
 * decide whether this list is the one playing.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.iflytek.autofly.base.AutoFinishBaseActivity;
import com.iflytek.autofly.cur.m.business.media.program.CurProgramAlbumInfo;
import com.iflytek.autofly.cur.m.business.media.program.CurProgramInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.ProgramLoginWindowManager;
import com.iflytek.autofly.cur.view.ProgramRecyclerView;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
import com.iflytek.autofly.ent.entity.Picture;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.NoDoubleClickUtil;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.util.GlideUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Filled from the intent extras "ProgramAlbum" and BUNDLE_TYPE. Most branches that test curType
 * treat a null or unrecognised value as the plain album case, and the
 * subscribePreProgramTracksInfo observer handles exactly those values.
 */
public class SplideProgramListFloatActivity extends AutoFinishBaseActivity {

    private static final String TAG = SplideProgramListFloatActivity.class.getSimpleName();
    /**
     * Intent extra key whose string value is compared against TYPE_AI and TYPE_LIKE to choose
     * which observer fills the list and how ordering, paging and play-all behave.
     */
    public static final String BUNDLE_TYPE = "bundle_type";
    public static final String TYPE_AI = "type_ai";
    public static final String TYPE_LIKE = "type_like";
    public static final String TYPE_BUY = "type_buy";
    /**
     * Taken from MainViewModel's singleton in initData. onCreate calls initData before
     * initSubscribe, and every later callback dereferences this field without a null check, so
     * that order must be kept.
     */
    private ProgramViewModel mProgramViewModel;
    /**
     * Album passed by the launching intent; null when extras are missing, which is why each use
     * checks it. It supplies the first cover image, the album for the subscribe button and the
     * album checked in subscribeSubData.
     */
    private ProgramAlbum programAlbum;
    @BindView(R.id.list_info_album_img)
    ImageView mListInfoAlbumImg;
    @BindView(R.id.list_info_album_title_text)
    TextView mListInfoAlbumTitleText;
    @BindView(R.id.list_info_album_info_text)
    TextView mListInfoAlbumInfoText;
    @BindView(R.id.list_info_subscribe)
    TextView mProgramSubscribe;
    @BindView(R.id.img_play_state)
    ImageView mProgramPlayState;
    @BindView(R.id.list_info_order_img)
    ImageView mProgramOrderImg;
    @BindView(R.id.splide_music_list_recycler)
    ProgramRecyclerView mSplideMusicListRecycler;
    @BindView(R.id.lay_play_all)
    LinearLayout mProgramPlayAll;
    private List<ProgramTrack> mCurList = null;
    private String curType;
    @BindView(R.id.list_play_all_text)
    TextView mAlbumPlayState;
    private LinearLayoutManager mLayoutManager;
    /**
     * True means ascending (the asc arrow icon). It is passed to every resetData, play and fetch
     * call, and is overwritten from the view model's order, from incoming
     * ProgramTracksInfo.mIsOrder, or by toggling in reverseList.
     */
    private boolean mIsOrder = true;
    private ProgramListAdapter mProgramPlayAdapter;
    @BindView(R.id.lay_empty)
    RelativeLayout lay_empty;
    /**
     * Full list size taken from mMaxSize of the latest track info. loadMoreData compares the
     * adapter's item count against it to decide whether another page exists, and it is shown in
     * the header text.
     */
    private int totalCount;
    /**
     * Set only in doShowList on the non-liked path, from ProgramTracksInfo.mAlbumId. It is the
     * album key for paging and for reorder fetches, so it stays null until a non-empty album list
     * has been shown.
     */
    private String curAlbumId;
    /**
     * Set to true only in subscribeOrderData when a list in a new order is requested. The three
     * list observers clear it as soon as any delivery arrives, and showPlayState reads it to keep
     * the adapter's order meanwhile.
     */
    private boolean getList = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.D(TAG, "onCreate");
        // The extras must be read before initSubscribe, because the first cover load and every
        // observer's type filter read programAlbum and curType.
        setContentView(R.layout.splide_program_list_fragment);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            programAlbum = bundle.getParcelable("ProgramAlbum");
            curType = bundle.getString(BUNDLE_TYPE);
        }
        initData();
        initSubscribe();
        loadData();
    }


    /**
     * Only adjusts the subscribe label. It is made INVISIBLE, so it keeps its layout space, for
     * the liked and AI lists; a null type leaves it as the layout defines it.
     */
    private void loadData() {
        LogUtil.D(TAG, "loadData");
        if (curType == null) {
            return;
        }
        if (curType.equals(TYPE_LIKE)) {
            mProgramSubscribe.setVisibility(View.INVISIBLE);
        } else if (curType.equals(TYPE_AI)) {
            mProgramSubscribe.setVisibility(View.INVISIBLE);
        }
    }

    protected void initData() {
        mProgramViewModel = MainViewModel.getInstance().getProgramViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Detaching the listener means pages that arrive while paused are not appended. Resetting
     * curPage lets loadMoreData request the same page again after resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mProgramViewModel.removeLoadMoreListener(listener);
        curPage = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.D(TAG, "onResume");
        // Paired with the removal in onPause, so the listener is attached only while the activity
        // is in the foreground.
        mProgramViewModel.setLoadMoreListener(listener);
    }

    /**
     * Appends a delivered page rather than replacing the list. It builds a new list from the
     * adapter's current rows followed by the page's tracks; for example, 50 rows plus a 50-track
     * page gives 100 rows. Storing page in curPage stops loadMoreData from asking for it again. A
     * null page is ignored. When reset is true, showListState also refreshes the play header and
     * scroll position.
     */
    private ProgramViewModel.MoreTrackListener listener = new ProgramViewModel.MoreTrackListener() {
        @Override
        public void loadMore(OnePageTrackList tracks, boolean reset, int page) {
            if (tracks == null) {
                return;
            }
            LogUtil.D(TAG, "loadMore:" + reset);
            curPage = page;
            List<ProgramTrack> list = new ArrayList<>();
            list.addAll(mProgramPlayAdapter.getData());
            list.addAll(tracks.getTrackList());
            mProgramPlayAdapter.resetData(list, totalCount, mIsOrder);
            // Pushes the grown list to the view model only if it contains the playing track, via
            // the check inside updatePlayList.
            updatePlayList();
            if (reset) {
                showListState();
            }
        }
    };


    /**
     * The OrientationHelper.VERTICAL constant is passed where LinearLayoutManager expects its own
     * orientation constant, hence the lint suppression. The layout manager and adapter are created
     * before any observer is registered, because every observer reads mProgramPlayAdapter and the
     * scroll listener reads mLayoutManager.
     */
    @SuppressLint("WrongConstant")
    private void initSubscribe() {
        // Starts with the ascending arrow, matching mIsOrder's initial value of true.
        GlideUtil.loadImage(this, R.drawable.icon_asc_selected, mProgramOrderImg);
        if (programAlbum != null && programAlbum.getCover() != null) {
            GlideUtil.loadImage(this, programAlbum.getCover(), mListInfoAlbumImg, R.drawable.skin_iflytek_mediagroup_default_list_icon);
        }

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mSplideMusicListRecycler.setLayoutManager(mLayoutManager);

        initAdapter();
        // Accepts only TYPE_AI deliveries that carry a track list. The header takes the info's
        // album URL and name. The host name comes from the first track inside try, so an empty
        // list throws at get(0) and only the description is skipped.
        mProgramViewModel.subscribeAiListData(this, new Observer<ProgramTracksInfo>() {
            @Override
            public void onChanged(ProgramTracksInfo programTracksInfo) {
                // Cleared before the type filter, so any delivery on this stream ends a pending
                // reorder, even one this observer then ignores.
                getList = false;
                if (programTracksInfo == null || programTracksInfo.mProgramTrackList == null) return;
                if (curType == null) return;
                if (!curType.equals(TYPE_AI)) return;

                setHasDataLayout();

                totalCount = programTracksInfo.mMaxSize;
                GlideUtil.loadImage(SplideProgramListFloatActivity.this, programTracksInfo.mAlbumUrl, mListInfoAlbumImg, R.drawable.skin_iflytek_mediagroup_default_list_icon);
                mListInfoAlbumTitleText.setText(programTracksInfo.mAlbumName);

                try {
                    String name = programTracksInfo.mProgramTrackList.get(0).getHostName();
                    mListInfoAlbumInfoText.setText(getString(R.string.program_album_describe, name, totalCount));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                List<ProgramTrack> programTrackList = new ArrayList<>();
                programTrackList.addAll(mProgramPlayAdapter.getData());
                ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
                int currentPlayPosition = 0;
                if (programTrack != null) {
                    for (int i = 0; i < programTrackList.size(); i++) {
                        LogUtil.D(TAG, "programTrackList(i):" + programTrackList.get(i).getTrackName());
                        if (programTrack.getTrackId().equals(programTrackList.get(i).getTrackId())) {
                            currentPlayPosition = i;
                            break;
                        }
                    }
                }
                LogUtil.D(TAG, "currentPlayPosition:" + currentPlayPosition);
                updatePlayList();
                // Restarting curPage at 0 lets paging begin again from the list doShowList is
                // about to install.
                curPage = 0;
                doShowList(programTracksInfo);
            }
        });

        // Accepts only TYPE_LIKE. A missing or empty list switches to the empty layout. If the
        // playing track is in the delivered list, the header follows that track; otherwise it
        // follows the first delivered track.
        mProgramViewModel.subscribeProgramMyLikeForPlay(this, new Observer<ProgramTracksInfo>() {
            @Override
            public void onChanged(ProgramTracksInfo programTracksInfo) {
                getList = false;
                if (curType == null) return;
                if (!curType.equals(TYPE_LIKE)) return;
                LogUtil.D(TAG, "subscribeProgramMyLikeForPlay");

                if (programTracksInfo == null || programTracksInfo.mProgramTrackList == null
                        || programTracksInfo.mProgramTrackList.size() <= 0) {
                    setEmptyLayout();
                    return;
                }

                setHasDataLayout();
                totalCount = programTracksInfo.mMaxSize;

                // The check is made against the delivered tracks, not the adapter, because the
                // adapter still holds the previous list at this point.
                if (isInPlayList(programTracksInfo.mProgramTrackList)) {
                    ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
                    String url = programTrack.getCover();
                    GlideUtil.loadImage(SplideProgramListFloatActivity.this, url, mListInfoAlbumImg, R.drawable.skin_iflytek_mediagroup_default_list_icon);
                    mListInfoAlbumTitleText.setText(programTrack.getAlbumName());

                    try {
                        String name = programTrack.getHostName();
                        mListInfoAlbumInfoText.setText(getString(R.string.program_album_describe, name, totalCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String url = programTracksInfo.mProgramTrackList.get(0).getCover();
                    GlideUtil.loadImage(SplideProgramListFloatActivity.this, url, mListInfoAlbumImg, R.drawable.skin_iflytek_mediagroup_default_list_icon);

                    try {
                        mListInfoAlbumTitleText.setText(programTracksInfo.mProgramTrackList.get(0).getAlbumName());

                        String name = programTracksInfo.mProgramTrackList.get(0).getHostName();
                        mListInfoAlbumInfoText.setText(getString(R.string.program_album_describe, name, totalCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                curPage = 0;
                doShowList(programTracksInfo);
            }
        });


        // Handles every type except liked and AI, including a null curType. setHasDataLayout runs
        // before the emptiness check, so an empty delivery still shows the play-all and order
        // controls rather than the empty layout.
        mProgramViewModel.subscribePreProgramTracksInfo(this, new Observer<ProgramTracksInfo>() {
            @Override
            public void onChanged(ProgramTracksInfo programTracksInfo) {
                LogUtil.D(TAG, "subscribePreProgramTracksInfo");
                getList = false;
                if (curType != null && curType.equals(TYPE_LIKE)) return;
                if (curType != null && curType.equals(TYPE_AI)) return;
                setHasDataLayout();

                LogUtil.D(TAG, "curType not like");
                if (programTracksInfo == null || programTracksInfo.mProgramTrackList == null
                        || programTracksInfo.mProgramTrackList.size() <= 0) {
                    return;
                }
                totalCount = programTracksInfo.mMaxSize;
                String url = "";

                // The cover is the URL of the first track's first cover picture. If there is none,
                // url stays empty and loadImage is still called with the default icon resource.
                if (programTracksInfo.mProgramTrackList.get(0).getCoverPics() != null && programTracksInfo.mProgramTrackList.get(0).getCoverPics().size() > 0
                        && programTracksInfo.mProgramTrackList.get(0).getCoverPics().get(0) != null) {
                    url = programTracksInfo.mProgramTrackList.get(0).getCoverPics().get(0).getUrl();
                }


                GlideUtil.loadImage(SplideProgramListFloatActivity.this, url, mListInfoAlbumImg, R.drawable.skin_iflytek_mediagroup_default_list_icon);
                mListInfoAlbumTitleText.setText(programTracksInfo.mAlbumName);
                try {

                    String name = programTracksInfo.mProgramTrackList.get(0).getHostName();
                    mListInfoAlbumInfoText.setText(getString(R.string.program_album_describe, name, totalCount));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                curPage = 0;
                doShowList(programTracksInfo);
            }
        });

        // Runs on each play-state change. showPlayState runs for every type. The header refresh
        // below runs only for the liked list and only when the playing track has source 1003;
        // title and description are updated even if that track is not in this list, but the cover
        // only when it is.
        mProgramViewModel.subscribeStateProgramInfo(this, new Observer<CurProgramInfo>() {
            @Override
            public void onChanged(CurProgramInfo curProgramInfo) {
                if (curProgramInfo == null) return;
                LogUtil.D(TAG, "subscribeStateProgramInfo:" + curProgramInfo.mPlayState);
                showPlayState();
                if (curType == null) return;
                if (!curType.equals(TYPE_LIKE)) return;

                // A liked list that has become empty switches to the empty layout instead of
                // updating the header.
                if (mProgramPlayAdapter.getData() == null || mProgramPlayAdapter.getData().size() <= 0) {
                    setEmptyLayout();
                    return;
                }

                if (curProgramInfo.mCurProgramTrack != null && curProgramInfo.mCurProgramTrack.getSource() == 1003) {
                    try {
                        mListInfoAlbumTitleText.setText((curProgramInfo.mCurProgramTrack.getAlbumName()));
                        String name = curProgramInfo.mCurProgramTrack.getHostName();
                        mListInfoAlbumInfoText.setText(getString(R.string.program_album_describe, name, totalCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String url = curProgramInfo.mCurProgramTrack.getCover();
                    // Falls back to the first cover picture when getCover is null or empty. A
                    // missing picture list is caught, leaving url as it was.
                    if (url == null || url.equals("")) {
                        try {
                            url = curProgramInfo.mCurProgramTrack.getCoverPics().get(0).getUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (isInPlayList(mProgramPlayAdapter.getData())) {
                        GlideUtil.loadImage(SplideProgramListFloatActivity.this, url, mListInfoAlbumImg, R.drawable.skin_iflytek_mediagroup_default_list_icon);
                    }
                }
            }
        });

        // Updates the subscribe label after subscription data changes, but only once the adapter
        // has rows. Only programAlbum is checked, so with no programAlbum the label always shows
        // the unsubscribed text and icon.
        mProgramViewModel.subscribeSubData(this, new Observer<CurProgramAlbumInfo>() {
            @Override
            public void onChanged(CurProgramAlbumInfo curProgramAlbumInfo) {
                LogUtil.D(TAG, "subscribeSubData");
                if (mProgramPlayAdapter == null) return;

                if (mProgramPlayAdapter.getData() == null || mProgramPlayAdapter.getData().size() <= 0) {
                    return;
                }
                boolean isSubscribe = false;
                if (programAlbum != null) {
                    isSubscribe = mProgramViewModel.albumIsSubscribe(programAlbum.getAlbumId());
                }
                LogUtil.D(TAG, "isSubscribe:" + isSubscribe);
                mProgramSubscribe.setText(isSubscribe ? "已订阅" : "订阅节目");
                if (isSubscribe) {
                    mProgramSubscribe.setCompoundDrawables(null, null, null, null);
                } else {
                    // setCompoundDrawables draws nothing without bounds, so the bounds are set to
                    // the drawable's intrinsic size first. The subscribed state removes the icon.
                    Drawable mSubscribeDrawable = getResources().getDrawable(R.drawable.skin_iflytek_mediagroup_ic_sub_add);
                    mSubscribeDrawable.setBounds(0, 0, mSubscribeDrawable.getIntrinsicWidth(), mSubscribeDrawable.getIntrinsicHeight());
                    mProgramSubscribe.setCompoundDrawables(mSubscribeDrawable, null, null, null);
                }
            }
        });

        mProgramViewModel.subscribeFavorData(this, new Observer<CurProgramInfo>() {
            @Override
            public void onChanged(CurProgramInfo curProgramAlbumInfo) {
                LogUtil.D(TAG, "subscribeFavorData");
            }
        });

        // Reacts only when this list is the one playing (matched by track for the liked list, by
        // album otherwise) and mIsOrder differs from the view model's order. It then adopts the
        // new order (order 0 means ascending), swaps the arrow, sets getList and requests page 1
        // of the list again in that order for the current type.
        mProgramViewModel.subscribeOrderData(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer order) {
                LogUtil.D(TAG, "subscribeOrderData");
                if (mProgramPlayAdapter == null) return;

                if (mProgramPlayAdapter.getItemCount() <= 0) return;

                List<ProgramTrack> programTrackList = mProgramPlayAdapter.getData();
                if (curType != null && curType.equals(TYPE_LIKE)) {
                    if (!isInPlayList(programTrackList)) return;

                } else {
                    if (!isInAlbum(programTrackList)) return;
                }

                // If the orders already match, the list is correct as shown, so a repeated
                // delivery triggers no second fetch.
                if (mIsOrder == mProgramViewModel.isOrder()) return;
                mIsOrder = (order == 0);
                LogUtil.D(TAG, "subscribeOrderData:" + mIsOrder);

                if (mIsOrder) {
                    GlideUtil.loadImage(SplideProgramListFloatActivity.this, R.drawable.icon_asc_selected, mProgramOrderImg);
                } else {
                    GlideUtil.loadImage(SplideProgramListFloatActivity.this, R.drawable.icon_desc_selected, mProgramOrderImg);
                }

                if (curType != null && curType.equals(TYPE_AI)) {
                    getList = true;
                    // isInAlbum has passed above, so the playing track is non-null and its album
                    // is this list's album; its name, id and cover identify the AI list to fetch
                    // again.
                    ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
                    mProgramViewModel.aiGetTrackList(programTrack.getAlbumName(), programTrack.getAlbumId(), 1, mIsOrder, programTrack.getCover(), false, SplideProgramListFloatActivity.this);
                } else if (curType != null && curType.equals(TYPE_LIKE)) {
                    getList = true;
                    // The liked list is fetched again as page 1 with 50 items, the same request
                    // reverseList makes.
                    mProgramViewModel.programGetLike(1, 50, mIsOrder, false, SplideProgramListFloatActivity.this, false);
                } else {
                    getList = true;
                    // The album list is fetched again by curAlbumId. The playing track and
                    // totalCount are passed along with the new order.
                    mProgramViewModel.getSearchTrackByAlbumIdForOrder("", curAlbumId, 1, mIsOrder, mProgramViewModel.getCurProgramTrack(), totalCount);
                }
            }
        });
    }

    private void initAdapter() {
        mProgramPlayAdapter = new ProgramListAdapter(new ArrayList<>(0), this);
        // A track that is paid and free needs only a login; a free track plays directly. A paid,
        // non-free track needs both login and purchase; otherwise the pay prompt opens with its
        // cover, or with its first cover picture, and nothing opens if neither exists. A permitted
        // click plays the whole adapter list from the tapped position in the current order.
        mProgramPlayAdapter.setOnItemClickListener(new ProgramListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ProgramTrack programTrack) {
                LogUtil.D(TAG, "position:" + position + ",ProgramTrack:" + programTrack.toString());
                if (!programTrack.isIs_paid() || programTrack.isIs_free()) {
                    if (programTrack.isIs_paid() && programTrack.isIs_free() && !MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {
                        ProgramLoginWindowManager.getInstance().createAndShow();
                        return;
                    }
                } else {
                    if (!MainViewModel.getInstance().getAccountViewModel().isProgramLogin()
                            || !mProgramViewModel.isInMyBuy(programTrack.getAlbumId())) {
                        if (programTrack.getCover() != null) {
                            mProgramViewModel.showPay(programTrack.getCover(), programTrack.getAlbumId());
                        } else {
                            if (programTrack.getCoverPics() != null && programTrack.getCoverPics().size() > 0
                                    && programTrack.getCoverPics().get(0) != null) {
                                mProgramViewModel.showPay(programTrack.getCoverPics().get(0).getUrl(), programTrack.getAlbumId());
                            }
                        }
                        return;
                    }
                }

                List<ProgramTrack> programTrackList = mProgramPlayAdapter.getData();
                mProgramViewModel.play(programTrackList, position, mIsOrder);
            }
        });
        mSplideMusicListRecycler.setAdapter(mProgramPlayAdapter);
        // When a downward scroll brings the last row fully into view, the next page is requested.
        // For example, with 50 rows, the last completely visible position 49 is at least 49.
        // loadMoreData itself filters out repeats, AI and liked lists, and a list that is already
        // complete.
        mSplideMusicListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    int lastVisiblePosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
                    int total = mProgramPlayAdapter.getItemCount() - 1;
                    if (lastVisiblePosition >= total) {
                        loadMoreData(false);
                    }
                }
            }
        });
    }

    /**
     * Liked lists take the view model's order if they hold the playing track, otherwise the info's
     * own order; they always reset the adapter and refresh the play state. Other lists choose the
     * order the same way through isInAlbum, but update the arrow only in the playing case. They
     * reset the adapter only when the delivery has tracks, and then also refresh the subscribe
     * label and curAlbumId.
     */
    private void doShowList(ProgramTracksInfo programTracksInfo) {
        if (curType != null && curType.equals(TYPE_LIKE)) {
            if (isInPlayList(programTracksInfo.mProgramTrackList)) {
                mIsOrder = mProgramViewModel.isOrder();
            } else {
                mIsOrder = programTracksInfo.mIsOrder;
            }

            if (mIsOrder) {
                GlideUtil.loadImage(SplideProgramListFloatActivity.this, R.drawable.icon_asc_selected, mProgramOrderImg);
            } else {
                GlideUtil.loadImage(SplideProgramListFloatActivity.this, R.drawable.icon_desc_selected, mProgramOrderImg);
            }

            mProgramPlayAdapter.resetData(programTracksInfo.mProgramTrackList, totalCount, mIsOrder);
            showListState();
            return;
        }

        if (isInAlbum(programTracksInfo.mProgramTrackList)) {
            mIsOrder = mProgramViewModel.isOrder();
            if (mIsOrder) {
                GlideUtil.loadImage(SplideProgramListFloatActivity.this, R.drawable.icon_asc_selected, mProgramOrderImg);
            } else {
                GlideUtil.loadImage(SplideProgramListFloatActivity.this, R.drawable.icon_desc_selected, mProgramOrderImg);
            }
        } else {
            mIsOrder = programTracksInfo.mIsOrder;
        }

        LogUtil.D(TAG, "doShowList programTracksInfo");
        if (programTracksInfo.mProgramTrackList != null && programTracksInfo.mProgramTrackList.size() > 0) {
            LogUtil.D(TAG, "title:" + programTracksInfo.mProgramTrackList.get(0).toString());
            // Subscription is checked against the first delivered track's album id, not against
            // programAlbum, so AI and search lists show the state of the album they actually
            // contain.
            boolean isSubscribe = mProgramViewModel.albumIsSubscribe(programTracksInfo.mProgramTrackList.get(0).getAlbumId());
            LogUtil.D(TAG, "isSubscribe:" + isSubscribe);
            mProgramSubscribe.setText(isSubscribe ? "已订阅" : "订阅节目");
            if (isSubscribe) {
                mProgramSubscribe.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable mSubscribeDrawable = getResources().getDrawable(R.drawable.skin_iflytek_mediagroup_ic_sub_add);
                mSubscribeDrawable.setBounds(0, 0, mSubscribeDrawable.getIntrinsicWidth(), mSubscribeDrawable.getIntrinsicHeight());
                mProgramSubscribe.setCompoundDrawables(mSubscribeDrawable, null, null, null);
            }
            curAlbumId = programTracksInfo.mAlbumId;
            mProgramPlayAdapter.resetData(programTracksInfo.mProgramTrackList, totalCount, mIsOrder);
            showListState();
        }
    }


    /**
     * Tapping the empty layout closes the activity. Subscribe, order and the two direction buttons
     * first require a network connection; subscribe also ignores fast repeat clicks and opens the
     * login window when no account is logged in. The direction buttons call reverseList only when
     * the list is in the opposite order, so forward play on an ascending list does nothing.
     */
    @OnClick({R.id.empty_layout, R.id.list_info_order_img, R.id.lay_play_all, R.id.list_info_subscribe,
            R.id.tv_reverse_playback, R.id.tv_forward_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.empty_layout:
                finish();
                break;
            case R.id.lay_play_all:
                clickPlayAll();
                break;
            case R.id.list_info_subscribe:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                if (NoDoubleClickUtil.isFastClick()) return;
                if (!ProgramAccountManager.getInstance(ContextUtil.libContext).isLogin()) {
                    ProgramLoginWindowManager.getInstance().createAndShow();
                    return;
                }
                if (programAlbum != null) {
                    mProgramViewModel.doSubscribe(programAlbum);
                }
                break;
            case R.id.list_info_order_img:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                reverseList();
                break;
            case R.id.tv_reverse_playback:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                if (mIsOrder) {
                    reverseList();
                }
                break;
            case R.id.tv_forward_play:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                if (!mIsOrder) {
                    reverseList();
                }
                break;

        }
    }

    /**
     * Runs on every play-state change once the adapter has rows. It resubmits a copy of the rows
     * with the settled order so they redraw, then sets the play-all control: play-all when this
     * list is not playing, and playing or resume when it is. Idle and buffering states leave the
     * control untouched. For the liked list it acts only when the playing track has source 1003.
     */
    private void showPlayState() {
        if (mProgramPlayAdapter.getItemCount() <= 0) return;
        // The view model's order applies when this list is the one playing. While a reordered
        // list is still being fetched, the adapter's order wins, so the arrow does not flip back.
        boolean isPlayingList = (curType != null && curType.equals(TYPE_LIKE))
                ? isInPlayList(mProgramPlayAdapter.getData()) : isInAlbum(mProgramPlayAdapter.getData());
        if (isPlayingList) {
            mIsOrder = mProgramViewModel.isOrder();
        }
        if (getList) {
            mIsOrder = mProgramPlayAdapter.isOrder();
        }
        // A copy is passed because resetData receives its own list; the rows stay the same and
        // only the order flag or play marker can change.
        List<ProgramTrack> list = new ArrayList<>();
        list.addAll(mProgramPlayAdapter.getData());
        mProgramPlayAdapter.resetData(list, totalCount, mIsOrder);
        boolean isInAlbum = isInAlbum(mProgramPlayAdapter.getData());
        boolean isInList = isInPlayList(mProgramPlayAdapter.getData());
        LogUtil.D(TAG, "isInAlbum:" + isInAlbum + ",isInList:" + isInList);
        if (curType != null && curType.equals(TYPE_LIKE)) {
            ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
            if (programTrack == null) {
                return;
            }
            LogUtil.D(TAG, "programTrack.getSource():" + programTrack.getSource());
            if (programTrack.getSource() != 1003) {
                return;
            }
            if (!isInList) {

                mAlbumPlayState.setText(getString(R.string.program_play_all));
                mProgramPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_blue_play_card);

            } else {
                // Idle and buffering states fall into the empty branch, so the control keeps its
                // previous text and icon until playback settles.
                if (PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_PROGRAM) == Constants.MediaPlayState.STATE_IDLE
                        || PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_PROGRAM) == Constants.MediaPlayState.STATE_BUFFERING) {

                } else {
                    if (mProgramViewModel.isPlaying()) {
                        mAlbumPlayState.setText(getString(R.string.program_playing));
                        mProgramPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_blue_pause_card);
                    } else {
                        mAlbumPlayState.setText(getString(R.string.program_resume));
                        mProgramPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_blue_play_card);
                    }
                    int currentPlayPosition = getCurrentPlayPosition();
                    mSplideMusicListRecycler.setScrollPosition(currentPlayPosition);
                }
            }
        } else {
            ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
            if (programTrack != null && programTrack.getSource() == 1003) {
                // A playing track with source 1003 belongs to the liked source, so the album path
                // never shows it as playing here and keeps the play-all control.
                isInAlbum = false;
            }
            // When the list holds the playing track, the header switches to that track's album and
            // host, and the list scrolls to its row.
            if (isInList) {
                if (programTrack != null) {
                    mListInfoAlbumTitleText.setText((programTrack.getAlbumName()));
                    String name = programTrack.getHostName();
                    mListInfoAlbumInfoText.setText(getString(R.string.program_album_describe, name, totalCount));
                }

                int currentPlayPosition = getCurrentPlayPosition();
                LogUtil.D(TAG, "currentPlayPosition:" + currentPlayPosition);
                mSplideMusicListRecycler.setScrollPosition(currentPlayPosition);
            }
            if (!isInAlbum) {
                mAlbumPlayState.setText(getString(R.string.program_play_all));
                mProgramPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_blue_play_card);
            } else {
                if (PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_PROGRAM) == Constants.MediaPlayState.STATE_IDLE
                        || PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_PROGRAM) == Constants.MediaPlayState.STATE_BUFFERING) {

                } else {
                    if (mProgramViewModel.isPlaying()) {
                        mAlbumPlayState.setText(getString(R.string.program_playing));
                        mProgramPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_blue_pause_card);
                    } else {
                        mAlbumPlayState.setText(getString(R.string.program_resume));
                        mProgramPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_blue_play_card);
                    }
                }
            }
        }
    }


    /**
     * Restores the controls that setEmptyLayout hides. Every observer that shows a list calls it
     * before updating the rows.
     */
    private void setHasDataLayout() {
        mProgramPlayAll.setVisibility(View.VISIBLE);
        mProgramOrderImg.setVisibility(View.VISIBLE);
        lay_empty.setVisibility(View.GONE);
    }

    /**
     * Reached only on liked-list paths, so it writes the liked-list title and a zero-total
     * description.
     */
    private void setEmptyLayout() {
        mProgramPlayAll.setVisibility(View.GONE);
        mProgramOrderImg.setVisibility(View.GONE);
        lay_empty.setVisibility(View.VISIBLE);
        mListInfoAlbumTitleText.setText(R.string.program_my_like);
        mListInfoAlbumInfoText.setText(R.string.total_zero);
    }

    /**
     * Works like showPlayState but runs after a new list or page is installed. It also pushes the
     * list to the view model before scrolling. When an album list matches the playing album but
     * lacks the playing track, it requests a refresh page.
     */
    private void showListState() {

        boolean isInAlbum = isInAlbum(mProgramPlayAdapter.getData());
        boolean isInList = isInPlayList(mProgramPlayAdapter.getData());
        LogUtil.D(TAG, "isInAlbum:" + isInAlbum + ",isInList:" + isInList);
        if (curType != null && curType.equals(TYPE_LIKE)) {
            ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
            if (programTrack == null) {
                return;
            }
            LogUtil.D(TAG, "programTrack.getSource():" + programTrack.getSource());
            if (programTrack.getSource() != 1003) {
                return;
            }
            if (!isInList) {

                mAlbumPlayState.setText(getString(R.string.program_play_all));
                mProgramPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_blue_play_card);

            } else {
                if (PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_PROGRAM) == Constants.MediaPlayState.STATE_IDLE
                        || PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_PROGRAM) == Constants.MediaPlayState.STATE_BUFFERING) {

                } else {
                    if (mProgramViewModel.isPlaying()) {
                        mAlbumPlayState.setText(getString(R.string.program_playing));
                        mProgramPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_blue_pause_card);
                    } else {
                        mAlbumPlayState.setText(getString(R.string.program_resume));
                        mProgramPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_blue_play_card);
                    }
                    int currentPlayPosition = getCurrentPlayPosition();
                    // The list is pushed before scrolling, so the view model's queue matches the
                    // rows being shown.
                    updatePlayList();
                    mSplideMusicListRecycler.setScrollPosition(currentPlayPosition);
                }
            }
        } else {
            ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
            if (programTrack != null && programTrack.getSource() == 1003) {
                isInAlbum = false;
            }
            if (isInList) {
                if (programTrack != null) {
                    mListInfoAlbumTitleText.setText((programTrack.getAlbumName()));
                    String name = programTrack.getHostName();
                    mListInfoAlbumInfoText.setText(getString(R.string.program_album_describe, name, totalCount));
                }

                int currentPlayPosition = getCurrentPlayPosition();
                LogUtil.D(TAG, "currentPlayPosition:" + currentPlayPosition);
                updatePlayList();
                mSplideMusicListRecycler.setScrollPosition(currentPlayPosition);
            } else {
                if (isInAlbum) {
                    // The album matches but the playing track is not among the loaded rows, so a
                    // refresh page is requested through loadMoreData with isRefresh true.
                    loadMoreData(true);
                }
            }
            if (!isInAlbum) {
                mAlbumPlayState.setText(getString(R.string.program_play_all));
                mProgramPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_blue_play_card);
            } else {
                if (PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_PROGRAM) == Constants.MediaPlayState.STATE_IDLE
                        || PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_PROGRAM) == Constants.MediaPlayState.STATE_BUFFERING) {

                } else {
                    if (mProgramViewModel.isPlaying()) {
                        mAlbumPlayState.setText(getString(R.string.program_playing));
                        mProgramPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_blue_pause_card);
                    } else {
                        mAlbumPlayState.setText(getString(R.string.program_resume));
                        mProgramPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_blue_play_card);
                    }
                }
            }
        }

    }

    /**
     * If this list is the one playing, the play mode is toggled between 0 and 3, and any value
     * other than 0 becomes 0. Otherwise mIsOrder is flipped and the list is rebuilt. The liked
     * list is fetched again (its arrow updates in doShowList on arrival), the AI list is reversed
     * locally, and the album list is fetched again with the arrow updated at once.
     */
    private void reverseList() {

        if (curType != null && curType.equals(TYPE_LIKE)) {
            if (isInPlayList(mProgramPlayAdapter.getData())) {
                if (mProgramViewModel.getPlayMode() == 0) {
                    mProgramViewModel.setPlayMode(3);
                } else {
                    mProgramViewModel.setPlayMode(0);
                }
            } else {
                mIsOrder = !mIsOrder;
                mProgramViewModel.programGetLike(1, 50, mIsOrder, false, getContext(), false);
            }
        } else if (curType != null && curType.equals(TYPE_AI)) {
            if (isInAlbum(mProgramPlayAdapter.getData())) {
                if (mProgramViewModel.getPlayMode() == 0) {
                    mProgramViewModel.setPlayMode(3);
                } else {
                    mProgramViewModel.setPlayMode(0);
                }
            } else {
                mIsOrder = !mIsOrder;
                // AI rows are reversed from what is already loaded, with no fetch. For example,
                // rows a, b, c become c, b, a and mIsOrder flips from true to false.
                List<ProgramTrack> list = new ArrayList<>();
                list.addAll(mProgramPlayAdapter.getData());
                Collections.reverse(list);

                mProgramPlayAdapter.resetData(list, totalCount, mIsOrder);

                if (mIsOrder) {
                    Glide.with(this).load(R.drawable.icon_asc_selected).into(mProgramOrderImg);
                } else {
                    Glide.with(this).load(R.drawable.icon_desc_selected).into(mProgramOrderImg);
                }
            }
        } else {
            if (isInAlbum(mProgramPlayAdapter.getData())) {
                if (mProgramViewModel.getPlayMode() == 0) {
                    mProgramViewModel.setPlayMode(3);
                } else {
                    mProgramViewModel.setPlayMode(0);
                }
            } else {
                mIsOrder = !mIsOrder;
                // Page 1 of curAlbumId is requested in the new order; the rows arrive later
                // through the pre-program observer and replace the current rows in doShowList.
                mProgramViewModel.getSearchTrackByAlbumIdEx("", curAlbumId, 1, mIsOrder, false, this);
                if (mIsOrder) {
                    GlideUtil.loadImage(this, R.drawable.icon_asc_selected, mProgramOrderImg);
                } else {
                    GlideUtil.loadImage(this, R.drawable.icon_desc_selected, mProgramOrderImg);
                }
            }
        }


    }

    /**
     * If the playing track shares the first row's source and this list is playing (by track for
     * liked, by album otherwise), the button toggles playback: state 5 pauses, state 4 replays the
     * view model's current list at its current position, and other states call play(). A list that
     * is not playing starts from row 0. Different sources fall through to access checks on row 0.
     */
    private void clickPlayAll() {
        LogUtil.D(TAG, "clickPlayAll");
        List<ProgramTrack> list = mProgramPlayAdapter.getData();
        if (list == null || list.size() <= 0) return;
        ProgramTrack track = mProgramViewModel.getCurProgramTrack();
        ProgramTrack programTrack = mProgramPlayAdapter.getData().get(0);
        if (track != null && track.getSource() == programTrack.getSource()) {

            boolean isInAlbum = isInAlbum(list);
            boolean isInList = isInPlayList(list);
            if (curType != null && curType.equals(TYPE_LIKE)) {
                if (!isInList) {
                    mProgramViewModel.play(mProgramPlayAdapter.getData(), 0, mIsOrder);
                } else {
                    int playState = mProgramViewModel.getPlayState();
                    if (playState == 5) {
                        mProgramViewModel.pause();
                    } else if (playState == 4) {
                        mProgramViewModel.play(mProgramViewModel.getCurProgramList(), mProgramViewModel.getCurPosition(), mIsOrder);
                    } else {
                        mProgramViewModel.play();
                    }
                }
            } else {
                if (!isInAlbum) {
                    mProgramViewModel.play(mProgramPlayAdapter.getData(), 0, mIsOrder);
                } else {
                    int playState = mProgramViewModel.getPlayState();
                    if (playState == 5) {
                        mProgramViewModel.pause();
                    } else if (playState == 4) {
                        mProgramViewModel.play(mProgramViewModel.getCurProgramList(), mProgramViewModel.getCurPosition(), mIsOrder);
                    } else {
                        mProgramViewModel.play();
                    }
                }
            }
        } else {
            // Unlike item clicks, a paid, non-free album is checked only for purchase here, not
            // for login. If it is not bought, the pay prompt opens with the cover or the first
            // cover picture.
            if (programTrack.isIs_paid() && !programTrack.isIs_free()) {
                if (mProgramViewModel.isInMyBuy(programTrack.getAlbumId())) {
                    mProgramViewModel.play(mProgramPlayAdapter.getData(), 0, mIsOrder);
                } else {
                    if (programTrack.getCover() != null) {
                        mProgramViewModel.showPay(programTrack.getCover(), programTrack.getAlbumId());
                    } else {
                        if (programTrack.getCoverPics() != null && programTrack.getCoverPics().size() > 0
                                && programTrack.getCoverPics().get(0) != null) {
                            mProgramViewModel.showPay(programTrack.getCoverPics().get(0).getUrl(), programTrack.getAlbumId());
                        }
                    }
                }
            } else if (programTrack.isIs_paid() && programTrack.isIs_free()) {
                if (MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {
                    mProgramViewModel.play(mProgramPlayAdapter.getData(), 0, mIsOrder);
                } else {
                    ProgramLoginWindowManager.getInstance().createAndShow();
                }
            } else {
                mProgramViewModel.play(mProgramPlayAdapter.getData(), 0, mIsOrder);
            }
        }
    }

    /**
     * Compares only the first row with the playing track, matching album id and source. An empty
     * or null list, or no playing track, gives false. It assumes every row shares the first row's
     * album.
     */
    private boolean isInAlbum(List<ProgramTrack> list) {
        if (list == null || list.size() <= 0) return false;
        ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
        if (programTrack == null) {

            return false;
        }
        boolean isInAlbum = false;
        if (programTrack.getAlbumId().equals(list.get(0).getAlbumId()) && programTrack.getSource() == list.get(0).getSource()) {
            isInAlbum = true;
        }
        return isInAlbum;
    }

    /**
     * Checks every row against the playing track's id and source, stopping at the first match. A
     * null or empty list, or no playing track, gives false.
     */
    private boolean isInPlayList(List<ProgramTrack> list) {
        LogUtil.D(TAG, "isInPlayList");
        if (list == null || list.size() <= 0) {
            LogUtil.D(TAG, "isInPlayList,false");
            return false;
        }
        ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
        if (programTrack == null) {
            LogUtil.D(TAG, "isInPlayList,false");
            return false;
        }
        for (ProgramTrack track : list) {
            if (track.getTrackId().equals(programTrack.getTrackId()) && track.getSource() == programTrack.getSource()) {
                LogUtil.D(TAG, "isInPlayList,true");
                return true;
            }
        }
        LogUtil.D(TAG, "isInPlayList,false");
        return false;
    }

    /**
     * Returns the adapter index of the playing track. If nothing is playing or no row matches, it
     * returns 0, so a miss scrolls to the top. For AI lists a full toString match is tested first
     * on each row. Track ids decide otherwise, without comparing source; for example, a matching
     * id at row 7 returns 7.
     */
    public int getCurrentPlayPosition() {
        ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
        if (programTrack == null) {

            return 0;
        }
        int currentPlayPosition = 0;
        for (int i = 0; i < mProgramPlayAdapter.getData().size(); i++) {
            if (curType != null && curType.equals(TYPE_AI)
                    && programTrack.toString().equals(mProgramPlayAdapter.getData().get(i).toString())) {
                currentPlayPosition = i;
                break;
            }
            if (programTrack.getTrackId().equals(mProgramPlayAdapter.getData().get(i).getTrackId())) {
                currentPlayPosition = i;
                break;
            }
        }
        return currentPlayPosition;
    }

    private volatile int curPage = 0;

    /**
     * Returns for AI lists, and once the adapter holds totalCount rows. The next page number
     * assumes 50 rows per page: 120 loaded rows give 120 / 50 + 1 = 3. Liked lists return after
     * that computation, so they never page here.
     */
    private void loadMoreData(boolean isRefresh) {
        LogUtil.D(TAG, "loadMoreData:" + isRefresh);
        if (curType != null && curType.equals(TYPE_AI)) return;
        if (mProgramPlayAdapter.getItemCount() < totalCount) {
            int pageNo = mProgramPlayAdapter.getItemCount() / 50 + 1;
            // curPage is set when a list page is requested and when it arrives through the listener. It stops repeated
            // scroll callbacks from asking for the same page again. It is reset to 0 whenever a
            // fresh list is shown.
            if (curPage == pageNo) return;

            LogUtil.D(TAG, "loadMoreData,pageNo:" + pageNo);
            if (curType != null && curType.equals(TYPE_LIKE)) {
                return;
            }
            // A refresh page is played, not delivered to the list, so only a list page marks
            // curPage.
            if (!isRefresh) curPage = pageNo;
            // The request carries the current order, so the appended page continues the list in
            // the same direction as the rows already shown.
            mProgramViewModel.loadMoreTrackByAlbum("", curAlbumId, pageNo, isRefresh, mIsOrder);
        }
    }

    /**
     * The view model's updatePlayList is called only for a list that contains the playing track,
     * so browsing another list leaves the view model untouched.
     */
    private void updatePlayList() {
        List<ProgramTrack> list = mProgramPlayAdapter.getData();
        if (!isInPlayList(list)) return;
        mProgramViewModel.updatePlayList(list);
    }
}
