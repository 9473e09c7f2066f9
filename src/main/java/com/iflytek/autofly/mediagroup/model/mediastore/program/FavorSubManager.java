/*
 * Keeps favourite (track) and subscription (album) state in step between ProgramSubFavor's storage
 * and the rest of the app. Single changes go through favor and sub, which write through
 * ProgramSubFavor and then tell every registered FavorChangeListener. Bulk loads go through
 * insertFavor, which clears the cached favourite list and then fires the load-finish listeners.
 * getFavorList and getSubList fill in-memory lists on first use under the object's lock, while
 * isFavor and isSub ask storage directly. saveFavorListToDb and saveSubListToDb write an edited
 * list back by wiping the stored rows and inserting the list.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.program;

import android.content.Context;

import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;

import java.util.ArrayList;
import java.util.List;

public class FavorSubManager {
    /**
     * Change listeners, kept at most once each by addListener and called in registration order on
     * the caller's thread.
     */
    private List<FavorChangeListener> listenerList = new ArrayList<FavorChangeListener>();
    /**
     * Load-finish listeners notified by insertFavor; adding the same listener twice makes it fire
     * twice.
     */
    private List<FavorLoadFinishListener> favorLoadFinishListenerList;
    /**
     * In-memory copies that the view models edit in place; loaded from the DB on first use and
     * written back with saveFavorListToDb / saveSubListToDb.
     */
    private List<ProgramTrack> favorList;
    private List<ProgramAlbum> subList;

    public FavorSubManager() {
        favorLoadFinishListenerList = new ArrayList<>();
    }

    /**
     * Returns the instance built by Holder, which the JVM creates once, on first use of Holder,
     * under class-initialisation locking.
     */
    public static FavorSubManager getInstance() {
        return FavorSubManager.Holder.instance;
    }

    private static class Holder {
        private static FavorSubManager instance = new FavorSubManager();
    }

    /**
     * isFavor and isSub carry the same "1" or "0" string that was passed to favor or sub.
     */
    public interface FavorChangeListener {
        public void favorChange(ProgramTrack track, String isFavor);

        public void subChange(ProgramAlbum album, String isSub);
    }

    /**
     * favorFinish carries no data, so listeners re-read through getFavorList.
     */
    public interface FavorLoadFinishListener {
        public void favorFinish();
    }

    public void addFavorFinishListener(FavorLoadFinishListener listener) {
        favorLoadFinishListenerList.add(listener);
    }

    /**
     * Skips listeners already present, compared with equals, so registering the same listener
     * again does not duplicate callbacks.
     */
    public void addListener(FavorChangeListener listener) {
        if (!listenerList.contains(listener))
            listenerList.add(listener);
    }

    public void removeListener(FavorChangeListener listener) {
        listenerList.remove(listener);
    }

    /**
     * 收藏/取消收藏
     * @param context
     * @param track 节目
     * @param isFavor 1:收藏，0:取消收藏
     */
    public void favor(Context context, ProgramTrack track, String isFavor) {
        ProgramSubFavor subFavor = ProgramSubFavor.getInstance(context);
        // Only "1" and "0" change storage; any other string leaves storage alone but still reaches
        // the listeners below, and a null isFavor throws NullPointerException here.
        if (isFavor.equals("1")) {
            subFavor.favorAlbum(track);
        } else if (isFavor.equals("0")) {
            subFavor.unFavorAlbum(track.getTrackId());
        }
        // Listeners run after the storage call returns, so a listener that calls isFavor sees the
        // new state.
        for (FavorChangeListener listener : listenerList) {
            listener.favorChange(track, isFavor);
        }
    }

    /**
     * 收藏/取消收藏
     * @param context
     * @param track 节目
     * @param isFavor 1:收藏，0:取消收藏
     */
    public void favor(Context context, ProgramTrack track, String isFavor, FavorChangeListener listener) {
        ProgramSubFavor subFavor = ProgramSubFavor.getInstance(context);
        if (isFavor.equals("1")) {
            subFavor.favorAlbum(track);
        } else if (isFavor.equals("0")) {
            subFavor.unFavorAlbum(track.getTrackId());
        }
        for (FavorChangeListener l : listenerList) {
            l.favorChange(track, isFavor);
        }
        // The extra listener is called after the registered ones; if it is also registered, it
        // receives the change twice.
        if (listener != null)
            listener.favorChange(track, isFavor);
    }

    /**
     * 订阅/取消订阅
     * @param context
     * @param album 专辑
     * @param isSub 1:订阅，0:取消订阅
     */
    public void sub(Context context, ProgramAlbum album, String isSub) {
        ProgramSubFavor subFavor = ProgramSubFavor.getInstance(context);
        // Same "1"/"0" rule as favor: any other value skips storage but still notifies the
        // listeners.
        if (isSub.equals("1")) {
            subFavor.subAlbum(album);
        } else if (isSub.equals("0")) {
            subFavor.unSubAlbum(album.getAlbumId());
        }
        for (FavorChangeListener listener : listenerList) {
            listener.subChange(album, isSub);
        }
    }

    /**
     * 订阅/取消订阅
     * @param context
     * @param album 专辑
     * @param isSub 1:订阅，0:取消订阅
     */
    public void sub(Context context, ProgramAlbum album, String isSub, FavorChangeListener listener) {
        ProgramSubFavor subFavor = ProgramSubFavor.getInstance(context);
        if (isSub.equals("1")) {
            subFavor.subAlbum(album);
        } else if (isSub.equals("0")) {
            subFavor.unSubAlbum(album.getAlbumId());
        }
        for (FavorChangeListener l : listenerList) {
            l.subChange(album, isSub);
        }
        if (listener != null)
            listener.subChange(album, isSub);
    }

    /**
     * 插入专辑
     * @param context
     * @param list 专辑列表
     */
    public void insertSub(Context context, List<ProgramAlbum> list) {
        ProgramSubFavor.getInstance(context).insertSubList(list);
    }

    /**
     * 插入收藏
     * @param context
     * @param list 收藏列表
     */
    public void insertFavor(Context context, List<ProgramTrack> list) {
        ProgramSubFavor.getInstance(context).insertFavorList(list);
        // Clearing under the same lock that getFavorList holds makes its next call reload from
        // storage, so the reloaded list includes the rows just inserted.
        synchronized (this) {
            favorList = null;
        }
        //完成收藏数据加载
        for (FavorLoadFinishListener listener : favorLoadFinishListenerList) {
            listener.favorFinish();
        }
    }

    /**
     * 删除所有专辑
     * @param context
     */
    public void deleteAllSub(Context context) {
        ProgramSubFavor.getInstance(context).deleteSubList();
    }

    /**
     * 删除所有收藏
     * @param context
     */
    public void deleteAllFavor(Context context) {
        ProgramSubFavor.getInstance(context).deleteFavorList();
    }

    /**
     * 是否收藏
     * @param context
     * @return 是否收藏
     */
    public boolean isFavor(Context context, String id) {
        // Asks storage, not the cached favorList, so the answer reflects saved state even while
        // the cache holds edits that have not been saved yet.
        return ProgramSubFavor.getInstance(context).isFavor(id);
    }

    /**
     * 是否订阅
     * @param context
     * @return 是否订阅
     */
    public boolean isSub(Context context, String id) {
        return ProgramSubFavor.getInstance(context).isSub(id);
    }

    /**
     * 收藏列表（内存）
     * @param context
     * @return 收藏的节目
     */
    public synchronized List<ProgramTrack> getFavorList(Context context) {
        // Loaded once; later calls return the same list object until insertFavor clears it. If the
        // query returns null, the next call queries again.
        if (favorList == null) {
            favorList = ProgramSubFavor.getInstance(context).queryFavorList();
        }
        return favorList;
    }

    /**
     * 订阅列表（内存）
     * @param context
     * @return 订阅的专辑
     */
    public synchronized List<ProgramAlbum> getSubList(Context context) {
        // Same lazy load as getFavorList, but no method here sets subList back to null, so the
        // first loaded list is kept for the life of this instance.
        if (subList == null) {
            subList = ProgramSubFavor.getInstance(context).querySubList();
        }
        return subList;
    }

    /**
     * 用列表替换数据库中的收藏
     * @param context
     * @param list 收藏列表
     */
    public void saveFavorListToDb(Context context, List<ProgramTrack> list) {
        ProgramSubFavor subFavor = ProgramSubFavor.getInstance(context);
        // Deleting first means rows missing from the list are dropped rather than kept beside it;
        // the cached favorList is left as it is.
        subFavor.deleteFavorList();
        subFavor.insertFavorList(list);
    }

    /**
     * 用列表替换数据库中的订阅
     * @param context
     * @param list 专辑列表
     */
    public void saveSubListToDb(Context context, List<ProgramAlbum> list) {
        ProgramSubFavor subFavor = ProgramSubFavor.getInstance(context);
        subFavor.deleteSubList();
        subFavor.insertSubList(list);
    }
}
