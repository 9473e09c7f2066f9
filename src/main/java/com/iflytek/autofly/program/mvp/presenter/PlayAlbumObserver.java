/*
 * Starts playing an album from where it was last left off. The response holds up to 50 tracks
 * fetched around the album's stored track id, and the loop looks for that id. A match is passed to
 * presenter.trackItemClick with the album's break time, so the paid-track and login checks still
 * apply. With no match, playback starts at the first track from position 0. A missing or empty
 * list plays nothing, and a failure only shows the server's message.
 */
package com.iflytek.autofly.program.mvp.presenter;

import android.text.TextUtils;

import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

class PlayAlbumObserver extends AbstractHttpObserver<BaseResult<OnePageTrackList>> {

    final ProgramDetailPresenter presenter;

    final ProgramAlbum album;

    /**
     * Passed unchanged to trackItemClick, which stores it for playback that resumes after login or
     * purchase.
     */
    final int playOrder;

    PlayAlbumObserver(ProgramDetailPresenter presenter, CompositeDisposable compositeDisposable, ProgramAlbum album, int playOrder) {
        super(compositeDisposable);
        this.presenter = presenter;
        this.album = album;
        this.playOrder = playOrder;
    }

    @Override
    public void onDefeat(BaseResult error) {
        super.onDefeat(error);
        presenter.mView.hideLoadingView();
        presenter.mView.showToast(error.getMsg());
    }

    @Override
    public void onSucceed(BaseResult<OnePageTrackList> result) {
        presenter.mView.hideLoadingView();
        if (result.getData() != null && result.getData().getTrackList() != null) {
            List<ProgramTrack> trackList = result.getData().getTrackList();
            if (!trackList.isEmpty()) {
                // resume at the album's last played track, otherwise start from the beginning
                for (int i = 0; i < trackList.size(); i++) {
                    // TextUtils.equals also treats two null ids as a match.
                    if (TextUtils.equals(trackList.get(i).getTrackId(), album.getTrackId())) {
                        presenter.trackItemClick(trackList, i, album.getBreakTime(), playOrder);
                        return;
                    }
                }
                presenter.trackItemClick(result.getData().getTrackList(), 0, 0, playOrder);
            }
        }
    }
}
