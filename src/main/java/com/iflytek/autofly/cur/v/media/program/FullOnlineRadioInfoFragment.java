/*
 * Shows the online radio station that is playing, full screen, and lets the user control playback.
 * onCreateView binds the views. It then calls initSubscribe, which wires the swipe gestures,
 * builds the station list adapter and subscribes to the view model's play state. Each play state
 * change re-runs doShowInfo, which copies the current station, cover image, play or pause icon and
 * station list from the shared OnlineRadioViewModel into the views. Clicks and an incoming bundle
 * switch between a description panel and the station list, and the list icon's selected flag
 * records which panel is showing. Every playback command goes to the view model.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.online_radio.OnlineRadioAlbumInfo;
import com.iflytek.autofly.cur.utils.VerticalItemDecoration;
import com.iflytek.autofly.cur.view.ProgramRecyclerView;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.OnlineRadioViewModel;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.repository.entity.program.OnlineRadioListEntity;
import com.iflytek.autofly.libbuttom.view.BCustomerLinearLayout;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 全屏─在线FM播放界面

public class FullOnlineRadioInfoFragment extends BaseFragment {

    private final static String TAG = FullOnlineRadioInfoFragment.class.getSimpleName();
    /**
     * Set from the MainViewModel singleton in initData. It supplies all station data and receives
     * every play, pre, next and media command from this screen.
     */
    private OnlineRadioViewModel mOnlineRadioViewModel;
    /**
     * Play state last read in doShowInfo. It picks the pause or play icon and is handed to the
     * adapter.
     */
    private boolean mIsCurPlaying = false;
    /**
     * Created in initSubscribe and refilled by each doShowInfo call, so doShowInfo must not run
     * before initSubscribe has created it.
     */
    private OnlineRadioPlayAdapter mOnlineRadioPlayAdapter;

    @BindView(R.id.full_program_info_title_text)
    TextView mFullProgramInfoTitleText;
    @BindView(R.id.full_program_info_list_img)
    ImageView mFullProgramInfoListImg;
    @BindView(R.id.full_program_info_pre_img)
    ImageView mFullProgramInfoPreImg;
    @BindView(R.id.full_program_info_media_img)
    ImageView mFullProgramInfoMediaImg;
    @BindView(R.id.full_program_info_next_img)
    ImageView mFullProgramInfoNextImg;
    @BindView(R.id.full_program_info_pic_img)
    ImageView mFullProgramInfoPicImg;
    @BindView(R.id.full_program_info_content_img)
    ImageView mFullProgramInfoContentImg;
    @BindView(R.id.full_program_info_list)
    ProgramRecyclerView mFullProgramInfoList;
    @BindView(R.id.full_program_info_album_title_text)
    TextView mFullProgramInfoAlbumTitleText;
    @BindView(R.id.full_program_info_des_layout)
    RelativeLayout mFullProgramInfoDesLayout;
    @BindView(R.id.gesture_layout)
    BCustomerLinearLayout gesture_layout;
    /**
     * Read from the OPENTYPE key in sendBundle: 0 shows the description panel, and any other value
     * shows the station list.
     */
    private int openType = 0;
    public static final String OPENTYPE = "open_type";

    // ============================== 方法复写或实现接口 ==============================

    @Override
    public int getLayout() {
        return R.layout.full_online_radio_info_fragment;
    }

    @Override
    protected void initData() {
        // initSubscribe dereferences this field right after binding, so it must already be set by
        // the time onCreateView calls initSubscribe.
        mOnlineRadioViewModel = MainViewModel.getInstance().getOnlineRadioViewModel();
    }

    @Override
    public void initView(View view) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initSubscribe, which sets listeners on these views and may call
        // doShowInfo straight away.
        ButterKnife.bind(this, v);
        initSubscribe();
        Log.e(TAG, "onCreateView");
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView");
    }

    // ====================================================================

    // ============================== 业务逻辑 ==============================

    private void doShowInfo() {
        LogUtil.D(TAG, "doShowInfo");
        List<RadioInfo> curRadioInfoList = mOnlineRadioViewModel.getCurRadioInfoList();
        RadioInfo curRadioInfo = mOnlineRadioViewModel.getCurRadioInfo();
        // Both the list and the current station are needed. If either is null, the views keep
        // whatever they showed last.
        if (curRadioInfoList == null || curRadioInfo == null) {
            return;
        }

        LogUtil.D(TAG, "curRadioInfo:" + curRadioInfo.toString());

        mFullProgramInfoTitleText.setText(curRadioInfo.getRadioName());
        mFullProgramInfoAlbumTitleText.setText(curRadioInfo.getType());

        // Loads the station cover into the picture view, with the default list icon drawable as
        // the placeholder.
        GlideUtil.loadImage(getContext(), curRadioInfo.getRadioBpic(), mFullProgramInfoPicImg, R.drawable.skin_iflytek_mediagroup_default_list_icon);

        // The play flag chooses the icon on the play button: a pause icon while playing, a play
        // icon otherwise.
        mIsCurPlaying = mOnlineRadioViewModel.isOnLinePlaying();
        mFullProgramInfoMediaImg.setImageResource(mIsCurPlaying ? R.drawable.skin_iflytek_mediagroup_icon_pause_selected :
                R.drawable.skin_iflytek_mediagroup_icon_play_selected);

        // Gives the adapter the full list together with the current station and the play flag.
        mOnlineRadioPlayAdapter.resetData(curRadioInfoList, curRadioInfo, mIsCurPlaying);
        //查询当前播放的program处于列表中的哪个位置，跳转
        int curPlayPosition = mOnlineRadioViewModel.getCurPlayPosition();
        // Scrolls the list to the playing position reported by the view model, so the current
        // station is in view.
        mFullProgramInfoList.setScrollPosition(curPlayPosition);

    }

    @SuppressLint("WrongConstant")
    private void initSubscribe() {
        // 手势封装控件
        gesture_layout.setOnGestureChangeListener(new BCustomerLinearLayout.OnGestureChangeListener() {
            // A right swipe steps back and a left swipe steps forward, the same calls as the pre
            // and next buttons.
            @Override
            public void scrollRight() {
                // 上一首
                mOnlineRadioViewModel.pre();
            }

            @Override
            public void scrollLeft() {
                // 下一首
                mOnlineRadioViewModel.next();
            }
        });
        // Starts with the description tab selected, matching the description panel that shows by
        // default. sendBundle changes this flag when the list is chosen.
        mFullProgramInfoContentImg.setSelected(true);
        // Starts with an empty list; doShowInfo fills it later through resetData.
        mOnlineRadioPlayAdapter = new OnlineRadioPlayAdapter(new ArrayList<>(0), getContext());
        mOnlineRadioPlayAdapter.setOnItemClickListener(new OnlineRadioPlayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RadioInfo data) {
                // The clicked row's position goes straight to the view model as the play index, so
                // the adapter's order must match the view model's list.
                mOnlineRadioViewModel.play(position);
            }
        });

        RadioInfo curRadioInfo = mOnlineRadioViewModel.getCurRadioInfo();
        // 刚打开相关播放列表未拉取到数据的情况下,展示当前正在播放的资讯
        if (mOnlineRadioPlayAdapter.getItemCount() <= 0 && curRadioInfo != null) {
            // Wraps the current station in a one-entry map under the fixed category key, together
            // with its id and current play state.
            OnlineRadioAlbumInfo infoData = new OnlineRadioAlbumInfo();
            infoData.mPlayState = mOnlineRadioViewModel.getCurPlayState();
            infoData.mPlayId = curRadioInfo.getRadioId();
            OnlineRadioListEntity onlineRadioListEntity = new OnlineRadioListEntity();
            infoData.mCateId = "cateId";
            List<RadioInfo> onlineRadioListModelList = new ArrayList<>();
            onlineRadioListModelList.add(curRadioInfo);
            onlineRadioListEntity.setList(onlineRadioListModelList);
            HashMap<String, OnlineRadioListEntity> onlineRadioListModelHashMap = new HashMap<>();
            onlineRadioListModelHashMap.put(infoData.mCateId, onlineRadioListEntity);
            infoData.mOnlineRadioMap = onlineRadioListModelHashMap;
            // Shows the current station at once instead of waiting for the first play state
            // change.
            doShowInfo();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFullProgramInfoList.setLayoutManager(linearLayoutManager);
        // Adds vertical spacing of 10 between rows; VerticalItemDecoration decides the unit.
        mFullProgramInfoList.addItemDecoration(new VerticalItemDecoration(10, getContext()));
        mFullProgramInfoList.setAdapter(mOnlineRadioPlayAdapter);
        mOnlineRadioViewModel.subscribeOblinePlayState(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer playState) {
                // The observer ignores the state value and rereads everything from the view model,
                // so any state change redraws the whole screen.
                doShowInfo();
            }
        });
    }


    // ====================================================================

    // ============================== 点击事件 ==============================

    @OnClick({R.id.full_program_info_list_img, R.id.full_program_info_pre_img, R.id.full_program_info_media_img
            , R.id.full_program_info_next_img, R.id.full_program_info_content_img, R.id.return_img,R.id.tv_play_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.full_program_info_list_img:
                // Selected means the list is showing. A click swaps to the other panel and flips
                // the flag, so each tap toggles between description and list.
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
            case R.id.full_program_info_pre_img:
                mOnlineRadioViewModel.pre();
                break;
            case R.id.full_program_info_media_img:
                mOnlineRadioViewModel.media();
                break;
            case R.id.full_program_info_next_img:
                mOnlineRadioViewModel.next();
                break;
            case R.id.full_program_info_content_img:
                // Tapping the description tab changes nothing here.
                break;
            case R.id.tv_play_list:
                // Always switches to the list and marks the list icon selected, whatever was
                // showing before.
                mFullProgramInfoDesLayout.setVisibility(View.INVISIBLE);
                mFullProgramInfoList.setVisibility(View.VISIBLE);
                mFullProgramInfoListImg.setSelected(true);
                break;
            case R.id.return_img:
                // getActivity is null once the fragment is detached. Otherwise finishing the host
                // activity closes this screen.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:

                break;
        }
    }

    // ====================================================================

    @Override
    public boolean sendBundle(Bundle bundle) {
        // A null bundle leaves the panels unchanged and goes straight to the base class.
        if(bundle != null){
            // Bundle.getInt returns 0 when the key is absent, so a bundle without OPENTYPE selects
            // the description panel.
            openType = bundle.getInt(OPENTYPE);
            try {
                if(openType == 0){//简介
                    // Each view is null-checked because this can be called before the views are
                    // bound or after unbind has cleared them.
                    if(mFullProgramInfoDesLayout!=null) {
                        mFullProgramInfoDesLayout.setVisibility(View.VISIBLE);
                    }
                    if(mFullProgramInfoList!=null) {
                        mFullProgramInfoList.setVisibility(View.INVISIBLE);
                    }
                    if(mFullProgramInfoListImg!=null) {
                        mFullProgramInfoListImg.setSelected(false);
                    }
                    if(mFullProgramInfoContentImg!=null) {
                        mFullProgramInfoContentImg.setSelected(true);
                    }
                }else{//列表
                    // Any non-zero type shows the list and moves the selected flag from the
                    // description icon to the list icon.
                    if(mFullProgramInfoDesLayout!=null) {
                        mFullProgramInfoDesLayout.setVisibility(View.INVISIBLE);
                    }
                    if(mFullProgramInfoList!=null) {
                        mFullProgramInfoList.setVisibility(View.VISIBLE);
                    }
                    if(mFullProgramInfoListImg!=null) {
                        mFullProgramInfoListImg.setSelected(true);
                    }
                    if(mFullProgramInfoContentImg!=null) {
                        mFullProgramInfoContentImg.setSelected(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.sendBundle(bundle);
    }
}
