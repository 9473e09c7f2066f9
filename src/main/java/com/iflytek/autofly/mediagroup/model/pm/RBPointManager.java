/*
 * Tracks playback breakpoints (song id, path, state, mode, progress, duration, index and count)
 * per boot key, caching each record in a map and saving it through MediaRepository. Each rBp*
 * method fetches or creates the record via get(), compares the incoming values with it, changes it
 * in place and calls updatePlayInfo only when something differed. getPlayInfo loads a record from
 * the repository on the first lookup of a key and caches it. Separately, the chosen audio source
 * and a focus flag live in SharedPreferences, and a memory flag is the existence of a file in the
 * app's files directory. Until init(Context) runs, those three features return defaults or do
 * nothing. One shared instance is reached through getInstance.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.mediastore.music.MediaRepository;
import com.iflytek.autofly.mediagroup.model.mediastore.music.PlaylistMeta;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 断点管理
 */
public class RBPointManager {
    /**
     * Source is stored by enum name so init can restore it with valueOf; both keys live in the
     * preferences file named by PLAY_TYPE.
     */
    private static final String KEY_SOURCE = "source";
    //音频焦点
    private static final String KEY_AUDIO_FOCUS = "audio_focus";
    private static final String PLAY_TYPE = "sp_player_type";

    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private String mCurrentRoot;
    /**
     * Cache of records keyed by boot; get() adds fresh records here before the repository has ever
     * seen them.
     */
    private Map<String, PlaylistMeta> mPlayRecord;
    private AudioChannelManager.AudioSource mSource;
    /**
     * Flag file whose existence alone means the memory option is on.
     */
    File mMenFile;
    /**
     * Last list reference passed to rBpPlayList, compared by identity to skip re-posting the same
     * object.
     */
    List<AudioMeta> mList;

    public RBPointManager() {
        mContext = null;
        // Starting at DEFAULT makes hasAudioFocus return false until a source is set or restored.
        mSource = AudioChannelManager.AudioSource.DEFAULT;
        mSharedPreferences = null;
        mCurrentRoot = null;
        mPlayRecord = new HashMap<>();
        mMenFile = null;
        mList = null;
    }

    /**
     * The INNER holder class is initialised on first call, and JVM class initialisation creates
     * the instance exactly once.
     */
    public static RBPointManager getInstance() {
        return RBPointManager.INNER.inner;
    }

    public void init(Context context) {
        mContext = context;

        // A stored name that is not an AudioSource constant makes valueOf throw
        // IllegalArgumentException out of init.
        mSharedPreferences = mContext.getSharedPreferences(PLAY_TYPE, Context.MODE_PRIVATE);
        String source = mSharedPreferences.getString(KEY_SOURCE, null);
        if (source != null) {
            mSource = AudioChannelManager.AudioSource.valueOf(source);
        }

        mMenFile = new File(mContext.getFilesDir(), "mem.cfg");
    }

    public boolean isMemory() {
        if (mContext == null || mMenFile == null) {
            return false;
        }
        return mMenFile.exists();
    }

