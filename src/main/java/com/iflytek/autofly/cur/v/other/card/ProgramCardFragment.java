/*
 * Shows the current program track on a card. It mirrors the music card but is driven by the
 * ProgramViewModel from the MainViewModel singleton and adds an open button. onCreate fetches the
 * view model, then onCreateView binds the views with ButterKnife, installs the seek bar listener
 * and subscribes to CurProgramInfo; that order relies on the bound fields and the view model being
 * ready. Each update redraws title, album, progress text, seek bar and play/pause icon. Clicks
 * either open FullProgramInfoFragment or call pre, media or next on the view model.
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
import com.iflytek.autofly.cur.m.business.media.program.CurProgramInfo;
import com.iflytek.autofly.cur.v.media.program.FullProgramInfoFragment;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.util.GlideUtil;

public class ProgramCardFragment extends BaseFragment {
    @BindView(R.id.open_img)
    ImageView mOpenImg;
    @BindView(R.id.card_program_head_img)
    ImageView mCardProgramHeadImg;
    @BindView(R.id.card_program_title_text)
    TextView mCardProgramTitleText;
    @BindView(R.id.card_program_artist_text)
    TextView mCardProgramArtistText;
    @BindView(R.id.card_program_progress_text)
    TextView mCardProgramProgressText;
    @BindView(R.id.card_program_progress_seekbar)
    SeekBar mCardProgramProgressSeekbar;
    @BindView(R.id.card_program_total_text)
    TextView mCardProgramTotalText;
    @BindView(R.id.card_program_pre_img)
    ImageView mCardProgramPreImg;
    @BindView(R.id.card_program_media_img)
    ImageView mCardProgramMediaImg;
    @BindView(R.id.card_program_next_img)
    ImageView mCardProgramNextImg;
    /**
     * Assigned in onCreate, ahead of onCreateView, where it is first used to subscribe.
     */
    private ProgramViewModel mProgramViewModel;

    @Override
    public int getLayout() {
        return R.layout.card_program_fragment;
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
        mProgramViewModel = MainViewModel.getInstance().getProgramViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Must come before initLisener and initSubscribe, which use the bound seek bar and text
        // fields.
        ButterKnife.bind(this, rootView);
        initLisener();
        initSubscribe();
        return rootView;
    }

    private void initLisener() {
        mCardProgramProgressSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
        mProgramViewModel.subscribeCurProgramInfo(ProgramCardFragment.this, new Observer<CurProgramInfo>() {
            @Override
            public void onChanged(CurProgramInfo curProgramInfo) {
                // Every delivered CurProgramInfo is rendered in full by showMusicInfo.
                showMusicInfo(curProgramInfo);
            }
        });
    }

    private void showMusicInfo(CurProgramInfo curProgramInfo) {
        // Track fields change only when a track is set. Otherwise the earlier title and album stay
        // on screen, while the progress text, seek bar and icon still update.
        if (null != curProgramInfo.mCurProgramTrack) {
            // No address from the track is passed to the image loader, only the default list icon
            // resource.
            GlideUtil.loadImage(getContext(), "", mCardProgramHeadImg, R.drawable.skin_iflytek_mediagroup_default_list_icon);
            mCardProgramTitleText.setText(curProgramInfo.mCurProgramTrack.getTrackName());
            // The second text line shows the track's album name.
            mCardProgramArtistText.setText(curProgramInfo.mCurProgramTrack.getAlbumName());
        }

        // The raw numbers are printed without formatting, so a progress of 95000 appears as 95000.
        mCardProgramProgressText.setText(curProgramInfo.mProgress + "");
        mCardProgramTotalText.setText(curProgramInfo.mTotal + "");

        // The max is set before the progress because SeekBar clamps progress to its current max.
        // With an old max of 100, setting a progress of 50000 before a new max of 90000 would stop
        // at 100.
        mCardProgramProgressSeekbar.setMax((int) curProgramInfo.mTotal);
        mCardProgramProgressSeekbar.setProgress((int) curProgramInfo.mProgress);

        // play state 5 shows the pause icon, any other state the play icon
        mCardProgramMediaImg.setImageResource(curProgramInfo.mPlayState == Constants.MediaPlayState.STATE_PLAYING ? R.drawable.skin_iflytek_mediagroup_icon_pause : R.drawable.skin_iflytek_mediagroup_icon_play);
    }

    @OnClick({R.id.open_img, R.id.card_program_pre_img, R.id.card_program_media_img, R.id.card_program_next_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_img:
                // Passes the fragment class, not an instance, to the inherited startFragment.
                startFragment(FullProgramInfoFragment.class);
                break;
            case R.id.card_program_pre_img:
                mProgramViewModel.pre();
                break;
            case R.id.card_program_media_img:
                mProgramViewModel.media();
                break;
            case R.id.card_program_next_img:
                mProgramViewModel.next();
                break;
            default:
                break;
        }
    }
}
