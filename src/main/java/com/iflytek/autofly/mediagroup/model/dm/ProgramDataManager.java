/*
 * Caches the program-album favorites, the tracks marked as favorite and the album play history,
 * and passes changes on to registered UI listeners. The constructor registers one shared
 * IProgramDataListener with FavorDataManager and LocalRepository, then starts a background load.
 * The cached lists change only when those repositories call back, except that subscribe and
 * unsubscribe edit the favored-album list at once. Favor and history requests go to the
 * repositories, and the cached lists change only through those callbacks or the optimistic album
 * edits. Track favorites use type 128, while albums and history use PROGRAM_DATA_TYPE.
 */
package com.iflytek.autofly.mediagroup.model.dm;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.listener.IAsynActionListener;
import com.iflytek.autofly.ent.listener.IProgramDataListener;
import com.iflytek.autofly.ent.repository.FavorDataManager;
import com.iflytek.autofly.ent.repository.LocalRepository;
import com.iflytek.autofly.xutils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目单数据管理类，获取收藏/播放历史数据
 * 添加收藏状态监听器
 */
public class ProgramDataManager {

    private static ProgramDataManager mInstance;
    private static final String TAG = "ProgramDataManager";
    //私有数据类型
    private static final int PROGRAM_DATA_TYPE = 0x0800;
    //播放历史
    private List<ProgramAlbum> mProgramAlbumHistory;
    //收藏数据
    private List<ProgramAlbum> mFavoredProgramAlbums = new ArrayList<>();
    //必须初始化
    private List<ProgramTrack> mFavoredProgramTracks = new ArrayList<>();
    private final Context mContext;
    /**
     * Notified in registration order; the register methods reject null and duplicates, so each
     * listener gets one call per change.
     */
    private ArrayList<FavorStateListener> favorStateListeners = new ArrayList<>();
    private ArrayList<PlayHistoryListener> playHistoryListeners = new ArrayList<>();

    /**
     * Registration comes before initUserData, so any change the load reports through these
     * repositories reaches mProgramDataListener. Until the first callback, the field initializers
     * keep all three lists empty and non-null.
     */
    public ProgramDataManager(Context context) {
        mProgramAlbumHistory = new ArrayList<>();
        mContext = context;
        //注册数据监听
        FavorDataManager.getInstance().registerProgDataListener(mProgramDataListener);
        LocalRepository.getInstance().registerProgramDataListener(mProgramDataListener);
        initUserData();
    }

