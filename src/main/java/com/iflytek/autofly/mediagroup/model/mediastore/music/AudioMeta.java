/*
 * Extends a MusicInfo track with a storage path, add and modify timestamps, a page index and an
 * album type. Constructors that take a track copy its fields through copyForm, which turns the
 * given directory path into dir/albumId:songId:songName.online. The add timestamp is a millisecond
 * string that drives isOld and isFastStamp, and updateUrl refreshes it along with the play URLs.
 * unique matches two entries by path, ignoring case, and by MusicInfo.equals.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.music;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.iflytek.autofly.ent.entity.MusicInfo;

import java.io.File;
import java.io.Serializable;

public class AudioMeta extends MusicInfo implements Serializable {
    public static final String SUFFIX = ".online";
    /**
     * 12 × 60 × 60 × 1000 ms is twelve hours, the gap that isOld and isFastStamp test for.
     */
    private static final long TIME_DELAY = 12 * 60 * 60 * 1000;
    private String mAddTimeStamp;
    private String mAlbumPicUrl;
    // cover read from the file tags; not written with the track (a Bitmap is not serializable)
    private transient Bitmap mBitmap;
    private String mCount;
    private String mModifiedTimeStamp;
    private boolean mPurchase;
    private String mOriPath;
    private boolean mIsSubscribe;
    private int mAvailable;
    private String mPath = "";
    private int mPage;
    private int mIsAlbum;// audio album type
    private int mAudioType;
    private String local_url;

    /**
     * Gives album type 0 and an empty add time, so isOld and isFastStamp return false until a
     * stamp is set.
     */
    public AudioMeta(String path) {
        this(path, 0);
    }

    public AudioMeta(String path, MusicInfo tack) {
        this(path, tack, System.currentTimeMillis());
    }

    /**
     * Album type 1 is reset to 0 by copyForm when a track is given. A null track keeps type 1 and
     * the bare path, but still gets the add time.
     */
    public AudioMeta(String path, MusicInfo tack, long addTimeStamp) {
        this(path, 1);
        setAddTimeStamp(String.valueOf(addTimeStamp));
        if (tack != null) {
            copyForm(tack);
        }
    }

    /**
     * Takes the other entry's add time only when that entry is non-null; otherwise the add time
     * stays empty.
     */
    public AudioMeta(String path, AudioMeta tack) {
        this(path, 1);
        if (tack != null) {
            setAddTimeStamp(tack.getAddTimeStamp());
            copyForm(tack);
        }
    }

    public AudioMeta(String path, int albumType) {
        mOriPath = "";
        mAddTimeStamp = "";
        mModifiedTimeStamp = "";
        mPage = -1;
        mCount = "";
        setAlbumType(albumType);
        setPath(path);
    }

    public AudioMeta(String path, int pageIndex, MusicInfo tack) {
        this(path, pageIndex, tack, System.currentTimeMillis());
    }

    /**
     * The chained constructor stamps the current time, and the given addTimeStamp then replaces
     * it.
     */
    public AudioMeta(String path, int pageIndex, MusicInfo tack, long addTimeStamp) {
        this(path, tack);
        setAddTimeStamp(String.valueOf(addTimeStamp));
        setPageIndex(pageIndex);
    }

    /**
     * For example, album 7, song 42 and name Song give 7:42:Song.online.
     */
    private String generateName() {
        return getAlbumId() + MediaColumns.separator + getSongId() + MediaColumns.separator + getSongName() + SUFFIX;

    }

    /**
     * Drops one trailing separator, then cuts at the last one, so /online/rank/ gives /online. A
     * separator at index 0 or 1 is not cut, so /a stays /a.
     */
    public static String getParent(String path) {
        if (path != null && path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        int position = path.lastIndexOf(File.separator);
        String result = path;
        if (position > 1) {
            result = path.substring(0, position);
        }
        return result;
    }

    /**
     * A separator is added only when the parent lacks one; a null parent leaves just the name.
     */
    private void setPath(String parent, String name) {
        String path = name;
        if (parent != null) {
            String tParent = parent;
            if (!parent.endsWith(File.separator)) {
                tParent += File.separator;
            }
            path = tParent + name;
        }
        setPath(path);
    }

    /**
     * Forces album type 0 and appends the generated name to the current path, so mPath must still
     * be the directory. Each call appends another name.
     */
    public void copyForm(MusicInfo tack) {
        setDisplayName(tack.getDisplayName());
        setPlayUrl(tack.getPlayUrl());
        setSongName(tack.getSongName());
        setSingerInfoList(tack.getSingerInfoList());
        setAlbumName(tack.getAlbumName());
        setSongId(tack.getSongId());
        setIsLike(tack.getIsLike());
        setSourceInfo(tack.getSourceInfo());
        setPicMin(tack.getPicMin());
        setPicMax(tack.getPicMax());
        setCacheId(tack.getCacheId());
        setLyricUrl(tack.getLyricUrl());
        setScore(tack.getScore());
        setTopNo(tack.getTopNo());
        setVip(tack.getVip());
        setSingerId(tack.getSingerId());
        setSizeHq(tack.getSizeHq());
        setSizeSq(tack.getSizeSq());
        setUnplayableCode(tack.getUnplayableCode());
        setCoverPics(tack.getCoverPics());
        setExtraUrl(tack.getExtraUrl());
        setPlayUrlSq(tack.getPlayUrlSq());
        setPlayUrlHq(tack.getPlayUrlHq());
        setDuration(tack.getDuration());
        setDissTitle(tack.getDissTitle());
        setAlbumId(tack.getAlbumId());
        setSingerName(tack.getSingerName());
        setAudioType(tack.getAudioType());
        setPlayHistOrder(tack.getPlayHistOrder());
        setPlayListOrder(tack.getPlayListOrder());
        setSingerName(tack.getSingerName());
        setAlbumType(0);
        setPath(mPath, generateName());
    }

    public String getAddTimeStamp() {
        return mAddTimeStamp;
    }

    public String getAlbumPicUrl() {
        return mAlbumPicUrl;
    }

    public int getAlbumType() {
        return mIsAlbum;
    }

    public Bitmap getArtBitmap() {
        return mBitmap;
    }

    public String getCount() {
        return mCount;
    }

    /**
     * The modify accessors read and write their own field, separate from the add time.
     */
    public String getModifyTimeStamp() {
        return mModifiedTimeStamp;
    }

    public String getOriPath() {
        return mOriPath;
    }

    public int getPageIndex() {
        return mPage;
    }

    public String getParent() {
        return getParent(getPath());
    }

    public String getPath() {
        return mPath;
    }

    public boolean isAlbum() {
        return mIsAlbum != 0;
    }

    /**
     * Uses the given stamp, or now when it is empty or unparsable, and reports a gap of at least
     * 12 hours from the add time in either direction. For example, an add time of 0 and a stamp of
     * 43200000 give true. An empty or unparsable add time gives false.
     */
    public boolean isFastStamp(String stamp) {
        boolean result;
        long current = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(stamp)) {
                current = Long.parseLong(stamp);
            }
        } catch (Exception e) {
        }
        long old;
        try {
            if (!TextUtils.isEmpty(mAddTimeStamp)) {
                old = Long.parseLong(mAddTimeStamp);
            } else {
                old = current;
            }
        } catch (Exception e) {
            old = current;
        }
        if (current > old) {
            result = (current - old) >= TIME_DELAY;
        } else {
            result = (old - current) >= TIME_DELAY;
        }
        return result;
    }


    /**
     * Only a past add time at least 12 hours old counts. A future, empty or unparsable add time
     * gives false.
     */
    public boolean isOld() {
        long current = System.currentTimeMillis();
        long old;
        try {
            if (!TextUtils.isEmpty(mAddTimeStamp)) {
                old = Long.parseLong(mAddTimeStamp);
            } else {
                old = current;
            }
        } catch (Exception e) {
            old = current;
        }
        return (current - old) >= TIME_DELAY;
    }


    /**
     * Returns false for null, for empty, or for a path that is only the separator.
     */
    public boolean isValidPath() {
        return !(TextUtils.isEmpty(mPath) || File.separator.equals(mPath));
    }

    public void setAddTimeStamp(String addTimeStamp) {
        this.mAddTimeStamp = addTimeStamp;
    }

    public void setAlbumPic(String url) {
        mAlbumPicUrl = url;
    }

    public void setAlbumType(int type) {
        mIsAlbum = type;
    }

    public void setArtBitmap(Bitmap artBitmap) {
        mBitmap = artBitmap;
    }

    public void setCount(String count) {
        mCount = count;
    }

    public void setModifyTimeStamp(String modifyTimeStamp) {
        this.mModifiedTimeStamp = modifyTimeStamp;
    }

    public void setOriPath(String path) {
        mOriPath = path;
    }

    public void setPageIndex(int index) {
        mPage = index;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AudioMeta{");
        sb.append("mPath='").append(mPath).append('\'');
        sb.append('}');
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * If the other entry's path is empty, only MusicInfo.equals decides and this entry's path is
     * not checked. Otherwise the paths must also match, ignoring case.
     */
    public boolean unique(Object object) {
        if (this == object) return true;

        if (object instanceof AudioMeta) {
            AudioMeta tMeta = (AudioMeta) object;
            final String path = tMeta.getPath();
            boolean result = (null == path || path.length() <= 0);
            if (result) {
                result = super.equals(tMeta);
            } else {
                result = path.equalsIgnoreCase(getPath());
                if (result) {
                    result = super.equals(tMeta);
                }
            }
            return result;
        }

        return false;
    }

    /**
     * Source info is replaced only when the new one is non-null. The add time becomes now, so
     * isOld stays false for 12 hours. A null track changes nothing, and the method returns this.
     */
    public AudioMeta updateUrl(MusicInfo tack) {
        if (tack != null) {
            setPlayUrl(tack.getPlayUrl());
            setExtraUrl(tack.getExtraUrl());
            if (tack.getSourceInfo() != null) {
                setSourceInfo(tack.getSourceInfo());
            }
            setAddTimeStamp(String.valueOf(System.currentTimeMillis()));
            setUnplayableCode(tack.getUnplayableCode());
        }
        return this;
    }
}
