/*
 * Stores play history and play lists for radio, music, program tracks and program albums in SQLite
 * tables, and mirrors them in in-memory CopyOnWriteArrayList caches. Each public entry point takes
 * an audioType bit mask: every family whose bits are all set gets its branch, so one call may
 * touch several families, and instanceof on the AudioInfo then decides whether a write happens.
 * Writes go through update-or-insert helpers that set a history_* or playlist_* flag and order
 * column, using getMaxPlayOrder + 1 as the new order, and then move the item to the front of the
 * matching cache. The init* methods reload caches from the database and one listener per family is
 * told of each change. getInstance must run before anything else because it opens the shared
 * database handle, and album history can also be merged from and sent to a remote service.
 */
package com.iflytek.autofly.ent.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.iflytek.autofly.ent.constant.AudioConstants;
import com.iflytek.autofly.ent.constant.AudioType;
import com.iflytek.autofly.ent.constant.PlayListType;
import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.ERadioType;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.listener.IAsynActionListener;
import com.iflytek.autofly.ent.listener.IMusicDataListener;
import com.iflytek.autofly.ent.listener.IProgramDataListener;
import com.iflytek.autofly.ent.listener.IRadioDataListener;
import com.iflytek.autofly.ent.repository.entity.program.XmlyAlbumEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p> ClassName: LocalRepository</p>
 * <p> Description: 本地数据管理类</p>
 */
public class LocalRepository {

    /**
     * Shared writable handle opened once by getInstance; every query and write in this class goes
     * through it, so it stays null until getInstance has run, even for an object built with the
     * public constructor.
     */
    private static SQLiteDatabase db = null;
    private static final String TAG = "LocalRepository";
    //我的音乐a-听历史flag
    private static int HISTORY_FLAG = 1;
    //我的音乐a-播放列表flag
    private static int PLAYLIST_FLAG = 2;
    //我的音乐听历史
    private List<MusicInfo> musicPlayHistory;
    //音乐播放列表
    private List<MusicInfo> musicPlayList;
    //电台播放历史
    private List<RadioInfo> radioPlayHistory = new CopyOnWriteArrayList<>();
    //电台播放历史-过滤在线电台
    private List<RadioInfo> radioPlayHistoryForGq;
    //电台播放列表-全类型
    private List<RadioInfo> radioPlayList;
    //电台播放列表-过滤在线电台
    private List<RadioInfo> radioPlayListForGq;
    //节目播放历史-xmly历史记录
    private List<ProgramAlbum> programAlbumPlayHistory;
    //节目播放历史-本地提交节目播放记录
    private List<ProgramTrack> programTrackPlayHistory;
    //节目播放列表
    private List<ProgramTrack> programTrackPlayList;
    /**
     * Singleton returned by getInstance; created on the first call only.
     */
    private static LocalRepository localRepository = null;

    //电台类型需要反馈的listener
    private IRadioDataListener radioDataListener;
    //音乐信息变更反馈的listener
    private IMusicDataListener musicDataListener;
    //节目类信息变更反馈的listener
    private IProgramDataListener programDataListListener;


    /**
     * Every cache starts empty and every listener unset; nothing is read from the database here,
     * so callers fill the caches through initAudioHistory and initAudioPlayList before reading
     * them.
     */
    public LocalRepository() {
        musicPlayHistory = new CopyOnWriteArrayList<MusicInfo>();
        radioPlayList = new CopyOnWriteArrayList<RadioInfo>();
        musicPlayList = new CopyOnWriteArrayList<MusicInfo>();
        radioPlayListForGq = new CopyOnWriteArrayList<>();
        radioPlayHistoryForGq = new CopyOnWriteArrayList<>();
        programTrackPlayList = new CopyOnWriteArrayList<>();
        programTrackPlayHistory = new CopyOnWriteArrayList<>();
        programAlbumPlayHistory = new CopyOnWriteArrayList<>();
        radioDataListener = null;
        musicDataListener = null;
        programDataListListener = null;
    }

    /**
     * <p> getInstance</p>
     * 说明：获取实例
     *
     * @return 单例实例
     */
    public static LocalRepository getInstance() {
        // The database is opened and the instance built only on the first call; later calls return
        // the same object and the same handle.
        if (null == localRepository) {
            DbHelper dbHelper = DbHelper.getInstance();
            db = dbHelper.getWritableDatabase();
            localRepository = new LocalRepository();
        }
        return localRepository;
    }


    /**
     * <p> initAudioHistory</p>
     * 说明：数据库中加载自己上传的播放历史记录，更新缓存数据；遍历命令集 通知音乐、电台数据更新；
     *
     * @param audioType 传入多个参数，通过或运算
     */
    public void initAudioHistory(int audioType) {
        LogUtil.D(TAG, "initAudioHistory audioType：" + audioType);
        // The radio branch runs whenever bits 0x8 and 0x4 are both set: 13 & 0xc is 12, so any
        // value passing the 0xd test also passes the 0xc test. Which radio types are loaded is
        // decided inside initRadioPlayHis by the same masks.
        if (((audioType & 0xd) == 13) || ((audioType & 0xc) == 12)) {
            initRadioPlayHis(audioType);
            if (null != radioDataListener) {
                // The listener receives the live cache object, not a copy, so it also sees later
                // in-place changes to that list.
                radioDataListener.playHistoryChanaged(getRadioHistory());
            }
        }
        // All three bits 0x10, 0x20 and 0x40 must be set; a value with only some of them skips
        // music entirely.
        if ((audioType & 0x70) == 112) {
            // initMusicPlayHis swaps in a new list object, so a reference obtained earlier from
            // getMusicHistory keeps the old contents.
            initMusicPlayHis();
            if (null != musicDataListener) {
                musicDataListener.playHistoryChanaged(getMusicHistory());
            }
        }
        // Album history has its own bit and is reloaded only when 0x800 is set, independently of
        // the track bits.
        if ((audioType & 0x800) == 2048) {
            initProgramAlbumHistory();
            if (null != programDataListListener) {
                programDataListListener.albumPlayHistoryChanaged(getProgramAlbumHistory());
            }
        }
        // Because 129 includes bit 0x80, this test passes whenever bit 0x80 is set; the full 0x81
        // pattern additionally reloads the online radio history for the combined view.
        if (((audioType & 0x80) == 128) ||
                ((audioType & 0x81) == 129)) {
            initProgramTrackHistory();
            if (((audioType & 0x81) == 129)) {
                // With 0x81 set and bits 0xc clear, initRadioPlayHis refills radioPlayHistoryForGq
                // with ONLINE radios only; if the 0xc bits are also set its earlier branches win.
                // Example: 0x81 refills the online list, while 0x8d refills radioPlayHistory with
                // all radio types instead.
                initRadioPlayHis(audioType);
            }
            if (null != programDataListListener) {
                // Only the track history is reported; the online radio list refreshed above has no
                // callback and is read through getAudioHistoryList.
                programDataListListener.trackPlayHistoryChanaged(getProgramTrackHistory());
            }
        }
    }

    /**
     * <p> initAudioPlayList</p>
     * 说明：数据库中加载播放列表数据，更新缓存数据；遍历命令集 通知音乐、电台数据更新；
     *
     * @param audioType 传入多个参数，通过或运算
     */
    public void initAudioPlayList(int audioType) {
        LogUtil.D(TAG, "initAudioPlayList audioType：" + audioType);
        // Same mask routing as initAudioHistory; which radio types end up in the play list is
        // chosen inside initRadioPlayList.
        if (((audioType & 0xd) == 13) || ((audioType & 0xc) == 12)) {
            initRadioPlayList(audioType);
            if (null != radioDataListener) {
                radioDataListener.playListChanaged(getRadioPlayList());
            }
        }
        if ((audioType & 0x70) == 112) {
            // initMusicPlayList swaps in a new list object, so earlier references from
            // getMusicPlayList keep the old contents.
            initMusicPlayList();
            if (null != musicDataListener) {
                musicDataListener.playListChanaged(getMusicPlayList());
            }
        }
        // Albums have no play list, so unlike initAudioHistory there is no 0x800 branch here.
        if ((audioType & 0x80) == 128
                || (audioType & 0x81) == 129) {
            initProgramPlayList();
            if (((audioType & 0x81) == 129)) {
                // With 0x81 set and bits 0xc clear this refreshes radioPlayListForGq with ONLINE
                // radios, which getAudioPlayList later appends after the tracks.
                initRadioPlayList(audioType);
            }
            if (null != programDataListListener) {
                programDataListListener.trackPlayListChanaged(getProgramTrackPlayList());
            }
        }
    }


