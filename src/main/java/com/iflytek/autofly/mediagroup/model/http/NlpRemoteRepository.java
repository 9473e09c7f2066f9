/*
 * Builds a song search query from optional singer, song name and album filters and sends it
 * through the shared INetworkApi. The returned Observable runs on the IO scheduler, delivers on
 * the main thread and errors after 10 seconds without an item.
 */
package com.iflytek.autofly.mediagroup.model.http;

import android.text.TextUtils;

import com.iflytek.autofly.ent.repository.entity.music.MusicMaybeLoveInfoEntity;
import com.iflytek.autofly.ent.repository.network.BaseResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 服务器请求
 */

public class NlpRemoteRepository {

    /////////////////////////////////////////getter////////////////////////////////////////

    /**
     * 获取nlp音乐列表
     *
     * @return 列表专辑数据集
     */
    public static Observable<BaseResult<MusicMaybeLoveInfoEntity>> getNlpSearchMusic(String song, String singer, String songName, String album) {
        HashMap<String, String> params = new HashMap<>(10);
        // tag is put whatever song holds, without the emptiness check the other filters get.
        params.put("tag", song);//标签
        // The three filters are added only when non-empty; for example, singer "" with album null
        // sends just tag, songName, coverLev and showDuration.
        if (!TextUtils.isEmpty(singer)) {
            params.put("singerNames", singer);//歌手名
        }
        if (!TextUtils.isEmpty(songName)) {
            params.put("songName", songName);//歌曲名
        }
        if (!TextUtils.isEmpty(album)) {
            params.put("albumName", album);//专辑名
        }
        params.put("coverLev", "small");//封面大小

        //额外带的时长字段，传true
        params.put("showDuration", String.valueOf(true));

        return subscribeOn(getNetworkApi().getNlpMusicSearList(params));
    }

    ////////////////////////private/////////////////////////////////
    private static INetworkApi getNetworkApi() {
        return HttpHolder.getInstance().getNetworkApi();
    }

    /**
     * Same scheduling as AIChannelRemoteRepository, but with a 10-second timeout instead of 30.
     */
    private static <T> Observable<T> subscribeOn(Observable<T> observable) {
        //网络层超时
        return observable
                .subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()
                );
    }


}