    public void setMemory(boolean val) {
        if (mContext == null || mMenFile == null) {
            return;
        }
        try {
            if (val) {
                // createNewFile returns false if the file already exists; return values are
                // ignored and I/O exceptions are only printed.
                mMenFile.createNewFile();
            } else {
                mMenFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ************************************************** external interface **************************************************

    public boolean hasPlayRecord(String boot) {
        if (getPlayInfo(boot) != null) {
            return true;
        }
        return false;
    }

    /**
     * A null prefix accepts any record; otherwise the saved path must start with it, e.g. prefix
     * "/storage/usb0" matches "/storage/usb0/a.mp3" but not "/storage/sd/a.mp3".
     */
    public boolean hasPlayRecord(String boot, String pathPrefix) {
        PlaylistMeta playInfo = getPlayInfo(boot);
        if (playInfo != null) {
            if (pathPrefix == null) {
                return true;
            }
            String path = playInfo.getPath();
            if (path != null && path.startsWith(pathPrefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses getPlayInfo, so unlike the rBp* methods it never creates a record for an unknown key.
     */
    public boolean isPlaying(String boot) {
        PlaylistMeta m = getPlayInfo(boot);
        if (m != null && m.isPlaying()) {
            return true;
        }
        return false;
    }

    public AudioChannelManager.AudioSource getSource() {
        return mSource;
    }

    /**
     * source must be non-null because the log line dereferences it; before init the source changes
     * in memory only, and apply() writes to disk asynchronously.
     */
    public void setSource(AudioChannelManager.AudioSource source, int audioFocus) {

        Log.i("DeviceViewModel", "setSource: " + source.getChannel());

        mSource = source;

        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(KEY_SOURCE, source.name());
            editor.putInt(KEY_AUDIO_FOCUS, audioFocus);
            editor.apply();
        }
    }

    /**
     * True only when the remembered source is not DEFAULT, equals the argument, and the stored
     * focus value is 1; after setSource(X, 1), hasAudioFocus(X) is true and hasAudioFocus(Y) is
     * false.
     */
    public boolean hasAudioFocus(AudioChannelManager.AudioSource source)
    {
        if(mSource==null || mSource == AudioChannelManager.AudioSource.DEFAULT)
        {
            return false;
        }

        if(mSource != source)
        {
            return false;
        }

        return mSharedPreferences != null && mSharedPreferences.getInt(KEY_AUDIO_FOCUS, 0) == 1;
    }

    // ************************************************** play interface **************************************************

    /**
     * 播放状态
     *
     * @param boot
     * @param playState
     */
    public void rBpState(String boot, int playState) {
        Log.i("test_local", "rBpState: " + " state : " + playState + " boot : " + boot);
        if (boot == null) {
            return;
        }
        // get() creates a record when none exists, so a first state report for a new key both
        // creates and saves one.
        PlaylistMeta playInfo = get(boot);
        if (playState != playInfo.getPlayState()) {
            playInfo.setPlayState(playState);
            MediaRepository.getInstance().updatePlayInfo(boot, playInfo);
        }
    }

    /**
     * 播放列表
     *
     * @param boot
     * @param list
     */
    public void rBpPlayList(String boot, List<AudioMeta> list) {
        // The check is by reference, so a different list with equal contents is still posted;
        // mList is replaced before the post.
        if (list == null || mList == list) {
            return;
        }
        mList = list;
        // The repository update runs on an executor, so it can finish after later synchronous
        // updatePlayInfo calls.
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                MediaRepository.getInstance().updatePlayList(boot, list);
            }
        });
    }

    /**
     * 播放模式
     *
     * @param boot
     * @param playMode
     */
    public void rBpMode(String boot, int playMode) {
        if (boot == null) {
            return;
        }
        PlaylistMeta playInfo = get(boot);
        if (playMode != playInfo.getPlayMode()) {
            playInfo.setPlayMode(playMode);
            MediaRepository.getInstance().updatePlayInfo(boot, playInfo);
        }
    }

    /**
     * 播放进度
     *
     * @param boot
     * @param progress
     */
    public void rBpProgress(String boot, long progress, long duration) {
        if (boot == null) {
            return;
        }
        // durFlag is -1, 0 or 1 for negative, zero or positive duration; a zero duration drops the
        // whole report, so (5000, 0) saves nothing, while (5000, -1) stores both values.
        int durFlag = duration < 0 ? -1 : duration == 0 ? 0 : 1;
        if (durFlag == 0) {
            return;
        }
        boolean isDirty = false;
        PlaylistMeta playInfo = get(boot);
        if (progress != playInfo.getProgress()) {
            playInfo.setProgress(progress);
            isDirty = true;
        }
        if (durFlag != 0) {
            if (duration != playInfo.getDuration()) {
                playInfo.setDuration(duration);
                isDirty = true;
            }
        }
        if (isDirty) {
            MediaRepository.getInstance().updatePlayInfo(boot, playInfo);
        }
    }

    /**
     * 播放的序号
     *
     * @param boot
     * @param index
     */
    public void rBpIndex(String boot, int index, int count) {
        // Reports with a count of zero or less are ignored; index is not range-checked against
        // count.
        if (boot == null || count <= 0) {
            return;
        }
        boolean isDirty = false;
        PlaylistMeta playInfo = get(boot);
        if (index != playInfo.getIndex()) {
            playInfo.setIndex(index);
            isDirty = true;
        }
        if (count != playInfo.getCount()) {
            playInfo.setCount(count);
            isDirty = true;
        }
        if (isDirty) {
            MediaRepository.getInstance().updatePlayInfo(boot, playInfo);
        }
    }

    /**
     * 播放的MEDIA ID/PATH
     *
     * @param boot
     * @param item
     */
    public void rBpItem(String boot, AudioMeta item) {
        if (boot == null || item == null) {
            return;
        }
        // Remembers the boot of the most recent item report.
        mCurrentRoot = boot;
        boolean isDirty = false;
        PlaylistMeta playInfo = get(boot);
        // Null song id or path in the item leaves the stored value untouched rather than clearing
        // it.
        if (item.getSongId() != null && !item.getSongId().equals(playInfo.getSongId())) {
            playInfo.setSongId(item.getSongId());
            isDirty = true;
        }
        if (item.getPath() != null && !item.getPath().equals(playInfo.getPath())) {
            playInfo.setPlayPath(item.getPath());
            isDirty = true;
        }
        if (isDirty) {
            MediaRepository.getInstance().updatePlayInfo(boot, playInfo);
        }
    }

    /**
     * 添加播放历史
     *
     * @param boot
     * @param item
     */
    public void rBpItemUpdate(String boot, AudioMeta item) {
        if (item == null) {
            return;
        }

        // History is appended on every call, with no comparison against the previous item.
        MediaRepository.getInstance().addHistory(item);
    }

    /**
     * 一次性的
     *
     * @param boot
     * @param item
     * @param progress
     * @param duration
     * @param index
     * @param count
     * @param playState
     */
    public void rBpReset(String boot, AudioMeta item, long progress, long duration, int index, int count, int playState) {
        // Applies every field in one pass with at most one repository update; unlike rBpProgress,
        // a zero duration keeps the stored duration but still writes progress.
        if (boot == null || item == null) {
            return;
        }
        boolean isDirty = false;
        PlaylistMeta playInfo = get(boot);
        // If anything inside throws, the remaining comparisons are skipped, but fields already
        // changed are still saved when isDirty is set.
        try {
            // Item change
            if (item.getSongId() != null) {
                if (!item.getSongId().equals(playInfo.getSongId())) {
                    playInfo.setSongId(item.getSongId());
                    isDirty = true;
                }
            }
            if (item.getPath() != null) {
                if (!item.getPath().equals(playInfo.getPath())) {
                    playInfo.setPlayPath(item.getPath());
                    isDirty = true;
                }
            }
            // State change
            if (playState != playInfo.getPlayState()) {
                playInfo.setPlayState(playState);
                isDirty = true;
            }
            // Progress    change
            if (progress != playInfo.getProgress()) {
                playInfo.setProgress(progress);
                isDirty = true;
            }
            // Duration change
            if (duration != playInfo.getDuration()) {
                if (duration != 0) {
                    playInfo.setDuration(duration);
                    isDirty = true;
                }
            }
            // index change
            if (index != playInfo.getIndex()) {
                playInfo.setIndex(index);
                isDirty = true;
            }
            // count change
            if (count != playInfo.getCount()) {
                playInfo.setCount(count);
                isDirty = true;
            }
        } catch (Exception e) {
        }
        if (isDirty) {
            MediaRepository.getInstance().updatePlayInfo(boot, playInfo);
        }
    }

    // ************************************************** internal function **************************************************

    public PlaylistMeta get(String boot) {
        PlaylistMeta playInfo = getPlayInfo(boot);
        if (playInfo == null) {
            playInfo = new PlaylistMeta(boot);
            mPlayRecord.put(boot, playInfo);
        }
        return playInfo;
    }

    public void delete(String boot)
    {
        if(boot==null||boot.length() == 0)
        {
            return;
        }
        // The repository record and the in-memory mPlayRecord entry are both removed.
        mPlayRecord.remove(boot);
        // Removal goes through the repository's generic delete with the "breakpoint" category and
        // the boot as key.
        MediaRepository.getInstance().delete("breakpoint", boot);
    }

    /**
     * Returns null for a null or empty key.
     */
    public PlaylistMeta getPlayInfo(String boot) {
        Log.i("test_record", " record dir: " + boot +", recordList: "+mPlayRecord.size());
        if (boot == null || boot.length() <= 0) {
            return null;
        }
        // Once a key is cached, the repository is never read again for it. An entry created by
        // get() is returned as it is.
        if (mPlayRecord.containsKey(boot)) {
            return mPlayRecord.get(boot);
        }
        PlaylistMeta meta = MediaRepository.getInstance().getPlayItem(boot);
        Log.i("test_record", " meta: " + meta);
        // A repository miss is not cached, so later lookups query the repository again until get()
        // creates an entry.
        if (meta != null) {
            mPlayRecord.put(boot, meta);
        }
        return meta;
    }

    private static class INNER {
        private static RBPointManager inner = new RBPointManager();
    }

}
