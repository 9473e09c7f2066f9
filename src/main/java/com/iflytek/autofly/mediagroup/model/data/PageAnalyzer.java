/*
 * Decides which page of a position-indexed list a scroll position should fetch, and tracks the
 * state of each page. analyzePage maps a position to a page or returns -1 when nothing needs
 * loading. loadAfter marks a network request as in flight and notifies the listener. complete
 * records success, or drops the page on failure. The shared page-state map is what analyzePage
 * checks to skip pages already known, and reset clears it when the data changes.
 */
package com.iflytek.autofly.mediagroup.model.data;

import java.util.HashMap;
import java.util.Map;

/**分页状态记录*/
public class PageAnalyzer {
    private static final String TAG = "PageDataManager";
    private static final boolean DEBUG = false;
    private OnPageChanged mListener;
    private int mPageSize = 0;
    private int mCount = 0;
    private String mType = null;
    /**
     * How many items from a page edge a position must be before the adjacent page is loaded.
     */
    private int mThreshold = 5;
    /**
     * Last analyzed position, used to tell scroll direction; starting at -1 makes a first call at
     * position 0 count as forward.
     */
    private int mIndex = -1;
    /**
     * Page index to its load state; a page with no entry has never been requested or was reset.
     */
    private Map<Integer, State> mLoad = new HashMap<Integer, State>();

    /**
     * The size must be nonzero, because analyzePage and checkPage divide by it.
     */
    public PageAnalyzer(String type, int size) {
        this(type, 0, size);
    }

    public PageAnalyzer(String type, int count, int size) {
        mType = type;
        mCount = count;
        mPageSize = size;
    }

    public int analyzePage(int position) {
        // Bounds are enforced only once the total count is known; with mCount 0 any position is
        // mapped.
        if (mCount > 0 && (position >= mCount || position < 0)) {
            return -1;
        }

        int diff = position - mIndex;
        boolean direction = (diff > 0);
        mIndex = position;
        int page = position / mPageSize;
        int offset = position - page * mPageSize;
        int maxPage = 0;
        if (mCount > 0) {
            // Index of the last page by ceiling division: mCount 120 and size 50 give
            // (120+49)/50-1 = 2.
            maxPage = (mCount + mPageSize - 1) / mPageSize - 1;
            if (maxPage <= 0) {
                maxPage = 0;
            }
        }

        if (maxPage > 0 && page > maxPage) {
            return -1;
        }

        boolean loadNext;
        if (direction) {
            // Moving forward loads early near the page end: offset 46, size 50 and threshold 5
            // give 50 <= 51, so true.
            loadNext = ((mPageSize) <= (offset + mThreshold));
        } else {
            // Moving backward loads early near the page start, at offsets 0 to threshold-1.
            loadNext = (offset < mThreshold);
        }

        // A page already tracked is not requested again; near an edge the neighbour in the scroll
        // direction is chosen instead, otherwise -1.
        if (mLoad.containsKey(page)) {
            if (loadNext) {
                if (direction) {
                    page += 1;
                } else {
                    page -= 1;
                    if (page <= 0) {
                        page = 0;
                    }
                }
            } else {
                return -1;
            }
        }

        // Clamps a forward step past the last page back onto it.
        if ((mCount > 0) && (page > maxPage)) {
            page = maxPage;
        }

        if (page <= 0) {
            page = 0;
        }
        return page;
    }

    public boolean checkPage(int page) {
        if (mCount == 0) {
            return true;
        }

        // Page count by ceiling division: 120 items in pages of 50 give 3, so pages 0 to 2 pass.
        int maxPageCount = (mCount + mPageSize - 1) / mPageSize;
        return (maxPageCount > page);
    }

    /**
     * A failed page is removed so a later call can request it again; a success marks it finished,
     * creating the entry if no network request recorded it.
     */
    public void complete(int page, boolean success, int count) {
        if (!success) {
            reset(page);
        } else {
            State state = mLoad.get(page);
            if (state == null) {
                state = new State(page, State.FINISH);
            } else if (state != null) {
                state.setState(State.FINISH);
            }

            mLoad.put(page, state);
        }
    }

    /**
     * The last page may be short: mCount 120 and page 2 give 120-100 = 20.
     */
    private int getPageSize(int page) {
        int pageSize = mPageSize;
        if (mCount > 0) {
            int surplusCount = mCount - page*mPageSize;
            if (surplusCount < mPageSize) {
                pageSize = surplusCount;
            }
        }
        return pageSize;
    }

    public String getType() {
        return mType;
    }

    public boolean is(String type) {
        return mType.equals(type);
    }

    public boolean isCompleted(int page) {
        if (mLoad.containsKey(page)) {
            State state = mLoad.get(page);
            if (state != null) {
                return state.isFinish();
            }
        }

        return false;
    }

    /**
     * Only network loads are marked in flight; cache loads leave the map unchanged. The result is
     * always true.
     */
    public boolean loadAfter(PageDataSource.SourceType sourceType, int targetPage, int curPosition) {
        if (sourceType == PageDataSource.SourceType.NETWORK) {
            mLoad.put(targetPage, new State(targetPage, State.STATE));
        }

        if (mListener != null) {
            mListener.onPageChanged(sourceType, mType, curPosition, targetPage, getPageSize(targetPage));
        }

        return true;
    }

    public void reset() {
        mLoad.clear();
    }

    public void reset(int page) {
        mLoad.remove(page);
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setOnPageChanged(OnPageChanged onPageChanged) {
        mListener = onPageChanged;
    }

    public void setThreshold(int threshold) {
        mThreshold = threshold;
    }

    public interface OnPageChanged {
        void onPageChanged(PageDataSource.SourceType sourceType, String type, int curPosition, int targetPage, int pageSize);
    }

    /**
     * Load status of one page: IDLE, in flight (STATE) or FINISH.
     */
    private static final class State {
        public static final int FINISH = 2;
        public static final int IDLE = 0;
        public static final int STATE = 1;
        private int mPage = -1;
        private int mState = IDLE;

        public State(int page, int state) {
            setPage(page);
            setState(state);
        }

        public int getPage() {
            return mPage;
        }

        public int getState() {
            return mState;
        }

        public boolean isFinish() {
            return mState == FINISH;
        }

        public boolean isLoading() {
            return mState == STATE;
        }

        public boolean isPage(int page) {
            return (mPage == page);
        }

        public State setPage(int page) {
            mPage = page;
            return this;
        }

        public State setState(int state) {
            mState = state;
            return this;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("State{");
            sb.append("page=").append(mPage);
            sb.append(", state=").append(mState);
            sb.append('}');
            return sb.toString();
        }
    }
}
