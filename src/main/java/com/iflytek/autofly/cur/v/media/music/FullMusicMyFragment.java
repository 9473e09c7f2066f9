/*
 * Shows the music "mine" screen as a horizontal row of three cards: liked songs, recently played,
 * and a blank spacer. The cards are filled from shared view models. onCreateView binds the views,
 * builds the card list and adapter, then registers observers, so the view models stored by
 * initData must already be set when initSubscribe runs. Each observer edits one card in
 * mMineItemList in place and hands the whole list back to the adapter through resetData. The
 * favorites observer sets the first card's count, the current-track observer sets the second
 * card's cover, and the play-list observer sets the second card's count.
 */
package com.iflytek.autofly.cur.v.media.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicPlayList;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicMineAdapter;
import com.iflytek.autofly.cur.vm.AppStatusViewModel;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.AccountViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.MusicMineItemBean;
import com.iflytek.autofly.mediagroup.model.account.MusicUserFavorInfo;
import com.iflytek.autofly.mediagroup.model.account.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: MyMusic中我的主界面
 */
public class FullMusicMyFragment extends BaseFragment {
    @BindView(R.id.return_img)
    ImageView mReturnImg;
    @BindView(R.id.user_logo_img)
    ImageView mUserLogoImg;
    @BindView(R.id.vip_icon_img)
    ImageView mVipIconImg;
    @BindView(R.id.user_name_text)
    TextView mUserNameText;
    @BindView(R.id.vip_type_icon_img)
    ImageView mVipTypeIconImg;
    @BindView(R.id.full_music_my_loginout_layout)
    LinearLayout mFullMusicMyLoginoutLayout;
    @BindView(R.id.full_music_my_recycler)
    RecyclerView mFullMusicMyRecycler;
    @BindView(R.id.full_music_my_nosave_text)
    TextView mFullMusicMyNosaveText;
    private MusicMineAdapter mAdapter;
    private MusicViewModel mMusicViewModel;
    private AccountViewModel mAccountViewModel;
    /**
     * Card list shared with mAdapter, with fixed positions: index 0 is liked songs, 1 is recently
     * played and 2 is the blank card. The observers find the cards by these indices.
     */
    private List<MusicMineItemBean> mMineItemList;
    private AppStatusViewModel mAppStatusViewModel;

    @Override
    public int getLayout() {
        return R.layout.full_music_my_fragment;
    }

    @Override
    protected void initData() {
        mAppStatusViewModel = MainViewModel.getInstance().getAppStatusViewModel();
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
        mAccountViewModel = MainViewModel.getInstance().getAccountViewModel();
    }

    @Override
    public void initView(View v) {

    }

