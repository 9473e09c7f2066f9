/*
 * Loads the first page of an album's track list and shows the result. On success it copies the
 * requested sort order into the presenter, sets the presenter's next page number to 2, and passes
 * the total, the first track's host name and the tracks to the view. A failure or an empty page
 * shows a no-data or no-network state and disables next-page loading.
 * ProgramDetailPresenter.initAlbumTrackList creates it and passes in the sort flag used for the
 * request; it reads and writes the presenter's package-visible fields directly.
 */
package com.iflytek.autofly.program.mvp.presenter;

import android.util.Log;

import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.util.NetworkManager;
import com.iflytek.autofly.program.constants.PageState;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

class AlbumTrackListObserver extends AbstractHttpObserver<BaseResult<OnePageTrackList>> {

    final ProgramDetailPresenter presenter;

    /**
     * Sort flag the request was made with (true means descending); it reaches presenter.sort only
     * on success, so after a failed reload nextPage keeps using the previous order.
     */
    final boolean order;

    AlbumTrackListObserver(ProgramDetailPresenter presenter, CompositeDisposable compositeDisposable, boolean order) {
        super(compositeDisposable);
        this.presenter = presenter;
        this.order = order;
    }

    @Override
    public void onDefeat(BaseResult error) {
        super.onDefeat(error);
        presenter.mView.hideLoadingView();
        // Only a lost connection gets the no-network page; a failed request while online is shown
        // as no data.
        if (NetworkManager.getInstance(presenter.mView.getActivity()).isNetworkConnected()) {
            presenter.mView.showPageStatus(PageState.NO_DATA);
        } else {
            presenter.mView.showPageStatus(PageState.NO_NETWORK);
        }
        presenter.mView.setNextPageEnabled(false);
    }

    @Override
    public void onSucceed(BaseResult<OnePageTrackList> result) {
        presenter.sort = order;
        presenter.mView.hideLoadingView();
        // the first page has been loaded, paging continues with page 2
        presenter.pageNo = 2;
        OnePageTrackList onePageTrackList = result.getData();
        if (onePageTrackList != null && onePageTrackList.getTrackList() != null && !onePageTrackList.getTrackList().isEmpty()) {
            List<ProgramTrack> trackList = onePageTrackList.getTrackList();
            String hostName = trackList.get(0).getHostName();
            Log.d("ProgramDetailPresenter", "trackList.get(0) = " + trackList.get(0).isIs_paid());
            presenter.mView.showPageStatus(PageState.SHOW_CONTENT);
            presenter.mView.initAlbumData(onePageTrackList.getTotal(), hostName, trackList, presenter.sort);
            // The first page holds 50 tracks, so more pages exist only when the total is above 50:
            // a total of 50 disables paging, 51 enables it.
            presenter.mView.setNextPageEnabled(onePageTrackList.getTotal() > 50);
        } else {
            presenter.mView.setNextPageEnabled(false);
            presenter.mView.showPageStatus(PageState.NO_DATA);
            Log.d("ProgramDetailPresenter", "setNextPageEnabled");
        }
    }
}
