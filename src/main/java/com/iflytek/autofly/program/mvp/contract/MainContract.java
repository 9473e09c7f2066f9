/*
 * Declares the main playback screen's contract. The presenter exposes play, pause, prev and next,
 * seeking, list order, paging, favoriting, and queries of the current queue and track. The view is
 * pushed play and favor state, buffering and progress, track info, the play list, paging
 * availability and login state.
 */
package com.iflytek.autofly.program.mvp.contract;

import com.iflytek.autofly.base.BasePresenter;
import com.iflytek.autofly.base.BaseView;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.program.entity.voice.ProgramBaseBean;

import java.util.List;

public class MainContract {

    public interface View extends BaseView {

        void showNetLoading();

        void hideNetLoading();

        /**
         * 设置播放器播放状态
         */
        void setPlayState(boolean isPlaying);

        /**
         * 设置收藏状态
         */
        void setFavorState(boolean isFavor);

        /**
         * 设置收藏按钮可用状态
         */
        void setFavorEnabled(boolean enabled);

        /**
         * 是否显示正在播放视图
         */
        boolean isShowPlayView();

        /**
         * 展开歌曲列表
         */
        void expendPlayList(boolean expend);

        /**
         * Buffer and progress updates take long values, while onPrepared, seekPos and
         * formatDuration use int, so a caller converting between them must keep the values within
         * int range.
         */
        void updateBufferSec(long sec);

        void updateProgress(long progress);

        void updateTrackInfo(ProgramTrack track);

        void setPlayList(List<ProgramTrack> tracks, boolean tabPlay);

        void setNextPageEnabled(boolean enabled);

        void setPrevEnabled(boolean enabled);

        void onPrepared(int duration);

        void showRedDot();

        void hideRedDot();

        void openOnPlayView();

        void updateLoginState(UserInfoEntity program);

        void showMyFavorView();
    }

    public interface Presenter extends BasePresenter<MainContract.View> {

        /**
         * 播放&暂停
         */
        void changePlayState();

        void play();

        void pause();

        void prev();

        void next();

        /**
         * 播放位置
         */
        void playPosition(int position);

        /**
         * 切换列表模式
         */
        void changeListOrder();

        void seekPos(int progress);

        void parseProgramBaseBean(ProgramBaseBean programBaseBean, boolean isPlay);

        void getNextPageData();

        /**
         * Most members from here on return a value, so the view can read the queue position, a
         * formatted duration, the current track, the track list, the favor state and the playing
         * state directly.
         */
        int getPlayListPosition();

        String formatDuration(int duration);

        ProgramTrack getCurrentPlayTrack();

        List<ProgramTrack> getPlayListTrack();

        void favor();

        boolean currentIsFavor();

        void onWindowFocusChanged(boolean hasFoucs);

        void refreshAlbum();

        boolean isOpenPlay();

        boolean isPlaying();
    }
}
