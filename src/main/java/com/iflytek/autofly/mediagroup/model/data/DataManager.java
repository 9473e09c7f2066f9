/*
 * Keeps one PageDataSource per query key, a path such as "/online/favor...", creating it on the
 * first loadPageData and letting callers attach or detach result observers. When a source reports
 * a page change, mOnPageChangedListener posts work through Dispatch.I. That work either completes
 * the page from cache or fetches it from RemoteRepository, choosing the request by the key's
 * prefix. Every outcome comes back through updatePageState, which converts MusicInfo to AudioMeta,
 * hands the page to its source, refreshes the online-music play list when the current track
 * belongs to that key, and notifies load listeners for favor keys. reset drops every source.
 */
package com.iflytek.autofly.mediagroup.model.data;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.music.MusicMaybeLoveInfoEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicMineEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.mediastore.music.Utils;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.NetStateMonitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.schedulers.Schedulers;

public class DataManager {
    /**
     * Static and shared by all callers; besides the synchronized wrapper, code locks on the map
     * itself so each containsKey/get/put sequence runs as one step.
     */
    private static Map<String, PageDataSource> mPageLoad = Collections.synchronizedMap(new HashMap<String, PageDataSource>());
    /**
     * Copy-on-write so dispatchFinish can iterate while listeners are added or removed from other
     * threads.
     */
    private CopyOnWriteArrayList<OnLoadStateListener> mLoadListener = new CopyOnWriteArrayList<>();

    /**
     * Holder idiom: INNER is initialised, and the single instance built, on the first call.
     */
    public static DataManager getInstance() {
        return INNER.instance;
    }

    private static class INNER {
        public static DataManager instance = new DataManager();
    }

    /**
     * Calls listeners in registration order on the calling thread, which for network results is
     * the thread delivering the response.
     */
    private void dispatchFinish(String type, int total, int page) {
        for (OnLoadStateListener listener : mLoadListener) {
            listener.loadFinish(type, total, page);
        }
    }

    /**
     * Common completion path for cache, network and error results; a result whose key has no
     * source, e.g. after reset, is dropped. Worked case: a favor key, page 2, 50 items, total 120
     * gives 50 AudioMeta tagged with the key and page 2; if complete returns true, the play list
     * is refreshed when needed and listeners receive (key, 120, 2).
     */
    final void updatePageState(PageDataSource.SourceType sourceType, String qryType, int page, String error, int count, final List<MusicInfo> list) {
        PageDataSource source = null;
        String code = error;
        synchronized (mPageLoad) {
            if (mPageLoad.containsKey(qryType)) {
                source = mPageLoad.get(qryType);
            }
        }
        Log.i("test_page", "rst type: [" + qryType + "] code: [" + code +"] page: [" + page + "] count: [" + count + "] list: " + (list == null ? 0 : list.size()));
        if (source != null) {
            // nList stays null for error, empty and cache results, which all pass a null list.
            final List<AudioMeta> nList = list != null ? DataManager.convertUtil(list, qryType, page) : null;
            Log.d("test_page", " sourceType = " + sourceType + " page = " + page + " count = " + count
                    + " code = " + error + " nList " + (nList == null ? 0 : nList.size()));
            if (source.complete(sourceType, page, count, error, nList)) {
                AudioMeta meta = (AudioMeta) PlayManager.getInstance().getCurrentAudioByMediaType(AudioChannelManager.AudioSource.ONLINE_MUSIC);
                // The play list is replaced only when the current online track came from this same
                // key, so playback of a different list is left alone.
                if (meta != null && Objects.equals(meta.getParent(), qryType)) {
                    PlayManager.getInstance().setAudioList(AudioChannelManager.AudioSource.ONLINE_MUSIC, source.convert());
                }
                // Only favor keys notify load listeners; other keys finish without a callback.
                if(qryType.startsWith("/online/favor"))
                    dispatchFinish(qryType, count, page);
            }
        }
    }

    /**
     * Shorthand for results fetched over the network.
     */
    final void updatePageState(String path, int page, String error, int count, final List<MusicInfo> list) {
        this.updatePageState(PageDataSource.SourceType.NETWORK, path, page, error, count, list);
    }

    /**
     * Attaches to an existing source only; a null or unknown key is ignored and no source is
     * created. Holding the map lock keeps reset from clearing the source midway.
     */
    public void add(String key, PageDataSource.OnResultObserver observer) {
        PageDataSource source = null;
        synchronized (mPageLoad) {
            if(key != null && mPageLoad.containsKey(key)) {
                source = mPageLoad.get(key);
            }
            if(source != null) {
                source.add(observer);
            }
        }
    }

    /**
     * Repeated registration of the same listener is ignored.
     */
    public void addLoadListener(OnLoadStateListener l) {
        if(!mLoadListener.contains(l)) {
            mLoadListener.add(l);
        }
    }