    /**
     * 设置music的收藏和历史播放
     */
    public void initMusicBeanList() {
        // A fresh list is built on every call, in the order the observers depend on: index 0 for
        // favorites, index 1 for history.
        mMineItemList = new ArrayList<>();
        // 我收藏的音乐
        MusicMineItemBean musicMineItemBean = new MusicMineItemBean();
        musicMineItemBean.setName("我喜欢的音乐");
        // The count starts as the text "0" until the favorites observer replaces it with the real
        // size.
        musicMineItemBean.setCount("0");
        musicMineItemBean.setBg_rec(R.drawable.skin_iflytek_mediagroup_music_qq_music_icon);
        musicMineItemBean.setBg_sec(R.drawable.skin_iflytek_mediagroup_music_love_sec_bg);
        // The three cards carry tags 0, 1 and 2 in list order.
        musicMineItemBean.setTag((byte) 0);
        musicMineItemBean.setDissId("MYLOVE");
        mMineItemList.add(musicMineItemBean);

        // 历史播放
        MusicMineItemBean recentPlay = new MusicMineItemBean();
        recentPlay.setName("最近播放");
        recentPlay.setBg_sec(R.drawable.skin_iflytek_mediagroup_music_his_bg_sec);
        recentPlay.setTag((byte) 1);
        recentPlay.setCount("0");
        // The cover URL starts empty and is filled with the playing song's small picture once the
        // current-track observer sees a track.
        recentPlay.setBg_url("");
        recentPlay.setDissId("HISTORY");
        mMineItemList.add(recentPlay);
        // The third card gets only tag 2, with no name, count or dissId set.
        MusicMineItemBean blankItem = new MusicMineItemBean();
        blankItem.setTag((byte) 2);
        mMineItemList.add(blankItem);
        // The adapter receives the same list object that the observers later edit and pass to
        // resetData.
        mAdapter = new MusicMineAdapter(getContext(), mMineItemList);
        mAdapter.setOnItemClickListener((position, item, view) -> {

        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFullMusicMyRecycler.setLayoutManager(layoutManager);
        // Stable ids are set before setAdapter, because RecyclerView throws if this flag changes
        // while the adapter has registered observers.
        mAdapter.setHasStableIds(true);
        mFullMusicMyRecycler.setAdapter(mAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come first, because initMusicBeanList configures mFullMusicMyRecycler,
        // which stays null until bound.
        ButterKnife.bind(this, view);
        initSubscribe();
        return view;
    }


    private void initSubscribe() {
        // The list and adapter are created before any observer is registered, so the first
        // delivered values find mMineItemList and mAdapter already set.
        initMusicBeanList();
        mAccountViewModel.subscribeMusicUserFavorInfo(this, new Observer<MusicUserFavorInfo>() {
            @Override
            public void onChanged(MusicUserFavorInfo musicUserFavorInfo) {
                // Returns when there is no favorites card at index 0.
                if (mMineItemList == null || mMineItemList.size() < 1) {
                    return;
                }
                if (mMineItemList.get(0).getDissId() == "MYLOVE") {
                    MusicMineItemBean musicMineItemBean = mMineItemList.get(0);
                    // The count is the size of the favored list as text; for example, 12 favorites
                    // give "12".
                    musicMineItemBean.setCount(musicUserFavorInfo.mMusicInfoFavoredList.size() + "");
                    // The same list is passed back so the adapter redraws the edited count.
                    mAdapter.resetData(mMineItemList);
                }
            }
        });
        mAccountViewModel.subscribeUserInfo(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
            }
        });

        mMusicViewModel.subScribeCurMusicInfo(this, new Observer<CurMusicInfo>() {
            @Override
            public void onChanged(CurMusicInfo curMusicInfo) {
                // With no current track there is no cover to show, so the method returns before
                // touching the list.
                if (curMusicInfo.mCurMusic == null) {
                    return;
                }
                // 用当前歌曲的封面更新最近播放
                if (mMineItemList == null) {
                    return;
                }
                // Index 1 must exist before the recently played card is read.
                if (mMineItemList.size() < 2) {
                    return;
                }
                if (mMineItemList.get(1).getDissId() == "HISTORY") {
                    mMineItemList.get(1).setBg_url(curMusicInfo.mCurMusic.getPicMin());
                    mAdapter.resetData(mMineItemList);
                }
            }
        });
        mMusicViewModel.subScribeMusicPlayList(this, new Observer<MusicPlayList>() {
            // 更新 最近播放的数量
            @Override
            public void onChanged(MusicPlayList musicPlayList) {
                // The recently played count is the size of the online play list; for example, 30
                // entries show as "30".
                int size = musicPlayList.mOnlineList.size();
                if (mMineItemList == null || mMineItemList.size() < 2) {
                    return;
                }
                if (mMineItemList.get(1).getDissId() == "HISTORY") {
                    MusicMineItemBean musicMineItemBean = mMineItemList.get(1);
                    musicMineItemBean.setCount(String.valueOf(size));
                    mAdapter.resetData(mMineItemList);
                }
            }
        });
    }

    @OnClick({R.id.return_img, R.id.full_music_my_loginout_layout})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.return_img:
                // The return icon closes this screen.
                finish();
                break;
            case R.id.full_music_my_loginout_layout:
                break;
        }
    }
}
