/*
 * Shows a full-screen player for music stored on the device or on USB. The display and its
 * controls are driven by the shared DeviceViewModel for the source chosen in mType. sendBundle
 * picks the source and whether the lyrics or the playlist panel shows. onCreateView builds the
 * lyric loader and then runs initSubscribe, which wires gestures, list taps, seek bar and lyric
 * taps, and subscribes to the list and current-track streams for that source. Each current-track
 * update goes through doShowInfo, which refreshes the labels, cover, progress, play state and
 * mode, and asks LoadLrc for a .lrc file next to the audio file. LoadLrc parses that file with
 * LrcParser off the main thread and hands the rows back through OnLrcResult, which posts them to
 * the main thread and drops results for a track that is no longer current.
 */
package com.iflytek.autofly.cur.v.media.music;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.iflytek.autofly.IntentUriService;
import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.device.LocalMusicInfo;
import com.iflytek.autofly.cur.m.business.media.device.UsbMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.utils.VerticalItemDecoration;
import com.iflytek.autofly.cur.v.media.music_adapter.DeviceMusicListAdapter;
import com.iflytek.autofly.cur.view.AutoRecyclerView;
import com.iflytek.autofly.cur.view.CircularProgressView;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.DeviceViewModel;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.libbuttom.view.BCustomerLinearLayout;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.external.DataType;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.MusicUtil;
import com.iflytek.autofly.music.util.lyric.LrcRow;
import com.iflytek.autofly.music.util.lyric.LyricView;
import com.iflytek.autofly.music.view.IndicatorSeekBar;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FullMusicDeviceFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG       = "FullMusicDeviceFragment";
    /**
     * Stays SDCARD until sendBundle supplies a "type"; every view-model call passes it, so the
     * controls act on the same source whose data is shown.
     */
    DataType                    mType     = DataType.SDCARD;
    /**
     * Last progress in milliseconds applied to the views. Starting at -1 makes the first report of
     * any non-negative progress count as a change.
     */
    private long                mCurProgress = -1;
    View         returnImg;
    ImageView    mFullMusicInfoModeImg;
    TextView     mFullMusicInfoTitleText;
    TextView     mFullMusicInfoArtistText;
    ImageView    mFullMusicInfoMediaImg;
    ImageView    mFullMusicInfoPreImg;
    ImageView    mFullMusicInfoNextImg;
    IndicatorSeekBar  mFullMusicInfoSeekbar;
    LyricView    mFullMusicInfoLrcview;
    AutoRecyclerView  mFullMusicInfoList;
    ImageView         mFullMusicInfoPicImg;
    CircularProgressView fullMusicInfoMediaProgress;
    ImageView         mFullMusicInfoLrcImg;
    ImageView         mFullMusicInfoListImg;
    TextView          empty_lyric_view;
    private DeviceMusicListAdapter mMusicPlayAdapter;
    private DeviceViewModel mDeviceViewModel;
    BCustomerLinearLayout mGestureLayout;

    /**
     * Mirrors the last reported play state; the play/pause button and taps on the current list
     * item use it to choose between play and pause.
     */
    private boolean mIsCurPlaying = false;
    /**
     * Last play mode reported by the view model; it is sent back to checkMode. The icons in
     * doShowListMode map 0 to list repeat, 1 to random and 2 to single repeat.
     */
    private int     mMode = 0;


    /**
     * Applies one current-track snapshot to every view; it runs on each LiveData emission,
     * including plain progress ticks.
     */
    private void doShowInfo(CurMusicInfo info) {
        String title = null;
        String artist =  null;
        if(info.mCurMusic!=null) {
            title = info.mCurMusic.getSongName();
            artist = MusicUtil.createMusicDetail(info.mCurMusic);
        }
        // An empty title or empty detail line falls back to the same "unknown" string resource.
        if(TextUtils.isEmpty(title)){
            title = getString(R.string.bt_unknow_title);
        }
        if(TextUtils.isEmpty(artist)){
            artist = getString(R.string.bt_unknow_title);
        }
        // Labels are compared before being set, so the frequent progress-only updates leave
        // unchanged text alone.
        if(!title.equals(mFullMusicInfoTitleText.getText())){
            mFullMusicInfoTitleText.setText(title);
        }
        if(!artist.equals(mFullMusicInfoArtistText.getText())){
            mFullMusicInfoArtistText.setText(artist);
        }
        // A different track, or none, resets the lyric view. The empty-lyrics hint is then shown
        // according to hasLrc after the reset.
        if(mCurMusicInfo==null || !mCurMusicInfo.equals(info.mCurMusic)) {
            mCurMusicInfo = info.mCurMusic;
            mFullMusicInfoLrcview.reset();
            empty_lyric_view.setVisibility(mFullMusicInfoLrcview.hasLrc()?View.GONE:View.VISIBLE);
        }
        mFullMusicInfoPicImg.setImageBitmap(mCurMusicInfo!=null?mCurMusicInfo.getArtBitmap():null);
        // A load is requested only while the lyric view has no rows and the track has a play URL.
        // This check repeats on every update until lyrics arrive; LoadLrc's isLoading flag stops
        // the repeated calls from queueing extra passes.
        if(mCurMusicInfo!=null && mLoadLrc!=null && !mFullMusicInfoLrcview.hasLrc() &&  !TextUtils.isEmpty(mCurMusicInfo.getPlayUrl())) {
            mLoadLrc.load(mCurMusicInfo.getPlayUrl());
        }
        // The seek bar works in milliseconds. The ring shows a percentage: progress 90000 of total
        // 180000 gives 50, and a total of 0 gives 0 instead of dividing by zero.
        mFullMusicInfoSeekbar.setMax((int)info.mTotal);
        int percent = info.mTotal>0?(int)(info.mProgress*100/info.mTotal):0;
        // Progress-driven views change only when the reported value differs from the last one. The
        // lyric view takes whole seconds, so 90500 ms becomes 90.
        if(mCurProgress!=info.mProgress){
            fullMusicInfoMediaProgress.setProgress(percent);
            mCurProgress = info.mProgress;
            mFullMusicInfoSeekbar.setProgress((int)info.mProgress);
            mFullMusicInfoLrcview.setProgress((int) info.mProgress / 1000, false);
        }
        mIsCurPlaying = info.isPlaying();
        mFullMusicInfoMediaImg.setSelected(mIsCurPlaying);
        if(mMusicPlayAdapter!=null){
            mMusicPlayAdapter.updatePlaying(mCurMusicInfo, info.mPlayState);
        }
        // Keeps the list scrolled to the index of the current track.
        mFullMusicInfoList.setScrollPosition(info.mIndex);
        mMode = info.mPlayMode;
        doShowListMode(mMode);
    }

    /**
     * Mode values outside 0–2 leave the current icon unchanged.
     */
    private void doShowListMode(int mode){
        switch (mode) {
            case 0:
                mFullMusicInfoModeImg.setImageResource(R.drawable.icon_repeat_list_selected);
                break;
            case 1:
                mFullMusicInfoModeImg.setImageResource(R.drawable.icon_repeat_random_selected);
                break;
            case 2:
                mFullMusicInfoModeImg.setImageResource(R.drawable.icon_repeat_one_selected);
                break;
        }
    }


    /**
     * Runs from onCreateView and again from sendBundle whenever the source changes while the
     * fragment is added. Listeners are simply replaced, and the adapter is built only once. All
     * four subscriptions are dropped before the pair for mType is added, so switching sources
     * never leaves the old source's observers attached.
     */
    private void initSubscribe(){
        if(mGestureLayout != null) {
            mGestureLayout.setOnGestureChangeListener(new BCustomerLinearLayout.OnGestureChangeListener() {
                @Override
                public void scrollLeft() {
                    mDeviceViewModel.next(mType);
                }

                @Override
                public void scrollRight() {
                    mDeviceViewModel.prev(mType);
                }
            });
        }
        // The adapter starts with an empty list; updateList fills it when the first list emission
        // arrives.
        if(mMusicPlayAdapter == null) {
            mMusicPlayAdapter = new DeviceMusicListAdapter(new ArrayList<>(0), getActivity(), true);
            mMusicPlayAdapter.setOnItemClickListener(new DeviceMusicListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int index, AudioMeta info) {
                    // Tapping the track already loaded only resumes it if it is paused, and never
                    // restarts it; any other item is played by its list index.
                    if (mCurMusicInfo!=null && info.unique(mCurMusicInfo)) {
                        if (!mIsCurPlaying) {
                            mDeviceViewModel.play(mType);
                        }
                    } else {
                        mDeviceViewModel.playIndex(mType, index);
                    }
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mFullMusicInfoList.setLayoutManager(linearLayoutManager);
            mFullMusicInfoList.addItemDecoration(new VerticalItemDecoration(10, getActivity()));
            mFullMusicInfoList.setAdapter(mMusicPlayAdapter);
            // Goes through onClick to showLrc(false), so the list panel is selected by default.
            // onCreateView's later showLrc(open_lrc) decides the panel that finally shows.
            mFullMusicInfoListImg.performClick();
        }

        // Without a view model nothing is subscribed. A type other than SDCARD or USB drops all
        // four streams and subscribes none.
        if(mDeviceViewModel != null) {
            mDeviceViewModel.unsubScribeLocalMusicInfo(this);
            mDeviceViewModel.unsubScribeUsbMusicInfo(this);
            mDeviceViewModel.unsubScribeCurLocalMusicInfo(this);
            mDeviceViewModel.unsubScribeCurUsbMusicInfo(this);
            if(mType == DataType.SDCARD) {
                mHead_cover.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_head_sdcard);
                // The local list stream only replaces the adapter data; current-track state
                // arrives through the separate stream below.
                mDeviceViewModel.subScribeLocalMusicInfo(this, new Observer<LocalMusicInfo>() {
                    @Override
                    public void onChanged(LocalMusicInfo localMusicInfo) {
                        updateList(localMusicInfo.listData);
                    }
                });

                mDeviceViewModel.subScribeCurLocalMusicInfo(this, new Observer<CurMusicInfo>() {
                    @Override
                    public void onChanged(CurMusicInfo curMusicInfo) {
                        doShowInfo(curMusicInfo);
                    }
                });
            }else if(mType == DataType.USB) {
                mHead_cover.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_head_usb);
                mDeviceViewModel.subScribeUsbMusicInfo(this, new Observer<UsbMusicInfo>() {
                    @Override
                    public void onChanged(UsbMusicInfo usbMusicInfo) {
                        updateList(usbMusicInfo.listData);
                    }
                });

                mDeviceViewModel.subScribeCurUsbMusicInfo(this, new Observer<CurMusicInfo>() {
                    @Override
                    public void onChanged(CurMusicInfo curMusicInfo) {
                        doShowInfo(curMusicInfo);
                    }
                });
            }
        }

        if(mFullMusicInfoLrcview != null) {
            // The lyric view reports the tapped row's time in seconds.
            mFullMusicInfoLrcview.setOnPlayClickListener(new LyricView.OnPlayClickListener() {
                @Override
                public void onClick(int time) {
                    // Moves the seek bar thumb and sends the seek.
                    // Lyric time is multiplied by 1000 back to seek-bar units.
                    mFullMusicInfoSeekbar.setProgress(time*1000);
                    mDeviceViewModel.seekTo(mType, time*1000);
                }
            });
        }

        if(mFullMusicInfoSeekbar != null) {
            mFullMusicInfoSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mFullMusicInfoSeekbar.setProgress(seekBar.getProgress());
                    mDeviceViewModel.seekTo(mType, seekBar.getProgress());
                }
            });
        }
    }

    /**
     * Starts IntentUriService with the media-tab action, asking for the light tab with
     * currentModel 2. It then pauses playback on the current source and closes the host screen.
     */
    private void openLightTab() {
        Intent tabIntent = new Intent(ContextUtil.libContext, IntentUriService.class);
        tabIntent.setAction("com.iflytek.autofly.action.INTENT_MEDIA_TAB_SERVICE");
        tabIntent.putExtra("intent_tab", "tab_light");
        tabIntent.putExtra("currentModel", 2);
        ContextUtil.libContext.startService(tabIntent);
        mDeviceViewModel.pause(mType);
        finishHost();
    }

    ImageView    mLightimg;
    ImageView       mHead_cover;
    /**
     * Track currently displayed. It drives track-change detection in doShowInfo, the playing
     * highlight in the adapter, the list-tap decision, and the staleness check on lyric results.
     */
    private AudioMeta     mCurMusicInfo;
    RelativeLayout mLrcviewRel;
    /**
     * Chooses the lyric panel (true) or the list panel (false). It is false until sendBundle sets
     * it, and a bundle without the key sets it to true.
     */
    boolean            open_lrc;

    @Override
    public int getLayout() {
        return R.layout.full_music_device_info_fragment;
    }

    @Override
    protected void initData() {
        // Called from onCreateView before initSubscribe, which guards its subscription block on
        // this field being non-null.
        mDeviceViewModel = MainViewModel.getInstance().getDeviceViewModel();
    }

    /**
     * onCreateView uses mLightimg right after super.onCreateView returns, so these lookups must
     * have run by then.
     */
    @Override
    public void initView(View parentView) {
        mFullMusicInfoModeImg = parentView.findViewById(R.id.full_music_info_mode_img);
        mFullMusicInfoModeImg.setOnClickListener(this);
        mFullMusicInfoTitleText = parentView.findViewById(R.id.full_music_info_title_text);
        mFullMusicInfoArtistText = parentView.findViewById(R.id.full_music_info_artist_text);
        mFullMusicInfoMediaImg = parentView.findViewById(R.id.full_music_info_media_img);
        mFullMusicInfoMediaImg.setOnClickListener(this);
        mFullMusicInfoPreImg = parentView.findViewById(R.id.full_music_info_pre_img);
        mFullMusicInfoPreImg.setOnClickListener(this);
        mFullMusicInfoNextImg = parentView.findViewById(R.id.full_music_info_next_img);
        mFullMusicInfoNextImg.setOnClickListener(this);
        mFullMusicInfoSeekbar = parentView.findViewById(R.id.full_music_info_seekbar);
        mFullMusicInfoLrcview = parentView.findViewById(R.id.full_music_info_lrcview);
        mFullMusicInfoList = parentView.findViewById(R.id.full_music_info_list);
        mFullMusicInfoPicImg = parentView.findViewById(R.id.pic_img);
        fullMusicInfoMediaProgress = parentView.findViewById(R.id.full_music_info_media_progress);
        mFullMusicInfoLrcImg = parentView.findViewById(R.id.full_music_info_lrc_img);
        mFullMusicInfoLrcImg.setOnClickListener(this);
        mFullMusicInfoListImg = parentView.findViewById(R.id.full_music_info_list_img);
        mFullMusicInfoListImg.setOnClickListener(this);
        mLightimg = parentView.findViewById(R.id.full_music_info_light_img);
        mLightimg.setOnClickListener(this);
        mHead_cover = parentView.findViewById(R.id.head_cover);
        mGestureLayout = parentView.findViewById(R.id.gesture_layout);
        mLrcviewRel = parentView.findViewById(R.id.full_lrcview_rel);
        returnImg = parentView.findViewById(R.id.return_img);
        returnImg.setOnClickListener(this);
        empty_lyric_view = parentView.findViewById(R.id.empty_lyric_view);
        empty_lyric_view.setText(R.string.music_lrc_empty_local);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.full_music_info_mode_img:
                // Sends the current mode; the new mode comes back through the next doShowInfo call
                // rather than being set here.
                mDeviceViewModel.checkMode(mType, mMode);
                break;
            case R.id.full_music_info_media_img:
                // Toggles using the last reported state; the button's selected look changes only
                // when the next update confirms it.
                if (mIsCurPlaying) {
                    mDeviceViewModel.pause(mType);
                }else{
                    mDeviceViewModel.play(mType);
                }
                break;
            case R.id.full_music_info_pre_img:
                mDeviceViewModel.prev(mType);
                break;
            case R.id.full_music_info_next_img:
                mDeviceViewModel.next(mType);
                break;
            case R.id.full_music_info_lrc_img:
                showLrc(true);
                break;
            case R.id.full_music_info_list_img:
                showLrc(false);
                break;
            case R.id.full_music_info_light_img:
                openLightTab();
                break;
            case R.id.return_img:
                finishHost();
                break;
        }
    }

    /**
     * The panels swap through INVISIBLE rather than GONE, so the hidden one keeps its layout
     * space. The two tab icons are selected to match the visible panel.
     */
    private void showLrc(boolean show){
        if(mLrcviewRel != null) {
            mLrcviewRel.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        if(mFullMusicInfoList != null) {
            mFullMusicInfoList.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
        if(mFullMusicInfoLrcImg != null) {
            mFullMusicInfoLrcImg.setSelected(show);
        }

        if(mFullMusicInfoListImg != null) {
            mFullMusicInfoListImg.setSelected(!show);
        }
    }

    /**
     * List data that arrives before the adapter exists is ignored.
     */
    private void updateList(List<AudioMeta> musicInfos){
        if(mMusicPlayAdapter != null) {
            mMusicPlayAdapter.resetData(musicInfos);
        }
    }
    LoadLrc  mLoadLrc = null;
    LoadLrc.OnLrcResult     mOnLrcResult;
    /**
     * Bound to the main looper, because lyric results arrive on whatever thread Dispatch.I runs
     * loadRunnable on, and views must be touched on the main thread.
     */
    private Handler mHandler      = new Handler(Looper.getMainLooper());
    {
        mOnLrcResult = new LoadLrc.OnLrcResult() {
            @Override
            public void onLrcResult(final List<LrcRow> lrcRows) {
                // Null rows mean no file was found or parsing failed; the view and the
                // empty-lyrics hint are left as they are.
                if(lrcRows == null){
                    return;
                }
                // The file this pass actually read is captured now, because the worker may start
                // another pass and overwrite mLoadedFile before the post runs.
                final File loadedFile = mLoadLrc != null ? mLoadLrc.mLoadedFile : null;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rows are applied only if the file read is still the latest requested
                        // file and the loader's URL still matches the current track. For example,
                        // if track A's parse finishes after a switch to track B, mFile already
                        // points at B's .lrc, so A's rows are dropped.
                        if(mCurMusicInfo == null || mLoadLrc == null || loadedFile == null
                                || !loadedFile.equals(mLoadLrc.mFile)
                                || !TextUtils.equals(mCurMusicInfo.getPlayUrl(), mLoadLrc.mUrl)) {
                            return;
                        }
                        mFullMusicInfoLrcview.setLrcRows(lrcRows);
                        empty_lyric_view.setVisibility(mFullMusicInfoLrcview.hasLrc()?View.GONE:View.VISIBLE);
                    }
                });
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Log.e(TAG, "onCreateView");
        // A fresh loader is made for each view creation, and it reports through the same shared
        // callback.
        mLoadLrc = new LoadLrc(mOnLrcResult);
        mLightimg.setVisibility(View.GONE);
        initData();
        initSubscribe();
        // Applies the panel chosen by sendBundle, overriding the list default set inside
        // initSubscribe.
        showLrc(open_lrc);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView");
        mDeviceViewModel.unsubScribeUsbMusicInfo(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mHandler.removeCallbacksAndMessages(null);
        if(this.mLoadLrc!=null){
            mLoadLrc.clear();
        }
        mDeviceViewModel.unsubScribeLocalMusicInfo(this);
        mDeviceViewModel.unsubScribeUsbMusicInfo(this);
        mDeviceViewModel.unsubScribeCurLocalMusicInfo(this);
        mDeviceViewModel.unsubScribeCurUsbMusicInfo(this);
    }

    @Override
    public boolean sendBundle(Bundle bundle) {
        if(bundle == null){
            return true;
        }
        int type = bundle.getInt("type", -1);
        if(type != -1){
            mType = DataType.valueOf(type);
        }
        open_lrc = bundle.getBoolean("open_lrc", true);
        if(isAdded()){
            showLrc(open_lrc);
            initSubscribe();
        }
        return true;
    }

    /**
     * Holds the latest requested URL and lyric file and the file the last pass actually read. It
     * reports through OnLrcResult from the thread that runs loadRunnable.
     */
    public static class LoadLrc{
        public interface OnLrcResult{
            void onLrcResult(List<LrcRow> lrcs);
        }
        String mUrl = null;
        File mFile = null;
        File mLoadedFile = null;
        OnLrcResult mOnResult;

        public  LoadLrc(OnLrcResult onLrcResult){
            this.mOnResult = onLrcResult;
        }

        /**
         * Allows only one queued or running pass at a time. A request made during a pass only
         * updates mUrl and mFile; the callback's staleness check then drops the old rows, and the
         * next doShowInfo call, still seeing no lyrics, starts a new pass.
         */
        boolean isLoading = false;
        /**
         * Removes a queued pass and clears the flag; a pass that has already started still
         * finishes and reports.
         */
        public void clear(){
            this.isLoading = false;
            Dispatch.I.removeRunnable(loadRunnable);
        }

        /**
         * The lyric path is the URL with its extension swapped: "/music/a.mp3" becomes
         * "/music/a.lrc". With no dot, or a dot only at position 0, mUrl is still updated but
         * nothing is loaded.
         */
        public void load(final String url){
            this.mUrl = url;
            int index = url.lastIndexOf(".");
            if(index<=0) return;
            String lrcFile = url.substring(0, index);
            mFile = new File(lrcFile +".lrc");
            Log.i(TAG, " lrc路径: "+ mFile);
            if(!isLoading) {
                isLoading = true;
                Dispatch.I.postDelayed(loadRunnable, 0L);
            }
        }

        /**
         * The requested file is read once at the start of the pass. A missing file reports null
         * rows, and mLoadedFile is set even then. isLoading is cleared only after the callback
         * returns.
         */
        private Runnable loadRunnable = new Runnable() {
            public void run() {
                List<LrcRow> rows = null;
                File file = mFile;
                if(file!=null && file.exists()){
                    rows = LrcParser.getInstance().parseLrcFile(file);
                }
                mLoadedFile = file;
                if(mOnResult!=null) mOnResult.onLrcResult(rows);
                isLoading = false;
            }
        };
    }

    /**
     * Stateless parser shared through a single instance.
     */
    private static class LrcParser {
        // BOM check first; without a BOM, the first multi-byte sequence decides between UTF-8 and GBK
        private String charsetDetect(File file) {
            BufferedInputStream bin = null;
            // GBK is the answer whenever nothing else is detected, including for an empty file or
            // a read error.
            String charsetName = "GBK";
            byte[] b = new byte[3];

            try {
                bin = new BufferedInputStream(new FileInputStream(file));
                int readBytes = 0;
                bin.mark(0);
                readBytes = bin.read(b, 0, 3);
                if (readBytes == -1) {
                    return charsetName;
                }

                boolean hasBom = true;
                if (b[0] == (byte) 0xFF && b[1] == (byte) 0xFE) {
                    charsetName = "UTF-16LE";
                } else if (b[0] == (byte) 0xFE && b[1] == (byte) 0xFF) {
                    charsetName = "UTF-16BE";
                } else if (b[0] == (byte) 0xEF && b[1] == (byte) 0xBB && b[2] == (byte) 0xBF) {
                    charsetName = "UTF-8";
                } else {
                    hasBom = false;
                }
                // When there is no BOM, scanning continues from the fourth byte, because the three
                // BOM bytes were already consumed.
                bin.mark(0);
                if (!hasBom) {
                    int code;
                    // ASCII bytes are skipped. A byte of 0xF0 or above, or a stray continuation
                    // byte, stops the scan and leaves GBK. A valid two-byte sequence keeps
                    // scanning. A three-byte lead followed by two continuation bytes, such as E4
                    // B8 AD, selects UTF-8.
                    while (true) {
                        code = bin.read();
                        if (code == -1 || code >= 0xF0 || 0x80 <= code && code <= 0xBF) {
                            break;
                        }
                        if (0xC0 <= code && code <= 0xDF) {
                            code = bin.read();
                            if (0x80 <= code && code <= 0xBF) {
                                continue;
                            }
                            break;
                        }
                        if (0xE0 <= code && code <= 0xEF) {
                            code = bin.read();
                            if (0x80 <= code && code <= 0xBF) {
                                code = bin.read();
                                if (0x80 <= code && code <= 0xBF) {
                                    charsetName = "UTF-8";
                                }
                            }
                            break;
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                if (bin != null) {
                    try {
                        bin.close();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            return charsetName;
        }

        public void getNetIrcFile(final String path){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(path);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.getResponseCode();
                        String realURL = connection.getURL().toString();
                        connection.disconnect();
                        Log.e("asd","真实URL:" + realURL);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        /**
         * Reads the whole file in the detected charset, rejoins the lines with newlines, and hands
         * the text to parseLrcRows. Any exception returns null.
         */
        public List<LrcRow> parseLrcFile(File file) {
            BufferedReader reader = null;
            List<LrcRow> rows = null;
            try {
                reader = new BufferedReader(new InputStreamReader( new FileInputStream(file), charsetDetect(file)));
                String line = null;
                StringBuilder builder = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append("\n");
                }
                rows = parseLrcRows(builder.toString());
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            return rows;
        }

        /**
         * Returns null for empty input or on any exception; otherwise it returns a possibly empty
         * list.
         */
        public List<LrcRow> parseLrcRows(String lrcStr) {
            if (TextUtils.isEmpty(lrcStr)) {
                return null;
            }

            BufferedReader reader = new BufferedReader(new StringReader(lrcStr));
            List<LrcRow> rows = new ArrayList<LrcRow>();
            List<LrcRow> tempRows;
            try {
                String lrcLine = null;
                while ((lrcLine = reader.readLine()) != null) {
                    // Turns the HTML apostrophe entity back into a literal apostrophe before the
                    // line is parsed.
                    if (lrcLine.contains("&apos;"))
                        lrcLine = lrcLine.replaceAll("&apos;", "\'");
                    // One source line can produce several rows; lines that produce none are
                    // skipped.
                    tempRows = LrcRow.createRows(lrcLine);
                    if (tempRows != null && tempRows.size() > 0) {
                        rows.addAll(tempRows);
                    }
                }

                // Orders the rows by LrcRow's natural ordering, so the duration pass below
                // compares neighbouring rows.
                Collections.sort(rows);

                // Each row lasts until the next one starts: rows at 1000 and 4500 give the first a
                // duration of 3500.
                for (int i = 0, size = rows.size() - 1; i < size; i++) {
                    rows.get(i).setTotalTime(rows.get(i + 1).getTime() - rows.get(i).getTime());
                }
                // The last row has no successor, so it gets a fixed 5000.
                if (rows.size() - 1 >= 0)
                    rows.get(rows.size() - 1).setTotalTime(5000);
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            } finally {
                try {
                    reader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
            return rows;
        }

        private static final LrcParser INSTANCE = new LrcParser();

        public static final LrcParser getInstance() {
            return INSTANCE;
        }
    }
}