    /**
     * Counterpart of add; a null or unknown key does nothing.
     */
    public void clear(String key, PageDataSource.OnResultObserver observer) {
        PageDataSource source = null;
        synchronized (mPageLoad) {
            if(key != null && mPageLoad.containsKey(key)) {
                source = mPageLoad.get(key);
            }
            if(source != null) {
                source.clear(observer);
            }
        }
    }

    /**
     * Returns 0 for an unknown key; locking on this serialises it with loadPageData.
     */
    public int getCount(String key) {
        synchronized (this) {
            PageDataSource source = null;
            synchronized (mPageLoad) {
                if (mPageLoad.containsKey(key)) {
                    source = mPageLoad.get(key);
                }
            }
            if (source == null)
                return 0;
            return source.getCount();
        }
    }

    /**
     * Returns null for an empty or unknown key, otherwise the source's converted list.
     */
    public List<? extends AudioInfo> getData(String key) {
        if(TextUtils.isEmpty(key))
            return null;
        PageDataSource source = null;
        synchronized (mPageLoad) {
            if(mPageLoad.containsKey(key)) {
                source = mPageLoad.get(key);
            }
        }
        if(source == null)
            return null;
        return source.convert();
    }

    /**
     * An empty key returns false without creating a source. A new source gets
     * mOnPageChangedListener, so its page requests route into the fetch logic below; the result of
     * source.load is returned.
     */
    public boolean loadPageData(PageDataSource.OnResultObserver observer, String key, int page, boolean load) {
        synchronized (this) {
            if(TextUtils.isEmpty(key)) {
                return false;
            }
            PageDataSource source = null;
            synchronized (mPageLoad) {
                if(mPageLoad.containsKey(key)) {
                    source = mPageLoad.get(key);
                }
                if(source == null) {
                    source = new PageDataSource(key, mOnPageChangedListener);
                    mPageLoad.put(key, source);
                }
            }
            return source.load(observer, page, load);
        }
    }

    public void removeLoadListener(OnLoadStateListener l) {
        if(mLoadListener.contains(l)) {
            mLoadListener.remove(l);
        }
    }

    /**
     * Resets each source before clearing the map; late results then find no source in
     * updatePageState and are discarded.
     */
    public void reset() {
        synchronized (mPageLoad) {
            Collection<PageDataSource> list = mPageLoad.values();
            if (list != null) {
                for (PageDataSource source : list) {
                    source.reset();
                }
            }
            mPageLoad.clear();
        }
    }


