/*
 * Drives paged loading of audio metadata for one list type and fans results out to observers. The
 * load methods pick a target page through the PageAnalyzer, whose listener is told whether to
 * serve it from cache or network. Results come back through complete, which for network data
 * compares against the repository's raw cache, updates the total count and page states, and
 * notifies observers. Observers sit in a synchronized list shared by add, clear, notifyResult and
 * reset. The no-argument constructor leaves the analyzer null, so load and reset() need the
 * two-argument constructor.
 */
package com.iflytek.autofly.mediagroup.model.data;

import android.util.Log;

import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.mediastore.music.MediaRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PageDataSource {
    private static final String TAG = "PageDataSource";
    private static boolean DEBUG = false;
    /**
     * Items per page, handed to the analyzer.
     */
    public static final int PAGE_SIZE = 50;
    public int mIndex = -1;
    private int mCount = 0;//总条数
    PageAnalyzer mPageAnalyzer = null;
    /**
     * Position passed to the most recent position-based load.
     */
    private int mPosition = 0;

    public enum SourceType {ERROR, CACHE, NETWORK}

    public interface OnResultObserver {
        boolean onResult(PageDataSource pds, PagedList data);
    }

    /**
     * Observers waiting for page results; add keeps out nulls and duplicates.
     */
    public List<OnResultObserver> mListener = Collections.synchronizedList(new ArrayList<OnResultObserver>());

    public void add(OnResultObserver listener) {
        // The lock makes the contains check and the add one step against other threads.
        synchronized (mListener) {
            if (listener != null && !mListener.contains(listener)) {
                mListener.add(listener);
            }
        }
    }

    public void clear(OnResultObserver listener) {
        if (listener == null) {
            return;
        }
        synchronized (mListener) {
            try {
                if (mListener.contains(listener)) {
                    mListener.remove(listener);
                }
            } catch (Exception npe) {
            }
        }
    }

    /**
     * Observers are removed from the list when they return true or throw. The loop runs over a
     * copy, so an observer may call add or clear from inside onResult; an observer cleared that
     * way is skipped.
     */
    private void notifyResult(SourceType type, PageDataSource pageSource, PagedList data) {
        // The lock is held while observers run, so other threads' add or clear calls wait until
        // notification ends.
        synchronized (mListener) {
            try {
                Iterator<OnResultObserver> temp = new ArrayList<OnResultObserver>(mListener).iterator();
                while (temp.hasNext()) {
                    OnResultObserver obj = temp.next();
                    try {
                        if (obj != null && mListener.contains(obj) && obj.onResult(pageSource, data)) {
                            mListener.remove(obj);
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                            mListener.remove(obj);
                        } catch (Exception t) {

                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }
    public PageDataSource() {
    }

    public PageDataSource(String type, PageAnalyzer.OnPageChanged onPageChanged) {
        mPageAnalyzer = new PageAnalyzer(type, PAGE_SIZE);
        mPageAnalyzer.setOnPageChanged(onPageChanged);
    }

    /**
     * A cache result carries only code and page, not the list, leaves page state untouched and
     * always returns false.
     */
    public boolean complete(SourceType sourceType, int page, int count, String code, List<AudioMeta> datas) {
        if (sourceType == SourceType.CACHE) {
            PagedList data = new PagedList(code, page);
            notifyResult(sourceType, this, data);
            return false;
        } else {
            return complete(page, count, code, datas);
        }
    }

    private boolean complete(int page, int count, String code, List<AudioMeta> datas) {
        Log.d(TAG, "page = "+page + " count = "+ count+ " code = " + code +" list size = "+(datas != null?datas.size():0)+"  mCount = " + mCount);
        PagedList data = new PagedList(code, page);
        // Only the success code "0" reaches the cache comparison; changed data wipes every page
        // state, so afterwards only this page is recorded.
        if (data.isSuccess()){
            boolean isChanged = MediaRepository.getInstance().compareRawCache(getType(), count, page, datas);
            if(isChanged) {
                mPageAnalyzer.reset();
            }
            data.setList(datas, isChanged);
            setCount(count);
        }

        if (mPageAnalyzer != null) {
            // A page counts as finished only when it succeeded with a non-empty list; otherwise it
            // is dropped so it can be requested again.
            mPageAnalyzer.complete(page, data.isSuccess() && datas != null && !datas.isEmpty(), datas != null ? datas.size() : 0);
        }

        notifyResult(PageDataSource.SourceType.NETWORK, this, data);
        return data.isSuccess();
    }

    public List<AudioMeta> convert(){
        return convert(false);
    }

    /**
     * The repository key chooses playlist data or cached music data for this list type.
     */
    public List<AudioMeta> convert(boolean isPlayList){
        MediaRepository repository = MediaRepository.getInstance();
        return repository.getData(isPlayList ? "music_playlist" : "music_cache", getType());
    }


    public int getCount() {
        return mCount;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getType() {
        return mPageAnalyzer != null ? mPageAnalyzer.getType() : null;
    }

    public boolean load(int position) {
        return load(position, false, null);
    }

    public boolean load(int position, OnResultObserver callback) {
        return load(position, false, callback);
    }

    public boolean load(int position, boolean force) {
        return load(position, force, null);
    }

    /**
     * When the analyzer returns a negative page, false is returned before the callback is
     * registered.
     */
    public boolean load(int position, boolean force, OnResultObserver callback) {
        this.mPosition = position;
        int page = mPageAnalyzer.analyzePage(position);

        if (DEBUG) {
            Log.i("test_page", "load page: " + page +" position: " + position+" force: " + force +" type: " + getType());
        }

        if (page < 0){
            return false;
        }else {
            add(callback);
        }

        // Page 0 always goes to the network, even when already completed.
        if (mPageAnalyzer.isCompleted(page) && !force && page != 0) {
            return mPageAnalyzer.loadAfter(SourceType.CACHE, page, position);
        } else {

            return mPageAnalyzer.loadAfter(SourceType.NETWORK, page, position);
        }
    }

    /**
     * Loads an explicit page, bounds-checked by checkPage, and passes position 0 to the listener;
     * unlike the position-based load, page 0 can be served from cache.
     */
    public boolean load(OnResultObserver callback, int page, boolean force) {
        if (DEBUG) {
            Log.i("test_page"," load page: " + page +" force: " + force);
        }
        if (mPageAnalyzer.checkPage(page)) {
            add(callback);

            if (mPageAnalyzer.isCompleted(page) && !force) {
                return mPageAnalyzer.loadAfter(SourceType.CACHE, page, 0);
            } else {
                return mPageAnalyzer.loadAfter(SourceType.NETWORK, page, 0);
            }
        }

        return false;
    }

    /**
     * Drops all observers as well as every page state.
     */
    public void reset() {
        mListener.clear();
        mPageAnalyzer.reset();
    }

    public void reset(int page) {
        if (mPageAnalyzer != null) {
            mPageAnalyzer.reset(page);
        }
    }

    /**
     * Keeps this count and the analyzer's in step, since the analyzer uses it for bounds.
     */
    public void setCount(int count) {
        mCount = count;
        if (mPageAnalyzer != null) {
            mPageAnalyzer.setCount(count);
        }
    }
}
