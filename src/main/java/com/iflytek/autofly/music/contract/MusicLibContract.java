/*
 * Declares the music library screen's presenter actions, which cover login state, daily listening,
 * online sorts, song lists by diss id and chosen albums. The View receives sort tags, album
 * disses, the user state and a request to open account login.
 */
package com.iflytek.autofly.music.contract;

import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;

import java.util.List;

public class MusicLibContract {

    public interface Presenter {
        void getSongListByDissId(String dissId);

        void isLogin();

        void everyDayListener();

        void getOnLineClass();

        void getLogUrl();

        void getSuiBianSongList();

        void logOut();

        void getChoseAlbum();

        void getUser();

        void showMoreClassView();

        void login();

        void noUser();
    }

    /**
     * noUser appears in both the presenter and the view, so the presenter can hand the no-user
     * state straight to the view.
     */
    public interface View {
        void noUser();

        void fullTag(List<MusicTypeEntity.TypeInfoBean> list);

        void showUser();

        void noLog();

        void gotoAccountLogActivity();

        void getEveryDayListener();

        void fullAmbulList(List<MusicDiss> list);
    }
}
