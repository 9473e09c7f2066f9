/*
 * Declares the "mine" screen's account and song requests: login and logout, user lookup, login
 * URL, history and saved-song counts and lists, and the pay code. The view shows the user or a
 * no-user or not-logged-in state, the login URL and both counts.
 */
package com.iflytek.autofly.music.contract;

import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;

public class MusicMineContract {


    public interface Presenter {
        public void login();
        public void getUser();
        public void isLogin();
        /**
         * Unlike the other presenters' logOut, this one needs the user id.
         */
        public void logOut(String user_id);
        public void noUser();
        public void getLogUrl();
        public void getHistorySongCount();
        public void getSaveSongCount();

        public void getSaveSong();

        public void getPayCode();
        public void getHostorySong();
    }


    public interface View {
        public void showUser(UserInfoEntity infoEntity);

        public void noUser();

        void gotoAccountLogActivity();

        public void showLogURL(String path);

        public void isNotLog();

        public void showHistory( int count);

        public void showSaveSongCount(int size);
    }
}