    /**
     * <p> insertAudioHistory</p>
     * 说明：数据库中插入或更新播放历史数据，刷新排序，更新缓存数据；遍历命令集 通知音乐、电台数据更新；
     *
     * @param audioType  音频类型
     * @param audioInfo  音频信息
     */
    public void insertAudioHistory(int audioType, AudioInfo audioInfo) {
        LogUtil.D(TAG, "insertAudioHistory audioType：" + audioType);
        // toString is called unconditionally, so audioInfo must not be null.
        LogUtil.D(TAG, "insertAudioHistory audioInfo：" + audioInfo.toString());
        // The mask selects a family and instanceof guards the cast; a mismatch, such as a
        // MusicInfo with radio bits, writes nothing and fires no callback.
        if (((audioType & 0xd) == 13) || ((audioType & 0xc) == 12)) {
            if (audioInfo instanceof RadioInfo) {
                // The radio's history_order becomes the current maximum for this mask plus one and
                // it moves to index 0 of radioPlayHistory; the online-only lists are not touched
                // here.
                insertRadioHistory(audioType, (RadioInfo) audioInfo);
                if (null != radioDataListener) {
                    radioDataListener.playHistoryChanaged(getRadioHistory());
                }
            }
        }
        if ((audioType & 0x70) == 112) {
            if (audioInfo instanceof MusicInfo) {
                // The song's history_order becomes one above the largest history_order among music
                // rows, so after a reload, which sorts by descending order, it comes first,
                // matching its new place at index 0 of musicPlayHistory.
                insertMusicHistory(audioType, (MusicInfo) audioInfo);
                if (null != musicDataListener) {
                    musicDataListener.playHistoryChanaged(getMusicHistory());
                }
            }
        }
        if (((audioType & 0x80) == 128)
                || ((audioType & 0x81) == 129)) {
            if (audioInfo instanceof ProgramTrack) {
                // With 0x81, getMaxPlayOrder takes the larger of the track and ONLINE radio
                // maxima, so tracks and online radios share one history_order sequence. Example:
                // track maximum 7 and online radio maximum 9 give this track 10.
                insertProgramHistory(audioType, (ProgramTrack) audioInfo);
                if (null != programDataListListener) {
                    programDataListListener.trackPlayHistoryChanaged(getProgramTrackHistory());
                }
            }
        }
        if ((audioType & 0x800) == 2048) {
            if (audioInfo instanceof ProgramAlbum) {
                // Album history ignores audioType; the album overload computes its own order from
                // programalbum_table.
                insertProgramHistory((ProgramAlbum) audioInfo);
                if (null != programDataListListener) {
                    programDataListListener.albumPlayHistoryChanaged(getProgramAlbumHistory());
                }
            }
        }
    }

    /**
     * <p> insertAudioPlayList</p>
     * 说明：数据库表中插入或更新播放列表数据，刷新排序，更新缓存数据；遍历命令集 通知音乐、电台数据更新；
     *
     * @param audioType 音频类型
     * @param audioInfo 音频信息
     */
    public void insertAudioPlayList(int audioType, AudioInfo audioInfo) {
        LogUtil.D(TAG, "insertAudioPlayList audioType：" + audioType);
        // toString is called unconditionally, so audioInfo must not be null.
        LogUtil.D(TAG, "insertAudioPlayList audioInfo：" + audioInfo.toString());
        if (((audioType & 0xd) == 13) || ((audioType & 0xc) == 12)) {
            if (audioInfo instanceof RadioInfo) {
                // The radio gets playlist_order one above the current maximum and playlist_flag 1,
                // and is placed at index 0 of radioPlayList.
                insertRadioPlayList(audioType, (RadioInfo) audioInfo);
                if (radioDataListener != null) {
                    radioDataListener.playListChanaged(getRadioPlayList());
                }
            }
        }
        if ((audioType & 0x70) == 112) {
            if (audioInfo instanceof MusicInfo) {
                insertMusicPlayList(audioType, (MusicInfo) audioInfo);
                if (null != musicDataListener) {
                    musicDataListener.playListChanaged(getMusicPlayList());
                }
            }
        }
        // Albums have no play list, so unlike insertAudioHistory there is no 0x800 branch.
        if (((audioType & 0x80) == 128)
                || ((audioType & 0x81) == 129)) {
            if (audioInfo instanceof ProgramTrack) {
                // The order is computed over programtrack_table, combined with ONLINE radios when
                // the 0x81 pattern is set, as in getMaxPlayOrder.
                insertProgramPlayList(audioType, (ProgramTrack) audioInfo);
                if (null != programDataListListener) {
                    programDataListListener.trackPlayListChanaged(getProgramTrackPlayList());
                }
            }
        }
    }

    /**
     * <p> insertMusicPlayList</p>
     * 说明：添加音乐到播放列表，更新媒资播放序列号
     *
     * @param audioType 音频类型
     * @param audio     音频信息
     */
    private void insertMusicPlayList(int audioType, MusicInfo audio) {
        LogUtil.D(TAG, "insertMusicPlayList audioType : " + audioType);
        LogUtil.D(TAG, "insertMusicPlayList audioInfo : " + audio.toString());
        // The song's playlist_order becomes one above the current maximum among music rows with
        // playlist_flag 1; with a maximum of 4 it gets 5. In memory the song moves to index 0 of
        // musicPlayList.
        updateMusicFlagAndOrder(audio, PLAYLIST_FLAG, getMaxPlayOrder(audioType, PLAYLIST_FLAG) + 1);
    }

    /**
     * <p> insertMusicPlayList</p>
     * 说明：数据库中用数据更新当前音乐播放列表
     *
     * @param musicInfos 数据列表
     */
    private void insertMusicPlayList(List<MusicInfo> musicInfos) {
        // A null list is ignored entirely: no database write, no cache change, no callback.
        if (null == musicInfos) {
            return;
        }
        LogUtil.D(TAG, "insertMusicPlayList musicInfos : " + musicInfos.size());
        //将musicInfos中的数据插入到数据库中
        if (!musicInfos.isEmpty()) {
            // Play list type 1 is written, the same playlist_flag value the single-item path uses,
            // and numbering continues above the current maximum: with a maximum of 3 and three
            // songs the orders are 4, 5 and 6. An empty list skips the database but still empties
            // the cache below.
            updateMusicFlagAndOrder(1, musicInfos, PLAYLIST_FLAG,
                    getMaxPlayOrder(AudioConstants.AUDIO_TYPE_MUSIC, PLAYLIST_FLAG) + 1);
        }
        //将musicInfos中的数据更新到musicPlayList中
        musicPlayList.clear();
        // The cache is refilled in argument order, not in database sort order; rows already
        // flagged in music_table but absent from musicInfos keep their flags, since nothing here
        // resets them.
        musicPlayList.addAll(musicInfos);
        if (null != musicDataListener) {
            musicDataListener.playListChanaged(getMusicPlayList());
        }
    }


    /**
     * <p> registerRadioDataListener</p>
     * 说明：注册电台播放历史、播放列表监听器
     *
     * @param listener 监听类型
     */
    public void registerRadioDataListener(IRadioDataListener listener) {
        LogUtil.D(TAG, "registerRadioDataListener radioDataListener：" + listener);
        // Only one radio listener is held; a later call replaces the earlier one, and passing null
        // stops all radio callbacks.
        radioDataListener = listener;
    }

    /**
     * <p> registerMusicDataListener</p>
     * 说明：注册我的音乐播放历史、播放列表监听器
     *
     * @param listener 监听类型
     */
    public void registerMusicDataListener(IMusicDataListener listener) {
        LogUtil.D(TAG, "registerRadioDataListener musicDataListener：" + listener);
        // Only one music listener is held; a later call replaces it and null stops music
        // callbacks.
        musicDataListener = listener;
    }

    /**
     * <p> registerProgramDataListener</p>
     * 说明：注册喜马拉雅专辑听历史、播放列表监听器
     *
     * @param listener 监听类型
     */
    public void registerProgramDataListener(IProgramDataListener listener) {
        LogUtil.D(TAG, "regixsterProgramDataListener programDataListListener：" + listener);
        // Only one program listener is held for both track and album events; a later call replaces
        // it and null stops them.
        programDataListListener = listener;
    }

    /**
     * <p> getMusicHistory</p>
     * 说明：获取本地音乐播放历史数据
     *
     * @return List<MusicInfo>
     */
    public List<MusicInfo> getMusicHistory() {
        // Returns the live cache, not a copy; whatever was last loaded or inserted is what callers
        // see.
        return musicPlayHistory;
    }

    /**
     * <p> getMusicPlayList</p>
     * 说明：获取本地音乐播放列表数据
     */
    public List<MusicInfo> getMusicPlayList() {
        // Live cache; unlike the overload taking a play list type, this does not read the
        // database.
        return musicPlayList;
    }

    /**
     * <p> getRadioHistory</p>
     * 说明：获取本地电台播放历史数据
     *
     * @return List<RadioInfo>
     */
    public List<RadioInfo> getRadioHistory() {
        // Holds all radio types or only non-ONLINE ones, depending on the mask last passed to
        // initRadioPlayHis; online-only entries for the combined view live in
        // radioPlayHistoryForGq.
        return radioPlayHistory;
    }

    /**
     * <p> getRadioPlayList</p>
     * 说明：获取本地电台播放列表数据
     */
    public List<RadioInfo> getRadioPlayList() {
        // Like the radio history, its contents depend on the mask last passed to
        // initRadioPlayList.
        return radioPlayList;
    }

    /**
     * <p> getMusicPlayList</p>
     * 说明：从数据库中查询指定类型的音乐播放列表数据
     *
     * @return List<MusicInfo>
     */
    public List<MusicInfo> getMusicPlayList(@PlayListType.Type int playListType) {
        //查询播放列表排序
        String selection = null;
        // When the database is closed a new empty list is returned. The int is concatenated into
        // the filter, so only rows whose playlist_flag equals playListType are read, lowest
        // playlist_order first.
        if (db.isOpen()) {
            selection = "playlist_flag = " + playListType;
            return DbUtil.queryMusicList(db, selection, null, "playlist_order ASC");
        }
        return new ArrayList<>();
    }


    /**
     * <p> getProgramAlbumHistory</p>
     * 说明：获取本地喜马拉雅专辑听历史数据
     *
     * @return List<ProgramAlbum>
     */
    public List<ProgramAlbum> getProgramAlbumHistory() {
        return programAlbumPlayHistory;
    }

