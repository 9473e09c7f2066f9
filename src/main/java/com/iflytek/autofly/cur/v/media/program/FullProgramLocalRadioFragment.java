/*
 * Shows one category of radio stations as a horizontal list on a full-screen program page, where
 * tapping a station starts playback from it and its play icon toggles play and pause. The host
 * passes RADIO_TYPE through sendBundle. onCreateView binds the views, then initSubscribe sets the
 * title and divider for that type and subscribes to album info from the OnlineRadioViewModel taken
 * in initData. Each album info update goes through updateOnlineAlbum, which builds the adapter and
 * its listeners on the first update and afterwards only swaps the list and the play marker. The
 * return image closes the page through finish.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.online_radio.OnlineRadioAlbumInfo;
import com.iflytek.autofly.cur.utils.HorizontalItemDecoration;
import com.iflytek.autofly.cur.v.media.program_adapter.BaseAdapter;
import com.iflytek.autofly.cur.v.media.program_adapter.OnlineRadioAdapter;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.OnlineRadioViewModel;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.repository.entity.program.OnlineRadioLabelsEntity;
import com.iflytek.autofly.ent.repository.entity.program.OnlineRadioListEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediarpc.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FullProgramLocalRadioFragment extends BaseFragment {
    private static final String TAG = "FullProgramOnlineRadio";
    @BindView(R.id.return_img)
    ImageView mReturnImg;
    @BindView(R.id.full_program_tab_title_text)
    TextView mFullProgramTabTitleText;
    @BindView(R.id.full_program_airadio_recycler)
    RecyclerView mFullProgramAiradioRecycler;
    @BindView(R.id.view_divider)
    View viewDivider;
    private OnlineRadioViewModel mOnlineRadioViewModel;
    /**
     * Station list of the category currently shown. It is replaced on every update, and the click
     * listeners read this field when a click happens, so they act on the latest list rather than
     * the one present when they were created.
     */
    private List<RadioInfo> mCurAlbumList;
    private OnlineRadioAdapter mAblumsAdapter;
    /**
     * Set only by sendBundle. If no bundle arrives it stays 0, and initSubscribe then changes
     * neither the title nor the divider.
     */
    private int RADIO_TYPE;
    /**
     * Play id from the last album info received. It starts empty and is overwritten just before
     * each updateOnlineAlbum call.
     */
    private String playingRadioId = "";
    private List<OnlineRadioLabelsEntity.OnlineRadioLabel> mLabelList = new ArrayList(0);


    /**
     * Touches bound views, so it must run after ButterKnife.bind. It subscribes through
     * mOnlineRadioViewModel, so initData must have run first.
     */
    private void initSubscribe() {
        // 1: local radio, 2: online radio
        if (RADIO_TYPE == 1) {
            viewDivider.setVisibility(View.GONE);
            mFullProgramTabTitleText.setText(getString(R.string.program_cur_radio));
        } else if (RADIO_TYPE == 2) {
            viewDivider.setVisibility(View.VISIBLE);
            // Only the online type asks the view model for category labels. The local type hides
            // the divider and requests none.
            mOnlineRadioViewModel.getOnlineRadioLabel();
            mFullProgramTabTitleText.setText(getString(R.string.program_online_radio));
        }
        mOnlineRadioViewModel.subscribeOnlineRadioAlbumInfo(this, new Observer<OnlineRadioAlbumInfo>() {
            @Override
            public void onChanged(OnlineRadioAlbumInfo onlineRadioAlbumInfo) {
                // Recorded before the update runs, so this field already holds the id of the info
                // being shown.
                playingRadioId = onlineRadioAlbumInfo.mPlayId;
                updateOnlineAlbum(onlineRadioAlbumInfo);
            }
        });

    }

    /**
     * Picks the station list for data.mCateId out of data.mOnlineRadioMap and shows it with the
     * playing station marked. The first call creates the layout manager, a spacing decoration of
     * 40 and the adapter with its listeners. Later calls reuse all of them and only call
     * resetData, so decorations do not pile up with each update.
     */
    private void updateOnlineAlbum(OnlineRadioAlbumInfo data) {
        //对应的专辑列表
        HashMap<String, OnlineRadioListEntity> mOnlineRadioMap = data.mOnlineRadioMap;
        final String cateId = data.mCateId;
        String mCateName = data.mCateName;
        String mPlayCateId = data.mPlayCateId;
        final String mPlayId = data.mPlayId;
        int mPlayState = data.mPlayState;

        if (mAblumsAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mFullProgramAiradioRecycler.setLayoutManager(manager);
            mFullProgramAiradioRecycler.addItemDecoration(new HorizontalItemDecoration(40, getContext()));
            // If the category is missing from the map, or its list is null, an empty list is used
            // instead, so the adapter is never built with null.
            if (mOnlineRadioMap.get(cateId) == null || mOnlineRadioMap.get(cateId).getList() == null) {
                mCurAlbumList = new ArrayList(0);
            } else {
                mCurAlbumList = mOnlineRadioMap.get(cateId).getList();
            }
            // The play id and play state are passed only when the shown category is the one that
            // is playing. For any other category, an empty id and false are passed.
            if (cateId.equals(mPlayCateId)) {
                // play state 5 means playing
                mAblumsAdapter = new OnlineRadioAdapter(getContext(), mCurAlbumList, mPlayId, mPlayState == Constants.MediaPlayState.STATE_PLAYING ? true : false);
            } else {
                mAblumsAdapter = new OnlineRadioAdapter(getContext(), mCurAlbumList, "", false);
            }
            // Tapping an item passes the whole current list and the tapped position to playToFull.
            // The type label is "ONLINE" for every category except "1001", which uses a separate
            // fixed label.
            mAblumsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onClick(Object object, int pos) {
                    String type = "ONLINE";
                    if (cateId.equals("1001")) {
                        type = "\u56fd\u5bb6\u53f0";
                    }

                    mOnlineRadioViewModel.playToFull(mCurAlbumList, type, pos);
                }
            });
            // The play icon toggles playback, matching stations by radio id. With no current
            // station, it starts the list at pos. On the station that is already current, it
            // pauses if playing and resumes otherwise. On any other station, it starts the list at
            // pos.
            mAblumsAdapter.setOnPlayIconClickListener(new OnlineRadioAdapter.onPlayIconClickListener() {
                @Override
                public void onPlayIconClick(RadioInfo radioInfo, int pos) {
                    RadioInfo curRadioInfo = mOnlineRadioViewModel.getCurRadioInfo();
                    if (curRadioInfo == null){
                        mOnlineRadioViewModel.play(mCurAlbumList, "", pos);
                        return;
                    }
                    if (curRadioInfo.getRadioId().equals(radioInfo.getRadioId())) {
                        if (mOnlineRadioViewModel.isOnLinePlaying()) {
                            LogUtil.D(TAG, " mOnlineRadioViewModel.skin_iflytek_mediagroup_pause()");
                            mOnlineRadioViewModel.pause();
                        } else {
                            LogUtil.D(TAG, " mOnlineRadioViewModel.skin_iflytek_mediagroup_play()");
                            mOnlineRadioViewModel.play();
                        }
                    } else {
                        LogUtil.D(TAG, " mOnlineRadioViewModel.skin_iflytek_mediagroup_play(albumEntity)");
                        mOnlineRadioViewModel.play(mCurAlbumList, "", pos);
                    }
                }
            });
            mFullProgramAiradioRecycler.setAdapter(mAblumsAdapter);
        } else {
            // Uses the same empty-list fallback as the first build.
            if (mOnlineRadioMap.get(cateId) == null || mOnlineRadioMap.get(cateId).getList() == null) {
                mCurAlbumList = new ArrayList(0);
            } else {
                mCurAlbumList = mOnlineRadioMap.get(cateId).getList();
            }
            // When the stored id equals this update's play id, the marker follows the play state.
            // Otherwise the id is passed with true.
            if (playingRadioId.equals(mPlayId)) {
                mAblumsAdapter.resetData(mCurAlbumList, mPlayId, mPlayState == Constants.MediaPlayState.STATE_PLAYING ? true : false);
            } else {
                mAblumsAdapter.resetData(mCurAlbumList, mPlayId, true);
            }
        }
    }


    @Override
    public int getLayout() {
        return R.layout.full_program_onlineradio_fragment;
    }

    @Override
    protected void initData() {
        mOnlineRadioViewModel = MainViewModel.getInstance().getOnlineRadioViewModel();
    }

    @Override
    public void initView(View rootView) {

    }

    /**
     * Reads RADIO_TYPE from the bundle, and a missing key gives 0. The value is used only in
     * initSubscribe, so it takes effect only if the bundle arrives before onCreateView. The method
     * returns false in every case.
     */
    @Override
    public boolean sendBundle(Bundle bundle) {
        if (bundle != null) {
            RADIO_TYPE = bundle.getInt("RADIO_TYPE");
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs right after super.onCreateView returns the inflated root and before
        // initSubscribe, which writes to the title and divider views.
        ButterKnife.bind(this, rootView);
        Log.d(TAG, "onCreateView");
        initSubscribe();
        return rootView;
    }

    @OnClick(R.id.return_img)
    public void onViewClicked() {
        finish();
    }

}
