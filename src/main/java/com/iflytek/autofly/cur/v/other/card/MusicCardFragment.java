/*
 * Shows the current song on a card with cover, title, artist, progress, and previous, play/pause
 * and next buttons, all backed by the MusicViewModel taken from the MainViewModel singleton.
 * onCreate fetches the view model. onCreateView then binds the views, installs the seek bar
 * listener and subscribes for CurMusicInfo updates; the last two steps need both the bound views
 * and the view model already in place. Each update redraws the card through showMusicInfo, and
 * button clicks are forwarded to the view model's pre, media and next.
 */
package com.iflytek.autofly.cur.v.other.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.util.GlideUtil;

public class MusicCardFragment extends BaseFragment {
    @BindView(R.id.card_music_head_img)
    ImageView mCardMusicHeadImg;
    @BindView(R.id.card_music_title_text)
    TextView mCardMusicTitleText;
    @BindView(R.id.card_music_artist_text)
    TextView mCardMusicArtistText;
    @BindView(R.id.card_music_progress_text)
    TextView mCardMusicProgressText;
    @BindView(R.id.card_music_progress_seekbar)
    SeekBar mCardMusicProgressSeekbar;
    @BindView(R.id.card_music_total_text)
    TextView mCardMusicTotalText;
    @BindView(R.id.card_music_pre_img)
    ImageView mCardMusicPreImg;
    @BindView(R.id.card_music_media_img)
    ImageView mCardMusicMediaImg;
    @BindView(R.id.card_music_next_img)
    ImageView mCardMusicNextImg;
    @BindView(R.id.card_music_media_full_img)
    ImageView mCardMusicMediaFullImg;
    /**
     * Set in onCreate, which the fragment lifecycle runs before onCreateView, so the view model is
     * assigned by the time initSubscribe uses it.
     */
    private MusicViewModel mMusicViewModel;

    @Override
    public int getLayout() {
        return R.layout.card_music_fragment;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView =  super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initLisener and initSubscribe, because the listener is set on
        // the bound seek bar field and every update writes into the bound views.
        ButterKnife.bind(this, rootView);
        initLisener();
        initSubscribe();
        return rootView;
    }

    private void initLisener() {
        mCardMusicProgressSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initSubscribe() {
        mMusicViewModel.subScribeCurMusicInfo(MusicCardFragment.this, new Observer<CurMusicInfo>() {
            @Override
            public void onChanged(CurMusicInfo curMusicInfo) {
                // Every delivered CurMusicInfo is rendered in full by showMusicInfo.
                showMusicInfo(curMusicInfo);
            }
        });
    }

    private void showMusicInfo(CurMusicInfo curMusicInfo) {
        // Cover, title and artist change only when a song is present. With no song the card keeps
        // its previous values, while the progress text, seek bar and icon below still update.
        if (null != curMusicInfo.mCurMusic) {
            GlideUtil.loadImage(getContext(), curMusicInfo.mCurMusic.getPicMin(), mCardMusicHeadImg,R.drawable.skin_iflytek_mediagroup_default_list_icon);
            mCardMusicTitleText.setText(curMusicInfo.mCurMusic.getSongName());
            mCardMusicArtistText.setText(curMusicInfo.mCurMusic.getSingerName());
        }

        // Appending an empty string prints the raw number with no time formatting, so a progress
        // of 73500 shows as 73500.
        mCardMusicProgressText.setText(curMusicInfo.mProgress + "");
        mCardMusicTotalText.setText(curMusicInfo.mTotal + "");

        // The max is set before the progress because SeekBar clamps progress to its current max.
        // With an old max of 100 and a new total of 240000, setting a progress of 120000 first
        // would leave it at 100. Both long values are cast to int.
        mCardMusicProgressSeekbar.setMax((int) curMusicInfo.mTotal);
        mCardMusicProgressSeekbar.setProgress((int) curMusicInfo.mProgress);

        // play state 5 shows the pause icon, any other state the play icon
        mCardMusicMediaImg.setImageResource(curMusicInfo.mPlayState == Constants.MediaPlayState.STATE_PLAYING ? R.drawable.skin_iflytek_mediagroup_icon_pause : R.drawable.skin_iflytek_mediagroup_icon_play);
    }

    @OnClick({R.id.card_music_pre_img, R.id.card_music_media_img, R.id.card_music_next_img, R.id.card_music_media_full_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_music_pre_img:
                // Each button maps to one view model call, chosen by the id of the clicked view.
                mMusicViewModel.pre();
                break;
            case R.id.card_music_media_img:
                mMusicViewModel.media();
                break;
            case R.id.card_music_next_img:
                mMusicViewModel.next();
                break;
            default:
                break;
        }
    }
}