    /**
     * <p> getProgramTrackHistory</p>
     * 说明：获取本地喜马拉雅节目播放历史数据
     *
     * @return List<ProgramTrack>
     */
    public List<ProgramTrack> getProgramTrackHistory() {
        return programTrackPlayHistory;
    }

    /**
     * <p> getProgramTrackHistoryByAlbum</p>
     * 说明：获取本地喜马拉雅本专辑播放历史数据
     *
     * @param albumId 专辑ID
     * @return List<ProgramTrack>
     */
    public List<ProgramTrack> getProgramTrackHistoryByAlbum(String albumId) {
        LogUtil.D(TAG, "getProgramTrackHistoryByAlbum albumId：" + albumId);
        // A null or empty albumId returns null, not an empty list, so callers must handle both
        // results.
        if (TextUtils.isEmpty(albumId)) {
            return null;
        }
        List<ProgramTrack> programTrackList = new ArrayList<>();
        for (ProgramTrack programTrack : programTrackPlayHistory) {
            LogUtil.D(TAG, "getProgramTrackHistoryByAlbum programTrack：" + programTrack.toString());
            // Matching is case-insensitive against the cached history, not the database, and each
            // cached track must have a non-null album id. The result keeps cache order, which is
            // newest first after initProgramTrackHistory.
            if (programTrack.getAlbumId().equalsIgnoreCase(albumId)) {
                programTrackList.add(programTrack);
            }
        }
        return programTrackList;
    }

    /**
     * <p> getProgramTrackPlayList</p>
     * 说明：获取本地喜马拉雅节目播放列表数据
     *
     * @return List<ProgramTrack>
     */
    public List<ProgramTrack> getProgramTrackPlayList() {
        return programTrackPlayList;
    }

    /**
     * <p> getAudioHistoryList</p>
     * 说明：获取通用的音频播放历史列表数据（gq音源的）
     *
     * @param audioType 音频类型
     * @return List<AudioInfo>
     */
    public List<AudioInfo> getAudioHistoryList(int audioType) {
        List<AudioInfo> audioInfos = new ArrayList<>();
        // Only the full 0x81 pattern produces data; any other mask, including 0x80 alone, returns
        // an empty list.
        if (((audioType & 0x81) == 129)) {
            for (ProgramTrack programTrack : programTrackPlayHistory) {
                // setAudioType changes the cached track objects themselves, so they keep this tag
                // after the call.
                programTrack.setAudioType(AudioType.PROGRAM_TRACK);
                audioInfos.add(programTrack);
            }
            // Online radios are appended after all tracks, so the result is grouped by kind rather
            // than interleaved by history_order. Example: tracks T1, T2 and radio R1 give [T1, T2,
            // R1].
            for (RadioInfo radioInfo : radioPlayHistoryForGq) {
                radioInfo.setAudioType(AudioType.RADIO_ONLINE);
                audioInfos.add(radioInfo);
            }
        }
        return audioInfos;
    }

    /**
     * <p> getAudioPlayList</p>
     * 说明：获取通用的音频播放列表数据（gq音源的）
     *
     * @param audioType 音频类型
     * @return List<AudioInfo>
     */
    public List<AudioInfo> getAudioPlayList(int audioType) {
        List<AudioInfo> audioInfos = new ArrayList<>();
        // Same rule as getAudioHistoryList: only the 0x81 pattern yields items, tracks first, then
        // online radios.
        if (((audioType & 0x81) == 129)) {
            for (ProgramTrack programTrack : programTrackPlayList) {
                // The tag is set on the cached play list objects, not on copies.
                programTrack.setAudioType(AudioType.PROGRAM_TRACK);
                audioInfos.add(programTrack);
            }
            for (RadioInfo radioInfo : radioPlayListForGq) {
                radioInfo.setAudioType(AudioType.RADIO_ONLINE);
                audioInfos.add(radioInfo);
            }
        }
        return audioInfos;
    }

    /**
     * <p> deleteAudioHistory</p>
     * 说明：删除历史记录记录列表内部的元素
     *
     * @param audioType 音频类型
     * @param audio     音频信息
     */
    public void deleteAudioHistory(int audioType, AudioInfo audio) {
        LogUtil.D(TAG, "deleteAudioHistory audioType : " + audioType);
        // toString is called unconditionally, so audio must not be null.
        LogUtil.D(TAG, "deleteAudioHistory audioInfo : " + audio.toString());
        if (((audioType & 0xd) == 13) || ((audioType & 0xc) == 12)) {
            if (audio instanceof RadioInfo) {
                // Zeroes history_flag and history_order for the matching radio row; the row itself
                // stays in radio_table with its play list columns.
                deleteRadioHisOrPlayList((RadioInfo) audio, HISTORY_FLAG);
                if (null != radioDataListener) {
                    radioDataListener.playHistoryChanaged(getRadioHistory());
                }
            }
        }
        if ((audioType & 0x70) == 112) {
            if (audio instanceof MusicInfo) {
                // Zeroes the song's history columns and removes it from musicPlayHistory; its play
                // list columns are left as they were.
                deleteMusicHisOrPlayList((MusicInfo) audio, HISTORY_FLAG);
                if (null != musicDataListener) {
                    musicDataListener.playHistoryChanaged(getMusicHistory());
                }
            }
        }
        if (((audioType & 0x80) == 128) ||
                ((audioType & 0x81) == 129)) {
            if (audio instanceof ProgramTrack) {
                deleteProgramTrackHist((ProgramTrack) audio);
                if (null != programDataListListener) {
                    programDataListListener.trackPlayHistoryChanaged(getProgramTrackHistory());
                }
            }
        }
        if ((audioType & 0x800) == 2048) {
            if (audio instanceof ProgramAlbum) {
                deleteProgramAlbumHist((ProgramAlbum) audio);
                if (null != programDataListListener) {
                    programDataListListener.albumPlayHistoryChanaged(getProgramAlbumHistory());
                }
            }
        }
    }

    /**
     * <p> deleteAudioPlayList</p>
     * 说明：删除播放列表记录列表内部的元素
     *
     * @param audioType 音频类型
     * @param audio     音频信息
     */
    public void deleteAudioPlayList(int audioType, AudioInfo audio) {
        LogUtil.D(TAG, "deleteAudioPlayList audioType：" + audioType);
        // toString is called unconditionally, so audio must not be null.
        LogUtil.D(TAG, "deleteAudioPlayList audioInfo：" + audio.toString());
        if (((audioType & 0xd) == 13) || ((audioType & 0xc) == 12)) {
            if (audio instanceof RadioInfo) {
                // Resets playlist_flag and playlist_order to 0 rather than deleting the row, so
                // the radio's history columns survive.
                deleteRadioHisOrPlayList((RadioInfo) audio, PLAYLIST_FLAG);
                if (null != radioDataListener) {
                    radioDataListener.playListChanaged(getRadioPlayList());
                }
            }
        }
        if ((audioType & 0x70) == 112) {
            if (audio instanceof MusicInfo) {
                // Same reset for music_table by songId; the song's history entry is unaffected.
                deleteMusicHisOrPlayList((MusicInfo) audio, PLAYLIST_FLAG);
                if (null != musicDataListener) {
                    musicDataListener.playListChanaged(getMusicPlayList());
                }
            }
        }
        if (((audioType & 0x80) == 128) ||
                ((audioType & 0x81) == 129)) {
            if (audio instanceof ProgramTrack) {
                deleteProgramPlayList((ProgramTrack) audio);
                if (null != programDataListListener) {
                    programDataListListener.trackPlayListChanaged(getProgramTrackPlayList());
                }
            }
        }
    }

    /**
     * <p> updateAudio</p>
     * 说明：更新数据库记录列表内部的元素
     *
     * @param audioType 音频类型
     * @param audio     音频信息
     */
    public void updateAudio(int audioType, AudioInfo audio) {
        LogUtil.D(TAG, "updateAudio audioType：" + audioType);
        // toString is called unconditionally, so audio must not be null.
        LogUtil.D(TAG, "updateAudio audioInfo：" + audio.toString());
        if (((audioType & 0xd) == 13) || ((audioType & 0xc) == 12)) {
            if (audio instanceof RadioInfo) {
                updateRadioEntity(audioType, (RadioInfo) audio);
                if (null != radioDataListener) {
                    // Both the history and the play list callbacks fire for a radio update.
                    radioDataListener.playHistoryChanaged(getRadioHistory());
                    radioDataListener.playListChanaged(getRadioPlayList());
                }
            }
        }
        if ((audioType & 0x70) == 112) {
            if (audio instanceof MusicInfo) {
                // For music this records a new history play: history_order becomes the maximum
                // plus one and the song moves to index 0 of musicPlayHistory. The play list cache
                // does not change but is still reported.
                updateMusicEntity(audioType, (MusicInfo) audio);
                if (null != musicDataListener) {
                    musicDataListener.playHistoryChanaged(getMusicHistory());
                    musicDataListener.playListChanaged(getMusicPlayList());
                }
            }
        }
        if (((audioType & 0x80) == 128)
                || ((audioType & 0x81) == 129)) {
            if (audio instanceof ProgramTrack) {
                updateProgramTrack((ProgramTrack) audio);
                if (null != programDataListListener) {
                    programDataListListener.trackPlayHistoryChanaged(getProgramTrackHistory());
                    programDataListListener.trackPlayListChanaged(getProgramTrackPlayList());
                }
            }
        }
        if ((audioType & 0x800) == 2048) {
            if (audio instanceof ProgramAlbum) {
                updateProgramAlbum((ProgramAlbum) audio);
                if (null != programDataListListener) {
                    programDataListListener.albumPlayHistoryChanaged(getProgramAlbumHistory());
                }
            }
        }
    }

