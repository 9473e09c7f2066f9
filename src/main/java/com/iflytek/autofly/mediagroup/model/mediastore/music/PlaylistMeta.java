/*
 * Holds a playlist's saved playback state: its dir, the playing path and song, and its index,
 * progress, duration, count, play state and mode. Numeric fields start at VALUE_NONE, which
 * AudioPlayListColumns treats as unset and leaves out of stored values.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.music;

public class PlaylistMeta {
    /**
     * Marks a numeric field as unset, so a stored value of -1 reads the same as unset.
     */
    public static final int VALUE_NONE = -1;
    private long duration;
    private long progress;
    private int mCount;
    private int mIndex;
    private int mState;
    private int mMode;
    private String mDir = "";
    private String mPlayPath = "";
    private String mSongId = "";

    /**
     * The dir is kept exactly as given, including null.
     */
    public PlaylistMeta(String dir) {
        mCount = VALUE_NONE;
        mIndex = VALUE_NONE;
        progress = VALUE_NONE;
        duration = VALUE_NONE;
        mState = VALUE_NONE;
        mMode = VALUE_NONE;

        setDir(dir);
    }

    public int getCount() {
        return mCount;
    }

    public String getDir() {
        return mDir;
    }

    public long getDuration() {
        return duration;
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * Returns the playing path, not the dir.
     */
    public String getPath() {
        return mPlayPath;
    }

    public int getPlayMode() {
        return mMode;
    }

    public int getPlayState() {
        return mState;
    }

    public long getProgress() {
        return progress;
    }

    public String getSongId() {
        return mSongId;
    }

    public boolean isPlaying() {
        // states 2 and 5 both count as playing
        return mState == 2 || mState == 5;
    }

    /**
     * Checks the dir, not the playing path.
     */
    public boolean isValidPath() {
        return mDir != null && mDir.length() > 0;
    }

    /**
     * Clears the playing track and the numeric state but keeps the dir and the play mode, so the
     * list and its mode survive a reset.
     */
    public void reset() {
        mPlayPath = "";
        mSongId = "";

        mCount = VALUE_NONE;
        mIndex = VALUE_NONE;
        progress = VALUE_NONE;
        duration = VALUE_NONE;
        mState = VALUE_NONE;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setDir(String dir) {
        mDir = dir;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setPlayMode(int mode) {
        mMode = mode;
    }

    public void setPlayPath(String path) {
        mPlayPath = path;
    }

    public void setPlayState(int playState) {
        mState = playState;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setSongId(String id) {
        mSongId = id;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("dir='").append(mDir).append('\'');
        sb.append(", path='").append(mPlayPath).append('\'');
        sb.append(", count=").append(mCount);
        sb.append(", index=").append(mIndex);
        sb.append(", progress=").append(progress);
        sb.append(", duration=").append(duration);
        sb.append(", state=").append(mState);
        sb.append('}');
        return sb.toString();
    }
}
