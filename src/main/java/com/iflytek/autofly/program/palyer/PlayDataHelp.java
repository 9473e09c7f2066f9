/*
 * Static helpers fetch program tracks and play URLs through RemoteRepository and hand the results
 * to ProgramPlayQueueMgr. They also keep a list of recommended albums. Every request stores its
 * subscription in the shared static disposable, and each new request first disposes the previous
 * one, so only the latest request can deliver a result. This applies to instance and static
 * methods alike. saveData replaces the album list and persists it as JSON under RANDOM_ALBUM.
 * initRandomAlbum reloads that JSON when the in-memory list is null or empty, so the album getters
 * still work after a process restart.
 */
package com.iflytek.autofly.program.palyer;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.MediaApplication;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.entity.program.PlayUrlEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.pm.ProgramPlayQueueMgr;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.mediagroup.model.util.NetworkManager;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;
import com.iflytek.autofly.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Random;

public class PlayDataHelp {

    static final String TAG = "PlayDataHelp";
    private static final String RANDOM_ALBUM = "RANDOM_ALBUM";
    /**
     * Shared by every request in this class, whichever instance started it; it is set in each
     * observer's onSubscribe.
     */
    static Disposable disposable;//用来存储dispose对象
    /**
     * In-memory cache of recommended albums, set by saveData or lazily loaded from storage.
     */
    private static List<ProgramAlbum> recommendAlbum;

    /**
     * Disposal skips an already disposed subscription, and the field is cleared so a later call
     * does nothing.
     */
    private static void cleanDisposable() {
        //中断上一次请求
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 获取随机专辑
     */
    public static ProgramAlbum getRandomAlbum() {
        initRandomAlbum();
        // The empty check matters because Random.nextInt throws for a bound of 0.
        if (recommendAlbum != null && !recommendAlbum.isEmpty()) {
            //获取随机值
            Random random = new Random();
            // The index lies in 0 to size-1, so a list of five albums yields 0 to 4.
            int index = random.nextInt(recommendAlbum.size());
            //获取对应的随机对象
            return recommendAlbum.get(index);
        }
        return null;
    }

    /**
     * 获取与当前播放专辑不同的其他专辑
     */
    public static ProgramAlbum getRandomAlbum(String albumId) {
        initRandomAlbum();
        if (recommendAlbum != null && !recommendAlbum.isEmpty()) {
            // This is not random: it returns the first album unless its id equals albumId, in
            // which case it returns the second. With [A, B], passing A gives B and passing C gives
            // A; with only [A], passing A gives null.
            ProgramAlbum albumEntity = recommendAlbum.get(0);
            if (TextUtils.equals(albumId, albumEntity.getAlbumId())) {
                return recommendAlbum.size() > 1 ? recommendAlbum.get(1) : null;
            } else {
                return albumEntity;
            }
        }
        return null;
    }

    /**
     * 初始化推荐专辑
     */
    private static void initRandomAlbum() {
        //在硬存中找到上一次存储的 jsonString
        if (recommendAlbum == null || recommendAlbum.isEmpty()) {
            recommendAlbum = SharedPreferencesUtil.getJsonList(RANDOM_ALBUM, ProgramAlbum.class);
        }
    }

    public void playAlbumToTrack(String albumId, String trackId, final int progress) {
        cleanDisposable();
        RemoteRepository.programGetTracksByAlbumTrack(albumId, trackId, 50).subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Storing the subscription lets the next request cancel this one.
                disposable = d;
            }

            @Override
            public void onSucceed(BaseResult<OnePageTrackList> entity) {
                if (entity.getData() == null || entity.getData().getTrackList() == null) {
                    return;
                }
                List<ProgramTrack> programTrackList = entity.getData().getTrackList();
                if (!programTrackList.isEmpty()) {
                    for (int i = 0; i < programTrackList.size(); i++) {
                        if (TextUtils.equals(programTrackList.get(i).getTrackId(), trackId)) {
                            Log.d(TAG, "progress = " + progress);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 网络获取专辑播放列表
     */
    public static void playAlbum(String albumId, final int position) {
        cleanDisposable();

        // Pages are 1-based with 50 tracks each, so position 120 asks for page 3. The index of
        // position within that page is passed to playTrackList.
        RemoteRepository.programSearchTracksByAlbum(albumId, position / 50 + 1, 50, "skin_iflytek_mediagroup_asc").subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Storing the subscription lets a later request cancel this one before its tracks
                // are played.
                disposable = d;
            }

            @Override
            public void onSucceed(BaseResult<OnePageTrackList> entity) {
                if (entity.getData() == null || entity.getData().getTrackList() == null) {
                    return;
                }
                List<ProgramTrack> programTrackList = entity.getData().getTrackList();
                if (!programTrackList.isEmpty()) {
                    // The position within the page is position modulo 50, so position 120 plays
                    // the track at index 20 of page 3.
                    ProgramPlayQueueMgr.getInstance().playTrackList(programTrackList, position % 50);
                }
            }
        });
    }

    public void getAlbum(String albumId, boolean play) {
        if (TextUtils.isEmpty(albumId)) {
            return;
        }
    }

    /**
     * 请求获取播放链接Url
     */
    public void getPlayUrl(final ProgramTrack program) {
        //如果网络不可用直接给出提示
        if (NetworkManager.getInstance(MediaApplication.getContext()).isNetworkAvailable()) {
            cleanDisposable();
            RemoteRepository.programGetPlayUrl(program.getTrackId()).subscribe(new AbstractHttpObserver<BaseResult<PlayUrlEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    disposable = d;
                }

                @Override
                public void onSucceed(BaseResult<PlayUrlEntity> entity) {
                    // A missing 24 aac entry leaves the track unplayed, with only a log line.
                    if (entity.getData() == null || entity.getData().getPlay24Aac() == null) {
                        Log.d(TAG, "getPlayUrl() is null");
                        return;
                    }
                    String audioUrl = entity.getData().getPlay24Aac().getUrl();
                    program.setPlayUrl(audioUrl);
                    // The progress is read before playProgram, and a seek is issued only when it
                    // is nonzero, so with no recorded progress the track starts from the
                    // beginning.
                    long progress = ProgramPlayQueueMgr.getInstance().getPlayProgress();
                    ProgramPlayQueueMgr.getInstance().playProgram(program);
                    if (progress != 0) {
                        ProgramPlayQueueMgr.getInstance().seekPos(progress);
                    }
                    Log.d(TAG, "getPlayUrl().getPlay_24_aac() = " + audioUrl + " , playProgress = " + progress);
                }

                @Override
                public void onDefeat(BaseResult entity) {
                    // Shows the message returned by the server when the request fails.
                    ToastUtil.getInstance().showText(entity.getMsg());
                }
            });
        } else {
            ToastUtil.getInstance().showText(R.string.network_disabled);
        }
    }

    public static void saveData(List<ProgramAlbum> showAlbums) {
        // The given list becomes the cache directly, and its JSON form is stored so
        // initRandomAlbum can restore it later.
        recommendAlbum = showAlbums;
        String jsonString = GsonUtil.toJson(recommendAlbum);
        SharedPreferencesUtil.putString(RANDOM_ALBUM, jsonString);
        Log.d(TAG, "saveJsonString = " + jsonString);
    }

}