    /**
     * <p> updateAudioPlayList</p>
     * 说明：更新数据记录列表内部的元素
     *
     * @param audioType 音频类型
     * @param list      音频列表
     */
    public void updateAudioPlayList(int audioType, List<? extends AudioInfo> list) {
        LogUtil.D(TAG, "updateAudioPlayList audioType：" + audioType);
        // The same list reaches every matching family and each helper keeps only its own subclass,
        // so a mixed list can rebuild several play lists in one call.
        if (((audioType & 0xd) == 13) || ((audioType & 0xc) == 12)) {
            // Clears every flagged radio play list row, then renumbers the RadioInfo items from 1
            // in list order.
            updateRadioPlayList(list);
            if (radioDataListener != null) {
                radioDataListener.playListChanaged(getRadioPlayList());
            }
        }
        if ((audioType & 0x70) == 112) {
            // Clears music rows with playlist_flag 1, then renumbers the MusicInfo items from 1 in
            // list order.
            updateMusicPlayList(list);
            if (null != musicDataListener) {
                musicDataListener.playListChanaged(getMusicPlayList());
            }
        }
        if (((audioType & 0x80) == 128)
                || ((audioType & 0x81) == 129)) {
            // Clears flagged track play list rows, then renumbers the ProgramTrack items from 1 in
            // list order.
            updateProgramPlayList(list);
            if (null != programDataListListener) {
                programDataListListener.trackPlayListChanaged(getProgramTrackPlayList());
            }
        }
    }

    /**
     * <p> updateMusicPlayList</p>
     * 说明：清除指定类型的音乐播放列表后，用新数据重建播放列表
     *
     * @param playListType 播放列表类型
     * @param musicInfos   音乐列表
     */
    public void updateMusicPlayList(@PlayListType.Type int playListType, @NonNull List<MusicInfo> musicInfos) {
        ContentValues values = new ContentValues();
        values.put("playlist_order", "0");
        values.put("playlist_flag", "0");
        // Rows of this play list type are reset to flag 0 and order 0 before the new list is
        // written, so songs dropped from the list leave it.
        String selection = "playlist_flag = " + playListType;
        db.update("music_table", values, selection, null);
        // Numbering starts above the highest playlist_order among rows with playlist_flag 1,
        // whatever playListType is, while playListType itself is written as the flag. Example:
        // resetting type 2 leaves flag-1 rows with maximum 5, so three new songs get 6, 7 and 8
        // with flag 2.
        if (!musicInfos.isEmpty()) {
            updateMusicFlagAndOrder(playListType, musicInfos, PLAYLIST_FLAG,
                    getMaxPlayOrder(AudioConstants.AUDIO_TYPE_MUSIC, PLAYLIST_FLAG) + 1);
        }
        // The cache takes the argument order, and an empty list empties it.
        musicPlayList.clear();
        musicPlayList.addAll(musicInfos);
        if (null != musicDataListener) {
            musicDataListener.playListChanaged(getMusicPlayList());
        }
    }

    /**
     * <p> loadRemoteAlbumPlayHistory</p>
     * 说明：加载服务器上的喜马拉雅专辑播放历史，将本地不存在的专辑写入播放历史
     */
    public void loadRemoteAlbumPlayHistory() {
        LogUtil.D(TAG, "loadRemoteAlbumPlayHistory ");
        // The remote history comes back as a return value, so this method continues only once the
        // list is in hand.
        List<XmlyAlbumEntity> xmlyAlbumEntities = RemoteRepository.programgetXMLYHistorysSync();
        // A null or empty remote result ends the method with no change.
        if (null == xmlyAlbumEntities || xmlyAlbumEntities.size() == 0) {
            return;
        }
        LogUtil.D(TAG, "loadRemoteAlbumPlayHistory xmlyAlbumEntities size:" + xmlyAlbumEntities.size());
        // Existing ids are checked against a copy taken before the loop, so albums added by this
        // loop are not in it; a remote id listed twice reaches insertProgramHistory again and is
        // updated there rather than inserted twice.
        List<ProgramAlbum> programAlbums = new ArrayList<>(programAlbumPlayHistory);
        for (XmlyAlbumEntity entity : xmlyAlbumEntities) {
            boolean isExit = false;
            for (ProgramAlbum programAlbum : programAlbums) {
                if (programAlbum.getAlbumId().equalsIgnoreCase(entity.getAlbumId())) {
                    isExit = true;
                    break;
                }
            }
            // Only remote albums absent locally are added; albums already present keep their local
            // fields and order.
            if (!isExit) {
                ProgramAlbum programAlbum = new ProgramAlbum();
                programAlbum.setAlbumId(entity.getAlbumId());
                programAlbum.setIs_paid(entity.isPaid());
                programAlbum.setCover(entity.getAlbumCover());
                programAlbum.setAlbumName(entity.getAlbumName());
                programAlbum.setTrackId(entity.getTrackId());
                programAlbum.setTrackName(entity.getTrackName());
                programAlbum.setBreakTime(entity.getBreakSecond());
                // Each insert takes the next history_order and goes to index 0, so for two new
                // remote albums X then Y, Y ends up first. No listener is told about these
                // additions.
                insertProgramHistory(programAlbum);
            }
        }
    }

    /**
     * <p> uploadAlbumPlayHistory</p>
     * 说明：更新服务器喜马拉雅历史记录
     *
     * @param programAlbum      专辑数据
     * @param oper              操作类型
     * @param asynActionListener 更新结果回调接口
     */

    public void uploadAlbumPlayHistory(final ProgramAlbum programAlbum, String oper, final IAsynActionListener asynActionListener) {
        LogUtil.D(TAG, "uploadAlbumPlayHistory programAlbum : " + programAlbum.toString());
        LogUtil.D(TAG, "uploadAlbumPlayHistory oper : " + oper);
        // Only the track id, break second and album id are sent; name, cover and paid flag are not
        // part of the upload.
        XmlyAlbumEntity xmlyAlbumEntity = new XmlyAlbumEntity();
        xmlyAlbumEntity.setTrackId(programAlbum.getTrackId());
        xmlyAlbumEntity.setBreakSecond(programAlbum.getBreakTime());
        xmlyAlbumEntity.setAlbumId(programAlbum.getAlbumId());
        // The outcome reaches the caller only through asynActionListener, which must be non-null.
        RemoteRepository.programUpdatePlayHist(oper, xmlyAlbumEntity).subscribe(new AbstractHttpObserver<BaseResult<String>>() {
            @Override
            public void onDefeat(BaseResult value) {
                LogUtil.D(TAG, "programUpdatePlayHist onDefeat value :" + value);
                super.onDefeat(value);
                // A null result is reported to the listener as an empty error code.
                asynActionListener.actionFailed(value == null ? "" : value.getCode());
            }

            @Override
            public void onSucceed(BaseResult<String> baseResult) {
                // The returned data string is only logged; success carries no payload to the
                // caller.
                String s = baseResult.getData();
                LogUtil.D(TAG, "programUpdatePlayHist onSucceed :" + s);
                asynActionListener.actionSuccess();
            }
        });
    }