    /**
     * Lazily creates the shared instance. The context counts only on the first call; later calls
     * ignore their argument and return the same object.
     */
    public static ProgramDataManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ProgramDataManager(context);
        }
        return mInstance;
    }

    /**
     * Runs on whichever thread the repository reports on, and each listener receives the same list
     * object that was just cached.
     */
    private void notifiPlayHistoryChange(List<ProgramAlbum> programAlbums) {
        for (PlayHistoryListener playHistoryListener : playHistoryListeners) {
            playHistoryListener.playHistoryChange(programAlbums);
        }
    }

    public void addAlbumHistory(ProgramAlbum programAlbum, int duration) {
        LogUtil.d(TAG, "addAlbumHistory: ");
        mProgramAlbumHistory.indexOf(programAlbum);
        // mProgramAlbumHistory is not touched here; it is refreshed only when LocalRepository
        // calls albumPlayHistoryChanaged.
        LocalRepository.getInstance().insertAudioHistory(PROGRAM_DATA_TYPE, programAlbum);
    }

    /**
     * 收藏
     *
     * @param track
     */

    public void collectTrack(ProgramTrack track, IAsynActionListener listener) {
        // Null tracks and tracks without an id are dropped, and listener is never called for them.
        if (track == null || TextUtils.isEmpty(track.getTrackId())) return;
        // A track that is already favored sends no request and gets no callback.
        // mFavoredProgramTracks is not updated here; only favoredTrackChanaged replaces it.
        if (!isCollected(track)) {
            FavorDataManager.getInstance().favorAudio(128, track, listener);
        }
    }

    /**
     * Returns the live cached list, not a copy. favoredAlbumChanaged swaps in a new list, so a
     * reference a caller kept stops reflecting later changes.
     */
    public List<ProgramAlbum> getFavoredProgramAlbums() {
        return mFavoredProgramAlbums;
    }

    public List<ProgramTrack> getFavoredProgramTracks() {
        return mFavoredProgramTracks;
    }

    /**
     * 按专辑id在收藏的专辑中查找
     *
     * @return 找到返回收藏的专辑数据，否则返回null
     */
    public ProgramAlbum getPlayHistory(String id) {
        if (TextUtils.isEmpty(id)) return null;
        // As the Javadoc says, this searches the favored albums, not the history. The probe
        // carries only the id, so whether it matches depends on ProgramAlbum's equals.
        ProgramAlbum programAlbum = new ProgramAlbum();
        programAlbum.setAlbumId(id);
        int index = mFavoredProgramAlbums.indexOf(programAlbum);
        if (index != -1)
            return mFavoredProgramAlbums.get(index);
        return null;
    }

    public List<ProgramTrack> getPlayedTracksById(String id) {
        // Reads through to LocalRepository on every call; nothing is cached here.
        return LocalRepository.getInstance().getProgramTrackHistoryByAlbum(id);
    }

    public List<ProgramAlbum> getProgramAlbumHistory() {
        return mProgramAlbumHistory;
    }

    public void initUserData() {
        // Each call starts a new thread that loads favorites, then audio history, for
        // PROGRAM_DATA_TYPE. Results come back through mProgramDataListener, not as a return
        // value.
        new Thread(() -> {
            FavorDataManager.getInstance().initFavorData(PROGRAM_DATA_TYPE);
            LocalRepository.getInstance().initAudioHistory(PROGRAM_DATA_TYPE);
        }).start();
    }

    public boolean isAudioFavored(ProgramTrack track) {
        // Unlike isCollected, this guards against a null track or empty id and answers false
        // without asking FavorDataManager.
        if (track == null || TextUtils.isEmpty(track.getTrackId())) return false;
        return FavorDataManager.getInstance().isAudioFavored(128, track);
    }

    public boolean isCollected(ProgramTrack programTrack) {
        return FavorDataManager.getInstance().isAudioFavored(128, programTrack);
    }

    public boolean isSubscribe(String albumId) {
        ProgramAlbum programAlbum = new ProgramAlbum();
        programAlbum.setAlbumId(albumId);
        // Checks only the local cache, with an id-only probe compared through ProgramAlbum
        // equality.
        return mFavoredProgramAlbums.contains(programAlbum);
    }

    public void notifiFavorDataChange(List<ProgramAlbum> favaredAlbum) {
        for (FavorStateListener favorStateListener : favorStateListeners) {
            favorStateListener.favorDataChange(favaredAlbum);
        }
    }

    public void notifiFavorStateListener(String albumId, boolean subscribe) {
        for (FavorStateListener favorStateListener : favorStateListeners) {
            favorStateListener.onFavorStateChange(albumId, subscribe);
        }
    }

    public void registerFavorStateListener(FavorStateListener favorStateListener) {
        if (favorStateListener == null || favorStateListeners.contains(favorStateListener)) {
            return;
        }
        favorStateListeners.add(favorStateListener);
    }

    public void registerPlayHistoryListener(PlayHistoryListener playHistoryListener) {
        if (playHistoryListener == null || playHistoryListeners.contains(playHistoryListener)) {
            return;
        }
        playHistoryListeners.add(playHistoryListener);
    }

    public void subscribeAlbum(ProgramAlbum programAlbum, IAsynActionListener listener) {
        if (programAlbum == null || TextUtils.isEmpty(programAlbum.getAlbumId())) return;
        if (!isSubscribe(programAlbum.getAlbumId())) {
            // Inserted at index 0 so the newest subscription comes first. The cache changes before
            // the async request finishes, so isSubscribe is true at once, until
            // favoredAlbumChanaged replaces the list.
            mFavoredProgramAlbums.add(0, programAlbum);
            FavorDataManager.getInstance().favorAudio(PROGRAM_DATA_TYPE, programAlbum, listener);
        }

    }

    public void subscribeByTrack(ProgramTrack programTrack) {
        // programTrack must be non-null; it is dereferenced with no check. The album copies the
        // track's album fields with the "small" cover, and the empty listener discards the
        // outcome.
        ProgramAlbum programAlbum = new ProgramAlbum();
        programAlbum.setCover(programTrack.getCover("small"));
        programAlbum.setAlbumName(programTrack.getAlbumName());
        programAlbum.setAlbumId(programTrack.getAlbumId());
        programAlbum.setIs_paid(programTrack.isIs_paid());
        subscribeAlbum(programAlbum, new IAsynActionListener() {
            @Override
            public void actionFailed(String result) {

            }

            @Override
            public void actionSuccess() {

            }
        });
    }

    public void unCollectTrack(ProgramTrack track, IAsynActionListener listener) {
        // Mirrors collectTrack: invalid tracks are dropped, and a request is sent only when the
        // track is currently favored.
        if (track == null || TextUtils.isEmpty(track.getTrackId())) return;
        if (isCollected(track)) {
            FavorDataManager.getInstance().cancleFavorAudio(128, track, listener);

        }
    }

    public void unRegisterFavorStateListener(FavorStateListener favorStateListener) {
        if (favorStateListener == null || !favorStateListeners.contains(favorStateListener)) {
            return;
        }
        favorStateListeners.remove(favorStateListener);
    }

    public void unRegisterPlayHistoryListener(PlayHistoryListener playHistoryListener) {
        if (playHistoryListener == null || !playHistoryListeners.contains(playHistoryListener)) {
            return;
        }
        playHistoryListeners.remove(playHistoryListener);
    }

    public void unSubscribeAlbum(ProgramAlbum programAlbum, IAsynActionListener listener) {
        if (programAlbum == null || TextUtils.isEmpty(programAlbum.getAlbumId())) return;

        // Both steps go through ProgramAlbum equality: isSubscribe with an id-only probe, remove
        // with the caller's object. The cache is edited before the async cancel completes.
        if (isSubscribe(programAlbum.getAlbumId())) {
            mFavoredProgramAlbums.remove(programAlbum);
            FavorDataManager.getInstance().cancleFavorAudio(PROGRAM_DATA_TYPE, programAlbum, listener);

        }
    }

    public void unSubscribeById(String albumId) {
        // Unsubscribes by id alone, through an id-only album; the empty listener ignores success
        // and failure.
        ProgramAlbum programAlbum = new ProgramAlbum();
        programAlbum.setAlbumId(albumId);
        unSubscribeAlbum(programAlbum, new IAsynActionListener() {
            @Override
            public void actionFailed(String result) {

            }

            @Override
            public void actionSuccess() {

            }
        });

    }

    /**
     * Shared by both repositories. Each album callback replaces the cached list reference outright
     * and then notifies. favoredTrackChanaged only caches the tracks and notifies no listener.
     */
    private IProgramDataListener mProgramDataListener = new IProgramDataListener() {

        @Override
        public void albumPlayHistoryChanaged(List<ProgramAlbum> albums) {
            mProgramAlbumHistory = albums;
            notifiPlayHistoryChange(albums);
        }

        @Override
        public void favoredAlbumChanaged(List<ProgramAlbum> albums) {
            mFavoredProgramAlbums = albums;
            notifiFavorDataChange(albums);
        }

        @Override
        public void favoredTrackChanaged(List<ProgramTrack> tracks) {
            mFavoredProgramTracks = tracks;
        }

        @Override
        public void trackPlayHistoryChanaged(List<ProgramTrack> tracks) {

        }

        @Override
        public void trackPlayListChanaged(List<ProgramTrack> tracks) {

        }
    };

    public interface FavorOperationListener {
        void operationResult(boolean subscribeResult);
    }

    /**
     * favorDataChange fires on every favored-album refresh from the repository; onFavorStateChange
     * fires only through notifiFavorStateListener.
     */
    public interface FavorStateListener {

        void favorDataChange(List<ProgramAlbum> favoredProgramAlbums);

        /**
         * 响应请求收藏/取消 回调
         *
         * @param albumId   操作的专辑id
         * @param subscribe 是否收藏。
         */
        void onFavorStateChange(String albumId, boolean subscribe);
    }

    public interface PlayHistoryListener {

        /**
         * Receives the album play history just cached by albumPlayHistoryChanaged.
         */
        void playHistoryChange(List<ProgramAlbum> favoredProgramAlbums);
    }
}
