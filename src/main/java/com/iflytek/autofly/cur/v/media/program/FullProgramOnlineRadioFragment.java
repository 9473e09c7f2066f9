/*
 * Shows a horizontal list of radio stations in one of two modes held in RADIO_TYPE, which
 * sendBundle sets. In mode 1 it loads a single city category with a fixed id. In mode 2 it first
 * fetches category labels, builds one RadioButton per label and loads the stations of the chosen
 * one. onCreateView binds views, registers observers on the shared OnlineRadioViewModel, builds
 * the adapter and only then sends requests, so all results come back through those observers. Taps
 * on an item or its play icon go back to the view model to start, pause or resume playback.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.iflytek.autofly.cur.m.business.media.online_radio.OnlineRadioLabelInfo;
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
import java.util.List;

/**
 * 在线电台
 */
public class FullProgramOnlineRadioFragment extends BaseFragment {
    private static final String TAG = "FullProgramOnlineRadio";

    @BindView(R.id.return_img)
    ImageView mReturnImg;
    @BindView(R.id.full_program_airadio_recycler)
    RecyclerView mFullProgramAiradioRecycler;
    @BindView(R.id.full_program_tab_title_text)
    TextView mFullProgramTabTitleText;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.lay_empty)
    RelativeLayout lay_empty;

    private OnlineRadioViewModel mOnlineRadioViewModel;
    /**
     * Indexed by RadioButton id: updateOnlineLabel gives each button the id equal to its list
     * position, and onCheckedChanged reads mLabelList.get(checkedId).
     */
    private List<OnlineRadioLabelsEntity.OnlineRadioLabel> mLabelList = new ArrayList<>(0);

    private OnlineRadioAdapter mAblumsAdapter;
    /**
     * updateOnlineAlbum replaces this list rather than changing it. The listeners and the
     * play-state observer read the field when they run, so they always get the latest list.
     */
    private List<RadioInfo> mCurAlbumList = new ArrayList<>();
    /**
     * Filled from the album info's mPlayId or from the current radio. The empty-list branch of
     * updateOnlineAlbum and the play-state observer pass it to the adapter.
     */
    private String playingRadioId = "";

    /**
     * Stays 0 until sendBundle sets it; bundle.getInt also yields 0 when the key is absent. With
     * 0, neither initSubscribe nor loadData takes a branch, so no header is set and nothing is
     * requested.
     */
    private int RADIO_TYPE;//1本地电台 2在线电台
    /**
     * Read only in mode 1, as the header text and as the category name of the request.
     */
    private String city;

    @Override
    public int getLayout() {
        return R.layout.full_program_onlineradio_fragment;
    }

    @Override
    protected void initData() {

        mOnlineRadioViewModel = MainViewModel.getInstance().getOnlineRadioViewModel();
    }

    @Override
    public void initView(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife looks up the ids inside root, so binding has to come after the root view
        // exists and before anything touches the bound fields.
        ButterKnife.bind(this, root);
        LogUtil.D(TAG, "onCreateView");
        // The observers are registered before the adapter exists. The play-state observer checks
        // for a null adapter, but updateOnlineAlbum does not, so the adapter must be set before
        // album info is handled.
        initSubscribe();
        initAdapter();
        loadData();
        return root;
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mFullProgramAiradioRecycler.setLayoutManager(layoutManager);
        // Rows scroll sideways, and each item gets a spacing value of 40 through the decoration.
        mFullProgramAiradioRecycler.addItemDecoration(new HorizontalItemDecoration(40, getContext()));
        // The adapter starts empty but is told the current radio id and whether it is playing, so
        // its highlight matches any playback already running.
        RadioInfo radioInfo = mOnlineRadioViewModel.getCurRadioInfo();
        if (radioInfo != null) {
            mAblumsAdapter = new OnlineRadioAdapter(getContext(), mCurAlbumList, radioInfo.getRadioId(), mOnlineRadioViewModel.isOnLinePlaying());
        } else {
            mAblumsAdapter = new OnlineRadioAdapter(getContext(), mCurAlbumList, "", false);
        }
        mAblumsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(Object item, int position) {
                LogUtil.D(TAG, "mAblumsAdapter,onClick");
                // Passes the whole current list plus the tapped index, so the view model can play
                // through the list from that entry.
                mOnlineRadioViewModel.playToFull(mCurAlbumList, "", position);
            }
        });
        mAblumsAdapter.setOnPlayIconClickListener(new OnlineRadioAdapter.onPlayIconClickListener() {
            @Override
            public void onPlayIconClick(RadioInfo radioInfo, int position) {
                LogUtil.D(TAG, "mAblumsAdapter,onPlayIconClick");
                // Three cases. With no current radio, play the list from the tapped position. When
                // the tapped radio is the current one, toggle: pause if playing, otherwise resume.
                // For any other radio, play the list from its position. Example: "A" is playing;
                // tapping A's icon pauses it, and tapping B's icon at index 3 starts the list at
                // 3.
                RadioInfo curRadioInfo = mOnlineRadioViewModel.getCurRadioInfo();
                if (curRadioInfo == null) {
                    LogUtil.D(TAG, "radioInfo is null mOnlineRadioViewModel.skin_iflytek_mediagroup_play(albumEntity)");
                    mOnlineRadioViewModel.play(mAblumsAdapter.getData(),"",position);
                } else {
                    if (curRadioInfo.getRadioId().equals(radioInfo.getRadioId())) {
                        if (mOnlineRadioViewModel.isOnLinePlaying()) {
                            LogUtil.D(TAG, " mOnlineRadioViewModel.skin_iflytek_mediagroup_pause()");
                            mOnlineRadioViewModel.pause();
                        } else{
                            LogUtil.D(TAG, " mOnlineRadioViewModel.skin_iflytek_mediagroup_play()");
                            mOnlineRadioViewModel.play();
                        }
                    } else {
                        LogUtil.D(TAG, " mOnlineRadioViewModel.skin_iflytek_mediagroup_play(albumEntity)");
                        mOnlineRadioViewModel.play(mAblumsAdapter.getData(),"",position);
                    }
                }
            }
        });
        mFullProgramAiradioRecycler.setAdapter(mAblumsAdapter);
    }

    private void initSubscribe() {
        // The header depends on the mode. Mode 1 hides the tabs and puts the city into the title;
        // mode 2 shows the tabs. The divider stays hidden in both until data arrives.
        if(RADIO_TYPE == 1){
            radio_group.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            String format = getString(R.string.local_radio, city);
            mFullProgramTabTitleText.setText(format);
        }else if(RADIO_TYPE == 2){
            radio_group.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.GONE);
            mFullProgramTabTitleText.setText(getString(R.string.program_online_radio));
        }
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Mode 1 has no category tabs, so check changes are ignored there.
                if(RADIO_TYPE == 1){
                    return;
                }
                int count = group.getChildCount();
                LogUtil.D(TAG, "count:" + count);
                radio_group.setClickable(false);
                // The selected state and text color are set by hand on every child: white for the
                // checked one, the common color for the others.
                for (int i = 0; i < count; i++) {
                    View view = group.getChildAt(i);
                    if (checkedId == view.getId()) {
                        view.setSelected(true);
                        if (view instanceof RadioButton) {
                            ((RadioButton) view).setTextColor(getResources().getColor(R.color.white));
                        }
                    } else {
                        if (view instanceof RadioButton) {
                            ((RadioButton) view).setTextColor(getResources().getColor(R.color.common_text));
                        }
                        view.setSelected(false);
                    }
                }
                radio_group.setClickable(true);
                // checkedId is used as a list index. An id of -1 or one past the end throws, the
                // catch swallows it, and no request is sent.
                try {
                    LogUtil.D(TAG, "checkedId:" + checkedId);
                    LogUtil.D(TAG, "mLabelList:" + mLabelList.get(checkedId).getRadioCategoryName());
                    String name = mLabelList.get(checkedId).getRadioCategoryName();
                    String id = mLabelList.get(checkedId).getRadioCategoryId();
                    mOnlineRadioViewModel.getOnlineAlbumByCategoryId(name, id, 1, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mOnlineRadioViewModel.subscribeOnlineRadioLabelInfo(this, new Observer<OnlineRadioLabelInfo>() {
            @Override
            public void onChanged(OnlineRadioLabelInfo onlineRadioLabelInfo) {
                // Labels are only meaningful in mode 2; in mode 1 the update is dropped.
                if(RADIO_TYPE == 1){
                    return;
                }
                updateOnlineLabel(onlineRadioLabelInfo.mLabelList);
            }
        });
        mOnlineRadioViewModel.subscribeOblinePlayState(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer playState) {
                LogUtil.D(TAG, "mPlayState:" + playState);
                if (mAblumsAdapter == null) {
                    return;
                }
                // Takes the id from the current radio when there is one, otherwise keeps the last
                // known id. The adapter marks the item as playing only when the state equals
                // STATE_PLAYING.
                if (mOnlineRadioViewModel.getCurRadioInfo() != null) {
                    playingRadioId = mOnlineRadioViewModel.getCurRadioInfo().getRadioId();
                }
                mAblumsAdapter.resetData(mCurAlbumList,playingRadioId,playState.intValue() == Constants.MediaPlayState.STATE_PLAYING);
            }
        });
        mOnlineRadioViewModel.subscribeOnlineRadioAlbumInfo(this, new Observer<OnlineRadioAlbumInfo>() {
            @Override
            public void onChanged(OnlineRadioAlbumInfo onlineRadioAlbumInfo) {
                // mPlayId is stored before the update, so an empty result still passes the right
                // id to the adapter.
                playingRadioId = onlineRadioAlbumInfo.mPlayId;
                updateOnlineAlbum(onlineRadioAlbumInfo);
            }
        });

    }

    private void loadData() {
        // Mode 2 clears the old tabs and asks for labels. The answer goes through the label
        // observer to updateOnlineLabel, which then requests the first category's albums. Mode 1
        // requests albums directly, using the city as the name and "1002" as the id.
        if(RADIO_TYPE == 2){
            try {
                radio_group.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mOnlineRadioViewModel.getOnlineRadioLabel();
        }else if(RADIO_TYPE == 1){
            mOnlineRadioViewModel.getOnlineAlbumByCategoryId(city,"1002",1,false);
        }
    }
    private void updateOnlineAlbum(OnlineRadioAlbumInfo onlineRadioAlbumInfo) {
        LogUtil.D(TAG, "updateOnlineAlbum, showEmpty:" + onlineRadioAlbumInfo.showEmpty);
        // The info maps category ids to station lists, and only the entry for mCateId is shown. A
        // missing entry, a null list or an empty list all go to the empty branch.
        OnlineRadioListEntity entity = onlineRadioAlbumInfo.mOnlineRadioMap.get(onlineRadioAlbumInfo.mCateId);
        if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
            lay_empty.setVisibility(View.GONE);
            if(RADIO_TYPE == 2){
                viewDivider.setVisibility(View.VISIBLE);
            }
            // For a non-empty result, the list is swapped, the playing highlight is synced again
            // with the current radio, and the view scrolls back to the first item.
            mCurAlbumList = entity.getList();
            RadioInfo curRadioInfo = mOnlineRadioViewModel.getCurRadioInfo();
            if (curRadioInfo != null) {
                mAblumsAdapter.resetData(mCurAlbumList, curRadioInfo.getRadioId(), mOnlineRadioViewModel.isOnLinePlaying());
            } else {
                mAblumsAdapter.resetData(mCurAlbumList, "", false);
            }
            mFullProgramAiradioRecycler.scrollToPosition(0);
        } else {
            // For an empty result, the list is cleared. showEmpty decides whether the empty layout
            // appears, and in mode 2 the divider is shown only when it does not. Example: with
            // showEmpty false, the list goes blank with no empty notice.
            mCurAlbumList = new ArrayList<>(0);
            mAblumsAdapter.resetData(mCurAlbumList, playingRadioId, mOnlineRadioViewModel.isOnLinePlaying());
            if(onlineRadioAlbumInfo.showEmpty){
                lay_empty.setVisibility(View.VISIBLE);
                if(RADIO_TYPE == 2){
                    viewDivider.setVisibility(View.GONE);
                }
            }else{
                lay_empty.setVisibility(View.GONE);
                if(RADIO_TYPE == 2){
                    viewDivider.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    private void updateOnlineLabel(List<OnlineRadioLabelsEntity.OnlineRadioLabel> labelList) {
        LogUtil.D(TAG, "updateOnlineLabel");
        // A null list leaves the existing tabs and mLabelList untouched.
        if (labelList == null) {
            LogUtil.D(TAG, "updateOnlineLabel labelList is null");
            return;
        }
        mLabelList = labelList;
        if (mLabelList.size() > 0) {
            try {
                radio_group.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            lay_empty.setVisibility(View.GONE);
            if(RADIO_TYPE == 2){
                viewDivider.setVisibility(View.VISIBLE);
            }
            // Ids run from 0 to n-1, matching the list index, and the tag holds the category id.
            // Example: with three labels the ids are 0, 1 and 2, and checking id 1 loads
            // mLabelList.get(1).
            for (int i = 0; i < mLabelList.size(); i++) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setId(i);
                radioButton.setTag(mLabelList.get(i).getRadioCategoryId());
                radioButton.setText(mLabelList.get(i).getRadioCategoryName());
                radioButton.setTextSize(34);
                radioButton.setTextColor(getResources().getColor(R.color.common_text));
                radioButton.setBackground(null);
                radioButton.setButtonDrawable(null);
                radioButton.setPadding(20, 0, 20, 0);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setBackgroundResource(R.drawable.bg_tag);
                radio_group.addView(radioButton);
            }
            // The first tab is only styled as selected; check() is never called, so
            // onCheckedChanged does not fire. The first category's albums are therefore requested
            // directly below.
            radio_group.getChildAt(0).setSelected(true);
            //默认选中第一个
            if (radio_group.getChildAt(0) instanceof RadioButton) {
                ((RadioButton) radio_group.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
            }
            mOnlineRadioViewModel.getOnlineAlbumByCategoryId(labelList.get(0).getRadioCategoryName(), labelList.get(0).getRadioCategoryId(), 1, false);
        }else {
            try {
                radio_group.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty label list removes all tabs and shows the empty layout.
            lay_empty.setVisibility(View.VISIBLE);
            if(RADIO_TYPE == 2){
                viewDivider.setVisibility(View.GONE);
            }
        }


    }


    @OnClick({R.id.return_img, R.id.lay_root, R.id.full_program_tab_title_text})
    public void onViewClicked(View view) {
        // The back image and the title close the host activity if there is one. Clicks on lay_root
        // reach the default case and do nothing.
        switch (view.getId()) {
            case R.id.return_img:
            case R.id.full_program_tab_title_text:
                if(getBaseActivity() != null){
                    getBaseActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Mode 1 only stores the city, with a fixed fallback when "CITY" is missing, and does not
     * reload. Any other mode reloads at once if the view already exists; otherwise onCreateView
     * loads later. The method always returns false.
     */
    @Override
    public boolean sendBundle(Bundle bundle) {
        if (bundle != null) {
            RADIO_TYPE = bundle.getInt("RADIO_TYPE");
            if(RADIO_TYPE == 1){
                city = bundle.getString("CITY","本网电台");
            }else {
                if(rootView != null){
                    loadData();

                }
            }
        }
        return false;
    }

}
