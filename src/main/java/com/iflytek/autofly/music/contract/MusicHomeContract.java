/*
 * Declares the home screen's presenter requests, covering login and VIP purchase URLs, user and
 * member queries, more sorts, current and Bluetooth music info, volume, fragment switching and the
 * playing list. It also declares the view callbacks that display each result. Every presenter
 * method returns void, so results come back only through the View methods.
 */
package com.iflytek.autofly.music.contract;

import android.content.Context;

import com.iflytek.autofly.ent.entity.A2dpInfo;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;

import java.util.List;

public class MusicHomeContract {

    public interface Presenter {
        void getLoginUrl();

        void goToSearchActivity(Context context);

        //去购买vip
        void queryBuyUrl();

        void bundlerTheUser(String userId);

        void queryUseMsg();

        //   判断是否登录，以及查询喜欢歌单的id
        void queryMemberMsg();

        void queryLoveDissId();

        void queryMoreClass();

        void showMusicInfo();

        /**
         * Takes a resource id, while the view's chargeFragment receives a position.
         */
        void chargeTheFragment(int resId);

        void chargeTheVoice(int vogueVogue);

        void getPlayingMusic();

        void playSong(List<MusicInfo> musicList, int playingCount);

        //   蓝牙音乐相关
        public void showBTMusicInfo();

        void showPlayingList();

        void showVoiceList();
    }

    /**
     * Most callbacks pair with a presenter request. For example, queryBuyUrl leads to showBuyURL,
     * and showBTMusicInfo leads to showBTMusicInfo(A2dpInfo).
     */
    public interface View {
        void showBuyURL(String url);

        void showLoginUrl(String url);

        void showMoreClassView(List<MusicTypeEntity.TypeInfoBean> entity);

        void showMusicInfo(MusicInfo info);

        public void fullView(MusicInfo musicInfo);

        void chargeFragment(int position);

        void showVoice(int currentVogue);

        /**
         * Carries the list and count given to playSong plus an extra int mode value.
         */
        void showPlayinglist(List<MusicInfo> musicList, int playingCount, int cMode);

        void showBTMusicInfo(A2dpInfo info);

        void showVoiceList();
    }

}
