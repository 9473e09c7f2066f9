/*
 * Presenter for the player screen that connects the playback queue, play-state manager, data
 * manager and account manager to a MainContract.View. The constructor registers listeners on those
 * singletons, and their callbacks push buffer, progress, track, play-state, favourite and login
 * changes to the view, mostly by posting to the activity's UI thread. Voice semantics enter
 * through parseProgramBaseBean, which either runs an instruction or resolves an album and loads
 * its tracks through RemoteRepository before handing them to the queue. Paid tracks run a
 * multi-step flow through handleBuy, loginAuto, loginXmly and onWindowFocusChanged, which hand off
 * to each other through the isAudition, isLoginAuto, isBindXmly and isBuyAlbum flags. detachView
 * must be called to unregister every listener the constructor added.
 */
package com.iflytek.autofly.program.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.MediaApplication;
import com.iflytek.autofly.base.BasePresenterImpl;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.listener.IAsynActionListener;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.AlbumUpdateEntity;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.entity.program.PriceTypeInfo;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.dm.ProgramDataManager;
import com.iflytek.autofly.mediagroup.model.identify.constant.PlayOrder;
import com.iflytek.autofly.mediagroup.model.interfac.ExpendPlayListListener;
import com.iflytek.autofly.mediagroup.model.interfac.PlayInfoListener;
import com.iflytek.autofly.mediagroup.model.interfac.PlayLoadListener;
import com.iflytek.autofly.mediagroup.model.pm.ProgramPlayQueueMgr;
import com.iflytek.autofly.mediagroup.model.pm.program.PlayStateManager;
import com.iflytek.autofly.mediagroup.model.util.listener.UserDataChangeListener;
import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;
import com.iflytek.autofly.program.constants.OperationConstant;
import com.iflytek.autofly.program.entity.voice.ChapterBean;
import com.iflytek.autofly.program.entity.voice.DataBean;
import com.iflytek.autofly.program.entity.voice.ProgramBaseBean;
import com.iflytek.autofly.program.entity.voice.ResultBean;
import com.iflytek.autofly.program.entity.voice.SlotsBeanX;
import com.iflytek.autofly.program.mvp.contract.MainContract;
import com.iflytek.autofly.program.palyer.PlayDataHelp;
import com.iflytek.autofly.program.view.dialog.BuyAlbumDialog;
import com.iflytek.autofly.program.view.dialog.LoginDialog;
import com.iflytek.autofly.util.TtsHelper;

import java.util.List;

public class MainPresenter extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter {
    private static final String TAG = "MainPresenter";
    /**
     * Last seen value of the persist.sys.navi.uid system property; onWindowFocusChanged compares
     * it with the current value to detect an account switch.
     */
    private String lastUid;
    private boolean isFirstUpload = true;
    /**
     * Static, so it is shared by every presenter instance; within this class it is only ever set
     * to true, by a new-semantic PLAY instruction.
     */
    public static boolean isVoiceStart = false;
    /**
     * Static, so only the first focus gain in the process takes the first-time branch in
     * onWindowFocusChanged, even if the presenter is recreated.
     */
    private static boolean isFirst = true;

    /**
     * Holds the purchase dialog, not a login dialog; buyAlbum replaces it on every call and
     * hideDialog dismisses it.
     */
    private BuyAlbumDialog mLoginDialog;


    /**
     * 初始化监听
     */
    public MainPresenter() {
        // These managers are singletons that outlive the presenter, so each registration here has
        // a matching unregister or null setter in detachView.
        PlayStateManager.getInstance().registerPlayInfoListener(playInfoListener);
        ProgramDataManager.getInstance(MediaApplication.getContext()).registerFavorStateListener(favorStateListener);
        PlayStateManager.getInstance().registerPlayLoadListener(playLoadListener);
        // The expand-list and pay listeners are passed through setters, unlike the others, which
        // are registered.
        PlayStateManager.getInstance().setExpendPlayListListener(expendPlayListListener);
        ProgramPlayQueueMgr.getInstance().setPayListener(payListener);
        ProgramAccountManager.getInstance(MediaApplication.getContext()).registerLoginStateListener(loginStateListener);
        ProgramAccountManager.getInstance(MediaApplication.getContext()).registerUserDataChangeListener(userDataChangeListener);
    }

