/*
 * Declares the search page's contract. The presenter fetches recommendations, hot words,
 * suggestions and search results, and plays a track or an album from a given track. The view shows
 * each result or reports a search error.
 */
package com.iflytek.autofly.program.mvp.contract;

import com.iflytek.autofly.base.BasePresenter;
import com.iflytek.autofly.base.BaseView;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.entity.program.HotwordEntity;

import java.util.List;

/**
 * 类描述：搜索页
 */
public class ProgramSearchContract {

    public interface View extends BaseView {

        void showRecommendList(List<ProgramAlbum> albumList);

        /**
         * A search delivers albums and tracks together in one callback; searchError is the
         * separate failure path.
         */
        void showSearchResult(List<ProgramAlbum> albumList, List<ProgramTrack> trackList);

        void setHotwords(List<HotwordEntity.HotWord> hotWords);

        /**
         * Suggestions arrive as plain strings, unlike hot words, which come as
         * HotwordEntity.HotWord objects.
         */
        void setSuggestWorks(List<String> sugList);

        void searchError();

        void playTrackSuccess();
    }

    public interface Presenter extends BasePresenter<ProgramSearchContract.View> {
        void getRecommendProgram();

        void search(String key);

        void getHotwords();

        /**
         * This is the only presenter member that returns a value; every other one is void.
         */
        List<String> getSearchHistory();

        void getSuggestWord(String key);

        void cleanSuggestRequest();

        void playTrackEntity(ProgramTrack voiceEntity);

        void playAlbumToTrack(String albumId, String trackId);

        void onWindowFocusChanged(boolean hasFocus);
    }

}
