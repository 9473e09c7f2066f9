/*
 * Abstract RecyclerView adapter that loads AudioMeta pages from DataManager as the user scrolls,
 * going up for earlier pages and down for later ones. The scroll listener works out a page from
 * the page index of the first or last visible item, asks the matching observer to fetch it, and
 * keeps one LoadState per direction so the same page is not requested twice while it is in flight.
 * Each result clears that direction's flag and, on success, is converted and handed to onLoadData
 * and the page listener. Subclasses must override getItem, since the base one returns null and
 * nothing is ever requested.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.mediagroup.model.data.DataManager;
import com.iflytek.autofly.mediagroup.model.data.PageDataSource;
import com.iflytek.autofly.mediagroup.model.data.PagedList;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;

import java.util.List;

public abstract class PageListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final String TAG = "PageListAdapter";
    /**
     * Offset to the neighbouring item that is compared with the visible edge item to spot a page
     * boundary.
     */
    private static final int THRESHOLD = 1;
    /**
     * Tracks only the newest request in each direction; setToken replaces both when the directory
     * changes.
     */
    private LoadState mPreLoadState = new LoadState();
    private LoadState mNextLoadState = new LoadState();
    String mDir = null;
    private boolean mIsPlayList = false;
    private static class LoadState {
        boolean isLoading = false;
        int loadingPage = -1;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("LoadState{");
            sb.append("isLoading=").append(isLoading);
            sb.append(", loadingPage=").append(loadingPage);
            sb.append('}');
            return sb.toString();
        }
    }
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Assumes a LinearLayoutManager; with no layout manager both edge positions stay 0.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstPos = 0;
            int lastPos = 0;
            if (manager != null) {
                firstPos = manager.findFirstVisibleItemPosition();
                lastPos = manager.findLastVisibleItemPosition();
            }

            // Takes this branch on an upward scroll or at rest, as long as the list can still move
            // down; a downward scroll, or a list that cannot move down, goes to the next-page
            // branch.
            if (dy <= 0 && recyclerView.canScrollVertically(1)) {
                // 向上滑动或已到顶部时加载上一页
                if (dy < 0 || !recyclerView.canScrollVertically(-1)) {
                    int page = onPrePage(firstPos);
                    int prePage = onPrePage(firstPos -THRESHOLD);
                    // A request goes out only when the edge item and its neighbour give different
                    // pages; for example, an edge item on page 3 with no item above it gives page
                    // 2 and -1, so page 2 is loaded.
                    if (prePage == page) {
                        return;
                    }
                    // Skips only when this exact page is already loading; a different page
                    // replaces the tracked one.
                    if (page >= 0 && (!mPreLoadState.isLoading || mPreLoadState.loadingPage != page)) {
                        mPreLoadState.loadingPage = page;
                        // isLoading takes loadPageData's boolean result, so a false return lets
                        // the same page be asked for again on the next scroll.
                        mPreLoadState.isLoading = DataManager.getInstance().loadPageData(preOnResultObserver, mDir, page, true);
                    }
                }
            } else {
                int page = onNextPage(lastPos);
                int nextPage = onNextPage(lastPos + THRESHOLD);
                if (nextPage == page) {
                    return;
                }
                // Next pages are always at least 1, since onNextPage adds 1 to an index or returns
                // -1.
                if (page > 0 && (!mNextLoadState.isLoading || mNextLoadState.loadingPage != page)) {
                    mNextLoadState.loadingPage = page;
                    mNextLoadState.isLoading = DataManager.getInstance().loadPageData(nextOnResultObserver, mDir, page, true);
                }
            }
        }
    };
    private PageDataSource.OnResultObserver nextOnResultObserver = new PageDataSource.OnResultObserver() {
        @Override
        public boolean onResult(PageDataSource dataSource, PagedList pagedList) {
            int page = pagedList.getPage();

            // Also clears the flag for a page 0 result when no next request has been made.
            if (page == mNextLoadState.loadingPage || (mNextLoadState.loadingPage == -1 && page == 0)) {
                mNextLoadState.isLoading = false;
            }
            // Failed results only release the flag; the adapter's data stays as it was.
            if (pagedList.isSuccess()) {
                updateResult(pagedList, dataSource);
            }
            return false;
        }
    };
    private PageDataSource.OnResultObserver preOnResultObserver = new PageDataSource.OnResultObserver() {
        @Override
        public boolean onResult(PageDataSource dataSource, PagedList pagedList) {
            if (pagedList.getPage() == mPreLoadState.loadingPage) {
                mPreLoadState.isLoading = false;
            }
            if (pagedList.isSuccess()) {
                updateResult(pagedList, dataSource);
            }
            return false;
        }
    };

    /**
     * Must run while mDir still holds the old directory, because both observers are removed under
     * that key.
     */
    private void cancelObserver() {
        DataManager.getInstance().clear(mDir, nextOnResultObserver);
        DataManager.getInstance().clear(mDir, preOnResultObserver);
    }

    private void updateResult(PagedList pagedList, PageDataSource dataSource) {
        // The play-list flag given to the constructor decides how the data source converts its
        // items.
        List<AudioMeta> items = dataSource.convert(mIsPlayList);
        onLoadData(items, pagedList.isChanged());
        if (mOnPageChangedListener != null) {
            mOnPageChangedListener.onPageChanged(pagedList.getPage(), dataSource.getCount());
        }
    }

    /**
     * Returns -1 when there is no item at the position, which the scroll listener treats as no
     * page.
     */
    protected int onNextPage(int position) {
        AudioMeta item = getItem(position);
        if(item != null) {
            return item.getPageIndex() + 1;
        }
        return -1;
    }

    protected int onPrePage(int position) {
        AudioMeta item = getItem(position);
        if(item != null) {
            return item.getPageIndex() - 1;
        }
        return -1;
    }

    public AudioMeta getItem(int position) {
        return null;
    }

    /**
     * Hook for subclasses; replace comes from the result's isChanged flag, and the base method
     * ignores the data.
     */
    public void onLoadData(List<AudioMeta> metas, boolean replace) {

    }

    public PageListAdapter(String dir, boolean isplaylist, RecyclerView recyclerView) {
        mIsPlayList = isplaylist;
        setToken(dir);
        // The scroll listener is added here once, so paging starts with the first scroll.
        recyclerView.addOnScrollListener(mOnScrollListener);
    }

    public void onDestroy() {
        mOnPageChangedListener = null;
        cancelObserver();
    }

    public void setToken(String dir) {
        // Resets state only when a previous directory exists and differs; setting the same
        // directory keeps requests in flight.
        if(mDir != null && !mDir.equals(dir)) {
            cancelObserver();
            mPreLoadState = new LoadState();
            mNextLoadState = new LoadState();
        }
        mDir = dir;
    }

    private OnPageChangedListener mOnPageChangedListener;
    public void setOnPageChangedListener(OnPageChangedListener listener) {
        mOnPageChangedListener = listener;
    }

    public interface OnPageChangedListener {
        void onPageChanged(int page, int count);
    }
}
