/*
 * Keeps in-memory caches of favorite radios, online songs, song sheets, program tracks and program
 * albums, and keeps them in step with the local radio_table and with calls through
 * RemoteRepository. Each public entry point takes an audioType bit set and tests it against fixed
 * masks, so one call can touch several categories. Radio favorites are written to the database
 * synchronously. The other categories change the cache and notify listeners only inside the
 * RemoteRepository success callback. The loaders fetch lists synchronously; online songs past the
 * first 50 are paged in on an IO thread, guarded by a generation counter, and listeners always
 * receive the live list objects.
 */
package com.iflytek.autofly.ent.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.EMusicSource;
import com.iflytek.autofly.ent.entity.ERadioType;
import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.listener.IAsynActionListener;
import com.iflytek.autofly.ent.listener.IMusicDataListener;
import com.iflytek.autofly.ent.listener.IProgramDataListener;
import com.iflytek.autofly.ent.listener.IRadioDataListener;
import com.iflytek.autofly.ent.repository.entity.music.MusicMaybeLoveInfoEntity;
import com.iflytek.autofly.ent.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FavorDataManager {
    private static final String TAG = "FavorDataManager";

    /**
     * Highest page number fetched for online songs. With page size 50, background paging stops
     * after page 10, so at most 500 songs are cached.
     */
    private static final int MAX_PAGE_NO = 10;

    /**
     * 正向收藏
     */
    private static final String FAVOROPER = "1";
    /**
     * 反向收藏
     */
    private static final String CANCLEFAVOROPER = "2";
    /**
     * Cancel code sent for program tracks and albums. Songs and song sheets cancel with
     * CANCLEFAVOROPER instead.
     */
    private static final String PROGCANCLEFAVOROPER = "0";

    private static FavorDataManager favorDataManager;

    /**
     * The listener lists are copy-on-write, so each notify loop iterates a snapshot, and a
     * listener may unregister inside its own callback without disturbing the loop.
     */
    private List<IMusicDataListener> musicDataListeners;
    private List<IProgramDataListener> programDataListeners;
    private List<IRadioDataListener> radioDataListeners;
    /**
     * These caches are the same objects that getters return and listeners receive.
     * initFavoredRadio, initMusicSheetData, initProgramTrackData and initProgramAlbumData replace
     * some of these fields with the lists they load, so a reference obtained earlier can go stale.
     */
    private List<RadioInfo> favoredRadios;
    private List<MusicInfo> onlineMusics;
    private List<MusicInfo> usbMusics;
    /**
     * Scratch list that getFavoredMusics clears and refills on every call, so changes made to it
     * do not persist.
     */
    private List<MusicInfo> favoredMusics;
    private List<MusicDiss> musicSheets;
    private List<ProgramTrack> trackFavoredEntities;
    private List<ProgramAlbum> albumFavoredEntities;
    /**
     * Bumped each time the online song cache is reset. Background page loads carry the value they
     * started with and drop their results once it differs.
     */
    private volatile int onlineMusicsGeneration;
    /**
     * Static handle opened writable in the constructor and used for every radio read and write.
     */
    private static SQLiteDatabase db;

    /**
     * Lazily creates the single instance on the first call. The constructor opens the writable
     * database, so that first call does the database open on the calling thread.
     */
    public static FavorDataManager getInstance() {
        if (favorDataManager == null) {
            favorDataManager = new FavorDataManager();
        }
        return favorDataManager;
    }

    private FavorDataManager() {
        radioDataListeners = new CopyOnWriteArrayList<>();
        musicDataListeners = new CopyOnWriteArrayList<>();
        programDataListeners = new CopyOnWriteArrayList<>();

        favoredRadios = new CopyOnWriteArrayList<>();
        onlineMusics = new CopyOnWriteArrayList<>();
        usbMusics = new CopyOnWriteArrayList<>();
        favoredMusics = new CopyOnWriteArrayList<>();
        musicSheets = new CopyOnWriteArrayList<>();
        trackFavoredEntities = new CopyOnWriteArrayList<>();
        albumFavoredEntities = new CopyOnWriteArrayList<>();

        db = DbHelper.getInstance().getWritableDatabase();
    }

    /**
     * Loads each category whose bits are set and then immediately notifies that category's
     * listeners. Radios come from the local database; the other categories use the synchronous
     * RemoteRepository calls, so this method blocks until those calls return.
     */
    public void initFavorData(int audioType){
        LogUtil.D(TAG, "initFavorData audioType:" + audioType);
        // (audioType & 0xc) == 12 holds whenever the 0xd test holds, so this branch runs exactly
        // when bits 0x4 and 0x8 are both set. For example, 0x7C masks to 0x0C and enters here, and
        // it also passes the 0x70 song test below.
        if ((audioType & 0xd) == 13
                || (audioType & 0xc) == 12) {
            initFavoredRadio();
            notifyFavoredRadioChanaged(getFavoredRadios());
        }

        // All three bits 0x10, 0x20 and 0x40 must be set. A value of 0x30 masks to 0x30 and skips
        // songs.
        if ((audioType & 0x70) == 112) {
            initOnLineMusicData();
            notifyFavoredMusicsChanaged(getFavoredMusics());
        }

        if ((audioType & 0x400) == 1024) {
            initMusicSheetData();
            notifyFavoredMusicDissChanaged(getFavoredMusicSheets());
        }

        // The 0x81 test implies the 0x80 test, so any value with bit 0x80 set loads tracks.
        if ((audioType & 0x80) == 128
                || (audioType & 0x81) == 129) {
            initProgramTrackData();
            notifyFavoredProgramTrackChanaged(getFavoredProgramTracks());
        }

        if ((audioType & 0x800) == 2048) {
            initProgramAlbumData();
            notifyFavoredProgramAlbumChanaged(getFavoredProgramAlbums());
        }
    }

    /**
     * 加载远程的数据
     */
    public void loadRemoteData(int audioType) {
        // Runs the same remote loads as initFavorData, but skips radios and notifies no listener,
        // so callers must read the lists through the getters afterwards. Albums load before tracks
        // here.
        LogUtil.D(TAG, "loadRemoteData audioType:" + audioType);
        if ((audioType & 0x70) == 112) {
            initOnLineMusicData();
        }

        if ((audioType & 0x400) == 1024) {
            initMusicSheetData();
        }

        if ((audioType & 0x800) == 2048) {
            initProgramAlbumData();
        }

        if ((audioType & 0x80) == 128
                || (audioType & 0x81) == 129) {
            initProgramTrackData();
        }
    }

    /**
     * Each branch stands on its own, so a value that matches several masks runs several branches,
     * and favorActionListener may be called more than once. Radios report success at once. Every
     * other category reports through the remote callback, and its cache and listeners change only
     * on success.
     */
    public void favorAudio(int audioType, AudioInfo audioInfo, IAsynActionListener favorActionListener) {
        if (audioInfo == null) {
            LogUtil.D(TAG, "favorAudio AudioInfo is null");
            return;
        }
        LogUtil.D(TAG, "favorAudio audioType:" + audioType);
        LogUtil.D(TAG, "favorAudio AudioInfo:" + audioInfo.toString());

        if ((audioType & 0xd) == 13
                || (audioType & 0xc) == 12) {
            try {
                // A non-radio object throws ClassCastException here. The catch returns at once,
                // skipping every later branch, and reports nothing to favorActionListener.
                RadioInfo radioInfo = (RadioInfo) audioInfo;
                favorRadio(radioInfo, audioType);
                if (favorActionListener != null) {
                    favorActionListener.actionSuccess();
                }
                // Listeners get the cached list. getFavoredRadios reloads it from the database
                // only if it is empty.
                notifyFavoredRadioChanaged(getFavoredRadios());
            } catch (ClassCastException e) {
                LogUtil.D(TAG, "parament is wrong");
                return;
            }
        }

        if ((audioType & 0x70) == 112 && audioInfo instanceof MusicInfo) {
            final MusicInfo musicInfo = (MusicInfo)audioInfo;
            String source = musicInfo.getSource();
            // Only online songs are sent: an empty source, or one equal to the online source name
            // ignoring case. Songs from other sources fall through without any callback.
            if (TextUtils.isEmpty(source) || source.equalsIgnoreCase(EMusicSource.ONLINE_MUSIC_SOURCE.getSourceName())) {
                // Without source info there is no id to send. The method returns silently here,
                // which also skips the sheet and program branches.
                if (musicInfo.getSourceInfo() == null) {
                    return;
                }
                LogUtil.D(TAG, "favorAudio getSourceInfo:" + musicInfo.getSourceInfo().toString());
                RemoteRepository.getInstance().musicOperFavorMusic(musicInfo.getSourceInfo().getOriginalId(), new IAsynActionListener() {
                    @Override
                    public void actionFailed(String msg) {
                        LogUtil.D(TAG, "musicOperFavorMusic actionFailed:" + msg);
                        if (favorActionListener != null) {
                            favorActionListener.actionFailed(msg);
                        }
                    }

                    @Override
                    public void actionSuccess() {
                        LogUtil.D(TAG, "musicOperFavorMusic actionSuccess");
                        // The new song goes to the front of the cache without a duplicate check,
                        // unlike the program branches below.
                        onlineMusics.add(0, musicInfo);
                        if (favorActionListener != null) {
                            favorActionListener.actionSuccess();
                        }
                        // getFavoredMusics rebuilds the merged online-plus-USB list before it is
                        // sent.
                        notifyFavoredMusicsChanaged(getFavoredMusics());
                    }
                }, FAVOROPER);
            }
        }

        if ((audioType & 0x400) == 1024 && audioInfo instanceof MusicDiss) {
            final MusicDiss musicDiss = (MusicDiss)audioInfo;
            RemoteRepository.getInstance().musicOperFavorMusicSheet(musicDiss.getDissId(), new IAsynActionListener() {
                @Override
                public void actionFailed(String msg) {
                    LogUtil.D(TAG, "musicOperFavorMusicSheet actionFailed:" + msg);
                    if (favorActionListener != null) {
                        favorActionListener.actionFailed(msg);
                    }
                }

                @Override
                public void actionSuccess() {
                    LogUtil.D(TAG, "musicOperFavorMusicSheet actionSuccess");
                    // The caller hears of success before the sheet is added. A
                    // getFavoredMusicSheets call made from actionSuccess therefore does not yet
                    // see the new sheet.
                    if (favorActionListener != null) {
                        favorActionListener.actionSuccess();
                    }
                    musicSheets.add(0, musicDiss);
                    notifyFavoredMusicDissChanaged(musicSheets);
                }
            }, FAVOROPER);
        }

        if ((audioType & 0x80) == 128
                || (audioType & 0x81) == 129) {
            if (audioInfo instanceof ProgramTrack) {
                final ProgramTrack programTrack = (ProgramTrack)audioInfo;
                RemoteRepository.getInstance().programOperTrack(programTrack.getTrackId(), new IAsynActionListener() {
                    @Override
                    public void actionFailed(String msg) {
                        LogUtil.D(TAG, "programOperTrack actionFailed:" + msg);
                        if (favorActionListener != null) {
                            favorActionListener.actionFailed(msg);
                        }
                    }

                    @Override
                    public void actionSuccess() {
                        LogUtil.D(TAG, "programOperTrack actionSuccess");
                        if (favorActionListener != null) {
                            favorActionListener.actionSuccess();
                        }
                        // Removing by equals and then inserting at index 0 moves an already cached
                        // track to the front instead of listing it twice.
                        trackFavoredEntities.remove(programTrack);
                        trackFavoredEntities.add(0, programTrack);
                        notifyFavoredProgramTrackChanaged(getFavoredProgramTracks());
                    }
                }, FAVOROPER);
            }
        }

        if ((audioType & 0x800) == 2048) {
            if (audioInfo instanceof ProgramAlbum) {
                final ProgramAlbum programAlbum = (ProgramAlbum) audioInfo;
                RemoteRepository.getInstance().programOperAlbum(programAlbum.getAlbumId(), new IAsynActionListener() {
                    @Override
                    public void actionFailed(String msg) {
                        LogUtil.D(TAG, "programOperAlbum actionFailed:" + msg);
                        if (favorActionListener != null) {
                            favorActionListener.actionFailed(msg);
                        }
                    }

                    @Override
                    public void actionSuccess() {
                        LogUtil.D(TAG, "programOperAlbum actionSuccess");
                        if (favorActionListener != null) {
                            favorActionListener.actionSuccess();
                        }
                        // Same move-to-front as for tracks, so an album never appears twice after
                        // a favor.
                        albumFavoredEntities.remove(programAlbum);
                        albumFavoredEntities.add(0, programAlbum);
                        notifyFavoredProgramAlbumChanaged(getFavoredProgramAlbums());
                    }
                }, FAVOROPER);
            }
        }
    }

    /**
     * 将收藏数据追加到本地缓存列表
     */
    public void appendFavorAudio(int audioType, AudioInfo audioInfo) {
        // Appends to the tail of the in-memory caches only. Nothing is written to the database or
        // sent remotely, no listener is told, and duplicates are not filtered. Program tracks and
        // albums are ignored.
        if (audioInfo == null) {
            LogUtil.D(TAG, "appendFavorAudio AudioInfo is null");
            return;
        }
        LogUtil.D(TAG, "appendFavorAudio audioType:" + audioType);
        LogUtil.D(TAG, "appendFavorAudio AudioInfo:" + audioInfo.toString());

        // Unlike favorAudio, a radio mask paired with a non-RadioInfo object is skipped rather
        // than ending the call.
        if (((audioType & 0xd) == 13
                || (audioType & 0xc) == 12) && audioInfo instanceof RadioInfo) {
            RadioInfo radioInfo = (RadioInfo) audioInfo;
            favoredRadios.add(radioInfo);
        }

        if ((audioType & 0x70) == 112) {
            if (audioInfo instanceof MusicInfo) {
                MusicInfo musicInfo = (MusicInfo)audioInfo;
                onlineMusics.add(musicInfo);
            }
        }

        if ((audioType & 0x400) == 1024) {
            if (audioInfo instanceof MusicDiss) {
                MusicDiss musicDiss = (MusicDiss) audioInfo;
                musicSheets.add(musicDiss);
            }
        }
    }

    public void appendFavorAudios(int audioType, List<AudioInfo> audioInfos) {
        // audioInfos must not be null. An empty list returns before any logging.
        if (audioInfos.isEmpty()) {
            return;
        }
        LogUtil.D(TAG, "appendFavorAudios audioType:" + audioType);
        LogUtil.D(TAG, "appendFavorAudios AudioInfos:" + audioInfos.toString());
        for (AudioInfo audioInfo : audioInfos) {
            // Each element is matched against the masks on its own, so in a mixed list only
            // elements of a matching type are kept.
            appendFavorAudio(audioType, audioInfo);
        }
    }

    /**
     * Mirrors favorAudio. Radios are cleared in the database at once and reported as successful.
     * Other categories leave the cache only when the remote call succeeds.
     */
    public void cancleFavorAudio(int audioType, AudioInfo audioInfo, IAsynActionListener favorActionListener) {
        if (audioInfo == null) {
            LogUtil.D(TAG, "favorAudio AudioInfo is null");
            return;
        }
        LogUtil.D(TAG, "cancleFavorAudio audioType:" + audioType);
        LogUtil.D(TAG, "cancleFavorAudio audioInfo:" + audioInfo.toString());

        if ((audioType & 0xd) == 13
                || (audioType & 0xc) == 12) {
            try {
                RadioInfo radioInfo = (RadioInfo) audioInfo;
                // Clears favor_flag in radio_table if a row exists, and drops the item from
                // favoredRadios either way.
                cancleFavorRadio(radioInfo);
                if (favorActionListener != null) {
                    favorActionListener.actionSuccess();
                }
                notifyFavoredRadioChanaged(getFavoredRadios());
            } catch (ClassCastException e) {
                LogUtil.D(TAG, "parament is wrong");
                return;
            }
        }

        if ((audioType & 0x70) == 112 && audioInfo instanceof MusicInfo) {
            final MusicInfo musicInfo = (MusicInfo)audioInfo;
            // Unlike favorAudio, this branch neither checks the song source nor stops on missing
            // source info; it sends an empty id instead.
            RemoteRepository.getInstance().musicOperFavorMusic(musicInfo.getSourceInfo() == null ? "" :musicInfo.getSourceInfo().getOriginalId(), new IAsynActionListener() {
                @Override
                public void actionFailed(String msg) {
                    LogUtil.D(TAG, "musicOperFavorMusic actionFailed:" + msg);
                    if (favorActionListener != null) {
                        favorActionListener.actionFailed(msg);
                    }
                }

                @Override
                public void actionSuccess() {
                    LogUtil.D(TAG, "musicOperFavorMusic actionSuccess");
                    if (favorActionListener != null) {
                        favorActionListener.actionSuccess();
                    }
                    // Removal uses equals, so the argument only has to equal the cached entry, not
                    // be the same object.
                    onlineMusics.remove(musicInfo);
                    notifyFavoredMusicsChanaged(getFavoredMusics());
                }
            }, CANCLEFAVOROPER);
        }

        if ((audioType & 0x400) == 1024 && audioInfo instanceof MusicDiss) {
            final MusicDiss musicDiss = (MusicDiss)audioInfo;
            RemoteRepository.getInstance().musicOperFavorMusicSheet(musicDiss.getDissId(), new IAsynActionListener() {
                @Override
                public void actionFailed(String msg) {
                    LogUtil.D(TAG, "musicOperFavorMusic actionFailed:" + msg);
                    if (favorActionListener != null) {
                        favorActionListener.actionFailed(msg);
                    }
                }

                @Override
                public void actionSuccess() {
                    LogUtil.D(TAG, "musicOperFavorMusic actionSuccess");
                    if (favorActionListener != null) {
                        favorActionListener.actionSuccess();
                    }
                    musicSheets.remove(musicDiss);
                    notifyFavoredMusicDissChanaged(musicSheets);
                }
            }, CANCLEFAVOROPER);
        }

        if ((audioType & 0x80) == 128
                || (audioType & 0x81) == 129) {
            if (audioInfo instanceof ProgramTrack) {
                final ProgramTrack programTrack = (ProgramTrack)audioInfo;
                // Uses the same remote call as favoring. Only the last argument differs:
                // PROGCANCLEFAVOROPER instead of FAVOROPER.
                RemoteRepository.getInstance().programOperTrack(programTrack.getTrackId(), new IAsynActionListener() {
                    @Override
                    public void actionFailed(String msg) {
                        LogUtil.D(TAG, "programOperTrack actionFailed:" + msg);
                        if (favorActionListener != null) {
                            favorActionListener.actionFailed(msg);
                        }
                    }

                    @Override
                    public void actionSuccess() {
                        LogUtil.D(TAG, "programOperTrack actionSuccess");
                        if (favorActionListener != null) {
                            favorActionListener.actionSuccess();
                        }
                        trackFavoredEntities.remove(programTrack);
                        notifyFavoredProgramTrackChanaged(getFavoredProgramTracks());
                    }
                }, PROGCANCLEFAVOROPER);
            }
        }

        if ((audioType & 0x800) == 2048) {
            if (audioInfo instanceof ProgramAlbum) {
                final ProgramAlbum programAlbum = (ProgramAlbum) audioInfo;
                RemoteRepository.getInstance().programOperAlbum(programAlbum.getAlbumId(), new IAsynActionListener() {
                    @Override
                    public void actionFailed(String msg) {
                        LogUtil.D(TAG, "programOperAlbum actionFailed:" + msg);
                        if (favorActionListener != null) {
                            favorActionListener.actionFailed(msg);
                        }
                    }

                    @Override
                    public void actionSuccess() {
                        LogUtil.D(TAG, "programOperAlbum actionSuccess");
                        if (favorActionListener != null) {
                            favorActionListener.actionSuccess();
                        }
                        albumFavoredEntities.remove(programAlbum);
                        notifyFavoredProgramAlbumChanaged(getFavoredProgramAlbums());
                    }
                }, PROGCANCLEFAVOROPER);
            }
        }
    }

    /**
     * Empties only the online part; USB songs stay, and no listener is told. The generation
     * counter is not bumped, so a background page load that is still running can add songs
     * afterwards.
     */
    public void clearFavoredOnLineMusics() {
        if (onlineMusics != null) {
            onlineMusics.clear();
        }
    }

    /**
     * Registering the same listener twice has no effect, because the list is checked with equals
     * first.
     */
    public void registerMusicDataListener(@NonNull IMusicDataListener musicDataListener) {
        LogUtil.D(TAG, "registerMusicDataListener listener:" + musicDataListener);
        if (!musicDataListeners.contains(musicDataListener)) {
            musicDataListeners.add(musicDataListener);
        }
    }

    public void unregisterMusicDataListener(@NonNull IMusicDataListener musicDataListener) {
        musicDataListeners.remove(musicDataListener);
    }

    public void registerProgDataListener(@NonNull IProgramDataListener progDataListener) {
        LogUtil.D(TAG, "registerProgDataListener listener:" + progDataListener);
        if (!programDataListeners.contains(progDataListener)) {
            programDataListeners.add(progDataListener);
        }
    }

    public void unregisterProgDataListener(@NonNull IProgramDataListener progDataListener) {
        programDataListeners.remove(progDataListener);
    }

    public void registerRadioDataListener(@NonNull IRadioDataListener radioDataListener) {
        LogUtil.D(TAG, "registerRadioDataListener listener:" + radioDataListener);
        if (!radioDataListeners.contains(radioDataListener)) {
            radioDataListeners.add(radioDataListener);
        }
    }

    public void unregisterRadioDataListener(@NonNull IRadioDataListener radioDataListener) {
        radioDataListeners.remove(radioDataListener);
    }


    /**
     * Radios are checked against the database. Other categories are checked against the in-memory
     * caches, so those answers depend on an earlier load. Songs are compared only with online
     * favorites, not with USB ones.
     */
    public boolean isAudioFavored(int audioType, AudioInfo audioInfo) {
        if (audioInfo == null) {
            LogUtil.D(TAG, "isAudioFavored audioInfo null");
            return false;
        }
        LogUtil.D(TAG, "isAudioFavored audioType:" + audioType);
        LogUtil.D(TAG, "isAudioFavored audioInfo:" + audioInfo.toString());

        if ((audioType & 0xd) == 13
                || (audioType & 0xc) == 12) {
            try {
                RadioInfo radioInfo = (RadioInfo) audioInfo;
                // The radio branch returns either way, so for a radio-type value no later mask is
                // tested, even one that would also match.
                return radioIsFavored(radioInfo);
            } catch (ClassCastException e) {
                LogUtil.D(TAG, "parament is wrong");
                return false;
            }
        }

        if ((audioType & 0x70) == 112 && audioInfo instanceof MusicInfo) {
            MusicInfo musicInfo = (MusicInfo)audioInfo;
            for (MusicInfo favoredMusic : onlineMusics) {
                if (favoredMusic.equals(musicInfo)) {
                    return true;
                }
            }
        }

        if ((audioType & 0x400) == 1024 && audioInfo instanceof MusicDiss) {
            MusicDiss musicDiss = (MusicDiss) audioInfo;
            for (MusicDiss musicDissInfo : musicSheets) {
                if (musicDissInfo.equals(musicDiss)) {
                    return true;
                }
            }
        }

        if ((audioType & 0x80) == 128
                || (audioType & 0x81) == 129) {
            if (audioInfo instanceof ProgramTrack) {
                ProgramTrack programTrack = (ProgramTrack)audioInfo;
                for (ProgramTrack track : getFavoredProgramTracks()) {
                    if (programTrack.equals(track)) {
                        return true;
                    }
                }
            }
        }

        if ((audioType & 0x800) == 2048) {
            if (audioInfo instanceof  ProgramAlbum) {
                ProgramAlbum programAlbum = (ProgramAlbum) audioInfo;
                for (ProgramAlbum album : getFavoredProgramAlbums()) {
                    if (programAlbum.equals(album)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 已收藏的电台
     */
    public List<RadioInfo> getFavoredRadios() {
        // While there are no radio favorites, every call reloads from the database, and the field
        // may then point to a new list.
        if (favoredRadios.size() == 0) {
            initFavoredRadio();
        }
        LogUtil.D(TAG, "getFavoredRadios favoredRadios:" + favoredRadios.size());
        return favoredRadios;
    }

    /**
     * 收藏的歌曲（在线与USB）
     */
    public List<MusicInfo> getFavoredMusics() {
        // The same favoredMusics object is cleared and refilled on each call, so a list obtained
        // earlier changes under its holder. Online songs come first, then USB songs.
        favoredMusics.clear();
        favoredMusics.addAll(onlineMusics);
        favoredMusics.addAll(usbMusics);
        LogUtil.D(TAG, "getFavoredMusics favoredMusics:" + favoredMusics.size());
        return favoredMusics;
    }

    /**
     * 在线收藏歌单
     */
    public List<MusicDiss> getFavoredMusicSheets() {
        // Returns the live field. After initMusicSheetData swaps in a new list, earlier references
        // still point to the old list, which that method emptied.
        return musicSheets;
    }

    /**
     * 收藏的音频节目列表
     */
    public List<ProgramTrack> getFavoredProgramTracks() {
        LogUtil.D(TAG, "getFavoredProgramTracks trackFavoredEntities:" + trackFavoredEntities.size());
        return trackFavoredEntities;
    }

    /**
     * 收藏的专辑
     */
    public List<ProgramAlbum> getFavoredProgramAlbums() {
        LogUtil.D(TAG, "getFavoredProgramAlbums albumFavoredEntities:" + albumFavoredEntities.size());
        return albumFavoredEntities;
    }


    /**
     * The row is kept and only its favor_flag is set to 0. A later favorRadio then finds it
     * through radioIsExist and updates it instead of inserting a new row.
     */
    private void cancleFavorRadio(RadioInfo radioInfo) {
        LogUtil.D(TAG, "cancleFavorRadio radioInfo:" + radioInfo.toString());
        if (DbUtil.radioIsExist(db, radioInfo)) {
            ContentValues values = new ContentValues();
            values.put("favor_flag", "0");
            // AM and FM rows are matched by frequency and type; every other type is matched by
            // radioId and type. getType() must not return null here.
            if (radioInfo.getType().equals(ERadioType.AM.getTypeName())
                    || radioInfo.getType().equals(ERadioType.FM.getTypeName())) {
                db.update("radio_table", values, " frequency = ? and type = ?", new String[]{radioInfo.getFrequency(), radioInfo.getType()});
            } else {
                db.update("radio_table", values, " radioId = ? and type = ?", new String[]{radioInfo.getRadioId(), radioInfo.getType()});
            }
        }
        // The cache entry is removed whether or not a database row was found.
        favoredRadios.remove(radioInfo);
    }

    /**
     * Sets favor_order one above the highest among favored rows, updates the existing row or
     * inserts a new one, and puts the radio at the front of the cache. For example, with favored
     * orders 1, 2 and 5 the new row gets 6, so the favor_order DESC reload also lists it first.
     */
    private void favorRadio(RadioInfo radioInfo, int audioType) {
        LogUtil.D(TAG, "favorRadio radioInfo:" + radioInfo.toString());
        LogUtil.D(TAG, "favorRadio radioType:" + audioType);
        if (DbUtil.radioIsExist(db, radioInfo)) {
            ContentValues values = new ContentValues();
            values.put("favor_order", getMaxPlayOrder(audioType) + 1);
            values.put("favor_flag", "1");
            if (radioInfo.getType().equals(ERadioType.AM.getTypeName())
                    || radioInfo.getType().equals(ERadioType.FM.getTypeName())) {
                db.update("radio_table", values, " frequency = ? and type = ?", new String[]{radioInfo.getFrequency(), radioInfo.getType()});
            } else {
                db.update("radio_table", values, " radioId = ? and type = ?", new String[]{radioInfo.getRadioId(), radioInfo.getType()});
            }
        } else {
            ContentValues values = new ContentValues();
            DbUtil.initRadioContentValues(values, radioInfo);
            values.put("favor_order", getMaxPlayOrder(audioType) + 1);
            values.put("favor_flag", "1");
            db.insert("radio_table", null, values);
        }
        // There is no duplicate check. Favoring a radio that is already cached adds a second copy
        // to favoredRadios until the next reload.
        favoredRadios.add(0, radioInfo);
    }

    /**
     * AM and FM are looked up by type and frequency; any other station by radioId alone, without
     * its type. One matching row with favor_flag '1' is enough to return true.
     */
    private boolean radioIsFavored(RadioInfo radioInfo) {
        boolean result = false;
        String sql;
        String[] args;
        if (radioInfo.getType().equals(ERadioType.AM.getTypeName())) {
            sql = "select * from radio_table where favor_flag = '1' and type = 'AM' and frequency = ? ";
            args = new String[]{radioInfo.getFrequency()};
        } else if (radioInfo.getType().equals(ERadioType.FM.getTypeName())) {
            sql = "select * from radio_table where favor_flag = '1' and type = 'FM' and frequency = ? ";
            args = new String[]{radioInfo.getFrequency()};
        } else {
            sql = "select * from radio_table where favor_flag = '1' and radioId = ?";
            args = new String[]{radioInfo.getRadioId()};
        }
        LogUtil.D(TAG, "radioIsFavored sql:" + sql);

        // The cursor is closed in finally, so it is not left open if rawQuery or moveToFirst
        // throws.
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            if (cursor != null && cursor.moveToFirst()) {
                result = true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LogUtil.D(TAG, "radioIsFavored result:" + result);
        return result;
    }

    /**
     * Only radio masks query the table. Any other type returns 0, which would give favor_order 1.
     */
    private int getMaxPlayOrder(int audioType) {
        LogUtil.D(TAG, "getMaxPlayOrder audioType:" + audioType);
        int num = 0;
        // 只有电台类型才查询收藏排序的最大值
        if ((audioType & 0xd) == 13 || (audioType & 0xc) == 12) {
            String queryStr = "select max(favor_order) from radio_table where favor_flag = 1;";
            LogUtil.D(TAG, "getMaxPlayOrder queryStr:" + queryStr);
            Cursor cursor = db.rawQuery(queryStr, null);
            // num stays 0 if the query yields no row.
            if (cursor.moveToFirst()) {
                num = cursor.getInt(0);
            }
            cursor.close();
        }
        LogUtil.D(TAG, "getMaxPlayOrder num:" + num);
        return num;
    }

    /**
     * Blocks on the remote query, then empties the current list. A non-null result replaces the
     * field with the returned list itself, not a copy into the copy-on-write list. A null result
     * leaves an empty cache.
     */
    private void initMusicSheetData() {
        List<MusicDiss> musicDisses = RemoteRepository.muiscQueryCollectDissSync();
        LogUtil.D(TAG, "initMusicSheetData musicDisses:" + musicDisses);
        musicSheets.clear();
        if (musicDisses != null) {
            musicSheets = musicDisses;
        }
        LogUtil.D(TAG, "initMusicSheetData musicSheets:" + musicSheets.size());
    }

    private void initFavoredRadio() {
        if (db.isOpen()) {
            // Replaces the field with a new query ordered by favor_order descending, so the
            // highest order comes first. If the database is closed, the old list is kept.
            favoredRadios = DbUtil.queryRadioList(db, "favor_flag = 1", null, "favor_order DESC");
        }
    }

    private void initProgramTrackData() {
        // Makes a single request with arguments 0 and 50. Unlike online songs, no further pages
        // are requested. A null result leaves the cache empty.
        List<ProgramTrack> programTrackList = RemoteRepository.programGetXMLYCollectedListSync(0, 50);
        LogUtil.D(TAG, "initProgramTrackData programTrackList:" + programTrackList);
        trackFavoredEntities.clear();
        if (programTrackList != null) {
            trackFavoredEntities = programTrackList;
        }
        LogUtil.D(TAG, "initProgramTrackData trackFavoredEntities:" + trackFavoredEntities.size());
    }

    private void initProgramAlbumData() {
        List<ProgramAlbum> programAlbums = RemoteRepository.programGetXMLYFavorListSync(50);
        LogUtil.D(TAG, "initProgramAlbumData programAlbums:" + programAlbums);
        albumFavoredEntities.clear();
        if (programAlbums != null) {
            albumFavoredEntities = programAlbums;
        }
        LogUtil.D(TAG, "initProgramAlbumData albumFavoredEntities:" + albumFavoredEntities.size());
    }

    private void initOnLineMusicData(){
        LogUtil.D(TAG, "initOnLineMusicData");
        // The counter is bumped and the list cleared under the same lock that loadOnLineMusics
        // holds while appending. A page from an older load is therefore either added before this
        // clear or rejected after it.
        synchronized (onlineMusics) {
            onlineMusicsGeneration++;
            onlineMusics.clear();
        }
        String dissId = RemoteRepository.musicQueryMySongDissId();
        // Page 1 with size 50 is fetched synchronously. Exactly 50 results means more pages may
        // follow, and these load in the background from page 2. If page 1 fails or is empty, the
        // cache stays empty and no background load starts.
        MusicMaybeLoveInfoEntity loveInfoEntity = RemoteRepository.musicQuerySongsByDissSync(dissId, 1, 50);
        if (loveInfoEntity != null && loveInfoEntity.getMusicInfoList() != null && !loveInfoEntity.getMusicInfoList().isEmpty()){
            onlineMusics.addAll(loveInfoEntity.getMusicInfoList());
            if (loveInfoEntity.getMusicInfoList().size() == 50) {
                loadMoreOnLineMusics(dissId, 2, 50);
            }
        }
        LogUtil.D(TAG, "initOnLineMusicData onlineMusics:" + onlineMusics.size());
    }

    private void loadMoreOnLineMusics(String dissId, int pageNo, int pageSize) {
        // Captures the generation set by the initOnLineMusicData call that started this load.
        final int generation = onlineMusicsGeneration;
        // Because of subscribeOn(io), the doOnSubscribe action runs on an IO thread and loads
        // every remaining page before just emits. The emission is then observed on the main
        // thread, which notifies listeners once with the merged list. An exception is only
        // printed.
        Observable.just(true).doOnSubscribe(disposable -> loadOnLineMusics(dissId, pageNo, pageSize, generation))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> notifyFavoredMusicsChanaged(getFavoredMusics()),throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Appends one page and recurses to the next page while pages come back full. With pageSize 50,
     * pages 2 to 10 may load, stopping early at the first page with fewer than 50 songs. An empty
     * or failed page ends the chain without adding anything.
     */
    private void loadOnLineMusics(String dissId, int pageNo, int pageSize, int generation) {
        MusicMaybeLoveInfoEntity loveInfoEntity = RemoteRepository.musicQuerySongsByDissSync(dissId, pageNo, pageSize);
        if (loveInfoEntity == null || loveInfoEntity.getMusicInfoList() == null || loveInfoEntity.getMusicInfoList().size() == 0) {
            return;
        }
        LogUtil.D(TAG, "loadOnLineMusics musicInfos size:" + loveInfoEntity.getMusicInfoList().size());
        synchronized (onlineMusics) {
            // A newer initOnLineMusicData has reset the cache. This page belongs to the old load,
            // so it is dropped and the recursion ends.
            if (generation != onlineMusicsGeneration) {
                return;
            }
            onlineMusics.addAll(loveInfoEntity.getMusicInfoList());
        }
        // Page 10 is the last one fetched, even if it is full.
        if (pageNo >= MAX_PAGE_NO) {
            return;
        }
        if(loveInfoEntity.getMusicInfoList().size() == pageSize) {
            loadOnLineMusics(dissId, pageNo + 1, pageSize, generation);
        }
    }

    /**
     * Each notify method passes the live list to every registered listener in registration order,
     * on the caller's thread.
     */
    private void notifyFavoredRadioChanaged(List<RadioInfo> radioInfos) {
        for (IRadioDataListener radioDataListener : radioDataListeners) {
            radioDataListener.favoredRadioChanaged(radioInfos);
        }
    }

    private void notifyFavoredMusicsChanaged(List<MusicInfo> musicInfos) {
        for (IMusicDataListener musicDataListener : musicDataListeners) {
            musicDataListener.favoredMusicsChanaged(musicInfos);
        }
    }

    /**
     * favorAudio and cancleFavorAudio pass musicSheets directly rather than through the getter,
     * but it is the same object.
     */
    private void notifyFavoredMusicDissChanaged(List<MusicDiss> musicDisses) {
        for (IMusicDataListener musicDataListener : musicDataListeners) {
            musicDataListener.favoredMusicDissChanaged(musicDisses);
        }
    }

    private void notifyFavoredProgramTrackChanaged(List<ProgramTrack> programTracks) {
        for (IProgramDataListener programDataListener : programDataListeners) {
            programDataListener.favoredTrackChanaged(programTracks);
        }
    }

    private void notifyFavoredProgramAlbumChanaged(List<ProgramAlbum> programAlbums) {
        for (IProgramDataListener programDataListener : programDataListeners) {
            programDataListener.favoredAlbumChanaged(programAlbums);
        }
    }
}