    /**
     * 监听播放详细状态
     */
    PlayLoadListener playLoadListener = new PlayLoadListener() {
        @Override
        public void onBufferChanged(final long bufferSec, long allTime) {
            // Posts the update to the activity's UI thread so the view is only touched there.
            mView.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.updateBufferSec(bufferSec);
                }
            });
        }

        @Override
        public void onPlayStateChanged(int playState) {

        }

        @Override
        public void onPrepared(final int totalTime) {
            mView.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.onPrepared(totalTime);
                }
            });
        }

        @Override
        public void onProgressChanged(final long progress, long totalTime) {
            // Only progress values divisible by 10 write a history record; for example 30 writes
            // breakTime 30 while 31 to 39 write nothing. playAlbumToTrack later seeks back to this
            // breakTime.
            if (progress % 10 == 0) {
                // The current track must be non-null here, because its fields are read with no
                // check.
                ProgramTrack trackEntiy = ProgramPlayQueueMgr.getInstance().getCurrentTrack();
                ProgramAlbum albumEntity = new ProgramAlbum();
                albumEntity.setAlbumId(trackEntiy.getAlbumId());
                albumEntity.setAlbumName(trackEntiy.getAlbumName());
                albumEntity.setCover(trackEntiy.getCover("small"));
                albumEntity.setBreakTime((int) progress);
                albumEntity.setTrackId(trackEntiy.getTrackId());
                albumEntity.setIs_paid(trackEntiy.isIs_paid());
                // This history record is what playAlbum finds through getPlayHistory, so the next
                // play of this album resumes at this trackId and breakTime.
                ProgramDataManager.getInstance(mView.getActivity()).addAlbumHistory(albumEntity, 0);
            }

            mView.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.updateProgress(progress);
                }
            });
        }
    };


    /**
     * 播放信息监听
     */
    PlayInfoListener playInfoListener = new PlayInfoListener() {
        // Album of the most recent list or track; onPlayTrackChange only fills it when it is still
        // empty.
        private String lastAlbumId;

        @Override
        public void onPlayError(int errStatus) {
            // 20001 shows the network_disabled string and 20004 the cache_disabled string; any
            // other code shows unknown_disabled. Playback is paused in every case.
            if (errStatus == 20001) {
                mView.showToast(R.string.network_disabled);
            } else if (errStatus == 20004) {
                mView.showToast(R.string.cache_disabled);
            } else {
                mView.showToast(R.string.unknown_disabled);
            }
            ProgramPlayQueueMgr.getInstance().pause();
        }

        @Override
        public void onPlayListChange(List<ProgramTrack> trackList, PlayOrder playOrder) {
            // Both branches assign the album of the first track, so trackList must hold at least
            // one element or get(0) throws.
            if (TextUtils.isEmpty(lastAlbumId)) {
                lastAlbumId = trackList.get(0).getAlbumId();
            } else {
                lastAlbumId = trackList.get(0).getAlbumId();
            }
            // Only ORDER_ASCEND counts as ascending; any other PlayOrder makes the view show the
            // list as descending.
            boolean isAsc = playOrder == PlayOrder.ORDER_ASCEND;
            mView.setPlayList(trackList, isAsc);

        }

        @Override
        public void onPlayStateChange(int state) {
            // isFirstPlay is set on the first focus gain and cleared by any state change.
            isFirstPlay = false;
            // States 1, 3 and 4 and any unlisted state all leave isPlay false, so only 5 flips it
            // to true.
            boolean isPlay = false;
            // 仅状态 5 视为正在播放
            switch (state) {
                case 5:
                    isPlay = true;
                    break;
                case 1:
                case 3:
                case 4:
                    isPlay = false;
                    break;
            }


            // The view is only told when the boolean changes; for example state 1 followed by
            // state 3 sends a single false. setLastPlayState can reset this cache so that the next
            // change is pushed.
            if (lastPlayState != isPlay) {
                final boolean finalIsPlay = isPlay;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.setPlayState(finalIsPlay);
                    }
                });
                lastPlayState = isPlay;
                Log.d(TAG, "PlayState.PLAY_STATE = " + state);
            }
        }

        @Override
        public void onPlayTrackChange(final ProgramTrack trackEntity) {
            Log.d(TAG, "onPlayTrackChange trackEntity = " + trackEntity);
            mView.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.updateTrackInfo(trackEntity);
                    int position = ProgramPlayQueueMgr.getInstance().getPlayPosition();
                    // Previous is disabled only at queue position 0.
                    mView.setPrevEnabled(position != 0);

                }
            });
            // Unlike onPlayListChange, this keeps an album that is already recorded and only fills
            // an empty value.
            if (TextUtils.isEmpty(lastAlbumId)) {
                lastAlbumId = trackEntity.getAlbumId();
            }
        }
    };

    /**
     * 上次播放状态
     */
    boolean lastPlayState = false;


    /**
     * 收藏监听
     */
    ProgramDataManager.FavorStateListener favorStateListener = new ProgramDataManager.FavorStateListener() {
        @Override
        public void favorDataChange(List<ProgramAlbum> albums) {
            // Re-reads the subscription state of the current track's album after any favourites
            // change; hasPlay holds that subscription state.
            ProgramTrack trackEntiy = getCurrentPlayTrack();
            if (trackEntiy != null) {
                boolean hasPlay = ProgramDataManager.getInstance(MediaApplication.getContext()).isSubscribe(trackEntiy.getAlbumId());
                mView.setFavorState(hasPlay);
            }
        }

        @Override
        public void onFavorStateChange(String albumId, boolean isFavor) {
            Log.d(TAG, "onFavorStateChange() albumId = " + albumId + " , isFavor = " + isFavor);
            ProgramTrack trackEntiy = ProgramPlayQueueMgr.getInstance().getCurrentTrack();
            // Changes for other albums are ignored, so the view's favourite icon always tracks the
            // currently playing album.
            if (trackEntiy != null && TextUtils.equals(trackEntiy.getAlbumId(), albumId)) {
                mView.setFavorState(isFavor);
            }
        }
    };

    ProgramAccountManager.LoginStateListener loginStateListener = new ProgramAccountManager.LoginStateListener() {
        @Override
        public void onLoginStateChange(UserInfoEntity uesrEntity) {
            // A null entity is passed straight to the view and means the user is logged out.
            mView.updateLoginState(uesrEntity);

            if (uesrEntity != null) {
                // Caching the uid on login keeps the next onWindowFocusChanged from treating it as
                // an account switch and refreshing again.
                String lastUidTmp = SystemPropertiesUtil.getStringProp("persist.sys.navi.uid", "");
                lastUid = lastUidTmp;
            }

            Log.d(TAG, "onLoginStateChange() isBindXmly = " + isBindXmly + " , isAudition = " + isAudition);

            // isBindXmly is set by loginXmly or handleAutoLogin and is consumed once here. After a
            // login, an audition track gets its play URL fetched again, and a paid track marks a
            // purchase as pending for buyDataChange. With no user, the login dialog is shown
            // again, which sets the flag once more.
            if (isBindXmly) {
                isBindXmly = false;
                if (uesrEntity != null) {
                    if (isAudition) {
                        ProgramPlayQueueMgr.getInstance().getPlayUrl(ProgramPlayQueueMgr.getInstance().getCurrentTrack());
                    } else {
                        isBuyAlbum = true;
                    }

                } else {
                    loginXmly();
                }
            }
        }
    };

    /**
     * Builds the purchase dialog from the queue's price info when present, otherwise from the
     * current track's album id, which then requires a current track.
     */
    private void buyAlbum() {
        PriceTypeInfo priceTypeInfo = ProgramPlayQueueMgr.getInstance().getPriceTypeInfo();
        Log.d(TAG, "buyAlbum() priceTypeInfo = " + priceTypeInfo);
        if (priceTypeInfo != null) {
            mLoginDialog = new BuyAlbumDialog(mView.getActivity(), priceTypeInfo);
        } else {
            mLoginDialog = new BuyAlbumDialog(mView.getActivity(), ProgramPlayQueueMgr.getInstance().getCurrentTrack().getAlbumId());
        }
        // Closing the dialog clears the pending-purchase flag, so a later buyDataChange does
        // nothing unless something else sets it again.
        mLoginDialog.setDismissListener(new BuyAlbumDialog.BuyDismissListener() {
            @Override
            public void dismissListener() {
                Log.d(TAG, "buyAlbum() -- dismissListener()");
                isBuyAlbum = false;
            }
        });
        mLoginDialog.show();
        // The flag is set after show, so buyDataChange reacts to purchases made while this dialog
        // is open.
        isBuyAlbum = true;
    }

    /**
     * 监听用户数据变化回调
     */
    UserDataChangeListener userDataChangeListener = new UserDataChangeListener() {
        @Override
        public void playHistoryDataChange() {

        }

        @Override
        public void favorDataChange() {

        }

        @Override
        public void buyDataChange() {
            Log.d(TAG, "buyDataChange()");
            // Acts only when a purchase is pending and the track is not an audition. The flag is
            // cleared first, so a repeated callback does not re-enter this flow.
            if (isBuyAlbum && !isAudition && ProgramPlayQueueMgr.getInstance().getCurrentTrack() != null) {
                isBuyAlbum = false;
                String albumId = ProgramPlayQueueMgr.getInstance().getCurrentTrack().getAlbumId();
                boolean buyAlbum = ProgramAccountManager.getInstance(MediaApplication.getContext()).isBuyAlbum(albumId);
                Log.d(TAG, "buyDataChange() buyAlbum = " + buyAlbum);
                // If the album is now bought, the play URL is fetched for the current track.
                // Otherwise the purchase dialog is shown again, but only when price info exists;
                // without it the album is logged as not buyable.
                if (buyAlbum) {
                    ProgramPlayQueueMgr.getInstance().getPlayUrl(ProgramPlayQueueMgr.getInstance().getCurrentTrack());
                } else {
                    if (ProgramPlayQueueMgr.getInstance().getPriceTypeInfo() != null) {
                        buyAlbum();
                    } else {
                        Log.d(TAG, "buyDataChange -- 不支持购买的专辑");
                    }
                }
            }
        }
    };

    /**
     * 展开和收起播放列表
     */
    ExpendPlayListListener expendPlayListListener = new ExpendPlayListListener() {
        @Override
        public void ExpendPlayList(boolean isExpend) {
            mView.expendPlayList(isExpend);
        }
    };

    /**
     * 付费节目处理及翻页状态监听
     */
    ProgramPlayQueueMgr.PlayManageListener payListener = new ProgramPlayQueueMgr.PlayManageListener() {
        @Override
        public void handleBuy() {
            ProgramTrack trackEntiy = ProgramPlayQueueMgr.getInstance().getCurrentTrack();
            // A paid, non-free, unbought track needs a full purchase. No account login leads to
            // loginAuto, an account without the isLogin state leads to loginXmly, and both lead to
            // buyAlbum. The track must be non-null.
            if (trackEntiy.isIs_paid() && !trackEntiy.isIs_free()
                    && !ProgramAccountManager.getInstance(MediaApplication.getContext()).isBuyAlbum(trackEntiy.getAlbumId())) {
                isAudition = false;
                if (ProgramAccountManager.getInstance(MediaApplication.getContext()).isAccountLogin()) {
                    if (ProgramAccountManager.getInstance(MediaApplication.getContext()).isLogin()) {
                        List<?> buyAlbums = ProgramAccountManager.getInstance(MediaApplication.getContext()).getBuyAlbums();
                        // A non-null but empty purchase list only marks the purchase as pending
                        // and returns without a dialog, leaving buyDataChange to decide later; a
                        // null list falls through to buyAlbum.
                        if (buyAlbums != null && buyAlbums.isEmpty()) {
                            isBuyAlbum = true;
                            return;
                        }
                        buyAlbum();
                    } else {
                        loginXmly();
                    }
                } else {
                    loginAuto();
                }
            } else if (trackEntiy.isIs_paid() && trackEntiy.isIs_free()
                    && !ProgramAccountManager.getInstance(MediaApplication.getContext()).isLogin()) {
                isAudition = true;
                if (ProgramAccountManager.getInstance(MediaApplication.getContext()).isAccountLogin()) {
                    if (!ProgramAccountManager.getInstance(MediaApplication.getContext()).isLogin()) {
                        loginXmly();
                    }
                } else {
                    loginAuto();
                }
            }
        }

        @Override
        public void nextPageEnabled(boolean isEnabled) {
            // A page answer also ends the loading state that the track-list requests started.
            mView.hideLoadingView();
            mView.setNextPageEnabled(isEnabled);
            Log.d(TAG, "nextPageEnabled() isEnabled = " + isEnabled);
        }
    };

    @Override
    public void getNextPageData() {

    }

    @Override
    public void play() {

        ProgramPlayQueueMgr.getInstance().play();
    }

    @Override
    public void pause() {
        ProgramPlayQueueMgr.getInstance().pause();
    }

    @Override
    public void prev() {
        ProgramPlayQueueMgr.getInstance().prev();
    }

    @Override
    public void next() {
        ProgramPlayQueueMgr.getInstance().next();
    }

    @Override
    public void playPosition(int position) {
        ProgramPlayQueueMgr.getInstance().playIndex(position);
    }

    @Override
    public void changePlayState() {
        // Decides from the queue's own playing state, not from lastPlayState.
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    @Override
    public void favor() {
        // Toggles the subscription of the current track's album; nothing happens when there is no
        // current track.
        ProgramTrack trackEntiy = ProgramPlayQueueMgr.getInstance().getCurrentTrack();
        if (trackEntiy != null) {
            boolean hasCollect = ProgramDataManager.getInstance(MediaApplication.getContext()).isSubscribe(trackEntiy.getAlbumId());
            if (!hasCollect) {
                // Subscribing needs the album id, name, small cover and paid flag, while
                // unsubscribing below only needs the id.
                ProgramAlbum albumEntity = new ProgramAlbum();
                albumEntity.setAlbumId(trackEntiy.getAlbumId());
                albumEntity.setAlbumName(trackEntiy.getAlbumName());
                albumEntity.setCover(trackEntiy.getCover("small"));
                albumEntity.setIs_paid(trackEntiy.isIs_paid());
                ProgramDataManager.getInstance(MediaApplication.getContext()).subscribeAlbum(albumEntity, new IAsynActionListener() {
                    @Override
                    public void actionSuccess() {
                        // The result arrives through the listener, so the toast and icon are
                        // posted to the UI thread; on failure the icon is set back to its earlier
                        // state.
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showToast("已收藏");
                                mView.setFavorState(true);
                            }
                        });
                    }

                    @Override
                    public void actionFailed(String s) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showToast(R.string.network_disabled);
                                mView.setFavorState(false);
                            }
                        });
                    }
                });
            } else {
                ProgramAlbum albumEntity = new ProgramAlbum();
                albumEntity.setAlbumId(trackEntiy.getAlbumId());
                ProgramDataManager.getInstance(MediaApplication.getContext()).unSubscribeAlbum(albumEntity, new IAsynActionListener() {
                    @Override
                    public void actionSuccess() {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showToast("已取消收藏");
                                mView.setFavorState(false);
                            }
                        });
                    }

                    @Override
                    public void actionFailed(String s) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showToast(R.string.network_disabled);
                                mView.setFavorState(true);
                            }
                        });
                    }
                });
            }

        }
    }

    @Override
    public void seekPos(int position) {
        ProgramPlayQueueMgr.getInstance().seekPos(position);
    }

    @Override
    public List<ProgramTrack> getPlayListTrack() {
        return ProgramPlayQueueMgr.getInstance().getPlayListTrack();
    }

    @Override
    public void changeListOrder() {

    }

    @Override
    public int getPlayListPosition() {
        return ProgramPlayQueueMgr.getInstance().getPlayPosition();
    }

    @Override
    public boolean isPlaying() {
        return ProgramPlayQueueMgr.getInstance().isPlaying();
    }


    @Override
    public String formatDuration(int duration) {
        // Zero is handled first, but the padding below gives the same "00:00" for it.
        if (duration == 0) {
            return "00:00";
        }
        // Whole seconds become minutes and seconds with no hours field; for example 125 gives
        // 02:05 and 3725 gives 62:05.
        int second = duration % 60;
        int minute = duration / 60;
        String secondStr, minuteStr;
        if (second == 0) {
            secondStr = "00";
        } else if (second < 10) {
            secondStr = "0" + second;
        } else {
            secondStr = second + "";
        }

        if (minute == 0) {
            minuteStr = "00";
        } else if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = minute + "";
        }

        return minuteStr + ":" + secondStr;
    }

    @Override
    public ProgramTrack getCurrentPlayTrack() {
        return ProgramPlayQueueMgr.getInstance().getCurrentTrack();
    }

    @Override
    public boolean currentIsFavor() {
        ProgramTrack trackEntiy = ProgramPlayQueueMgr.getInstance().getCurrentTrack();
        // Returns false when nothing is queued.
        if (trackEntiy != null) {
            return ProgramDataManager.getInstance(MediaApplication.getContext()).isSubscribe(trackEntiy.getAlbumId());
        }
        return false;
    }

    @Override
    public void detachView() {
        // super.detachView runs first, then every listener added in the constructor is removed.
        super.detachView();
        PlayStateManager.getInstance().unRegisterPlayInfoListener(playInfoListener);
        PlayStateManager.getInstance().unRegisterPlayLoadListener(playLoadListener);
        ProgramDataManager.getInstance(MediaApplication.getContext()).unRegisterFavorStateListener(favorStateListener);
        ProgramAccountManager.getInstance(MediaApplication.getContext()).unRegisterLoginStateListener(loginStateListener);
        ProgramAccountManager.getInstance(MediaApplication.getContext()).unRegisterUserDataChangeListener(userDataChangeListener);
        // The expand-list and pay listeners are held through setters rather than registrations,
        // so they are dropped by setting them to null.
        PlayStateManager.getInstance().setExpendPlayListListener(null);
        ProgramPlayQueueMgr.getInstance().setPayListener(null);
    }

    /**
     * 播放流程处理
     */
    private boolean play(ProgramBaseBean baseNewBean) {
        ProgramPlayQueueMgr playQueue = ProgramPlayQueueMgr.getInstance();

        // operation must be non-null, since equals is called on it. The method returns true when
        // it chose something to play; the random-album fallback returns false even though it
        // starts playback.
        String operation = baseNewBean.getOperation();
        //指令
        if (operation.equals("INSTRUCTION")) {
            // A resume instruction plays the existing queue; with an empty queue it falls back to
            // the first semantic result.
            List<ProgramTrack> historys = playQueue.getPlayListTrack();
            if (!historys.isEmpty()) {
                playQueue.play();
            } else {
                Log.d(TAG, "no history, skin_iflytek_mediagroup_play program from semantic");
                return playProgramFromSemantic(baseNewBean);
            }
            return true;
        } else if (operation.equals("PLAY") || operation.equals("OPEN") || operation.equals("QUERY")) {
            String mediaSource = baseNewBean.getSemantic().getSlots().getMediaSource();
            // A media source listed in SOURCE_LIKE asks for favourites.
            if (!TextUtils.isEmpty(mediaSource) && OperationConstant.SOURCE_LIKE.contains(mediaSource)) {
                List<ProgramAlbum> favors = ProgramDataManager.getInstance(MediaApplication.getContext()).getFavoredProgramAlbums();
                // With no favourites, playback continues on the current track with a spoken tip,
                // or page 1 of a random album starts.
                if (favors == null || favors.isEmpty()) {
                    Log.d(TAG, "no favor program, skin_iflytek_mediagroup_play program from semantic");
                    ProgramTrack currenctTrack = playQueue.getCurrentTrack();
                    if (currenctTrack != null) {
                        TtsHelper.getInstance().speechTts("programme_listenfav_2", currenctTrack.getAlbumName());
                        playQueue.play();
                    } else {
                        ProgramAlbum albumEntity = PlayDataHelp.getRandomAlbum("");
                        if (albumEntity != null) {
                            getProgramList(albumEntity.getAlbumId(), 1, true);
                            TtsHelper.getInstance().speechTts("programme_listenfav_2_1");
                        }
                    }
                    return true;
                }
                // The first favourite is played through playAlbum, so it resumes from its history
                // record when there is one.
                ProgramAlbum albumEntity = favors.get(0);

                playAlbum(albumEntity.getAlbumId(), false);
                TtsHelper.getInstance().speechTts("programme_listen_5", albumEntity.getAlbumName());

                return true;
            }


            DataBean dataBean = baseNewBean.getData();
            if (dataBean != null) {
                List<ResultBean> result = dataBean.getResult();
                if (result != null && result.size() != 0) {
                    ResultBean resultBean = result.get(0);
                    if (resultBean != null && !TextUtils.isEmpty(resultBean.getAlbumId())) {

                        // A chapter slot selects a track by number within the first result's
                        // album.
                        ChapterBean chapterBean = baseNewBean.getSemantic().getSlots().getChapter();
                        if (chapterBean != null) {
                            // The offset is 1-based and pages hold 50 tracks; parseInt throws on a
                            // non-numeric offset. Offset "73" gives position 72, pageNo 1, index
                            // 22, so page 2 index 22 is requested. Offset "50" gives position 49
                            // and page 1 index 49.
                            int position = Integer.parseInt(chapterBean.getOffset()) - 1;
                            int pageNo = position / 50;
                            // When position+1 is at most 50, position is already below 50, so the
                            // modulo is only needed beyond the first page.
                            if (position + 1 > 50) {
                                position = position % 50;
                            }
                            getProgramList(resultBean.getAlbumId(), pageNo + 1, position, resultBean.getAlbumName(), chapterBean.getOffset());
                        } else {
                            playAlbum(resultBean.getAlbumId(), false);
                        }
                        return true;
                    }
                }
            }
            Log.e(TAG, "no result data");

            //无结果时随机播放专辑
            SlotsBeanX slotsBeanX = baseNewBean.getSemantic().getSlots();
            String presenter = slotsBeanX.getPresenter();
            String tagName = slotsBeanX.getProgram();
            String hotQuery = slotsBeanX.getTags();

            ProgramTrack currentTrack = playQueue.getCurrentTrack();
            ProgramAlbum albumEntity = PlayDataHelp.getRandomAlbum("");
            if (albumEntity != null) {
                getProgramList(albumEntity.getAlbumId(), 1, true);
                if (!TextUtils.isEmpty(presenter)) {
                    if (!TextUtils.isEmpty(hotQuery)) {
                        TtsHelper.getInstance().speechTts("programme_listen_9", albumEntity.getAlbumName(), hotQuery, presenter);
                    } else if (!TextUtils.isEmpty(tagName)) {
                        TtsHelper.getInstance().speechTts("programme_listen_9", albumEntity.getAlbumName(), tagName, presenter);
                    } else {
                        TtsHelper.getInstance().speechTts("programme_listen_8", albumEntity.getAlbumName(), presenter);
                    }
                } else {
                    if (!TextUtils.isEmpty(hotQuery)) {
                        TtsHelper.getInstance().speechTts("programme_listen_6", hotQuery, albumEntity.getAlbumName());
                    } else if (!TextUtils.isEmpty(tagName)) {
                        TtsHelper.getInstance().speechTts("programme_listen_6", tagName, albumEntity.getAlbumName());
                    }
                }
            }


            return false;
        }
        return false;
    }


    /**
     * 播放来自语义的节目
     */
    private boolean playProgramFromSemantic(ProgramBaseBean model) {
        DataBean dataBean = model.getData();
        // Plays the first result's album id; otherwise the no-program string is spoken and false
        // is returned.
        if (dataBean != null && dataBean.getResult() != null && dataBean.getResult().size() != 0) {
            List<ResultBean> resultBeans = dataBean.getResult();
            if (resultBeans != null) {
                ResultBean resultBean = resultBeans.get(0);
                if (resultBean != null && !TextUtils.isEmpty(resultBean.getAlbumId())) {
                    playAlbum(resultBean.getAlbumId(), false);
                    return true;
                }
            }
        }

        TtsHelper.getInstance().speechStr(mView.getActivity().getResources().getString(R.string.tts_no_program_find));

        return false;
    }

    /**
     * 查询节目列表
     */
    private void getProgramList(final String albumId, final int pageNo, final int playOffset, final String albumName, String offest) {
        Log.d(TAG, "pageNo = " + pageNo + " , playIndex = " + playOffset);
        mView.showLoadingView();
        // Requests one 50-track page in ascending order, which matches the paging used when the
        // chapter offset was converted.
        RemoteRepository.programSearchTracksByAlbum(albumId, pageNo, 50, "asc").subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>(mDisposable) {
            @Override
            public void onSucceed(BaseResult<OnePageTrackList> data) {
                // The page must hold more tracks than playOffset. For example, index 22 on a page
                // of 20 fails this check and a random album plays instead.
                if (data.getData() != null && data.getData().getTrackList() != null && !data.getData().getTrackList().isEmpty() && data.getData().getTrackList().size() > playOffset) {
                    List<ProgramTrack> tracks = data.getData().getTrackList();
                    ProgramPlayQueueMgr.getInstance().playTrackList(tracks, playOffset);
                    // Records which page is in the queue.
                    ProgramPlayQueueMgr.getInstance().setPageNo(pageNo);
                } else {
                    ProgramAlbum albumEntity = PlayDataHelp.getRandomAlbum("");
                    if (albumEntity != null) {
                        playAlbum(albumEntity.getAlbumId(),true);
                    }
                }
            }


            @Override
            public void onDefeat(BaseResult baseBean) {
                super.onDefeat(baseBean);
                // On failure only the loading view is hidden, and the queue is left as it was.
                mView.hideLoadingView();
            }
        });

    }


    /**
     * 查询节目列表
     */
    private void getProgramList(final String albumId, final int pageNo, final boolean isRandomTip) {
        Log.d(TAG, "getProgramList -- start");
        mView.showLoadingView();
        // Fetches only 5 tracks so playback can start quickly, then getProgramList50 fills in the
        // rest of the page.
        RemoteRepository.programSearchTracksByAlbum(albumId, pageNo, 5, "asc").subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>(mDisposable) {
            @Override
            public void onSucceed(BaseResult<OnePageTrackList> data) {
                Log.d(TAG, "getProgramList -- end");
                mView.hideLoadingView();
                if (data.getData() != null && data.getData().getTrackList() != null) {

                    List<ProgramTrack> tracks = data.getData().getTrackList();
                    // An empty list neither starts playback nor triggers the 50-track request.
                    if (!tracks.isEmpty()) {
                        ProgramPlayQueueMgr.getInstance().playTrackList(tracks, 0);
                        //load 50
                        getProgramList50(albumId, pageNo);
                    }
                }
            }

            @Override
            public void onDefeat(BaseResult baseBean) {
                super.onDefeat(baseBean);
                mView.hideLoadingView();
            }
        });
    }

    /**
     * 查询后补全50条数据
     */
    final void getProgramList50(String albumId, final int pageNo) {
        //load 50
        RemoteRepository.programSearchTracksByAlbum(albumId, pageNo, 50, "asc").subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>(mDisposable) {
            // Fetches the same page with size 50 and appends tracks 6 to 50, skipping the 5
            // already queued. For page 1 with 50 tracks, 45 are appended, making 50 in all. The
            // two page sizes only line up for page 1, which is the page every caller here passes.
            @Override
            public void onSucceed(BaseResult<OnePageTrackList> data) {
                if (data.getData() != null && data.getData().getTrackList() != null) {
                    List<ProgramTrack> museums = data.getData().getTrackList();
                    // Five or fewer tracks means nothing beyond the quick page, so nothing is
                    // appended.
                    if (museums.size() > 5) {
                        //sublist from 5 to end
                        ProgramPlayQueueMgr.getInstance().addTrackList(museums.subList(5, museums.size()));
                    }
                }
            }
        });
    }


    @Override
    public void parseProgramBaseBean(ProgramBaseBean programBaseBean, boolean isNewSemantic) {

        // A null bean defers playback: isHasFocusPlay makes the next focus gain start the queue.
        if (programBaseBean != null) {
            Log.d(TAG, "parseProgramBaseBean");
            String operation = programBaseBean.getOperation();
            // getSemantic and getSlots are read without checks, so both must be non-null.
            String type = programBaseBean.getSemantic().getSlots().getInsType();
            String mediaSource = programBaseBean.getSemantic().getSlots().getMediaSource();
            // Opening favourites plays the existing queue and switches the view to the favourites
            // screen.
            if (operation.equals("OPEN") && !TextUtils.isEmpty(mediaSource) && OperationConstant.SOURCE_LIKE.contains(mediaSource)) {
                ProgramPlayQueueMgr.getInstance().play();
                mView.showMyFavorView();

            } else if (operation.equals("INSTRUCTION")) {
                // Instruction types other than the listed cases do nothing.
                switch (type) {
                    case "PLAY"://继续播放
                        if (isNewSemantic) {
                            isVoiceStart = true;
                        }
                        // Both tracks are read before play is called. The spoken tip names the
                        // current track's album, or, when there is none, the album of
                        // getTrackToPosition.
                        ProgramTrack trackEntiy = ProgramPlayQueueMgr.getInstance().getCurrentTrack();
                        ProgramTrack trackEntiy1 = ProgramPlayQueueMgr.getInstance().getTrackToPosition();
                        ProgramPlayQueueMgr.getInstance().play();
                        if (trackEntiy != null) {
                            TtsHelper.getInstance().speechTts("programme_listen_4", trackEntiy.getAlbumName());

                            Log.d(TAG, "TIP_PROGRAMME_LISTEN_4");
                        } else {
                            if (trackEntiy1 != null) {
                                TtsHelper.getInstance().speechTts("programme_listen_1", trackEntiy1.getAlbumName());
                            }
                        }
                        break;
                    case "OPEN_LIST"://打开列表
                    case "PLAY_LIST":
                        mView.openOnPlayView();
                        break;
                    case "DISLIKE"://不喜欢
                        //换成随机的另一个专辑
                        ProgramTrack trackEntiy2 = ProgramPlayQueueMgr.getInstance().getCurrentTrack();
                        // Requires a current track. When no random album is returned, nothing
                        // happens at all, including no unsubscribe.
                        ProgramAlbum album = PlayDataHelp.getRandomAlbum(trackEntiy2.getAlbumId());
                        if (album != null) {
                            // A disliked album that was subscribed gets unsubscribed, with a tip
                            // naming the replacement; otherwise a different tip is spoken. Either
                            // way page 1 of the replacement album loads.
                            boolean hasCollect = ProgramDataManager.getInstance(MediaApplication.getContext()).isSubscribe(trackEntiy2.getAlbumId());
                            if (hasCollect) {
                                ProgramDataManager.getInstance(MediaApplication.getContext()).unSubscribeById(trackEntiy2.getAlbumId());
                                TtsHelper.getInstance().speechTts("programme_dislike_1", album.getAlbumName());
                            } else {
                                TtsHelper.getInstance().speechTts("programme_dislike_3");
                            }


                            getProgramList(album.getAlbumId(), 1, true);
                        }
                        break;
                }
            } else {
                // PLAY, QUERY and OPEN without the favourites source go through play, whose return
                // value is not used here.
                play(programBaseBean);
            }

        } else {
            isHasFocusPlay = true;
        }

    }

    /**
     * Pending-purchase flag. It is set by buyAlbum, handleBuy and a login during the paid flow,
     * and cleared by closing the purchase dialog or by buyDataChange.
     */
    boolean isBuyAlbum;

    /**
     * 查询专辑更新信息
     */
    private void getAlbumUpdata(String albumId) {
        Log.d(TAG, "albumID = " + albumId);
        RemoteRepository.programQueryUpdateData(albumId).subscribe(new AbstractHttpObserver<BaseResult<AlbumUpdateEntity>>() {
            @Override
            public void onSucceed(BaseResult<AlbumUpdateEntity> data) {
                if (data.getData() != null && data.getData().getUpdateInfos() != null) {
                    data.getData().getUpdateInfos();
                }
            }
        });
    }

    /**
     * 播放专辑
     */
    final void playAlbum(String albumId, boolean isRadom) {
        //判断是不是在播放记录中
        ProgramAlbum programAlbum = ProgramDataManager.getInstance(mView.getActivity()).getPlayHistory(albumId);
        // An album in the play history resumes at its stored track and position; otherwise page 1
        // loads from the first track.
        if (programAlbum != null) {
            //从播放记录继续播放
            playAlbumToTrack(programAlbum, isRadom);
        } else {
            getProgramList(albumId, 1, isRadom);
        }
    }

    /**
     * 播放专辑到播放记录中的节目
     */
    private void playAlbumToTrack(final ProgramAlbum album, final boolean isRadom) {

        // Asks for up to 50 tracks around the stored trackId.
        RemoteRepository.programGetTracksByAlbumTrack(album.getAlbumId(), album.getTrackId(), 50)
                .subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
                    @Override
                    public void onSucceed(BaseResult<OnePageTrackList> data) {
                        mView.hideLoadingView();
                        Log.d("Statistics_Time", "T3-7 getProgramList -- end");
                        if (data.getData() != null && data.getData().getTrackList() != null) {

                            List<ProgramTrack> tracks = data.getData().getTrackList();
                            if (!tracks.isEmpty()) {
                                boolean isFind = false;
                                // Searches the returned list for the stored track. When found,
                                // that index plays, the page is set to lastPageNo and playback
                                // seeks to breakTime; seekPos comes after playTrackList so it
                                // applies to the newly queued track.
                                for (int i = 0; i < tracks.size(); i++) {
                                    if (TextUtils.equals(tracks.get(i).getTrackId(), album.getTrackId())) {
                                        ProgramPlayQueueMgr.getInstance().playTrackList(tracks, i);
                                        ProgramPlayQueueMgr.getInstance().setPageNo(data.getData().getLastPageNo());
                                        Log.d(TAG, "progress = " + album.getBreakTime());
                                        ProgramPlayQueueMgr.getInstance().seekPos(album.getBreakTime());
                                        isFind = true;

                                        break;
                                    }
                                }
                                // If the stored track is not in the answer, playback starts at the
                                // first returned track with no seek.
                                if (!isFind) {
                                    ProgramPlayQueueMgr.getInstance().playTrackList(tracks, 0);
                                    ProgramPlayQueueMgr.getInstance().setPageNo(data.getData().getLastPageNo());
                                }
                            }
                        }
                    }

                    @Override
                    public void onDefeat(BaseResult baseBean) {
                        super.onDefeat(baseBean);
                        // The failure path hides the network loading view, not the one hidden on
                        // success.
                        mView.hideNetLoading();
                    }
                });

    }

    @Override
    public void refreshAlbum() {

    }

    @Override
    public boolean isOpenPlay() {
        // True when the queue holds any track.
        List<ProgramTrack> tracks = ProgramPlayQueueMgr.getInstance().getPlayListTrack();
        return tracks != null && !tracks.isEmpty();
    }

    public void hideDialog() {
        // Only the purchase dialog is tracked here; a login dialog from loginXmly is not held in a
        // field.
        if (mLoginDialog != null && mLoginDialog.isShowing()) {
            mLoginDialog.dismiss();
        }
    }

    /**
     * Lets the view reset the cached state. For example, setting true while paused makes the next
     * non-playing state push false to the view.
     */
    public void setLastPlayState(boolean lastPlayState) {
        this.lastPlayState = lastPlayState;
    }

    /**
     * isAudition marks a free-to-try paid track, isLoginAuto marks that the account dialog was
     * shown, and isBindXmly marks that a login via loginXmly is pending.
     */
    boolean isAudition, isBindXmly, isLoginAuto;

    /**
     * 窗口获得焦点时处理自动登录、账号切换和待播放
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only focus gain is handled. handleAutoLogin runs first, so isBindXmly is already set
        // when a later login callback arrives.
        if (hasFocus) {
            handleAutoLogin();
            String uid = SystemPropertiesUtil.getStringProp("persist.sys.navi.uid", "");
            Log.d(TAG, "onWindowFocusChanged() uid = " + uid);
            // The first gain in the process adopts the current uid without treating it as a
            // switch, and pushes the stored user entity to the view.
            if (isFirst) {
                isFirst = false;
                isFirstPlay=true;
                lastUid = uid;
                mView.updateLoginState(ProgramAccountManager.getInstance(MediaApplication.getContext()).getUserEntity());
            }
            //账号变化时刷新登录状态
            if (!TextUtils.equals(uid, lastUid)) {
                ProgramAccountManager.getInstance(MediaApplication.getContext()).updataLoginState();
                Log.d(TAG, "lastUid = " + lastUid + " , uid = " + uid);
                lastUid = uid;
            }
            // Plays once for a null bean that arrived earlier, then clears the flag.
            if (isHasFocusPlay) {
                isHasFocusPlay = false;
                ProgramPlayQueueMgr.getInstance().play();
            }
        }

    }

    /**
     * 自动登录返回后，若账号已登录则标记待绑定喜马拉雅
     */
    private void handleAutoLogin() {
        Log.d(TAG, "handleAutoLogin() isLoginAuto = " + isLoginAuto);
        // Consumes the flag that loginAuto set once the account dialog gives focus back. A
        // logged-in account then marks isBindXmly so the next login callback continues the
        // audition or purchase.
        if (isLoginAuto) {
            isLoginAuto = false;
            boolean isLogin = ProgramAccountManager.getInstance(MediaApplication.getContext()).isAccountLogin();
            if (isLogin) {
                isBindXmly = true;
            }
        }
    }

    /**
     * 弹出账号登录框
     */
    private void loginAuto() {
        Log.d(TAG, "loginAuto()");
        ProgramAccountManager.getInstance(MediaApplication.getContext()).showAccountDialog(mView.getActivity());
        // Set after showing the dialog, so the focus regained when it closes triggers
        // handleAutoLogin.
        isLoginAuto = true;
    }

    /**
     * 喜马拉雅登录
     */
    private void loginXmly() {

        Log.d(TAG, "loginXmly()");

        LoginDialog loginDialog = new LoginDialog(mView.getActivity());
        // Closing the login dialog clears isBindXmly, which ends the pending flow unless a login
        // callback has already consumed it.
        loginDialog.setDismissListener(new LoginDialog.DismissListener() {
            @Override
            public void dismissListener() {
                isBindXmly = false;
                Log.d(TAG, "loginXmly() -- dismissListener()");
            }
        });
        // The dialog's cover colour is only set when the play view is shown.
        if (mView.isShowPlayView()) {
            loginDialog.setCoverColor();
        }
        loginDialog.show();
        // Set after show, so onLoginStateChange knows a login came from this dialog.
        isBindXmly = true;
    }

    /**
     * Set by a null bean in parseProgramBaseBean and consumed on the next window focus gain.
     */
    private boolean isHasFocusPlay;

    /**
     * Set on the first focus gain in the process and cleared by any play-state change.
     */
    private boolean isFirstPlay;
}
