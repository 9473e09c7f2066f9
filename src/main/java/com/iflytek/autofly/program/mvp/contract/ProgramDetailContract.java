/*
 * Declares the album detail screen's contract. The presenter loads an album's tracks, pages
 * further tracks, manages subscription, reads play history and starts playback at a track. The
 * view gets the first tracks with the album count and name, later pages, favor state, and updates
 * about the track being played.
 */
package com.iflytek.autofly.program.mvp.contract;

import com.iflytek.autofly.base.BasePresenter;
import com.iflytek.autofly.base.BaseView;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.program.constants.PageState;

import java.util.List;

public class ProgramDetailContract {

    public interface View extends BaseView {
        void initAlbumData(int albumCount, String albumName, List<ProgramTrack> pData, boolean isOrder);

        void showPageStatus(PageState state);

        void setNextPageData(List<ProgramTrack> tracks);

        /**
         * setNextPageData and setNextPageEnabled answer the presenter's nextPage, which takes the
         * album as a String.
         */
        void setNextPageEnabled(boolean enabled);

        void setFavorState(boolean favor);

        void setFavorEnabled(boolean auth);

        void startMainActivity();

        void updatePlayInfo(ProgramTrack track);
    }

    public interface Presenter extends BasePresenter<View> {
        void initAlbumTrackList(ProgramAlbum album, boolean isMain);

        ProgramAlbum getPlayHistory(String albumId);

        void nextPage(String currentAlbum);

        /**
         * subscribe takes the whole album, while isSubscribe and unSubscribe need only the albumId
         * string.
         */
        void subscribe(ProgramAlbum album);

        boolean isSubscribe(String albumId);

        void unSubscribe(String albumId);

        void playAlbumToTrack(ProgramAlbum album, int index);

        /**
         * Takes the full track list together with index, pageNum and currentListIndex, so the
         * caller must take all three positions from the same list state.
         */
        void trackItemClick(List<ProgramTrack> allList, int index, int pageNum, int currentListIndex);

        void onWindowFocusChanged(boolean hasFocus);

        ProgramTrack getCurrentTrack();
    }
}