    /**
     * Page requests arrive with a zero-based page; every paged request sends page + 1 with a fixed
     * size of 50, so page 0 asks for pageNo 1 and page 3 for pageNo 4. position and pageSize are
     * only logged.
     */
    private PageAnalyzer.OnPageChanged mOnPageChangedListener = new PageAnalyzer.OnPageChanged() {
        @Override
        public void onPageChanged(final PageDataSource.SourceType sourceType, final String qryType, final int position, final int page, final int pageSize) {
            // Posted with zero delay so the fetch runs outside the source's call stack.
            Dispatch.I.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Cache pages need no request: they complete at once with code "0", count -1
                    // and no list.
                    if (sourceType == PageDataSource.SourceType.CACHE) {
                        updatePageState(sourceType, qryType, page, "0", -1, null);
                        return;
                    }
                    String idDiss = null;
                    // Favor keys first look up a diss id by a blocking call. Its observer turns a
                    // null response into "else" and any response while offline into "http_error",
                    // and completes the page as failed with count 0 unless the code is "0".
                    if(qryType.startsWith("/online/favor")) {
                        idDiss = HttpRepository.musicQueryMySongDissId(new AbstractHttpObserver<BaseResult<MusicMineEntity>>() {
                            @Override
                            public void onSucceed(BaseResult<MusicMineEntity> musicInfoBaseResult) {}

                            @Override
                            public void onDefeat(BaseResult response) {
                                super.onDefeat(response);
                                String code = "else";
                                if (response != null) {
                                    code = response.getCode();
                                }
                                if (NetStateMonitor.getInstance().isNetAvailable() == false) {
                                    code = "http_error";
                                }
                                if (!"0".equals(code)) {
                                    DataManager.this.updatePageState(qryType, page, code, 0, null);
                                }
                            }
                        });
                        // A null or empty id ends the run; any failure has already been reported
                        // through onDefeat above.
                        if(idDiss == null) {
                            Log.i("test_page", "musicQueryMySongDissId is NULL");
                            return;
                        }
                        if(idDiss.length() == 0) {
                            Log.i("test_page", "musicQueryMySongDissId is NULL");
                            return;
                        }
                    } else if(qryType.startsWith("/online/category") || qryType.startsWith("/online/office")) {
                        idDiss = Utils.StringUtilSplitByDiss(qryType);
                    }
                    Log.i("test_page", "qry type: [" + qryType +"] page: [" + page + "] position: [" + position + "] size: " + pageSize);
                    // Any key that yielded a diss id gets that diss's songs one page at a time;
                    // keys matching no branch send no request.
                    if(idDiss != null) {
                        RemoteRepository.musicQuerySongsByDiss(idDiss, page + 1, 50).observeOn(Schedulers.io()).subscribe(new AbstractHttpObserver<BaseResult<MusicMaybeLoveInfoEntity>>() {

                            @Override
                            public void onSucceed(BaseResult<MusicMaybeLoveInfoEntity> result) {
                                // Success needs a nonzero total and a non-empty list. Otherwise
                                // the page completes as "empty" with the reported total, or 0 when
                                // there is no data; for example, total 0 gives ("empty", 0).
                                if (result != null && result.getData() != null
                                        && result.getData().getTotal() != 0 && result.getData().getMusicInfoList() != null
                                        && !result.getData().getMusicInfoList().isEmpty()) {
                                    DataManager.this.updatePageState(qryType, page, result.getCode(), result.getData().getTotal(),
                                            result.getData().getMusicInfoList());
                                } else {
                                    DataManager.this.updatePageState(qryType, page, "empty", result == null || result.getData() == null? 0 : result.getData().getTotal(), null);
                                }
                            }

                            @Override
                            public void onDefeat(BaseResult response) {
                                super.onDefeat(response);
                                // Failures pass the server's code with count 0 and no list.
                                DataManager.this.updatePageState(qryType, page, response.getCode(), 0, null);
                            }
                        });
                    } else if (qryType.startsWith("/online/day")) {
                        // Day keys fetch one recommendation list with no paging; the requested
                        // page is echoed back unchanged.
                        RemoteRepository.musicQueryLoveSongList().observeOn(Schedulers.io())
                                .subscribe(new AbstractHttpObserver<BaseResult<MusicMaybeLoveInfoEntity>>() {
                                    @Override
                                    public void onSucceed(BaseResult<MusicMaybeLoveInfoEntity> result) {
                                        if (result != null && result.getData() != null
                                                && result.getData().getTotal() != 0 && result.getData().getMusicInfoList() != null
                                                && !result.getData().getMusicInfoList().isEmpty()) {
                                            DataManager.this.updatePageState(qryType, page, result.getCode(), result.getData().getTotal(),
                                                    result.getData().getMusicInfoList());
                                        } else {
                                            DataManager.this.updatePageState(qryType, page, "empty", result == null || result.getData() == null? 0 : result.getData().getTotal(), null);
                                        }
                                    }

                                    @Override
                                    public void onDefeat(BaseResult response) {
                                        super.onDefeat(response);
                                        DataManager.this.updatePageState(qryType, page, response.getCode(), 0, null);
                                    }
                                });
                    } else if (qryType.startsWith("/online/rank")) {
                        // Rank keys take their id from the key and fetch top songs paged like the
                        // diss requests.
                        String id = Utils.StringUtilSplitByAlbumName(qryType);
                        RemoteRepository.musicQuerySearTopSongs(id, page + 1, 50)
                                .observeOn(Schedulers.io())
                                .subscribe(new AbstractHttpObserver<BaseResult<MusicMaybeLoveInfoEntity>>() {

            @Override
            public void onSucceed(BaseResult<MusicMaybeLoveInfoEntity> result) {
                if (result != null && result.getData() != null
                        && result.getData().getTotal() != 0 && result.getData().getMusicInfoList() != null
                        && !result.getData().getMusicInfoList().isEmpty()) {
                    DataManager.this.updatePageState(qryType, page, result.getCode(), result.getData().getTotal(),
                            result.getData().getMusicInfoList());
                } else {
                    DataManager.this.updatePageState(qryType, page, "empty", result == null || result.getData() == null? 0 : result.getData().getTotal(), null);
                }
            }

            @Override
            public void onDefeat(BaseResult response) {
                super.onDefeat(response);
                DataManager.this.updatePageState(qryType, page, response.getCode(), 0, null);
            }
        });
            }
                }
            }, 0);
        }
    };

    /**
     * Every AudioMeta gets the key, the page and one timestamp shared by the whole batch.
     */
    private static List<AudioMeta> convertUtil(List<MusicInfo> list, String qryType, int page) {
        if(list == null) {
            return null;
        }
        List<AudioMeta> listNew = new ArrayList<>();
        long time = System.currentTimeMillis();
        for(MusicInfo info : list) {
            AudioMeta meta = new AudioMeta(qryType, page, info, time);
            listNew.add(meta);
        }
        return listNew;
    }

    /**
     * Receives the key, total and page once a favor page completes.
     */
    public interface OnLoadStateListener {
        void loadFinish(String qryType, int total, int page);
    }
}