    /**
     * <p> updateMusicFlagAndOrder</p>
     * 说明：更新音乐TABLE种对应actionFlag的属性
     *
     * @param playListType 播放列表类型
     * @param list         列表数据
     * @param actionFlag   flag类型
     * @param orderType    起始播放序号
     */
    private void updateMusicFlagAndOrder(@PlayListType.Type int playListType, List<MusicInfo> list, int actionFlag, int orderType) {
        //事务工具用于升级或刷新音乐数据
        db.beginTransaction();
        // Orders are consecutive from orderType in list position: with orderType 6, three songs
        // get 6, 7 and 8.
        for (int i = 0; i < list.size(); i++) {
            MusicInfo musicInfo = list.get(i);
            ContentValues contentValues = new ContentValues();
            //历史记录
            if (actionFlag == HISTORY_FLAG) {
                // The history branch always writes history_flag 1; playListType only matters for
                // the play list branch.
                contentValues.put("history_order", orderType + i);
                contentValues.put("history_flag", "1");
            }
            //播放列表
            else if (actionFlag == PLAYLIST_FLAG) {
                contentValues.put("playlist_order", orderType + i);
                // playListType, not the constant 1, becomes playlist_flag, so this batch path can
                // mark songs for other play list types.
                contentValues.put("playlist_flag", String.valueOf(playListType));
            }
            //按songId更新，没有更新到记录时插入
            String selection = " songId = ?";
            String[] selectionArgs = new String[]{musicInfo.getSongId()};
            // Updates by songId first; when no row matched, the song's columns are added to the
            // same values and inserted, so a new row keeps the order and flag set above.
            int updateCount = db.update("music_table", contentValues, selection, selectionArgs);
            if (updateCount <= 0) {
                // 插入新记录
                DbUtil.initMusicContentValues(contentValues, musicInfo);
                db.insert("music_table", null, contentValues);
            }
        }
        // All updates and inserts are committed together; this batch path does not touch the
        // in-memory caches, which its callers refill themselves.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * <p> updateProgramTrack</p>
     * 说明：更新喜马拉雅节目信息，当前为空实现
     *
     * @param programTrack 轨道数据
     */

    private void updateProgramTrack(ProgramTrack programTrack) {
    }

    /**
     * <p> updateProgramAlbum</p>
     * 说明：更新喜马拉雅专辑信息，当前为空实现
     *
     * @param programAlbum 专辑信息
     */

    private void updateProgramAlbum(ProgramAlbum programAlbum) {
    }

    /**
     * <p> getMaxPlayOrder</p>
     * 说明：获取最大的序列号
     *
     * @param audioType  音频类型
     * @param actionFlag flag类型
     * @return int
     */
    public int getMaxPlayOrder(int audioType, int actionFlag) {
        LogUtil.D(TAG, "getMaxPlayOrder audioType : " + audioType);
        LogUtil.D(TAG, "getMaxPlayOrder flagType : " + actionFlag);
        // Stays 0 for a mask that matches no branch, so callers then use order 1.
        int num = 0;
        String queryStr = "";
        Cursor cursor = null;
        // Branch order matters: 0xd is tested before 0xc because any value with the 0xd pattern
        // also has the 0xc bits, and this first radio branch counts every radio row.
        if ((audioType & 0xd) == 13) {
            if (actionFlag == PLAYLIST_FLAG) {
                queryStr = "select max(playlist_order) from radio_table where playlist_flag = 1;";
            } else {
                queryStr = "select max(history_order) from radio_table where history_flag = 1;";
            }
            LogUtil.D(TAG, "getMaxPlayOrder queryStr : " + queryStr);
            cursor = db.rawQuery(queryStr, null);
            if (cursor.moveToFirst()) {
                num = cursor.getInt(0);
            }
        } else if ((audioType & 0xc) == 12) {
            if (actionFlag == PLAYLIST_FLAG) {
                queryStr = "select max(playlist_order) from radio_table where playlist_flag = 1 and type = 'FM' or type = 'AM';";
            } else {
                queryStr = "select max(history_order) from radio_table where history_flag = 1 and type = 'FM' or type = 'AM';";
            }
            LogUtil.D(TAG, "getMaxPlayOrder queryStr : " + queryStr);
            cursor = db.rawQuery(queryStr, null);
            if (cursor.moveToFirst()) {
                num = cursor.getInt(0);
            }
        } else if ((audioType & 0x70) == 112) {
            // Music orders come from rows with playlist_flag 1 or history_flag 1 only; rows
            // written with another play list type are not counted.
            if (actionFlag == PLAYLIST_FLAG) {
                queryStr = "select max(playlist_order) from music_table where playlist_flag = 1;";
            } else {
                queryStr = "select max(history_order) from music_table where history_flag = 1;";
            }
            if (TextUtils.isEmpty(queryStr)) {
                return 0;
            }
            LogUtil.D(TAG, "getMaxPlayOrder queryStr : " + queryStr);
            cursor = db.rawQuery(queryStr, null);
            if (cursor.moveToFirst()) {
                num = cursor.getInt(0);
            }
        } else if ((audioType & 0x80) == 128 && (audioType & 0x81) != 129) {
            // Reached for bit 0x80 without bit 0x1, meaning tracks alone; the combined 0x81 case
            // is handled last together with online radios.
            if (actionFlag == PLAYLIST_FLAG) {
                queryStr = "select max(playlist_order) from programtrack_table where playlist_flag = 1;";
            } else {
                queryStr = "select max(history_order) from programtrack_table where history_flag = 1;";
            }
            if (TextUtils.isEmpty(queryStr)) {
                return 0;
            }
            LogUtil.D(TAG, "getMaxPlayOrder queryStr : " + queryStr);
            cursor = db.rawQuery(queryStr, null);
            if (cursor.moveToFirst()) {
                num = cursor.getInt(0);
            }
        } else if ((audioType & 0x800) == 2048) {
            // Albums keep no play list order: with PLAYLIST_FLAG the query stays empty and the
            // method returns 0 before any cursor is opened.
            if (actionFlag == PLAYLIST_FLAG) {
                queryStr = "";
            } else {
                queryStr = "select max(history_order) from programalbum_table where history_flag = 1;";
            }
            if (TextUtils.isEmpty(queryStr)) {
                return 0;
            }
            LogUtil.D(TAG, "getMaxPlayOrder queryStr : " + queryStr);
            cursor = db.rawQuery(queryStr, null);
            if (cursor.moveToFirst()) {
                num = cursor.getInt(0);
            }
        } else if ((audioType & 0x81) == 129) {
            // Reached only when no earlier branch matched, for example 0x81 but not 0x8d, which
            // takes the 0xd branch. The result is the larger of the track and online radio maxima:
            // track maximum 4 and radio maximum 9 give 9, so the next item from either side gets
            // 10.
            if (actionFlag == PLAYLIST_FLAG) {
                queryStr = "select max(playlist_order) from programtrack_table where playlist_flag = 1;";
            } else {
                queryStr = "select max(history_order) from programtrack_table where history_flag = 1;";
            }

            LogUtil.D(TAG, "getMaxPlayOrder queryStr : " + queryStr);
            cursor = db.rawQuery(queryStr, null);
            if (cursor.moveToFirst()) {
                num = cursor.getInt(0);
            }
            int onlineRadioMax = 0;
            if (actionFlag == PLAYLIST_FLAG) {
                queryStr = "select max(playlist_order) from radio_table where playlist_flag = 1 and type = 'ONLINE';";
            } else {
                queryStr = "select max(history_order) from radio_table where history_flag = 1 and type = 'ONLINE';";
            }
            LogUtil.D(TAG, "getMaxPlayOrder queryStr : " + queryStr);
            cursor = db.rawQuery(queryStr, null);
            if (cursor.moveToFirst()) {
                onlineRadioMax = cursor.getInt(0);
                if (onlineRadioMax > num) {
                    num = onlineRadioMax;
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        LogUtil.D(TAG, "getMaxPlayOrder num : " + num);
        return num;
    }


    /**
     * <p> updateRadioEntity</p>
     * 说明：更新电台媒资信息，当前为空实现
     *
     * @param audioType 音频类型
     * @param audio     音频信息
     */
    private void updateRadioEntity(int audioType, RadioInfo audio) {
    }

    /**
     * <p> insertRadioHistory</p>
     * 说明：添加电台播放历史数据，更新媒资播放序列号
     *
     * @param audioType 音频类型
     * @param audio     音频信息
     */
    private void insertRadioHistory(int audioType, RadioInfo audio) {
        LogUtil.D(TAG, "insertMusicHistory audioType:" + audioType);
        LogUtil.D(TAG, "insertMusicHistory radioInfo:" + audio.toString());
        // The new history order is one above the maximum for this mask; with mask 13 the maximum
        // is taken over all radio rows.
        updateRadioFlagAndOrder(audio, HISTORY_FLAG, getMaxPlayOrder(audioType, HISTORY_FLAG) + 1);
    }

    /**
     * <p> insertRadioPlayList</p>
     * 说明：更新电台播放列表，刷新播放序列号
     *
     * @param audioType 音频类型
     * @param audio     音频信息
     */
    private void insertRadioPlayList(int audioType, RadioInfo audio) {
        LogUtil.D(TAG, "insertRadioPlayList audioType : " + audioType);
        LogUtil.D(TAG, "insertRadioPlayList audioInfo : " + audio.toString());
        // The new playlist order is one above the maximum for this mask.
        updateRadioFlagAndOrder(audio, PLAYLIST_FLAG, getMaxPlayOrder(audioType, PLAYLIST_FLAG) + 1);
    }

    /**
     * <p> updateRadioFlagAndOrder</p>
     * 说明：根据actionflag插入或更新
     *
     * @param radioInfo  电台信息
     * @param actionFlag flag类型
     * @param playOrder  播放序号
     */
    private void updateRadioFlagAndOrder(RadioInfo radioInfo, int actionFlag, int playOrder) {
        // The existence check, the database write and the cache reorder for one radio run under
        // this object's lock, the same lock the other update-or-insert helpers take.
        synchronized (this) {
            LogUtil.D(TAG, "updateRadioFlagAndOrder flagType:" + actionFlag);
            LogUtil.D(TAG, "updateRadioFlagAndOrder playOrder:" + playOrder);
            LogUtil.D(TAG, "updateRadioFlagAndOrder radioInfo:" + radioInfo.toString());
            //更新已有记录
            if (DbUtil.radioIsExist(db, radioInfo)) {
                // Only the columns for the chosen list are written, so a radio already in the play
                // list keeps those columns when its history is updated, and the reverse.
                ContentValues values = new ContentValues();
                //历史记录
                if (actionFlag == HISTORY_FLAG) {
                    values.put("history_order", playOrder);
                    values.put("history_flag", "1");
                }
                //播放列表
                else if (actionFlag == PLAYLIST_FLAG) {
                    values.put("playlist_order", playOrder);
                    values.put("playlist_flag", "1");
                }
                // 更新已有记录
                String selection;
                String[] selectionArgs;
                // AM and FM rows are matched by frequency plus type and every other type by
                // radioId plus type, so an AM or FM entry is found without a radioId.
                // deleteRadioHisOrPlayList uses the same keys.
                if (radioInfo.getType().equals(ERadioType.AM.getTypeName())
                        || radioInfo.getType().equals(ERadioType.FM.getTypeName())) {
                    selection = " frequency = ? and type = ?";
                    selectionArgs = new String[]{radioInfo.getFrequency(), radioInfo.getType()};
                } else {
                    selection = " radioId = ? and type = ?";
                    selectionArgs = new String[]{radioInfo.getRadioId(), radioInfo.getType()};
                }
                db.update("radio_table", values, selection, selectionArgs);
                if (actionFlag == HISTORY_FLAG) {
                    // List.remove relies on RadioInfo.equals, so the older cached entry is dropped
                    // only when it equals this object; the passed object then goes to index 0,
                    // newest first.
                    radioPlayHistory.remove(radioInfo);
                    radioPlayHistory.add(0, radioInfo);
                } else if (actionFlag == PLAYLIST_FLAG) {
                    radioPlayList.remove(radioInfo);
                    radioPlayList.add(0, radioInfo);
                }
            } else {
                // 插入新记录
                ContentValues values = new ContentValues();
                // The full radio columns are filled first, then the flag and order for the chosen
                // list are added to the same values.
                DbUtil.initRadioContentValues(values, radioInfo);
                //历史记录
                if (actionFlag == HISTORY_FLAG) {
                    values.put("history_order", playOrder);
                    values.put("history_flag", "1");
                }
                //播放列表
                else if (actionFlag == PLAYLIST_FLAG) {
                    values.put("playlist_order", playOrder);
                    values.put("playlist_flag", "1");
                }
                db.insert("radio_table", null, values);
                if (actionFlag == HISTORY_FLAG) {
                    // New rows go to the front of the cache, matching the descending history_order
                    // used when history is reloaded.
                    radioPlayHistory.add(0, radioInfo);
                } else if (actionFlag == PLAYLIST_FLAG) {
                    radioPlayList.add(0, radioInfo);
                }
            }
        }
    }

    /**
     * <p> insertMusicHistory</p>
     * 说明：添加我的音乐数据历史，更新媒资播放序列号
     *
     * @param audioType 音频类型
     * @param audio     音频信息
     */
    private void insertMusicHistory(int audioType, MusicInfo audio) {
        LogUtil.D(TAG, "insertMusicHistory audioType:" + audioType);
        LogUtil.D(TAG, "insertMusicHistory musicInfo:" + audio.toString());
        updateMusicFlagAndOrder(audio, HISTORY_FLAG, getMaxPlayOrder(audioType, HISTORY_FLAG) + 1);
    }

    /**
     * <p> updateMusicFlagAndOrder</p>
     * 说明：更新或插入我的音乐媒资数据
     *
     * @param musicInfo  我的音乐数据
     * @param actionFlag flag类型
     * @param playOrder  播放序号
     */
    private void updateMusicFlagAndOrder(MusicInfo musicInfo, int actionFlag, int playOrder) {
        // Same lock and structure as updateRadioFlagAndOrder but keyed by songId; playlist_flag is
        // always written as 1 here, unlike the batch overload, which writes the play list type.
        synchronized (this) {
            LogUtil.D(TAG, "updateMusicFlagAndOrder flagType:" + actionFlag);
            LogUtil.D(TAG, "updateMusicFlagAndOrder playOrder:" + playOrder);
            LogUtil.D(TAG, "updateMusicFlagAndOrder musicInfo:" + musicInfo.toString());
            //更新已有记录
            if (DbUtil.musicIsExist(db, musicInfo)) {
                ContentValues values = new ContentValues();
                //历史记录
                if (actionFlag == HISTORY_FLAG) {
                    values.put("history_order", playOrder);
                    values.put("history_flag", "1");
                }
                //播放列表
                else if (actionFlag == PLAYLIST_FLAG) {
                    values.put("playlist_order", playOrder);
                    values.put("playlist_flag", "1");
                }
                // 更新已有记录
                String selection = " songId = ?";
                String[] selectionArgs = new String[]{musicInfo.getSongId()};
                db.update("music_table", values, selection, selectionArgs);
                if (actionFlag == HISTORY_FLAG) {
                    // Moves the song to the front; a song equal to a cached entry replaces it
                    // instead of appearing twice.
                    musicPlayHistory.remove(musicInfo);
                    musicPlayHistory.add(0, musicInfo);
                } else if (actionFlag == PLAYLIST_FLAG) {
                    musicPlayList.remove(musicInfo);
                    musicPlayList.add(0, musicInfo);
                }
            } else {
                // 插入新记录
                ContentValues values = new ContentValues();
                // The full song columns are filled first, then the flag and order for the chosen
                // list are added.
                DbUtil.initMusicContentValues(values, musicInfo);
                //历史记录
                if (actionFlag == HISTORY_FLAG) {
                    values.put("history_order", playOrder);
                    values.put("history_flag", "1");
                }
                //播放列表
                else if (actionFlag == PLAYLIST_FLAG) {
                    values.put("playlist_order", playOrder);
                    values.put("playlist_flag", "1");
                }
                db.insert("music_table", null, values);
                if (actionFlag == HISTORY_FLAG) {
                    musicPlayHistory.add(0, musicInfo);
                } else if (actionFlag == PLAYLIST_FLAG) {
                    musicPlayList.add(0, musicInfo);
                }
            }
        }
    }

    /**
     * <p> initMusicPlayHis</p>
     * 说明：从数据库中加载我的音乐播放历史数据
     */
    private void initMusicPlayHis() {
        LogUtil.D(TAG, "initMusicPlayHis ");
        //查询播放历史的排序
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        // If the database is closed the cache is left as it was. Otherwise rows with history_flag
        // 1 are read, highest history_order first, and the result replaces the cache object.
        if (db.isOpen()) {
            selection = "history_flag = ? ";
            selectionArgs = new String[]{"1"};
            sortOrder = "history_order DESC";
            List<MusicInfo> musicInfoList = DbUtil.queryMusicList(db, selection, selectionArgs, sortOrder);
            musicPlayHistory = new CopyOnWriteArrayList<>(musicInfoList);
        }
    }


    /**
     * <p> initRadioPlayHis</p>
     * 说明：从数据库中加载电台播放历史数据，并分类
     *
     * @param audioType 音频类型
     */
    private void initRadioPlayHis(int audioType) {
        //查询播放历史排序
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        if (db.isOpen()) {
            selection = "history_flag = ? ";
            selectionArgs = new String[]{"1"};
            sortOrder = "history_order DESC";
            List<RadioInfo> radioInfoList = DbUtil.queryRadioList(db, selection, selectionArgs, sortOrder);
            // Only the list being rebuilt is cleared: the 0xc bits, which mask 13 also carries,
            // clear radioPlayHistory, otherwise 0x81 clears the online list. A mask matching
            // neither clears nothing and the loop adds nothing.
            if ((audioType & 0xc) == 12) {
                radioPlayHistory.clear();
            } else if ((audioType & 0x81) == 129) {
                radioPlayHistoryForGq.clear();
            }
            // The same query result is split by mask: 13 keeps all types, 12 without bit 0x1 drops
            // ONLINE rows, and 0x81 keeps only ONLINE rows. Example: rows [FM, ONLINE, AM] give
            // all three for 13, [FM, AM] for 12 and [ONLINE] for 0x81.
            for (RadioInfo radioInfo : radioInfoList) {
                if ((audioType & 0xd) == 13) {
                    radioPlayHistory.add(radioInfo);
                } else if ((audioType & 0xc) == 12) {
                    if (!radioInfo.getType().equalsIgnoreCase(ERadioType.ONLINE.getTypeName())) {
                        radioPlayHistory.add(radioInfo);
                    }
                } else if ((audioType & 0x81) == 129) {
                    if (radioInfo.getType().equalsIgnoreCase(ERadioType.ONLINE.getTypeName())) {
                        radioPlayHistoryForGq.add(radioInfo);
                    }
                }
            }
        }
    }

    /**
     * <p> initRadioPlayList</p>
     * 说明：从数据库中加载电台播放列表数据
     *
     * @param audioType 音频类型
     */
    private void initRadioPlayList(int audioType) {
        LogUtil.D(TAG, "initRadioPlayList ");
        //查询播放历史的排序
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        // Same split as initRadioPlayHis, but over rows with playlist_flag 1, lowest
        // playlist_order first.
        if (db.isOpen()) {
            selection = "playlist_flag = ? ";
            selectionArgs = new String[]{"1"};
            sortOrder = "playlist_order ASC";
            List<RadioInfo> radioInfoList = DbUtil.queryRadioList(db, selection, selectionArgs, sortOrder);
            if ((audioType & 0xc) == 12) {
                radioPlayList.clear();
            } else if ((audioType & 0x81) == 129) {
                radioPlayListForGq.clear();
            }
            for (RadioInfo radioInfo : radioInfoList) {
                if ((audioType & 0xd) == 13) {
                    radioPlayList.add(radioInfo);
                } else if ((audioType & 0xc) == 12) {
                    if (!radioInfo.getType().equalsIgnoreCase(ERadioType.ONLINE.getTypeName())) {
                        radioPlayList.add(radioInfo);
                    }
                } else if ((audioType & 0x81) == 129) {
                    if (radioInfo.getType().equalsIgnoreCase(ERadioType.ONLINE.getTypeName())) {
                        radioPlayListForGq.add(radioInfo);
                    }
                }
            }
        }
    }


    /**
     * <p> initMusicPlayList</p>
     * 说明：从数据库中加载我的音乐播放列表数据
     */
    private void initMusicPlayList() {
        //查询播放列表排序
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        // selectionArgs stays null because the flag value is written into the selection itself;
        // the result replaces the cache object.
        if (db.isOpen()) {
            selection = "playlist_flag = 1 ";
            sortOrder = "playlist_order ASC";
            List<MusicInfo> musicInfoList = DbUtil.queryMusicList(db, selection, selectionArgs, sortOrder);
            musicPlayList = new CopyOnWriteArrayList<>(musicInfoList);
        }
    }

    /**
     * <p> initProgramAlbumHistory</p>
     * 说明：从数据库中加载喜马拉雅专辑播放历史数据
     */
    private void initProgramAlbumHistory() {
        LogUtil.D(TAG, "initProgramAlbumHistory ");
        //查询播放历史的排序
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        // Reads only programalbum_table rows with history_flag 1, newest first, and replaces the
        // cache object.
        if (db.isOpen()) {
            selection = "history_flag = ? ";
            selectionArgs = new String[]{"1"};
            sortOrder = "history_order DESC";
            List<ProgramAlbum> programAlbumList = DbUtil.queryAlbumList(db, selection, selectionArgs, sortOrder);
            programAlbumPlayHistory = new CopyOnWriteArrayList<>(programAlbumList);
        }
    }

    /**
     * <p> initProgramTrackHistory</p>
     * 说明：从数据库中加载喜马拉雅节目播放历史数据，不包括电台历史记录
     */
    private void initProgramTrackHistory() {
        LogUtil.D(TAG, "initProgramTrackHistory ");
        //查询播放历史排序
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        // Reads only programtrack_table; the online radios for the combined view are loaded
        // separately into radioPlayHistoryForGq.
        if (db.isOpen()) {
            selection = "history_flag = ? ";
            selectionArgs = new String[]{"1"};
            sortOrder = "history_order DESC";
            List<ProgramTrack> programTrackList = DbUtil.queryTrackList(db, selection, selectionArgs, sortOrder);
            programTrackPlayHistory = new CopyOnWriteArrayList<>(programTrackList);
        }
    }

    /**
     * <p> initProgramPlayList</p>
     * 说明：从数据库中加载喜马拉雅节目播放列表数据，不包括电台播放历史
     */
    private void initProgramPlayList() {
        //查询播放列表排序
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        // Track play list rows with playlist_flag 1, lowest playlist_order first, replace the
        // cache object.
        if (db.isOpen()) {
            selection = "playlist_flag = ? ";
            selectionArgs = new String[]{"1"};
            sortOrder = "playlist_order ASC";
            List<ProgramTrack> programTrackList = DbUtil.queryTrackList(db, selection, selectionArgs, sortOrder);
            programTrackPlayList = new CopyOnWriteArrayList<>(programTrackList);
        }
    }

    /**
     * <p> insertProgramHistory</p>
     * 说明：添加喜马拉雅播放历史数据（轨），更新媒资播放序列号
     *
     * @param audioType    音频类型
     * @param programTrack 节目轨Info
     */
    private void insertProgramHistory(int audioType, ProgramTrack programTrack) {
        LogUtil.D(TAG, "insertProgramHistory audioInfo : " + programTrack.toString());
        // The order is one above the track maximum, or above the combined track and online radio
        // maximum when the mask has the 0x81 pattern.
        updateProgramTrackFlagAndOrder(programTrack, HISTORY_FLAG, getMaxPlayOrder(audioType, HISTORY_FLAG) + 1);
    }

    /**
     * <p> insertProgramHistory</p>
     * 说明：添加喜马拉雅播放历史数据（专辑）
     *
     * @param programAlbum 专辑Info
     */
    private synchronized void insertProgramHistory(ProgramAlbum programAlbum) {
        // Declared synchronized, so this album's existence check, order lookup and write run under
        // the same object lock the other helpers use.
        LogUtil.D(TAG, "insertProgramHistory programAlbum : " + programAlbum.toString());
        //更新已有记录
        if (DbUtil.albumIsExist(db, programAlbum)) {
            ContentValues values = new ContentValues();
            // Album orders come from programalbum_table alone: with a current maximum of 3 this
            // album gets 4 and moves to index 0.
            values.put("history_order", getMaxPlayOrder(AudioConstants.AUDIO_TYPE_PROGRAM_ALBUM, HISTORY_FLAG) + 1);
            values.put("history_flag", "1");
            // 更新已有记录
            String selection = " albumId = ?";
            String[] selectionArgs = new String[]{programAlbum.getAlbumId()};
            // Keyed by albumId; the cache removal that follows relies on ProgramAlbum.equals.
            db.update("programalbum_table", values, selection, selectionArgs);
            programAlbumPlayHistory.remove(programAlbum);
            programAlbumPlayHistory.add(0, programAlbum);
        } else {
            // 插入新的数据
            ContentValues values = new ContentValues();
            DbUtil.initAlbumContentValues(values, programAlbum);
            // A new album is written with all its columns plus the next history order and placed
            // first in the cache.
            values.put("history_order", getMaxPlayOrder(AudioConstants.AUDIO_TYPE_PROGRAM_ALBUM, HISTORY_FLAG) + 1);
            values.put("history_flag", "1");
            db.insert("programalbum_table", null, values);
            programAlbumPlayHistory.add(0, programAlbum);
        }
    }

    /**
     * <p> insertProgramPlayList</p>
     * 说明：更新节目播放列表，刷新播放序列号
     *
     * @param audioType    音频类型
     * @param programTrack 节目轨Info
     */
    private void insertProgramPlayList(int audioType, ProgramTrack programTrack) {
        LogUtil.D(TAG, "insertProgramPlayList audioInfo : " + programTrack.toString());
        updateProgramTrackFlagAndOrder(programTrack, PLAYLIST_FLAG, getMaxPlayOrder(audioType, PLAYLIST_FLAG) + 1);
    }

    /**
     * <p> updateProgramTrackFlagAndOrder</p>
     * 说明：根据actionflag插入或更新
     *
     * @param programTrack 节目轨Info
     * @param actionFlag   flag类型
     * @param playOrder    播放序号
     */
    private synchronized void updateProgramTrackFlagAndOrder(ProgramTrack programTrack, int actionFlag, int playOrder) {
        // Same flow as the radio and music helpers, keyed by trackId and run under this object's
        // lock.
        LogUtil.D(TAG, "updateProgramTrackFlagAndOrder flagType:" + actionFlag);
        LogUtil.D(TAG, "updateProgramTrackFlagAndOrder playOrder:" + playOrder);
        LogUtil.D(TAG, "updateProgramTrackFlagAndOrder programTrack:" + programTrack.toString());
        //更新已有记录
        if (DbUtil.trackIsExist(db, programTrack)) {
            ContentValues values = new ContentValues();
            //历史记录
            if (actionFlag == HISTORY_FLAG) {
                values.put("history_order", playOrder);
                values.put("history_flag", "1");
            }
            //播放列表
            else if (actionFlag == PLAYLIST_FLAG) {
                values.put("playlist_order", playOrder);
                values.put("playlist_flag", "1");
            }
            // 更新已有记录
            String selection = " trackId = ?";
            String[] selectionArgs = new String[]{programTrack.getTrackId()};
            db.update("programtrack_table", values, selection, selectionArgs);
            if (actionFlag == HISTORY_FLAG) {
                // Moves the track to the front; removal relies on ProgramTrack.equals.
                programTrackPlayHistory.remove(programTrack);
                programTrackPlayHistory.add(0, programTrack);
            } else if (actionFlag == PLAYLIST_FLAG) {
                programTrackPlayList.remove(programTrack);
                programTrackPlayList.add(0, programTrack);
            }
        } else {
            // 插入新记录
            ContentValues values = new ContentValues();
            DbUtil.initTrackContentValues(values, programTrack);
            //历史记录
            if (actionFlag == HISTORY_FLAG) {
                values.put("history_order", playOrder);
                values.put("history_flag", "1");
            }
            //播放列表
            else if (actionFlag == PLAYLIST_FLAG) {
                values.put("playlist_order", playOrder);
                values.put("playlist_flag", "1");
            }
            db.insert("programtrack_table", null, values);
            if (actionFlag == HISTORY_FLAG) {
                programTrackPlayHistory.add(0, programTrack);
            } else if (actionFlag == PLAYLIST_FLAG) {
                programTrackPlayList.add(0, programTrack);
            }
        }
    }

    /**
     * <p> updateProgramPlayList</p>
     * 说明：更新节目播放列表，刷新播放序列号
     *
     * @param audioInfoList 音频信息列表
     */
    private void updateProgramPlayList(List<? extends AudioInfo> audioInfoList) {
        // 创建一个ContentValues对象，用于存储要更新的数据
        ContentValues values = new ContentValues();
        values.put("playlist_order", "0");
        values.put("playlist_flag", "0");
        // Every track currently flagged in the play list loses its flag and order first, so tracks
        // left out of audioInfoList drop out of the stored play list.
        db.update("programtrack_table", values, "playlist_flag  = '1' ", null);
        List<ProgramTrack> mlist = new ArrayList<>();
        // Numbering restarts at 1 and counts only ProgramTrack items: for [T1, R1, T2] the tracks
        // get 1 and 2 and R1 is skipped here.
        int i = 1;
        for (AudioInfo audioInfo : audioInfoList) {
            if (audioInfo instanceof ProgramTrack) {
                LogUtil.D(TAG, "updateProgramPlayList audioInfo：" + audioInfo.toString());
                ProgramTrack programTrack = (ProgramTrack) audioInfo;
                mlist.add(programTrack);
                // Each call also moves the track to index 0 of programTrackPlayList, reversing the
                // cache during the loop; the clear and addAll below restore the argument order.
                updateProgramTrackFlagAndOrder(programTrack, PLAYLIST_FLAG, i);
                i++;
            }
        }
        programTrackPlayList.clear();
        programTrackPlayList.addAll(mlist);

    }

    /**
     * <p> deleteProgramTrackHist</p>
     * 说明：删除节目历史记录，当前为空实现
     *
     * @param programTrack 节目轨Info
     */
    private void deleteProgramTrackHist(ProgramTrack programTrack) {

    }

    /**
     * <p> deleteProgramAlbumHist</p>
     * 说明：删除专辑历史记录，当前为空实现
     *
     * @param programAlbum 专辑Info
     */
    private void deleteProgramAlbumHist(ProgramAlbum programAlbum) {

    }

    /**
     * <p> deleteProgramPlayList</p>
     * 说明：删除节目播放列表记录，当前为空实现
     *
     * @param programTrack 节目轨Info
     */
    private void deleteProgramPlayList(ProgramTrack programTrack) {

    }


    /**
     * <p> clearMusicPlayHistoryUsbSource</p>
     * 说明：清除本地音乐（USB音源）播放历史记录
     */
    public void clearMusicPlayHistoryUsbSource() {
        // Iterates a copy of the history so removals from the live cache do not disturb the loop.
        List<MusicInfo> list = new CopyOnWriteArrayList<MusicInfo>();
        list.addAll(musicPlayHistory);
        for (MusicInfo audioInfo : list) {
            String source = audioInfo.getSource();
            Log.d(TAG, "clearMusicPlayHistoryUsbSource source: " + source);
            // Entries with no source are removed without further checks.
            if (TextUtils.isEmpty(source)) {
                musicPlayHistory.remove(audioInfo);
                continue;
            }
            // Only sources starting with USB are checked, and an entry is removed when its device
            // reports the unmounted status. Only the cache changes: music_table keeps its history
            // flags and no listener is called.
            if (source.startsWith("USB")) {
                int usbStatus = UsbDataManager.getInstance().getUsbStatus(source);
                Log.d(TAG, "clearMusicPlayHistoryUsbSource usbStatus: " + usbStatus);
                if (usbStatus == AudioConstants.USB_UNMOUNT) {
                    musicPlayHistory.remove(audioInfo);
                }
            }
        }
    }

    /**
     * <p> clearMusicPlayListUsbSource</p>
     * 说明：清除本地音乐（USB音源）播放列表
     */
    public void clearMusicPlayListUsbSource() {
        Log.d(TAG, "clearMusicPlayListUsbSource");
        // Iterates a copy of the play list so removals from the live cache do not disturb the
        // loop.
        List<MusicInfo> list = new CopyOnWriteArrayList<MusicInfo>();
        list.addAll(musicPlayList);
        for (MusicInfo audioInfo : list) {
            String source = audioInfo.getSource();
            Log.d(TAG, "clearMusicPlayListUsbSource source: " + source);
            if (TextUtils.isEmpty(source)) {
                musicPlayList.remove(audioInfo);
                continue;
            }
            // Same rule as the history variant: empty sources and unmounted USB sources leave the
            // cache, while music_table and the listener are left alone.
            if (source.startsWith("USB")) {
                int usbStatus = UsbDataManager.getInstance().getUsbStatus(source);
                Log.d(TAG, "clearMusicPlayListUsbSource usbStatus: " + usbStatus);
                if (usbStatus == AudioConstants.USB_UNMOUNT) {
                    musicPlayList.remove(audioInfo);
                }
            }
        }
    }

    /**
     * <p> deleteMusicHisOrPlayList</p>
     * 说明：删除播放历史或播放列表记录
     *
     * @param musicInfo music Info
     * @param flagType  flag 类型
     */
    private void deleteMusicHisOrPlayList(MusicInfo musicInfo, int flagType) {
        LogUtil.D(TAG, "deleteMusicHisOrPlayList flagType:" + flagType);
        LogUtil.D(TAG, "deleteMusicHisOrPlayList musicInfo:" + musicInfo.toString());
        // 创建一个ContentValues对象，用于存储要更新的数据
        ContentValues values = new ContentValues();
        // Flag and order are zeroed instead of deleting the row, so the song's membership in the
        // other list stays intact.
        if (flagType == HISTORY_FLAG) {
            values.put("history_order", "0");
            values.put("history_flag", "0");
        } else if (flagType == PLAYLIST_FLAG) {
            values.put("playlist_order", "0");
            values.put("playlist_flag", "0");
        }
        // 执行更新操作
        String selection = " songId = ?";
        String[] selectionArgs = new String[]{musicInfo.getSongId()};
        // Matches by songId only; the cache removal relies on MusicInfo.equals.
        db.update("music_table", values, selection, selectionArgs);
        if (flagType == HISTORY_FLAG) {
            musicPlayHistory.remove(musicInfo);
        } else if (flagType == PLAYLIST_FLAG) {
            musicPlayList.remove(musicInfo);
        }
    }

    /**
     * <p> deleteRadioHisOrPlayList</p>
     * 说明：删除播放历史或播放列表记录
     *
     * @param radioInfo 电台Info
     * @param flagType  flag类型
     */
    private void deleteRadioHisOrPlayList(RadioInfo radioInfo, int flagType) {
        LogUtil.D(TAG, "deleteRadioHisOrPlayList flagType:" + flagType);
        LogUtil.D(TAG, "deleteRadioHisOrPlayList radioInfo:" + radioInfo.toString());
        // 创建一个ContentValues对象，用于存储要更新的数据
        ContentValues values = new ContentValues();
        if (flagType == HISTORY_FLAG) {
            values.put("history_order", "0");
            values.put("history_flag", "0");
        } else if (flagType == PLAYLIST_FLAG) {
            values.put("playlist_order", "0");
            values.put("playlist_flag", "0");
        }
        String selection;
        String[] selectionArgs;
        // Same keys as updateRadioFlagAndOrder: frequency plus type for AM and FM, radioId plus
        // type otherwise.
        if (radioInfo.getType().equals(ERadioType.AM.getTypeName())
                || radioInfo.getType().equals(ERadioType.FM.getTypeName())) {
            selection = " frequency = ? and type = ?";
            selectionArgs = new String[]{radioInfo.getFrequency(), radioInfo.getType()};
        } else {
            selection = " radioId = ? and type = ?";
            selectionArgs = new String[]{radioInfo.getRadioId(), radioInfo.getType()};
        }
        // Only radioPlayHistory or radioPlayList changes in memory; the online-only lists keep the
        // entry until the next init call with the 0x81 pattern.
        db.update("radio_table", values, selection, selectionArgs);
        if (flagType == HISTORY_FLAG) {
            radioPlayHistory.remove(radioInfo);
        } else if (flagType == PLAYLIST_FLAG) {
            radioPlayList.remove(radioInfo);
        }
    }


    /**
     * <p> updateRadioPlayList</p>
     * 说明：更新播放列表，刷新播放序列号
     *
     * @param audioInfoList 音频信息列表
     */
    private void updateRadioPlayList(List<? extends AudioInfo> audioInfoList) {
        // 创建一个ContentValues对象，用于存储要更新的数据
        ContentValues values = new ContentValues();
        values.put("playlist_order", "0");
        values.put("playlist_flag", "0");
        // Every flagged play list row is reset first, so radios left out of the new list drop out
        // of the stored play list.
        db.update("radio_table", values, "playlist_flag  = '1' ", null);
        List<RadioInfo> mlist = new ArrayList<>();
        // Renumbers from 1 over RadioInfo items only: [R1, R2] ends with R1 at order 1 and R2 at
        // order 2.
        int i = 1;
        for (AudioInfo audioInfo : audioInfoList) {
            if (audioInfo instanceof RadioInfo) {
                LogUtil.D(TAG, "updateRadioPlayList audioInfo : " + audioInfo.toString());
                RadioInfo radioInfo = (RadioInfo) audioInfo;
                mlist.add(radioInfo);
                // Each call also puts the radio at index 0 of radioPlayList, reversing the cache
                // during the loop; the clear and addAll below restore the argument order.
                updateRadioFlagAndOrder(radioInfo, PLAYLIST_FLAG, i);
                i++;
            }
        }
        radioPlayList.clear();
        radioPlayList.addAll(mlist);

    }

    /**
     * <p> updateMusicEntity</p>
     * 说明：更新音乐媒资信息
     *
     * @param audioType 音频类型
     * @param audio     音频信息
     */
    private void updateMusicEntity(int audioType, MusicInfo audio) {
        LogUtil.D(TAG, "updateMusicEntity audioType : " + audioType);
        LogUtil.D(TAG, "updateMusicEntity audioInfo : " + audio.toString());
        // Records the song again in history: its history_order becomes one above the maximum for
        // the mask and it moves to the front.
        updateMusicFlagAndOrder(audio, HISTORY_FLAG, getMaxPlayOrder(audioType, HISTORY_FLAG) + 1);
    }

    /**
     * <p> updateMusicPlayList</p>
     * 说明：更新音乐播放列表，刷新播放序列号
     *
     * @param audioInfoList 音频信息列表
     */
    private void updateMusicPlayList(List<? extends AudioInfo> audioInfoList) {
        // 创建一个ContentValues对象，用于存储要更新的数据
        ContentValues values = new ContentValues();
        values.put("playlist_order", "0");
        values.put("playlist_flag", "0");
        // Only rows with playlist_flag 1 are reset; rows written with another play list type by
        // the public overload are left alone.
        db.update("music_table", values, "playlist_flag  = '1' ", null);
        List<MusicInfo> mlist = new ArrayList<>();
        int i = 1;
        for (AudioInfo audioInfo : audioInfoList) {
            // Every item is logged, but only MusicInfo items are numbered and kept.
            LogUtil.D(TAG, "updateMusicPlayList audioInfo : " + audioInfo.toString());
            if (audioInfo instanceof MusicInfo) {
                MusicInfo musicInfo = (MusicInfo) audioInfo;
                mlist.add(musicInfo);
                // Each call also moves the song to index 0 of musicPlayList, reversing the cache
                // during the loop.
                updateMusicFlagAndOrder(musicInfo, PLAYLIST_FLAG, i);
                i++;
            }
        }
        // Clearing and refilling from mlist restores the argument order that the loop reversed.
        musicPlayList.clear();
        musicPlayList.addAll(mlist);
    }
}
